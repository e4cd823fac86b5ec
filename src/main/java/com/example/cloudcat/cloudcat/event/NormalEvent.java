/*
 * Mutable event whose id is a String, unlike AddressEvent's int aid, so a receiver must compare it
 * with equals rather than ==. All three fields keep their defaults (0 or null) until set.
 */
package com.example.cloudcat.cloudcat.event;

/**
 * 通用回传事件：type区分用途，id和name为选中项
 */
public class NormalEvent {
    private int type;
    private String id;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
