/*
 * Holds a response made of a success flag and a list of entries, each with text, time, image and
 * int fields. Every value is read-only except each entry's state, which has a setter so a caller
 * can change it after the list arrives.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class PlatformToPushBeans implements Serializable {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cilckid;
        private String fbcontent;
        private String fbtime;
        private int nid;
        private String nimages;
        private int ntype;
        private int state;
        private String title;

        public String getCilckid() {
            return cilckid;
        }

        public String getFbcontent() {
            return fbcontent;
        }

        public String getFbtime() {
            return fbtime;
        }

        public int getNid() {
            return nid;
        }

        public String getNimages() {
            return nimages;
        }

        public int getNtype() {
            return ntype;
        }

        public int getState() {
            return state;
        }

        /**
         * This is the only setter in the class, so state is the one entry field a caller can
         * overwrite in place. The other fields keep the values they were filled with.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }
    }
}
