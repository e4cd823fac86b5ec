/*
 * Models an outgoing request as a serializable tree of three String header values plus three item
 * lists of TclistBean, KxlistBean and CplistBean. Each item class has a no-argument constructor
 * for setter-based filling and a constructor taking field values. Types differ from the response
 * beans: the header values and several TclistBean fields are Strings, while KxlistBean and
 * CplistBean keep numbers. Nothing checks, sums or converts values, so whatever a caller puts in
 * is what toString prints.
 */
package com.example.cloudcat.cloudcat.ui.buypacket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Strings and lists left unset are null and print as null in toString.
 */
public class OneKeyCashReceiptRequestBean implements Serializable{
    /**
     * totalprice : 100
     * mlsid : 2
     * khid : 2
     * tclist : [{"packageremark":1,"mdid":"1","tcmc":"0","price":"100","sl":3,"userid":"1","tcid":1,"tcimg":"","fwcount":1}]
     * kxlist : [{"kxname":"0","price":0,"sl":0,"totalprice":0,"mdid":0,"yhid":0,"kxid":0,"kximg":""}]
     * cplist : [{"pid":0,"price":0,"sl":0,"userid":0,"mdid":0,"pname":"0","pimg":""}]
     */

    private String totalprice;
    /**
     * mlsid and khid, like totalprice, are Strings, so numeric ids must be turned into text by the
     * caller. Nothing here checks that they hold digits.
     */
    private String mlsid;
    private String khid;
    /**
     * Each list is held by reference, and the getters hand back the same list, so edits made after
     * setting change the request.
     */
    private List<TclistBean> tclist;
    private List<KxlistBean> kxlist;
    private List<CplistBean> cplist;

    /**
     * Returns the String as set; a value such as 100 held as text is not parsed or range-checked.
     */
    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getMlsid() {
        return mlsid;
    }

    public void setMlsid(String mlsid) {
        this.mlsid = mlsid;
    }

    public String getKhid() {
        return khid;
    }

    public void setKhid(String khid) {
        this.khid = khid;
    }

    public List<TclistBean> getTclist() {
        return tclist;
    }

    public void setTclist(List<TclistBean> tclist) {
        this.tclist = tclist;
    }

    public List<KxlistBean> getKxlist() {
        return kxlist;
    }

    public void setKxlist(List<KxlistBean> kxlist) {
        this.kxlist = kxlist;
    }

    public List<CplistBean> getCplist() {
        return cplist;
    }

    public void setCplist(List<CplistBean> cplist) {
        this.cplist = cplist;
    }

    /**
     * Element text comes from each item class's toString override, so the whole request can be
     * logged in one string.
     */
    @Override
    public String toString() {
        return "OneKeyCashReceiptRequestBean{" +
                "totalprice=" + totalprice +
                ", mlsid=" + mlsid +
                ", khid=" + khid +
                ", tclist=" + tclist +
                ", kxlist=" + kxlist +
                ", cplist=" + cplist +
                '}';
    }

    /**
     * Unlike the response's TclistBean, price, mdid and userid are Strings here while sl and tcid
     * stay ints, and there is no cashorderno or zjid. Values copied across must be converted by
     * type.
     */
    public static class TclistBean implements Serializable{
        /**
         * packageremark : 1
         * mdid : 1017
         * tcmc : 0
         * price : 1
         * sl : 1
         * userid : 0
         * tcid : 130
         * tcimg :
         * fwcount : 1
         */

        private String mdid;
        private String tcmc;
        private String price;
        private int sl;
        private String userid;
        private int tcid;
        private String tcimg;
        /**
         * fwcount is an int set only through the full constructor or setFwcount, and it has no
         * counterpart in the response TclistBean.
         */
        private int fwcount;

        /**
         * Declaring any constructor removes Java's implicit no-argument one. This empty one keeps
         * new TclistBean() available for setter-based filling or for tools that create objects by
         * reflection.
         */
        public TclistBean() {
        }

        /**
         * Sets eight fields but not packageremark, which stays 0 until setPackageremark is called.
         */
        public TclistBean(String mdid, String tcmc, String price, int sl, String userid, int tcid, String tcimg, int fwcount) {
            this.mdid = mdid;
            this.tcmc = tcmc;
            this.price = price;
            this.sl = sl;
            this.userid = userid;
            this.tcid = tcid;
            this.tcimg = tcimg;
            this.fwcount = fwcount;
        }

        /**
         * Declared after the constructors but still a normal instance field; as an int it reads 0
         * when unset.
         */
        private int packageremark;


        public int getPackageremark() {
            return packageremark;
        }

        public void setPackageremark(int packageremark) {
            this.packageremark = packageremark;
        }



        public String getMdid() {
            return mdid;
        }

        public void setMdid(String mdid) {
            this.mdid = mdid;
        }

        public String getTcmc() {
            return tcmc;
        }

