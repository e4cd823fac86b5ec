/*
 * Read-only reply with a success flag, a message and a nested data object of three strings,
 * saddress, storeid and storename; nothing here sets them, so they stay null or false unless
 * filled through reflection.
 */
package com.example.cloudcat.cloudcat.ui.modifymd.bean;

public class UserStoModResBean {

    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String saddress;
        private String storeid;
        private String storename;

        public String getSaddress() {
            return saddress;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getStorename() {
            return storename;
        }
    }
}
