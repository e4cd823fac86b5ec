/*
 * Holds one response as plain data: a success flag and message at the top, a list of order records
 * below, and under each record three lists of line items with different shapes. Nothing here
 * computes or checks anything. Each getter returns its stored field and each setter replaces it,
 * so values arrive only through setters or through a mapper that fills the fields. Every reference
 * field, the lists included, stays null until set, and every number stays zero. No class declares
 * serialVersionUID, so the JVM derives one from each class's structure. Adding, removing or
 * retyping a field can then make previously serialized objects unreadable.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper holding a success flag, a message and a list of order records. It is
 * Serializable, and so are the nested beans, so a populated data list can be Java-serialized
 * as a whole.
 */
public class ObligationCashActivityBeans implements Serializable {


    /**
     * Defaults to false when never set, so an object that no response has filled reads as a
     * failure.
     */
    private boolean success;
    private String msg;
    /**
     * Null until set, so callers that iterate it need a null check; a missing list stays null
     * here, while an empty one is an empty List.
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
     * Returns the stored list itself, not a copy, so changes made through it change this object's
     * state.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up through getData.
     * Serializing this object also needs the list implementation to be Serializable, as ArrayList
     * is.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order record: identifiers, customer name and phone text, a booking time string, a double
     * total, and three independent child lists typed by the nested beans below. A record may carry
     * any mix of those lists, and any of them may be null.
     */
    public static class DataBean implements Serializable {

        /**
         * xjid : 1
         * xhorderno : XH000
         * khid : 1
         * yytime : 2018-06-23 16:10
         * totalprice : 238
         * mlsname : 全科医生
         * mlsface : www.baidu.com
         * mlsjifen : 100
         * kxlist : [{"kxid":1,"kximg":"www.baidu.com","kxname":"洗澡","price":30,"sl":1,"totalprice":120,"mdid":1,"yhid":1,"tjtime":"2017-01-01","cashorderno":"123456"}]
         * cplist : [{"ctid":1,"cashorderno":"1234891207891","pid":1,"price":120,"sl":1,"userid":1,"mdid":1,"addtime":"2017-01-05","pname":"猫粮","pimg":"www.baiud.com","gglx":"12t"}]
         */

        private int xjid;
        private String xhorderno;
        private int khid;
        private String uname;
        private String telphone;
        /**
         * Kept as text in the "yyyy-MM-dd HH:mm" shape of the sample above, and nothing here
         * parses or validates it. A string comparison orders these values by time only while every
         * value keeps that zero-padded shape.
         */
        private String yytime;
        /**
         * The record total is stored, not derived. Nothing here sums the child lists' prices or
         * totals, so it agrees with them only if whoever set it made it so.
         */
        private double totalprice;
        private String mlsname;
        private String mlsface;
        /**
         * A String, although the sample value is numeric, so any arithmetic on it needs parsing by
         * the caller first.
         */
        private String mlsjifen;
        /**
         * Typed by TclistBean, the one child bean here that carries both fwcount and onetimeprice.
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

        public double getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(double totalprice) {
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
         * Line item of the tclist kind. Besides a unit price and count sl, it holds fwcount and
         * onetimeprice as separate stored numbers, and nothing here relates them to each other or
         * to price.
         */
        public static class TclistBean implements Serializable {

            private int zjid;
            private String tcmc;
            private double price;
            private int sl;
            private String tjtime;
            private int userid;
            private String cashorderno;
            private int tcid;
            private String tcimg;
            private int mdid;
            private int fwcount;
            /**
             * An int, so it can only hold a numeric code, never free text.
             */
            private int packageremark;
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
         * Line item of the kxlist kind, with a unit price, a count sl and its own totalprice.
         * Nothing here ties totalprice to price times sl: the sample pairs price 30 and sl 1 with
         * totalprice 120.
         */
        public static class KxlistBean implements Serializable {
            /**
             * kxid : 1
             * kximg : www.baidu.com
             * kxname : 洗澡
             * price : 30
             * sl : 1
             * totalprice : 120
             * mdid : 1
             * yhid : 1
             * tjtime : 2017-01-01
             * cashorderno : 123456
             */

            private int zjid;

            private int kxid;
            private String kximg;
            private String kxname;
            private double price;
            private int sl;
            private double totalprice;
            private int mdid;
            private int yhid;
            private String tjtime;
            /**
             * The same String field appears on all three line-item beans, so a caller can group
             * items of different kinds by matching this value.
             */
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
         * Line item of the cplist kind. Unlike KxlistBean it has no stored total, so a caller must
         * compute the line total; for example, price 120 with sl 1 gives 120.0.
         */
        public static class CplistBean implements Serializable {
            /**
             * ctid : 1
             * cashorderno : 1234891207891
             * pid : 1
             * price : 120
             * sl : 1
             * userid : 1
             * mdid : 1
             * addtime : 2017-01-05
             * pname : 猫粮
             * pimg : www.baiud.com
             * gglx : 12t
             */

            private int ctid;
            private String cashorderno;
            private int pid;
            private double price;
            private int sl;
            private int userid;
            private int mdid;
            private String addtime;
            private String pname;
            private String pimg;
            /**
             * Plain text with no format applied or checked here.
             */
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
