/*
 * Shows a paged, pull-to-refresh list of the stored user's orders of one type, fetched from
 * GetMyorderList. Tapping a row opens ProAndPackageOrderDetailActivity, and the row's buttons open
 * the dialer or the messaging app. newInstance stores the type, and configView reads it and then
 * wires the adapter, the refresh layout and the listeners. onResume empties the list and reloads
 * page 1. The page field and mList are shared by the load callbacks and the click handlers. A
 * failed first page hides the refresh layout, and a failed later page steps the page counter back.
 */
package com.example.cloudcat.cloudcat.frag.other_all;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.OrderFragmentAdapter;
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.ObligationFragmentBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.ui.myorder.activity.pinxiang.ProAndPackageOrderDetailActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UnderwayFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView ForService_ListView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Rows shown by the adapter; click handlers look up the clicked position here, so the list
     * must stay in step with the adapter.
     */
    private List<ObligationFragmentBeans.DataBean> mList = new ArrayList<>();
    private OrderFragmentAdapter orderFragmentAdapter;
    /**
     * One-based page last requested; reset to 1 on resume and refresh, raised by load-more, and
     * lowered again when a later page fails.
     */
    private int page;
    private int mType;

    public static UnderwayFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE_KEY", type);
        UnderwayFragment fragment = new UnderwayFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // mList is assigned only at its declaration, so this branch always runs: the list is
        // emptied and redrawn before page 1 is requested.
        if (mList != null) {
            mList.clear();
            orderFragmentAdapter.notifyDataSetChanged();
        }
        page = 1;
        initNetWork(page);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.forservicefragment;
    }

    @Override
    protected void configView() {
        mType = getArguments().getInt("TYPE_KEY");
        initAdapter();
        setRefresh();
        initListeners();
    }

    private void initAdapter() {
        orderFragmentAdapter = new OrderFragmentAdapter();
        ForService_ListView.setLayoutManager(new LinearLayoutManager(mContext));
        ForService_ListView.setAdapter(orderFragmentAdapter);
    }

    private void setRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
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

    private void initNetWork(final int page) {
        OkGo.<ObligationFragmentBeans>get(UrlContant.GetMyorderList)
                .tag(getActivity())
                .params("userid", "" + SPUtils.get(getActivity(), "userid", ""))
                .params("type", mType)
                .params("page", page)
                .params("limit", 20)
                .execute(new CustomCallBackNoLoading<ObligationFragmentBeans>(getActivity()) {

                    @Override
                    public void onSuccess(ObligationFragmentBeans obligationFragmentBeans, Call call, Response response) {
                        if (mRefreshLayout != null) {
                            // Makes the layout visible again after a success, undoing the hiding
                            // done by a failed first page.
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        }
                        // Clearing only for page 1 makes refresh replace the rows while load-more
                        // appends.
                        if (page == 1) {
                            mList.clear();
                        }
                        orderFragmentAdapter.setNewData(mList);
                        if (obligationFragmentBeans.isSuccess()) {
                            // An unsuccessful response adds nothing, so an unsuccessful page 1
                            // leaves mList empty and shows the empty view.
                            mList.addAll(obligationFragmentBeans.getData());
                        }
                        orderFragmentAdapter.setNewData(mList);
                        if (mList.isEmpty()) {
                            orderFragmentAdapter.setEmptyView(R.layout.empty_wujilu_view, mRefreshLayout);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                            // After a first-page error the refresh layout is hidden until a later
                            // load succeeds; a failed later page leaves the loaded rows in view.
                            if (page == 1) mRefreshLayout.setVisibility(View.GONE);
                        }
                        // An error on the first page drops every row; a failed later page is
                        // requested again on the next load.
                        if (mList != null && page == 1) {
                            mList.clear();
                        } else if (page > 1) {
                            // Example: a load-more for page 3 fails, so the field goes back to 2,
                            // and the next load-more asks for page 3 again.
                            UnderwayFragment.this.page = page - 1;
                        }
                        orderFragmentAdapter.setNewData(mList);
                        if (mList.isEmpty()) {
                            // The empty-view layout is inflated against the refresh layout as its
                            // parent.
                            orderFragmentAdapter.setEmptyView(R.layout.empty_wujilu_view, mRefreshLayout);
                        }
                    }
                });

    }

    private void initListeners() {
        orderFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the clicked row's order number, khid, type, isjbdk and sfhbdk.
                // SpKey_INT_KEY is 1 for type 1, 2 for type 2, and 3 for any other type value.
                Intent intent = new Intent(mContext, ProAndPackageOrderDetailActivity.class);
                intent.putExtra("orderno", mList.get(position).getXhorderno());
                intent.putExtra("khid", mList.get(position).getKhid());
                intent.putExtra("type", mList.get(position).getType());
                intent.putExtra("isjbdk",mList.get(position).getIsjbdk());
                intent.putExtra("sfhbdk",mList.get(position).getSfhbdk());
                if (mType == 1) {
                    intent.putExtra("SpKey_INT_KEY", 1);
                } else if (mType == 2) {
                    intent.putExtra("SpKey_INT_KEY", 2);
                } else {
                    intent.putExtra("SpKey_INT_KEY", 3);
                }
                startActivity(intent);
            }
        });
        orderFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the Order_Phone and Order_Message child views are handled; the dial intent
                // adds FLAG_ACTIVITY_NEW_TASK, while the smsto intent does not.
                switch (view.getId()) {
                    case R.id.Order_Phone:
                        //拨打手机
                        Intent intentPhone = new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + mList.get(position).getTelphone()));
                        intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentPhone);
                        break;
                    case R.id.Order_Message:
                        //发短信
                        Intent intentMessage = new Intent("android.intent.action.VIEW",
                                Uri.parse("smsto:" + mList.get(position).getTelphone()));
                        startActivity(intentMessage);
                        break;
                }
            }
        });

    }

}
