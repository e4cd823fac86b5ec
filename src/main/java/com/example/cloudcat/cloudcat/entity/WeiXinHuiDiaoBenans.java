/*
 * Holds a response envelope: a success flag, a message and a list of DataBean user records, each
 * of which can carry its own list of MyfiendBean entries. All three levels are plain mutable beans
 * with private fields, getter/setter pairs and no declared constructors. No accessor checks or
 * converts anything, so whatever a caller or deserializer stores is handed back unchanged. Every
 * level implements Serializable, so the whole nested graph can be written with Java serialization.
 * None declares serialVersionUID, so the runtime derives one from each class's shape, and adding
 * or removing a field changes it.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class WeiXinHuiDiaoBenans implements Serializable{

    /**
     * success : true
     * msg : 登陆成功
     */

    private boolean success;
    private String msg;
    /**
     * Declared as the List interface, which is not itself Serializable, so serializing this object
     * works only when the stored list is a serializable implementation such as ArrayList and its
     * elements are DataBean instances or null.
     */
    private List<DataBean> data;

    /**
     * success is a primitive boolean, so a fresh instance reads false until set. The "is" prefix
     * makes JavaBeans introspection report the property as "success", and renaming this method
     * would change that property name.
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

    /**
     * Stores the caller's list reference rather than a copy, so later additions or removals on
     * that list show through getData, which likewise hands out the live list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records are created without an outer instance. It implements Serializable
     * because the outer data list holds these records, and Java serialization needs every element
     * to be serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * uimage : /uimg/dsfdfs.jpg
         * kxye : 2
         * tcyl : 3
         * sex : 1
         * nl : 21
         * usertype : 1
         * usertypestr : 动物医生
         * idcard : null
         * sfzzmz : 无
         * sfzfmz : 无
         * bzm : 无
         * hobbies : 无
         * constellation : 处女座
         * introduction : 无
         * score : 100.0
         * islhb : 0
         * mlstype : 0
         */

        private String userid;
        private String telphone;
        private String password;
        private String openid;
        private String invitationcode;
        private String uname;
        private String unickname;
        private String uimage;
        /**
         * This run of counters is primitive int, so a record where they were never set holds 0 and
         * cannot be told apart from one explicitly set to 0. The sample above shows kxye 2 and
         * tcyl 3 as whole numbers.
         */
        private int kxye;
        private int jhjbye;
        private int wjhjbye;
        private int tcyl;
        private int sex;
        private int nl;
        private String wxno;
        private String birthday;
        private int usertype;
        private String usertypestr;
        /**
         * The sample shows idcard as null. As a String reference it can stay null and getIdcard
         * returns it as is, so code that formats or compares it must handle null.
         */
        private String idcard;
        private String sfzzmz;
        private String sfzfmz;
        private String bzm;
        private String littleimg;
        private String mdid;
        private String storename;
        private String hobbies;
        private String constellation;
        private String introduction;
        private String otherphones;
        /**
         * Kept as a String although the sample value 100.0 is numeric, so arithmetic needs parsing
         * first. For example, Double.parseDouble("100.0") gives 100.0, while non-numeric text
         * throws NumberFormatException.
         */
        private String score;
        private int islhb;
        private int mlstype;
        private String hxpass;
        //好友
        private List<MyfiendBean> myfiend;

        /**
         * userid is a String here, while YuYueRequestBean carries userid as an int, so moving a
         * value between them needs Integer.parseInt, which throws NumberFormatException on
         * non-numeric text.
         */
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

        public void setMdid(String mdid) {
            this.mdid = mdid;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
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

        /**
         * Returns null when no list was set, so iterating the result needs a null check first.
         */
        public List<MyfiendBean> getMyfiend() {
            return myfiend;
        }

        /**
         * Stores the list reference as given, like setData, so the list stays shared with the
         * caller. Its elements must be MyfiendBean, whose own Serializable declaration lets the
         * list be written along with this record.
         */
        public void setMyfiend(List<MyfiendBean> myfiend) {
            this.myfiend = myfiend;
        }

        /**
         * A friend entry, holding a name, phone, remark, image and an int flag. This class is
         * marked Serializable, like the outer class.
         */
        public static class MyfiendBean implements Serializable {
            /**
             * beizhu : 小猫
             * xiugaiids : 1
             */

            private String uname;
            /**
             * uname, telphone and uimage repeat names used in DataBean but are separate fields of
             * this nested type, so setting one never touches the other.
             */
            private String telphone;
            private String beizhu;
            /**
             * A primitive int, so an entry whose xiugaiids was never set reads 0, whereas the
             * sample shows 1.
             */
            private int xiugaiids;
            private String uimage;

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

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getTelphone() {
                return telphone;
            }

            public void setTelphone(String telphone) {
                this.telphone = telphone;
            }

            public String getBeizhu() {
                return beizhu;
            }

            public void setBeizhu(String beizhu) {
                this.beizhu = beizhu;
            }

        }
    }
}
