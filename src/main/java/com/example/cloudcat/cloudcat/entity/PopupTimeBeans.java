/*
 * Holds a list of booking time slots and, unlike its sibling bean, can be Java-serialized and
 * printed. The outer toString appends the list, and the list's own toString calls
 * TimesBean.toString on each element, so one call renders every slot. Both classes lack a declared
 * serialVersionUID, so field changes alter the JVM-derived one and break reading older serialized
 * forms.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class PopupTimeBeans implements Serializable {


    @Override
    public String toString() {
        // String concatenation turns a null list into "times=null" and an empty one into
        // "times=[]", so no null check is needed here.
        return "PopupTimeBeans{" +
                "times=" + times +
                '}';
    }

    /**
     * times : [{"yytype":1,"yytime":"08:00-09:00","yydate":"2017-01-01","userid":1}]
     */

    private List<TimesBean> times;

    public List<TimesBean> getTimes() {
        return times;
    }

    public void setTimes(List<TimesBean> times) {
        this.times = times;
    }

    public static class TimesBean implements Serializable {
        /**
         * yytype : 1
         * yytime : 08:00-09:00
         * yydate : 2017-01-01
         * userid : 1
         */

        private int yytype;
        private String yytime;
        private int userid;
        private String yydate;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and int fields are not. A slot with
            // yytype 1, yytime "08:00-09:00", userid 1 and no date prints as TimesBean{yytype=1,
            // yytime='08:00-09:00', userid=1, yydate='null'}.
            return "TimesBean{" +
                    "yytype=" + yytype +
                    ", yytime='" + yytime + '\'' +
                    ", userid=" + userid +
                    ", yydate='" + yydate + '\'' +
                    '}';
        }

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
