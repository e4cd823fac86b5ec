/*
 * Nested holders where only the innermost OrderdetailBean has fields: the four strings gglx,
 * pimages, pname and price.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class ConfirmAnOrderGoodBeans implements Serializable {


    /**
     * Neither this class nor the outer one declares fields, so instances of them carry no data.
     */
    public static class DataBean {


        public static class OrderdetailBean {

            private String gglx;
            private String pimages;
            private String pname;
            private String price;

            public String getGglx() {
                return gglx;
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
        }
    }
}
