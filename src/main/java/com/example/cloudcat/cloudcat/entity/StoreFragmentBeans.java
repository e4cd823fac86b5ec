/*
 * The outer class has no fields, so only the nested DataBean carries data: a ptypename paired with
 * a check flag that has no setter.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class StoreFragmentBeans implements Serializable {


    public static class DataBean {

        private String ptypename;
        private boolean check;

        public String getPtypename() {
            return ptypename;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
