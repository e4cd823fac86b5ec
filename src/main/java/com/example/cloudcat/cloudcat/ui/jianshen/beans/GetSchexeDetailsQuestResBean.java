/*
 * Holds a response whose data carries imgs, a shareUrl, a title and a list of question entries.
 * Each entry has dsc, freq and title text, int ids and selected, and a show flag. Show is the only
 * field with a setter, so it alone can be changed through Java code after the object exists; every
 * other field keeps its default unless it is filled reflectively.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.beans;

import java.util.List;

public class GetSchexeDetailsQuestResBean {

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

        private String imgs;
        private List<QuestListBean> questList;
        private String shareUrl;
        private String title;

        public String getImgs() {
            return imgs;
        }

        public List<QuestListBean> getQuestList() {
            return questList;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTitle() {
            return title;
        }

        public static class QuestListBean {

            private String dsc;
            private String freq;
            private int ids;
            private int selected;
            private String title;
            /**
             * Reads false until setShow is called or a value is mapped in; it is the one field
             * meant to change per entry.
             */
            private boolean show;

            public String getDsc() {
                return dsc;
            }

            public String getFreq() {
                return freq;
            }

            public int getIds() {
                return ids;
            }

            public int getSelected() {
                return selected;
            }

            public String getTitle() {
                return title;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }
    }
}
