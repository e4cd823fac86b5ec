/*
 * Holds one parsed product-list response with a success flag, a message and a list of Data
 * entries, all readable only through getters. Fields absent from the input keep their defaults, so
 * a missing list arrives as null and must be checked before iterating.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.bean;

import java.util.List;

public class GetProductListByPTypeNewResBean {

    private boolean success;
    private String msg;
    private List<Data> data;

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * price and oldprice are Strings while canbuy, buymiss and isexpress are ints, so any price
     * arithmetic needs parsing by the caller, where non-numeric text would fail. There are no
     * setters, so entries can't be changed after parsing.
     */
    public static class Data {

        private int buymiss;
        private int canbuy;
        private String gglx;
        private int isexpress;
        private String jbdk;
        private String oldprice;
        private String pdis;
        private int pid;
        private String pimages;
        private String pname;
        private String price;
        private String promark;
        private String spsl;

        public int getBuymiss() {
            return buymiss;
        }

        public int getCanbuy() {
            return canbuy;
        }

        public String getGglx() {
            return gglx;
        }

        public int getIsexpress() {
            return isexpress;
        }

        public String getJbdk() {
            return jbdk;
        }

        public String getOldprice() {
            return oldprice;
        }

        public String getPdis() {
            return pdis;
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

        public String getPromark() {
            return promark;
        }

        public String getSpsl() {
            return spsl;
        }
    }
}
