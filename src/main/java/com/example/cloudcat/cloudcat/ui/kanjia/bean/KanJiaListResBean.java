/*
 * Holds a response with a success flag, a message and a list of entries, each carrying two double
 * amounts (canyukanjiaprice and price), ids, pdetails, pimages, pname and an int zuidirenshu, all
 * read through getters only.
 */
package com.example.cloudcat.cloudcat.ui.kanjia.bean;

import java.util.List;

public class KanJiaListResBean {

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

        /**
         * Amounts are doubles, so printing raw sums can show binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double canyukanjiaprice;
        private int ids;
        private String pdetails;
        private String pimages;
        private String pname;
        private double price;
        private int zuidirenshu;

        public double getCanyukanjiaprice() {
            return canyukanjiaprice;
        }

        public int getIds() {
            return ids;
        }

        public String getPdetails() {
            return pdetails;
        }

        public String getPimages() {
            return pimages;
        }

        public String getPname() {
            return pname;
        }

        public double getPrice() {
            return price;
        }

        public int getZuidirenshu() {
            return zuidirenshu;
        }
    }
}
