/*
 * Read-only reply carrying a string code and a message, filled only through reflection.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.bean;

public class SecMillOrderUseResBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
