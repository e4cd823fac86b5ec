/*
 * Read-only response holder: a string code plus a data object wrapping a list of entries, each
 * with an id, title, price and creation-time string. With no setters or constructors, fields are
 * filled only through reflection, and anything left unfilled reads as null or zero.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.bean;

import java.util.List;

public class SecMillOrderListResBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String creatTime;
            private int id;
            /**
             * Price is a double, so adding several prices carries binary rounding, e.g. 0.1 + 0.2
             * gives 0.30000000000000004.
             */
            private double price;
            private String title;

            public String getCreatTime() {
                return creatTime;
            }

            public int getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
