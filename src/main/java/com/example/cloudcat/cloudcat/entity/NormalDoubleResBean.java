/*
 * Response holder with a success flag, a message and a primitive double data that reads 0.0 when
 * unset, so missing and zero look alike.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class NormalDoubleResBean implements Serializable {

    private boolean success;
    private String msg;
    private double data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public double getData() {
        return data;
    }
}
