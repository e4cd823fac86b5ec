/*
 * Response holder for a success flag, a message and a list of DataBean entries with mid, mimages,
 * mtime, mtitle and myueducishu.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class BeautifulFragmentBeans implements Serializable {

    private boolean success;
    private String msg;
    /**
     * No code here assigns data, so it stays null until filled from outside; check before
     * iterating.
     */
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

        private int mid;
        private String mimages;
        /**
         * mtime is kept as a raw string; nothing parses it here.
         */
        private String mtime;
        private String mtitle;
        private int myueducishu;

        public int getMid() {
            return mid;
        }

        public String getMimages() {
            return mimages;
        }

        public String getMtime() {
            return mtime;
        }

        public String getMtitle() {
            return mtitle;
        }

        public int getMyueducishu() {
            return myueducishu;
        }
    }
}
