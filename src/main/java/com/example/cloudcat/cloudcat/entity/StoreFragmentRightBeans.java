/*
 * Models a JSON reply of product entries for Gson: a success flag, a message and a list of
 * DataBean items, each a flat record of product text, prices, int markers and one list of strings.
 * Gson fills the private fields by name through reflection, and the getters and setters only read
 * and replace them. A key missing from the reply leaves its field at the Java default, so 0 for
 * the int markers and null for text and lists.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so Gson uses the implicit no-argument one. Every field keeps its
 * default until parsing or a setter changes it.
 */
public class StoreFragmentRightBeans implements Serializable {

    private boolean success;
    private String msg;
    /**
     * The element type comes from this generic declaration. The field is null, not an empty list,
     * when the key is absent or set to JSON null.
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

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Like the outer class, this nested type implements Serializable, so a response that holds a
     * non-empty data list can be serialized.
     */
    public static class DataBean implements Serializable {

        private int pid;
        private String pimages;
        private String pname;
        /**
         * The price is text and oldprice a double, so any price comparison has to parse price
         * first. A JSON number under price is still read, as its text.
         */
        private String price;
        private double oldprice;
        private String pdis;
        private String pdeta;
        private String hzpbzq;
        private String xq;
        private String spfl;
        private String gglx;
        private String syfz;
        private String hzpjhl;
        private String fbtime;
        private String spsl;
        private String jbdk;
        private String pssm;
        private String psfy;
        private String gmrs;
        /**
         * issc, tjjb, isexpress, canbuy and buymiss are read as ints. An absent key gives 0, and a
         * value Gson cannot read as an int, such as true or 1.5, fails the parse.
         */
        private int issc;
        private String promark;
        private int tjjb;
        private int isexpress;
        private int canbuy;

        public int getCanbuy() {
            return canbuy;
        }

        public void setCanbuy(int canbuy) {
            this.canbuy = canbuy;
        }

        /**
         * Reads buymiss, which is declared below these accessors. Methods may use a field declared
         * later, and Gson finds it regardless of its position.
         */
        public int getBuymiss() {
            return buymiss;
        }

        public void setBuymiss(int buymiss) {
            this.buymiss = buymiss;
        }

        private int buymiss;

        /**
         * Sits beside the String pdeta. The class never fills one from the other, so both come
         * from the reply and can be present or absent independently.
         */
        private List<String> pdetainfo;

        public int getIsexpress() {
            return isexpress;
        }

        public void setIsexpress(int isexpress) {
            this.isexpress = isexpress;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getPimages() {
            return pimages;
        }

        public void setPimages(String pimages) {
            this.pimages = pimages;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getOldprice() {
            return oldprice;
        }

        public void setOldprice(double oldprice) {
            this.oldprice = oldprice;
        }

        public String getPdis() {
            return pdis;
        }

        public void setPdis(String pdis) {
            this.pdis = pdis;
        }

        public String getPdeta() {
            return pdeta;
        }

        public void setPdeta(String pdeta) {
            this.pdeta = pdeta;
        }

        public String getHzpbzq() {
            return hzpbzq;
        }

        public void setHzpbzq(String hzpbzq) {
            this.hzpbzq = hzpbzq;
        }

        public String getXq() {
            return xq;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }

        public String getSpfl() {
            return spfl;
        }

        public void setSpfl(String spfl) {
            this.spfl = spfl;
        }

        public String getGglx() {
            return gglx;
        }

        public void setGglx(String gglx) {
            this.gglx = gglx;
        }

        public String getSyfz() {
            return syfz;
        }

        public void setSyfz(String syfz) {
            this.syfz = syfz;
        }

        public String getHzpjhl() {
            return hzpjhl;
        }

        public void setHzpjhl(String hzpjhl) {
            this.hzpjhl = hzpjhl;
        }

        public String getFbtime() {
            return fbtime;
        }

        public void setFbtime(String fbtime) {
            this.fbtime = fbtime;
        }

        public String getSpsl() {
            return spsl;
        }

        public void setSpsl(String spsl) {
            this.spsl = spsl;
        }

        public String getJbdk() {
            return jbdk;
        }

        public void setJbdk(String jbdk) {
            this.jbdk = jbdk;
        }

        public String getPssm() {
            return pssm;
        }

        public void setPssm(String pssm) {
            this.pssm = pssm;
        }

        public String getPsfy() {
            return psfy;
        }

        public void setPsfy(String psfy) {
            this.psfy = psfy;
        }

        public String getGmrs() {
            return gmrs;
        }

        public void setGmrs(String gmrs) {
            this.gmrs = gmrs;
        }

        public int getIssc() {
            return issc;
        }

        public void setIssc(int issc) {
            this.issc = issc;
        }

        public String getPromark() {
            return promark;
        }

        public void setPromark(String promark) {
            this.promark = promark;
        }

        public int getTjjb() {
            return tjjb;
        }

        public void setTjjb(int tjjb) {
            this.tjjb = tjjb;
        }

        /**
         * Returns the stored list itself, and null when the key was absent.
         */
        public List<String> getPdetainfo() {
            return pdetainfo;
        }

        public void setPdetainfo(List<String> pdetainfo) {
            this.pdetainfo = pdetainfo;
        }
    }
}
