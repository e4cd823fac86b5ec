/*
 * Holds a response with a success flag, a message and data carrying an order number string and a
 * double price.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.beans;

public class CreateKxOrderYhqResBean {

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

        private String orderno;
        /**
         * Price is a double here, while GetKxDetailsResBean holds its prices as strings.
         */
        private double price;

        public String getOrderno() {
            return orderno;
        }

        public double getPrice() {
            return price;
        }
    }
}
