/*
 * Holds a result made of a success flag, a message and a list of DataBean records, each carrying
 * an int aid, an int sfmr and several text fields; both levels implement Serializable and only
 * store values.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class GetMyAddressListResBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Stored and returned by reference; null until setData is called, and an empty list is kept as
     * given.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int aid;
        /**
         * The text fields, including lxdh and telphone, are stored as given with no format check.
         */
        private String shr;
        private String lxdh;
        private String szdz;
        private String jd;
        private String xxdz;
        /**
         * Plain int with no range check, so any value is accepted and an unset record reads 0;
         * nothing stops several records in the list from holding the same value.
         */
        private int sfmr;
        private String telphone;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getShr() {
            return shr;
        }

        public void setShr(String shr) {
            this.shr = shr;
        }

        public String getLxdh() {
            return lxdh;
        }

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public String getSzdz() {
            return szdz;
        }

        public void setSzdz(String szdz) {
            this.szdz = szdz;
        }

        public String getJd() {
            return jd;
        }

        public void setJd(String jd) {
            this.jd = jd;
        }

        public String getXxdz() {
            return xxdz;
        }

        public void setXxdz(String xxdz) {
            this.xxdz = xxdz;
        }

        public int getSfmr() {
            return sfmr;
        }

        public void setSfmr(int sfmr) {
            this.sfmr = sfmr;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }
    }
}
