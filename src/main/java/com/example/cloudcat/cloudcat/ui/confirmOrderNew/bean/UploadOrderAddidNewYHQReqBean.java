package com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean;

import java.util.List;

/**
 * Request body with the same fields as UploadOrderAddidNewReqBean plus a double cutprice and a
 * String yhqid, all set only through setters. Any field that is never set stays 0 or null.
 */
public class UploadOrderAddidNewYHQReqBean {

    private int adsid;
    private double cutprice;
    private String mlsid;
    private String oid;
    private List<ProjblistBean> projblist;
    private double totalprice;
    private String userid;
    private String yhqid;

    public void setAdsid(int adsid) {
        this.adsid = adsid;
    }

    public void setCutprice(double cutprice) {
        this.cutprice = cutprice;
    }

    public void setMlsid(String mlsid) {
        this.mlsid = mlsid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setProjblist(List<ProjblistBean> projblist) {
        this.projblist = projblist;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setYhqid(String yhqid) {
        this.yhqid = yhqid;
    }

    /**
     * Has the same two int fields as the other request's ProjblistBean, but it is a distinct
     * nested type. A List of one therefore can't be passed to the other's setProjblist.
     */
    public static class ProjblistBean {

        private int dkjb;
        private int proid;

        public void setDkjb(int dkjb) {
            this.dkjb = dkjb;
        }

        public void setProid(int proid) {
            this.proid = proid;
        }
    }
}
