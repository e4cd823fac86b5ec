/*
 * Wraps a response made of a success flag, a message and a list of user records. Each record holds
 * identity, contact, store and image strings plus three int fields: islhb, usertype and viprate.
 * Every member is a getter, so callers can read the values but never change them.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class RegistEntity implements Serializable {

    private boolean success;
    private String msg;
    /**
     * The list is null until filled, so a caller must check it before reading an element; an empty
     * list means no record came back.
     */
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

        private int islhb;
        private String mdid;
        private String password;
        private String saddress;
        private String storename;
        private String telphone;
        private String uimage;
        private String uname;
        private String unionid;
        private String userid;
        private int usertype;
        /**
         * The three int fields read 0 when unset, so a 0 cannot be told apart from an absent
         * value.
         */
        private int viprate;

        public int getIslhb() {
            return islhb;
        }

        public String getMdid() {
            return mdid;
        }

        public String getPassword() {
            return password;
        }

        public String getSaddress() {
            return saddress;
        }

        public String getStorename() {
            return storename;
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

        public String getUnionid() {
            return unionid;
        }

        public String getUserid() {
            return userid;
        }

        public int getUsertype() {
            return usertype;
        }

        public int getViprate() {
            return viprate;
        }
    }
}
