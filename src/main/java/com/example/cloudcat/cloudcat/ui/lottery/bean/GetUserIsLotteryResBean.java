/*
 * Holds a response with a success flag, a message and one data object with buymiss, canbuy,
 * isexpress, jbdk, pid and promark. These are the same names and types as the list entries in
 * GgwDetailListResBean, minus pimages, pname and price.
 */
package com.example.cloudcat.cloudcat.ui.lottery.bean;

public class GetUserIsLotteryResBean {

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

        private int buymiss;
        private int canbuy;
        private int isexpress;
        private String jbdk;
        private int pid;
        private String promark;

        public int getBuymiss() {
            return buymiss;
        }

        public int getCanbuy() {
            return canbuy;
        }

        public int getIsexpress() {
            return isexpress;
        }

        public String getJbdk() {
            return jbdk;
        }

        public int getPid() {
            return pid;
        }

        public String getPromark() {
            return promark;
        }
    }
}
