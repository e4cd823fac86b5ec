/*
 * Counts down with a platform CountDownTimer that ticks each second and rewrites one TextView.
 * start and stop share the single mTimer field, and detaching the view cancels that timer so no
 * ticks reach a removed view.
 */
package com.example.cloudcat.cloudcat.widget.countdownview;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as "HH:mm:ss" (prefixed by the days when there are any) and counts down
 * once a second; the end listener fires when it reaches zero.
 */
public class CountdownView extends LinearLayout {

    protected final TextView mTimeText;
    private CountDownTimer mTimer;
    private OnCountdownEndListener mOnCountdownEndListener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mTimeText = new TextView(context);
        mTimeText.setTextColor(Color.BLACK);
        addView(mTimeText);
        allShowZero();
    }

    /**
     * Starts counting down from the given milliseconds, replacing any running countdown. Zero or
     * less shows all zeros and does not count.
     */
    public void start(long millis) {
        // Cancelling first means two timers never write to the same text at once.
        stop();
        if (millis <= 0) {
            allShowZero();
            return;
        }
        showTime(millis);
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs: if it were cleared afterwards, a listener that
                // calls start would have its new timer reference wiped, and stop could no longer
                // cancel it.
                mTimer = null;
                allShowZero();
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        mTimer.start();
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void allShowZero() {
        showTime(0);
    }

    private void showTime(long millis) {
        // Rounds up to whole seconds, so 1 ms left shows 00:00:01 and all zeros appear only at
        // zero; 1500 ms shows 00:00:02.
        long seconds = (millis + 999) / 1000;
        long days = seconds / 86400;
        // Example: 90061000 ms is 90061 s, so days is 1 and hours, minutes and seconds are 1 each,
        // shown as 1天 01:01:01.
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        mTimeText.setText(days > 0 ? days + "天 " + time : time);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
