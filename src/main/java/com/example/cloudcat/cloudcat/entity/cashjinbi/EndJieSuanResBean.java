/*
 * Pairs a success flag with a single double result; an unset result reads 0.0, the same as a real
 * zero.
 */
package com.example.cloudcat.cloudcat.entity.cashjinbi;

import java.io.Serializable;

public class EndJieSuanResBean implements Serializable {

    private boolean success;
    private double data;

    public boolean isSuccess() {
        return success;
    }

    public double getData() {
        return data;
    }
}
