/*
 * Mutable carrier of a boolean and an int, set through four constructors or the setters; a
 * constructor that omits one leaves it at false or 0.
 */
package com.example.cloudcat.cloudcat.event;

public class MyPtEvent {

    private boolean isOver;
    private int type;

    public MyPtEvent(boolean isOver,int type) {
        this.isOver = isOver;
        this.type = type;
    }

    public MyPtEvent(boolean isOver) {
        this.isOver = isOver;
    }
    public MyPtEvent(int type) {
        this.type = type;
    }
    public MyPtEvent() {
    }
    public int  getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The getter isOver and the setter setOver make the bean property over, not isOver.
     */
    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }
}
