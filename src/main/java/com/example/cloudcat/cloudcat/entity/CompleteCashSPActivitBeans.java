/*
 * Holds a result made of a boolean success flag, a message string and a list of records, each
 * record carrying int identifiers, text fields and three nested lists of line items. The classes
 * only store values: every getter returns its field as it is and every setter overwrites it, with
 * no checks or derived values. The top-level list and the three per-record lists use the nested
 * classes of CompleteCashActivitBeans, so the DataBean, CplistBean, KxlistBean and TclistBean
 * declared here are separate types from the ones those lists hold. Nothing is set on construction,
 * so object and list fields start as null and numeric fields as zero.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable over a boolean, a String and a List, so whether a whole instance
 * serializes depends on the runtime list and element classes passed to setData.
 */
public class CompleteCashSPActivitBeans implements Serializable {

    /**
     * Primitive flag, so an instance that was never given a value reports false from isSuccess
     * rather than null.
     */
    private boolean success;
    private String msg;
    /**
     * Elements are CompleteCashActivitBeans.DataBean, not the DataBean nested below, so code
     * reading this list must use that other class's accessors.
     */
    private List<CompleteCashActivitBeans.DataBean> data;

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
     * Returns the stored reference itself, so changes made to the returned list are seen by every
     * later caller of getData; returns null until setData has been called.
     */
    public List<CompleteCashActivitBeans.DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given reference without copying; passing null clears the list, and an empty list
     * is kept and returned as given.
     */
    public void setData(List<CompleteCashActivitBeans.DataBean> data) {
        this.data = data;
    }


    /**
     * Plain record with accessors only; it does not implement Serializable, unlike the enclosing
     * class.
     */
    public static class DataBean {

        /**
         * Integer identifiers read as 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int xjid;
        private String xhorderno;
        private int khid;
        private String uname;
        private String telphone;
        /**
         * Kept as text exactly as set; nothing here parses or checks the time format.
         */
        private String yytime;
        /**
         * A String here, whereas KxlistBean.totalprice below is a double, so moving a value
         * between the two needs an explicit conversion such as Double.parseDouble, which throws
         * NumberFormatException on non-numeric text.
         */
        private String totalprice;
        private String mlsname;
        private String mlsface;
        /**
         * Declared as Object, so it can hold a number, a string, any other object or null; callers
         * must check the runtime type before casting, or a ClassCastException follows.
         */
        private Object mlsjifen;
        /**
         * The three line-item lists use the nested types of CompleteCashActivitBeans.DataBean and,
         * like data above, are stored and returned by reference with no copy.
         */
        private List<CompleteCashActivitBeans.DataBean.TclistBean> tclist;
        private List<CompleteCashActivitBeans.DataBean.KxlistBean> kxlist;
        private List<CompleteCashActivitBeans.DataBean.CplistBean> cplist;

        public int getXjid() {
            return xjid;
        }

        public void setXjid(int xjid) {
            this.xjid = xjid;
        }

        public String getXhorderno() {
            return xhorderno;
        }

        public void setXhorderno(String xhorderno) {
            this.xhorderno = xhorderno;
        }

        public int getKhid() {
            return khid;
        }

