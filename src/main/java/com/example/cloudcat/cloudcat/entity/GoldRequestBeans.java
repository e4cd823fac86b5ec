/*
 * Holds an int userid and a list of SplistBean entries with five int values each; unlike
 * GetJinBiDikouResBean it is not Serializable, and each entry adds a count field.
 */
package com.example.cloudcat.cloudcat.entity;

import java.util.List;

public class GoldRequestBeans {

    private int userid;
    /**
     * Null until setSplist; the list reference is kept and returned as is.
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

    public static class SplistBean {

        private int spid;
        private int promark;
        private int spdk;
        private int tjjb;
        /**
         * Plain int with no lower bound, so zero or negative values are stored as given; reads 0
         * if never set.
         */
        private int count;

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

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }
}
