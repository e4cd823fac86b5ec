/*
 * Holds a response with a success flag and a list of entries, each with kanjiaproid, pimages,
 * pname, a double price, a state string and tuanid; unlike most beans here, it has no message
 * field.
 */
package com.example.cloudcat.cloudcat.ui.kanjia.bean;

import java.util.List;

public class GetMyCanyuKanJiaListResBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int kanjiaproid;
        private String pimages;
        private String pname;
        private double price;
        /**
         * State is text, not a numeric code, so any check against it is a string comparison.
         */
        private String state;
        private int tuanid;

        public int getKanjiaproid() {
            return kanjiaproid;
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

        public String getState() {
            return state;
        }

        public int getTuanid() {
            return tuanid;
        }
    }
}
