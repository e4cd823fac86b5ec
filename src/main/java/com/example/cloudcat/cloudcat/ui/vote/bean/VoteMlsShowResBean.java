/*
 * Read-only reply with a success flag and a list of entries of six strings each; ranking and
 * votecount are strings too, so sorting them as text puts "10" before "9".
 */
package com.example.cloudcat.cloudcat.ui.vote.bean;

import java.util.List;

public class VoteMlsShowResBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private String mlsname;
        private String ranking;
        private String storename;
        private String telphone;
        /**
         * Parse with Integer.parseInt before comparing or summing; a non-numeric value makes it
         * throw NumberFormatException.
         */
        private String votecount;

        public String getImg() {
            return img;
        }

        public String getMlsname() {
            return mlsname;
        }

        public String getRanking() {
            return ranking;
        }

        public String getStorename() {
            return storename;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getVotecount() {
            return votecount;
        }
    }
}
