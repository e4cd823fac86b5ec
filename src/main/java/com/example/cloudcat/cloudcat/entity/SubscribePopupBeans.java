/*
 * Holds a success flag, a message and a list of days. Each day has two date strings, a week label
 * and a nested list of time slots, and each slot holds a time string and an isyuyue value.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class SubscribePopupBeans implements Serializable {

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

        private String date;
        private String dateall;
        private List<DtimeListBean> dtimeList;
        private String week;

        public String getDate() {
            return date;
        }

        public String getDateall() {
            return dateall;
        }

        public List<DtimeListBean> getDtimeList() {
            return dtimeList;
        }

        public String getWeek() {
            return week;
        }

        public static class DtimeListBean {

            /**
             * This is a boxed Integer rather than an int, so it reads null when unset. A caller
             * comparing it must check for null before unboxing, or it gets a NullPointerException.
             */
            private Integer isyuyue;
            private String time;

            public Integer getIsyuyue() {
                return isyuyue;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
