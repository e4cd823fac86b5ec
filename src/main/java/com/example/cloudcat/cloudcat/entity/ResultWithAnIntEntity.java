/*
 * Carries one int result with no success flag or message; an unset value reads 0.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class ResultWithAnIntEntity implements Serializable {

    private int data;

    public int getData() {
        return data;
    }
}
