/*
 * Holds one parsed server response: a success flag, a message and a list of order records, each
 * with its own list of line items. The classes are plain holders with one getter and setter per
 * field and no logic, so any checking of values falls to the code that reads them. All three
 * levels implement Serializable, so a whole response or a single record can be put into an Intent
 * extra or Bundle, as long as each nested list is itself serializable.
 */
package com.example.cloudcat.cloudcat.act.jpush.bean;

import java.io.Serializable;
import java.util.List;

public class GetKxXhOrderInfoResBean implements Serializable {

    /**
     * success and msg describe the call as a whole, while data holds the records; data stays null
     * until setData is called, so readers should check it before iterating.
     */
    private boolean success;
    private String msg;
    private List<DataBean> data;


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order record. Its numeric fields are primitives, so a record built without them reads 0
     * rather than null.
     */
    public static class DataBean implements Serializable{

        private String mlsid;
        private String usertel;
        private String opentime;
        private double totalprice;
        private String mlsname;
        private String uimage;
        private int mlsjifen;
        /**
         * Line items of this record; null until setKxtclist is called.
         */
        private List<KxtclistBean> kxtclist;

        public String getMlsid() {
            return mlsid;
        }

        public void setMlsid(String mlsid) {
            this.mlsid = mlsid;
        }

        public String getUsertel() {
            return usertel;
        }

        public void setUsertel(String usertel) {
            this.usertel = usertel;
        }

        public String getOpentime() {
            return opentime;
        }

        public void setOpentime(String opentime) {
            this.opentime = opentime;
        }

        public double getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(double totalprice) {
            this.totalprice = totalprice;
        }

        public String getMlsname() {
            return mlsname;
        }

        public void setMlsname(String mlsname) {
            this.mlsname = mlsname;
        }

        public String getUimage() {
            return uimage;
        }

        public void setUimage(String uimage) {
            this.uimage = uimage;
        }

        public int getMlsjifen() {
            return mlsjifen;
        }

        public void setMlsjifen(int mlsjifen) {
            this.mlsjifen = mlsjifen;
        }

        public List<KxtclistBean> getKxtclist() {
            return kxtclist;
        }

        public void setKxtclist(List<KxtclistBean> kxtclist) {
            this.kxtclist = kxtclist;
        }

        /**
         * One line item of a record: a name, a use count and a per-item price. The numbers are
         * primitives and read 0 when never set.
         */
        public static class KxtclistBean implements Serializable{

            private String pname;
            private int usecount;
            private double danbiprice;

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public int getUsecount() {
                return usecount;
            }

            public void setUsecount(int usecount) {
                this.usecount = usecount;
            }

            public double getDanbiprice() {
                return danbiprice;
            }

            public void setDanbiprice(double danbiprice) {
                this.danbiprice = danbiprice;
            }
        }
    }
}
