/*
 * Immutable event: the state given to the constructor is the only value it carries, read back
 * through getState().
 */
package com.example.cloudcat.cloudcat.ui.myorder.event;

/**
 * 订单页切换到指定标签，state为标签的id
 */
public class ScrollEvent {
    private int state;

    public ScrollEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
