/*
 * Holds an order-creation result as a plain serializable object tree. It carries a success flag
 * and msg, plus a list of DataBean entries, and each entry holds header values and three item
 * lists of TclistBean, KxlistBean and CplistBean. Every class has only fields with getters and
 * setters, and nothing validates, computes or links values, so totals and per-item figures are
 * kept exactly as set. Field names match the keys in the sample comment blocks one for one. All
 * classes implement Serializable, so the whole tree can be written out together.
 */
package com.example.cloudcat.cloudcat.ui.buypacket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unset fields keep Java defaults: success is false, and msg and data are null, so data needs a
 * null check before iterating.
 */
public class CreateCashOrderBean implements Serializable{

    /**
     * Defaults to false when never set, so a bean built without setSuccess reads as a failure.
     */
    private boolean success;
    private String msg;
    /**
     * It is a list, so one result may carry several DataBean entries, or none.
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
     * Returns the stored list itself, not a copy, so changes made through it alter this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * List contents print through each element's toString, so the DataBean entries appear with
     * their own field dump.
     */
    @Override
    public String toString() {
        return "CreateCashOrderBean{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * It is a static nested class, so it can be created without an outer CreateCashOrderBean. It
     * does not carry a reference to one into serialization.
     */
    public static class DataBean implements Serializable{
        /**
         * xjid : 1
         * xhorderno : 23465453453253464
         * khid : 2
         * uname :
         * telphone :
         * yytime : 2018-08-16
         * totalprice : 676
         * tclist : [{"mdid":1,"tcmc":"","price":100,"sl":3,"userid":0,"tjtime":"","cashorderno":"23465453453253464","tcid":1,"tcimg":"","zjid":1}]
         * kxlist : [{"mdid":1,"kxid":1,"price":50,"sl":4,"kximg":"","yhid":2,"tjtime":"","cashorderno":"23465453453253464","totalprice":200,"kxname":"","zjid":1}]
         * cplist : [{"pid":1,"price":10,"sl":5,"userid":2,"mdid":1,"addtime":"","cashorderno":"23465453453253464","pname":"","pimg":"","ctid":1}]
         */

        private int xjid;
        private String xhorderno;
        /**
         * xjid and khid are ints and read 0 when unset, which cannot be told apart from a real 0.
         */
        private int khid;
        private String uname;
        private String telphone;
        /**
         * Kept as a String; no date parsing happens in this class.
         */
        private String yytime;
        /**
         * Stored as given; nothing here sums the three lists to check it. As a double, a value
         * like 0.1 is held as the nearest binary fraction, so totals built from doubles can show
         * rounding digits.
         */
        private double totalprice;
        private List<TclistBean> tclist;
        private List<KxlistBean> kxlist;
        /**
         * Each of the three lists is null when not set, and the getters return the same list
         * objects, as with data.
         */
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

        public double getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(double totalprice) {
            this.totalprice = totalprice;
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
         * The three item classes define no toString of their own, so list entries appear in the
         * default Object form of class name and hash code.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "xjid=" + xjid +
                    ", xhorderno='" + xhorderno + '\'' +
                    ", khid=" + khid +
                    ", uname='" + uname + '\'' +
                    ", telphone='" + telphone + '\'' +
                    ", yytime='" + yytime + '\'' +
                    ", totalprice=" + totalprice +
                    ", tclist=" + tclist +
                    ", kxlist=" + kxlist +
                    ", cplist=" + cplist +
                    '}';
        }

        /**
         * This is not the same type as the TclistBean the list adapter displays, which belongs to
         * TuiSongCashPopupBeans. Values from one do not fit the other without copying field by
         * field.
         */
        public static class TclistBean implements Serializable{
            /**
             * mdid : 1
             * tcmc :
             * price : 100
             * sl : 3
             * userid : 0
             * tjtime :
             * cashorderno : 23465453453253464
             * tcid : 1
             * tcimg :
             * zjid : 1
             */

            private int mdid;
            private String tcmc;
            private double price;
            /**
             * sl and price are separate values, and this class keeps no total for them, unlike
             * KxlistBean.
             */
            private int sl;
            private int userid;
            private String tjtime;
            /**
             * Each item carries its own cashorderno string besides the parent's xhorderno, and
             * nothing here ties the two together.
             */
            private String cashorderno;
            private int tcid;
            private String tcimg;
            private int zjid;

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
        }

        /**
         * Must stay Serializable along with the other item classes. Serializing a DataBean writes
         * out every element of its lists, and a non-serializable element makes that fail with
         * NotSerializableException.
         */
        public static class KxlistBean implements Serializable{
            /**
             * mdid : 1
             * kxid : 1
             * price : 50
             * sl : 4
             * kximg :
             * yhid : 2
             * tjtime :
             * cashorderno : 23465453453253464
             * totalprice : 200
             * kxname :
             * zjid : 1
             */

            private int mdid;
            private int kxid;
            private double price;
            private int sl;
            /**
             * Image fields in all three item types are plain Strings; nothing here loads or checks
             * them.
             */
            private String kximg;
            private int yhid;
            private String tjtime;
            private String cashorderno;
            /**
             * Kept as its own field, not computed from price and sl. A caller that edits price or
             * sl must also update it if the values are meant to agree.
             */
            private double totalprice;
            private String kxname;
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
         * Shares no base type with the other two item classes, and its time field is addtime where
         * they use tjtime. Code handling all three lists has to treat each type on its own.
         */
        public static class CplistBean implements Serializable{
            /**
             * pid : 1
             * price : 10
             * sl : 5
             * userid : 2
             * mdid : 1
             * addtime :
             * cashorderno : 23465453453253464
             * pname :
             * pimg :
             * ctid : 1
             */

            private int pid;
            private double price;
            private int sl;
            private int userid;
            private int mdid;
            /**
             * Kept as a String like tjtime in the other item types; no parsing or format check
             * happens here.
             */
            private String addtime;
            private String cashorderno;
            private String pname;
            private String pimg;
            /**
             * ctid appears only on this item type; the other two carry zjid instead.
             */
            private int ctid;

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
        }
    }
}
