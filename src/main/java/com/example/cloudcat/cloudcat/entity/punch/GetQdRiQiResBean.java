/*
 * Holds a success flag and a list of entries whose qdtime can be both read and written. isfgqd and
 * uid have setters but no getters, so code outside this class can set those two but never read
 * them back.
 */
package com.example.cloudcat.cloudcat.entity.punch;

import java.util.List;

public class GetQdRiQiResBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String qdtime;
        private boolean isfgqd;
        private int uid;

        public String getQdtime() {
            return qdtime;
        }

        public void setQdtime(String qdtime) {
            this.qdtime = qdtime;
        }

        public void setIsfgqd(boolean isfgqd) {
            this.isfgqd = isfgqd;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
