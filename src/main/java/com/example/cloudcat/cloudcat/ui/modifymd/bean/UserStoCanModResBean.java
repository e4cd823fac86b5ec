/*
 * Read-only reply: a success flag and nested data with one canmodify flag; getData() returns null
 * when data was never filled.
 */
package com.example.cloudcat.cloudcat.ui.modifymd.bean;

public class UserStoCanModResBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean canmodify;

        public boolean isCanmodify() {
            return canmodify;
        }
    }
}
