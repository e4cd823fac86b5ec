/*
 * Describes the shape of a JSON reply that Gson maps onto objects: a success flag, a message and a
 * list of DataBean entries, each holding one PackageBean, an int sfdz and a list of
 * EvaluationListBean records. The types carry no logic. Gson fills their private fields by name
 * through reflection, and each getter returns a field while each setter replaces it. Every type in
 * the tree implements Serializable, so a parsed reply can go through Java serialization as a whole
 * as long as the lists it holds are serializable. A JSON key missing from the reply leaves its
 * field at the Java default: false, 0, 0.0 or null.
 */
package com.example.cloudcat.cloudcat.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so Gson builds it through the implicit no-argument one. If a
 * constructor with parameters were added and no no-argument one kept, Gson would create instances
 * without running field initializers.
 */
public class SalesPromotionDetailsBeans implements Serializable {

    /**
     * Stays false when the reply has no success key, so an absent key cannot be told apart from an
     * explicit false.
     */
    private boolean success;
    private String msg;
    /**
     * Gson takes the element type DataBean from this generic declaration, so each element of the
     * JSON array becomes a DataBean. A missing key or a JSON null leaves this null, not an empty
     * list.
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
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's data. It is null when the reply had no data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static so Gson can create it without an enclosing SalesPromotionDetailsBeans
     * instance. An inner, non-static class would not be rebuilt correctly by Gson's default
     * reflection.
     */
    public static class DataBean implements Serializable{

        // "package" is a Java keyword, so the JSON key is mapped onto packageX
        @SerializedName("package")
        private PackageBean packageX;
        /**
         * Read as an int. An absent key gives 0, and a value such as 1.5, true or non-numeric text
         * makes Gson's parse fail for the whole reply.
         */
        private int sfdz;
        /**
         * Null when the key is absent. An empty JSON array gives an empty list instead, so callers
         * need to handle both cases.
         */
        private List<EvaluationListBean> evaluationList;

        public PackageBean getPackageX() {
            return packageX;
        }

        public void setPackageX(PackageBean packageX) {
            this.packageX = packageX;
        }

        public int getSfdz() {
            return sfdz;
        }

        public void setSfdz(int sfdz) {
            this.sfdz = sfdz;
        }

        public List<EvaluationListBean> getEvaluationList() {
            return evaluationList;
        }

        public void setEvaluationList(List<EvaluationListBean> evaluationList) {
            this.evaluationList = evaluationList;
        }

        /**
         * Flat record with no nested objects, so each field maps straight from the JSON key of the
         * same name under Gson's default naming.
         */
        public static class EvaluationListBean implements Serializable{

            private int eid;
            private int userid;
            private String littleimg;
            private String uname;
            private String unickname;
            private String pcontent;
            /**
             * Satisfaction, attitude, skill and zhpf further down are independent int fields.
             * Nothing in this class derives one from the others, so any combined score has to
             * arrive in the reply itself.
             */
            private int satisfaction;
            private int attitude;
            private int skill;
            /**
             * Kept as text with no date parsing, so sorting or formatting by this time means
             * parsing the string first.
             */
            private String ptime;
            /**
             * A single String, not a list. Gson fails the parse if the reply sends a JSON array
             * under this key.
             */
            private String uploadimages;
            /**
             * pid and hdid are Strings while productid is an int. A JSON number under pid or hdid
             * is still read, as its text, but a quoted non-numeric value under productid fails the
             * parse.
             */
            private String pid;
            private String hdid;
            private int productid;
            private int clstate;
            private int zhpf;

