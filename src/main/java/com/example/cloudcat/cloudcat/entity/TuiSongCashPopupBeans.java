/*
 * Holds a reply with a success flag, a message and a list of DataBean records. Each record carries
 * prices, identifiers and names, plus three nested lists of CplistBean, KxlistBean and TclistBean
 * entries. All state lives in private fields that are reached only through plain getters and
 * setters. No method computes, checks or converts anything, so values come back exactly as they
 * were set. Every class in the tree implements Serializable, so a filled instance can be written
 * with Java serialization as long as the List objects placed in it are serializable too. No call
 * order is needed: an unset reference reads as null, an unset number as zero and an unset flag as
 * false.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class TuiSongCashPopupBeans implements Serializable {

    /**
     * Defaults to false, so a freshly built instance reports false until setSuccess(true) is
     * called.
     */
    private boolean success;
    private String msg;
    /**
     * Null until setData runs, which is not the same as an empty list, so code that loops over
     * getData() must check for null first.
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

    /**
     * Stores the given list itself, not a copy, so later changes made through either reference are
     * seen by the bean.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer instance. It implements
     * Serializable on its own, which the outer class needs because its data field holds these
     * objects.
     */
    public static class DataBean implements Serializable {
        /**
         * Prices in this class are doubles, so sums follow binary floating-point: for example 0.1
         * + 0.2 gives 0.30000000000000004, which shows up if such amounts are added and printed
         * unrounded.
         */
        private double oldprice;

        public String getMlstelphone() {
            return mlstelphone;
        }

        public void setMlstelphone(String mlstelphone) {
            this.mlstelphone = mlstelphone;
        }

        private String mlstelphone;

        public double getOldprice() {
            return oldprice;
        }

        public void setOldprice(double oldprice) {
            this.oldprice = oldprice;
        }
        /**
         * jinbidikou and yhqdikou are doubles like the price fields. Nothing here ties them to
         * oldprice or totalprice, so any relation between these amounts is kept by whoever sets
         * them.
         */
        private double jinbidikou;
        private double yhqdikou;
        /**
         * isjbdk and type are plain ints with no range check. A value that was never set reads as
         * 0, which cannot be told apart from an explicit 0.
         */
        private int isjbdk;
        private int type;

        public double getJinbidikou() {
            return jinbidikou;
        }

        public void setJinbidikou(double jinbidikou) {
            this.jinbidikou = jinbidikou;
        }

        public double getYhqdikou() {
            return yhqdikou;
        }

        public void setYhqdikou(double yhqdikou) {
            this.yhqdikou = yhqdikou;
        }

        public int getIsjbdk() {
            return isjbdk;
        }

        public void setIsjbdk(int isjbdk) {
            this.isjbdk = isjbdk;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Not derived from cplist, kxlist or tclist. getTotalprice returns only what setTotalprice
         * stored, and 0.0 if it was never called.
         */
        private double totalprice;

        public int getXjid() {
            return xjid;
        }

        public void setXjid(int xjid) {
            this.xjid = xjid;
        }

        /**
         * Like every int field in this class, xjid and khid read as 0 when the setter was never
         * called.
         */
        private int xjid;

        private String mlsname;

        private String mlsface;

        private String xhorderno;

        public int getKhid() {
            return khid;
        }

        public void setKhid(int khid) {
            this.khid = khid;
        }

        private int khid;//会员ID
        /**
         * uname, telphone and yytime are Strings, so a missing value stays null. yytime is kept as
         * text and is not parsed or format-checked here.
         */
        private String uname;
        private String telphone;//电话号码
        private String yytime;//预约时间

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

        public int getMyjifen() {
            return myjifen;
        }

        public void setMyjifen(int myjifen) {
            this.myjifen = myjifen;
        }

        /**
         * myjifen is an int while mlsjifen just below is a String, so the two cannot be compared
         * or added without converting mlsjifen first.
         */
        private int myjifen;

        private String mlsjifen;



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
         * Three independent lists, each null until its own setter runs. The getters hand back the
         * stored list itself, so changes to it change this record.
         */
        private List<CplistBean> cplist;
        private List<KxlistBean> kxlist;
        private List<TclistBean> tclist;

        public List<KxlistBean> getKxlist() {
            return kxlist;
        }

        public void setKxlist(List<KxlistBean> kxlist) {
            this.kxlist = kxlist;
        }
        public String getXhorderno() {
            return xhorderno;
        }

        public void setXhorderno(String xhorderno) {
            this.xhorderno = xhorderno;
        }

        public List<CplistBean> getCplist() {
            return cplist;
        }

        public void setCplist(List<CplistBean> cplist) {
            this.cplist = cplist;
        }
        public List<TclistBean> getTclist() {
            return tclist;
        }

        public void setTclist(List<TclistBean> tclist) {
            this.tclist = tclist;
        }

        /**
         * Entry type of cplist. Like the other two entry types, it has its own mdid, cashorderno
         * and quantity sl, and nothing links those values to the enclosing DataBean.
         */
        public static class CplistBean implements Serializable {
            private int ctid;

            private int pid;

            /**
             * price and sl are stored separately and no product is computed. For price 12.5 and sl
             * 2, a total of 25.0 has to be worked out by the caller.
             */
            private double price;

            private int sl;


            private int userid;

            private int mdid;

            /**
             * addtime is kept as a String with no parsing or format check.
             */
            private String addtime;
            private String cashorderno;
            private String pname;

            public String getGglx() {
                return gglx;
            }

            public void setGglx(String gglx) {
                this.gglx = gglx;
            }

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


        }
        /**
         * Entry type of kxlist. Unlike CplistBean, it carries its own totalprice next to price and
         * sl.
         */
        public static class KxlistBean implements Serializable {
            private int kxid;

            private int zjid;

            private String kxname;

            private double price;

            private int sl;


            /**
             * Not computed from price and sl: with price 30.0 and sl 3, this still reads 0.0 until
             * setTotalprice is called.
             */
            private double totalprice;

            private int mdid;

            /**
             * yhid here and userid in the other entry types are separate fields, and nothing maps
             * one to the other.
             */
            private int yhid;

            private String tjtime;
            private String cashorderno;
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
         * Entry type of tclist, and the one with the most fields. Its prices are doubles, while
         * fwcount, paygold, packageremark and inputgold are ints.
         */
        public static class TclistBean implements Serializable {
            private int tcid;

            private String tjtime;

            private String tcmc;

            private String tcimg;

            private double price;

            /**
             * onetimeprice is stored next to price, with no relation enforced between them.
             */
            private double onetimeprice;

            private int sl;


            private int zjid;

            private int fwcount;

            /**
             * paygold and inputgold are ints, so unlike the double price fields they cannot hold
             * fractions. A double such as 2.5 must be cast to reach the setter, and the cast
             * stores 2.
             */
            private int paygold;

            private int packageremark;

            private int inputgold;

            private int mdid;

            private int userid;

            private String cashorderno;

            public int getInputgold() {
                return inputgold;
            }

            public void setInputgold(int inputgold) {
                this.inputgold = inputgold;
            }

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

            public int getPaygold() {
                return paygold;
            }

            public void setPaygold(int paygold) {
                this.paygold = paygold;
            }
        }

    }
}
