/*
 * Holds a success flag and a list of entries, each with fileid and imgs Strings plus int indexs
 * and type. All members are read-only, and the ints read 0 when unset.
 */
package com.example.cloudcat.cloudcat.frag.modifyhome.bean;

import java.util.List;

public class GetNewMainResBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String fileid;
        private String imgs;
        private int indexs;
        private int type;

        public String getFileid() {
            return fileid;
        }

        public String getImgs() {
            return imgs;
        }

        public int getIndexs() {
            return indexs;
        }

        public int getType() {
            return type;
        }
    }
}