            public int getEid() {
                return eid;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getLittleimg() {
                return littleimg;
            }

            public void setLittleimg(String littleimg) {
                this.littleimg = littleimg;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getUnickname() {
                return unickname;
            }

            public void setUnickname(String unickname) {
                this.unickname = unickname;
            }

            public String getPcontent() {
                return pcontent;
            }

            public void setPcontent(String pcontent) {
                this.pcontent = pcontent;
            }

            public int getSatisfaction() {
                return satisfaction;
            }

            public void setSatisfaction(int satisfaction) {
                this.satisfaction = satisfaction;
            }

            public int getAttitude() {
                return attitude;
            }

            public void setAttitude(int attitude) {
                this.attitude = attitude;
            }

            public int getSkill() {
                return skill;
            }

            public void setSkill(int skill) {
                this.skill = skill;
            }

            public String getPtime() {
                return ptime;
            }

            public void setPtime(String ptime) {
                this.ptime = ptime;
            }

            public String getUploadimages() {
                return uploadimages;
            }

            public void setUploadimages(String uploadimages) {
                this.uploadimages = uploadimages;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getHdid() {
                return hdid;
            }

            public void setHdid(String hdid) {
                this.hdid = hdid;
            }

            public int getProductid() {
                return productid;
            }

            public void setProductid(int productid) {
                this.productid = productid;
            }

            public int getClstate() {
                return clstate;
            }

            public void setClstate(int clstate) {
                this.clstate = clstate;
            }

            public int getZhpf() {
                return zhpf;
            }

            public void setZhpf(int zhpf) {
                this.zhpf = zhpf;
            }
        }

        /**
         * Record reached through DataBean.packageX. It holds display text, prices, int markers and
         * several List<String> fields, and each accessor only reads or writes one field.
         */
        public static class PackageBean implements Serializable{

            private int parid;
            private int projecttype;
            private int activitytype;
            private int packtype;
            private String packtypestr;
            private int fwcount;
            private String adsimg;
            private int paygold;
            private String packageimgs;
            /**
             * The price is kept as text while originalprice is a double. Comparing them means
             * parsing price first, and that fails on non-numeric text. A JSON number under this
             * key is still read, as its text.
             */
            private String price;
            private String pricestr;
            /**
             * An absent key reads as 0.0, which cannot be told apart from a real zero price sent
             * in the reply.
             */
            private double originalprice;
            private String originalpricestr;
            private String pname;
            private String nursingtime;
            private String functionaldes;
            private String projectIntro;
            private String crowusers;
            private String considerations;
            private String projectproduct;
            private String nursingchar;
            private String fbtime;
            private String reservationcount;
            private String tags;
            private String shareurl;
            private String servicesteps;
            private int yid;
            /**
             * Gson uses the List<String> signature to read each array element as a String. A
             * missing key leaves null, not an empty list.
             */
            private List<String> jiaobiaolist;
            private int sfgm;
            private int packageremark;

            /**
             * Declared apart from the other fields. Gson finds fields by name through reflection,
             * so where a field sits in the class has no effect on parsing.
             */
            private String pdetails;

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

            public int getYid() {
                return yid;
            }

            public void setYid(int yid) {
                this.yid = yid;
            }

            public int getParid() {
                return parid;
            }

            public void setParid(int parid) {
                this.parid = parid;
            }

            public String getAdsimg() {
                return adsimg;
            }

            public void setAdsimg(String adsimg) {
                this.adsimg = adsimg;
            }

            public List<String> getJiaobiaolist() {
                return jiaobiaolist;
            }

            public void setJiaobiaolist(List<String> jiaobiaolist) {
                this.jiaobiaolist = jiaobiaolist;
            }

            public int getPaygold() {
                return paygold;
            }

            public void setPaygold(int paygold) {
                this.paygold = paygold;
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

            /**
             * Reads functionaldesinfo, which is declared further down. Java lets methods use
             * fields declared later in the class body.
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

            /**
             * Each of these six lists sits beside a String field with the same stem, such as
             * functionaldes and functionaldesinfo. The class never fills one from the other, so
             * both come straight from the reply and may be present, absent or disagree
             * independently.
             */
            private List<String> functionaldesinfo;
            private List<String> crowusersinfo;
            private List<String> considerationsinfo;
            private List<String> servicestepsinfo;
            private List<String> projectproductinfo;
            private List<String> nursingcharinfo;


        }
    }
}
