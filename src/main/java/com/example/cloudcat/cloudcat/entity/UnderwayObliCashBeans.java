/*
 * Holds a three-level tree of plain values. An outer object carries a boolean, a string and a list
 * of DataBean records, and each DataBean carries scalar fields plus three lists of TclistBean,
 * KxlistBean and CplistBean items. No method computes anything: every getter returns its field and
 * every setter overwrites it, so code elsewhere both fills and reads the structure. The nested
 * classes are static, so a record or item can be created without an outer instance. All four
 * levels implement Serializable, so a whole tree can go through Java serialization when the lists
 * placed in it are serializable as well.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope holding a success flag, a message and a list of records. This outer class and
 * the nested bean classes all implement Serializable.
 */
public class UnderwayObliCashBeans implements Serializable {

    /**
     * Primitive, so it reads false until setSuccess runs, and a freshly built object reports as
     * unsuccessful.
     */
    private boolean success;
    /**
     * Null until set, so callers that show or compare it must allow for null.
     */
    private String msg;
    /**
     * Null, not empty, until setData is called, so looping over getData on an unfilled object
     * throws NullPointerException. The field type List is an interface, so the list actually
     * stored must be serializable for the whole object to serialize.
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
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference with no copy, so later changes the caller makes to that
     * list show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so it holds no link to an outer UnderwayObliCashBeans and can be built on its own.
     * It is a different type from the DataBean in UnderwayObligationCashBeans even though the
     * fields match, so records move between the two only by copying each field.
     */
    public static class DataBean implements Serializable {

        /**
         * Int fields like this default to 0, so an unset value cannot be told apart from a real 0.
         */
        private int xjid;
        private String xhorderno;
        private int khid;
        private String uname;
        private String telphone;
        private String yytime;
        /**
         * Held as text, unlike the double prices inside the item lists, so arithmetic with it
         * needs a parse such as Double.parseDouble, which throws on null or non-numeric text.
         */
        private String totalprice;
        private String mlsname;
        private String mlsface;
        /**
         * Also a String, so any numeric use needs the same parse.
         */
        private String mlsjifen;
        /**
         * These three item lists stay null until set and are set independently, so code reading
         * them should check each one for null before looping.
         */
        private List<TclistBean> tclist;
        private List<KxlistBean> kxlist;
        private List<CplistBean> cplist;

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

        public String getMlsjifen() {
            return mlsjifen;
        }

        public void setMlsjifen(String mlsjifen) {
            this.mlsjifen = mlsjifen;
        }

        /**
         * Like getData, returns the live list rather than a copy.
         */
        public List<TclistBean> getTclist() {
            return tclist;
        }

        /**
         * Replaces the reference outright, so passing null makes getTclist return null again.
         */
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
         * Item record whose price and onetimeprice are doubles, so totals built from them carry
         * binary rounding rather than exact decimal values.
         */
        public static class TclistBean implements Serializable {

            private int zjid;
            private int mdid;
            private String tcmc;
            private double price;
            /**
             * An int, so a product such as price * sl is computed in double: a price of 0.1 with
             * sl 3 gives 0.30000000000000004, not 0.3.
             */
            private int sl;
            private String tjtime;
            private int userid;
            private String cashorderno;
            private int tcid;
            private String tcimg;
            private int fwcount;
            private int packageremark;
            /**
             * Stored separately from price, and nothing in this class keeps the two consistent.
             */
            private double onetimeprice;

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

        /**
         * Unlike DataBean, this class holds totalprice as a double. Nothing here derives it from
         * price and sl, so a totalprice of 2.0 with price 1.0 and sl 3 is kept exactly as given.
         */
        public static class KxlistBean implements Serializable {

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
            /**
             * Declared last while its accessors come first; that order has no effect. No
             * serialVersionUID is declared, though, so Java computes one from the class shape, and
             * adding, removing or retyping a field stops earlier serialized data from
             * deserializing.
             */
            private int zjid;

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
         * Third item kind. Its time field is addtime, not tjtime as in the other two item classes,
         * so code that handles all three must read each through its own getter.
         */
        public static class CplistBean implements Serializable {

            private int ctid;
            private int pid;
            private double price;
            private int sl;
            private int userid;
            private int mdid;
            /**
             * Kept as raw text, with no format checked or parsed here.
             */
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
    }
}