        public void setTcmc(String tcmc) {
            this.tcmc = tcmc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSl() {
            return sl;
        }

        public void setSl(int sl) {
            this.sl = sl;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getTcid() {
            return tcid;
        }

        public void setTcid(int tcid) {
            this.tcid = tcid;
        }

        public String getTcimg() {
            return tcimg;
        }

        public void setTcimg(String tcimg) {
            this.tcimg = tcimg;
        }

        public int getFwcount() {
            return fwcount;
        }

        public void setFwcount(int fwcount) {
            this.fwcount = fwcount;
        }

        /**
         * packageremark is left out of this text, so a logged TclistBean does not show it even
         * when set.
         */
        @Override
        public String toString() {
            return "TclistBean{" +
                    "mdid=" + mdid +
                    ", tcmc='" + tcmc + '\'' +
                    ", price=" + price +
                    ", sl=" + sl +
                    ", userid=" + userid +
                    ", tcid=" + tcid +
                    ", tcimg='" + tcimg + '\'' +
                    ", fwcount=" + fwcount +
                    '}';
        }
    }

    /**
     * All numbers here are int or double, unlike TclistBean's String price; mdid is an int here
     * but a String in TclistBean.
     */
    public static class KxlistBean implements Serializable{
        /**
         * kxname : 0
         * price : 0
         * sl : 0
         * totalprice : 0
         * mdid : 0
         * yhid : 0
         * kxid : 0
         * kximg :
         */

        private String kxname;
        private double price;
        private int sl;
        /**
         * Stored as passed in; neither the constructor nor the setters derive it from price and
         * sl. If the values are meant to agree, price 2.5 with sl 4 would need totalprice 10.0.
         */
        private double totalprice;
        private int mdid;
        private int yhid;
        private int kxid;
        private String kximg;

        /**
         * Kept for the same reason as TclistBean's empty constructor.
         */
        public KxlistBean() {
        }

        public KxlistBean(String kxname, double price, int sl, double totalprice, int mdid, int yhid, int kxid, String kximg) {
            this.kxname = kxname;
            this.price = price;
            this.sl = sl;
            this.totalprice = totalprice;
            this.mdid = mdid;
            this.yhid = yhid;
            this.kxid = kxid;
            this.kximg = kximg;
        }

        public String getKxname() {
            return kxname;
        }

        public void setKxname(String kxname) {
            this.kxname = kxname;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSl() {
            return sl;
        }

        public void setSl(int sl) {
            this.sl = sl;
        }

        public double getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(double totalprice) {
            this.totalprice = totalprice;
        }

        public int getMdid() {
            return mdid;
        }

        public void setMdid(int mdid) {
            this.mdid = mdid;
        }

        public int getYhid() {
            return yhid;
        }

        public void setYhid(int yhid) {
            this.yhid = yhid;
        }

        public int getKxid() {
            return kxid;
        }

        public void setKxid(int kxid) {
            this.kxid = kxid;
        }

        public String getKximg() {
            return kximg;
        }

        public void setKximg(String kximg) {
            this.kximg = kximg;
        }

        /**
         * Unlike TclistBean's, this covers every field.
         */
        @Override
        public String toString() {
            return "KxlistBean{" +
                    "kxname='" + kxname + '\'' +
                    ", price=" + price +
                    ", sl=" + sl +
                    ", totalprice=" + totalprice +
                    ", mdid=" + mdid +
                    ", yhid=" + yhid +
                    ", kxid=" + kxid +
                    ", kximg='" + kximg + '\'' +
                    '}';
        }
    }

    /**
     * Has no totalprice of its own, unlike KxlistBean, and no addtime or cashorderno, unlike the
     * response's CplistBean.
     */
    public static class CplistBean implements Serializable{
        /**
         * pid : 0
         * price : 0
         * sl : 0
         * userid : 0
         * mdid : 0
         * pname : 0
         * pimg :
         */

        private int pid;
        private double price;
        private int sl;
        private int userid;
        private int mdid;
        private String pname;
        private String pimg;

        public CplistBean() {
        }

        /**
         * Sets all seven fields; there is no field it leaves at its default.
         */
        public CplistBean(int pid, double price, int sl, int userid, int mdid, String pname, String pimg) {
            this.pid = pid;
            this.price = price;
            this.sl = sl;
            this.userid = userid;
            this.mdid = mdid;
            this.pname = pname;
            this.pimg = pimg;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSl() {
            return sl;
        }

        public void setSl(int sl) {
            this.sl = sl;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getMdid() {
            return mdid;
        }

        public void setMdid(int mdid) {
            this.mdid = mdid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPimg() {
            return pimg;
        }

        public void setPimg(String pimg) {
            this.pimg = pimg;
        }

        /**
         * Every field is included; Strings are quoted and numbers are not.
         */
        @Override
        public String toString() {
            return "CplistBean{" +
                    "pid=" + pid +
                    ", price=" + price +
                    ", sl=" + sl +
                    ", userid=" + userid +
                    ", mdid=" + mdid +
                    ", pname='" + pname + '\'' +
                    ", pimg='" + pimg + '\'' +
                    '}';
        }
    }
}
