/*
 * Shows the signed-in user's list from the getMyCanYuKanJia API in an XRecyclerView, with a
 * LoadingView covering the loading, empty and no-network states. initData wires the views and then
 * fires the first request. The same sendGetMyCanYuKanJiaReq call also serves the retry button and
 * the refresh and load-more listener. Each response replaces mDataBeanList, which is then copied
 * into the adapter. The adapter calls back into onClick for every bound row, so a tap opens
 * MyCanYuKanJiaDetailActivity with that row's ids. Request errors are routed through mHandler,
 * which switches the LoadingView to the no-network state.
 */
package com.example.cloudcat.cloudcat.ui.kanjia.acitivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.kanjia.adapter.MyCanYuKanJiaRvAdapter;
import com.example.cloudcat.cloudcat.ui.kanjia.bean.GetMyCanyuKanJiaListResBean;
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

public class MyCanYuKanJiaListActivity extends BaseActivity implements OnItemClickListener<Integer> {


    private MyCustomTitle mCustomPinTuanTitle;
    private XRecyclerView mRvPinTuanList;
    /**
     * userId
     */
    private String mUserId;
    private MyCanYuKanJiaRvAdapter mAdapter;
    /**
     * Activity-owned copy of the latest response data, cleared at the start of every successful
     * callback. Row clicks read it by position, so it must stay in the same order as the adapter's
     * copy.
     */
    private List<GetMyCanyuKanJiaListResBean.DataBean> mDataBeanList = new ArrayList<>();
    private LoadingView mLoading;

    @Override
    protected int getLayout() {
        return R.layout.activity_pin_tuan;
    }

    /**
     * Order matters here. fidView must run first because every later step uses the view fields it
     * fills, and the adapter and retry listener must exist before the request whose callbacks
     * touch them.
     */
    @Override
    protected void initData() {
        // Appending an empty string turns the stored value into its String form. It is read only
        // here and then reused by every later request, including retries and refreshes.
        mUserId = SPUtils.get(this, "userid", "") + "";
        fidView();
        configLoading();
        setRvAdapter();
        setCustomTitle();
        setSPLPullListener();
        sendGetMyCanYuKanJiaReq(mUserId);
    }

    private void setCustomTitle() {
        mCustomPinTuanTitle.setTitleText("我的砍价列表")
                .setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void setRvAdapter() {
        mAdapter = new MyCanYuKanJiaRvAdapter(this, this);
        mRvPinTuanList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvPinTuanList.setAdapter(mAdapter);
    }

    private void fidView() {
        mCustomPinTuanTitle = (MyCustomTitle) findViewById(R.id.custom_pinTuanTitle);
        mRvPinTuanList = (XRecyclerView) findViewById(R.id.rv_pinTuanList);
        mLoading = (LoadingView) findViewById(R.id.loading);
        mRvPinTuanList.setRefreshProgressStyle(17);//刷新的样式
        mRvPinTuanList.setLoadingMoreProgressStyle(12);//上拉加载的样式
        // Both gestures are switched off, so the listener set in setSPLPullListener stays idle
        // unless one of these flags is turned on.
        mRvPinTuanList.setLoadingMoreEnabled(false);//禁止上拉加载
        mRvPinTuanList.setPullRefreshEnabled(false);//禁止下拉刷新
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
                        sendGetMyCanYuKanJiaReq(mUserId);
                    }
                })
                .build();

        // The loading state is shown first; a successful response hides the loading view and the
        // failure paths below show it again as empty or no-network.
        mLoading.setState(LoadingView.LoadingState.STATE_LOADING);
    }


    /**
     * Refresh and load-more both re-run the same full request with no paging. Because the success
     * path clears the list first, a load-more replaces the rows rather than appending to them.
     */
    private void setSPLPullListener() {
        mRvPinTuanList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                sendGetMyCanYuKanJiaReq(mUserId);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                sendGetMyCanYuKanJiaReq(mUserId);
            }
        });
    }

    /**
     * 请求数据
     */
    private void sendGetMyCanYuKanJiaReq(String userId) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetMyCanyuKanJiaListResBean> observable = apiService.getMyCanYuKanJia(userId);
        // The request runs on the IO scheduler and both callbacks run on the main thread, which
        // lets them touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMyCanyuKanJiaListResBean>() {
                    @Override
                    public void call(GetMyCanyuKanJiaListResBean pinTuanListResBean) {
                        mRvPinTuanList.setVisibility(View.VISIBLE);
                        // Clearing first means a non-success response leaves the list empty, and
                        // the setDataBeanList call at the end of this callback then hands that
                        // empty list to the adapter.
                        mDataBeanList.clear();
                        // Ends any refresh or load-more indicator whatever the outcome of the
                        // response.
                        mRvPinTuanList.loadMoreComplete();
                        mRvPinTuanList.refreshComplete();
                        if (pinTuanListResBean.isSuccess()) {
                            mDataBeanList.addAll(pinTuanListResBean.getData());
                            mLoading.setVisibility(View.GONE);
                        } else {
                            mRvPinTuanList.setVisibility(View.GONE);
                            mLoading.setVisibility(View.VISIBLE);
                            mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                        }
                        mAdapter.setDataBeanList(mDataBeanList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mRvPinTuanList.setVisibility(View.GONE);
                        // Only the list is hidden here; the loading view update is posted through
                        // mHandler. mDataBeanList is not cleared on this path, so the adapter is
                        // handed the last successful result again.
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Called by the adapter each time a row is bound, with the row's position. It sets a fresh
     * click listener on that row's view, replacing the one left from an earlier bind of the same
     * recycled view.
     */
    @Override
    public void onClick(View view, final Integer integer) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the lookup when the last response left the list empty. The position
                // indexes the activity's list, which holds the same elements in the same order as
                // the adapter's copy after setDataBeanList.
                if (!mDataBeanList.isEmpty()) {
                    GetMyCanyuKanJiaListResBean.DataBean dataBean = mDataBeanList.get(integer);
                    int ids = dataBean.getKanjiaproid();
                    int tuanid = dataBean.getTuanid();
                    Intent intent = new Intent(MyCanYuKanJiaListActivity.this, MyCanYuKanJiaDetailActivity.class);
                    intent.putExtra("ITEM_ID", ids);
                    intent.putExtra("TUAN_ID", tuanid);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Only message 1 is acted on, and nothing happens once the activity is finishing, so a late
     * error does not update the views of a closing screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1 && !isFinishing()) {
                mRvPinTuanList.loadMoreComplete();
                mRvPinTuanList.refreshComplete();
                mAdapter.setDataBeanList(mDataBeanList);
                mLoading.setVisibility(View.VISIBLE);
                mLoading.setState(LoadingView.LoadingState.STATE_NO_NET);
            }
        }
    };
}
