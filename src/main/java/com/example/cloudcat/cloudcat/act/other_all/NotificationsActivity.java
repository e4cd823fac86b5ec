/*
 * Lists platform notifications of one category, taken from the "ntype" extra, in pages of 20
 * loaded by an OkGo GET, with pull-to-refresh going back to page 1 and load-more advancing the
 * page field. Tapping a row first asks the server to mark it read if its state is 1, then opens a
 * screen chosen by the category. For the lottery category it fetches the user's lottery result
 * through Retrofit/Rx and opens goods details from it. A successful read mark sets the row's state
 * to 0, redraws the list and sends the "notification_about" broadcast.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.meiwen.CloudCatBeautifulDetailsActivity;
import com.example.cloudcat.cloudcat.act.redpacket.HongBaoYuLanActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.NotificationAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.PlatformToPushBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.lottery.bean.GetUserIsLotteryResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 平台推送
 */
public class NotificationsActivity extends BaseActivity {

    private MyCustomTitle actionBar;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private NotificationAdapter adapter;
    private List<PlatformToPushBeans.DataBean> mList;
    /**
     * Category code sent as showtype and used to pick the title and the tap target; initData
     * replaces the initial 1 with the "ntype" extra, which defaults to 0.
     */
    private int showType = 1;
    private LinearLayout mParent;
    /**
     * The request reads this field directly, so the callbacks see its value at response time, not
     * at request time.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_platformtopush;
    }

    @Override
    protected void initData() {
        // The list and adapter are created and showType is read before initViews, because
        // initViews attaches the adapter and builds the title from showType.
        mList = new ArrayList<>();
        adapter = new NotificationAdapter();
        showType = getIntent().getIntExtra("ntype", 0);

        initViews();
        initListeners();
        initNetWork();
    }

    private void initViews() {
        mParent = (LinearLayout) findViewById(R.id.parent);
        actionBar = (MyCustomTitle) findViewById(R.id.actionBar);
        // 1, 3 and 13 have their own titles; every other code, including the default 0 and 21,
        // falls through to the lottery title.
        actionBar.setTitleText(showType == 1 ? "云猫消息" : (showType == 3 ? "云猫美学" : (showType == 13 ? "新用户红包" : "抽奖")));
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(adapter);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//头布局
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//尾布局
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlatformToPushBeans.DataBean item = mList.get(position);
                // The read request is asynchronous and does not hold back navigation; the row's
                // state changes only once the server confirms.
                if (item.getState() == 1) {
                    requestRead(item);
                }
                if (showType == 1) {
                    Intent intent = new Intent(NotificationsActivity.this, PlatformToPushDetailsActivity.class);
                    intent.putExtra("url", mList.get(position).getNimages());
                    startActivity(intent);
                }
                //云猫美学
                else if (showType == 3) {
                    try {
                        Intent intent = new Intent(NotificationsActivity.this, CloudCatBeautifulDetailsActivity.class);
                        // getCilckid is a string; if it is not a valid integer, parseInt throws,
                        // the exception is printed, and no screen opens. The same applies for code
                        // 23.
                        intent.putExtra("mxid", Integer.parseInt(mList.get(position).getCilckid()));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //抽奖
                else if (showType == 21) {
                    // The lottery category does not use the row's data; it fetches the current
                    // user's lottery result and navigates from that.
                    sendGetUserLottery("" + SPUtils.get(NotificationsActivity.this, "userid", ""));
                } else if (showType == 23) {
                    try {
                        Intent intent = new Intent(NotificationsActivity.this, SalesPromotionDetailsActivity.class);
                        intent.putExtra("yid", Integer.parseInt(mList.get(position).getCilckid()));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if(showType == 13){
                    // The red-packet preview receives the row's nimages value as TXT_URL, along
                    // with a fixed subtitle and ntype 13.
                    Intent intent = new Intent(NotificationsActivity.this, HongBaoYuLanActivity.class);
                    intent.putExtra("ntype", 13);
                    intent.putExtra("PT_SUBTITLE_KEY", "领红包");
                    intent.putExtra("TXT_URL", mList.get(position).getNimages());
                    startActivity(intent);
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                initNetWork();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initNetWork();
            }
        });
    }

    //查询通知列表
    private void initNetWork() {
        // Query parameters: userid from SPUtils, type fixed at 0, showtype, page and limit 20.
        GetRequest request = OkGo.get(UrlContant.Gettzliebiaolist);
        request.tag(this)
                .params("userid", "" + SPUtils.get(this, "userid", ""))
                .params("type", 0)
                .params("showtype", showType)
                .params("page", page)
                .params("limit", 20)
                .execute(new CustomCallBackNoLoading<PlatformToPushBeans>(this) {
                    @Override
                    public void onSuccess(PlatformToPushBeans platformToPushBeans, Call call, Response response) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        }
                        if (platformToPushBeans.isSuccess()) {

                            if (platformToPushBeans.getData() != null && platformToPushBeans.getData().size() >= 0) {
                                if (page == 1) {
                                    mList.clear();
                                }
                                mList.addAll(platformToPushBeans.getData());
                            }
                        } else {
                            // A failed response on a later page lowers page, so the next load-more
                            // asks for the same page again; the rows already shown stay.
                            if (page > 1) {
                                --page;
                            }
                        }
                        adapter.setNewData(mList);
                        if (mList.isEmpty()) {
                            adapter.setEmptyView(R.layout.empty_wujilu_view, mParent);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Anything thrown while finishing the layout or updating the list is
                        // caught and printed here.
                        try {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                            // On error the page is rolled back; the list is emptied only when the
                            // first page fails, so a failed load-more keeps the earlier pages.
                            if (page == 1) {
                                mList.clear();
                            }
                            if (page > 1) {
                                --page;
                            } else if (!mList.isEmpty()) {
                                mList.clear();
                            }
                            adapter.setNewData(mList);
                            if (mList.isEmpty()) {
                                adapter.setEmptyView(R.layout.empty_wujilu_view, mParent);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });

    }
    //领取抽奖
    private void sendGetUserLottery(String  userid) {
        // The call runs on an IO thread and its result is delivered on the main thread, so the
        // success action can start an activity directly.
        ApiService mApiService = RetrofitAPIManager.provideClientApi();
        Observable<GetUserIsLotteryResBean> observable = mApiService.getUserLottery(userid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetUserIsLotteryResBean>() {
                    @Override
                    public void call(GetUserIsLotteryResBean getUserIsLotteryResBean) {
                        if (getUserIsLotteryResBean.isSuccess()) {
                            // promark and jbdk are passed as strings built by concatenation, while
                            // pid and the express, buy-miss and can-buy flags keep their bean
                            // types.
                            Intent intent = new Intent(NotificationsActivity.this, GoodsDetailsActivity.class);
                            GetUserIsLotteryResBean.DataBean data = getUserIsLotteryResBean.getData();
                            intent.putExtra("pid", data.getPid());
                            intent.putExtra("promark", data.getPromark() + "");
                            intent.putExtra("jbdk", data.getJbdk() + "");
                            intent.putExtra("IS_EXPRESS_KEY", data.getIsexpress());
                            intent.putExtra("IS_BUY_MISS", data.getBuymiss());
                            intent.putExtra("CAN_BUY",data.getCanbuy());
                            startActivity(intent);
                        } else {
                            // When the server reports failure, its message is shown as a toast and
                            // nothing opens.
                            T.showToast(NotificationsActivity.this, getUserIsLotteryResBean.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
    private void requestRead(final PlatformToPushBeans.DataBean item) {
        //标记已读状态。
        if (item == null || item.getNid() < 0) {
            return;
        }

        GetRequest request = OkGo.get(UrlContant.NOTICE_READ_STATE);
        request.tag(this).params("nid", item.getNid()).params("userid", "" + SPUtils.get(this, "userid", ""))
                .execute(new CustomCallBackNoLoading<NormalResponseBean>(this) {
                    @Override
                    public void onSuccess(NormalResponseBean entity, Call call, Response response) {
                        if (entity.isSuccess()) {
                            // The bean is changed in place, so the adapter sees the new state
                            // without a reload, and notifyDataSetChanged redraws the rows.
                            item.setState(0);

                            adapter.notifyDataSetChanged();

                            // Sent only after the server accepts the read mark.
                            sendBroadcast(new Intent("notification_about"));
                        }
                    }
                });
    }
}
