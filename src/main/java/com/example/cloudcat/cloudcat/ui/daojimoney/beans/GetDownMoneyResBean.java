package com.example.cloudcat.cloudcat.ui.daojimoney.beans;

import java.util.List;

/**
 * Holds a parsed response with a success flag, a message and a list of DataBean entries, all
 * readable only through getters.
 */
public class GetDownMoneyResBean {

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
     * depricemin is a double while maxprice, minprice, oldprice and price are Strings, so
     * comparing them needs parsing first. An absent depricemin reads as 0.0, not as missing. Each
     * entry also carries ids and pid as two separate ints.
     */
    public static class DataBean {

        private double depricemin;
        private int ids;
        private String maxprice;
        private String minprice;
        private String oldprice;
        private String pdetails;
        private int pid;
        private String pimg;
        private String pname;
        private String price;
        private int ptype;

        public double getDepricemin() {
            return depricemin;
        }

        public int getIds() {
            return ids;
        }

        public String getMaxprice() {
            return maxprice;
        }

        public String getMinprice() {
            return minprice;
        }

        public String getOldprice() {
            return oldprice;
        }

        public String getPdetails() {
            return pdetails;
        }

        public int getPid() {
            return pid;
        }

        public String getPimg() {
            return pimg;
        }

        public String getPname() {
            return pname;
        }

        public String getPrice() {
            return price;
        }

        public int getPtype() {
            return ptype;
        }
    }
}
