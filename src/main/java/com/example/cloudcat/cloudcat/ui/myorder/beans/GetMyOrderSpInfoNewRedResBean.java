/*
 * Holds an order detail response: a success flag, a message and a list of DataBean records. Each
 * DataBean carries one order's prices, store, staff, recipient and payment fields, plus a plist of
 * PlistBean product lines, which OrderItemRvAdapter turns into rows. Every type is a plain holder,
 * whose setters store values and whose getters return them with no validation or conversion.
 * Fields that are never set keep Java defaults: null for strings and lists, 0 for numbers and
 * false for success.
 */
package com.example.cloudcat.cloudcat.ui.myorder.beans;

import java.util.List;

public class GetMyOrderSpInfoNewRedResBean {

    private boolean success;
    private String msg;
    /**
     * Null until setData is called, so readers of getData must allow for that case.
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
     * realprice, sptotalprice, tqprice, exprice, totalprice and spprice are strings while cutprice
     * is a double, so comparing or summing them needs a parse first.
     */
    public static class DataBean {

        private String realprice;
        private double cutprice;
        /**
         * Stored as plain ints and passed through unchanged; no value range is enforced.
         */
        private int sfshowcutprice;
        private int cutoffstate;
        private String sptotalprice;
        private String xhorderno;
        private String storename;
        private String saddress;
        private String mlsname;
        private String mlstelphone;
        private String shr;
        private String lxdh;
        private String address;
        private String tqprice;
        private int memid;
        private String exprice;
        private String yhq;
        private String dikoujinbi;
        private String readpage;
        /**
         * A string here, unlike the double getTotalprice that MineOrderKxItemRvAdapter reads from
         * its own list bean, so the two are not interchangeable.
         */
        private String totalprice;
        private String kdtime;
        private String paytypestr;
        private String paytime;
        /**
         * Null until setPlist is called.
         */
        private List<PlistBean> plist;
        /**
         * packageimgs, tcmc, sl and spprice repeat PlistBean's field names at order level;
         * OrderItemRvAdapter reads the PlistBean copies, not these.
         */
        private String packageimgs;
        private String tcmc;
        private int sl;
        private String spprice;

        public String getRealprice() {
            return realprice;
        }

        public void setRealprice(String realprice) {
            this.realprice = realprice;
        }

        /**
         * Returns 0.0 when never set, which cannot be told apart from a real zero.
         */
        public double getCutprice() {
            return cutprice;
        }

        public void setCutprice(double cutprice) {
            this.cutprice = cutprice;
        }

        public int getSfshowcutprice() {
            return sfshowcutprice;
        }

        public void setSfshowcutprice(int sfshowcutprice) {
            this.sfshowcutprice = sfshowcutprice;
        }

        public int getCutoffstate() {
            return cutoffstate;
        }

        public void setCutoffstate(int cutoffstate) {
            this.cutoffstate = cutoffstate;
        }

        public String getSptotalprice() {
            return sptotalprice;
        }

        public void setSptotalprice(String sptotalprice) {
            this.sptotalprice = sptotalprice;
        }

        public String getXhorderno() {
            return xhorderno;
        }

        public void setXhorderno(String xhorderno) {
            this.xhorderno = xhorderno;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getSaddress() {
            return saddress;
        }

        public void setSaddress(String saddress) {
            this.saddress = saddress;
        }

        public String getMlsname() {
            return mlsname;
        }

        public void setMlsname(String mlsname) {
            this.mlsname = mlsname;
        }

        public String getMlstelphone() {
            return mlstelphone;
        }

        public void setMlstelphone(String mlstelphone) {
            this.mlstelphone = mlstelphone;
        }

        public String getShr() {
            return shr;
        }

        public void setShr(String shr) {
            this.shr = shr;
        }

        public String getLxdh() {
            return lxdh;
        }

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTqprice() {
            return tqprice;
        }

        public void setTqprice(String tqprice) {
            this.tqprice = tqprice;
        }

        /**
         * memid is an int, so an unset value reads as 0.
         */
        public int getMemid() {
            return memid;
        }

        public void setMemid(int memid) {
            this.memid = memid;
        }

        public String getExprice() {
            return exprice;
        }

        public void setExprice(String exprice) {
            this.exprice = exprice;
        }

        public String getYhq() {
            return yhq;
        }

        public void setYhq(String yhq) {
            this.yhq = yhq;
        }

        public String getDikoujinbi() {
            return dikoujinbi;
        }

        public void setDikoujinbi(String dikoujinbi) {
            this.dikoujinbi = dikoujinbi;
        }

        public String getReadpage() {
            return readpage;
        }

        public void setReadpage(String readpage) {
            this.readpage = readpage;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public String getKdtime() {
            return kdtime;
        }

        public void setKdtime(String kdtime) {
            this.kdtime = kdtime;
        }

        public String getPaytypestr() {
            return paytypestr;
        }

        public void setPaytypestr(String paytypestr) {
            this.paytypestr = paytypestr;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getPackageimgs() {
            return packageimgs;
        }

        public void setPackageimgs(String packageimgs) {
            this.packageimgs = packageimgs;
        }

        public String getTcmc() {
            return tcmc;
        }

        public void setTcmc(String tcmc) {
            this.tcmc = tcmc;
        }

        public int getSl() {
            return sl;
        }

        public void setSl(int sl) {
            this.sl = sl;
        }

        public String getSpprice() {
            return spprice;
        }

        public void setSpprice(String spprice) {
            this.spprice = spprice;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by every other
         * holder of this bean.
         */
        public List<PlistBean> getPlist() {
            return plist;
        }

        /**
         * Stores the given reference without copying; a null argument leaves plist null.
         */
        public void setPlist(List<PlistBean> plist) {
            this.plist = plist;
        }

        /**
         * One product line of an order as OrderItemRvAdapter shows it: packageimgs goes to the
         * image loader, tcmc is shown as the name, spprice after a yen sign and sl after "x ".
         */
        public static class PlistBean {

            /**
             * tcid, paygold and inputgold are ints and read as 0 when never set.
             */
            private int tcid;
            private int paygold;
            private int inputgold;
            private String packageimgs;
            private String tcmc;
            private int sl;
            private String spprice;

            public int getTcid() {
                return tcid;
            }

            public void setTcid(int tcid) {
                this.tcid = tcid;
            }

            public int getPaygold() {
                return paygold;
            }

            public void setPaygold(int paygold) {
                this.paygold = paygold;
            }

            public int getInputgold() {
                return inputgold;
            }

            /**
             * The parameter is spelled intputgold, but it is assigned to the inputgold field that
             * getInputgold returns.
             */
            public void setInputgold(int intputgold) {
                this.inputgold = intputgold;
            }

            public String getPackageimgs() {
                return packageimgs;
            }

            public void setPackageimgs(String packageimgs) {
                this.packageimgs = packageimgs;
            }

            public String getTcmc() {
                return tcmc;
            }

            public void setTcmc(String tcmc) {
                this.tcmc = tcmc;
            }

            public int getSl() {
                return sl;
            }

            public void setSl(int sl) {
                this.sl = sl;
            }

            /**
             * Kept as a string, so it is displayed exactly as stored, without number formatting.
             */
            public String getSpprice() {
                return spprice;
            }

            public void setSpprice(String spprice) {
                this.spprice = spprice;
            }
        }
    }
}
