/*
 * Holds only a success flag, false unless filled from outside.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class NormalObjectResBean implements Serializable {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
