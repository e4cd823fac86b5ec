/*
 * Holds a detail response with a code string and a message. Its data pairs a product, made of text
 * fields that include string prices, progress and introduceDetails, with a term that carries an
 * ids string, an int status and two long remaining times. Every field has only a getter.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.bean;

public class SecMillDetailResBean {

    private String msg;
    private String code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ProductBean product;
        private TermBean term;

        public ProductBean getProduct() {
            return product;
        }

        public TermBean getTerm() {
            return term;
        }

        /**
         * All prices here are strings, unlike the doubles in ProductListBean, so any arithmetic
         * needs Double.parseDouble first.
         */
        public static class ProductBean {

            private String description;
            private String ids;
            private String imgUrl;
            private String introduceDetails;
            private String originPrice;
            private String price;
            private String progress;
            private String title;

            public String getDescription() {
                return description;
            }

            public String getIds() {
                return ids;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getIntroduceDetails() {
                return introduceDetails;
            }

            public String getOriginPrice() {
                return originPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getProgress() {
                return progress;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class TermBean {

            private String ids;
            /**
             * The remaining times are longs, so values past 2^31, about 24.8 days counted in
             * milliseconds, fit without overflow.
             */
            private long remainEndTime;
            private long remainStartTime;
            /**
             * Status is an int whose unset value is 0.
             */
            private int status;

            public String getIds() {
                return ids;
            }

            public long getRemainEndTime() {
                return remainEndTime;
            }

            public long getRemainStartTime() {
                return remainStartTime;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
