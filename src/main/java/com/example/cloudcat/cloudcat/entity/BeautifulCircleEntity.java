/*
 * Models a reply holding a list of DataBean records, each carrying scalar strings and ids, image
 * links both as single lagerimgs/smallimgs strings and as an ImgeslistBean list, a single set of
 * pl fields inline beside a GetPlBean list repeating those fields plus isdelete, and a
 * GetdzlistBean list of users keyed by userid. Unlike the other reply classes beside it, no level
 * here implements Serializable. The only logic is GetdzlistBean.equals, which makes list lookups
 * on getdzlist match entries by userid alone.
 */
package com.example.cloudcat.cloudcat.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * Does not implement Serializable, so passing an instance to ObjectOutputStream.writeObject throws
 * NotSerializableException.
 */
public class BeautifulCircleEntity {

    private boolean success;
    private String msg;
    /**
     * Null until setData runs; getData returns this same list, so callers that mutate it change
     * the entity.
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
     * Holds both flat fields and lists for the same kinds of data; the setters keep them
     * independent, so code reading plnr and code reading getPl can see different values if only
     * one was filled.
     */
    public static class DataBean {
        /**
         * ismymq, mqid and the other int ids default to 0 when never set, so 0 and a missing value
         * look the same.
         */
        private int ismymq;
        private int mqid;
        private String neirong;
        private String pushtime;
        private String uname;
        private String uimage;
        /**
         * myisdz is a String while ismymq is an int, so each must be compared in its own type.
         */
        private String myisdz;
        /**
         * dzr and dzruserid are single strings, separate from the getdzlist list of GetdzlistBean
         * entries; nothing here keeps the two in step.
         */
        private String dzr;
        private String dzruserid;
        private int plid;
        private String plnr;
        private String pltime;
        private String plz;
        private int plzid;
        private String hfz;
        private int hfzid;
        /**
         * lagerimgs and smallimgs here repeat the pair of fields in ImgeslistBean; the list can
         * hold many image entries while these hold one string each.
         */
        private String lagerimgs;
        private String smallimgs;
        private List<ImgeslistBean> imgeslist;
        private List<GetPlBean> getPl;
        private List<GetdzlistBean> getdzlist;
        /**
         * fbzid is declared after the lists and, like the other ints, reads 0 if the source never
         * set it.
         */
        private int fbzid;
        public int getFbzid() {
            return fbzid;
        }
        public void setFbzid(int fbzid) {
            this.fbzid = fbzid;
        }
        public int getIsmymq() {
            return ismymq;
        }

        public void setIsmymq(int ismymq) {
            this.ismymq = ismymq;
        }

        public int getMqid() {
            return mqid;
        }

        public void setMqid(int mqid) {
            this.mqid = mqid;
        }

        public String getNeirong() {
            return neirong;
        }

        public void setNeirong(String neirong) {
            this.neirong = neirong;
        }

        public String getPushtime() {
            return pushtime;
        }

