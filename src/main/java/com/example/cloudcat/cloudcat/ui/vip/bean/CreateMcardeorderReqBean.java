/*
 * Write-only request holder: seven private fields filled one by one through setters and lacking
 * getters, so they are read only through reflection, for example by a serializer. A setter left
 * uncalled leaves null for the strings and 0 for pid, totalprice and type.
 */
package com.example.cloudcat.cloudcat.ui.vip.bean;

public class CreateMcardeorderReqBean {

    private String mdid;
    private String mlsid;
    private int pid;
    private String productName;
    private double totalprice;
    private int type;
    private String userid;

    public void setMdid(String mdid) {
        this.mdid = mdid;
    }

    public void setMlsid(String mlsid) {
        this.mlsid = mlsid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
