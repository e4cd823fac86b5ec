/*
 * Mutable carrier of three strings, mlsId, mlsPhone and mlsName, each null until set; with no
 * constructor taking values, all three are filled only through their setters.
 */
package com.example.cloudcat.cloudcat.event;

public class KxSelectMlsEvent {

    public String getMlsId() {
        return mlsId;
    }

    public void setMlsId(String mlsId) {
        this.mlsId = mlsId;
    }

    private String mlsId;

    public String getMlsPhone() {
        return mlsPhone;
    }

    public void setMlsPhone(String mlsPhone) {
        this.mlsPhone = mlsPhone;
    }

    private String mlsPhone;
    private String mlsName;

    public String getMlsName() {
        return mlsName;
    }

    public void setMlsName(String mlsName) {
        this.mlsName = mlsName;
    }

}
