/*
 * Holds four display strings for an order confirmation: a price, a package name, a total and a
 * remaining-time text. Every field is a String, and the sample values include currency signs and
 * label text. Any arithmetic on them therefore needs the caller to strip that text and parse what
 * is left.
 */
package com.example.cloudcat.cloudcat.entity;

public class QueRenOrderBeans {


    /**
     * price : ￥90
     * tcname : 体检套餐
     * total : 合计金额￥100
     * sysc : 剩余时长10分钟
     */

    private String price;
    private String tcname;
    private String total;
    /**
     * Text, not a count of seconds or minutes, so no countdown can be computed from it without
     * parsing.
     */
    private String sysc;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTcname() {
        return tcname;
    }

    public void setTcname(String tcname) {
        this.tcname = tcname;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSysc() {
        return sysc;
    }

    public void setSysc(String sysc) {
        this.sysc = sysc;
    }
}
