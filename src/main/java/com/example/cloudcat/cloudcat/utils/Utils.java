/*
 * Static Java-facing methods, each forwarding its arguments unchanged to the UtilsKt function of
 * the same name.
 */
package com.example.cloudcat.cloudcat.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Java调用入口，实现见 Utils.kt (UtilsKt)
 */
public class Utils {

    public static String getVersionName(Context context) {
        return UtilsKt.getVersionName(context);
    }

    public static void callTelphone(String telphone, Activity activity) {
        UtilsKt.callTelphone(telphone, activity);
    }

    public static void sendMessage(String number, String message, Activity activity) {
        UtilsKt.sendMessage(number, message, activity);
    }
}
