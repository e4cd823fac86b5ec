/*
 * Response holder for a success flag and a list of DataBean entries with bid, bimage, bimagetype
 * and details.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class HomeFragmentBanner implements Serializable {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int bid;
        private String bimage;
        /**
         * bimagetype is an int with no meaning given here, reading 0 when unset; details is a
         * plain string.
         */
        private int bimagetype;
        private String details;

        public int getBid() {
            return bid;
        }

        public String getBimage() {
            return bimage;
        }

        public int getBimagetype() {
            return bimagetype;
        }

        public String getDetails() {
            return details;
        }
    }
}
