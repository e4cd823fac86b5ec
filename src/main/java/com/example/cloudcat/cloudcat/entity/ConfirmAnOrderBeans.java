/*
 * Response holder with a success flag and a message, both unset until filled from outside.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class ConfirmAnOrderBeans implements Serializable {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
