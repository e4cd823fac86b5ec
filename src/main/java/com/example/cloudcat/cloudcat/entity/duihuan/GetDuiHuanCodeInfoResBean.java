/*
 * Holds a success flag, a message and one DataBean object, not a list. The DataBean groups two
 * lists: spinfo entries named by spname and tcinfo entries named by tcname, each entry also giving
 * a double price and an int shuliang.
 */
package com.example.cloudcat.cloudcat.entity.duihuan;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor DataBean is Serializable; only the two inner entry types are. Single
 * entries can therefore go through Java serialization on their own, but the whole response cannot.
 */
public class GetDuiHuanCodeInfoResBean {

    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SpinfoBean> spinfo;
        private List<TcinfoBean> tcinfo;

        public List<SpinfoBean> getSpinfo() {
            return spinfo;
        }

        public List<TcinfoBean> getTcinfo() {
            return tcinfo;
        }

        public static class SpinfoBean implements Serializable {

            private double price;
            private int shuliang;
            private String spname;

            public double getPrice() {
                return price;
            }

            public int getShuliang() {
                return shuliang;
            }

            public String getSpname() {
                return spname;
            }
        }

        public static class TcinfoBean implements Serializable {

            private double price;
            private int shuliang;
            private String tcname;

            public double getPrice() {
                return price;
            }

            public int getShuliang() {
                return shuliang;
            }

            public String getTcname() {
                return tcname;
            }
        }
    }
}
