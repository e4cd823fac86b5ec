/*
 * Carries three String values, clickid, pushtype and updateid, each stored and returned unchanged
 * through plain getters and setters, and implements Serializable.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class JPushReceiverBean implements Serializable {
    private String clickid;
    /**
     * A String, so comparisons must use equals rather than ==, and a null value needs a check
     * first.
     */
    private String pushtype;
    private String updateid;

    public String getClickid() {
        return clickid;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    public String getPushtype() {
        return pushtype;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }

    public String getUpdateid() {
        return updateid;
    }

    public void setUpdateid(String updateid) {
        this.updateid = updateid;
    }
}
