/*
 * Mutable holder with a count, a des String and an int resId. Unlike the response beans, every
 * field has a setter, and each starts at 0 or null.
 */
package com.example.cloudcat.cloudcat.frag.modifyhome.bean;

public class HomeNewEnterBean {

    private int count;
    private String des;
    private int resId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
