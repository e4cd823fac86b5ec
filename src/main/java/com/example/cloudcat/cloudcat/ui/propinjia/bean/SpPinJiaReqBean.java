/*
 * Holds a request payload: a list of PjBean entries, each carrying a user id, a product id, an
 * order number, a text field pcontent, a double zhpf and a list of strings in piclist. Both
 * classes implement Serializable, so a whole request can pass through Java serialization.
 */
package com.example.cloudcat.cloudcat.ui.propinjia.bean;

import java.io.Serializable;
import java.util.List;

public class SpPinJiaReqBean implements Serializable {

    /**
     * Stays null until setPj is called. The getter returns the same list reference it was given,
     * so callers share that list and can change it.
     */
    private List<PjBean> pj;

    public List<PjBean> getPj() {
        return pj;
    }

    public void setPj(List<PjBean> pj) {
        this.pj = pj;
    }

    /**
     * Static nested, so it can be built without an outer instance. It is Serializable too, which
     * the outer class needs for its list of these to serialize.
     */
    public static class PjBean implements Serializable {

        private int userid;
        private String pcontent;
        private double zhpf;
        private int productid;
        private String orderno;
        /**
         * Null until set. Neither the setter nor the getter copies the list.
         */
        private List<String> piclist;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getPcontent() {
            return pcontent;
        }

        public void setPcontent(String pcontent) {
            this.pcontent = pcontent;
        }

        public double getZhpf() {
            return zhpf;
        }

        public void setZhpf(double zhpf) {
            this.zhpf = zhpf;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public List<String> getPiclist() {
            return piclist;
        }

        public void setPiclist(List<String> piclist) {
            this.piclist = piclist;
        }
    }
}
