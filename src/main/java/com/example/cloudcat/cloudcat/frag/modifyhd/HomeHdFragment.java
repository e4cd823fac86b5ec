/*
 * Shows the signed-in user's activity entries in two lists, filling both from one server request
 * and re-running that request on resume, on pull-to-refresh and on a RefreshEvent. Every refresh
 * goes through the OnRefreshListener, which checks login first, then calls sendGetActionHdReq with
 * the id from UtilsKt. The response is split by type into mHdDataBeanList and mHdJJKSBeanList,
 * each backing its own HomeHdAdapter. A row tap opens HdH5Activity with that entry's URL. The
 * fragment registers with EventBus in initParam and unregisters in onDestroy.
 */
package com.example.cloudcat.cloudcat.frag.modifyhd;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.event.RefreshEvent;
import com.example.cloudcat.cloudcat.frag.modifyhd.adapter.HomeHdAdapter;
import com.example.cloudcat.cloudcat.frag.modifyhd.bean.GetActionHdResBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeHdFragment extends BaseFragment {
    @BindView(R.id.rl_noHd)
    RelativeLayout mRlNoHd;
    @BindView(R.id.ll_hdConstant)
    LinearLayout mLlHdConstant;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_hd)
    MyRecycleView mRvHd;
    @BindView(R.id.jjksIcon)
    ImageView mJjksIcon;
    @BindView(R.id.rv_hd_jjks)
    MyRecycleView mRvHdJjks;
    @BindView(R.id.tv_noLoginTips)
    TextView mTvNoLoginTips;
    /**
     * Both adapters are created in initParam, and initListener dereferences them, so the order in
     * configView matters.
     */
    private HomeHdAdapter mHdAdapter;
    private HomeHdAdapter mHdJJKSAdapter;
    /**
     * The item lists are refilled in place on each successful response, and click positions index
     * straight into them.
     */
    private List<GetActionHdResBean.DataBean> mHdDataBeanList;
    private List<GetActionHdResBean.DataBean> mHdJJKSBeanList;

    @Override protected int getLayoutId() {
        return R.layout.fragment_home_hd;
    }

    @Override protected void configView() {
        // initParam must run first: it creates the adapters that initListener attaches click
        // listeners to, so swapping the calls would throw a NullPointerException.
        initParam();
        initListener();
    }

    @Override public void onResume() {
        super.onResume();
        // When logged in, autoRefresh starts the refresh header, which fires the OnRefreshListener
        // and so sends the request; when logged out, no request is made and only the tip is shown.
        if (UtilsKt.isLogin(mContext)) {
            mTvNoLoginTips.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.autoRefresh();
        } else {
            mTvNoLoginTips.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void initParam() {
        //RegisterEventBus//
        EventBus.getDefault().register(this);
        mRefreshLayout.setRefreshFooter(new FalsifyFooter(mContext));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // The login check is repeated here because a refresh can also start from a pull gesture or
        // a RefreshEvent, not only from onResume.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                if (UtilsKt.isLogin(mContext)) {
                    mTvNoLoginTips.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    sendGetActionHdReq(UtilsKt.getMdIdReturnString(mContext));
                } else {
                    mTvNoLoginTips.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    // No request is sent on this branch, so nothing else would close the header;
                    // without this call it would keep spinning.
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        // The two lists and adapters share one row layout and binding logic, and only the data
        // given to each differs.
        mHdDataBeanList = new ArrayList<>();
        mHdAdapter = new HomeHdAdapter();
        mHdJJKSBeanList = new ArrayList<>();
        mHdJJKSAdapter = new HomeHdAdapter();

        mRvHd.setLayoutManager(new LinearLayoutManager(mContext));
        mRvHdJjks.setLayoutManager(new LinearLayoutManager(mContext));
        mRvHd.setAdapter(mHdAdapter);
        mRvHdJjks.setAdapter(mHdJJKSAdapter);
    }

    /**
     * 请求Hd数据
     */
    private void sendGetActionHdReq(String mdid) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetActionHdResBean> observable = apiService.getActionHd(mdid);
        // The request runs on an IO thread and both callbacks run on the main thread, so they can
        // touch views directly.
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Action1<GetActionHdResBean>() {
                      @Override public void call(GetActionHdResBean bean) {
                          // unbind sets mRefreshLayout to null, so a response that arrives after
                          // the views are cleared returns here instead of throwing.
                          if (mRefreshLayout == null) return;
                          // Closes the refresh header after a 200 ms delay on both success and
                          // failure.
                          mRefreshLayout.finishRefresh(200);
                          if (bean.isSuccess()) {
                              mRlNoHd.setVisibility(View.GONE);
                              mLlHdConstant.setVisibility(View.VISIBLE);
                              // Clearing first keeps repeated refreshes from adding the same
                              // entries twice.
                              mHdDataBeanList.clear();
                              mHdJJKSBeanList.clear();
                              List<GetActionHdResBean.DataBean> beanList = bean.getData();
                              for (GetActionHdResBean.DataBean dataBean : beanList) {
                                  // Only type 0 goes to the first list; any other type goes to the
                                  // second. For types [0, 2, 0], mHdDataBeanList gets 2 entries
                                  // and mHdJJKSBeanList gets 1.
                                  if (dataBean.getType() == 0) {
                                      mHdDataBeanList.add(dataBean);
                                  } else {
                                      mHdJJKSBeanList.add(dataBean);
                                  }
                                  mJjksIcon.setVisibility(View.VISIBLE);
                              }
                              // setNewData receives the same lists the click listeners read, so an
                              // adapter position maps to the same entry in the fragment's list.
                              mHdAdapter.setNewData(mHdDataBeanList);
                              mHdJJKSAdapter.setNewData(mHdJJKSBeanList);
                          } else {
                              mRlNoHd.setVisibility(View.VISIBLE);
                              mLlHdConstant.setVisibility(View.GONE);
                          }
                      }
                  }, new Action1<Throwable>() {
                      // A network or parsing error shows the same empty state as a response whose
                      // isSuccess is false.
                      @Override public void call(Throwable throwable) {
                          if (mRefreshLayout == null) return;
                          mRefreshLayout.finishRefresh(200);
                          mRlNoHd.setVisibility(View.VISIBLE);
                          mLlHdConstant.setVisibility(View.GONE);
                      }
                  });
    }

    private void initListener() {
        mHdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mHdDataBeanList directly, which is valid because that list
                // was handed to this adapter in the same order.
                jumpHdDetailH5(mHdDataBeanList.get(position).getHdurl());
            }
        });
        mHdJJKSAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpHdDetailH5(mHdJJKSBeanList.get(position).getHdurl());
            }
        });
    }

    /**
     * 跳转到H5页面
     *
     * @param H5url h5Url
     */
    private void jumpHdDetailH5(String H5url) {
        Intent intent = new Intent(mContext, HdH5Activity.class);
        // HdH5Activity must read the URL under this same "STRING_KEY" extra name.
        intent.putExtra("STRING_KEY", H5url);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Events whose isRefresh is false are ignored; a true one restarts the same refresh path
        // as onResume, including the login check.
        if (event.isRefresh) mRefreshLayout.autoRefresh();
    }

    @Override public void onDestroy() {
        // Unregistering here matches the register call in initParam, so EventBus stops delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
