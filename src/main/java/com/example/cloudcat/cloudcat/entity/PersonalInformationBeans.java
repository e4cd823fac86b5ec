/*
 * Holds one profile response: a success flag, a message and a list of profile records. Each record
 * is a flat set of fields with matching getters and setters and no logic. Unlike the order and
 * time wrappers beside it, neither class implements Serializable, so Java serialization of these
 * objects fails unless both classes add that interface. Fields never set keep Java defaults: null
 * for strings and the list, zero for numbers, and false for the flag.
 */
package com.example.cloudcat.cloudcat.entity;

import java.util.List;

public class PersonalInformationBeans {
    private boolean success;
    private String msg;
    /**
     * Null until set. The getter returns this same list object, so edits made through it change
     * this wrapper.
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
     * One profile record whose fields use mixed types even where the sample above shows only
     * numbers. mdid and score are Strings, while kxye, jhjbye, wjhjbye, tcyl, nl and usertype are
     * ints, so callers must match each type exactly when reading or writing.
     */
    public static class DataBean {

        /**
         * userid : 1
         * openid : 2
         * invitationcode : 2
         * uimage : www.bai.com
         * kxye : 2
         * jhjbye : 5
         * wjhjbye : 5
         * tcyl : 2
         * sex : 1
         * nl : 25
         * birthday : 2017-01-01
         * usertype : 1
         * usertypestr : 老板
         * sfzzmz : www.baidu.com/qq.png
         * sfzfmz : dsfgas/dgf/sda.png
         * bzm : dhzkfa
         * littleimg : www.baidu.com/ico.png
         * mdid : 1
         * hobbies : 玩电子
         * constellation : 射手
         * introduction : 哈哈哈
         * score : 85
         * islhb : 0
         * mlstype : 1
         */

        private String uname;
        private String unickname;
        private String uimage;
        private String wxno;
        private String birthday;
        private int usertype;
        private String usertypestr;
        private String idcard;
        private String sfzzmz;
        private String sfzfmz;
        private String bzm;
        private String openid;
        private String invitationcode;
        private String littleimg;
        /**
         * A String here, while the order beans in this package hold mdid as an int. Comparing
         * across them needs a conversion such as Integer.parseInt on this value, which throws
         * NumberFormatException for null or non-numeric text.
         */
        private String mdid;
        private int sex;
        private String hobbies;
        private String constellation;
        private String introduction;
        private String otherphones;
        /**
         * Text, so a value such as "85" must be parsed before arithmetic. Compared as strings, "9"
         * sorts after "85".
         */
        private String score;
        private int islhb;
        private int mlstype;
        /**
         * This and the next three balance-like fields are ints, so any fractional part is lost;
         * mywallet below is the only double among the numeric fields.
         */
        private int  kxye;
        private int wjhjbye;
        private int jhjbye;
        private int tcyl;
        private int nl;
        private int userid;
        private String telphone;
        /**
         * Held as a plain String and returned exactly as set. The class has no toString override,
         * so printing a record shows only the default Object form, not this value.
         */
        private String password;
        private String storename;
        private String saddress;
        private int jbtotal;
        private String regtime;
        /**
         * An int, so the value has no fractional part, and this class does not fix its scale.
         */
        private int viprate;
        private String qydesc;
        /**
         * The only double field, so it can hold fractional amounts that the int balances above
         * cannot.
         */
        private double mywallet;

        public double getMywallet() {
            return mywallet;
        }

        public void setMywallet(double mywallet) {
            this.mywallet = mywallet;
        }

        public String getQydesc() {
            return qydesc;
        }

        public void setQydesc(String qydesc) {
            this.qydesc = qydesc;
        }

        public int getViprate() {
            return viprate;
        }

        public void setViprate(int viprate) {
            this.viprate = viprate;
        }

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public int getJbtotal() {
            return jbtotal;
        }

        public void setJbtotal(int jbtotal) {
            this.jbtotal = jbtotal;
        }

        public String getSaddress() {
            return saddress;
        }

        public void setSaddress(String saddress) {
            this.saddress = saddress;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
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

        public int getWjhjbye() {
            return wjhjbye;
        }

        public void setWjhjbye(int wjhjbye) {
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

        /**
         * Takes a String, unlike the int setters for the other id-like fields, so passing a number
         * needs String.valueOf first.
         */
        public void setMdid(String mdid) {
            this.mdid = mdid;
        }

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

        /**
         * An int flag rather than a boolean, so any integer is accepted; nothing here limits it to
         * 0 or 1.
         */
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
    }
}
