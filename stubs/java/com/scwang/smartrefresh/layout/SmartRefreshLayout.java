// Stand-in for SmartRefreshLayout 1.0.x: wraps one content view, pull down to refresh and pull up to load more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Drags are handled only through its own touch events, with no nested scrolling, unlike the
 * library, which also implements NestedScrollingParent.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int mTouchSlop;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private OnMultiPurposeListener mMultiListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableLoadmore = true, mDragging, mPullDown;
    private float mTouchY;
    /** Content offset: positive shows the header, negative the footer. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mHeader == null) setRefreshHeader(new ClassicsHeader(getContext()));
        if (mFooter == null) setRefreshFooter(new ClassicsFooter(getContext()));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) mHeader = (RefreshHeader) child;
        else if (child instanceof RefreshFooter) mFooter = (RefreshFooter) child;
        else mContent = child;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) removeView(mHeader.getView());
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter.getView());
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setPrimaryColors(int... colors) {
        if (mHeader != null) mHeader.setPrimaryColors(colors);
        if (mFooter != null) mFooter.setPrimaryColors(colors);
        return this;
    }

    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        return setPrimaryColors(colors);
    }

    public ViewGroup getLayout() {
        return this;
    }

    public void autoRefresh() {
        autoRefresh(0);
    }

    /** Starts a refresh after delayed ms, as if the user had pulled the header down. */
    public void autoRefresh(int delayed) {
        postDelayed(() -> {
            if (mState == RefreshState.None) startRefresh();
        }, delayed);
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(() -> {
            if (mState != RefreshState.Refreshing) return;
            if (mMultiListener != null) mMultiListener.onHeaderFinish(mHeader, success);
            setState(RefreshState.None);
            animateSpinner(0);
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    public SmartRefreshLayout finishLoadmore(int delayed) {
        postDelayed(() -> {
            if (mState != RefreshState.Loading) return;
            if (mMultiListener != null) mMultiListener.onFooterFinish(mFooter, true);
            setState(RefreshState.None);
            animateSpinner(0);
        }, delayed);
        return this;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight());
        if (mMultiListener != null) mMultiListener.onHeaderStartAnimator(mHeader, headerHeight(), 0);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        if (mMultiListener != null) mMultiListener.onRefresh(this);
    }

    private void startLoadmore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight());
        if (mMultiListener != null) mMultiListener.onFooterStartAnimator(mFooter, footerHeight(), 0);
        if (mLoadmoreListener != null) mLoadmoreListener.onLoadmore(this);
        if (mMultiListener != null) mMultiListener.onLoadmore(this);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
        if (mFooter != null) mFooter.onStateChanged(this, old, state);
        if (mMultiListener != null) mMultiListener.onStateChanged(this, old, state);
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
    }

    /** Distance a pull must pass to trigger; at least 60dp so empty (falsify) headers still need a real pull. */
    private int threshold(int height) {
        return Math.max(height, (int) (60 * getResources().getDisplayMetrics().density));
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContent != null) mContent.setTranslationY(spinner);
        if (mHeader != null) mHeader.getView().setTranslationY(Math.max(spinner, 0));
        if (mFooter != null) mFooter.getView().setTranslationY(Math.min(spinner, 0));
        if (mMultiListener == null) return;
        if (spinner > 0) {
            float percent = spinner / (float) threshold(headerHeight());
            if (mDragging) mMultiListener.onHeaderPulling(mHeader, percent, spinner, headerHeight(), 0);
            else mMultiListener.onHeaderReleasing(mHeader, percent, spinner, headerHeight(), 0);
        } else if (spinner < 0) {
            float percent = -spinner / (float) threshold(footerHeight());
            if (mDragging) mMultiListener.onFooterPulling(mFooter, percent, -spinner, footerHeight(), 0);
            else mMultiListener.onFooterReleasing(mFooter, percent, -spinner, footerHeight(), 0);
        }
    }

    private void animateSpinner(int to) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mSpinner, to).setDuration(250);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) return true;
            }
        }
        return false;
    }

    /** True when a drag of dy should move the spinner instead of scrolling the content. */
    private boolean shouldStartDrag(float dy) {
        if (mState != RefreshState.None || mContent == null || Math.abs(dy) <= mTouchSlop) return false;
        return dy > 0 ? !canScroll(mContent, -1) : mEnableLoadmore && !canScroll(mContent, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchY = event.getY();
            mDragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging && shouldStartDrag(event.getY() - mTouchY)) {
            mDragging = true;
            mPullDown = event.getY() > mTouchY;
            mTouchY = event.getY();
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mTouchY;
                if (!mDragging && shouldStartDrag(dy)) {
                    mDragging = true;
                    mPullDown = dy > 0;
                    mTouchY = event.getY();
                    dy = 0;
                }
                if (!mDragging) return true;
                // The spinner follows half the finger distance with no upper limit, unlike the
                // library, which damps the pull and caps it at a multiple of the header or footer
                // height.
                int spinner = mPullDown ? Math.max((int) (dy / 2), 0) : Math.min((int) (dy / 2), 0);
                moveSpinner(spinner);
                if (spinner > 0) setState(spinner >= threshold(headerHeight()) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                else if (spinner < 0) setState(-spinner >= threshold(footerHeight()) ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
                else setState(RefreshState.None);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return false;
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh && !(mHeader instanceof FalsifyHeader)) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad && !(mFooter instanceof FalsifyFooter)) {
                    startLoadmore();
                } else {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (mContent != null) {
            mContent.measure(innerWidth, MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        if (mHeader != null) mHeader.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (mFooter != null) mFooter.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), right = r - l - getPaddingRight(), bottom = b - t - getPaddingBottom();
        if (mContent != null) mContent.layout(left, top, right, bottom);
        if (mHeader != null) mHeader.getView().layout(left, top - headerHeight(), right, top);
        if (mFooter != null) mFooter.getView().layout(left, bottom, right, bottom + footerHeight());
    }
}
