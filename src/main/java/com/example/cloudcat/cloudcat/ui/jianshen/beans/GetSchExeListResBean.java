/*
 * Holds a response with a success flag, a message and a list of entries that each carry an int ids
 * and an imgs string; all fields are read through getters only.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.beans;

import java.util.List;

public class GetSchExeListResBean {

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

        private int ids;
        private String imgs;

        public int getIds() {
            return ids;
        }

        public String getImgs() {
            return imgs;
        }
    }
}
