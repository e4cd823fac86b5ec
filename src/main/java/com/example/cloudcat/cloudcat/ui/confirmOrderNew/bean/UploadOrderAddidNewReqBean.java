package com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean;

import java.util.List;

/**
 * Request body built only through setters: int adsid, the Strings mlsid, oid and userid, a double
 * totalprice and a list of ProjblistBean entries.
 */
public class UploadOrderAddidNewReqBean {

    private int adsid;
    private String mlsid;
    private String oid;
    private List<ProjblistBean> projblist;
    private double totalprice;
    private String userid;

    public void setAdsid(int adsid) {
        this.adsid = adsid;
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

    /**
     * Pairs an int proid with an int dkjb. This type is separate from the same-named class in
     * UploadOrderAddidNewYHQReqBean, so their lists can't be shared.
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
