/*
 * Holds an int userid and a list of SplistBean entries of four int values each; both levels are
 * Serializable and only store what their setters receive.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class GetJinBiDikouResBean implements Serializable {

    private int userid;
    /**
     * Stored and returned by reference and null until setSplist; each entry's int fields read 0
     * when never set.
     */
    private List<SplistBean> splist;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public List<SplistBean> getSplist() {
        return splist;
    }

    public void setSplist(List<SplistBean> splist) {
        this.splist = splist;
    }

    /**
     * Has the same four int fields as GoldRequestBeans.SplistBean but no count field.
     */
    public static class SplistBean implements Serializable{

        private int spid;
        private int promark;
        private int spdk;
        private int tjjb;

        public int getSpid() {
            return spid;
        }

        public void setSpid(int spid) {
            this.spid = spid;
        }

        public int getPromark() {
            return promark;
        }

        public void setPromark(int promark) {
            this.promark = promark;
        }

        public int getSpdk() {
            return spdk;
        }

        public void setSpdk(int spdk) {
            this.spdk = spdk;
        }

        public int getTjjb() {
            return tjjb;
        }

        public void setTjjb(int tjjb) {
            this.tjjb = tjjb;
        }
    }
}
