/*
 * Response holder for a success flag and a list of DataBean entries holding neirong and title.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class CloudCatNoticeDetailsBeans implements Serializable {

    private boolean success;
    /**
     * data is a list, so check for null or empty before reading an element.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String neirong;
        private String title;

        public String getNeirong() {
            return neirong;
        }

        public String getTitle() {
            return title;
        }
    }
}
