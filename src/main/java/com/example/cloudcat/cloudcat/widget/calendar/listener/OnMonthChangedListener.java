/*
 * Single-method callback; implementers receive the newly shown month as a Date.
 */
package com.example.cloudcat.cloudcat.widget.calendar.listener;

import com.example.cloudcat.cloudcat.widget.calendar.entity.Date;

/**
 * 日历翻到另一个月时回调，date为新月份
 */
public interface OnMonthChangedListener {

    void onMonthChanged(Date date);
}
