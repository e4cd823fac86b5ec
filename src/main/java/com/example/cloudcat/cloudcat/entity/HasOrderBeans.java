/*
 * Carries a package's name, price, total count and remaining count, all as Strings. It has a
 * no-argument constructor and one that sets all four at once. It implements Serializable, and
 * every field is a String, so instances can go through Java serialization as they are.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

/**
 * @类的介绍:购买时选择的套餐详情+套餐消费信息
 */
public class HasOrderBeans implements Serializable {
    /**
     * Counts and price are Strings, so arithmetic needs parsing first. For example,
     * Integer.parseInt("3") gives 3, and a null or non-numeric value throws NumberFormatException.
     */
    private String sycs; //剩余次数
    private String price; //套餐价格
    private String total;//总次数
    private String tcname;//套餐名称

    public HasOrderBeans() {
    }

    /**
     * All four parameters are Strings, so passing them in an order other than sycs, price, total,
     * tcname still compiles and silently swaps values.
     */
    public HasOrderBeans(String sycs, String price, String total, String tcname) {
        this.sycs = sycs;
        this.price = price;
        this.total = total;
        this.tcname = tcname;
    }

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
