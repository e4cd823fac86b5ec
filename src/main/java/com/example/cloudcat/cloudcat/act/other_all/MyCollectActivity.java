/*
 * Shows the user's collected items as a paged list, ten per page, fetched by an OkGo GET whose URL
 * path carries the user id and page number. Pull-to-refresh reloads page 1 and load-more requests
 * the next page, both through initNetWork, which updates the shared mList and the page field. The
 * select-all box and the adapter's per-row callback checkGroup both set the choosed flag on
 * entries in mList. The delete button sends the sid of every chosen entry through a Retrofit/Rx
 * call and then reloads page 1. Tapping a row opens a details screen chosen by the entry's type.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.meiwen.CloudCatBeautifulDetailsActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.MyCollectAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.MyCollectBeans;
import com.example.cloudcat.cloudcat.entity.MyCollectDeleteBeans;
import com.example.cloudcat.cloudcat.entity.MyCollectDelteRequestBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.cloudpackage.activity.SalesPromotionDetailsNewGroupActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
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
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity implements MyCollectAdapter.MyCollectInterface {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private MyCollectAdapter myCollectAdapter;
    /**
     * Backing list handed to the adapter through setNewData after every change; the choosed flag
     * on each entry is the only record of which rows are selected.
     */
    private List<MyCollectBeans.DataBean> mList = new ArrayList<>();
    private RelativeLayout mParent;//父布局
    /**
     * Page most recently requested: load-more raises it, refresh and a finished delete set it to
     * 1, and failed responses can lower it again.
     */
    int page = 1;
    private TextView mMyCollect_Delete;
    private CheckBox MyCollectAll_CheckBox;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initData() {

        // Order matters: the views must exist before the adapter is attached, and the adapter must
        // exist before initListeners sets its item click listener.
        initViews();//初始化控件
        configRvAdapter();//配置RvAdapter
        SetRefresh();//配置刷新
        initListeners();//初始化监听
        initNetWork(1);//网络请求

    }

    private void configRvAdapter() {
        myCollectAdapter = new MyCollectAdapter();
        myCollectAdapter.setMyCollectInterface(this);
        mRvList.setAdapter(myCollectAdapter);
    }

    private void SetRefresh() {

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request is made and is lowered again if
                // that request fails.
                page++;
                initNetWork(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initNetWork(page);
            }
        });
    }


    private void initViews() {
        mParent = (RelativeLayout) findViewById(R.id.activity_my_collect);
        mMyCollect_Delete = (TextView) findViewById(R.id.MyCollect_Delete);
        MyCollectAll_CheckBox = (CheckBox) findViewById(R.id.MyCollectAll_CheckBox);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
    }


    /**
     * The parameter shadows the field, so inside the callbacks a bare page is the page this
     * request asked for, while MyCollectActivity.this.page is the current field value.
     */
    private void initNetWork(final int page) {
        // The path ends in userid/page/10; for example, the second load-more after a refresh
        // builds userid/3/10.
        GetRequest request = OkGo.get(UrlContant.GetMysc + "/" + SPUtils.get(this, "userid", "") + "/" + page + "/" + 10);
        request.tag(this).execute(new CustomCallBackNoLoading<MyCollectBeans>(this) {
            @Override
            public void onSuccess(MyCollectBeans myCollectBeans, Call call, Response response) {
                // Both finish calls run whichever gesture started the load, so neither the header
                // nor the footer stays spinning.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }

                if (myCollectBeans.isSuccess()) {

                    if (myCollectBeans.getData() != null && myCollectBeans.getData().size() >= 0) {
                        // Page 1 replaces the list, so a refresh drops stale rows; any later page
                        // is appended after the rows already shown.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(myCollectBeans.getData());
                    }
                } else {
                    // A failed page 1 empties the list, while a failed later page keeps what is
                    // shown and rolls the page counter back, so the next load-more asks again.
                    if (page == 1) {
                        mList.clear();

                    } else if (MyCollectActivity.this.page == page) {
                        // The rollback runs only while the field still equals the requested page,
                        // so a refresh started in the meantime (field back to 1) is not
                        // overwritten; for example, field 3 with request 3 failing leaves the
                        // field at 2.
                        MyCollectActivity.this.page = page - 1;
                    }
                }
                myCollectAdapter.setNewData(mList);
                if (mList.isEmpty()) {
                    myCollectAdapter.setEmptyView(R.layout.empty_wujilu_view, mParent);
                }
                // Unchecked after every load, whether or not the new rows arrive selected.
                MyCollectAll_CheckBox.setChecked(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                // An error on page 1 empties the whole list; an error on a later page keeps what
                // is shown.
                if (page == 1 && !mList.isEmpty()) {
                    mList.clear();
                }
                // This is the same guarded rollback as in onSuccess, limited to pages above 1.
                if (page > 1 && MyCollectActivity.this.page == page) {
                    MyCollectActivity.this.page = page - 1;
                }
                myCollectAdapter.setNewData(mList);
                // On error the empty-record view is set even when earlier pages are still in the
                // list.
                myCollectAdapter.setEmptyView(R.layout.empty_wujilu_view, mParent);
                MyCollectAll_CheckBox.setChecked(false);
            }
        });
    }

    private void initListeners() {
        MyCollectAll_CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state, and every row's flag is set to match it. Clicks on an empty list
                // change nothing.
                if (mList.size() != 0) {
                    if (MyCollectAll_CheckBox.isChecked()) {
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setChoosed(true);
                        }
                        myCollectAdapter.setNewData(mList);
                    } else {
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setChoosed(false);
                        }
                        myCollectAdapter.setNewData(mList);
                    }
                }
            }
        });

        mMyCollect_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete request carries the sid of each row whose choosed flag is set, in
                // list order.
                MyCollectDelteRequestBeans request = new MyCollectDelteRequestBeans();
                List<String> idList = new ArrayList<>();
                idList.clear();
                if (mList.size() != 0) {

                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isChoosed()) {
                            //选中项的sid加入到集合当中
                            idList.add(mList.get(i).getSid());
                        }
                    }
                }
                request.setDeids(idList);
                sendYuYueTimeRequest(request);

            }
        });

        myCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry type picks the target: 0 opens goods details with promark and pid, 1
                // opens the article details with pid as mxid, and 2 opens the group promotion with
                // pid as yid. Any other type does nothing.
                if (mList.get(position).getType() == 0) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("promark", mList.get(position).getPromark());
                    intent.putExtra("pid", mList.get(position).getPid());
                    mContext.startActivity(intent);

                } else if (mList.get(position).getType() == 1) {
                    Intent intent = new Intent(mContext, CloudCatBeautifulDetailsActivity.class);
                    intent.putExtra("mxid", mList.get(position).getPid());
                    mContext.startActivity(intent);

                } else if (mList.get(position).getType() == 2) {
                    Intent intent = new Intent(mContext, SalesPromotionDetailsNewGroupActivity.class);
                    intent.putExtra("yid", mList.get(position).getPid());
                    mContext.startActivity(intent);

                }
            }
        });

    }


    private void sendYuYueTimeRequest(MyCollectDelteRequestBeans request) {

        ApiService mApiService = RetrofitAPIManager.provideClientApi();
        Observable<MyCollectDeleteBeans> deleteBeansObservable = mApiService.deleteMyscyds(request);
        // The call runs on an IO thread and its result is delivered on the main thread, so the
        // success action can touch views and mList directly.
        deleteBeansObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyCollectDeleteBeans>() {
                    @Override
                    public void call(MyCollectDeleteBeans deleteBeans) {
                        // After a delete the list reloads from page 1 and the field page is reset
                        // to match.
                        page = 1;
                        // The reload starts whatever the response body says, once a response
                        // arrives.
                        initNetWork(1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void checkGroup(int position, boolean isChecked) {
        // Called by the adapter when a row's box changes. After updating that row, the select-all
        // box is synced: it is checked only if every row is now chosen.
        mList.get(position).setChoosed(isChecked);
        if (isAllCheck())
            MyCollectAll_CheckBox.setChecked(true);
        else
            MyCollectAll_CheckBox.setChecked(false);

        myCollectAdapter.setNewData(mList);
    }

    /**
     * 判断是否全部被选
     */
    private boolean isAllCheck() {


        // Returns false at the first unchosen entry; an empty list yields true.
        for (MyCollectBeans.DataBean group : mList) {
            if (!group.isChoosed())
                return false;
        }

        return true;
    }


}
