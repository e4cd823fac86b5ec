/*
 * Read-only reply with a success flag, a message and a list of entries holding one SmallFileName
 * string each; nothing here sets them, so getData() is null when no list was filled.
 */
package com.example.cloudcat.cloudcat.ui.propinjia.bean;

import java.util.List;

public class UpLoadResBean {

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

        private String SmallFileName;

        public String getSmallFileName() {
            return SmallFileName;
        }
    }
}
