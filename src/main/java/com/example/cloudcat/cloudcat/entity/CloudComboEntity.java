/*
 * Holds a combo listing response: a success flag, a message and a list of DataBean entries, each a
 * flat set of product fields with plain getters and setters. No method validates, converts or
 * derives anything, so every value read back is exactly what was last set. Neither this class nor
 * DataBean implements Serializable, so passing either through Java serialization throws
 * NotSerializableException.
 */
package com.example.cloudcat.cloudcat.entity;

import java.util.List;

public class CloudComboEntity {

    /**
     * A primitive boolean, so it reads false until set, and a missing flag cannot be told apart
     * from an explicit false.
     */
    private boolean success;
    private String msg;
    /**
     * Stays null until setData is called, so callers that iterate it must check for null first.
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
        // Stores the caller's list reference itself without copying, so later changes to that list
        // are seen through getData as well.
        this.data = data;
    }

    /**
     * A static nested class, so entries can be created without an outer CloudComboEntity instance;
     * the outer class reaches them only through the data list.
     */
    public static class DataBean {

        private String pname;
        /**
         * price and originalprice are doubles, so a decimal amount is stored as the nearest binary
         * value; nothing here relates the two values or checks their order.
         */
        private double price;
        private double originalprice;
        /**
         * Int fields such as packtype, fwcount and projecttype default to 0, so an unset value
         * cannot be told from an explicit 0.
         */
        private int packtype;
        /**
         * Nothing ties packtypestr to packtype; each setter changes only its own field.
         */
        private String packtypestr;
        private int fwcount;
        /**
         * Each of the six text fields from here down to nursingchar has a List<String> field with
         * the same name plus info. The class never splits one into the other, so the two stay in
         * step only if callers set both.
         */
        private String functionaldes;
        private String projectIntro;
        private String crowusers;
        private String considerations;
        private String servicesteps;
        private String projectproduct;
        private String nursingchar;
        /**
         * These lists start as null and are stored and returned by reference, with no defensive
         * copy.
         */
        private List<String> functionaldesinfo;
        private List<String> crowusersinfo;
        private List<String> considerationsinfo;
        private List<String> servicestepsinfo;
        private List<String> projectproductinfo;
        private List<String> nursingcharinfo;
        private int projecttype;

        private String reservationcount;//已预约数量
        private String fbtime;//发布日期
        private String tags;//公共tag
        private String shareurl;//产品分享链接

        private String packageimgs;
        private String selfsupportstr;
        private String pdetails;
        private int sfgm;
        private int packageremark;
        private int parid;
        private int yid;


        public String getSelfsupportstr() {
            return selfsupportstr;
        }

        public void setSelfsupportstr(String selfsupportstr) {
            this.selfsupportstr = selfsupportstr;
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
         * There is no range check, so negative, infinite or NaN values are stored as given.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public double getOriginalprice() {
            return originalprice;
        }

        public void setOriginalprice(double originalprice) {
            this.originalprice = originalprice;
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

        /**
         * Declared after its accessors; Java fields may appear anywhere in the class body, so this
         * position changes nothing about access or its null default.
         */
        private String nursingtime;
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

        /**
         * Returns the count as the String it was set with; nothing here parses it to a number.
         */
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

        /**
         * Like nursingtime, declared below its accessors; it defaults to 0 until setActivitytype
         * runs.
         */
        private int activitytype;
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
