/*
 * Shows one tab of the user's group-buy list for a single status, paged 20 rows at a time, with
 * pull-to-refresh and load-more. The status comes from the fragment arguments, and the user id
 * comes from stored preferences. Every resume, refresh or load-more goes through
 * sendGetMyPGroupListReq. Its response handler works off the shared mPage to decide whether to
 * replace or append the list. On a network error it rolls the page back and posts a toast through
 * a Handler. Tapping a row opens a detail screen with that row's bean and the status.
 */
package com.example.cloudcat.cloudcat.frag.mypintuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.pintuan.MyPinTuanDetailActivity;
import com.example.cloudcat.cloudcat.adapter.pintuan.MyPinTuanRvAdapter;
import com.example.cloudcat.cloudcat.entity.pintuan.GetMyPGroupListResBean;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.EmptyDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyPinTuanVpFragment extends Fragment implements OnItemClickListener<Integer> {

    private SmartRefreshLayout mSplMyPinTuan;
    private RecyclerView mRvMyPinTuan;
    private int mState;
    /**
     * 1-based page shared by the refresh and load-more listeners and the response handlers; page 1
     * means the list is replaced rather than appended.
     */
    private int mPage = 1;
    private final int mLimit = 20;
    private String mUserid = "";
    private MyPinTuanRvAdapter mAdapter;
    private List<GetMyPGroupListResBean.DataBean> mDataBeanList = new ArrayList<>();
    private EmptyDataView mEmptyDataView;


    /**
     * The status is stored under TYPE_KEY and read back in onViewCreated.
     */
    public static MyPinTuanVpFragment newInstance(int state) {
        MyPinTuanVpFragment fragment = new MyPinTuanVpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_KEY", state);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onResume() {
        // The list is emptied on every resume and then refetched from page 1.
        if (mDataBeanList != null) {
            mDataBeanList.clear();
        }
        // onResume runs after onViewCreated, so the views and adapter used by the response handler
        // already exist.
        mPage = 1;
        sendGetMyPGroupListReq(mUserid, mState, mPage, mLimit);
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_pin_tuan_vp, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Defaults to -1 if no status was put in the arguments.
        mState = getArguments().getInt("TYPE_KEY", -1);
        if (mState == 3)//状态3按状态4请求
            mState++;
        // The stored value is turned into a String by concatenating it with an empty string.
        mUserid = SPUtils.get(getContext(), "userid", "") + "";
        initView(view);
        initListener();
        setRvAdapter();
    }


    /**
     * 初始化pintuan列表rvAdapter
     */
    private void setRvAdapter() {
        mAdapter = new MyPinTuanRvAdapter(getContext(), this);
        mRvMyPinTuan.setLayoutManager(new
                LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        mRvMyPinTuan.setAdapter(mAdapter);

    }

    private void initView(View view) {
        mSplMyPinTuan = view.findViewById(R.id.spl_myPinTuan);
        mRvMyPinTuan = view.findViewById(R.id.rv_myPinTuanList);
        mEmptyDataView = view.findViewById(R.id.emptyDateView);
    }

    private void initListener() {
        mSplMyPinTuan.setRefreshHeader(new ClassicsHeader(getContext()));
        mSplMyPinTuan.setRefreshFooter(new ClassicsFooter(getContext()));
        // Refresh and load-more both reuse the same request method and differ only in how they set
        // mPage first.
        mSplMyPinTuan.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up before the request and is rolled back if the request
                // fails on the network.
                mPage += 1;
                // For example, at page 2 this requests page 3 with 20 rows; if the request throws,
                // the error handler sets mPage back to 2.
                sendGetMyPGroupListReq(mUserid, mState, mPage, mLimit);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                sendGetMyPGroupListReq(mUserid, mState, mPage, mLimit);
            }
        });
    }

    /**
     * 获取拼团列表数据
     *
     * @param userid 　用户id
     * @param state  　拼团状态
     * @param page   　分页数
     * @param limit  　每页数据数量
     */
    private void sendGetMyPGroupListReq(String userid, int state, int page, int limit) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        // Page and limit are sent to the API as strings.
        Observable<GetMyPGroupListResBean> observable = apiService.getMyPGroupList(userid, state, page + "", limit + "");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMyPGroupListResBean>() {
                    @Override
                    public void call(GetMyPGroupListResBean getMyPGroupListResBean) {
                        // Both indicators are finished, because the same handler serves refresh
                        // and load-more.
                        if (mSplMyPinTuan != null) {
                            mSplMyPinTuan.finishRefresh();
                            mSplMyPinTuan.finishLoadmore();
                        }

                        if (getMyPGroupListResBean.isSuccess()) {
                            // Page 1 replaces the list; later pages append to what is already
                            // loaded.
                            if (mPage == 1) {
                                mDataBeanList.clear();
                            }
                            mEmptyDataView.setVisibility(View.GONE);
                            mDataBeanList.addAll(getMyPGroupListResBean.getData());

                        } else {
                            // An unsuccessful page 1 empties the list and shows the empty view; an
                            // unsuccessful later page leaves the loaded rows as they are.
                            if (mPage == 1) {
                                mDataBeanList.clear();
                                mEmptyDataView.setVisibility(View.VISIBLE);
                            }
                        }

                        // The adapter is handed the fragment's own list each time, so both clears
                        // and appends reach the screen.
                        mAdapter.setDataBeanList(mDataBeanList);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSplMyPinTuan != null) {
                            mSplMyPinTuan.finishRefresh();
                            mSplMyPinTuan.finishLoadmore();
                        }
                        // Undoes the increment made by load-more, so the next attempt asks for the
                        // same page again; page 1 is never lowered.
                        if (mPage > 1) {
                            mPage -= 1;
                        }
                        // The toast is posted through the Handler, so onDestroyView can drop a
                        // message that has not run yet.
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Shows the toast only while the fragment is still attached or visible.
                    if (isAdded() || isVisible())
                        Toast.makeText(getActivity(), "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    @Override
    public void onDestroyView() {
        // Removes any queued failure message, so no toast is shown for a view that is gone.
        mHandler.removeMessages(1);
        super.onDestroyView();
    }

    /**
     * Called with a row view and its position; it sets a listener on that view, and the listener
     * does nothing while the list is empty.
     */
    @Override
    public void onClick(View view, final Integer position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDataBeanList.isEmpty()) {
                    Intent intent = new Intent(getActivity(), MyPinTuanDetailActivity.class);
                    // The row bean is passed as Serializable, and the status sent is the adjusted
                    // mState, so status 3 arrives as 4.
                    intent.putExtra("DATA_BEAN_KEY", (Serializable) mDataBeanList.get(position));
                    intent.putExtra("TYPE_KEY", mState);
                    startActivity(intent);
                }
            }
        });
    }
}
