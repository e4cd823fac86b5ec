/*
 * Plain Serializable data holders nested three deep: the outer object carries a success flag, a
 * message and a list of DataBean entries, and each DataBean carries its own scalar fields plus a
 * list of PeoplistBean entries. Every method only reads or writes one field, so there is no
 * validation or copying, and lists are stored and returned by reference, so a caller that changes
 * a returned list changes the holder. Fields left unset keep Java defaults: null for strings and
 * lists, 0 for ints and 0.0 for doubles.
 */
package com.example.cloudcat.cloudcat.entity.pintuan;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the serialization id is computed from the class shape, so
 * adding, removing or retyping a field here or in either nested class stops older serialized
 * copies from being read.
 */
public class GetMyPGroupListResBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Null until setData is called, so readers must tell a missing list apart from an empty one.
     */
    private List<DataBean> data;

    /**
     * The getter is named isSuccess, so bean-style tools see the property as success, not
     * isSuccess.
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
     * Serializing a DataBean also writes its peoplist, which works because PeoplistBean is itself
     * Serializable, provided the List implementation stored there is serializable too.
     */
    public static class DataBean implements Serializable {

        private int ids;

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }

        private String gname;
        private String mimgs;
        private String invitecode;
        private String subtitle;
        /**
         * Prices are doubles, so a value such as 0.1 is held as the nearest binary fraction and
         * sums can drift slightly; round when comparing or formatting.
         */
        private double oldprice;
        private double price;
        private String endtime;
        private int sl;
        private int gpid;
        private String bgorderno;
        private String crdt;
        /**
         * Held as a double, so a fractional value such as 1.5 stays 1.5 instead of being cut to 1.
         */
        private double remainhours;
        private int startcount;
        private int endcount;
        /**
         * Null until setPeoplist is called; the setter keeps the caller's list itself, not a copy.
         */
        private List<PeoplistBean> peoplist;

        private String storename;
        private String receivedt;
        /**
         * isConReceipt and isShare are ints, not booleans, so any integer is accepted;
         * getIsConReceipt and getIsShare give bean properties named isConReceipt and isShare.
         */
        private int isConReceipt;
        private int isShare;

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getReceivedt() {
            return receivedt;
        }

        public void setReceivedt(String receivedt) {
            this.receivedt = receivedt;
        }

        public int getIsConReceipt() {
            return isConReceipt;
        }

        public void setIsConReceipt(int isConReceipt) {
            this.isConReceipt = isConReceipt;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public String getSaddress() {
            return saddress;
        }

        public void setSaddress(String saddress) {
            this.saddress = saddress;
        }

        public String getMlsname() {
            return mlsname;
        }

        public void setMlsname(String mlsname) {
            this.mlsname = mlsname;
        }

        /**
         * Declared after the accessors that use them, which Java allows because method bodies may
         * refer to any field of the class.
         */
        private String saddress;
        private String mlsname;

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

        public String getInvitecode() {
            return invitecode;
        }

        public void setInvitecode(String invitecode) {
            this.invitecode = invitecode;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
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

        public int getSl() {
            return sl;
        }

        public void setSl(int sl) {
            this.sl = sl;
        }

        public int getGpid() {
            return gpid;
        }

        public void setGpid(int gpid) {
            this.gpid = gpid;
        }

        public String getBgorderno() {
            return bgorderno;
        }

        public void setBgorderno(String bgorderno) {
            this.bgorderno = bgorderno;
        }

        public String getCrdt() {
            return crdt;
        }

        public void setCrdt(String crdt) {
            this.crdt = crdt;
        }

        public double getRemainhours() {
            return remainhours;
        }

        public void setRemainhours(double remainhours) {
            this.remainhours = remainhours;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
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

        public List<PeoplistBean> getPeoplist() {
            return peoplist;
        }

        public void setPeoplist(List<PeoplistBean> peoplist) {
            this.peoplist = peoplist;
        }

        /**
         * Each entry holds three strings, all null until set; nothing checks for repeated userid
         * values within one peoplist.
         */
        public static class PeoplistBean implements Serializable {

            private String userid;
            private String username;
            private String uimage;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUimage() {
                return uimage;
            }

            public void setUimage(String uimage) {
                this.uimage = uimage;
            }
        }
    }
}
