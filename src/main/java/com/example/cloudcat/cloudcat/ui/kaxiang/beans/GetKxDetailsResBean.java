/*
 * Holds a response with a success flag and one data object with an int canbuy and string cimg,
 * cname, degold, ids, isexpress, oldprice and price.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.beans;

import java.io.Serializable;

public class GetKxDetailsResBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean implements Serializable, and its fields are only String and int, so it can be
     * passed whole as an Intent extra or Bundle value; the outer response class cannot.
     */
    public static class DataBean implements Serializable {

        private int canbuy;
        private String cimg;
        private String cname;
        private String degold;
        private String ids;
        private String isexpress;
        private String oldprice;
        private String price;

        public int getCanbuy() {
            return canbuy;
        }

        public String getCimg() {
            return cimg;
        }

        public String getCname() {
            return cname;
        }

        public String getDegold() {
            return degold;
        }

        public String getIds() {
            return ids;
        }

        public String getIsexpress() {
            return isexpress;
        }

        public String getOldprice() {
            return oldprice;
        }

        public String getPrice() {
            return price;
        }
    }
}
