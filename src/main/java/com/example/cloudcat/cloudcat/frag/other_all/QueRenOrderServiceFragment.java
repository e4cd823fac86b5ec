/*
 * Shows a paged, pull-to-refresh list of the stored user's orders of one type, fetched from
 * GetMyorderxh. Tapping a row opens a detail screen, and its phone and message buttons hand the
 * number to the dialer or the messaging app. newInstance puts the type in the arguments, and
 * configView reads it and then wires the adapter, the refresh layout and the click listeners.
 * Resume, pull-to-refresh and load-more all load through initNetWork, which shares the page
 * counter and mList with the click handlers, so a click position indexes straight into mList.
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
import com.example.cloudcat.cloudcat.act.other_all.DaiQueRenOrderDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.OrderDetailsActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.ForOrderFragmentAdapter;
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.ForOrderServiceFragmentBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QueRenOrderServiceFragment extends BaseFragment {

    @BindView(R.id.rv_fwOrderList)
    RecyclerView mRvFwOrderList;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private ForOrderFragmentAdapter mAdapter;
    /**
     * One-based number of the page last requested: set to 1 on resume and on refresh, and raised
     * by one on each load-more.
     */
    private int page;
    /**
     * Rows handed to the adapter; click handlers read the row at the clicked position from here,
     * so this list must match what the adapter shows.
     */
    private List<ForOrderServiceFragmentBeans.DataBean> mList = new ArrayList<>();
    /**
     * Order type from the "TYPE_KEY" argument; it is sent as the "type" request value, and a value
     * of 3 sends row clicks to DaiQueRenOrderDetailsActivity.
     */
    private int mType;

    /**
     * The fragment must be created through this factory, because configView reads the type back
     * from the argument bundle set here.
     */
    public static QueRenOrderServiceFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE_KEY", type);
        QueRenOrderServiceFragment fragment = new QueRenOrderServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.querenorderserverfragment;
    }

    @Override
    protected void configView() {
        mType = getArguments().getInt("TYPE_KEY");
        configAdapter();
        setRefresh();
        initListeners();
    }

    private void configAdapter() {
        mAdapter = new ForOrderFragmentAdapter();
        mRvFwOrderList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvFwOrderList.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts at page 1, so coming back from a detail screen reloads the list;
        // the page-1 response replaces mList rather than appending.
        page = 1;
        initNetWork(page);
    }

    private void setRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page of 20 rows; the response appends to mList because its
                // page is not 1.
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

    /**
     * The parameter shadows the field, and the callbacks compare this captured value. Example:
     * after two load-mores the field is 3, and the response for page 3 appends rows 41 to 60
     * without clearing.
     */
    private void initNetWork(final int page) {
        // The request is tagged with the hosting activity and sends the user id read through
        // SPUtils under "userid", plus the type, the page and a fixed limit of 20.
        OkGo.<ForOrderServiceFragmentBeans>get(UrlContant.GetMyorderxh)
                .tag(getActivity())
                .params("userid", "" + SPUtils.get(getActivity(), "userid", ""))
                .params("type", mType)
                .params("page", page)
                .params("limit", 20)
                .execute(new CustomCallBackNoLoading<ForOrderServiceFragmentBeans>(getActivity()) {

                    @Override
                    public void onSuccess(ForOrderServiceFragmentBeans obligationFragmentBeans, Call call, Response response) {
                        // Both finish calls are made because either a refresh or a load-more may
                        // be pending; the null check skips them if the views have already been
                        // unbound.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        }
                        // Clearing only for page 1 is what makes refresh replace the rows and
                        // load-more append to them.
                        if (page == 1) {
                            mList.clear();
                        }
                        // When isSuccess is false, nothing is added but the list is still pushed,
                        // so an unsuccessful page 1 ends with an empty list and the empty view.
                        if (obligationFragmentBeans.isSuccess()) {
                            mList.addAll(obligationFragmentBeans.getData());
                        }
                        mAdapter.setNewData(mList);
                        if (mList.isEmpty()){
                            // The refresh layout is passed as the parent that the empty-view
                            // layout is inflated against.
                            mAdapter.setEmptyView(R.layout.empty_wujilu_view,mRefreshLayout);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any exception thrown while updating the views here is printed and
                        // dropped, so the error path does not throw.
                        try {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadmore();
                            }
                            // An error on the first page clears the list and shows the empty view;
                            // a failed later page keeps the rows already loaded.
                            if (mList != null && page == 1) {
                                mList.clear();
                            }
                            mAdapter.setNewData(mList);
                            if (mList.isEmpty()) {
                                mAdapter.setEmptyView(R.layout.empty_wujilu_view,mRefreshLayout);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });

    }

    private void initListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Type 3 opens DaiQueRenOrderDetailsActivity and also passes "mlsid"; every other
                // type opens OrderDetailsActivity. Both receive the whole row under "dataBean",
                // and the cast requires DataBean to be Serializable.
                if (mType == 3) {
                    Intent intent = new Intent(getActivity(), DaiQueRenOrderDetailsActivity.class);
                    intent.putExtra("order", mList.get(position).getXhorderno());
                    intent.putExtra("mlsname", mList.get(position).getMlsname());
                    intent.putExtra("telphone", mList.get(position).getTelphone());
                    intent.putExtra("yytime", mList.get(position).getYytime());
                    intent.putExtra("yytype", mList.get(position).getYytype());
                    intent.putExtra("mlsid", mList.get(position).getMlsid());
                    intent.putExtra("dataBean", (Serializable) mList.get(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("order", mList.get(position).getXhorderno());
                    intent.putExtra("mlsname", mList.get(position).getMlsname());
                    intent.putExtra("telphone", mList.get(position).getTelphone());
                    intent.putExtra("yytime", mList.get(position).getYytime());
                    intent.putExtra("yytype", mList.get(position).getYytype());
                    intent.putExtra("dataBean", (Serializable) mList.get(position));
                    startActivity(intent);
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the Order_Phone and Order_Message child views are handled; a child click
                // from any other id does nothing.
                switch (view.getId()) {
                    case R.id.Order_Phone:
                        //拨打手机
                        Intent intentPhone = new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + mList.get(position).getTelphone()));
                        // The dial intent alone gets FLAG_ACTIVITY_NEW_TASK; the message intent
                        // below is started without it.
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
