/*
 * Holds one parsed response: a success flag, a message and a list of Data entries. Nothing in the
 * class writes these fields, so any value missing from the input keeps its Java default of false,
 * null or 0, and data can be null rather than empty.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.bean;

import java.util.List;

public class GetNewProMenuResBean {

    private boolean success;
    private String msg;
    private List<Data> data;

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Only check and showSplit have setters, so they are the only fields callers can change after
     * parsing. Each also has both a get and an is accessor that return the same field.
     */
    public static class Data {

        private boolean check;
        private String commimgs;
        private int ids;
        private String imgs;
        private int ptype;
        private int sfyrj;
        private boolean showSplit;
        private String tname;

        public boolean getCheck() {
            return check;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getCommimgs() {
            return commimgs;
        }

        public int getIds() {
            return ids;
        }

        public String getImgs() {
            return imgs;
        }

        public int getPtype() {
            return ptype;
        }

        public int getSfyrj() {
            return sfyrj;
        }

        public boolean getShowSplit() {
            return showSplit;
        }

        public boolean isShowSplit() {
            return showSplit;
        }

        public void setShowSplit(boolean showSplit) {
            this.showSplit = showSplit;
        }

        public String getTname() {
            return tname;
        }
    }
}
