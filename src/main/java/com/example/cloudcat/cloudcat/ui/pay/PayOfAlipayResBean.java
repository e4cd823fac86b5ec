/*
 * Read-only reply whose data is a single string rather than an object, beside a success flag and
 * message.
 */
package com.example.cloudcat.cloudcat.ui.pay;

public class PayOfAlipayResBean {

    private boolean success;
    private String msg;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
