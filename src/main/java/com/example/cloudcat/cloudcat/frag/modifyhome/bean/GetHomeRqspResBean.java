/*
 * Holds a result made of a success flag, a message and a list of entries whose fields are plain
 * stored values with getters and setters. HomeRqspRvAdapter reads pimages, pname, price and
 * oldprice from each entry; nothing in this class checks or derives any field, so ints and doubles
 * default to 0 and references to null until set.
 */
package com.example.cloudcat.cloudcat.frag.modifyhome.bean;

import java.util.List;

public class GetHomeRqspResBean {

    private boolean success;
    private String msg;
    /**
     * Null until setData runs; callers must handle both null and an empty list before binding
     * entries to the adapter.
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
     * One product entry; each getter returns its own field unchanged and each setter overwrites it
     * with no checks.
     */
    public static class DataBean {

        /**
         * pid is an int, so an unset value reads as 0 rather than null.
         */
        private int pid;
        /**
         * Passed unchanged to GlideUtils.loadPic as the row's image source.
         */
        private String pimages;
        /**
         * pname is shown on a single ellipsized line by HomeRqspRvAdapter.
         */
        private String pname;
        /**
         * price and oldprice are doubles; the adapter appends them to ¥ as Java's default text, so
         * 59 displays as ¥59.0.
         */
        private double price;
        private double oldprice;
        private String pdis;
        private String pdeta;
        private String hzpbzq;
        private String gglx;
        private String syfz;
        private String pssm;
        private String psfy;
        private String gmrs;
        private String xq;
        private int spfl;
        private String hzpjhl;
        private String fbtime;
        private int spsl;
        /**
         * jbdk and canbuy are Strings here, while HomePopResBean declares fields of the same names
         * as int, so values from the two beans can't be compared directly without conversion.
         */
        private String jbdk;
        /**
         * issc, promark, tjjb, isexpress and buymiss are ints, so an unset one reads as 0.
         */
        private int issc;
        private int promark;
        private int tjjb;
        private int isexpress;
        private int buymiss;
        private String pdetails;
        private String canbuy;
        /**
         * A list of strings that stays null until set; nothing here splits pdetails or any other
         * string to fill it.
         */
        private List<String> pdetainfo;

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

        /**
         * Returns the stored double as is; formatting to text happens in the adapter.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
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

        public int getSpfl() {
            return spfl;
        }

        public void setSpfl(int spfl) {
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

        public int getSpsl() {
            return spsl;
        }

        public void setSpsl(int spsl) {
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

        public int getPromark() {
            return promark;
        }

        public void setPromark(int promark) {
            this.promark = promark;
        }

        public int getTjjb() {
            return tjjb;
        }

        public void setTjjb(int tjjb) {
            this.tjjb = tjjb;
        }

        public int getIsexpress() {
            return isexpress;
        }

        public void setIsexpress(int isexpress) {
            this.isexpress = isexpress;
        }

        public int getBuymiss() {
            return buymiss;
        }

        public void setBuymiss(int buymiss) {
            this.buymiss = buymiss;
        }

        public String getPdetails() {
            return pdetails;
        }

        public void setPdetails(String pdetails) {
            this.pdetails = pdetails;
        }

        public String getCanbuy() {
            return canbuy;
        }

        public void setCanbuy(String canbuy) {
            this.canbuy = canbuy;
        }

        public List<String> getPdetainfo() {
            return pdetainfo;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show through
         * getPdetainfo.
         */
        public void setPdetainfo(List<String> pdetainfo) {
            this.pdetainfo = pdetainfo;
        }
    }
}
