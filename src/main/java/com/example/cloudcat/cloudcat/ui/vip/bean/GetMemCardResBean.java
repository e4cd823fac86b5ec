/*
 * Models a response that holds a success flag, a message and a list of DataBean entries, each
 * describing one card offering. It contains only fields, getters and setters, and each field keeps
 * its Java default (false, 0, 0.0 or null) until set. BuyVipActivity scans the list and routes
 * each entry by its ids value: 1 fills the blue-card views, 2 fills the gold-card views, and any
 * other value is ignored.
 */
package com.example.cloudcat.cloudcat.ui.vip.bean;

import java.util.List;

public class GetMemCardResBean {

    private boolean success;
    private String msg;
    /**
     * BuyVipActivity calls size() on this list without a null check, so the list must be present
     * by the time the bean reaches bindView.
     */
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

    /**
     * One card offering. BuyVipActivity reads only some of these fields. The comments below
     * describe how it uses them.
     */
    public static class DataBean {

        /**
         * Shown in BuyVipActivity as the tips text for whichever card is selected.
         */
        private String memads;
        private double sjprice;
        private int str;
        /**
         * Shown with a ¥ prefix in the struck-through old-price view. The double is printed as-is,
         * so 99.0 appears as ¥99.0.
         */
        private double hdjg;
        private double zjz;
        private int viprate;
        private String vipdt;
        /**
         * Copied into the order request when this entry matches the checked card.
         */
        private int pid;
        /**
         * Picks the card slot. BuyVipActivity treats 1 as blue and 2 as gold, and handles no other
         * values.
         */
        private int ids;
        /**
         * Joined with memday into the card title as pname·memday天, so a memday of "365" ends the
         * title with ·365天.
         */
        private String pname;
        private String memday;
        private String dsc;
        private String dsc1;
        /**
         * Used both as the displayed current price and as the order's total price, so the amount
         * shown is the amount ordered.
         */
        private double sfjg;
        /**
         * Loaded through GlideUtils into the privilege image while this entry's card is selected.
         */
        private String bgimg;
        private String cardimg;
        private String tequan1;
        private String tequan2;
        private String tequan3;
        private String upgradestr;
        private String upgradebtn;

        public String getUpgradebtn() {
            return upgradebtn;
        }

        public void setUpgradebtn(String upgradebtn) {
            this.upgradebtn = upgradebtn;
        }

        public String getUpgradestr() {
            return upgradestr;
        }

        public void setUpgradestr(String upgradestr) {
            this.upgradestr = upgradestr;
        }

        public double getSjprice() {
            return sjprice;
        }

        public void setSjprice(double sjprice) {
            this.sjprice = sjprice;
        }

        public String getMemads() {
            return memads;
        }

        public void setMemads(String memads) {
            this.memads = memads;
        }

        public int getStr() {
            return str;
        }

        public void setStr(int str) {
            this.str = str;
        }

        public int getViprate() {
            return viprate;
        }

        public void setViprate(int viprate) {
            this.viprate = viprate;
        }

        public String getVipdt() {
            return vipdt;
        }

        public void setVipdt(String vipdt) {
            this.vipdt = vipdt;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getMemday() {
            return memday;
        }

        public void setMemday(String memday) {
            this.memday = memday;
        }

        public String getDsc() {
            return dsc;
        }

        public void setDsc(String dsc) {
            this.dsc = dsc;
        }

        public double getHdjg() {
            return hdjg;
        }

        public void setHdjg(double hdjg) {
            this.hdjg = hdjg;
        }

        public double getZjz() {
            return zjz;
        }

        public void setZjz(double zjz) {
            this.zjz = zjz;
        }

        public String getDsc1() {
            return dsc1;
        }

        public void setDsc1(String dsc1) {
            this.dsc1 = dsc1;
        }

        public double getSfjg() {
            return sfjg;
        }

        public void setSfjg(double sfjg) {
            this.sfjg = sfjg;
        }

        public String getCardimg() {
            return cardimg;
        }

        public void setCardimg(String cardimg) {
            this.cardimg = cardimg;
        }

        public String getBgimg() {
            return bgimg;
        }

        public void setBgimg(String bgimg) {
            this.bgimg = bgimg;
        }

        public String getTequan1() {
            return tequan1;
        }

        public void setTequan1(String tequan1) {
            this.tequan1 = tequan1;
        }

        public String getTequan2() {
            return tequan2;
        }

        public void setTequan2(String tequan2) {
            this.tequan2 = tequan2;
        }

        public String getTequan3() {
            return tequan3;
        }

        public void setTequan3(String tequan3) {
            this.tequan3 = tequan3;
        }
    }
}
