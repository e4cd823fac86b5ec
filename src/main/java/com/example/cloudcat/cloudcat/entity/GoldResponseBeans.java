/*
 * Response holder for a success flag and a list of DataBean entries, each with one int myjifen.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class GoldResponseBeans implements Serializable {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Unset values read 0.
         */
        private int myjifen;

        public int getMyjifen() {
            return myjifen;
        }
    }
}
