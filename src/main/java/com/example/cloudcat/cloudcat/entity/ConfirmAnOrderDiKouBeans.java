/*
 * Response holder for a success flag and a single DataBean carrying an orderno string.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class ConfirmAnOrderDiKouBeans implements Serializable {

    private boolean success;
    /**
     * A single object, not a list; null until filled.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderno;

        public String getOrderno() {
            return orderno;
        }
    }
}
