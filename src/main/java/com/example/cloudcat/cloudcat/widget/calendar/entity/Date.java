/*
 * Immutable year, month and day handed to calendar adapters and listeners; the constructor takes
 * any ints without checking that they form a real day.
 */
package com.example.cloudcat.cloudcat.widget.calendar.entity;

/**
 * A calendar day; month runs from 1 to 12.
 */
public class Date {
    private final int year;
    private final int month;
    private final int day;

    public Date(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
