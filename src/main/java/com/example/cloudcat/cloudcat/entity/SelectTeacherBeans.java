/*
 * Holds a success flag, a message and a list of person records whose fields are all Strings, fwcs
 * and usertype included. Numeric-looking values therefore arrive as text, and the caller must
 * parse them.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class SelectTeacherBeans implements Serializable {

    private boolean success;
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String fwcs;
        private String telphone;
        private String uimage;
        private String uname;
        private String userid;
        /**
         * usertype is a String here, unlike the int usertype in RegistEntity, and usertypestr is
         * carried beside it as a separate text value.
         */
        private String usertype;
        private String usertypestr;

        public String getFwcs() {
            return fwcs;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getUimage() {
            return uimage;
        }

        public String getUname() {
            return uname;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsertype() {
            return usertype;
        }

        public String getUsertypestr() {
            return usertypestr;
        }
    }
}
