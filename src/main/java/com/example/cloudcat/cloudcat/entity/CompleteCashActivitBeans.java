/*
 * Models the response data as DataBean records, each combining single values (khid, uname,
 * telphone, yytime, xjid, xhorderno, totalprice and the mls fields) with three lists of nested
 * beans: TclistBean, KxlistBean and CplistBean. All four nested types are static and Serializable,
 * and every member is a plain getter or setter with no checks or computed values. The three list
 * types share the fields mdid, price, sl and cashorderno, but nothing in the code links an entry
 * to its DataBean; any such link exists only in the values callers set.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable response wrapper for a completed cash checkout, holding a success flag, a message
 * and a list of DataBean records. The nested beans implement Serializable as well, so the whole
 * response can go through Java serialization.
 */
public class CompleteCashActivitBeans implements Serializable{

    private boolean success;
    private String msg;
    /**
     * Null until setData runs. The stored list must itself be serializable, as ArrayList is, for
     * the response to serialize.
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
     * A static class, so records are built independently of any outer instance; the outer object
     * reaches them only through data.
     */
    public static class DataBean implements Serializable {

        private int khid;
        private String uname;
        private String telphone;
        private String yytime;
        private int xjid;
        private String xhorderno;
        /**
         * A boxed Double, so it can be null, and unboxing a null value into a double throws
         * NullPointerException. This differs from the primitive totalprice in KxlistBean, which
         * defaults to 0.0.
         */
        private Double totalprice;
        private String mlsname;
        private String mlsface;
        /**
         * Typed as Object, so it accepts any value. Java serialization of the record throws
         * NotSerializableException if the value stored here is not serializable.
         */
        private Object mlsjifen;
        /**
         * All three lists are null until set and are stored by reference. Each element type is
         * Serializable, so whether a record serializes depends on the list implementations and the
         * mlsjifen value.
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

        public Double getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(Double totalprice) {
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
         * A static nested record for an entry of tclist. Like the other two list types, it carries
         * mdid, price, sl and cashorderno, each set independently.
         */
        public static class TclistBean implements Serializable {

            /**
             * tcid is a String here, while kxid and ctid in the sibling types are ints, so code
             * that matches ids across these types must convert.
             */
            private String tcid;
            private String tcimg;
            private String tcmc;
            private int zjid;
            private int fwcount;
            private int packageremark;
            /**
             * price and onetimeprice are separate doubles; neither is computed from the other or
             * from sl and fwcount.
             */
            private double price;
            private double onetimeprice;
            private int sl;
            /**
             * tjtime is a plain String, so no date format is checked when it is set.
             */
            private String tjtime;
            private int mdid;
            /**
             * An int here, whereas CommentActivityBeans keeps userid as a String.
             */
            private int userid;
            private String cashorderno;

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

            public String getTcid() {
                return tcid;
            }

            public void setTcid(String tcid) {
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
         * A static nested record for an entry of kxlist, holding its own price, quantity field sl
         * and stored total.
         */
        public static class KxlistBean implements Serializable {

            private int kxid;
            private String kxname;
            private double price;
            private int sl;
            /**
             * A primitive double that defaults to 0.0. Nothing computes it from price and sl: with
             * price 15.0 and sl 2 it stays 0.0 unless setTotalprice(30.0) is called.
             */
            private double totalprice;
            private int zjid;
            private String kximg;
            private int mdid;
            private String tjtime;
            private int yhid;
            private String cashorderno;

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
         * A static nested record for an entry of cplist; its time field is named addtime rather
         * than tjtime as in the other two types.
         */
        public static class CplistBean implements Serializable {

            private int ctid;
            private int pid;
            /**
             * Like the other price fields, a double with no range check or rounding applied by the
             * setter.
             */
            private double price;
            private int sl;
            private int userid;
            private String addtime;
            private String pimg;
            private String pname;
            private String gglx;
            private int mdid;
            /**
             * Each list type holds its own cashorderno string, and nothing checks that it matches
             * the xhorderno of the enclosing DataBean or the values in the other lists.
             */
            private String cashorderno;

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
