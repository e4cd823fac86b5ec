/*
 * Response holder for a success flag and a list of DataBean rows mixing int flags and strings.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class ObligationFragmentBeans implements Serializable {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String createtime;
        /**
         * cutoffstate, isjbdk, sfhbdk and type are ints with no meaning given here; unset ones
         * read 0, which cannot be told apart from a real 0.
         */
        private int cutoffstate;
        private int isjbdk;
        private String khid;
        private String mlsname;
        private int sfhbdk;
        private String tcname;
        private String telphone;
        /**
         * totalprice is a String here, whereas other holders use double or Double for the same
         * name, so convert before arithmetic.
         */
        private String totalprice;
        private int type;
        /**
         * xhorderno and khid are strings, compared with equals.
         */
        private String xhorderno;

        public String getCreatetime() {
            return createtime;
        }

        public int getCutoffstate() {
            return cutoffstate;
        }

        public int getIsjbdk() {
            return isjbdk;
        }

        public String getKhid() {
            return khid;
        }

        public String getMlsname() {
            return mlsname;
        }

        public int getSfhbdk() {
            return sfhbdk;
        }

        public String getTcname() {
            return tcname;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public int getType() {
            return type;
        }

        public String getXhorderno() {
            return xhorderno;
        }
    }
}
