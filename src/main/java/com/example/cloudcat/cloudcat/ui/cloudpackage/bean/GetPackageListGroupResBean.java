/*
 * Holds the parsed reply of a package-list request: a success flag, a message and a list of
 * entries. Each entry is a flat set of fields with getters and setters and no logic of its own.
 * Every accessor stores or returns the field reference as is, with no copy and no check, so a list
 * read through a getter is the same object the bean holds. Fields that are never set keep Java
 * defaults: null for strings and lists, 0 for numbers and false for success.
 */
package com.example.cloudcat.cloudcat.ui.cloudpackage.bean;

import java.util.List;

public class GetPackageListGroupResBean {

    /**
     * False by default, so a bean whose flag was never set reads as a failed reply.
     */
    private boolean success;
    private String msg;
    /**
     * Null until setData is called; an empty list is kept as given rather than replaced.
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
     * Returns the held list itself, not a copy, so adding to it or clearing it alters this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One element of data. Numbers default to 0, and strings and lists to null, when a value was
     * never set, so a yid of 0 or a price of 0.0 cannot be told apart from a missing value here.
     */
    public static class DataBean {

        private int yid;
        private String packageimgs;
        /**
         * price and originalprice are held as doubles beside separate string forms, pricestr and
         * originalpricestr. The class never derives one form from the other, so setting price
         * leaves pricestr unchanged and the two can disagree.
         */
        private double price;
        private String pricestr;
        private double originalprice;
        private String originalpricestr;
        private String pname;
        private String nursingtime;
        private String functionaldes;
        private String projectIntro;
        private String crowusers;
        private String considerations;
        private String servicesteps;
        private String projectproduct;
        private String nursingchar;
        private String fbtime;
        /**
         * reservationcount is held as a String, unlike fwcount, so any arithmetic on it needs a
         * parse by the caller.
         */
        private String reservationcount;
        private String tags;
        private String shareurl;
        /**
         * projecttype, activitytype, packtype, sfgm, packageremark and parid are plain ints with
         * no range check; packtypestr is stored separately and is not derived from packtype.
         */
        private int projecttype;
        private int activitytype;
        private int packtype;
        private String packtypestr;
        private int fwcount;
        private String pdetails;
        private int sfgm;
        private int packageremark;
        private int parid;
        /**
         * Each of these six lists sits beside a string field with the same stem, such as
         * functionaldes or crowusers. The class keeps the list and the string independently and
         * never splits the string into the list, so either one may be null while the other is set.
         */
        private List<String> functionaldesinfo;
        private List<String> crowusersinfo;
        private List<String> considerationsinfo;
        private List<String> servicestepsinfo;
        private List<String> projectproductinfo;
        private List<String> nursingcharinfo;

        public int getYid() {
            return yid;
        }

        public void setYid(int yid) {
            this.yid = yid;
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

        /**
         * Stores the value as given, with no rounding or sign check, so a negative or fractional
         * amount is kept unchanged.
         */
        public void setPrice(double price) {
            this.price = price;
        }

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

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getNursingtime() {
            return nursingtime;
        }

        public void setNursingtime(String nursingtime) {
            this.nursingtime = nursingtime;
        }

        public String getFunctionaldes() {
            return functionaldes;
        }

        public void setFunctionaldes(String functionaldes) {
            this.functionaldes = functionaldes;
        }

        public String getProjectIntro() {
            return projectIntro;
        }

        public void setProjectIntro(String projectIntro) {
            this.projectIntro = projectIntro;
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

        public String getFbtime() {
            return fbtime;
        }

        public void setFbtime(String fbtime) {
            this.fbtime = fbtime;
        }

        public String getReservationcount() {
            return reservationcount;
        }

        public void setReservationcount(String reservationcount) {
            this.reservationcount = reservationcount;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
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

        /**
         * Returns the held list reference, so a caller that changes the list changes this entry.
         */
        public List<String> getFunctionaldesinfo() {
            return functionaldesinfo;
        }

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
    }
}
