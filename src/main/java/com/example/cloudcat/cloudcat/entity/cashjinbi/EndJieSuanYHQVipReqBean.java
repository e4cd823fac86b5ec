/*
 * Holds the fields of EndJieSuanYHQReqBean (cutprice, orderno, totaljinbi, yhqid and the
 * XjtcmodelBean list) plus memid, tqprice, redcutprice and redid. All are plain Serializable
 * getter/setter pairs with no checks or derived values.
 */
package com.example.cloudcat.cloudcat.entity.cashjinbi;

import java.io.Serializable;
import java.util.List;

public class EndJieSuanYHQVipReqBean implements Serializable{

    /**
     * cutprice : 1
     * orderno : ff8080816752a2c7016752b03c1d0005
     * totaljinbi : 99
     * yhqid : ff8080816752a2c7016752b29f4b0238
     * memid : 5
     * tqprice : 80
     */

    private double cutprice;
    private String orderno;
    private int totaljinbi;
    private String yhqid;
    private int memid;
    /**
     * Stored as given: the sample shows 80 beside cutprice 1 and totaljinbi 99, and no method here
     * relates these amounts.
     */
    private double tqprice;
    /**
     * Not in the sample above; a double that reads 0.0 until setRedcutprice is called.
     */
    private double redcutprice;

    public double getRedcutprice() {
        return redcutprice;
    }

    public void setRedcutprice(double redcutprice) {
        this.redcutprice = redcutprice;
    }

    public int getRedid() {
        return redid;
    }

    public void setRedid(int redid) {
        this.redid = redid;
    }

    /**
     * Declared after its accessors, which Java allows, since a field's position in the class body
     * does not change how getRedid and setRedid reach it; an unset redid reads 0.
     */
    private int redid;

    /**
     * Null until set, and serializing the object needs the stored list and its elements to be
     * serializable.
     */
    private List<XjtcmodelBean> xjtcmodel;

    public double getTqprice() {
        return tqprice;
    }

    public void setTqprice(double tqprice) {
        this.tqprice = tqprice;
    }

    public int getMemid() {
        return memid;
    }

    public void setMemid(int memid) {
        this.memid = memid;
    }

    public String getYhqid() {
        return yhqid;
    }

    public void setYhqid(String yhqid) {
        this.yhqid = yhqid;
    }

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
     * Its own nested type, not interchangeable with the same-shaped classes in the other two beans
     * of this package.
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
