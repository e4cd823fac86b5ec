package com.example.cloudcat.cloudcat.widget.calendar.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.example.cloudcat.cloudcat.widget.calendar.entity.Date;

/**
 * Supplies the day-cell layout of a CalendarView and binds each cell; T is whatever data the
 * subclass binds from. notifyDataSetChanged redraws the calendar it is set on.
 */
public abstract class VagueAdapter<T> {

    private final int mDayLayout;
    private T mData;
    /**
     * Null until a CalendarView takes this adapter, so notifyDataSetChanged does nothing before
     * that.
     */
    private Runnable mObserver;

    public VagueAdapter(@LayoutRes int dayLayout) {
        mDayLayout = dayLayout;
    }

    public int getDayLayout() {
        return mDayLayout;
    }

    public T getData() {
        return mData;
    }

    /**
     * Only stores the value; the calendar is not redrawn until notifyDataSetChanged is called.
     */
    public void setData(T data) {
        mData = data;
    }

    /**
     * Set by the CalendarView this adapter is given to.
     */
    public void setObserver(Runnable observer) {
        mObserver = observer;
    }

    public void notifyDataSetChanged() {
        if (mObserver != null) {
            mObserver.run();
        }
    }

    /**
     * Binds one day cell; month runs from 1 to 12.
     */
    public abstract void onBindVague(View view, int year, int month, int dayOfMonth);

    public abstract void flagToday(View todayView);

    public abstract void flagNotToday(View dayView, Date date);
}
