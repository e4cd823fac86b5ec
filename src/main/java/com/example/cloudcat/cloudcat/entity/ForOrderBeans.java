/*
 * Wraps a single list of TclistBean entries, each holding four text values; the classes only store
 * and return what they are given, with no parsing of the price or total strings.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class ForOrderBeans implements Serializable{

    /**
     * Stored and returned by reference; null until setTclist is called, so callers iterating it
     * need a null check.
     */
    private List<TclistBean> tclist;

    public List<TclistBean> getTclist() {
        return tclist;
    }

    public void setTclist(List<TclistBean> tclist) {
        this.tclist = tclist;
    }

    /**
     * Serializable, like the enclosing class, so a ForOrderBeans with a non-empty list can be
     * serialized.
     */
    public static class TclistBean implements Serializable {

        /**
         * All four values are Strings, so numeric text is neither validated nor converted here.
         */
        private String sycs;
        private String price;
        private String total;
        private String tcname;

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
    }
}
