/*
 * Holds the order detail response read by SecMillOrderDetailActivity: a code string, which that
 * activity treats as success when it is "200", a message, and data whose fields are all strings,
 * covering store, mls, product, amounts, order number, times and payment type.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.bean;

public class SecMillOrderDetailResBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String storeName;
        private String storeAddress;
        private String mlsName;
        private String mlsPhone;
        private String imgUrl;
        private String title;
        /**
         * Price, num, totalPrice and payPrice are strings that the activity shows as they are, so
         * their format, e.g. "9.90" versus "9.9", comes from the server.
         */
        private String price;
        private String num;
        private String totalPrice;
        private String payPrice;
        private String orderNo;
        /**
         * The getter is spelled getCreatTime to match the field creatTime; renaming the field can
         * change what a name-based mapper binds it to.
         */
        private String creatTime;
        private String payType;
        private String payTime;

        public String getStoreName() {
            return storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getMlsName() {
            return mlsName;
        }

        public String getMlsPhone() {
            return mlsPhone;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
