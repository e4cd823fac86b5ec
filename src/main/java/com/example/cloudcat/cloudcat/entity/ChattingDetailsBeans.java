/*
 * Represents a reply carrying a success flag, a message and a list of DataBean user records, each
 * holding profile strings, numeric counters, a storename and a nested MyfiendBean list. All three
 * levels implement Serializable, so an entire reply, including every nested list, can be written
 * out with Java serialization; no field is transient, so every value, including password, hxpass
 * and idcard, is part of that form. No method computes anything: getters return what setters
 * stored, and references stay null and ints stay 0 until set.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared at any level, so the JVM derives one per class from its shape;
 * changing the fields of any of the three classes breaks reading of instances serialized
 * beforehand.
 */
public class ChattingDetailsBeans implements Serializable {

    private boolean success;
    private String msg;
    /**
     * getData returns, and setData stores, this exact list reference with no copy, so mutations on
     * either side are shared.
     */
    private List<DataBean> data;

    /**
     * Reads false when setSuccess was never called, so an unset reply looks like a failure.
     */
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
     * Full profile of one chat user, including a friend list; this nested class implements
     * Serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * The first five fields are all Strings, score included, so any numeric use of score needs
         * a parse by the caller.
         */
        private String hobbies;
        private String constellation;
        private String introduction;
        private String otherphones;
        private String score;

        private String userid;
        private String telphone;
        private String password;
        private String openid;
        private String invitationcode;
        private String uname;
        private String unickname;
        private String uimage;
        /**
         * kxye and jhjbye are ints that default to 0 when unset, while wjhjbye beside them is
         * typed Object.
         */
        private int kxye;
        private int jhjbye;
        /**
         * Typed Object, so whatever value was stored is kept as is; callers must check its runtime
         * type before casting, and a value that is not Serializable would make serializing the
         * record throw NotSerializableException.
         */
        private Object wjhjbye;
        private int tcyl;
        /**
         * sex, nl, usertype, islhb and mlstype are raw ints with no mapping in this class;
         * usertypestr is a separate String that the setters never derive from usertype.
         */
        private int sex;
        private int nl;
        private String wxno;
        /**
         * birthday is held as an unparsed String.
         */
        private String birthday;
        private int usertype;
        private String usertypestr;
        private String idcard;
        private String sfzzmz;
        private String sfzfmz;
        private String bzm;
        private String littleimg;
        /**
         * mdid and storename are separate Strings; setting one does not update the other.
         */
        private String mdid;
        private String storename;
        private int islhb;
        private int mlstype;
        private String hxpass;
        /**
         * Null until setMyfiend runs; getMyfiend hands back this same list, so the caller must
         * tell an empty friend list apart from a missing one.
         */
        private List<MyfiendBean> myfiend;

        public String getHobbies() {
            return hobbies;
        }

        public void setHobbies(String hobbies) {
            this.hobbies = hobbies;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getOtherphones() {
            return otherphones;
        }

        public void setOtherphones(String otherphones) {
            this.otherphones = otherphones;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(String invitationcode) {
            this.invitationcode = invitationcode;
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

        public String getUimage() {
            return uimage;
        }

        public void setUimage(String uimage) {
            this.uimage = uimage;
        }

        public int getKxye() {
            return kxye;
        }

        public void setKxye(int kxye) {
            this.kxye = kxye;
        }

        public int getJhjbye() {
            return jhjbye;
        }

        public void setJhjbye(int jhjbye) {
            this.jhjbye = jhjbye;
        }

        public Object getWjhjbye() {
            return wjhjbye;
        }

        public void setWjhjbye(Object wjhjbye) {
            this.wjhjbye = wjhjbye;
        }

        public int getTcyl() {
            return tcyl;
        }

        public void setTcyl(int tcyl) {
            this.tcyl = tcyl;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getNl() {
            return nl;
        }

        public void setNl(int nl) {
            this.nl = nl;
        }

        public String getWxno() {
            return wxno;
        }

        public void setWxno(String wxno) {
            this.wxno = wxno;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getUsertype() {
            return usertype;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }

        public String getUsertypestr() {
            return usertypestr;
        }

        public void setUsertypestr(String usertypestr) {
            this.usertypestr = usertypestr;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getSfzzmz() {
            return sfzzmz;
        }

        public void setSfzzmz(String sfzzmz) {
            this.sfzzmz = sfzzmz;
        }

        public String getSfzfmz() {
            return sfzfmz;
        }

        public void setSfzfmz(String sfzfmz) {
            this.sfzfmz = sfzfmz;
        }

        public String getBzm() {
            return bzm;
        }

        public void setBzm(String bzm) {
            this.bzm = bzm;
        }

        public String getLittleimg() {
            return littleimg;
        }

        public void setLittleimg(String littleimg) {
            this.littleimg = littleimg;
        }

        public String getMdid() {
            return mdid;
        }

        public void setMdid(String mdid) {
            this.mdid = mdid;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public int getIslhb() {
            return islhb;
        }

        public void setIslhb(int islhb) {
            this.islhb = islhb;
        }

        public int getMlstype() {
            return mlstype;
        }

        public void setMlstype(int mlstype) {
            this.mlstype = mlstype;
        }

        public String getHxpass() {
            return hxpass;
        }

        public void setHxpass(String hxpass) {
            this.hxpass = hxpass;
        }

        public List<MyfiendBean> getMyfiend() {
            return myfiend;
        }

        public void setMyfiend(List<MyfiendBean> myfiend) {
            this.myfiend = myfiend;
        }

        /**
         * One entry of myfiend, Serializable because the enclosing record's list is serialized
         * with it.
         */
        public static class MyfiendBean implements Serializable {
            /**
             * beizhu is typed Object like wjhjbye, so its runtime type depends on whatever was
             * stored and must be checked before casting.
             */
            private Object beizhu;
            /**
             * telphone and uname here are separate from the fields of the same names on DataBean;
             * nothing in this class links an entry to a DataBean through them.
             */
            private String telphone;
            private String uname;
            private String uimage;
            /**
             * xiugaiids is an int that reads 0 if never set.
             */
            private int xiugaiids;

            public String getUimage() {
                return uimage;
            }

            public void setUimage(String uimage) {
                this.uimage = uimage;
            }

            public int getXiugaiids() {
                return xiugaiids;
            }

            public void setXiugaiids(int xiugaiids) {
                this.xiugaiids = xiugaiids;
            }

            public Object getBeizhu() {
                return beizhu;
            }

            public void setBeizhu(Object beizhu) {
                this.beizhu = beizhu;
            }

            public String getTelphone() {
                return telphone;
            }

            public void setTelphone(String telphone) {
                this.telphone = telphone;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }
        }
    }
}
