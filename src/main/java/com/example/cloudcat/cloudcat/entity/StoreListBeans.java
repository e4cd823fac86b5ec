/*
 * Holds a success flag, a message and a list of store records, each made of six String fields for
 * id, name, address, phone, image and jlstr. Every value is text, including storeid, so ids stay
 * Strings and callers compare them with equals.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class StoreListBeans implements Serializable {

    private boolean success;
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept only as text; this class holds no numeric form of it.
         */
        private String jlstr;
        private String phone;
        private String saddress;
        private String simage;
        private String storeid;
        private String storename;

        public String getJlstr() {
            return jlstr;
        }

        public String getPhone() {
            return phone;
        }

        public String getSaddress() {
            return saddress;
        }

        public String getSimage() {
            return simage;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getStorename() {
            return storename;
        }
    }
}
