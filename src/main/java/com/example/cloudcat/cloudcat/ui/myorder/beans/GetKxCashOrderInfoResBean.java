/*
 * Read-only reply for one detail lookup: a success flag and a list of detail objects, each mixing
 * text fields and amounts with a nested list of items carrying danbiprice, pname and usecount.
 * Nothing here sets any field, so values come only through reflection; unfilled numbers read as 0,
 * strings and lists as null.
 */
package com.example.cloudcat.cloudcat.ui.myorder.beans;

import java.util.List;

public class GetKxCashOrderInfoResBean {

    private boolean success;
    /**
     * A list, not a single object: an empty or null list means there is nothing to show, so check
     * before indexing.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cimg;
        private String cname;
        /**
         * Amounts come in two forms: cutprice, realprice and totalprice are doubles, while
         * oldprice and price are strings kept as received, so arithmetic on those needs parsing
         * first.
         */
        private double cutprice;
        private int degold;
        private String jinbidikou;
        private String kdtime;
        /**
         * Null when no item list was filled; check before iterating.
         */
        private List<KxtclistBean> kxtclist;
        private String mlsname;
        private String mlstelphone;
        private String oldprice;
        private String paytime;
        private String paytype;
        private String price;
        private double realprice;
        private String saddress;
        private int sfshowcutprice;
        private String sl;
        private String storename;
        private String telphone;
        private double totalprice;
        private String uname;
        private String yhqdikou;

        public String getCimg() {
            return cimg;
        }

        public String getCname() {
            return cname;
        }

        public double getCutprice() {
            return cutprice;
        }

        public int getDegold() {
            return degold;
        }

        public String getJinbidikou() {
            return jinbidikou;
        }

        public String getKdtime() {
            return kdtime;
        }

        public List<KxtclistBean> getKxtclist() {
            return kxtclist;
        }

        public String getMlsname() {
            return mlsname;
        }

        public String getMlstelphone() {
            return mlstelphone;
        }

        public String getOldprice() {
            return oldprice;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPrice() {
            return price;
        }

        public double getRealprice() {
            return realprice;
        }

        public String getSaddress() {
            return saddress;
        }

        public int getSfshowcutprice() {
            return sfshowcutprice;
        }

        public String getSl() {
            return sl;
        }

        public String getStorename() {
            return storename;
        }

        public String getTelphone() {
            return telphone;
        }

        public double getTotalprice() {
            return totalprice;
        }

        public String getUname() {
            return uname;
        }

        public String getYhqdikou() {
            return yhqdikou;
        }

        /**
         * One nested item; danbiprice is a double, so sums of it carry binary rounding, e.g. 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        public static class KxtclistBean {

            private double danbiprice;
            private String pname;
            private int usecount;

            public double getDanbiprice() {
                return danbiprice;
            }

            public String getPname() {
                return pname;
            }

            public int getUsecount() {
                return usecount;
            }
        }
    }
}
