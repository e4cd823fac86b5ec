/*
 * Stores and reads values in one private preferences file, choosing the typed setter by the
 * value's runtime type and writing synchronously with commit().
 */
package com.example.cloudcat.cloudcat.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences工具：按值的类型存取（String、Integer、Boolean、Float、Long）
 */
object SPUtils {
    private const val FILE_NAME = "share_data"

    /**
     * context!! throws NullPointerException on a null context, such as a fragment's before it is
     * attached.
     */
    private fun sp(context: Context?): SharedPreferences = context!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    // Nullable parameters take what the Java callers and Fragment.context hand in, as a Java method would.
    @JvmStatic
    fun put(context: Context?, key: String?, value: Any?) {
        val editor = sp(context).edit()
        // Anything not Int, Boolean, Float or Long is stored via toString(), so a Double 1.5 comes
        // back as the String "1.5"; a null value removes the key.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value?.toString())
        }
        editor.commit()
    }

    /**
     * 返回存储的值（类型与存入时相同），没有时返回defaultObject
     */
    @JvmStatic
    operator fun get(context: Context?, key: String?, defaultObject: Any?): Any? = sp(context).all[key] ?: defaultObject

    @JvmStatic
    fun clear(context: Context?) {
        sp(context).edit().clear().commit()
    }
}
