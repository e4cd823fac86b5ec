/*
 * Lists exercise plans in a vertical RecyclerView. initData sets up the adapter first and then
 * requests the list from the server. The request runs on an IO thread and its result is delivered
 * on the main thread, where successful rows are appended to the activity's list and handed to the
 * adapter. A server-reported failure shows the returned message as a toast, and a network error
 * shows a fixed toast.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.jianshen.adapter.ShouShenPlanRvAdapter;
import com.example.cloudcat.cloudcat.ui.jianshen.beans.GetSchExeListResBean;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShouShenPlanKindActivity extends BaseActivity {

    @BindView(R.id.rv_shoushenplan)
    RecyclerView mRvShoushenplan;

    /**
     * Owned by the activity and only ever appended to; the same list object is passed to the
     * adapter on every response.
     */
    private List<GetSchExeListResBean.DataBean> mDataBeanList = new ArrayList<>();
    private ShouShenPlanRvAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_shou_shen_plan;
    }

    @Override
    protected void initData() {

        // The adapter must exist before the request is sent, because the success callback calls
        // mAdapter directly.
        configRvAdapter();

        sendGetSchExeList();
    }

    private void configRvAdapter(){
        mAdapter = new ShouShenPlanRvAdapter(ShouShenPlanKindActivity.this);
        mRvShoushenplan.setLayoutManager(new LinearLayoutManager(ShouShenPlanKindActivity.this, LinearLayoutManager.VERTICAL,false));
        mRvShoushenplan.setAdapter(mAdapter);
    }

    private void sendGetSchExeList() {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetSchExeListResBean> observable = apiService.getSchExeList();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSchExeListResBean>() {
            @Override
            public void call(GetSchExeListResBean resBean) {
                if(resBean.isSuccess()){
                    mDataBeanList.addAll(resBean.getData());
                }else {
                    T.showToast(ShouShenPlanKindActivity.this,resBean.getMsg());
                }
                // This also runs for failed responses, so the adapter is refreshed with whatever
                // rows the list already holds, which may be none.
                mAdapter.setDateBeanList(mDataBeanList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                T.showToast(ShouShenPlanKindActivity.this,"网络访问失败，请检查网络设置");
            }
        });
    }
}
