/*
 * Shows a horizontal row of package categories and, below it, a PackageItemFrag that is told which
 * category is chosen. initData builds the row over the shared mTypes list, adds the fragment, then
 * requests the categories. When they arrive the first one is selected, and later taps call the
 * same selection step.
 */
package com.example.cloudcat.cloudcat.ui.cloudpackage.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.cloudpackage.adapter.PackageTypeRvAdapter;
import com.example.cloudcat.cloudcat.ui.cloudpackage.bean.GetpackageTypeResBean;
import com.example.cloudcat.cloudcat.ui.cloudpackage.frag.PackageItemFrag;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 品项库：顶部为套餐分类（Packgae/GetpackageType），下方 PackageItemFrag 显示所选分类的套餐
 */
public class CloudComboNewGroupPackageNameActivity extends BaseActivity {
    /**
     * The adapter is given this very list, so updates are made in place with clear and addAll and
     * then notified. Because the field is final, the list can't be replaced.
     */
    private final List<GetpackageTypeResBean.DataBean> mTypes = new ArrayList<>();
    private PackageTypeRvAdapter mTypeAdapter;
    private PackageItemFrag mPackageItemFrag;

    @Override
    protected int getLayout() {
        return R.layout.activity_cloud_combo_new_group_package_name;
    }

    @Override
    protected void initData() {
        ((MyCustomTitle) findViewById(R.id.actionBar)).setTitleText("品项库");
        RecyclerView rvType = (RecyclerView) findViewById(R.id.rv_packageType);
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new PackageTypeRvAdapter(mTypes);
        rvType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectType(position);
            }
        });
        mPackageItemFrag = PackageItemFrag.newInstance();
        // mPackageItemFrag is assigned before the request is sent because selectType, reached from
        // the response, calls into it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_packageItem, mPackageItemFrag).commit();
        sendGetPackageType();
    }

    /**
     * Keeps exactly one entry flagged as selected: with three types and position 1, the flags
     * become false, true, false. The whole list is then redrawn and the chosen type's ids go to
     * the fragment. position must be inside mTypes.
     */
    private void selectType(int position) {
        for (int i = 0; i < mTypes.size(); i++) {
            mTypes.get(i).setSeletor(i == position);
        }
        mTypeAdapter.notifyDataSetChanged();
        mPackageItemFrag.setPackageIds(mTypes.get(position).getIds());
    }

    private void sendGetPackageType() {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetpackageTypeResBean> observable = apiService.getPackageType();
        // Runs the call on the io scheduler and delivers the result on the main thread, so the
        // callbacks can touch mTypes and the adapter. An unsuccessful or empty result leaves the
        // previous list untouched and only shows a toast. selectType(0) runs only when at least
        // one type arrived.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetpackageTypeResBean>() {
                    @Override
                    public void call(GetpackageTypeResBean bean) {
                        if (bean.isSuccess() && bean.getData() != null && !bean.getData().isEmpty()) {
                            mTypes.clear();
                            mTypes.addAll(bean.getData());
                            selectType(0);
                        } else {
                            showToast("暂无套餐分类");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("网络访问失败，请检查网络设置");
                    }
                });
    }
}
