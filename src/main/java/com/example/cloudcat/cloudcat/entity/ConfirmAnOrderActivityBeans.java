/*
 * Response holder for one order: a success flag, a message and a single DataBean, not a list, with
 * order-level values and a list of OrderdetailBean lines. Amounts mix types: expressprice and each
 * line's price are strings, while totalprice is a boxed Double.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class ConfirmAnOrderActivityBeans implements Serializable {

    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String expressprice;
        private int ishow;
        private String oid;
        private List<OrderdetailBean> orderdetail;
        private String telphone;
        /**
         * Boxed Double: it is null when unset, and unboxing it into a double then throws
         * NullPointerException.
         */
        private Double totalprice;

        public String getExpressprice() {
            return expressprice;
        }

        public int getIshow() {
            return ishow;
        }

        public String getOid() {
            return oid;
        }

        public List<OrderdetailBean> getOrderdetail() {
            return orderdetail;
        }

        public String getTelphone() {
            return telphone;
        }

        public Double getTotalprice() {
            return totalprice;
        }

        public static class OrderdetailBean {

            private String gglx;
            /**
             * The only writable field, defaulting to 0; the setter lets callers store a per-line
             * value alongside the read-only response fields.
             */
            private int inputGold;
            private int jbdk;
            private int pid;
            private String pimages;
            private String pname;
            private String price;
            /**
             * spcount and price are both strings, so a line total such as "12.50" times "2" needs
             * both parsed first.
             */
            private String spcount;

            public String getGglx() {
                return gglx;
            }

            public int getInputGold() {
                return inputGold;
            }

            public void setInputGold(int inputGold) {
                this.inputGold = inputGold;
            }

            public int getJbdk() {
                return jbdk;
            }

            public int getPid() {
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
