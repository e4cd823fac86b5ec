// Stand-in for SmartRefreshLayout 1.0.x header.ClassicsHeader: progress icon, state text and last update time.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a static grey circle, a state title and the last update time, whereas the library's
 * ClassicsHeader also has an arrow while pulling and a spinning progress drawable while
 * refreshing.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ImageView mProgressView;
    private final TextView mTitleText, mLastUpdateText;
    private Date mLastTime = new Date();
    private DateFormat mFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int dp = (int) getResources().getDisplayMetrics().density;
        setMinimumHeight(60 * dp);
        ShapeDrawable progress = new ShapeDrawable(new OvalShape());
        progress.setIntrinsicWidth(20 * dp);
        progress.setIntrinsicHeight(20 * dp);
        progress.getPaint().setColor(0xff666666);
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(progress);
        addView(mProgressView, new LayoutParams(20 * dp, 20 * dp));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(20 * dp, 0, 0, 0);
        mTitleText = new TextView(context);
        mTitleText.setText("下拉可以刷新");
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(12);
        texts.addView(mTitleText);
        texts.addView(mLastUpdateText);
        addView(texts);
        setLastUpdateTime(mLastTime);
    }

    public ImageView getProgressView() {
        return mProgressView;
    }

    /** Only SpinnerStyle.Translate exists here, the header always moves with the content. */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        mLastUpdateText.setText(mFormat.format(time));
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mFormat = format;
        return setLastUpdateTime(mLastTime);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
            mLastUpdateText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.ReleaseToRefresh) {
            mTitleText.setText("释放立即刷新");
        } else if (newState == RefreshState.Refreshing) {
            mTitleText.setText("正在刷新...");
        } else {
            mTitleText.setText("下拉可以刷新");
            // The library stamps the time only after a successful finish, showing a finish or
            // failure title first; this stub stamps it on any exit from Refreshing, success or
            // not.
            if (oldState == RefreshState.Refreshing) setLastUpdateTime(new Date());
        }
    }
}
