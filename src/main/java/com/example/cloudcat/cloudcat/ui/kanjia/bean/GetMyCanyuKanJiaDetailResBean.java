/*
 * Holds a response made of a success flag, a message and a list of DataBean entries. Each DataBean
 * carries product and price fields plus a nested list of KjtlistBean entries. Every class here is
 * plain fields with matching getters and setters and no other logic, so nothing is checked or
 * converted on the way in or out.
 */
package com.example.cloudcat.cloudcat.ui.kanjia.bean;

import java.util.List;

public class GetMyCanyuKanJiaDetailResBean {


    /**
     * success : true
     * msg : 成功
     */

    private boolean success;
    private String msg;
    /**
     * Stays null until setData is called. getData returns the stored list itself, so changes made
     * through it show in this object.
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
     * The value fields mix types: shengyuprice and oldprice are double, kjprice is a String and
     * remainseconds is an int. Callers must convert kjprice before using it in arithmetic.
     */
    public static class DataBean {
        /**
         * GetKanjiaproids : 85
         * shengyuprice : 530.0
         * oldprice : 800.0
         * proid : 95
         * kjpname : 测试砍价一
         * sfkygm : 0
         * kjprice : 800
         * remainseconds : 44371
         */

        private int ids;
        /**
         * The field name begins with a capital letter, which gives its accessors the names
         * getGetKanjiaproids and setGetKanjiaproids.
         */
        private int GetKanjiaproids;
        private int tuanzhanguserid;
        private String tuzhangname;
        private double shengyuprice;
        private double oldprice;
        private int proid;
        private String telphone;
        private String pimages;
        private String kjpname;
        /**
         * Held as an int rather than a boolean, so any integer value is accepted as given.
         */
        private int sfkygm;
        /**
         * These four fields repeat the names of the four fields in KjtlistBean. Each entry
         * therefore has one top-level set of them in addition to those inside kjtlist.
         */
        private String kjuname;
        private String kjpimages;
        private String kjtelphone;
        /**
         * A String even though the example above shows a bare number. Reading it as a number needs
         * an explicit parse, which fails on an empty or non-numeric value.
         */
        private String kjprice;
        private int remainseconds;
        private String pdetails;
        /**
         * Null until setKjtlist is called. The getter returns the stored list itself rather than a
         * copy.
         */
        private List<KjtlistBean> kjtlist;

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }

        public int getGetKanjiaproids() {
            return GetKanjiaproids;
        }

        public void setGetKanjiaproids(int GetKanjiaproids) {
            this.GetKanjiaproids = GetKanjiaproids;
        }

        public int getTuanzhanguserid() {
            return tuanzhanguserid;
        }

        public void setTuanzhanguserid(int tuanzhanguserid) {
            this.tuanzhanguserid = tuanzhanguserid;
        }

        public String getTuzhangname() {
            return tuzhangname;
        }

        public void setTuzhangname(String tuzhangname) {
            this.tuzhangname = tuzhangname;
        }

        public double getShengyuprice() {
            return shengyuprice;
        }

        public void setShengyuprice(double shengyuprice) {
            this.shengyuprice = shengyuprice;
        }

        public double getOldprice() {
            return oldprice;
        }

        public void setOldprice(double oldprice) {
            this.oldprice = oldprice;
        }

        public int getProid() {
            return proid;
        }

        public void setProid(int proid) {
            this.proid = proid;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getPimages() {
            return pimages;
        }

        public void setPimages(String pimages) {
            this.pimages = pimages;
        }

        public String getKjpname() {
            return kjpname;
        }

        public void setKjpname(String kjpname) {
            this.kjpname = kjpname;
        }

        public int getSfkygm() {
            return sfkygm;
        }

        public void setSfkygm(int sfkygm) {
            this.sfkygm = sfkygm;
        }

        public String getKjuname() {
            return kjuname;
        }

        public void setKjuname(String kjuname) {
            this.kjuname = kjuname;
        }

        public String getKjpimages() {
            return kjpimages;
        }

        public void setKjpimages(String kjpimages) {
            this.kjpimages = kjpimages;
        }

        public String getKjtelphone() {
            return kjtelphone;
        }

        public void setKjtelphone(String kjtelphone) {
            this.kjtelphone = kjtelphone;
        }

        public String getKjprice() {
            return kjprice;
        }

        public void setKjprice(String kjprice) {
            this.kjprice = kjprice;
        }

        public int getRemainseconds() {
            return remainseconds;
        }

        public void setRemainseconds(int remainseconds) {
            this.remainseconds = remainseconds;
        }

        public String getPdetails() {
            return pdetails;
        }

        public void setPdetails(String pdetails) {
            this.pdetails = pdetails;
        }

        public List<KjtlistBean> getKjtlist() {
            return kjtlist;
        }

        public void setKjtlist(List<KjtlistBean> kjtlist) {
            this.kjtlist = kjtlist;
        }

        /**
         * Entry type for kjtlist, with four String fields whose names match four fields on
         * DataBean.
         */
        public static class KjtlistBean {
            /**
             * kjprice : 50
             */

            private String kjuname;
            private String kjpimages;
            private String kjtelphone;
            private String kjprice;

            public String getKjuname() {
                return kjuname;
            }

            public void setKjuname(String kjuname) {
                this.kjuname = kjuname;
            }

            public String getKjpimages() {
                return kjpimages;
            }

            public void setKjpimages(String kjpimages) {
                this.kjpimages = kjpimages;
            }

            public String getKjtelphone() {
                return kjtelphone;
            }

            public void setKjtelphone(String kjtelphone) {
                this.kjtelphone = kjtelphone;
            }

            /**
             * Returns the stored text unchanged, so with the example value above it gives the
             * String "50", not a number.
             */
            public String getKjprice() {
                return kjprice;
            }

            public void setKjprice(String kjprice) {
                this.kjprice = kjprice;
            }
        }
    }
}
