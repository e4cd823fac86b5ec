/*
 * Response holder for a success flag and a list of DataBean entries with pid, pname, prices,
 * images, promark, sid, type and a selection flag.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class MyCollectBeans implements Serializable {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String oldprice;
        /**
         * pid is an int but sid is a String, so the two ids are compared differently.
         */
        private int pid;
        private String pimages;
        private String pname;
        /**
         * price and oldprice are strings and must be parsed before any arithmetic.
         */
        private String price;
        private String promark;
        private String sid;
        private int type;
        /**
         * The only field with a setter; it starts false for each entry and can be toggled by
         * callers.
         */
        private boolean choosed;

        public String getOldprice() {
            return oldprice;
        }

        public int getPid() {
            return pid;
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

        public String getPromark() {
            return promark;
        }

        public String getSid() {
            return sid;
        }

        public int getType() {
            return type;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
