/*
 * Response holder with two list levels: data holds DataBean entries, each with a guide list of
 * GuideBean image strings and an int times.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class GetBannerGuidResBean implements Serializable {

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
         * Either list level may be null, so check both before reading a bimage.
         */
        private List<GuideBean> guide;
        private int times;

        public List<GuideBean> getGuide() {
            return guide;
        }

        public int getTimes() {
            return times;
        }

        public static class GuideBean {

            private String bimage;

            public String getBimage() {
                return bimage;
            }
        }
    }
}
