/*
 * Holds a success flag and a list of Serializable entries with a gname, subtitle, mimgs string,
 * int ids and double price. These entry fields are a subset of MyCanYuPtListResBean's, which adds
 * invitecode, saddress and state.
 */
package com.example.cloudcat.cloudcat.entity.pintuan;

import java.io.Serializable;
import java.util.List;

public class PinTuanListResBean implements Serializable {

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
        private String mimgs;
        private double price;
        private String subtitle;

        public String getGname() {
            return gname;
        }

        public int getIds() {
            return ids;
        }

        public String getMimgs() {
            return mimgs;
        }

        public double getPrice() {
            return price;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
