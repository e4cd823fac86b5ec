/*
 * dp conversion delegates to DensityUtil; sp uses scaledDensity, which follows the user's font
 * size, so 14 sp at 3.0 gives (int)(42 + 0.5) = 42 px.
 */
package com.example.cloudcat.cloudcat.utils;

import android.content.Context;

/**
 * dp、sp与px转换
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
