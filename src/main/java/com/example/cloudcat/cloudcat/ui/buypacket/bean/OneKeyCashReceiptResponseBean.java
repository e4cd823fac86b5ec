package com.example.cloudcat.cloudcat.ui.buypacket.bean;

import java.io.Serializable;

/**
 * Holds a parsed response whose data is a single String rather than an object. Absent fields stay
 * false or null.
 */
public class OneKeyCashReceiptResponseBean implements Serializable {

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
