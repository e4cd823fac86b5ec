/*
 * Holds a success flag and a list of Serializable entries. Each entry has the gname, ids, mimgs,
 * price and subtitle fields found in PinTuanListResBean's entries, plus invitecode, saddress and
 * an int state.
 */
package com.example.cloudcat.cloudcat.entity.pintuan;

import java.io.Serializable;
import java.util.List;

public class MyCanYuPtListResBean implements Serializable {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String gname;
        private int ids;
        private String invitecode;
        private String mimgs;
        /**
         * price is a double, so amounts carry binary floating-point rounding and need formatting
         * before display; for example, 0.1 + 0.2 prints as 0.30000000000000004.
         */
        private double price;
        private String saddress;
        private int state;
        private String subtitle;

        public String getGname() {
            return gname;
        }

        public int getIds() {
            return ids;
        }

        public String getInvitecode() {
            return invitecode;
        }

        public String getMimgs() {
            return mimgs;
        }

        public double getPrice() {
            return price;
        }

        public String getSaddress() {
            return saddress;
        }

        public int getState() {
            return state;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
