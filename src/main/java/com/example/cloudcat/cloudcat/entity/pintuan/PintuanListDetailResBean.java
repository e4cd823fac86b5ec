/*
 * Same outer shape as the group-list holder, a success flag, a message and a list of DataBean
 * entries, but each entry here is flat: strings, two double prices and several int fields, with no
 * nested list. Every method only reads or writes one field; unset fields keep null, 0 or 0.0, and
 * the data list is kept and returned by reference.
 */
package com.example.cloudcat.cloudcat.entity.pintuan;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, changing the field set changes the computed serialization id
 * and stops older serialized copies from being read.
 */
public class PintuanListDetailResBean implements Serializable{

    private boolean success;
    private String msg;
    private List<DataBean> data;

    /**
     * Named isSuccess, so bean-style tools expose the property as success.
     */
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

    /**
     * A different class from the DataBean nested in GetMyPGroupListResBean; the two share field
     * names such as ids, invitecode and subtitle but cannot be used in place of each other.
     */
    public static class DataBean implements Serializable{

        private int ids;
        private String gname;
        private String mimgs;
        private String details;
        /**
         * Doubles, so amounts are binary approximations; round before comparing or showing them.
         */
        private double oldprice;
        private double price;
        private String subtitle;
        /**
         * iszz, isgm, isexpress and isshow are ints, so any integer passes through unchanged;
         * their getters give bean properties of the same names.
         */
        private int iszz;

        private int isgm;

        private int startcount;

        private int endcount;

        private int gmcount;

        private int isexpress;

        private String invitecode;

        private int isshow;

        public int getIsshow() {
            return isshow;
        }

        public void setIsshow(int isshow) {
            this.isshow = isshow;
        }

        public String getInvitecode() {
            return invitecode;
        }

        public void setInvitecode(String invitecode) {
            this.invitecode = invitecode;
        }

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getMimgs() {
            return mimgs;
        }

        public void setMimgs(String mimgs) {
            this.mimgs = mimgs;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public double getOldprice() {
            return oldprice;
        }

        public void setOldprice(double oldprice) {
            this.oldprice = oldprice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getIszz() {
            return iszz;
        }

        public void setIszz(int iszz) {
            this.iszz = iszz;
        }

        public int getIsgm() {
            return isgm;
        }

        public void setIsgm(int isgm) {
            this.isgm = isgm;
        }

        public int getStartcount() {
            return startcount;
        }

        public void setStartcount(int startcount) {
            this.startcount = startcount;
        }

        public int getEndcount() {
            return endcount;
        }

        public void setEndcount(int endcount) {
            this.endcount = endcount;
        }

        public int getGmcount() {
            return gmcount;
        }

        public void setGmcount(int gmcount) {
            this.gmcount = gmcount;
        }

        public int getIsexpress() {
            return isexpress;
        }

        public void setIsexpress(int isexpress) {
            this.isexpress = isexpress;
        }
    }
}
