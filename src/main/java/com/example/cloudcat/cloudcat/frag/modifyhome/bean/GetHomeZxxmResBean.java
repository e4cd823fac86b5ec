/*
 * Holds a result made of a success flag, a message and a list of entries with many stored fields.
 * HomeZxxmRvAdapter reads pname, packageimgs, price and originalprice from each entry. Several
 * facts are held twice, as a number and a string (price and pricestr, originalprice and
 * originalpricestr, packtype and packtypestr) or as a string and a list of strings (six info lists
 * beside strings of the same stem); the class never keeps such pairs in step, so whichever side a
 * setter writes is the only side that changes.
 */
package com.example.cloudcat.cloudcat.frag.modifyhome.bean;

import java.util.List;

public class GetHomeZxxmResBean {

    private boolean success;
    private String msg;
    /**
     * Null until setData runs; readers must handle null as well as an empty list.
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
     * One project entry; accessors are plain, with no checks, parsing or derived values.
     */
    public static class DataBean {

        /**
         * pname is shown in up to two ellipsized lines by HomeZxxmRvAdapter.
         */
        private String pname;
        /**
         * adsimg is a separate image string from packageimgs; the adapter loads only packageimgs,
         * so changing adsimg leaves the row's picture as it was.
         */
        private String adsimg;
        /**
         * Passed unchanged to GlideUtils.loadPic as the row's image source.
         */
        private String packageimgs;
        /**
         * The adapter shows this double, not pricestr, so a value of 128 appears as ¥128.0
         * whatever pricestr holds.
         */
        private double price;
        /**
         * Independent of price: setting one does not update the other.
         */
        private String pricestr;
        /**
         * Shown struck through by the adapter as ¥ plus Java's default double text, for example
         * ¥198.0 for 198.
         */
        private double originalprice;
        /**
         * Like pricestr, kept apart from its double and never read by the adapter.
         */
        private String originalpricestr;
        /**
         * packtype and packtypestr are an int and a string set independently; no mapping between
         * them exists in this class.
         */
        private int packtype;
        private String packtypestr;
        private int yid;
        private String projectIntro;
        /**
         * functionaldes, crowusers, considerations, servicesteps, projectproduct and nursingchar
         * each have a List<String> with the same stem plus info; nothing here splits a string into
         * its list, so each side must be filled on its own.
         */
        private String functionaldes;
        private String crowusers;
        private String considerations;
        private String servicesteps;
        private String projectproduct;
        private String nursingchar;
        private String nursingtime;
        /**
         * tags is a single string, separate from jiaobiaolist; neither is derived from the other.
         */
        private String tags;
        /**
         * projecttype, activitytype, fwcount, sfgm, packageremark, parid and paygold are ints, so
         * an unset one reads as 0 rather than null.
         */
        private int projecttype;
        private int activitytype;
        private int fwcount;
        private String pdetails;
        private int sfgm;
        private String fbtime;
        private String selfsupportstr;
        /**
         * isdiscount is a String rather than a boolean; this class gives it no true or false
         * meaning.
         */
        private String isdiscount;
        private int packageremark;
        private int parid;
        private int paygold;
        /**
         * reservationcount is a String rather than a number, so any arithmetic on it needs parsing
         * first.
         */
        private String reservationcount;
        private String shareurl;
        /**
         * The seven list fields from here on stay null until set, so readers must check for null
         * before iterating.
         */
        private List<String> functionaldesinfo;
        private List<String> crowusersinfo;
        private List<String> considerationsinfo;
        private List<String> servicestepsinfo;
        private List<String> projectproductinfo;
        private List<String> nursingcharinfo;
        private List<String> jiaobiaolist;

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getAdsimg() {
            return adsimg;
        }

        public void setAdsimg(String adsimg) {
            this.adsimg = adsimg;
        }

        /**
         * Returns the raw stored string; no URL building happens here.
         */
        public String getPackageimgs() {
            return packageimgs;
        }

        public void setPackageimgs(String packageimgs) {
            this.packageimgs = packageimgs;
        }

        /**
         * Returns the double exactly as stored, with no rounding.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Returns the stored string only; it is not formatted from price.
         */
        public String getPricestr() {
            return pricestr;
        }

        public void setPricestr(String pricestr) {
            this.pricestr = pricestr;
        }

        public double getOriginalprice() {
            return originalprice;
        }

        public void setOriginalprice(double originalprice) {
            this.originalprice = originalprice;
        }

        public String getOriginalpricestr() {
            return originalpricestr;
        }

        public void setOriginalpricestr(String originalpricestr) {
            this.originalpricestr = originalpricestr;
        }

        public int getPacktype() {
            return packtype;
        }

        public void setPacktype(int packtype) {
            this.packtype = packtype;
        }

        public String getPacktypestr() {
            return packtypestr;
        }