        public void setKhid(int khid) {
            this.khid = khid;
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

        public String getYytime() {
            return yytime;
        }

        public void setYytime(String yytime) {
            this.yytime = yytime;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public String getMlsname() {
            return mlsname;
        }

        public void setMlsname(String mlsname) {
            this.mlsname = mlsname;
        }

        public String getMlsface() {
            return mlsface;
        }

        public void setMlsface(String mlsface) {
            this.mlsface = mlsface;
        }

        public Object getMlsjifen() {
            return mlsjifen;
        }

        public void setMlsjifen(Object mlsjifen) {
            this.mlsjifen = mlsjifen;
        }

        public List<CompleteCashActivitBeans.DataBean.TclistBean> getTclist() {
            return tclist;
        }

        public void setTclist(List<CompleteCashActivitBeans.DataBean.TclistBean> tclist) {
            this.tclist = tclist;
        }

        public List<CompleteCashActivitBeans.DataBean.KxlistBean> getKxlist() {
            return kxlist;
        }

        public void setKxlist(List<CompleteCashActivitBeans.DataBean.KxlistBean> kxlist) {
            this.kxlist = kxlist;
        }

        public List<CompleteCashActivitBeans.DataBean.CplistBean> getCplist() {
            return cplist;
        }

        public void setCplist(List<CompleteCashActivitBeans.DataBean.CplistBean> cplist) {
            this.cplist = cplist;
        }


        /**
         * Holds one line of the cplist group with several int identifiers, a double price, an int
         * sl and text fields; it only stores values and derives nothing from price and sl.
         */
        public static class CplistBean {

            private int ctid;
            private int pid;
            /**
             * Binary floating point, so a value such as 0.1 is held only approximately and sums
             * can drift slightly, e.g. 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double price;
            private int sl;
            private int userid;
            private int mdid;
            private String addtime;
            private String cashorderno;
            private String pname;
            private String pimg;
            private String gglx;

            public int getCtid() {
                return ctid;
            }

            public void setCtid(int ctid) {
                this.ctid = ctid;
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

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getCashorderno() {
                return cashorderno;
            }

            public void setCashorderno(String cashorderno) {
                this.cashorderno = cashorderno;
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

            public String getGglx() {
                return gglx;
            }

            public void setGglx(String gglx) {
                this.gglx = gglx;
            }


        }

        /**
         * Holds one line of the kxlist group; nothing ties totalprice to price and sl, so after
         * setPrice(12.5) and setSl(2) alone, getTotalprice still returns 0.0.
         */
        public static class KxlistBean {
            private int zjid;
            private String kxname;
            private double price;
            private int sl;
            private double totalprice;
            private int mdid;
            private int yhid;
            private String tjtime;
            private String cashorderno;
            private int kxid;
            private String kximg;

            public int getZjid() {
                return zjid;
            }

            public void setZjid(int zjid) {
                this.zjid = zjid;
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

            public String getTjtime() {
                return tjtime;
            }

            public void setTjtime(String tjtime) {
                this.tjtime = tjtime;
            }

            public String getCashorderno() {
                return cashorderno;
            }

            public void setCashorderno(String cashorderno) {
                this.cashorderno = cashorderno;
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
        }


        /**
         * Holds one line of the tclist group; onetimeprice and fwcount are stored independently of
         * price, so after setPrice alone getOnetimeprice returns 0.0.
         */
        public static class TclistBean {

            private String tcmc;
            private double price;
            private int sl;
            private String tjtime;
            private int userid;
            private String cashorderno;
            private int tcid;
            private String tcimg;
            private int fwcount;
            /**
             * Plain int with no range check; reads 0 when never set.
             */
            private int packageremark;
            private double onetimeprice;
            private int zjid;
            private int mdid;

            /**
             * zjid and mdid also appear in KxlistBean, but the two classes share no type, so code
             * handling both must read each separately.
             */
            public int getZjid() {
                return zjid;
            }

            public void setZjid(int zjid) {
                this.zjid = zjid;
            }

            public int getMdid() {
                return mdid;
            }

            public void setMdid(int mdid) {
                this.mdid = mdid;
            }

            public String getTcmc() {
                return tcmc;
            }

            public void setTcmc(String tcmc) {
                this.tcmc = tcmc;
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

            public String getTjtime() {
                return tjtime;
            }

            public void setTjtime(String tjtime) {
                this.tjtime = tjtime;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getCashorderno() {
                return cashorderno;
            }

            public void setCashorderno(String cashorderno) {
                this.cashorderno = cashorderno;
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

            public int getPackageremark() {
                return packageremark;
            }

            public void setPackageremark(int packageremark) {
                this.packageremark = packageremark;
            }

            public double getOnetimeprice() {
                return onetimeprice;
            }

            public void setOnetimeprice(double onetimeprice) {
                this.onetimeprice = onetimeprice;
            }
        }
    }

}
