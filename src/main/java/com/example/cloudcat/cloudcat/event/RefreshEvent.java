/*
 * Holds one public boolean flag; the no-argument constructor leaves it false.
 */
package com.example.cloudcat.cloudcat.event;

public class RefreshEvent {

    public RefreshEvent(boolean isRefresh) {

        this.isRefresh = isRefresh;
    }

    public RefreshEvent() {
    }

    public  boolean isRefresh;
}
