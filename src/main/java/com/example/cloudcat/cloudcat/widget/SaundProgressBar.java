/*
 * Draws a horizontal progress bar, with the indicator drawable placed over the progress position
 * and the percentage written on it. Setting the indicator moves the top padding down by its
 * height.
 */
package com.example.cloudcat.cloudcat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar with an indicator bubble above the current progress, holding the
 * percentage as text. The top padding is set to the indicator's height to make room for it.
 */
public class SaundProgressBar extends ProgressBar {

    private Drawable mIndicator;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SaundProgressBar(Context context) {
        this(context, null);
    }

    public SaundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp, scaled by scaledDensity so the text follows the user's font size.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The drawable's bounds give the indicator's size.
     */
    public void setProgressIndicator(Drawable indicator) {
        mIndicator = indicator;
        if (indicator != null) {
            // The bounds must be set before this call; a drawable with empty bounds gives a top
            // padding of 0.
            setPadding(getPaddingLeft(), indicator.getBounds().height(), getPaddingRight(), getPaddingBottom());
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicator == null) {
            return;
        }
        Rect bounds = mIndicator.getBounds();
        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // If max is 0 the ratio is 0 rather than a division by zero.
        float ratio = getMax() > 0 ? (float) getProgress() / getMax() : 0;
        // This centres the indicator on the progress point. For example, width 300, padding 10 and
        // 10, progress 50 of 100, indicator 40 wide: trackWidth is 280, so left = 10 + 140 − 20 =
        // 130.
        int left = getPaddingLeft() + (int) (trackWidth * ratio) - bounds.width() / 2;
        // Clamped to [0, width − indicator width] so the bubble never goes past either edge. In
        // the example that range is [0, 260].
        left = Math.max(0, Math.min(left, getWidth() - bounds.width()));
        canvas.save();
        canvas.translate(left, 0);
        mIndicator.draw(canvas);
        // The percentage is truncated, so 99.9% shows as 99%. Subtracting half of descent + ascent
        // centres the text vertically in the indicator.
        canvas.drawText((int) (ratio * 100) + "%", bounds.width() / 2f,
                bounds.height() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        canvas.restore();
    }
}
