/*
 * Holds a response with only a success flag and a message, and no data payload.
 */
package com.example.cloudcat.cloudcat.ui.kanjia.bean;

public class AddKjProResBean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
