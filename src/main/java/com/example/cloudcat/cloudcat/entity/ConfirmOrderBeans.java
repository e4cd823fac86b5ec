/*
 * Response holder for a success flag, a message and a list of DataBean entries with orderno and
 * totalprice.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderBeans implements Serializable {

    private boolean success;
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orderno;
        /**
         * Primitive double, so an unset value reads 0.0, unlike the nullable Double in
         * ConfirmAnOrderActivityBeans.
         */
        private double totalprice;

        public String getOrderno() {
            return orderno;
        }

        public double getTotalprice() {
            return totalprice;
        }
    }
}
