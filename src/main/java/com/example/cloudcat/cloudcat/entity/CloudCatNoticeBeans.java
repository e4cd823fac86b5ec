/*
 * Response holder for a success flag and a list of DataBean entries, each with gid, title, fbtime
 * and neirong.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class CloudCatNoticeBeans implements Serializable {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * gid is a String, so ids compare with equals, not ==; fbtime is likewise an unparsed
         * string.
         */
        private String gid;
        private String title;
        private String fbtime;
        private String neirong;

        public String getGid() {
            return gid;
        }

        public String getTitle() {
            return title;
        }

        public String getFbtime() {
            return fbtime;
        }

        public String getNeirong() {
            return neirong;
        }
    }
}
