/*
 * Colors an activity's status bar from a color resource; a context that is not an Activity is left
 * alone.
 */
package com.example.cloudcat.cloudcat.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

/**
 * 设置状态栏颜色
 */
public class MySystemBarTintManage_Utils {

    public void setSystemBarTintManage(Context context, int colorRes) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Clearing the translucent flag and enabling system-bar drawing lets setStatusBarColor
            // take effect; these calls need API 21 or higher.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, colorRes));
        }
    }
}
