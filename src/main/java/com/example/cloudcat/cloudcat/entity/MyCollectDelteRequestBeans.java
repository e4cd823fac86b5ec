/*
 * Wraps a list of id Strings in a Serializable object with a getter, a setter and a toString.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @类的介绍:我的收藏Id集合
 */
public class MyCollectDelteRequestBeans implements Serializable {
    private List< String> deids;

    public List<String> getDeids() {
        return deids;
    }

    public void setDeids(List<String> deids) {
        this.deids = deids;
    }

    @Override
    public String toString() {
        // Relies on the list's own toString. For example, ids "3" and "7" print as
        // MyCollectDelteRequestBeans{deids=[3, 7]}, and an unset list prints deids=null.
        return "MyCollectDelteRequestBeans{" +
                "deids=" + deids +
                '}';
    }
}
