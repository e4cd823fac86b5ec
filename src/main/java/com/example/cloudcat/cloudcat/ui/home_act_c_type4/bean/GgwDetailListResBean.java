/*
 * Holds a response with a success flag and a data object that carries a details string and a list
 * of product entries, each with a pid, name, image, double price and several int and string
 * values. Only getters exist, with no setters or constructors, so from Java code every field keeps
 * its default (false, 0, 0.0, null) unless it is filled reflectively.
 */
package com.example.cloudcat.cloudcat.ui.home_act_c_type4.bean;

import java.util.List;

public class GgwDetailListResBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String details;
        /**
         * Nothing here creates the list, so it can be null; check it before iterating.
         */
        private List<ListBean> list;

        public String getDetails() {
            return details;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int buymiss;
            private int canbuy;
            private int isexpress;
            private String jbdk;
            private int pid;
            private String pimages;
            private String pname;
            private double price;
            private String promark;

            public int getBuymiss() {
                return buymiss;
            }

            public int getCanbuy() {
                return canbuy;
            }

            public int getIsexpress() {
                return isexpress;
            }

            public String getJbdk() {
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

            public double getPrice() {
                return price;
            }

            public String getPromark() {
                return promark;
            }
        }
    }
}
