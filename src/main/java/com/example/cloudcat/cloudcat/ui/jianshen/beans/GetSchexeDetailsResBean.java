/*
 * Holds a response with a success flag, a message and one data object that carries attendcount,
 * details, imgs, iscomplete, isstart, startrate and title, through getters only.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.beans;

public class GetSchexeDetailsResBean {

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

        private int attendcount;
        private String details;
        private String imgs;
        /**
         * Iscomplete and isstart are int values, not booleans; when unset they read 0.
         */
        private int iscomplete;
        private int isstart;
        /**
         * Startrate is kept as text, so any arithmetic on it needs parsing first.
         */
        private String startrate;
        private String title;

        public int getAttendcount() {
            return attendcount;
        }

        public String getDetails() {
            return details;
        }

        public String getImgs() {
            return imgs;
        }

        public int getIscomplete() {
            return iscomplete;
        }

        public int getIsstart() {
            return isstart;
        }

        public String getStartrate() {
            return startrate;
        }

        public String getTitle() {
            return title;
        }
    }
}
