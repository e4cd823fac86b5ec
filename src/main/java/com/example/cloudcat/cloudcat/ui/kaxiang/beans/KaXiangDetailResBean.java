/*
 * Holds a response with a success flag and a list of entries, each with int ctype and pid and
 * string details, leixing, name and simg, through getters only.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.beans;

import java.util.List;

public class KaXiangDetailResBean {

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
         * Ctype is an int code; when unset it reads 0, which cannot be told apart from an explicit
         * 0.
         */
        private int ctype;
        private String details;
        private String leixing;
        private String name;
        private int pid;
        private String simg;

        public int getCtype() {
            return ctype;
        }

        public String getDetails() {
            return details;
        }

        public String getLeixing() {
            return leixing;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }

        public String getSimg() {
            return simg;
        }
    }
}
