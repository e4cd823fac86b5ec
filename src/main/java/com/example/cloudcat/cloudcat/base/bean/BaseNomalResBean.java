/*
 * Response holder for a success flag and a message; unassigned fields read as false and null.
 */
package com.example.cloudcat.cloudcat.base.bean;

/**
 * 通用返回：{success, msg}
 */
public class BaseNomalResBean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
