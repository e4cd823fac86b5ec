/*
 * Lists items for the stored "mdid" in pages of 20, with pull-to-refresh and load-more from
 * XRecyclerView and a LoadingView for the loading, empty and no-network states. Refresh and retry
 * reset mPage to 1, load-more increments it before requesting, and each response either replaces
 * the list (page 1) or appends to it. A failed later page rolls mPage back, so the next load-more
 * asks for the same page again. Network errors go through mHandler, which repeats that rollback
 * and shows the no-network state.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.kaxiang.adapter.KaXiangListRvAdapter;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.KaXiangListResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.LoadingView;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KaXiangListActivity extends BaseActivity {


    @BindView(R.id.custom_KaXiangTitle)
    MyCustomTitle mCustomKaXiangTitle;
    @BindView(R.id.rv_kaxiangList)
    XRecyclerView mRvKaxiangList;
    @BindView(R.id.loading)
    LoadingView mLoading;


    private KaXiangListRvAdapter mAdapter;

    /**
     * One list shared by all pages, handed whole to the adapter after each response.
     */
    private List<KaXiangListResBean.DataBean> mDataBeanList = new ArrayList<>();

    /**
     * The page most recently requested; it moves ahead before a load-more request and back again
     * on failure.
     */
    private int mPage = 1;
    private final int mLimit = 20;
    private String mMdid;


    @Override
    protected int getLayout() {
        return R.layout.activity_ka_xiang_list;
    }

    @Override
    protected void initData() {
        configRv();
        configLoading();
        // Read once here and reused by refresh, load-more and retry.
        mMdid = SPUtils.get(this, "mdid", "") + "";
        setRefresh();
        // First load of page 1; the loading state set in configLoading stays until a response
        // changes it.
        sendGetKxList(mMdid, mPage, mLimit);
    }


    private void configLoading() {
        mLoading
                .withLoadedEmptyText(getResources().getString(R.string.withLoadedEmptyText))
                .withEmptyIco(R.mipmap.loadingview_empty_data_icon)
                .withBtnEmptyText(getResources().getString(R.string.withBtnEmptyText))
                .withLoadedErrorText(getResources().getString(R.string.withLoadedErrorText))
                .withErrorIco(R.mipmap.loadingview_error_icon)
                .withBtnErrorText(getResources().getString(R.string.withBtnErrorText))
                .withLoadedNoNetText(getResources().getString(R.string.withLoadedNoNetText))
                .withNoNetIco(R.mipmap.loadingview_no_net_icon)
                .withBtnNoNetText(getResources().getString(R.string.withBtnNoNetText))
                .withLoadingText(getResources().getString(R.string.withLoadingText))
                .withLoadingIco(R.drawable.loading_animation)
                .withOnRetryListener(new LoadingView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry always restarts from the first page.
                        mPage = 1;
                        sendGetKxList(mMdid, mPage, mLimit);
                    }
                })
                .build();

        mLoading.setState(LoadingView.LoadingState.STATE_LOADING);
    }


    private void configRv() {
        mRvKaxiangList.setRefreshProgressStyle(17);
        mRvKaxiangList.setLoadingMoreProgressStyle(12);
        mAdapter = new KaXiangListRvAdapter(this);
        mRvKaxiangList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvKaxiangList.setAdapter(mAdapter);
        // The LoadingView serves as the list's empty view, which is how its state screens appear
        // when there are no rows.
        mRvKaxiangList.setEmptyView(mLoading);
    }


    private void setRefresh() {
        mRvKaxiangList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                sendGetKxList(mMdid, mPage, mLimit);
            }

            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2 have loaded, mPage becomes 3 and page 3 is
                // requested; if it fails, mPage drops back to 2.
                mPage++;
                sendGetKxList(mMdid, mPage, mLimit);
            }
        });
    }

    /**
     * page is final so the callback can test the page this request was made for, even if mPage has
     * changed since.
     */
    private void sendGetKxList(String mdid, final int page, int limit) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<KaXiangListResBean> observable = apiService.getKxList(mdid, page, limit);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<KaXiangListResBean>() {
            @Override
            public void call(KaXiangListResBean kaXiangListResBean) {
                // Both completion calls run on every response, so whichever indicator is active
                // stops.
                mRvKaxiangList.loadMoreComplete();
                mRvKaxiangList.refreshComplete();
                if (kaXiangListResBean.isSuccess()) {
                    // Page 1 replaces the list, so a refresh does not repeat earlier rows.
                    if (page == 1) {
                        mDataBeanList.clear();
                    }

                    mDataBeanList.addAll(kaXiangListResBean.getData());
                    // An empty later page just adds nothing; only an empty first page switches to
                    // the empty state.
                    if (page == 1 && mDataBeanList.isEmpty()) {
                        mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                    }
                } else {
                    if (page == 1) {
                        mDataBeanList.clear();
                        mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                    } else {
                        // Undoes the increment made in onLoadMore, so the same page is requested
                        // on the next load-more.
                        mPage--;
                    }
                }
                mAdapter.setDataBeanList(mDataBeanList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors go to the handler, which does the rollback and the no-network display.
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Views are left alone once the activity is finishing or destroyed.
                    if (!isDestroyed() && !isFinishing()) {

                        mRvKaxiangList.loadMoreComplete();
                        mRvKaxiangList.refreshComplete();
                        // A failed first page clears stale data; a failed later page keeps what
                        // was already loaded and rolls mPage back.
                        if (mPage == 1) {
                            mDataBeanList.clear();
                        } else {
                            mPage--;
                        }
                        mAdapter.setDataBeanList(mDataBeanList);
                        // Set on every network error, whether the first page or a later one
                        // failed.
                        mLoading.setState(LoadingView.LoadingState.STATE_NO_NET);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });


}
