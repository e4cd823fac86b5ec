/*
 * Read-only reply with a success flag and one data object holding an int isshare and four strings
 * for share image, link, title and subtitle; nothing here sets them, and getData() returns null
 * when data was not filled.
 */
package com.example.cloudcat.cloudcat.ui.myorder.beans;

public class OrderShareResBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isshare;
        private String shareimg;
        private String shareurl;
        private String subtitle;
        private String title;

        public int getIsshare() {
            return isshare;
        }

        public String getShareimg() {
            return shareimg;
        }

        public String getShareurl() {
            return shareurl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }
}
