/*
 * Holds a message-center list result as an envelope with a success flag, a message and a list of
 * DataBean notices. Each notice carries an id, a title, the Strings fbtime and fbtimestr, content,
 * images, a read count, several int codes, and the Strings cilckid and khid. Both the envelope and
 * DataBean implement Serializable, so a single notice can be handed on by itself. Every accessor
 * stores or returns its field unchanged.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

/*
 * @类的介绍 消息中心
 */
public class NotifyListBeans implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Null until setData is called; the same list object is stored and returned, never copied.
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

        private int nid;
        private String title;
        /**
         * fbtime and fbtimestr are separate Strings that are never derived from each other here,
         * so each must be set on its own.
         */
        private String fbtime;
        private String fbtimestr;
        private String fbcontent;
        private String nimages; //图片添加
        /**
         * An int that reads 0 until set; nothing in this class increments it.
         */
        private int readnum;
        /**
         * ntype, state and kxtype are int codes whose values are not defined in this class. Each
         * reads 0 until set, which callers can't tell apart from a real 0.
         */
        private int ntype;
        /**
         * Spelled cilckid, and its accessors getCilckid and setCilckid follow that spelling,
         * unlike clickid in JPushReceiverBean. Renaming the field means renaming both accessors.
         */
        private String cilckid;
        private String khid;
        private int state;
        private int kxtype;

        public int getNid() {
            return nid;
        }

        public void setNid(int nid) {
            this.nid = nid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFbtime() {
            return fbtime;
        }

        public void setFbtime(String fbtime) {
            this.fbtime = fbtime;
        }

        public String getFbtimestr() {
            return fbtimestr;
        }

        public void setFbtimestr(String fbtimestr) {
            this.fbtimestr = fbtimestr;
        }

        public String getFbcontent() {
            return fbcontent;
        }

        public void setFbcontent(String fbcontent) {
            this.fbcontent = fbcontent;
        }

        public String getNimages() {
            return nimages;
        }

        public void setNimages(String nimages) {
            this.nimages = nimages;
        }

        public int getReadnum() {
            return readnum;
        }

        public void setReadnum(int readnum) {
            this.readnum = readnum;
        }

        public int getNtype() {
            return ntype;
        }

        public void setNtype(int ntype) {
            this.ntype = ntype;
        }

        public String getCilckid() {
            return cilckid;
        }

        public void setCilckid(String cilckid) {
            this.cilckid = cilckid;
        }

        public String getKhid() {
            return khid;
        }

        public void setKhid(String khid) {
            this.khid = khid;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getKxtype() {
            return kxtype;
        }

        public void setKxtype(int kxtype) {
            this.kxtype = kxtype;
        }
    }
}
