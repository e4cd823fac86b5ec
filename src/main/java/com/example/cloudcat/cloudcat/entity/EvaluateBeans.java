/*
 * Holds only a success flag, false unless filled from outside the class.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class EvaluateBeans implements Serializable {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
