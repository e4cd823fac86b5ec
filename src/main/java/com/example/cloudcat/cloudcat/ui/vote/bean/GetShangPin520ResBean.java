/*
 * Holds a parsed response: a success flag, a message and one DataBean of six int fields. Each
 * field has a plain getter and setter and no other logic.
 */
package com.example.cloudcat.cloudcat.ui.vote.bean;

public class GetShangPin520ResBean {

    /**
     * getData returns null until setData runs.
     */
    private DataBean data;
    /**
     * Reads as false until setSuccess runs.
     */
    private boolean success;
    /**
     * Null until setMsg runs.
     */
    private String msg;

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
     * A nested value object. Every int field reads as 0 until its setter runs, because Java
     * initializes int fields to zero.
     */
    public static class DataBean {

        private int pid;
        private int promark;
        private int jbdk;
        private int buymiss;
        private int isexpress;
        private int canbuy;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getPromark() {
            return promark;
        }

        public void setPromark(int promark) {
            this.promark = promark;
        }

        public int getJbdk() {
            return jbdk;
        }

        public void setJbdk(int jbdk) {
            this.jbdk = jbdk;
        }

        public int getBuymiss() {
            return buymiss;
        }

        public void setBuymiss(int buymiss) {
            this.buymiss = buymiss;
        }

        public int getIsexpress() {
            return isexpress;
        }

        public void setIsexpress(int isexpress) {
            this.isexpress = isexpress;
        }

        public int getCanbuy() {
            return canbuy;
        }

        public void setCanbuy(int canbuy) {
            this.canbuy = canbuy;
        }
    }
}
