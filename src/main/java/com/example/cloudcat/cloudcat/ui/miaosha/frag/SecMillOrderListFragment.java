/*
 * Shows a paged, pull-to-refresh list of orders of one type fetched from a remote API, and opens a
 * detail screen when a row is tapped. The type comes from the arguments set by newInstance, and
 * configView wires the adapter, the refresh header and footer, and the click listener. onResume
 * starts an automatic refresh each time the fragment returns. Refresh and load-more both go
 * through sendGetSecMillOrderList, whose main-thread handlers finish the refresh animations,
 * rebuild mBeanList and keep mPage in step with what was actually loaded, while the click handler
 * reads rows from that same list.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.miaosha.act.SecMillOrderDetailActivity;
import com.example.cloudcat.cloudcat.ui.miaosha.adap.SecMillOrderListRvAdapter;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillOrderListResBean;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SecMillOrderListFragment extends BaseFragment {
    @BindView(R.id.rv_secMillOrder)
    RecyclerView mRvSecMillOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Rows gathered across pages; cleared when a first-page response arrives and appended to by
     * later pages, and the click handler reads a row from it by adapter position.
     */
    private List<SecMillOrderListResBean.DataBean.ListBean> mBeanList;
    private SecMillOrderListRvAdapter mAdapter;
    private int mType;

    /**
     * Page counter that starts at 1; reset to 1 by refresh and onResume, advanced by load-more,
     * and stepped back by the response handlers when a later page fails.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request.
     */
    private final int mLimit = 20;

    /**
     * Stores the type under "TYPE_KEY" so configView can read it back from the arguments,
     * including after the fragment is recreated.
     */
    public static SecMillOrderListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_KEY", type);
        SecMillOrderListFragment fragment = new SecMillOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sec_mill_list;
    }

    @Override
    protected void configView() {
        // Falls back to 0 if no type argument was set.
        mType = getArguments().getInt("TYPE_KEY", 0);
        initRvAdapter();
        initRefresh();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the page before autoRefresh makes the reload start from the first page even
        // after several load-more steps.
        mPage = 1;
        mRefreshLayout.autoRefresh();
    }

    private void initRvAdapter() {
        mBeanList = new ArrayList<>();
        mAdapter = new SecMillOrderListRvAdapter();
        mRvSecMillOrder.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSecMillOrder.setAdapter(mAdapter);
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always asks for page 1, so the response handler clears the old rows
                // instead of appending.
                mPage = 1;
                sendGetSecMillOrderList(UtilsKt.getUserIdReturnString(mContext), mType, mPage, mLimit);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; the handler steps it back when the
                // load fails, while an empty load still leaves the counter one page ahead.
                mPage += 1;
                sendGetSecMillOrderList(UtilsKt.getUserIdReturnString(mContext), mType, mPage, mLimit);
            }
        });
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, SecMillOrderDetailActivity.class);
                // The row comes from mBeanList, which matches the displayed rows because the
                // response handler hands mBeanList to setNewData after every change.
                int id = mBeanList.get(position).getId();
                intent.putExtra("ORDER_KEY", id);
                // The list's type is passed on with the order id so the detail screen knows which
                // kind of order it shows.
                intent.putExtra("TYPE_KEY", mType);
                startActivity(intent);
            }
        });
    }


    /**
     * page is captured as final so both callbacks can compare the page this request asked for with
     * the current mPage.
     */
    private void sendGetSecMillOrderList(String userid, final int type, final int page, final int limit) {
        ApiService apiService = RetrofitAPIManager.provideClientApiPHP();
        Observable<SecMillOrderListResBean> observable = apiService.secMillOrderList(userid, type, page, limit);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SecMillOrderListResBean>() {
                    @Override
                    public void call(SecMillOrderListResBean bean) {
                        // The fields become null once the view binding is cleared, so a reply
                        // arriving after that skips finishing the animations.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        }

                        // Clears only while the counter is at 1, so a refresh replaces the rows
                        // and later pages append to them.
                        if (mPage == 1) {
                            mBeanList.clear();
                        }

                        // Only a "200" code adds rows; a null body or any other code adds nothing.
                        if (bean != null && "200".equals(bean.getCode())) {
                            mBeanList.addAll(bean.getData().getList());
                        } else if (page > 1 && mPage == page) {
                            mPage = page - 1;
                        }

                        mAdapter.setNewData(mBeanList);
                        // The empty view is set only when no rows remain at all, so a failed later
                        // page keeps the rows already shown.
                        if (mBeanList.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.empty_wujilu_view, mRefreshLayout);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Same page rollback as the non-200 branch of the success handler.
                        if (page > 1 && mPage == page) {
                            mPage = page - 1;
                        }
                        // Guarded because the views may already be unbound; unlike the success
                        // path, the empty view is set here whatever rows are loaded.
                        try {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                            mAdapter.setEmptyView(R.layout.empty_wujilu_view, mRefreshLayout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
