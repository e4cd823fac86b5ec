/*
 * Pairs a success flag with a single String payload; until set, data is null and success is false.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class SimpleResponseBean implements Serializable {

    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
