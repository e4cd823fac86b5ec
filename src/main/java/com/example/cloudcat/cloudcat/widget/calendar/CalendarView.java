/*
 * Shows the month it was created in, as a grid built from scratch by refresh. The rows are padded
 * with days from the months before and after so that each row holds a whole week. Each day cell
 * comes from the adapter's day layout: its first TextView gets the day number, then the adapter
 * binds it and marks it as today or not. Changing the adapter, the title format or the overflow
 * setting, or an adapter notifying its observer, rebuilds the whole grid. The month stays fixed at
 * the first day of the current month.
 */
package com.example.cloudcat.cloudcat.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.widget.calendar.adapter.VagueAdapter;
import com.example.cloudcat.cloudcat.widget.calendar.entity.Date;
import com.example.cloudcat.cloudcat.widget.calendar.listener.OnMonthChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month calendar of the current month: a title between last/next month marks, a week header
 * starting on Sunday and one cell per day inflated from the adapter's day layout. The first
 * TextView of each cell gets the day number; the adapter binds the rest. Its one caller turns
 * month changes off (no drag, no fling, marks hidden), so the month never changes.
 */
public class CalendarView extends LinearLayout {

    /**
     * Sunday first, to match the offset in refresh, which counts days from Calendar.SUNDAY.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView mTitle, mLastMonth, mNextMonth;
    private final LinearLayout mDays;
    /**
     * Uses the default time zone and locale, and is moved to day 1 in the constructor, so the
     * first grid cell can be found from its weekday.
     */
    private final Calendar mMonth = Calendar.getInstance();
    private SimpleDateFormat mTitleFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    private VagueAdapter<?> mVagueAdapter;
    private boolean mShowOverflowDate = true;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        mLastMonth = addText(header, "<", 0);
        mTitle = addText(header, null, 1);
        mNextMonth = addText(header, ">", 0);
        addView(header);
        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK) {
            addText(week, day, 1);
        }
        addView(week);
        mDays = new LinearLayout(context);
        mDays.setOrientation(VERTICAL);
        addView(mDays);
        refresh();
    }

    private TextView addText(LinearLayout parent, String text, float weight) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // Weight 0 gives a wrap-content mark; a positive weight gives width 0 with a share of the
        // row, so title and weekday cells split the width evenly.
        parent.addView(tv, new LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    private void refresh() {
        mTitle.setText(mTitleFormat.format(mMonth.getTime()));
        mDays.removeAllViews();
        // Without an adapter only the title and week header show; the grid stays empty until
        // setVagueAdapter.
        if (mVagueAdapter == null) {
            return;
        }
        Calendar today = Calendar.getInstance();
        // The number of leading days from the previous month, 0 to 6. For example, a month that
        // starts on Wednesday has DAY_OF_WEEK 4, so the offset is 3.
        int offset = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar day = (Calendar) mMonth.clone();
        // The walk starts offset days before the 1st, so the first cell is the Sunday of the first
        // week.
        day.add(Calendar.DAY_OF_MONTH, -offset);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        // The cell count is rounded up to whole weeks. With offset 3 and 31 days, (3 + 31 + 6) / 7
        // * 7 = 35 cells in 5 rows.
        for (int i = 0; i < (offset + days + 6) / 7 * 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                mDays.addView(row);
            }
            // The cell is inflated with the row as parent but not attached, so it gets the row's
            // layout params; it is then added with an equal weight.
            View cell = inflater.inflate(mVagueAdapter.getDayLayout(), row, false);
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // m is 1-based (January is 1); day objects from Calendar use 0-based months.
            int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
            if ((i < offset || i >= offset + days) && !mShowOverflowDate) {
                // INVISIBLE keeps the cell's space, so the days of the month stay in their weekday
                // columns.
                cell.setVisibility(INVISIBLE);
                continue;
            }
            TextView dayText = findFirstText(cell);
            if (dayText != null) {
                dayText.setText(String.valueOf(d));
            }
            mVagueAdapter.onBindVague(cell, y, m, d);
            // Today is matched on year plus day of year, which also works for overflow days from
            // the months before and after.
            if (y == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                mVagueAdapter.flagToday(cell);
            } else {
                mVagueAdapter.flagNotToday(cell, new Date(y, m, d));
            }
        }
    }

    /**
     * A depth-first, pre-order search that returns the first TextView found, or null if there is
     * none; with null no day number is set.
     */
    private static TextView findFirstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = findFirstText(group.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    public void setVagueAdapter(VagueAdapter<?> vagueAdapter) {
        mVagueAdapter = vagueAdapter;
        // The observer lets the adapter trigger a full rebuild when its data changes.
        vagueAdapter.setObserver(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        refresh();
    }

    public void setTitleFormat(String pattern, Locale locale) {
        // A new formatter is made, then refresh applies it to the title.
        mTitleFormat = new SimpleDateFormat(pattern, locale);
        refresh();
    }

    public void setShowOverflowDate(boolean showOverflowDate) {
        mShowOverflowDate = showOverflowDate;
        refresh();
    }

    /**
     * The month never changes, so drag, fling and scale have nothing to turn on or off.
     */
    public void setCanDrag(boolean canDrag) {
    }

    public void setCanFling(boolean canFling) {
    }

    public void setScaleEnable(boolean scaleEnable) {
    }

    /**
     * This only shows or hides the mark; it has no click handling.
     */
    public void setLastMonthButtonVisibility(int visibility) {
        mLastMonth.setVisibility(visibility);
    }

    public void setNextMonthButtonVisibility(int visibility) {
        mNextMonth.setVisibility(visibility);
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
    }
}
