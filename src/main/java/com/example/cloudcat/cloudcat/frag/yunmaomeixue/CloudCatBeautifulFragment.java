/*
 * Shows a paged list of articles of one type in an XRecyclerView, with a header image taken from
 * the first article. Requests go through ApiService on an io thread and come back on the main
 * thread. Results are kept in mList, which feeds the adapter and the header. The callbacks then
 * post a message code to mHandler, which stops the refresh and load-more indicators and shows a
 * toast or loads the header image. mPage is shared by the loading listener and the callbacks:
 * refresh resets it to 1, load-more advances it, and a failed later page rolls it back.
 */
package com.example.cloudcat.cloudcat.frag.yunmaomeixue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.meiwen.CloudCatBeautifulDetailsActivity;
import com.example.cloudcat.cloudcat.adapter.modifyhome.HomeFragmentMeiWenRvAdapter;
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.entity.BeautifulFragmentBeans;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudCatBeautifulFragment extends BaseFragment {

    @BindView(R.id.rv_meiWenList)
    XRecyclerView mRvMeiWenList;

    private int mType;
    private View mHeaderView;
    private ImageView mImgHeaderPic;
    /**
     * Page size sent with every request.
     */
    private final int mLimit = 20;
    /**
     * One-based page number of the latest request.
     */
    private int mPage = 1;
    private HomeFragmentMeiWenRvAdapter mMeiWenAdapter;
    /**
     * Holds every page loaded since the last refresh; the adapter and the header click both read
     * it.
     */
    private List<BeautifulFragmentBeans.DataBean> mList = new ArrayList<>();

    /**
     * Stores the type under "TYPE_KEY", which configView reads back into mType.
     */
    public static CloudCatBeautifulFragment newInstance(int type) {
        CloudCatBeautifulFragment cloutCatBeautifulFragment = new CloudCatBeautifulFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_KEY", type);
        cloutCatBeautifulFragment.setArguments(bundle);
        return cloutCatBeautifulFragment;
    }


    /**
     * Message 1 means a network error and shows a toast, 2 means the server reported failure, and
     * 3 means success and also loads the header image.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    try {
                        // The message can arrive after the fragment is detached or after unbind
                        // has nulled the list view, so both are checked first.
                        if (isAdded() && mRvMeiWenList!=null){
                            mRvMeiWenList.refreshComplete();
                            mRvMeiWenList.loadMoreComplete();
                            T.showToast(getActivity(),"网络访问失败，请检查网络设置");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        if (isAdded() && mRvMeiWenList!=null){
                            mRvMeiWenList.refreshComplete();
                            mRvMeiWenList.loadMoreComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        if (isAdded() && mRvMeiWenList!=null){
                            mRvMeiWenList.refreshComplete();
                            mRvMeiWenList.loadMoreComplete();
                        }
                        if (mList!=null&& !mList.isEmpty()){
                            Glide.with(getActivity()).load(mList.get(0).getMimages()).into(mImgHeaderPic);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clout_cat_beautiful;
    }

    @Override
    protected void configView() {
        // getArguments() returns null unless the fragment was built through newInstance.
        mType = getArguments().getInt("TYPE_KEY");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The parent is passed only so the header's layout params can be resolved; it is not
        // attached here but added to the list as a header further down.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.meiwen_header_view, (ViewGroup) view.findViewById(R.id.ll_meiWenVpFragment), false);

        mImgHeaderPic = mHeaderView.findViewById(R.id.img_headerPic);

        // Sizes the header to the full screen width at a 650:500 ratio; for example a width of
        // 1080 divided by 1.3 gives 830.77, which is truncated to a height of 830.
        int picWidth = 650;
        int picHeight = 500;
        int win_width = getScreenWidth(getContext());
        float bili = (float) picWidth / (float) picHeight;
        int win_height = (int) (win_width / bili);

        ViewGroup.LayoutParams layoutParams = mImgHeaderPic.getLayoutParams();
        layoutParams.height = win_height;
        layoutParams.width = win_width;
        mImgHeaderPic.setLayoutParams(layoutParams);

        setRvAdapter();
        setRvRefresh();
        mRvMeiWenList.setLoadingMoreProgressStyle(17);
        mRvMeiWenList.setRefreshProgressStyle(17);
        mRvMeiWenList.addHeaderView(mHeaderView);

        // Loads the first page as soon as the view is built.
        sendGetYmmxListReq(mType, mPage, mLimit);

        mImgHeaderPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before any data has arrived is ignored; otherwise it opens the details
                // screen for the first article, passing its id as "mxid".
                if (!mList.isEmpty() ){
                    int mid = mList.get(0).getMid();
                    Intent intent = new Intent(getContext(), CloudCatBeautifulDetailsActivity.class);
                    intent.putExtra("mxid", mid );
                    startActivity(intent);
                }
            }
        });
    }

    public int getScreenWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private void setRvAdapter() {
        mMeiWenAdapter = new HomeFragmentMeiWenRvAdapter(getContext(), 1);
        mRvMeiWenList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvMeiWenList.setAdapter(mMeiWenAdapter);
    }

    private void setRvRefresh() {
        mRvMeiWenList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1; the success callback then clears
                // mList because mPage is 1.
                mPage = 1;
                sendGetYmmxListReq(mType, mPage, mLimit);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the response arrives and is rolled back if that
                // request fails, so the next load-more asks for the same page again.
                mPage = mPage + 1;
                sendGetYmmxListReq(mType, mPage, mLimit);
            }
        });
    }

    /**
     * page is captured as final so the callbacks can tell whether mPage has moved on since this
     * request was sent.
     */
    private void sendGetYmmxListReq(int typeId, final int page, int limit) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<BeautifulFragmentBeans> ymmxList = apiService.getYmmxList(typeId, page, limit);
        ymmxList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeautifulFragmentBeans>() {
                    @Override
                    public void call(BeautifulFragmentBeans beautifulFragmentBeans) {
                        if (beautifulFragmentBeans.isSuccess()) {
                            // Page 1 replaces the list, and any later page is appended to it.
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(beautifulFragmentBeans.getData());
                            mHandler.sendEmptyMessage(3);
                        }else {
                            // The rollback happens only when mPage still equals this request's
                            // page. If a refresh or a newer load-more has changed it since, it is
                            // left alone, and page 1 is never rolled back. For example, a failed
                            // page 3 sets mPage to 2, so the next load-more asks for 3 again.
                            if (page > 1 && mPage == page) {
                                mPage = page - 1;
                            }
                            mHandler.sendEmptyMessage(2);
                        }
                        // Runs on success and on a reported failure alike, so the adapter always
                        // receives the current mList.
                        mMeiWenAdapter.setList(mList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The same rollback rule as for a reported failure, here for a transport
                        // error.
                        if (page > 1 && mPage == page) {
                            mPage = page - 1;
                        }
                        try {
                            mHandler.sendEmptyMessage(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
