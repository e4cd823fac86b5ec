package com.example.cloudcat.cloudcat.ui.guanggaowei.bean;

/**
 * Holds a parsed response with a success flag, a message and a single DataBean rather than a list.
 * data is null when absent, so callers must check it before reading.
 */
public class GuangGaoweiResBean {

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

    /**
     * h5url and actmimg are Strings, and pid, ptype, canbuy, buymiss and isexpress are ints rather
     * than booleans. All of them are read-only after parsing.
     */
    public static class DataBean {

        private String actmimg;
        private int buymiss;
        private int canbuy;
        private String h5url;
        private int isexpress;
        private String jbdk;
        private int pid;
        private String promark;
        private int ptype;

        public String getActmimg() {
            return actmimg;
        }

        public int getBuymiss() {
            return buymiss;
        }

        public int getCanbuy() {
            return canbuy;
        }

        public String getH5url() {
            return h5url;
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

        public int getPtype() {
            return ptype;
        }
    }
}
