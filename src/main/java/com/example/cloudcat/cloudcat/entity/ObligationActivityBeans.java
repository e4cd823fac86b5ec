/*
 * Response holder for one order: a success flag and a single DataBean with strings such as
 * createtime, orderno and raddress, a boxed Double totalprice and a list of CplistBean lines.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class ObligationActivityBeans implements Serializable {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null when unset; check before iterating.
         */
        private List<CplistBean> cplist;
        private String createtime;
        /**
         * jinbidikou, oldprice and yhqdikou are strings, so combining them with totalprice needs
         * parsing first.
         */
        private String jinbidikou;
        private String mlsname;
        private String mlstelphone;
        private String oldprice;
        private String orderno;
        private String raddress;
        private String telphone;
        /**
         * Boxed Double: null when unset, and unboxing a null throws NullPointerException.
         */
        private Double totalprice;
        private String yhqdikou;

        public List<CplistBean> getCplist() {
            return cplist;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getJinbidikou() {
            return jinbidikou;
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

        public String getOrderno() {
            return orderno;
        }

        public String getRaddress() {
            return raddress;
        }

        public String getTelphone() {
            return telphone;
        }

        public Double getTotalprice() {
            return totalprice;
        }

        public String getYhqdikou() {
            return yhqdikou;
        }

        /**
         * Every field here is a String, pid included, unlike
         * ConfirmAnOrderActivityBeans.OrderdetailBean where pid is an int; comparing ids across
         * the two needs a conversion.
         */
        public static class CplistBean {

            private String gglx;
            private String pid;
            private String pimages;
            private String pname;
            private String price;
            /**
             * spcount is a string count; parse it before multiplying by price, as in "3" times
             * "9.90".
             */
            private String spcount;

            public String getGglx() {
                return gglx;
            }

            public String getPid() {
                return pid;
            }

            public String getPimages() {
                return pimages;
            }

            public String getPname() {
                return pname;
            }

            public String getPrice() {
                return price;
            }

            public String getSpcount() {
                return spcount;
            }
        }
    }
}
