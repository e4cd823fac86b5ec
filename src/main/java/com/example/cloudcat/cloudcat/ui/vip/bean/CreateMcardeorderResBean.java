/*
 * Read-only reply with a success flag, a message and a data object holding a string oderno and a
 * double price; nothing here sets them, so getData() is null when data was not filled.
 */
package com.example.cloudcat.cloudcat.ui.vip.bean;

public class CreateMcardeorderResBean {

    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String oderno;
        private double price;

        public String getOderno() {
            return oderno;
        }

        public double getPrice() {
            return price;
        }
    }
}
