/*
 * Holds request data as a plain mutable bean: a type code, a store id, a category id, a time
 * string, a slot string, a user id and name, and a list of TclistBean entries. Each entry pairs an
 * item id and a count with a name. Both levels implement Serializable, and nothing validates or
 * converts values on the way in or out.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class YuYueRequestBean implements Serializable{

    /**
     * yytype : int 预约类型，-1为医院寄养预约，0为门店寄养预约
     * mid : string 门店id
     * mlsid : int 门类目Id
     * yytime : string 预约时间
     * kjbh : string 笼位或房间号要预约的笼位或房间号
     * userid : int 用户id
     * username : string 用户名用户名
     * tclist : [{"yid":"项目Id","yycs":"0"}]
     */

    private int yytype;
    private String mid;
    private int mlsid;
    private String yytime;
    private String kjbh;
    private int userid;
    private String username;
    private List<TclistBean> tclist;

    /**
     * yytype is a primitive int, so a request that never calls setYytype carries 0. That is also
     * one of the codes listed in the comment above, and it cannot be told apart from an explicit
     * 0.
     */
    public int getYytype() {
        return yytype;
    }

    public void setYytype(int yytype) {
        this.yytype = yytype;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getMlsid() {
        return mlsid;
    }

    public void setMlsid(int mlsid) {
        this.mlsid = mlsid;
    }

    public String getYytime() {
        return yytime;
    }

    public void setYytime(String yytime) {
        this.yytime = yytime;
    }

    public String getKjbh() {
        return kjbh;
    }

    public void setKjbh(String kjbh) {
        this.kjbh = kjbh;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<TclistBean> getTclist() {
        return tclist;
    }

    public void setTclist(List<TclistBean> tclist) {
        this.tclist = tclist;
    }

    public static class TclistBean implements Serializable{
        /**
         * yid : 项目Id
         * yycs : 0
         */

        private int yid;
        /**
         * An int field, while the tclist sample writes yycs as the quoted text "0", so such text
         * has to become a number before setYycs can take it.
         */
        private int yycs;
        /**
         * Not among the sample fields above; it stays null until setTcname is called.
         */
        private String tcname;
        public int getYid() {
            return yid;
        }

        public void setYid(int yid) {
            this.yid = yid;
        }

        public int getYycs() {
            return yycs;
        }

        public void setYycs(int yycs) {
            this.yycs = yycs;
        }

        public String getTcname() {
            return tcname;
        }

        public void setTcname(String tcname) {
            this.tcname = tcname;
        }
    }
}
