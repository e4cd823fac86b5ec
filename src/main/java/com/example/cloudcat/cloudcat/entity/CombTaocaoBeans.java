/*
 * A Serializable bean holding a String tcname and two ints, yid and yycs, each with a plain getter
 * and setter.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class CombTaocaoBeans implements Serializable {

    private String tcname;

    public String getTcname() {
        return tcname;
    }

    public void setTcname(String tcname) {
        this.tcname = tcname;
    }

    public int getYid() {
        return yid;
    }

    public void setYid(int yid) {
        this.yid = yid;
    }

    private int yid;
    private int yycs;

    public int getYycs() {
        return yycs;
    }

    public void setYycs(int yycs) {
        this.yycs = yycs;
    }

    public CombTaocaoBeans() {
    }

    /**
     * Sets only yid and yycs, leaving tcname null until setTcname runs.
     */
    public CombTaocaoBeans(int yid, int yycs) {
        this.yid = yid;
        this.yycs = yycs;
    }
}
