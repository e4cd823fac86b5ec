/*
 * Response holder with only a list of DataBean entries; unlike the other holders it has no success
 * flag or message.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class MineEvaluateBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String littleimg;
        private String pcontent;
        private String uname;
        /**
         * uploadimages is one String, not a list; zhpf is an int reading 0 when unset.
         */
        private String uploadimages;
        private int zhpf;

        public String getLittleimg() {
            return littleimg;
        }

        public String getPcontent() {
            return pcontent;
        }

        public String getUname() {
            return uname;
        }

        public String getUploadimages() {
            return uploadimages;
        }

        public int getZhpf() {
            return zhpf;
        }
    }
}
