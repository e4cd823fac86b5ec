/*
 * Shows package entries for one group id as a grid, loaded page by page from a remote endpoint,
 * with pull-to-refresh and load-more, and opens a details screen when a logged-in user taps an
 * entry. configView builds the views and the adapter and then wires the listeners, and every
 * listener feeds sendGetYmXmNewReq. The callback shares mPage and mList with those paths. It
 * switches the grid to one column for the loading or empty view and to two columns for results.
 */
package com.example.cloudcat.cloudcat.ui.cloudpackage.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.decoration.RecyclerItemDecoration;
import com.example.cloudcat.cloudcat.entity.CloudComboEntity;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.ui.cloudpackage.activity.SalesPromotionDetailsNewGroupActivity;
import com.example.cloudcat.cloudcat.ui.cloudpackage.adapter.CloudComboListRvAdapter;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PackageItemFrag extends BaseFragment {
    @BindView(R.id.rv_tcShow)
    RecyclerView mRvTcShow;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private CloudComboListRvAdapter cloudComboAdapter;
    /**
     * The same list is handed to the adapter in initConfig, and the click handler indexes into it
     * by adapter position, so it must stay in step with what is shown.
     */
    private List<CloudComboEntity.DataBean> mList = new ArrayList<>();
    private View mLoaddingView;
    private TextView mTvEmptyView;
    /**
     * Sent as the ids parameter; it stays 0 until setPackageIds is called, so a pull-to-refresh
     * before that sends ids 0.
     */
    private int mPackageIds = 0;
    private int mPage = 1;
    private GridLayoutManager  mLayout;

    public PackageItemFrag() {
    }

    public static PackageItemFrag newInstance() {

        Bundle args = new Bundle();

        PackageItemFrag fragment = new PackageItemFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restarts loading from page 1 for a new id. It drops to one column so the loading view fills
     * the row, empties the adapter and scrolls to the top. It uses views that initConfig creates,
     * so it must not be called before configView.
     */
    public void setPackageIds(int packageIds){
        this.mPackageIds = packageIds;
        this.mPage = 1;
        mLayout.setSpanCount(1);
        // Clears the old text, so an error during this load shows a blank empty view rather than
        // an earlier message.
        mTvEmptyView.setText("");
        cloudComboAdapter.setNewData(null);
        cloudComboAdapter.setEmptyView(mLoaddingView);
        mRvTcShow.scrollToPosition(0);
        sendGetYmXmNewReq(mPage,mPackageIds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_package_item;
    }

    @Override
    protected void configView() {
        // initConfig runs first because initListener attaches its listeners to the adapter that
        // initConfig creates.
        initConfig();
        initListener();
        refresh();
    }

    private void initConfig() {
        mTvEmptyView = new TextView(getContext());
        mTvEmptyView.setGravity(Gravity.CENTER);
        mLoaddingView = LayoutInflater.from(getContext()).inflate(R.layout.loadding_progress_bar, null);

        mLayout = new GridLayoutManager(getContext(), 1);
        mRvTcShow.setLayoutManager(mLayout);
        cloudComboAdapter = new CloudComboListRvAdapter(getContext(), mList);
        mRvTcShow.addItemDecoration(new RecyclerItemDecoration(2));
        mRvTcShow.setAdapter(cloudComboAdapter);
        cloudComboAdapter.setEmptyView(mLoaddingView);
    }

    private void initListener() {
        cloudComboAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The login flag is read again on every tap; when it is false, the tap goes to the
                // login flow instead of the details screen.
                boolean islogin = SpUtil.getBooleanValue(getContext(), "islogin");
                if (islogin){
                    Intent intent = new Intent(getContext(), SalesPromotionDetailsNewGroupActivity.class);
                    intent.putExtra("yid", mList.get(position).getYid());
                    startActivity(intent);
                }else{
                    Constant.loginActivityYes(getContext());
                }
            }
        });

        cloudComboAdapter.setEnableLoadMore(true);
        cloudComboAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before the request. If the result is unsuccessful, the
                // callback rolls mPage back: a failed page 3 leaves mPage at 2, so the next
                // load-more asks for page 3 again.
                mPage++;
                sendGetYmXmNewReq(mPage, mPackageIds);
            }
        }, mRvTcShow);

    }

    private void refresh() {
        refresh.setRefreshHeader(new ClassicsHeader(mContext));
        refresh.setRefreshFooter(new FalsifyFooter(mContext));
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                sendGetYmXmNewReq(mPage, mPackageIds);
            }
        });
    }

    private void sendGetYmXmNewReq(final int page, int ids) {
        String mdid = "" + SPUtils.get(getContext(), "mdid", "");
        // Asks for up to 20 entries. Because page is final, the callback tests the page this
        // request was made for, not the current mPage.
        OkGo.get(UrlContant.GET_YMXM_NEW_GROUP_PACKAGENAME)
                .tag(this)
                .params("mdid", mdid)
                .params("page",page)
                .params("limit","20")
                .params("ids",ids)
                .execute(new CustomCallBackNoLoading<CloudComboEntity>(getContext()) {
                    @Override
                    public void onSuccess(CloudComboEntity cloudComboEntity, Call call, Response response) {
                        // Stops whichever indicator started this request: the refresh header for
                        // page 1, and the load-more footer for any later page.
                        if (page==1) {
                            refresh.finishRefresh();
                        }else{
                            cloudComboAdapter.loadMoreEnd();
                        }
                        if (cloudComboEntity.isSuccess()) {
                            mLayout.setSpanCount(2);
                            if (mPage==1){
                                mList.clear();
                            }
                            mList.addAll(cloudComboEntity.getData());
                            cloudComboAdapter.setNewData(mList);
                        } else {
                            if (page == 1) {
                                // An unsuccessful first page leaves nothing to show, so the grid
                                // returns to one column and the centred text view replaces the
                                // list.
                                mLayout.setSpanCount(1);
                                mList.clear();
                                cloudComboAdapter.setNewData(null);
                                mTvEmptyView.setText("还没有套餐哦");
                                cloudComboAdapter.setEmptyView(mTvEmptyView);
                            } else {
                                mPage--;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The rest is wrapped in a try, so an exception while the views are
                        // updated is printed and is not thrown out of the callback.
                        super.onError(call, response, e);
                        try {
                            if (page==1) {
                                refresh.finishRefresh();
                            }else{
                                cloudComboAdapter.loadMoreEnd();
                            }
                            // The text view keeps whatever text it last held, which is blank after
                            // setPackageIds.
                            cloudComboAdapter.setEmptyView(mTvEmptyView);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
}
