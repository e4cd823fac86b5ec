/*
 * Holds a reply with a success flag, a message and a single DataBean. The DataBean carries person
 * and name fields, an order number and a list of TclistBean entries that each hold three Strings.
 * All members are plain getters and setters with no logic, so values read back exactly as set;
 * unset references are null and unset numbers zero. None of these classes implements Serializable,
 * so writing an instance with ObjectOutputStream throws NotSerializableException.
 */
package com.example.cloudcat.cloudcat.entity;

import java.util.List;

public class TuiSongCashPopupWindowBeans {

    private boolean success;
    private String msg;
    /**
     * A single object rather than a list, and null until setData is called, so getData() must be
     * checked before its fields are read.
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
         * totaljiage is a String here, so any arithmetic on it needs parsing first. A value such
         * as "12.50" keeps its trailing zero as text.
         */
        private String totaljiage;
        private String mlsname;
        private String mlsface;
        /**
         * mlsid is an int in this class, while the matching field in TuiSongYYPopupWindowBeans is
         * a String, so copying between the two needs a conversion such as String.valueOf.
         */
        private int mlsid;

        public String getMlsjifen() {
            return mlsjifen;
        }

        public void setMlsjifen(String mlsjifen) {
            this.mlsjifen = mlsjifen;
        }

        private String uname;
        private String telphone;
        private int userid;
        private String mlsjifen;
        /**
         * xfid is a String, not a number, so it is compared by content with equals rather than
         * with ==.
         */
        private String xfid;

        public String getXhorderno() {
            return xhorderno;
        }

        public void setXhorderno(String xhorderno) {
            this.xhorderno = xhorderno;
        }

        private String xhorderno;

        public String getXfid() {
            return xfid;
        }

        public void setXfid(String xfid) {
            this.xfid = xfid;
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

        /**
         * yytype and yytypestr are separate Strings stored independently; setting one does not
         * update the other.
         */
        private String yytype;

        private String yytypestr;
        private String yytime;

        public List<TclistBean> getTclist() {
            return tclist;
        }

        public void setTclist(List<TclistBean> tclist) {
            this.tclist = tclist;
        }

        /**
         * Null until setTclist is called. The getter returns the stored list itself, not a copy.
         */
        private List<TclistBean> tclist;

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

        public String getTotaljiage() {
            return totaljiage;
        }

        public void setTotaljiage(String totaljiage) {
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



        public int getMlsid() {
            return mlsid;
        }

        public void setMlsid(int mlsid) {
            this.mlsid = mlsid;
        }


        /**
         * Every field is a String, including sycs and danjia, so no numeric check or conversion
         * happens when they are set.
         */
        public static class TclistBean {

            private String pname;
            private String sycs;
            private String danjia;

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

            public String getDanjia() {
                return danjia;
            }

            public void setDanjia(String danjia) {
                this.danjia = danjia;
            }
        }
    }
}
