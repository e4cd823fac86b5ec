/*
 * Accepts only a 1 followed by exactly ten digits; null or empty fails.
 */
package com.example.cloudcat.cloudcat.utils;

import android.text.TextUtils;

/**
 * 格式校验
 */
public class Verification_Utils {

    /**
     * 是否为11位手机号（1开头）
     */
    public static boolean checkMobileNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }
}
