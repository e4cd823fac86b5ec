/*
 * Holds the same three-level tree as UnderwayObliCashBeans, field for field: an outer flag,
 * message and DataBean list, with each DataBean holding scalar fields and three item lists. All
 * behaviour is plain field access, and no method validates, derives or converts a value, so
 * callers own any consistency between fields. Its nested classes are separate types from the
 * like-named ones in UnderwayObliCashBeans, so data passes between the two only by copying each
 * field. Every level implements Serializable, so a filled tree can go through Java serialization
 * when its lists are serializable implementations.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field makes previously serialized instances fail to deserialize.
 */
public class UnderwayObligationCashBeans implements Serializable {

    /**
     * A new instance reports false here until setSuccess(true) is called.
     */
    private boolean success;
    private String msg;
    /**
     * Starts null, so check getData before looping. An empty list and an unset field behave
     * differently: the first gives a loop that does nothing, the second a NullPointerException.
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
     * Hands back the field itself, so edits made through the returned list change this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the argument reference unchanged. Null is accepted and is simply read back by
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so its instances need no enclosing UnderwayObligationCashBeans
     * object, and each record serializes along with its own three item lists.
     */
    public static class DataBean implements Serializable {

        /**
         * Primitive int, so a value that was never set reads as 0, the same as a real 0.
         */
        private int xjid;
        private String xhorderno;
        private int khid;
        private String uname;
        private String telphone;
        private String yytime;
        /**
         * Text, not a number, so it must be parsed before it is totalled with item prices. For
         * example, Double.parseDouble("12.5") gives 12.5, while null or non-numeric text makes the
         * parse throw.
         */
        private String totalprice;
        private String mlsname;
        private String mlsface;
        /**
         * Stored as a String too, and no numeric check applies to it.
         */
        private String mlsjifen;
        /**
         * Each of these three lists is set on its own and is null until then, so one can be filled
         * while the others stay null.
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
         * Returns the held list directly, not a copy.
         */
        public List<TclistBean> getTclist() {
            return tclist;
        }

        /**
         * Overwrites the previous reference, and null is accepted.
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
         * Item with a double unit price and an int sl. A product such as price * sl is done in
         * double, so 0.1 * 3 gives 0.30000000000000004 rather than 0.3.
         */
        public static class TclistBean implements Serializable {

            private int zjid;
            private int mdid;
            private String tcmc;
            private double price;
            private int sl;
            private String tjtime;
            private int userid;
            private String cashorderno;
            private int tcid;
            private String tcimg;
            private int fwcount;
            private int packageremark;
            /**
             * A second double price kept beside price, and no code here links the two.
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
         * Its totalprice is a double, unlike the String one in DataBean, and it is stored as set
         * rather than computed from price and sl.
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
             * Its getter and setter sit first in the class. Accessor order does not matter, but
             * the set of fields does, because it feeds the computed serialization identity.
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
         * Uses addtime where the other item classes use tjtime, so shared handling of time values
         * must call each class's own getter.
         */
        public static class CplistBean implements Serializable {

            private int ctid;
            private int pid;
            private double price;
            private int sl;
            private int userid;
            private int mdid;
            /**
             * Raw text, with no date format enforced.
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
