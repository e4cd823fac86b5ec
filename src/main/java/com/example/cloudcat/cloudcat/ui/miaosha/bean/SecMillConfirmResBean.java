/*
 * Holds a response that signals success by a code string rather than a boolean, with a message and
 * data carrying orderId, orderNo and price, all as strings.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.bean;

public class SecMillConfirmResBean {

    private String msg;
    private String code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderId;
        private String orderNo;
        private String price;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrice() {
            return price;
        }
    }
}
