package com.example.cloudcat.cloudcat.ui.daojimoney.beans;

/**
 * Holds a parsed order response: a success flag, a message and one DataBean with an order number,
 * an int otype and a price. The price is kept as a String, so callers must parse it before any
 * arithmetic.
 */
public class AddDownOrderResBean {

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
        private int otype;
        private String price;

        public String getOrderno() {
            return orderno;
        }

        public int getOtype() {
            return otype;
        }

        public String getPrice() {
            return price;
        }
    }
}
