/*
 * Mutable event object carrying an int aid and an address String; aid reads 0 and address reads
 * null until set.
 */
package com.example.cloudcat.cloudcat.event;

/**
 * 选择收货地址后回传
 */
public class AddressEvent {
    private int aid;
    private String address;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
