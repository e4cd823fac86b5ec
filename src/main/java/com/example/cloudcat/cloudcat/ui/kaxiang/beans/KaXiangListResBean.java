/*
 * Holds a response with a success flag and a list of entries whose fields cimg, cname, degold,
 * ids, oldprice and price are all strings; GetKxDetailsResBean.DataBean uses the same names and
 * adds canbuy and isexpress.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.beans;

import java.util.List;

public class KaXiangListResBean {

    private boolean success;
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
        private String degold;
        /**
         * Ids is a string here even though several other beans use int ids, so converting it needs
         * parsing.
         */
        private String ids;
        private String oldprice;
        private String price;

        public String getCimg() {
            return cimg;
        }

        public String getCname() {
            return cname;
        }

        public String getDegold() {
            return degold;
        }

        public String getIds() {
            return ids;
        }

        public String getOldprice() {
            return oldprice;
        }

        public String getPrice() {
            return price;
        }
    }
}
