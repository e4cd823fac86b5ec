/*
 * Response holder for a success flag and a list of DataBean entries with issc, mimages and mtitle.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class CloudCatBeautifulDetailsBeans implements Serializable {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * issc is an int, so unset entries read 0; its values carry no meaning in this class.
         */
        private int issc;
        private String mimages;
        private String mtitle;

        public int getIssc() {
            return issc;
        }

        public String getMimages() {
            return mimages;
        }

        public String getMtitle() {
            return mtitle;
        }
    }
}
