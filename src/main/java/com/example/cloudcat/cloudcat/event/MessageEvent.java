/*
 * Mutable single-field event; checkId reads 0 until setCheckId is called.
 */
package com.example.cloudcat.cloudcat.event;

/**
 * 切换主页底部标签，checkId为要选中的标签id
 */
public class MessageEvent {
    private int checkId;

    public int getCheckId() {
        return checkId;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }
}
