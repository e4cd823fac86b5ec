/*
 * Response holder for a success flag and a list of DataBean entries, each with counts, gglx,
 * gwcid, pimages, pname, price and spid plus a selection flag.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class CartFragmentBeans implements Serializable {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int counts;
        private String gglx;
        private int gwcid;
        private String pimages;
        private String pname;
        /**
         * price is a String, so totals need it parsed to a number first.
         */
        private String price;
        private int spid;
        /**
         * The only field with a setter: a selection flag that starts false for every entry and can
         * be toggled by callers.
         */
        private boolean choosed;

        public int getCounts() {
            return counts;
        }

        public String getGglx() {
            return gglx;
        }

        public int getGwcid() {
            return gwcid;
        }

        public String getPimages() {
            return pimages;
        }

        public String getPname() {
            return pname;
        }

        public String getPrice() {
            return price;
        }

        public int getSpid() {
            return spid;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