        public void setPacktypestr(String packtypestr) {
            this.packtypestr = packtypestr;
        }

        public int getYid() {
            return yid;
        }

        public void setYid(int yid) {
            this.yid = yid;
        }

        public String getProjectIntro() {
            return projectIntro;
        }

        public void setProjectIntro(String projectIntro) {
            this.projectIntro = projectIntro;
        }

        public String getFunctionaldes() {
            return functionaldes;
        }

        public void setFunctionaldes(String functionaldes) {
            this.functionaldes = functionaldes;
        }

        public String getCrowusers() {
            return crowusers;
        }

        public void setCrowusers(String crowusers) {
            this.crowusers = crowusers;
        }

        public String getConsiderations() {
            return considerations;
        }

        public void setConsiderations(String considerations) {
            this.considerations = considerations;
        }

        public String getServicesteps() {
            return servicesteps;
        }

        public void setServicesteps(String servicesteps) {
            this.servicesteps = servicesteps;
        }

        public String getProjectproduct() {
            return projectproduct;
        }

        public void setProjectproduct(String projectproduct) {
            this.projectproduct = projectproduct;
        }

        public String getNursingchar() {
            return nursingchar;
        }

        public void setNursingchar(String nursingchar) {
            this.nursingchar = nursingchar;
        }

        public String getNursingtime() {
            return nursingtime;
        }

        public void setNursingtime(String nursingtime) {
            this.nursingtime = nursingtime;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getProjecttype() {
            return projecttype;
        }

        public void setProjecttype(int projecttype) {
            this.projecttype = projecttype;
        }

        public int getActivitytype() {
            return activitytype;
        }

        public void setActivitytype(int activitytype) {
            this.activitytype = activitytype;
        }

        public int getFwcount() {
            return fwcount;
        }

        public void setFwcount(int fwcount) {
            this.fwcount = fwcount;
        }

        public String getPdetails() {
            return pdetails;
        }

        public void setPdetails(String pdetails) {
            this.pdetails = pdetails;
        }

        public int getSfgm() {
            return sfgm;
        }

        public void setSfgm(int sfgm) {
            this.sfgm = sfgm;
        }

        public String getFbtime() {
            return fbtime;
        }

        public void setFbtime(String fbtime) {
            this.fbtime = fbtime;
        }

        public String getSelfsupportstr() {
            return selfsupportstr;
        }

        public void setSelfsupportstr(String selfsupportstr) {
            this.selfsupportstr = selfsupportstr;
        }

        public String getIsdiscount() {
            return isdiscount;
        }

        public void setIsdiscount(String isdiscount) {
            this.isdiscount = isdiscount;
        }

        public int getPackageremark() {
            return packageremark;
        }

        public void setPackageremark(int packageremark) {
            this.packageremark = packageremark;
        }

        public int getParid() {
            return parid;
        }

        public void setParid(int parid) {
            this.parid = parid;
        }

        public int getPaygold() {
            return paygold;
        }

        public void setPaygold(int paygold) {
            this.paygold = paygold;
        }

        public String getReservationcount() {
            return reservationcount;
        }

        public void setReservationcount(String reservationcount) {
            this.reservationcount = reservationcount;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public List<String> getFunctionaldesinfo() {
            return functionaldesinfo;
        }

        /**
         * Keeps the caller's list reference itself, so later edits to that list show through
         * getFunctionaldesinfo.
         */
        public void setFunctionaldesinfo(List<String> functionaldesinfo) {
            this.functionaldesinfo = functionaldesinfo;
        }

        public List<String> getCrowusersinfo() {
            return crowusersinfo;
        }

        public void setCrowusersinfo(List<String> crowusersinfo) {
            this.crowusersinfo = crowusersinfo;
        }

        public List<String> getConsiderationsinfo() {
            return considerationsinfo;
        }

        public void setConsiderationsinfo(List<String> considerationsinfo) {
            this.considerationsinfo = considerationsinfo;
        }

        public List<String> getServicestepsinfo() {
            return servicestepsinfo;
        }

        public void setServicestepsinfo(List<String> servicestepsinfo) {
            this.servicestepsinfo = servicestepsinfo;
        }

        public List<String> getProjectproductinfo() {
            return projectproductinfo;
        }

        public void setProjectproductinfo(List<String> projectproductinfo) {
            this.projectproductinfo = projectproductinfo;
        }

        public List<String> getNursingcharinfo() {
            return nursingcharinfo;
        }

        public void setNursingcharinfo(List<String> nursingcharinfo) {
            this.nursingcharinfo = nursingcharinfo;
        }

        public List<String> getJiaobiaolist() {
            return jiaobiaolist;
        }

        /**
         * Like the other list setters, stores the reference as given, and null is accepted.
         */
        public void setJiaobiaolist(List<String> jiaobiaolist) {
            this.jiaobiaolist = jiaobiaolist;
        }
    }
}
