/*
 * Holds only a success flag, which reads false unless filled from outside.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class CartRemakeBeans implements Serializable {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
