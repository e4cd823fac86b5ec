package com.example.cloudcat.cloudcat.ui.dashang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Request body set only through setters: a list of Integer ids, an order-number String and an int
 * type. It is Serializable, so the whole object can be written with Java serialization.
 */
public class AddPackageARewardReqBean implements Serializable {

    private List<Integer> idslist;
    private String orderno;
    private int type;

    public void setIdslist(List<Integer> idslist) {
        this.idslist = idslist;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setType(int type) {
        this.type = type;
    }
}
