/*
 * Holds a list of booking time slots, each with a type code, a time-range string, a user id and a
 * date string. It has the same fields as the time-slot bean next to it, but neither class here
 * implements Serializable or overrides toString. So Java serialization of it fails, and printing
 * shows only the default Object form.
 */
package com.example.cloudcat.cloudcat.entity;

import java.util.List;

public class PopupAddTimeBeans {

    private List<TimesBean> times;

    public List<TimesBean> getTimes() {
        return times;
    }

    public void setTimes(List<TimesBean> times) {
        this.times = times;
    }

    public static class TimesBean {
        /**
         * yytype : 1
         * yytime : 09:00-10:00
         * userid : 1
         * yydate : 2017-01-01
         */

        private int yytype;
        private String yytime;
        private int userid;
        /**
         * The date and the time range are separate strings, and nothing here combines them or
         * checks that they fit together.
         */
        private String yydate;


        public int getYytype() {
            return yytype;
        }

        public void setYytype(int yytype) {
            this.yytype = yytype;
        }

        public String getYytime() {
            return yytime;
        }

        public void setYytime(String yytime) {
            this.yytime = yytime;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getYydate() {
            return yydate;
        }

        public void setYydate(String yydate) {
            this.yydate = yydate;
        }
    }

}
