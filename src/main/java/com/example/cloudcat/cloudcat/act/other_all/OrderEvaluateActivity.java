/*
 * Lists the evaluations for one order, identified by the "orderno" extra, for the stored user.
 * initData first stores the context, then builds the RecyclerView and an adapter over an empty
 * list. It then fetches the evaluations with OkGo and appends them to that same list, notifying
 * the adapter afterwards.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.MineEvaluateAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.MineEvaluateBean;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderEvaluateActivity extends BaseActivity {
    /**
     * Set to the activity at the start of initData. initViews reads it, so it must be assigned
     * first, or the layout manager and adapter would receive null.
     */
    private Context mContext;
    private RecyclerView recyclerView;
    private List<MineEvaluateBean.DataBean> list;
    private MineEvaluateAdapter adapter;
    private MyCustomTitle mCustomPingJia;
    private String order;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_evaluate;
    }


    private void initViews() {
        mCustomPingJia = (MyCustomTitle) findViewById(R.id.custom_pingJia);
        mCustomPingJia.setTitleText("评价").setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.activity_order_evaluate_rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The adapter keeps this exact list, so loadData adds to it in place and notifies, rather
        // than handing over a new list.
        list = new ArrayList<>();
        adapter = new MineEvaluateAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mContext = this;
        initViews();
        getData();
    }

    private void getData() {
        Intent intent = getIntent();
        order = intent.getStringExtra("orderno");
        loadData();
    }

    private void loadData() {
        // A GET request tagged with this activity, so OkGo can match it by tag. It sends orderno
        // and userid as parameters.
        OkGo.get(UrlContant.MyPJURL)
                .tag(this)
                .params("orderno", order)
                .params("userid", "" + SPUtils.get(this, "userid", ""))
                .execute(new CustomCallBackNoLoading<MineEvaluateBean>(this) {
                    @Override
                    public void onSuccess(MineEvaluateBean mineEvaluateBena, Call call, Response response) {
                        // Results are appended, not swapped in. The list starts empty because
                        // loadData runs once, from initData.
                        list.addAll(mineEvaluateBena.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
