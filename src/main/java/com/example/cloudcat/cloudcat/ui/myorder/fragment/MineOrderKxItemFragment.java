/*
 * Shows one paged list of orders for a single state value and the stored user id. onCreate reads
 * the state from the argument Bundle and configView sets up the views. onResume, pull-to-refresh
 * and the retry button restart at page 1, while load-more asks for the next page.
 * sendGetKxOrderList fetches on an io thread, handles the reply on the main thread and hands
 * mDataBeanList to the adapter. Errors go through mHandler, which stops the spinners and updates
 * the adapter only while the fragment is attached.
 */
package com.example.cloudcat.cloudcat.ui.myorder.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.myorder.adapter.MineOrderKxItemRvAdapter;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetKxOrderListResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MineOrderKxItemFragment extends BaseFragment {

    @BindView(R.id.rv_mineOrderList)
    XRecyclerView mRvMineOrderList;

    @BindView(R.id.loading)
    LoadingView mLoading;

    /**
     * The single list handed to the adapter; a page 1 reply replaces its contents and later pages
     * are appended.
     */
    private List<GetKxOrderListResBean.DataBean> mDataBeanList = new ArrayList<>();
    private MineOrderKxItemRvAdapter mAdapter;
    private String mUserid;

    //分页数据
    private int mPage = 1;
    /**
     * Rows requested per page, sent unchanged with every call.
     */
    private final int mLimit = 20;

    /**
     * State value taken from the arguments and sent with every request; MineOrderKxFragment passes
     * 1, 2 or 4.
     */
    private int mState;

    public static MineOrderKxItemFragment newInstance(int state) {

        Bundle args = new Bundle();
        args.putInt("TYPE_KEY",state);

        MineOrderKxItemFragment fragment = new MineOrderKxItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment came from newInstance, which always sets the Bundle; onCreate runs
        // before configView and onResume read mState.
        mState = getArguments().getInt("TYPE_KEY");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_order_kx_item;
    }

    @Override
    protected void configView() {
        // SPUtils.get is given "" as its default, and concatenating with "" turns whatever it
        // returns into a String.
        mUserid = SPUtils.get(getContext(), "userid", "")+"";
        configLoading();
        configRv();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts paging and empties the list before asking for page 1, so coming
        // back shows fresh rows rather than appended duplicates.
        mPage = 1;
        if (mDataBeanList != null) mDataBeanList.clear();
        sendGetKxOrderList(mUserid,mPage,mLimit,mState);
    }

    private void configLoading() {
        mLoading.withLoadedEmptyText(getActivity().getResources().getString(R.string.withLoadedEmptyText))
                .withEmptyIco(R.mipmap.loadingview_empty_data_icon)
                .withBtnEmptyText(getActivity().getResources().getString(R.string.withBtnEmptyText))
                .withLoadedErrorText(getActivity().getResources().getString(R.string.withLoadedErrorText))
                .withErrorIco(R.mipmap.loadingview_error_icon)
                .withBtnErrorText(getActivity().getResources().getString(R.string.withBtnErrorText))
                .withLoadedNoNetText(getActivity().getResources().getString(R.string.withLoadedNoNetText))
                .withNoNetIco(R.mipmap.loadingview_no_net_icon)
                .withBtnNoNetText(getActivity().getResources().getString(R.string.withBtnNoNetText))
                .withLoadingText(getActivity().getResources().getString(R.string.withLoadingText))
                .withLoadingIco(R.drawable.loading_animation)
                .withOnRetryListener(new LoadingView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        mPage = 1;
                        sendGetKxOrderList(mUserid,mPage,mLimit,mState);
                    }
                })
                .build();
        // The loading state stays until a response sets another one.
        mLoading.setState(LoadingView.LoadingState.STATE_LOADING);
    }

    private void configRv() {
        // mLoading is the list's empty view, so its loading, empty and no-net states show while
        // the list has no rows.
        mRvMineOrderList.setEmptyView(mLoading);
        mRvMineOrderList.setRefreshProgressStyle(17);
        mRvMineOrderList.setLoadingMoreProgressStyle(12);
        mAdapter = new MineOrderKxItemRvAdapter(getContext());
        mRvMineOrderList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        mRvMineOrderList.setAdapter(mAdapter);
        mRvMineOrderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                sendGetKxOrderList(mUserid,mPage,mLimit,mState);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; a failed load-more steps it back, so the
                // next load-more asks for the same page again.
                mPage = mPage + 1;
                sendGetKxOrderList(mUserid,mPage,mLimit,mState);
            }
        });
    }

    private void sendGetKxOrderList(String userid , final int page , int limit, int state) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetKxOrderListResBean> observable = apiService.getMyKxOrder(userid, page, limit, state);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetKxOrderListResBean>() {
            @Override
            public void call(GetKxOrderListResBean getKxOrderListResBean) {
                // Both spinners are stopped on every reply, whichever of refresh or load-more
                // started the request.
                mRvMineOrderList.loadMoreComplete();
                mRvMineOrderList.refreshComplete();
                if (getKxOrderListResBean.isSuccess()){
                    // page is the value captured when the request was made, not mPage, so each
                    // reply is judged by the page it answers.
                    if(page == 1){
                        mDataBeanList.clear();
                    }
                    mDataBeanList.addAll(getKxOrderListResBean.getData());
                    // STATE_EMPTY is set only when page 1 comes back with no rows; an empty later
                    // page just adds nothing.
                    if (page == 1 && mDataBeanList.isEmpty()) {
                        mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                    }
                }else {
                    // An unsuccessful reply toasts its message for a later page but empties the
                    // list for page 1; both cases then set STATE_EMPTY.
                    if (page != 1){
                        T.showToast(getContext(),getKxOrderListResBean.getMsg());
                    } else {
                        if (mDataBeanList != null) mDataBeanList.clear();
                    }
                    mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                }
                mAdapter.setDataBeanList(mDataBeanList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                try{
                    // A failed first page clears the list; a failed later page keeps the rows
                    // already loaded and is asked for again on the next load-more.
                    if (page == 1) {
                        if (mDataBeanList != null) mDataBeanList.clear();
                        mLoading.setState(LoadingView.LoadingState.STATE_NO_NET);
                    } else if (mPage == page) {
                        mPage = page - 1;
                    }
                    // Stopping the spinners and updating the adapter after an error is routed
                    // through mHandler rather than done inline.
                    mHandler.sendEmptyMessage(0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created while the fragment is constructed, so messages run on that thread's looper; message
     * 0 is the only one acted on.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // The field is null after the view bindings are cleared, so the spinners are
                    // stopped only while the list is still bound.
                    if (mRvMineOrderList != null){
                        mRvMineOrderList.loadMoreComplete();
                        mRvMineOrderList.refreshComplete();
                    }
                    // The adapter is updated only while the fragment is attached to an activity.
                    if (isAdded() && getActivity() != null){
                        mAdapter.setDataBeanList(mDataBeanList);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

}