        public void setPushtime(String pushtime) {
            this.pushtime = pushtime;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUimage() {
            return uimage;
        }

        public void setUimage(String uimage) {
            this.uimage = uimage;
        }

        public String getLagerimgs() {
            return lagerimgs;
        }

        public void setLagerimgs(String lagerimgs) {
            this.lagerimgs = lagerimgs;
        }

        public String getSmallimgs() {
            return smallimgs;
        }

        public void setSmallimgs(String smallimgs) {
            this.smallimgs = smallimgs;
        }

        public String getMyisdz() {
            return myisdz;
        }

        public void setMyisdz(String myisdz) {
            this.myisdz = myisdz;
        }

        public String getDzr() {
            return dzr;
        }

        public void setDzr(String dzr) {
            this.dzr = dzr;
        }

        public String getDzruserid() {
            return dzruserid;
        }

        public void setDzruserid(String dzruserid) {
            this.dzruserid = dzruserid;
        }

        public int getPlid() {
            return plid;
        }

        public void setPlid(int plid) {
            this.plid = plid;
        }

        public String getPlnr() {
            return plnr;
        }

        public void setPlnr(String plnr) {
            this.plnr = plnr;
        }

        public String getPltime() {
            return pltime;
        }

        public void setPltime(String pltime) {
            this.pltime = pltime;
        }

        public String getPlz() {
            return plz;
        }

        public void setPlz(String plz) {
            this.plz = plz;
        }

        public int getPlzid() {
            return plzid;
        }

        public void setPlzid(int plzid) {
            this.plzid = plzid;
        }

        public String getHfz() {
            return hfz;
        }

        public void setHfz(String hfz) {
            this.hfz = hfz;
        }

        public int getHfzid() {
            return hfzid;
        }

        public void setHfzid(int hfzid) {
            this.hfzid = hfzid;
        }

        public List<ImgeslistBean> getImgeslist() {
            return imgeslist;
        }

        public void setImgeslist(List<ImgeslistBean> imgeslist) {
            this.imgeslist = imgeslist;
        }

        public List<GetPlBean> getGetPl() {
            return getPl;
        }

        public void setGetPl(List<GetPlBean> getPl) {
            this.getPl = getPl;
        }

        public List<GetdzlistBean> getGetdzlist() {
            return getdzlist;
        }

        public void setGetdzlist(List<GetdzlistBean> getdzlist) {
            this.getdzlist = getdzlist;
        }

        /**
         * One image entry pairing a lagerimgs link with a smallimgs link; the two strings are set
         * independently and either may be null.
         */
        public static class ImgeslistBean {

            private String lagerimgs;
            private String smallimgs;

            public String getLagerimgs() {
                return lagerimgs;
            }

            public void setLagerimgs(String lagerimgs) {
                this.lagerimgs = lagerimgs;
            }

            public String getSmallimgs() {
                return smallimgs;
            }

            public void setSmallimgs(String smallimgs) {
                this.smallimgs = smallimgs;
            }
        }

        /**
         * Carries the same fields as the flat pl fields on DataBean plus isdelete, an int that
         * defaults to 0 when unset.
         */
        public static class GetPlBean {

            private int plid;
            private String plnr;
            private String pltime;
            private String plz;
            private int plzid;
            private String hfz;
            private int hfzid;
            private int isdelete;

            public int getPlid() {
                return plid;
            }

            public void setPlid(int plid) {
                this.plid = plid;
            }

            public String getPlnr() {
                return plnr;
            }

            public void setPlnr(String plnr) {
                this.plnr = plnr;
            }

            public String getPltime() {
                return pltime;
            }

            public void setPltime(String pltime) {
                this.pltime = pltime;
            }

            public String getPlz() {
                return plz;
            }

            public void setPlz(String plz) {
                this.plz = plz;
            }

            public int getPlzid() {
                return plzid;
            }

            public void setPlzid(int plzid) {
                this.plzid = plzid;
            }

            public String getHfz() {
                return hfz;
            }

            public void setHfz(String hfz) {
                this.hfz = hfz;
            }

            public int getHfzid() {
                return hfzid;
            }

            public void setHfzid(int hfzid) {
                this.hfzid = hfzid;
            }

            public int getIsdelete() {
                return isdelete;
            }

            public void setIsdelete(int isdelete) {
                this.isdelete = isdelete;
            }
        }

        /**
         * Element type of getdzlist; because equals is overridden, List.contains, indexOf and
         * remove on that list match entries by userid rather than by object identity.
         */
        public static class GetdzlistBean {
            private String uname;
            private String userid;
            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getUserid() {
                return userid;
            }
            public void setUserid(String userid) {
                this.userid = userid;
            }
            // 点赞人以userid判断是否相同
            @Override
            public boolean equals(Object obj) {
                // Any argument that is not a GetdzlistBean, including null, fails instanceof and
                // returns false. For a match, TextUtils.equals treats two null userids as equal
                // and null against non-null as unequal, e.g. userid "12" with uname "a" equals
                // userid "12" with uname "b".
                if (obj instanceof GetdzlistBean){
                    GetdzlistBean getdzlistBean = (GetdzlistBean) obj;
                    return TextUtils.equals(userid,getdzlistBean.userid);
                }else {
                    return false;
                }
            }
        }
    }
}
