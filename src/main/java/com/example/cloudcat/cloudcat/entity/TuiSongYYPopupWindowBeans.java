/*
 * Holds a reply with a success flag, a message and one DataBean whose fields and nested TclistBean
 * entries parallel TuiSongCashPopupWindowBeans, though some value types differ. Here totaljiage
 * and each entry's danjia are doubles and mlsid is a String, and each entry adds yqname, ids and
 * isxz. Every method reads or writes one field with no calculation or validation. Unset numbers
 * read as zero and unset references as null, and no class here implements Serializable.
 */
package com.example.cloudcat.cloudcat.entity;

import java.util.List;

public class TuiSongYYPopupWindowBeans {

    private boolean success;
    private String msg;
    /**
     * Null until setData is called, so getData() must be checked before any DataBean field is
     * reached.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A double here, so arithmetic works on it directly, but as binary floating-point: 0.1 * 3
         * gives 0.30000000000000004 rather than 0.3.
         */
        private double totaljiage;
        private String mlsname;
        private String mlsface;
        private String mlsjifen;
        /**
         * mlsid is a String in this class, while the matching field in TuiSongCashPopupWindowBeans
         * is an int.
         */
        private String mlsid;
        private String uname;
        private String telphone;
        private int userid;
        private String xfid;
        private String xhorderno;
        private String yytype;
        private String yytypestr;
        private String yytime;
        /**
         * Each element is this file's TclistBean, not the one nested in
         * TuiSongCashPopupWindowBeans. The two are distinct types, so a list of one cannot be
         * assigned to a field of the other.
         */
        private List<TclistBean> tclist;

        public String getXfid() {
            return xfid;
        }

        public void setXfid(String xfid) {
            this.xfid = xfid;
        }

        public String getXhorderno() {
            return xhorderno;
        }

        public void setXhorderno(String xhorderno) {
            this.xhorderno = xhorderno;
        }

        public String getYytype() {
            return yytype;
        }

        public void setYytype(String yytype) {
            this.yytype = yytype;
        }

        public String getYytypestr() {
            return yytypestr;
        }

        public void setYytypestr(String yytypestr) {
            this.yytypestr = yytypestr;
        }

        public String getYytime() {
            return yytime;
        }

        public void setYytime(String yytime) {
            this.yytime = yytime;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public double getTotaljiage() {
            return totaljiage;
        }

        public void setTotaljiage(double totaljiage) {
            this.totaljiage = totaljiage;
        }

        public String getMlsname() {
            return mlsname;
        }

        public void setMlsname(String mlsname) {
            this.mlsname = mlsname;
        }

        public String getMlsface() {
            return mlsface;
        }

        public void setMlsface(String mlsface) {
            this.mlsface = mlsface;
        }

        public String getMlsjifen() {
            return mlsjifen;
        }

        public void setMlsjifen(String mlsjifen) {
            this.mlsjifen = mlsjifen;
        }

        public String getMlsid() {
            return mlsid;
        }

        public void setMlsid(String mlsid) {
            this.mlsid = mlsid;
        }

        public List<TclistBean> getTclist() {
            return tclist;
        }

        public void setTclist(List<TclistBean> tclist) {
            this.tclist = tclist;
        }

        /**
         * Entry type of tclist. Besides pname, sycs and danjia, it carries yqname, an int ids and
         * an int isxz.
         */
        public static class TclistBean {

            private String pname;
            private String sycs;
            /**
             * danjia is a double here, while sycs stays a String, so sycs must be parsed before
             * any arithmetic.
             */
            private double danjia;
            private  String yqname;
            /**
             * ids reads as 0 when never set, the same as an explicit 0.
             */
            private int ids;

            public int getIsxz() {
                return isxz;
            }

            public void setIsxz(int isxz) {
                this.isxz = isxz;
            }

            /**
             * isxz is a plain int with no range check, so any int passed to setIsxz is stored as
             * given.
             */
            private int isxz;

            public String getYqname() {
                return yqname;
            }

            public void setYqname(String yqname) {
                this.yqname = yqname;
            }

            public int getIds() {
                return ids;
            }

            public void setIds(int ids) {
                this.ids = ids;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public String getSycs() {
                return sycs;
            }

            public void setSycs(String sycs) {
                this.sycs = sycs;
            }

            public double getDanjia() {
                return danjia;
            }

            public void setDanjia(double danjia) {
                this.danjia = danjia;
            }
        }
    }
}
