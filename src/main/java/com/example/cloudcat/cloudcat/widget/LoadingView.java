/*
 * A state view that holds a loading part and a result part, and shows one of them at a time. Hosts
 * set texts, icons and a retry listener with the chainable with* calls, call build once to apply
 * the loading text and icon, then switch states with setState. The result texts and icons are read
 * each time a result state is shown. The retry path goes back to the loading state before it
 * notifies the host.
 */
package com.example.cloudcat.cloudcat.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;

import butterknife.ButterKnife;

/**
 * In-layout state view: a loading part, and a result part (icon, text, retry button) for the
 * empty, error and no-network states. Configure it with the with* calls, then build().
 */
public class LoadingView extends FrameLayout {

    /**
     * Views from R.layout.view_loading; every method below assumes they were set in the
     * constructor.
     */
    LinearLayout ll_over;
    LinearLayout ll_loading;
    TextView tv_loaded;
    TextView tv_loading;
    TextView btn_loaded;
    ImageView iv_loading;
    ImageView iv_loaded;

    /**
     * Null until set; a null text leaves its TextView blank when applied.
     */
    private String mEmptyText, mErrorText, mNoNetText, mBtnEmptyText, mBtnErrorText, mBtnNoNetText, mLoadingText;
    /**
     * 0 means no icon was given, and the image already in the ImageView is kept.
     */
    private int mEmptyIco, mErrorIco, mNoNetIco, mLoadingIco;
    private OnRetryListener mOnRetryListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view with attachToRoot true before binding, so the
        // child views exist when bind runs.
        LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        ButterKnife.bind(this);
    }

    public LoadingView withLoadedEmptyText(String text) {
        mEmptyText = text;
        return this;
    }

    public LoadingView withEmptyIco(int resId) {
        mEmptyIco = resId;
        return this;
    }

    public LoadingView withBtnEmptyText(String text) {
        mBtnEmptyText = text;
        return this;
    }

    public LoadingView withLoadedErrorText(String text) {
        mErrorText = text;
        return this;
    }

    public LoadingView withErrorIco(int resId) {
        mErrorIco = resId;
        return this;
    }

    public LoadingView withBtnErrorText(String text) {
        mBtnErrorText = text;
        return this;
    }

    public LoadingView withLoadedNoNetText(String text) {
        mNoNetText = text;
        return this;
    }

    public LoadingView withNoNetIco(int resId) {
        mNoNetIco = resId;
        return this;
    }

    public LoadingView withBtnNoNetText(String text) {
        mBtnNoNetText = text;
        return this;
    }

    public LoadingView withLoadingText(String text) {
        mLoadingText = text;
        return this;
    }

    public LoadingView withLoadingIco(int resId) {
        mLoadingIco = resId;
        return this;
    }

    public LoadingView withOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
        return this;
    }

    /**
     * Applies the loading text and icon; the result part is filled per state in setState.
     */
    public void build() {
        // The loading text is applied only here, so a later withLoadingText takes effect only
        // after build is called again.
        tv_loading.setText(mLoadingText);
        if (mLoadingIco != 0) {
            iv_loading.setImageResource(mLoadingIco);
        }
    }

    public void setState(LoadingState state) {
        // Exactly one part is visible: the loading part for STATE_LOADING, the result part for
        // every other state.
        boolean loading = state == LoadingState.STATE_LOADING;
        ll_loading.setVisibility(loading ? VISIBLE : GONE);
        ll_over.setVisibility(loading ? GONE : VISIBLE);
        // A frame animation in the loading image runs only while loading, and is stopped when the
        // view leaves that state.
        Drawable drawable = iv_loading.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            if (loading) {
                ((AnimationDrawable) drawable).start();
            } else {
                ((AnimationDrawable) drawable).stop();
            }
        }
        // STATE_LOADING matches no branch, so the result views keep their last contents until a
        // result state is shown.
        if (state == LoadingState.STATE_EMPTY) {
            showResult(mEmptyIco, mEmptyText, mBtnEmptyText);
        } else if (state == LoadingState.STATE_ERROR) {
            showResult(mErrorIco, mErrorText, mBtnErrorText);
        } else if (state == LoadingState.STATE_NO_NET) {
            showResult(mNoNetIco, mNoNetText, mBtnNoNetText);
        }
    }

    private void showResult(int ico, String text, String btnText) {
        // Skipping 0 keeps the previous icon, so a state with no icon shows whatever the last
        // state or the layout put there.
        if (ico != 0) {
            iv_loaded.setImageResource(ico);
        }
        tv_loaded.setText(text);
        btn_loaded.setText(btnText);
    }

    /**
     * Retry button: goes back to the loading state and asks the host to reload.
     */
    void onClick() {
        // The state is set before onRetry, so a host that calls setState with a result inside
        // onRetry is not overwritten.
        setState(LoadingState.STATE_LOADING);
        if (mOnRetryListener != null) {
            mOnRetryListener.onRetry();
        }
    }

    public enum LoadingState {
        STATE_LOADING, STATE_EMPTY, STATE_ERROR, STATE_NO_NET
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
