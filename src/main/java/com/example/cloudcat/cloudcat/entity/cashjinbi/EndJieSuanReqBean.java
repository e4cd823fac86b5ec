/*
 * Holds an order number, an int total and a list of XjtcmodelBean entries, each pairing a tcid
 * with a dkjb int, as plain Serializable beans with getter/setter pairs and no checks.
 */
package com.example.cloudcat.cloudcat.entity.cashjinbi;

import java.io.Serializable;
import java.util.List;

public class EndJieSuanReqBean implements Serializable{

    /**
     * orderno : ff8080816752f0ad01675746a3660009
     * xjtcmodel : [
    {
     * tcid : 1,
     * dkjb : 1,
     * },
     * {
     * tcid : 2,
     * dkjb : 1,
     * }
     * ]
     * totaljinbi : 100
     */

    private String orderno;
    /**
     * Nothing here ties totaljinbi to the entries: in the sample, two entries with dkjb 1 each sit
     * beside a total of 100, so the values are set independently.
     */
    private int totaljinbi;
    private List<XjtcmodelBean> xjtcmodel;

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
     * Shaped like the XjtcmodelBean in the two other beans of this package, but each is its own
     * nested type, so a list of one cannot be passed to another bean's setXjtcmodel without
     * copying into new objects.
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
