/*
 * Holds a list result of package entries as an envelope with a success flag, a message and a list
 * of DataBean. Each entry holds an id, a name, total and remaining counts, images, a String price,
 * an int nursingtime, tjtime and two double amounts. Nothing is computed; each getter returns what
 * its setter stored. MineComboFragmentBeans has similarly named fields with different types, so
 * values can't be moved between the two without conversion.
 */
package com.example.cloudcat.cloudcat.entity;

import java.util.List;

public class MineAccountComoBeans {

    private boolean success;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int tcid;
        private String tcmc;
        /**
         * Total and remaining counts are independent ints that both read 0 until set. Nothing
         * keeps shengyushuliang at or below zongshuliang.
         */
        private int zongshuliang;
        private int shengyushuliang;
        private String packageimgs;
        /**
         * price is a String here, while tcjiage and zongtcjiage are doubles, so combining them
         * needs Double.parseDouble first.
         */
        private String price;
        /**
         * An int here, whereas MineComboFragmentBeans keeps nursingtime as a String.
         */
        private int nursingtime;
        private String tjtime;
        /**
         * Doubles carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004. Sums of
         * these amounts may need rounding before display.
         */
        private double tcjiage;
        private double zongtcjiage;

        public int getTcid() {
            return tcid;
        }

        public void setTcid(int tcid) {
            this.tcid = tcid;
        }

        public String getTcmc() {
            return tcmc;
        }

        public void setTcmc(String tcmc) {
            this.tcmc = tcmc;
        }

        public int getZongshuliang() {
            return zongshuliang;
        }

        public void setZongshuliang(int zongshuliang) {
            this.zongshuliang = zongshuliang;
        }

        public int getShengyushuliang() {
            return shengyushuliang;
        }

        public void setShengyushuliang(int shengyushuliang) {
            this.shengyushuliang = shengyushuliang;
        }

        public String getPackageimgs() {
            return packageimgs;
        }

        public void setPackageimgs(String packageimgs) {
            this.packageimgs = packageimgs;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNursingtime() {
            return nursingtime;
        }

        public void setNursingtime(int nursingtime) {
            this.nursingtime = nursingtime;
        }

        public String getTjtime() {
            return tjtime;
        }

        public void setTjtime(String tjtime) {
            this.tjtime = tjtime;
        }

        public double getTcjiage() {
            return tcjiage;
        }

        public void setTcjiage(double tcjiage) {
            this.tcjiage = tcjiage;
        }

        public double getZongtcjiage() {
            return zongtcjiage;
        }

        public void setZongtcjiage(double zongtcjiage) {
            this.zongtcjiage = zongtcjiage;
        }
    }
}
