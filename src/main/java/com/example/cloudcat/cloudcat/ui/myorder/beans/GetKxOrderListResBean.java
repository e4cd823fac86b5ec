/*
 * Read-only reply with a success flag, a message and a list of entries, each holding strings plus
 * an int state and a double totalprice, none of them set by code here.
 */
package com.example.cloudcat.cloudcat.ui.myorder.beans;

import java.io.Serializable;
import java.util.List;

public class GetKxOrderListResBean {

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

    /**
     * Entries are Serializable, unlike the outer reply, so one can travel as an Intent extra; with
     * no serialVersionUID, any field change alters the computed id.
     */
    public static class DataBean implements Serializable {

        private String fuwutime;
        private String mlsname;
        private String mlstel;
        private String orderno;
        private int state;
        private String tcname;
        private double totalprice;

        public String getFuwutime() {
            return fuwutime;
        }

        public String getMlsname() {
            return mlsname;
        }

        public String getMlstel() {
            return mlstel;
        }

        public String getOrderno() {
            return orderno;
        }

        public int getState() {
            return state;
        }

        public String getTcname() {
            return tcname;
        }

        public double getTotalprice() {
            return totalprice;
        }
    }
}
