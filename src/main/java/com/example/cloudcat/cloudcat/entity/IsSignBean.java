/*
 * Holds a clock-in status result. An envelope with a success flag and a message holds a single
 * DataBean, not a list, with the status code, the punch times and addresses, and the luji and
 * lujifanwei ints. Getters and setters only store and return fields, with no checks.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

/**
 * @类的介绍:是否上班打卡1开卡 0没有开卡
 */
public class IsSignBean implements Serializable {

    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Unset reads 0, the same as the not-clocked-in value named in the class comment, so a
         * missing status can't be told from a real 0.
         */
        private int isdakai;   //打卡状态
        /**
         * Times and addresses are Strings kept as given, with no parsing or format check.
         */
        private String sbpunchcardtime;  //上班打卡时间
        private String xbpunchcardtime;   //下班打卡时间
        private String sbpunchcardaddress; //上班打卡地址
        private String xbpunchcardaddress;  //下班打卡地址
        /**
         * Unset reads 0, which is neither of the two listed values.
         */
        private int luji;  //  1 线上 2  线下
        /**
         * No meaning or unit is stated for this int, and it reads 0 until set.
         */
        private int lujifanwei;

        public int getLuji() {
            return luji;
        }

        public void setLuji(int luji) {
            this.luji = luji;
        }

        public int getLujifanwei() {
            return lujifanwei;
        }

        public void setLujifanwei(int lujifanwei) {
            this.lujifanwei = lujifanwei;
        }

        public int getIsdakai() {
            return isdakai;
        }

        public void setIsdakai(int isdakai) {
            this.isdakai = isdakai;
        }

        public String getSbpunchcardtime() {
            return sbpunchcardtime;
        }

        public void setSbpunchcardtime(String sbpunchcardtime) {
            this.sbpunchcardtime = sbpunchcardtime;
        }

        public String getXbpunchcardtime() {
            return xbpunchcardtime;
        }

        public void setXbpunchcardtime(String xbpunchcardtime) {
            this.xbpunchcardtime = xbpunchcardtime;
        }

        public String getSbpunchcardaddress() {
            return sbpunchcardaddress;
        }

        public void setSbpunchcardaddress(String sbpunchcardaddress) {
            this.sbpunchcardaddress = sbpunchcardaddress;
        }

        public String getXbpunchcardaddress() {
            return xbpunchcardaddress;
        }

        public void setXbpunchcardaddress(String xbpunchcardaddress) {
            this.xbpunchcardaddress = xbpunchcardaddress;
        }
    }
}
