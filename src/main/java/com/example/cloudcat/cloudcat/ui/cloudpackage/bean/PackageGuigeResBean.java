/*
 * Plain holder for one selectable option: its yid, its tags text and a flag marking whether it is
 * selected, all set with no checks.
 */
package com.example.cloudcat.cloudcat.ui.cloudpackage.bean;

public class PackageGuigeResBean {

    private boolean isSelector;
    private int yid;
    private String tags;

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public int getYid() {
        return yid;
    }

    public void setYid(int yid) {
        this.yid = yid;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
