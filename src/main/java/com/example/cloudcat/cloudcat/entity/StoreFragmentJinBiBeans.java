/*
 * Carries only a success flag; no message or payload is kept.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class StoreFragmentJinBiBeans implements Serializable {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
