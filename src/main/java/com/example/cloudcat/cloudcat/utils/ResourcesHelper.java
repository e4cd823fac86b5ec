/*
 * Static lookups that read resources through the application context. They choose the theme-aware
 * overloads on API 23 (M) and newer, and the older overloads below it.
 */
package com.example.cloudcat.cloudcat.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class ResourcesHelper {

    /**
     * 获取资源
     */
    public static Resources getResources(Context context) {
        // The application context gives resources not tied to the caller's activity, while the
        // caller's theme is still passed in the overloads below.
        return context.getApplicationContext().getResources();
    }

    /**
     * 获取字符串
     */
    public static String getString(Context context, @StringRes int id) {
        return getResources(context).getString(id);
    }

    /**
     * 获取颜色
     */
    public static int getColor(Context context, @ColorRes int id) {
        // On M and up the color resolves against the given context's theme, and below M the
        // themeless call is used. getColorStateList and getDrawable branch the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources(context).getColor(id, context.getTheme());
        } else {
            return getResources(context).getColor(id);
        }
    }

    /**
     * 获取颜色
     */
    public static ColorStateList getColorStateList(Context context, @ColorRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources(context).getColorStateList(id, context.getTheme());
        }
        return getResources(context).getColorStateList(id);
    }

    /**
     * 获取Drawable
     */
    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources(context).getDrawable(id, context.getTheme());
        } else {
            return getResources(context).getDrawable(id);
        }
    }

    /**
     * 获取尺寸
     */
    public static float getDimen(Context context, @DimenRes int id) {
        // Returns pixels scaled by display metrics without rounding. For example, 10dp on a
        // density-2 screen gives 20.0f.
        return getResources(context).getDimension(id);
    }

}
