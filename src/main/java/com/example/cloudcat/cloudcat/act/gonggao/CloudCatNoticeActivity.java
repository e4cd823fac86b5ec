/*
 * Shows one page of notices in an expandable list, each group opened on arrival. initData binds
 * the list view, starts one asynchronous GET for the first page (at most 50 items, type 1), then
 * creates the adapter. The success callback adds the returned items to mList, hands the list to
 * the adapter and expands every group. The callback uses mCloudCatNoticeAdapter, which is assigned
 * only after the request starts, so it must run after initData returns.
 */
package com.example.cloudcat.cloudcat.act.gonggao;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.CloudCatNoticeAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.CloudCatNoticeBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CloudCatNoticeActivity extends BaseActivity {

    private ExpandableListView CloudCatNotice_ListView;
    private CloudCatNoticeAdapter mCloudCatNoticeAdapter;
    private String nid;
    /**
     * Items are appended on each success, so a second request would show duplicates rather than
     * replace them.
     */
    private List<CloudCatNoticeBeans.DataBean> mList = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_cloud_cat_notice;
    }

    @Override
    protected void initData() {
        initViews();
        initDataThis();
        initListeners();

        mCloudCatNoticeAdapter = new CloudCatNoticeAdapter(this);
        CloudCatNotice_ListView.setAdapter(mCloudCatNoticeAdapter);
        //去掉group左侧的指示箭头
        CloudCatNotice_ListView.setGroupIndicator(null);


    }

    private void initViews() {
        CloudCatNotice_ListView = (ExpandableListView) findViewById(R.id.CloudCatNotice_ListView);
    }

    private void initDataThis() {
        OkGo.<CloudCatNoticeBeans>get(UrlContant.Getgonggao)
                .tag(this)
                .params("page","1",new boolean[0])
                .params("limit","50",new boolean[0])
                .params("type","1",new boolean[0])

                .execute(new CustomCallBackNoLoading<CloudCatNoticeBeans>(this) {
                    @Override
                    public void onSuccess(CloudCatNoticeBeans cloudCatNoticeBeans, Call call, Response response) {


                        if (cloudCatNoticeBeans.isSuccess()) {

                            // A null or empty data list adds nothing, and the adapter below still
                            // receives mList.
                            if (cloudCatNoticeBeans.getData() != null && cloudCatNoticeBeans.getData().size() > 0) {
                                mList.addAll(cloudCatNoticeBeans.getData());
                            }

                        }else {
                            // Only a false success flag shows this toast; an empty but successful
                            // reply leaves the list blank without a message.
                            Toast.makeText(CloudCatNoticeActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }

                        mCloudCatNoticeAdapter.setmDataBeanList(mList);
                        // Expanding every group after the adapter gets its data opens each notice
                        // by default; the count comes from the adapter, so it matches what was
                        // just set.
                        for(int i = 0; i < mCloudCatNoticeAdapter.getGroupCount(); i++){
                            CloudCatNotice_ListView.expandGroup(i);
                        }
                    }
                });

    }

    private void initListeners() {
    }

    /**
     * Public, taking a View, so it can serve as a click handler; it closes the screen.
     */
    public void CloudCatNoticeActivity_Bank(View view) {
        finish();
    }
}
