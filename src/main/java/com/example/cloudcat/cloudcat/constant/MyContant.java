/*
 * Key names for local storage: login flags and the cache file name.
 */
package com.example.cloudcat.cloudcat.constant;

/**
 * 定义数据类型的常量。
 */

public interface MyContant {
    /**
     * 登录
     */
    String LOGINID = "loginid";
    /**
     * Key under which the logged-in flag is stored, next to LOGINID.
     */
    String ISLOGIN = "islogin";
    String MENIDNAME = "";
    /**
     * 本地存储文件名称
     */
    String FILENAME = "cachefile";
}
