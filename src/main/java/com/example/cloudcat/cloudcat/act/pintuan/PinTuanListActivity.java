/*
 * Lists group-buy items for the shop id saved under "mdid", twenty per page, in an XRecyclerView
 * whose empty view is a LoadingView. Page 1 is requested when the screen starts and again on
 * pull-to-refresh or retry; load-more raises mPage and appends the next page. Every response or
 * failure first ends both spinners and then hands the accumulated mDataBeanList to the adapter.
 * Tapping a row opens the detail screen with that item's id under ITEM_ID.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.pintuan.PinTuanRvAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.pintuan.PinTuanListResBean;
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

/**
 * description：拼团列表
 */

public class PinTuanListActivity extends BaseActivity implements OnItemClickListener<Integer> {

    private XRecyclerView mRvPinTuanList;
    private PinTuanRvAdapter mAdapter;
    /**
     * 1-based page of the latest request, shared by refresh, load-more, retry and the error
     * rollback.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request.
     */
    private final int mLimit = 20;
    private String mMdid; //商铺的id
    private MyCustomTitle mCustomPinTuanTitle;
    private LoadingView mLoading;
    /**
     * Rows from all loaded pages in order; the adapter is given this same list, and row clicks
     * index into it.
     */
    private List<PinTuanListResBean.DataBean> mDataBeanList = new ArrayList<>();



    @Override
    protected int getLayout() {
        return R.layout.activity_pin_tuan;
    }

    @Override
    protected void initData() {

        // Concatenating with "" turns the stored value into a String; it is empty when no shop id
        // is saved.
        mMdid = SPUtils.get(this, "mdid", "") + ""; //获取商铺的id值

        // Views must be found before configLoading and setRvAdapter use them, and the listener is
        // set before the first request is sent.
        fidView();
        configLoading();
        setRvAdapter();
        setCustomTitle();
        //设置RecyclerView上拉，下拉监听
        setSPLPullListener();

        //发送请求数据的请求
        sendGetPGroupReq(mMdid,mPage,mLimit);

    }

    /**
     * 设置自定义Title的属性和点击事件
     */

    private void setCustomTitle() {
        mCustomPinTuanTitle.setTitleText("拼团列表").setBackOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
    }

    /**
     * 为rv填入适配器
     */

    private void setRvAdapter() {
        // This activity is passed for both arguments; it implements OnItemClickListener, which
        // lets the adapter reach onClick below.
        mAdapter = new PinTuanRvAdapter(this,this);
        mRvPinTuanList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRvPinTuanList.setAdapter(mAdapter);
    }


    private void fidView() {
        mCustomPinTuanTitle = (MyCustomTitle) findViewById(R.id.custom_pinTuanTitle);
        mRvPinTuanList = (XRecyclerView) findViewById(R.id.rv_pinTuanList);
        mLoading = (LoadingView) findViewById(R.id.loading);
        // The LoadingView takes the list's place while the list is empty; its state is set by
        // configLoading and the request callbacks.
        mRvPinTuanList.setEmptyView(mLoading);

        mRvPinTuanList.setRefreshProgressStyle(17);
        mRvPinTuanList.setLoadingMoreProgressStyle(12);

    }

    /**
     * 配置LoadView的属性
     */

    private void configLoading() {
        // Retry starts over from page 1.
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
                .withOnRetryListener(new LoadingView.OnRetryListener() { //重试请求网络
            @Override
            public void onRetry() {
                mPage = 1;
                sendGetPGroupReq(mMdid, mPage, mLimit);
            }
        }).build();

        // Starts in the loading state until the first response changes it.
        mLoading.setState(LoadingView.LoadingState.STATE_LOADING);
    }

    /**
     * 为 RecyclerView 设置上拉与下拉的监听
     */

    private void setSPLPullListener() {
        mRvPinTuanList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, and the page-1 response clears the list before
                // adding rows.
                mPage = 1;
                sendGetPGroupReq(mMdid,mPage,mLimit);
            }
            @Override
            public void onLoadMore() {
                // mPage is raised before the request and is rolled back when it fails, so a
                // failed load-more asks for the same page on the next try.
                mPage++;
                sendGetPGroupReq(mMdid,mPage,mLimit);
            }
        });
    }


    /**
     * 发送网络请求，获取数据
     */

    private void sendGetPGroupReq(String mdId, final int page, int limit) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();

        // Page and limit are sent as strings, for example "1" and "20".
        Observable<PinTuanListResBean> pinTuanListResBeanObservable = apiService.getPGroupList(mdId, page + "", limit + "");

        pinTuanListResBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PinTuanListResBean>() {
                    @Override
                    public void call(PinTuanListResBean pinTuanListResBean) {
                        // Both completes are called on every response, so whichever spinner is
                        // running stops.
                        mRvPinTuanList.refreshComplete();
                        mRvPinTuanList.loadMoreComplete();
                        if (pinTuanListResBean.isSuccess()) {
                            // Uses the request's own page, not mPage, so a response is placed
                            // according to what was asked: page 1 replaces the list, later pages
                            // append.
                            if (page == 1) {
                                mDataBeanList.clear();
                            }
                            mDataBeanList.addAll(pinTuanListResBean.getData());
                        } else {
                            // An unsuccessful page-1 response empties the list and shows the empty
                            // state.
                            if (page == 1) {
                                mDataBeanList.clear();
                                mLoading.setState(LoadingView.LoadingState.STATE_EMPTY); //为空视图
                            }
                        }
                        mAdapter.setDataBeanList(mDataBeanList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures that arrive after the screen is closing or destroyed are
                        // ignored so no views are touched.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        mRvPinTuanList.refreshComplete();
                        mRvPinTuanList.loadMoreComplete();
                        if (mPage == 1) {
                            mDataBeanList.clear();
                        }
                        mAdapter.setDataBeanList(mDataBeanList);
                        // The no-network state is set on every failure, whichever page was asked
                        // for.
                        mLoading.setState(LoadingView.LoadingState.STATE_NO_NET);
                        // The page is rolled back only if mPage still equals the failed page. For
                        // example, if load-more asks for page 3 and a refresh sets mPage to 1
                        // before page 3 fails, mPage stays 1.
                        if (page > 1 && mPage == page) {
                            mPage--;
                        }
                    }
                });
    }


    @Override
        public void onClick(View view, final Integer data) {
                // A click listener is installed on the row view each time the adapter reports it;
                // data is a position in mDataBeanList, looked up only when the row is tapped.
                view.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                               PinTuanListResBean.DataBean dataBean = mDataBeanList.get(data);
                                int ids = dataBean.getIds();
                                Intent intent = new Intent(PinTuanListActivity.this,PinTuanDetailActivity.class);
                                // The key matches the ITEM_ID extra read by
                                // PinTuanDetailActivity.initData.
                                intent.putExtra("ITEM_ID",ids);
                                startActivity(intent);
                           }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
