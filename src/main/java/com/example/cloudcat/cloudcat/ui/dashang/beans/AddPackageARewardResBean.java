/*
 * Serializable response holder with a success flag, a message and one DataBean payload, reached
 * through plain getters and setters that do no checking. DataBean carries one record of int ids
 * and counts plus string fields such as xhorderno, pname and price. Because Java serialization
 * walks the whole object graph, an instance can be written out with its nested payload in one
 * step.
 */
package com.example.cloudcat.cloudcat.ui.dashang.beans;

import java.io.Serializable;

public class AddPackageARewardResBean implements Serializable{

    private boolean success;
    private String msg;
    /**
     * Left null until setData is called, so callers should check it before reading the payload.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must itself implement Serializable; otherwise serializing the outer response would fail on
     * this field.
     */
    public static class DataBean implements Serializable{

        /**
         * Like every int field here, holds 0 until its setter is called.
         */
        private int xfid;
        private String xhorderno;
        private int mid;
        private int mlsid;
        private int fwtcid;
        private int userid;
        private int sycs;
        private int fwcount;
        private int shycs;
        private int dqsycs;
        private String packageimgs;
        private String pname;
        /**
         * Kept as text rather than a number, so any arithmetic on it needs an explicit parse by
         * the caller.
         */
        private String price;

        public int getXfid() {
            return xfid;
        }

        public void setXfid(int xfid) {
            this.xfid = xfid;
        }

        public String getXhorderno() {
            return xhorderno;
        }

        public void setXhorderno(String xhorderno) {
            this.xhorderno = xhorderno;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public int getMlsid() {
            return mlsid;
        }

        public void setMlsid(int mlsid) {
            this.mlsid = mlsid;
        }

        public int getFwtcid() {
            return fwtcid;
        }

        public void setFwtcid(int fwtcid) {
            this.fwtcid = fwtcid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getSycs() {
            return sycs;
        }

        public void setSycs(int sycs) {
            this.sycs = sycs;
        }

        public int getFwcount() {
            return fwcount;
        }

        public void setFwcount(int fwcount) {
            this.fwcount = fwcount;
        }

        public int getShycs() {
            return shycs;
        }

        public void setShycs(int shycs) {
            this.shycs = shycs;
        }

        public int getDqsycs() {
            return dqsycs;
        }

        public void setDqsycs(int dqsycs) {
            this.dqsycs = dqsycs;
        }

        public String getPackageimgs() {
            return packageimgs;
        }

        public void setPackageimgs(String packageimgs) {
            this.packageimgs = packageimgs;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
