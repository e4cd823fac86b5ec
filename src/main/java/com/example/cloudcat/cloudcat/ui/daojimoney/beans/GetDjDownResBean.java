package com.example.cloudcat.cloudcat.ui.daojimoney.beans;

import java.util.List;

/**
 * Holds a parsed response that lists entries of telphone and totalprice, both Strings. There is no
 * message field, and a missing list stays null.
 */
public class GetDjDownResBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String telphone;
        private String totalprice;

        public String getTelphone() {
            return telphone;
        }

        public String getTotalprice() {
            return totalprice;
        }
    }
}
