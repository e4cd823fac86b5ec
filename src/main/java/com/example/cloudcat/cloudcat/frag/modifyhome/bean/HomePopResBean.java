/*
 * Holds a result for the home page pop-up: a success flag, a message and a single data object
 * rather than a list, whose fields describe one item with a show flag, an image string, a URL
 * string and several int codes. Nothing here acts on isshow; the class only stores and returns
 * values.
 */
package com.example.cloudcat.cloudcat.frag.modifyhome.bean;

/**
 * 首页弹出推荐商品对象
 */

public class HomePopResBean {

    private boolean success;
    private String msg;
    /**
     * A single object that stays null until setData runs, so reading getData().isIsshow() needs a
     * null check first.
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

    public static class DataBean {

        /**
         * Defaults to false when never set; its accessors follow the boolean bean pattern, giving
         * isIsshow and setIsshow.
         */
        private boolean isshow;
        private String img;
        private int pid;
        private int promark;
        /**
         * jbdk and canbuy are ints here but Strings in GetHomeRqspResBean, so the same name
         * carries different types across the two beans.
         */
        private int jbdk;
        private int buymiss;
        private int isexpress;
        private int canbuy;
        private int ptype;
        /**
         * h5url is a plain string with no checks on its form.
         */
        private String h5url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean isIsshow() {
            return isshow;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }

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

        public int getPtype() {
            return ptype;
        }

        public void setPtype(int ptype) {
            this.ptype = ptype;
        }

        public String getH5url() {
            return h5url;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }
    }
}
