package com.example.cloudcat.cloudcat.ui.buypacket.bean;

import java.io.Serializable;

/**
 * Holds a parsed response with only a success flag and one DataBean that carries price as a
 * String. There is no message field, and data is null when absent.
 */
public class ScalProductPrice_VipResBean implements Serializable {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String price;

        public String getPrice() {
            return price;
        }
    }
}
