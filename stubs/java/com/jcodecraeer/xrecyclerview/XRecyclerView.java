// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): RecyclerView with pull-to-refresh row, header views, load-more row and empty view.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrapping adapter always puts the refresh row at position 0 (zero height unless pulled or
 * refreshing), then the header views, then the user's items, then the load-more row when enabled.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = 10000, TYPE_FOOTER = 10001, TYPE_HEADER = 10002;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final TextView mRefreshView, mFooterView;
    private Adapter mAdapter;
    private View mEmptyView;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true, mLoadingMoreEnabled = true, mRefreshing, mLoadingMore;
    private float mLastY = -1;
    private int mPullHeight;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (getAdapter() != null) getAdapter().notifyDataSetChanged();
            if (mEmptyView != null && mAdapter != null) {
                boolean empty = mAdapter.getItemCount() == 0;
                mEmptyView.setVisibility(empty ? VISIBLE : GONE);
                setVisibility(empty ? GONE : VISIBLE);
            }
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both rows are plain text rows with fixed captions, unlike the library, whose refresh
        // header and load-more footer show an arrow and progress indicators.
        mRefreshView = createRow(context, "下拉刷新");
        mRefreshView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFooterView = createRow(context, "正在加载...");
        setFooterShown(false);
    }

    private static TextView createRow(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /**
     * Empty body: the style is ignored, unlike the library, which switches the refresh header's
     * progress indicator to the given style.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Empty body: the style is ignored, unlike the library, which switches the load-more footer's
     * progress indicator to the given style.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** While the wrapped adapter has no items the empty view is shown and this list is hidden. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        mObserver.onChanged();
    }

    public void refreshComplete() {
        mRefreshing = false;
        setPullHeight(0);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        setFooterShown(false);
    }

    private void setFooterShown(boolean shown) {
        ViewGroup.LayoutParams params = mFooterView.getLayoutParams();
        params.height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        mFooterView.setLayoutParams(params);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter = adapter;
        adapter.registerAdapterDataObserver(mObserver);
        super.setAdapter(new WrapAdapter());
        mObserver.onChanged();
    }

    private int threshold() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void setPullHeight(int height) {
        mPullHeight = Math.max(height, 0);
        mRefreshView.setText(mRefreshing ? "正在刷新..." : mPullHeight >= threshold() ? "释放立即刷新" : "下拉刷新");
        ViewGroup.LayoutParams params = mRefreshView.getLayoutParams();
        params.height = mPullHeight;
        mRefreshView.setLayoutParams(params);
    }

    private boolean isOnTop() {
        return mRefreshView.getParent() != null && mRefreshView.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mPullRefreshEnabled || mRefreshing || mLoadingListener == null) return super.onTouchEvent(e);
        if (mLastY == -1) mLastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (isOnTop() && (dy > 0 || mPullHeight > 0)) {
                    setPullHeight(mPullHeight + (int) (dy / 2));
                    if (mPullHeight > 0) return false;
                }
                break;
            default:
                mLastY = -1;
                if (mPullHeight >= threshold()) {
                    mRefreshing = true;
                    setPullHeight(threshold());
                    mLoadingListener.onRefresh();
                } else if (mPullHeight > 0) {
                    setPullHeight(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** Loads more once scrolling stops with the last item (before the load-more row) visible and the list longer than the screen. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !mLoadingMoreEnabled || mLoadingMore || mRefreshing) return;
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || manager.getChildCount() == 0) return;
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (last >= manager.getItemCount() - 2 && manager.getItemCount() > manager.getChildCount()) {
            mLoadingMore = true;
            setFooterShown(true);
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private int footerCount() {
            return mLoadingMoreEnabled ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return 1 + mHeaderViews.size() + mAdapter.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            if (position <= mHeaderViews.size()) return TYPE_HEADER + position - 1;
            int inner = position - 1 - mHeaderViews.size();
            return inner < mAdapter.getItemCount() ? mAdapter.getItemViewType(inner) : TYPE_FOOTER;
        }

        private boolean isOwnType(int viewType) {
            return viewType >= TYPE_REFRESH && viewType < TYPE_HEADER + mHeaderViews.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (!isOwnType(viewType)) return mAdapter.onCreateViewHolder(parent, viewType);
            View view = viewType == TYPE_REFRESH ? mRefreshView : viewType == TYPE_FOOTER ? mFooterView : mHeaderViews.get(viewType - TYPE_HEADER);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - 1 - mHeaderViews.size();
            if (!isOwnType(holder.getItemViewType())) mAdapter.onBindViewHolder(holder, inner);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isOwnType(getItemViewType(position)) ? manager.getSpanCount() : 1;
                }
            });
        }
    }
}
