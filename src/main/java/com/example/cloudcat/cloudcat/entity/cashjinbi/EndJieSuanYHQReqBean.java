/*
 * Holds the same order number, int total and XjtcmodelBean list as EndJieSuanReqBean, plus a
 * double cutprice and a String yhqid, all as plain Serializable getter/setter pairs.
 */
package com.example.cloudcat.cloudcat.entity.cashjinbi;

import java.io.Serializable;
import java.util.List;

public class EndJieSuanYHQReqBean implements Serializable{

    /**
     * cutprice : 1 优惠券的抵扣金额
     * orderno : ff8080816755944b01675619a6020000 订单id
     * totaljinbi : 99 金币总数
     * xjtcmodel : [{"tcid":1,"dkjb":1},{"tcid":2,"dkjb":1}]
     */

    private double cutprice;
    private String orderno;
    private int totaljinbi;
    private List<XjtcmodelBean> xjtcmodel;
    /**
     * Absent from the sample above; as a String it stays null until setYhqid is called.
     */
    private String yhqid;

    public String getYhqid() {
        return yhqid;
    }

    public void setYhqid(String yhqid) {
        this.yhqid = yhqid;
    }

    /**
     * cutprice is a double, so fractional amounts fit and an unset value reads 0.0. The sample
     * shows 1 beside a totaljinbi of 99, and nothing here computes one from the other.
     */
    public double getCutprice() {
        return cutprice;
    }

    public void setCutprice(double cutprice) {
        this.cutprice = cutprice;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getTotaljinbi() {
        return totaljinbi;
    }

    public void setTotaljinbi(int totaljinbi) {
        this.totaljinbi = totaljinbi;
    }

    public List<XjtcmodelBean> getXjtcmodel() {
        return xjtcmodel;
    }

    public void setXjtcmodel(List<XjtcmodelBean> xjtcmodel) {
        this.xjtcmodel = xjtcmodel;
    }

    /**
     * Separate from the same-named nested types in the sibling beans, so lists of them are not
     * interchangeable.
     */
    public static class XjtcmodelBean implements Serializable{
        /**
         * tcid : 1
         * dkjb : 1
         */

        private int tcid;
        private int dkjb;

        public int getTcid() {
            return tcid;
        }

        public void setTcid(int tcid) {
            this.tcid = tcid;
        }

        public int getDkjb() {
            return dkjb;
        }

        public void setDkjb(int dkjb) {
            this.dkjb = dkjb;
        }
    }
}
