package com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean;

import java.util.List;

/**
 * Holds a parsed coupon response with no success flag, so callers can only test whether data is
 * null. DataBean carries a count next to the coupon list. Nothing ties count to the size of the
 * list, so each has to be read on its own.
 */
public class GetConponTipsResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int count;
        private List<CouponBean> coupon;

        public int getCount() {
            return count;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        /**
         * cutprice and reqprice are doubles and invaliddt is a String. open and select are the
         * only fields with setters, so they are the ones that change after parsing, and they start
         * false when the input omits them.
         */
        public static class CouponBean {

            private double cutprice;
            private String details;
            private int ids;
            private String invaliddt;
            private double reqprice;
            private int state;
            private String subtitle;
            private String title;
            private boolean open;
            private boolean select;

            public double getCutprice() {
                return cutprice;
            }

            public String getDetails() {
                return details;
            }

            public int getIds() {
                return ids;
            }

            public String getInvaliddt() {
                return invaliddt;
            }

            public double getReqprice() {
                return reqprice;
            }

            public int getState() {
                return state;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
