/*
 * Restyles the inherited time TextView in its constructors and changes nothing else, so counting
 * and formatting stay in CountdownView.
 */
package com.example.cloudcat.cloudcat.widget.countdownview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * CountdownView whose time is shown in white on a dark rounded background.
 */
public class CountdownBgView extends CountdownView {

    public CountdownBgView(Context context) {
        this(context, null);
    }

    public CountdownBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns dp into pixels: at density 3 the corner radius is 9px and the side padding
        // 12px; the int casts drop any fraction.
        float dp = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC333333);
        bg.setCornerRadius(3 * dp);
        mTimeText.setBackground(bg);
        mTimeText.setTextColor(Color.WHITE);
        mTimeText.setPadding((int) (4 * dp), (int) (1 * dp), (int) (4 * dp), (int) (1 * dp));
    }
}
