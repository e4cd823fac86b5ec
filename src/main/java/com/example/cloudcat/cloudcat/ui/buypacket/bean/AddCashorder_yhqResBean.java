package com.example.cloudcat.cloudcat.ui.buypacket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a parsed response whose data is a list of order entries, each with an order-number String
 * and a double totalpricenew. Both classes are Serializable, which Java serialization requires of
 * the nested DataBean as well as the outer class.
 */
public class AddCashorder_yhqResBean implements Serializable {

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

    public static class DataBean implements Serializable {

        private String orderno;
        private double totalpricenew;

        public String getOrderno() {
            return orderno;
        }

        public double getTotalpricenew() {
            return totalpricenew;
        }
    }
}
