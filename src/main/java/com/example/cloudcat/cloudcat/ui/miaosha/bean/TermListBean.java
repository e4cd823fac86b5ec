/*
 * Mutable record with getter and setter pairs, except the id, which can be set but has no getter
 * and so is read only through reflection; the select flag is plain state that callers flip with
 * setSelect.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.bean;

public class TermListBean {

    private int remainEndTime;
    private int remainStartTime;
    private int status;
    private String title;
    /**
     * Starts false on construction, so no entry counts as selected until setSelect(true) is
     * called.
     */
    private boolean select;
    private String id;

    public int getRemainEndTime() {
        return remainEndTime;
    }

    public void setRemainEndTime(int remainEndTime) {
        this.remainEndTime = remainEndTime;
    }

    public int getRemainStartTime() {
        return remainStartTime;
    }

    public void setRemainStartTime(int remainStartTime) {
        this.remainStartTime = remainStartTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setId(String id) {
        this.id = id;
    }
}
