/*
 * Request body that CartModel fills with the tapped line's gwcid, the count and type flags, and
 * the gwcid of every checked line. It has setters only, so the values are never read back through
 * this class.
 */
package com.example.cloudcat.cloudcat.frag.modifycart.bean;

import java.util.List;

public class GwcJiaJianReqBean {

    private int userid;
    private int gwcid;
    private int count;
    private int type;
    private List<Integer> gwcids;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setGwcid(int gwcid) {
        this.gwcid = gwcid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGwcids(List<Integer> gwcids) {
        this.gwcids = gwcids;
    }
}
