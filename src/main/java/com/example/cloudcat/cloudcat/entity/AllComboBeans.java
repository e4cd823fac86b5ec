/*
 * Holds a server reply as a success flag, a message and a list of DataBean records, each record
 * carrying strings, prices, counts and parallel string lists for one item. Both levels implement
 * Serializable, so a whole reply or a single record can be written out through Java serialization.
 * Nothing here validates or derives values: every getter returns exactly what its setter last
 * stored, and unset references stay null, so callers must check data and the lists before using
 * them.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape; adding, removing or
 * renaming a field changes it and makes previously serialized instances fail to deserialize.
 */
public class AllComboBeans implements Serializable {

    /**
     * Defaults to false until set, so a reply on which setSuccess was never called reads as
     * failed.
     */
    private boolean success;
    private String msg;
    /**
     * Null until setData runs; an empty list and a null list are distinct here and the code never
     * turns one into the other.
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
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this reply.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference without copying it; later changes the caller makes to
     * that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so it can be created and serialized without an enclosing AllComboBeans instance, and
     * Serializable because the outer data list is serialized along with it; a non-serializable
     * element would make writing the reply throw NotSerializableException.
     */
    public  static class DataBean implements Serializable {

        private String packageimgs;
        private int yid;
        /**
         * The numeric price and pricestr are separate fields with separate setters, and likewise
         * originalprice and originalpricestr; setting one never updates the other, so code that
         * changes a price must set both to keep them matching.
         */
        private double price;
        private String pricestr;
        private double originalprice;
        private String originalpricestr;
        private String pname;
        private String nursingtime;
        /**
         * Each of these single strings has a companion List<String> field ending in info
         * (functionaldes with functionaldesinfo, crowusers with crowusersinfo, and so on); the two
         * are stored independently and neither is split from or joined into the other here.
         */
        private String functionaldes;
        private String projectIntro;
        private String crowusers;
        private String considerations;
        private String servicesteps;
        private String projectproduct;
        private String nursingchar;
        private String fbtime;
        /**
         * reservationcount is a String, not a number, so any arithmetic on it needs a parse by the
         * caller.
         */
        private String reservationcount;
        private String tags;
        private String shareurl;
        /**
         * projecttype and activitytype are plain ints that default to 0 when never set, so 0
         * cannot be told apart from an absent value.
         */
        private int projecttype;
        private int activitytype;
        /**
         * packtype is kept as a String alongside packtypestr, and this class gives no mapping
         * between them.
         */
        private String packtype;
        private String packtypestr;
        private int fwcount;
        /**
         * These six lists are serialized with the record, so the List implementation stored in
         * each must itself be serializable.
         */
        private List<String> functionaldesinfo;
        private List<String> crowusersinfo;
        private List<String> considerationsinfo;
        private List<String> servicestepsinfo;
        private List<String> projectproductinfo;
        private List<String> nursingcharinfo;

        public int getFwcount() {
            return fwcount;
        }

        public void setFwcount(int fwcount) {
            this.fwcount = fwcount;
        }
        public String getPackageimgs() {
            return packageimgs;
        }

        public void setPackageimgs(String packageimgs) {
            this.packageimgs = packageimgs;
        }

        public int getYid() {
            return yid;
        }

        public void setYid(int yid) {
            this.yid = yid;
        }

        public double getPrice() {
            return price;
        }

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

        public String getPacktype() {
            return packtype;
        }

        public void setPacktype(String packtype) {
            this.packtype = packtype;
        }

        public String getPacktypestr() {
            return packtypestr;
        }

        public void setPacktypestr(String packtypestr) {
            this.packtypestr = packtypestr;
        }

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
