package com.example.cloudcat.cloudcat.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
 * Month calendar: a title with last/next month buttons, a week header starting on Sunday and one
 * cell per day inflated from the adapter's day layout. The first TextView of each cell gets the
 * day number; the adapter binds the rest. Months change with the buttons, or by a horizontal
 * fling (setCanFling) or drag over a third of the width (setCanDrag).
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView mTitle, mLastMonth, mNextMonth;
    private final LinearLayout mDays;
    private final Calendar mMonth = Calendar.getInstance();
    private final GestureDetector mGestureDetector;
    private SimpleDateFormat mTitleFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    private VagueAdapter<?> mVagueAdapter;
    private OnMonthChangedListener mOnMonthChangedListener;
    private boolean mCanDrag = true, mCanFling = true, mShowOverflowDate = true;
    private float mDownX;

    public CalendarView(Context context) {
        this(context, null);
    }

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
        mLastMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        mNextMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mCanFling && Math.abs(velocityX) > Math.abs(velocityY)) {
                    changeMonth(velocityX < 0 ? 1 : -1);
                    mDownX = Float.NaN;
                    return true;
                }
                return false;
            }
        });
        refresh();
    }

    private TextView addText(LinearLayout parent, String text, float weight) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        parent.addView(tv, new LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanDrag && !mCanFling) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        }
        mGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && mCanDrag && !Float.isNaN(mDownX)
                && Math.abs(event.getX() - mDownX) > getWidth() / 3f) {
            changeMonth(event.getX() < mDownX ? 1 : -1);
        }
        return true;
    }

    private void changeMonth(int amount) {
        mMonth.add(Calendar.MONTH, amount);
        refresh();
        if (mOnMonthChangedListener != null) {
            mOnMonthChangedListener.onMonthChanged(new Date(mMonth.get(Calendar.YEAR), mMonth.get(Calendar.MONTH) + 1, 1));
        }
    }

    private void refresh() {
        mTitle.setText(mTitleFormat.format(mMonth.getTime()));
        mDays.removeAllViews();
        if (mVagueAdapter == null) {
            return;
        }
        Calendar today = Calendar.getInstance();
        int offset = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar day = (Calendar) mMonth.clone();
        day.add(Calendar.DAY_OF_MONTH, -offset);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int i = 0; i < (offset + days + 6) / 7 * 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                mDays.addView(row);
            }
            View cell = inflater.inflate(mVagueAdapter.getDayLayout(), row, false);
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
            if ((i < offset || i >= offset + days) && !mShowOverflowDate) {
                cell.setVisibility(INVISIBLE);
                continue;
            }
            TextView dayText = findFirstText(cell);
            if (dayText != null) {
                dayText.setText(String.valueOf(d));
            }
            mVagueAdapter.onBindVague(cell, y, m, d);
            if (y == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                mVagueAdapter.flagToday(cell);
            } else {
                mVagueAdapter.flagNotToday(cell, new Date(y, m, d));
            }
        }
    }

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
        vagueAdapter.setObserver(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        refresh();
    }

    public void setTitleFormat(String pattern, Locale locale) {
        mTitleFormat = new SimpleDateFormat(pattern, locale);
        refresh();
    }

    public void setShowOverflowDate(boolean showOverflowDate) {
        mShowOverflowDate = showOverflowDate;
        refresh();
    }

    public void setCanDrag(boolean canDrag) {
        mCanDrag = canDrag;
    }

    public void setCanFling(boolean canFling) {
        mCanFling = canFling;
    }

    /**
     * This calendar always shows the whole month and has no height to drag, so there is nothing
     * to enable.
     */
    public void setScaleEnable(boolean scaleEnable) {
    }

    public void setLastMonthButtonVisibility(int visibility) {
        mLastMonth.setVisibility(visibility);
    }

    public void setNextMonthButtonVisibility(int visibility) {
        mNextMonth.setVisibility(visibility);
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        mOnMonthChangedListener = listener;
    }
}
