/*
 * Holds a success flag, a message and a list of entries, each pairing name and val Strings with an
 * int able. No member has a setter, so nothing here can be changed after the response is filled.
 */
package com.example.cloudcat.cloudcat.entity.skin;

import java.util.List;

public class GetSkinAddressResBean {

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

        private int able;
        private String name;
        private String val;

        public int getAble() {
            return able;
        }

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }
    }
}
