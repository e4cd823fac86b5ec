/*
 * Shows a two-column, paged grid of combo items fetched from the GET_YMXM_NEW endpoint, with
 * pull-to-refresh, load-more, a LoadingView for the loading, empty and no-network states, and an
 * end-of-list image. initData wires the views and listeners, then requests page 1. Refresh,
 * load-more and retry all go through sendGetYmXmNewReq, which shares mPage, mList and mIsBottom
 * with the scroll listener. mList is the adapter's backing list, so it is cleared or appended in
 * place and handed back through setNewData. Tapping an item opens its details only when the stored
 * login flag is set; otherwise a dialog offers the login screen.
 */
package com.example.cloudcat.cloudcat.ui.cloudpackage.activity.old;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.LoginActivity;
import com.example.cloudcat.cloudcat.act.other_all.SalesPromotionDetailsActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.CloudComboEntity;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.ui.cloudpackage.adapter.CloudComboListRvAdapter;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CloudComboActivity extends BaseActivity {

    private LoadingView mLoading;
    private XRecyclerView mRvTcShow;

    /**
     * Backing list shared with the adapter; a first-page result replaces its contents, later pages
     * append to it, and item clicks read from it.
     */
    private List<CloudComboEntity.DataBean> mList = new ArrayList<>();

    private CloudComboListRvAdapter cloudComboAdapter;

    /**
     * Page to request next; starts at 1, is raised by load-more and lowered back when that load
     * fails or returns an unsuccessful response.
     */
    private int mPage = 1;
    /**
     * End-of-list image, shown by the scroll listener once the list end is reached after mIsBottom
     * was set, and faded or hidden as the user scrolls back up.
     */
    private ImageView dixian;
    /**
     * Set when a page after the first returns an unsuccessful response, which is taken as the end
     * of the data; any response reaching onSuccess clears it first.
     */
    private boolean mIsBottom = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_cloud_combo;
    }

    @Override
    protected void initData() {

        // Views and the adapter must exist before the later steps, which configure mLoading and
        // attach listeners to mRvTcShow and cloudComboAdapter.
        initViews();

        configLoading();

        initListeners();

        onScrollChangeListener();

        refresh();

        // Initial load; mPage is still 1 here, so a failure shows the no-network state instead of
        // rolling the page back.
        sendGetYmXmNewReq(mPage);
    }

    private void initViews() {
        dixian = findViewById(R.id.dixian);
        mLoading = findViewById(R.id.loading);
        mRvTcShow = findViewById(R.id.rv_tcShow);
        mRvTcShow.setRefreshProgressStyle(17);
        mRvTcShow.setLoadingMoreProgressStyle(12);
        mRvTcShow.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter is given mList itself, so later in-place changes to mList are what it shows.
        cloudComboAdapter = new CloudComboListRvAdapter(this, mList);
        mRvTcShow.setAdapter(cloudComboAdapter);
    }

    private void configLoading() {
        mLoading
                .withLoadedEmptyText(getResources().getString(R.string.withLoadedEmptyText))   //设置空数据提示文字
                .withEmptyIco(R.mipmap.loadingview_empty_data_icon)                    //设置空数据图标
                .withBtnEmptyText(getResources().getString(R.string.withBtnEmptyText))         //设置空数据按钮文字
                .withLoadedErrorText(getResources().getString(R.string.withLoadedErrorText))   //设置错误提示文字
                .withErrorIco(R.mipmap.loadingview_error_icon)                         //设置错误图标
                .withBtnErrorText(getResources().getString(R.string.withBtnErrorText))         //设置错误按钮文字
                .withLoadedNoNetText(getResources().getString(R.string.withLoadedNoNetText))   //设置无网络提示文字
                .withNoNetIco(R.mipmap.loadingview_no_net_icon)                        //设置无网络图标
                .withBtnNoNetText(getResources().getString(R.string.withBtnNoNetText))         //设置无网络按钮文字
                .withLoadingText(getResources().getString(R.string.withLoadingText))           //设置加载中文字提示
                .withLoadingIco(R.drawable.loading_animation)                       //设置加载中图标
                .withOnRetryListener(new LoadingView.OnRetryListener() {                        //设置重新加载事件监听
                    @Override
                    public void onRetry() {
                        // Retry always restarts from the first page, so a success replaces the
                        // list rather than appending.
                        mPage = 1;
                        sendGetYmXmNewReq(mPage);
                    }
                })
                .build();

        // The view stays in the loading state until the first response hides it or switches it to
        // empty or no-network.
        mLoading.setState(LoadingView.LoadingState.STATE_LOADING);

    }

    private void refresh() {
        mRvTcShow.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                sendGetYmXmNewReq(mPage);
            }

            @Override
            public void onLoadMore() {
                // Load-more advances mPage before the request; the response handlers undo this on
                // failure so the same page is asked for again next time.
                mPage++;
                sendGetYmXmNewReq(mPage);
            }
        });
    }

    //项目模块全部数据接口
    private void sendGetYmXmNewReq(final int p) {
        // The stored mdid is concatenated onto an empty string so the request parameter is passed
        // as text whatever type SPUtils returns.
        final String mdid = "" + SPUtils.get(CloudComboActivity.this, "mdid", "");
        // The request is tagged with this activity; page carries p and each page asks for 20
        // items.
        OkGo.get(UrlContant.GET_YMXM_NEW)
                .tag(this)
                .params("mdid", mdid)
                .params("page", p)
                .params("limit", "20")
                .execute(new CustomCallBackNoLoading<CloudComboEntity>(CloudComboActivity.this) {

                    @Override
                    public void onSuccess(CloudComboEntity cloudComboEntity, Call call, Response response) {
                        // Both indicators are stopped whichever gesture started the request.
                        mRvTcShow.loadMoreComplete();
                        mRvTcShow.refreshComplete();
                        mIsBottom = false;
                        if (cloudComboEntity.isSuccess()) {
                            // Clearing is keyed on mPage rather than p, so the first page replaces
                            // the list and later pages append. Example: load-more from page 1 sets
                            // mPage to 2, so page 2's items land after the first page's items.
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(cloudComboEntity.getData());
                            cloudComboAdapter.setNewData(mList);
                            mLoading.setVisibility(View.GONE);
                        } else if (p == 1) {
                            mList.clear();
                            cloudComboAdapter.setNewData(mList);
                            mLoading.setVisibility(View.VISIBLE);
                            mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                        } else {
                            // An unsuccessful later page counts as the end of the data: mPage
                            // returns to the last loaded page and mIsBottom lets the scroll
                            // listener show dixian.
                            mPage--;
                            mIsBottom = true;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        try {
                            mRvTcShow.loadMoreComplete();
                            mRvTcShow.refreshComplete();
                            // A failed first page shows the no-network state; a failed later page
                            // keeps the current list and only rolls mPage back, e.g. from 3 to 2,
                            // so the next load-more asks for page 3 again.
                            if (p == 1) {
                                mLoading.setVisibility(View.VISIBLE);
                                mLoading.setState(LoadingView.LoadingState.STATE_NO_NET);
                            } else {
                                mPage--;
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }
                });
    }

    private void onScrollChangeListener() {
        mRvTcShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast relies on the GridLayoutManager set in initViews.
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的ItemPosition
                    int lastVisibleItemPosition = manager.findLastVisibleItemPosition();

                    // 判断是否滚动到底部
                    if (lastVisibleItemPosition >= manager.getItemCount() - 1) {
                        // dixian appears only after scrolling settles on the last item and the
                        // last load has marked the end of the data.
                        if (mIsBottom) {
                            dixian.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0 && dixian.getVisibility()==View.VISIBLE) {
                    // dy is divided by -2 in integer arithmetic before the multiplication, so the
                    // alpha is a whole number: dy = -1 gives 0 (transparent but still visible),
                    // while dy = -2 gives 1 and dy = -5 gives 2, either of which hides it.
                    float v = (float) (dy / -2 * 1.0);
                    dixian.setAlpha(v);
                    if (v>=1){
                        dixian.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    private void initListeners()
    {
        cloudComboAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The login flag comes from SpUtil, a different helper from the SPUtils used for
                // mdid.
                boolean isLogin = SpUtil.getBooleanValue(CloudComboActivity.this, "islogin");
                if(isLogin){
                    Intent intent = new Intent(CloudComboActivity.this, SalesPromotionDetailsActivity.class);
                    // The clicked position is treated as one past its index in mList, so position
                    // 1 opens mList.get(0); the details screen receives the item's yid under the
                    // "yid" key.
                    intent.putExtra("yid", mList.get(position - 1).getYid());
                    startActivity(intent);
                }else{
                    loginActivityYes();
                }
            }
        });
    }

    /**
     * 未登录时点击提示登录按钮
     */
    private void loginActivityYes() {
        final AlertDialog alert = new AlertDialog.Builder(CloudComboActivity.this).create();
        // show() comes before setContentView because the AlertDialog builds its own layout when
        // first shown; replacing the window content afterwards keeps delete_dialog, and the
        // transparent background lets that layout's own shape show.
        alert.show();
        alert.getWindow().setContentView(R.layout.delete_dialog);
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        TextView tx= (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
        // The shared dialog layout's message is replaced with the login prompt.
        tx.setText("请先进行登录！");
        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens the login screen and closes the dialog at once; nothing here waits
                // for the login result.
                startActivity(new Intent(CloudComboActivity.this,LoginActivity.class));
                alert.dismiss();
            }
        });

    }

}
