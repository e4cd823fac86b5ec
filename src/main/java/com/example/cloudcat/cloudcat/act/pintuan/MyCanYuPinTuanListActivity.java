/*
 * Lists entries fetched page by page from the getMyCyPtList API for the stored user id, with
 * pull-to-refresh, load-more and a LoadingView for the loading, empty and no-network states.
 * initData wires the views and then requests page 1. Refresh and retry reset mPage to 1, and
 * load-more advances it. Each reply lands in the callbacks of sendGetMyCanYuPinTuanReq on the main
 * thread; these update the shared mDataBeanList and mPage and hand the list to the adapter, while
 * a thrown error is routed through mHandler. Tapping a row opens MyCanYuPinTuanDetailActivity with
 * that row's data.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.pintuan.MyCanYuPinTuanRvAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.pintuan.MyCanYuPtListResBean;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;
import com.example.cloudcat.cloudcat.service.ApiService;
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

public class MyCanYuPinTuanListActivity extends BaseActivity implements OnItemClickListener<Integer> {

    private MyCustomTitle mCustomPinTuanTitle;
    private XRecyclerView mRvPinTuanList;
    private MyCanYuPinTuanRvAdapter mAdapter;
    private LoadingView mLoading;
    private String mUserId;
    /**
     * 1-based number of the page last requested. Refresh, load-more, retry and both reply paths
     * all read or change it.
     */
    private int mPage = 1;
    private final int mLimit = 20;
    /**
     * Rows currently shown. The same list object goes to the adapter after every reply, and
     * onClick indexes into it.
     */
    private List<MyCanYuPtListResBean.DataBean> mDataBeanList = new ArrayList<>();

    /**
     * Reacts only to what == 1, which the request's error callback sends. It decides from the
     * current mPage, not from the page that was requested.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Skips all view updates once the activity is closing.
                    if (isFinishing()) return;
                    // Both spinners are stopped because the failed request may have come from
                    // either a refresh or a load-more.
                    mRvPinTuanList.loadMoreComplete();
                    mRvPinTuanList.refreshComplete();
                    // A failed first page drops the old rows. A failed later page keeps the rows
                    // already shown and rolls mPage back.
                    if (mPage == 1) mDataBeanList.clear();
                    else mPage--;
                    mAdapter.setDataBeanList(mDataBeanList);
                    mLoading.setState(LoadingView.LoadingState.STATE_NO_NET);
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_pin_tuan;
    }

    @Override
    protected void initData() {
        // Read from shared preferences with an empty default. The + "" turns whatever is stored
        // into the String the API takes.
        mUserId = SPUtils.get(this, "userid", "") + "";
        // Views must be looked up first, because every later step uses them, and the adapter and
        // loading view must exist before the first request's reply can arrive.
        fidView();
        configLoading();
        setRvAdapter();
        setCustomTitle();
        setSPLPullListener();
        sendGetMyCanYuPinTuanReq(mUserId, mPage, mLimit);
    }

    private void setCustomTitle() {
        mCustomPinTuanTitle.setTitleText("拼团列表")
                .setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void setRvAdapter() {
        // Passes this activity as the adapter's click listener, which routes rows to onClick
        // below.
        mAdapter = new MyCanYuPinTuanRvAdapter(this, this);
        mRvPinTuanList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRvPinTuanList.setAdapter(mAdapter);
    }

    private void fidView() {
        mCustomPinTuanTitle = (MyCustomTitle) findViewById(R.id.custom_pinTuanTitle);
        mRvPinTuanList = (XRecyclerView) findViewById(R.id.rv_pinTuanList);
        mLoading = (LoadingView) findViewById(R.id.loading);
        // The loading view is registered as the list's empty view, so its current state is what
        // the user sees when there are no rows.
        mRvPinTuanList.setEmptyView(mLoading);
        mRvPinTuanList.setRefreshProgressStyle(17);
        mRvPinTuanList.setLoadingMoreProgressStyle(12);
    }

    private void configLoading() {
        mLoading.withLoadedEmptyText(getResources().getString(R.string.withLoadedEmptyText))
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
                        // Retry always reloads from the first page, which replaces the list
                        // instead of appending to it.
                        mPage = 1;
                        sendGetMyCanYuPinTuanReq(mUserId, mPage, mLimit);
                    }
                }).build();
        // The loading state is set before initData sends the first request.
        mLoading.setState(LoadingView.LoadingState.STATE_LOADING);
    }

    private void setSPLPullListener() {
        mRvPinTuanList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                sendGetMyCanYuPinTuanReq(mUserId, mPage, mLimit);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and rolled back if it fails, so the
                // next load-more asks for the same page again.
                sendGetMyCanYuPinTuanReq(mUserId, ++mPage, mLimit);
            }
        });
    }

    /**
     * page is final so that both callbacks can compare it with mPage, which a refresh or load-more
     * may have changed before the reply arrives.
     */
    private void sendGetMyCanYuPinTuanReq(String userId, final int page, int limit) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        // Page and limit are sent as strings; for example, the second load-more sends "3" and
        // "20".
        Observable<MyCanYuPtListResBean> observable = apiService.getMyCyPtList(userId, "" + page, "" + limit);
        // The call runs on an IO thread, and its result is delivered on the main thread so the
        // callbacks can touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyCanYuPtListResBean>() {
                               @Override
                               public void call(MyCanYuPtListResBean pinTuanListResBean) {
                                   mRvPinTuanList.loadMoreComplete();
                                   mRvPinTuanList.refreshComplete();
                                   // Rows are appended on success. On a failed page 1 the list is
                                   // cleared and the empty state is shown. On a failed later page
                                   // the rows are left as they are and mPage is rolled back.
                                   if (pinTuanListResBean.isSuccess()) {
                                       // Only a fresh first page replaces the list; later pages append
                                       if (page == 1) mDataBeanList.clear();
                                       mDataBeanList.addAll(pinTuanListResBean.getData());
                                       // A success that leaves no rows, such as page 1 with zero
                                       // items, switches to the empty state. A later page with
                                       // zero items changes nothing.
                                       if (mDataBeanList.isEmpty()) mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                                   } else if (page == 1) {
                                       mDataBeanList.clear();
                                       mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                                   } else if (mPage == page) {
                                       mPage = page - 1;
                                   }
                                   // The adapter gets the list after every reply, failed ones
                                   // included, so a cleared list also empties the screen.
                                   mAdapter.setDataBeanList(mDataBeanList);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Errors go through the handler, which rolls back or clears
                                   // based on mPage rather than page.
                                   mHandler.sendEmptyMessage(1);
                               }
                           }
                );
    }

    /**
     * Each call replaces the view's click listener. A tap on that view then uses the Integer as an
     * index into mDataBeanList.
     */
    @Override
    public void onClick(View view, final Integer integer) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against taps after a failed first-page reply has cleared the list.
                if (mDataBeanList.isEmpty()) return;
                MyCanYuPtListResBean.DataBean dataBean = mDataBeanList.get(integer);
                int ids = dataBean.getIds();
                Intent intent = new Intent(MyCanYuPinTuanListActivity.this, MyCanYuPinTuanDetailActivity.class);
                // The detail screen receives the row id, the whole row object and its invite code
                // under these three keys.
                intent.putExtra("ITEM_ID", ids);
                intent.putExtra("DATA_BEAN_KEY", dataBean);
                intent.putExtra("TYPE_KEY", dataBean.getInvitecode());
                startActivity(intent);
            }
        });
    }
}
