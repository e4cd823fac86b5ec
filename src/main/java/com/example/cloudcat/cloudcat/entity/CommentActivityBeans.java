/*
 * A Serializable bean with String fields userid, pcontent and orderno, an int productid, a double
 * zhpf and a List<String> piclist, each read and written through a plain getter and setter.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

public class CommentActivityBeans implements Serializable {
    private String userid;
    private String pcontent;
    private double zhpf;
    private int productid;
    private String orderno;
    /**
     * Null until set. The setter keeps the caller's list reference, and serialization succeeds
     * only if that list is serializable.
     */
    private List<String> piclist;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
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
