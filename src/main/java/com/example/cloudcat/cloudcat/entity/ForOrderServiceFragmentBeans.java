/*
 * Holds a result made of a success flag, a message and a list of DataBean records, each with text
 * fields and a nested list of TclistBean items. Every class here implements Serializable and only
 * stores values through plain accessors, besides overriding toString at each of the three levels.
 * Printing the top object walks down the tree: its toString appends the data list, whose own
 * toString calls DataBean.toString for each element, which appends its tclist and so reaches
 * TclistBean.toString.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class ForOrderServiceFragmentBeans implements Serializable{

    private boolean success;
    private String msg;
    /**
     * Stored and returned by reference and null until setData; an empty list prints as [] in
     * toString.
     */
    private List<ForOrderServiceFragmentBeans.DataBean> data;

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

    public List<ForOrderServiceFragmentBeans.DataBean> getData() {
        return data;
    }

    public void setData(List<ForOrderServiceFragmentBeans.DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Single-quotes msg but not success or data; a null msg prints as the text null inside
        // quotes, so success=true with nothing else set gives
        // ForOrderServiceFragmentBeans{success=true, msg='null', data=null}.
        return "ForOrderServiceFragmentBeans{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean implements Serializable{

        /**
         * All fields, including zongjia and mlsid, are Strings, so no number parsing or format
         * check happens here.
         */
        private String xhorderno;
        private String yytime;
        private String yytype;
        private String mlsname;
        private String mlsid;
        private String telphone;
        private String zongjia;
        private List<DataBean.TclistBean> tclist;

        public String getXhorderno() {
            return xhorderno;
        }

        public void setXhorderno(String xhorderno) {
            this.xhorderno = xhorderno;
        }

        public String getYytime() {
            return yytime;
        }

        public void setYytime(String yytime) {
            this.yytime = yytime;
        }

        public String getYytype() {
            return yytype;
        }

        public void setYytype(String yytype) {
            this.yytype = yytype;
        }

        public String getMlsname() {
            return mlsname;
        }

        public void setMlsname(String mlsname) {
            this.mlsname = mlsname;
        }

        public String getMlsid() {
            return mlsid;
        }

        public void setMlsid(String mlsid) {
            this.mlsid = mlsid;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getZongjia() {
            return zongjia;
        }

        public void setZongjia(String zongjia) {
            this.zongjia = zongjia;
        }

        public List<DataBean.TclistBean> getTclist() {
            return tclist;
        }

        public void setTclist(List<DataBean.TclistBean> tclist) {
            this.tclist = tclist;
        }

        @Override
        public String toString() {
            // Every text field is quoted and tclist is appended through the list's own toString,
            // so a record with two items prints tclist=[TclistBean{...}, TclistBean{...}].
            return "DataBean{" +
                    "xhorderno='" + xhorderno + '\'' +
                    ", yytime='" + yytime + '\'' +
                    ", yytype='" + yytype + '\'' +
                    ", mlsname='" + mlsname + '\'' +
                    ", mlsid='" + mlsid + '\'' +
                    ", telphone='" + telphone + '\'' +
                    ", zongjia='" + zongjia + '\'' +
                    ", tclist=" + tclist +
                    '}';
        }

        /**
         * Adds packageimgs, total2 and yqname to the four values that ForOrderBeans.TclistBean
         * also has; the two classes are separate types, so converting between them means copying
         * field by field.
         */
        public static class TclistBean implements Serializable{

            private String sycs;
            private String price;
            private String total;
            private String tcname;
            private String packageimgs;
            private String total2;
            private String yqname;

            public String getPackageimgs() {
                return packageimgs;
            }

            public void setPackageimgs(String packageimgs) {
                this.packageimgs = packageimgs;
            }

            public String getTotal2() {
                return total2;
            }

            public void setTotal2(String total2) {
                this.total2 = total2;
            }

            public String getYqname() {
                return yqname;
            }

            public void setYqname(String yqname) {
                this.yqname = yqname;
            }

            public String getSycs() {
                return sycs;
            }

            public void setSycs(String sycs) {
                this.sycs = sycs;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTcname() {
                return tcname;
            }

            public void setTcname(String tcname) {
                this.tcname = tcname;
            }

            @Override
            public String toString() {
                // Includes only sycs, price, total and tcname; packageimgs, total2 and yqname set
                // on an item do not appear in the printed text.
                return "TclistBean{" +
                        "sycs='" + sycs + '\'' +
                        ", price='" + price + '\'' +
                        ", total='" + total + '\'' +
                        ", tcname='" + tcname + '\'' +
                        '}';
            }
        }
    }
}
