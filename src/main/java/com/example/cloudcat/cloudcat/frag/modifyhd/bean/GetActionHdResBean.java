/*
 * Holds a result made of a success flag, a message and a list of entries, each carrying five
 * strings and two ints. It only stores and returns values: nothing is validated or derived, and
 * until a setter runs, reference fields are null and int fields are 0.
 */
package com.example.cloudcat.cloudcat.frag.modifyhd.bean;

import java.util.List;

public class GetActionHdResBean {

    private boolean success;
    private String msg;
    /**
     * Null until setData runs, so a reader must handle null as well as an empty list.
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

    public static class DataBean {

        /**
         * _img and img are separate fields with their own accessors; setting one never changes the
         * other.
         */
        private String _img;
        private String img;
        private String starddt;
        /**
         * starddt and enddt are kept as raw text; nothing here parses them or compares them.
         */
        private String enddt;
        private String hdurl;
        private int type;
        private int atype;

        public String get_img() {
            return _img;
        }

        public void set_img(String _img) {
            this._img = _img;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getStarddt() {
            return starddt;
        }

        public void setStarddt(String starddt) {
            this.starddt = starddt;
        }

        public String getEnddt() {
            return enddt;
        }

        public void setEnddt(String enddt) {
            this.enddt = enddt;
        }

        public String getHdurl() {
            return hdurl;
        }

        public void setHdurl(String hdurl) {
            this.hdurl = hdurl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAtype() {
            return atype;
        }

        public void setAtype(int atype) {
            this.atype = atype;
        }
    }
}
