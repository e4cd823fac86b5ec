/*
 * Reads and writes booleans and strings in one private SharedPreferences file named cachefile.
 * Each write uses commit, which saves synchronously on the calling thread.
 */
package com.example.cloudcat.cloudcat.utils;

import android.content.Context;

public class SpUtil {

    /**
     * The Boolean is unboxed for putBoolean, so a null value throws.
     */
    public static void setBooleanValue(Context cx, String key, Boolean value) {
        cx.getSharedPreferences("cachefile", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanValue(Context cx, String key) {
        return cx.getSharedPreferences("cachefile", Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }


    public static void setStringValue(Context cx, String key, String value) {
        cx.getSharedPreferences("cachefile", Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    /**
     * 从sp中读取存的数据Str
     */
    public static String getStringValue(Context cx, String key) {
        // A key never written returns an empty string, just as getBooleanValue returns false.
        return cx.getSharedPreferences("cachefile", Context.MODE_PRIVATE)
                .getString(key, "");
    }


}
