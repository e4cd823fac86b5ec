package com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean;

import java.util.List;

/**
 * Holds a parsed response whose data is a list of entries, each holding a single tip String. A
 * missing list stays null, not empty.
 */
public class GetYhqTipResBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String tip;

        public String getTip() {
            return tip;
        }
    }
}
