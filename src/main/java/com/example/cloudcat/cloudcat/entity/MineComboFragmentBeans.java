/*
 * Holds a list result of package entries as an envelope with a success flag, a message and a list
 * of DataBean. Each entry carries an id, a name, total and remaining counts plus a separate
 * selectable quantity, images, a double price and a String nursingtime. Accessors only store and
 * return fields.
 */
package com.example.cloudcat.cloudcat.entity;

import java.util.List;

public class MineComboFragmentBeans {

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
        private int zongshuliang;
        private int shengyushuliang;
        /**
         * Stored on its own beside zongshuliang and shengyushuliang, and reads 0 until set.
         * Nothing here ties it to them or limits its range.
         */
        private int shuliang;//可选数量
        private String packageimgs;
        /**
         * A primitive double, so an unset price reads 0.0 rather than null, unlike the String
         * price in MineAccountComoBeans.
         */
        private double price;
        /**
         * A String here, so numeric use needs parsing; for example, Integer.parseInt("60") gives
         * 60.
         */
        private String nursingtime;

        public int getShuliang() {
            return shuliang;
        }

        public void setShuliang(int shuliang) {
            this.shuliang = shuliang;
        }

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getNursingtime() {
            return nursingtime;
        }

        public void setNursingtime(String nursingtime) {
            this.nursingtime = nursingtime;
        }
    }
}
