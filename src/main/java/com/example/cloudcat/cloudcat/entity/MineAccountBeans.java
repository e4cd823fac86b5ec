/*
 * Response holder for a success flag and a list of DataBean entries with cztime, price, reamk and
 * totalprice.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class MineAccountBeans implements Serializable {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cztime;
        /**
         * price is a String while totalprice is a primitive double, so comparing them needs price
         * parsed first.
         */
        private String price;
        private String reamk;
        private double totalprice;

        public String getCztime() {
            return cztime;
        }

        public String getPrice() {
            return price;
        }

        public String getReamk() {
            return reamk;
        }

        public double getTotalprice() {
            return totalprice;
        }
    }
}
