/*
 * Pill-shaped progress bar that draws a stroked rounded frame, a filled rounded bar whose width
 * follows a percentage, and a label made of "已抢" plus that percentage. The percentage is stored as
 * text through setPercent, which requests a redraw. onDraw parses the number each time and scales
 * both the label and the corner radius from the view height.
 */
package com.example.cloudcat.cloudcat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class SecMillProgressBar extends View {


    private Paint mTextPaint;//进度中间的文本

    private Paint mFramePaint;//圆角矩形边框

    private Paint mProgressPaint;//进度条

    private int mWidth;

    private int mHeight;

    /**
     * The percentage that fills the whole bar; parsed values are divided by it.
     */
    private float mMaxProgress = 100f;

    /**
     * Held as text such as "45%"; onDraw turns it back into a number on every draw.
     */
    private String mPercent = "0%";

    public SecMillProgressBar(Context context) {
        this(context, null);
    }

    public SecMillProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecMillProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read on every draw, so the bar follows any relayout without needing
        // onSizeChanged.
        mWidth = getWidth();
        mHeight = getHeight();

        //绘制边框
        float mFrameStrokeWidth = mFramePaint.getStrokeWidth();
        //左右偏移量的设置
        float delta_X = mFrameStrokeWidth;
        //上下偏移量的设置
        float delta_Y = mFrameStrokeWidth;

        // The frame is inset by one stroke width on the left, top and right and by two at the
        // bottom; a corner radius of half the height gives fully rounded ends.
        RectF rectFrame = new RectF(delta_X, delta_Y, mWidth - mFrameStrokeWidth, mHeight - delta_Y * 2);
        canvas.drawRoundRect(rectFrame, mHeight / 2f, mHeight / 2f, mFramePaint);

        //绘制进度


        //先取出相应的数字
        int percent = 0;
        try {
            // Text before "%" is parsed; a string with no "%" is parsed whole.
            int percentEnd = mPercent.indexOf("%");
            percent = Integer.parseInt(mPercent.substring(0, percentEnd < 0 ? mPercent.length() : percentEnd));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Example: width 203, stroke 3, percent 50 gives 50 / 100 × (203 − 6) = 98.5, so the bar
        // spans x = 3 to 101.5. The value is not clamped to the range 0 to 100.
        float currentRight = (percent / mMaxProgress) * (mWidth - 2 * delta_X);
        RectF rectProgress = new RectF(delta_X, delta_Y, currentRight + delta_X, mHeight - delta_Y);
        canvas.drawRoundRect(rectProgress, mHeight / 2f, mHeight / 2f, mProgressPaint);

        String text = "已抢" + percent + "%";
        //文字大小随控件高度变化
        mTextPaint.setTextSize(mHeight / 2f);
        Rect mBounds = new Rect();
        mTextPaint.getTextBounds(text,0,text.length(),mBounds);
        int textWidth = mBounds.width();
        int textHeight = mBounds.height();
        // x starts three quarters of the height in, past the left rounded end. Example for y:
        // height 60, stroke 3, text height 20 gives (60 − 6 − 20) / 2 + 20 − 3 = 34 as the
        // baseline.
        canvas.drawText(text, mHeight / 4f * 3, (mHeight - 2 * delta_Y - textHeight) / 2 + textHeight - delta_Y, mTextPaint);
    }

    public void setPercent(String percent) {
        this.mPercent = percent;
        // postInvalidate can be called from any thread; the redraw then runs later on the UI
        // thread.
        postInvalidate();
    }

    private void initPaint() {
        //创建一个画笔
        mFramePaint = new Paint();
        //设置抗锯齿
        mFramePaint.setAntiAlias(true);
        //设置画笔颜色
        mFramePaint.setColor(Color.parseColor("#FF5CF4F4"));
        mFramePaint.setStyle(Paint.Style.STROKE);
        // This stroke width also sets the frame and bar insets that onDraw computes.
        mFramePaint.setStrokeWidth(3f);

        //进度条的初始化
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(Color.parseColor("#FF5CF4F4"));
        mProgressPaint.setStyle(Paint.Style.FILL);

        //文本的初始化
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#FF808080"));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(5f);
        // Only a starting value; onDraw replaces the text size with half the view height before
        // each label is drawn.
        mTextPaint.setTextSize(29);

    }

}
