/*
 * Holds the data for submitting an order with a coupon (yhqid) and a red packet (redpackid,
 * redprice) chosen, plus per-product gold-coin deductions in projblist. Every member is a plain
 * field with a getter and setter, and no value is checked or derived here. The field names match
 * the keys in the sample block inside the class. Amounts are doubles, while ids are a mix of int
 * and String.
 */
package com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean;

import java.util.List;

public class UploadOrderAddidNewYHQRedReqBean {

    /**
     * adsid : 7
     * cutprice : 2.0
     * mlsid : 1234
     * oid : 4567
     * totalprice : 32.0
     * userid : 2
     * redpackid 红包id  redprice 红包价格
     * projblist : [{"dkjb":2,"proid":3},{"dkjb":1,"proid":4}]
     */

    private int adsid;
    /**
     * Discount amount, as a double like the sample 2.0; nothing here links it to totalprice or
     * redprice.
     */
    private double cutprice;
    private String mlsid;
    private double totalprice;
    private String oid;
    private String userid;
    /**
     * One entry per product that uses gold coins; the sample holds two entries, with products 3
     * and 4 deducting 2 and 1.
     */
    private List<ProjblistBean> projblist;
    /**
     * Coupon id, kept as a String separately from the red packet id.
     */
    private String yhqid;
    private String redpackid;
    private double redprice;
    //红包id
    public String getRedpackid() {
        return redpackid;
    }

    public void setRedpackid(String redpackid) {
        this.redpackid = redpackid;
    }

    public double getRedprice() {
        return redprice;
    }

    public void setRedprice(double redprice) {
        this.redprice = redprice;
    }

    public double getCutprice() {
        return cutprice;
    }

    public void setCutprice(double cutprice) {
        this.cutprice = cutprice;
    }

    public String getYhqid() {
        return yhqid;
    }

    public void setYhqid(String yhqid) {
        this.yhqid = yhqid;
    }

    public String getMlsid() {
        return mlsid;
    }

    public void setMlsid(String mlsid) {
        this.mlsid = mlsid;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getAdsid() {
        return adsid;
    }

    public void setAdsid(int adsid) {
        this.adsid = adsid;
    }

    public List<ProjblistBean> getProjblist() {
        return projblist;
    }

    public void setProjblist(List<ProjblistBean> projblist) {
        this.projblist = projblist;
    }

    /**
     * Pairs a product id with the gold coins deducted for that product.
     */
    public static class ProjblistBean {
        /**
         * dkjb : 2
         * proid : 3
         */

        private int dkjb;
        /**
         * Product id as an int, while the order-level ids above are Strings.
         */
        private int proid;

        public int getProid() {
            return proid;
        }

        public void setProid(int proid) {
            this.proid = proid;
        }

        public int getDkjb() {
            return dkjb;
        }

        public void setDkjb(int dkjb) {
            this.dkjb = dkjb;
        }
    }
}
