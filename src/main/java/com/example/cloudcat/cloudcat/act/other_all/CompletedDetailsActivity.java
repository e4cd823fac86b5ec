/*
 * Shows the goods of one completed order so each can be rated, loading one of two lists chosen by
 * the intent's "type" extra. With type 0 it fetches cash-order lines by customer id and order
 * number into mList1, then swaps in the cash adapter when they arrive. With type 1 it fetches the
 * order's goods into mList and refreshes the adapter set up in initData. Any other type sends no
 * request and leaves the empty goods list shown. Choosing an item opens the rating screen with
 * that item's id, image and the order number.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.CompletedDetailsAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.CompletedDetailsCashAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.CompleteCashActivitBeans;
import com.example.cloudcat.cloudcat.entity.ObligationActivityBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.ui.propinjia.activity.SpPinJiaActivity;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CompletedDetailsActivity extends BaseActivity implements  CompletedDetailsAdapter.CompletedDetailsInterface , CompletedDetailsCashAdapter.CompletedDetailsCashInterface{

    RecyclerView CompletedDetails_RecyclerView;
    /**
     * Read from the "type" extra, with -1 when absent; 0 selects the cash-order request and 1 the
     * goods-order request.
     */
    private int type;
    CompletedDetailsAdapter mCompletedDetailsAdapter;
    private CompletedDetailsCashAdapter mCompletedDetailsCashAdapter;
    /**
     * Backs mCompletedDetailsAdapter; filled only by the type 1 request.
     */
    List<ObligationActivityBeans.DataBean.CplistBean > mList = new ArrayList<>();
    /**
     * Backs the cash adapter; filled only by the type 0 request.
     */
    private List<CompleteCashActivitBeans.DataBean.TclistBean> mList1 = new ArrayList<>();
    /**
     * Order number from the intent, sent as a request parameter and forwarded to the rating
     * screen.
     */
    private String order;
    private String khid;//用户id
    private MyCustomTitle mCustomCompleteProDetail;

    @Override
    protected int getLayout() {
        return R.layout.activity_completed_details;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        order = intent.getStringExtra("order");
        type = intent.getIntExtra("type", -1);
        khid = intent.getStringExtra("khid");
        iniViews();
        initListeners();

        // The request starts before the default adapter is attached below, and its reply arrives
        // later in a callback. Type 0 then replaces that adapter with the cash one, while type 1
        // refreshes it in place.
        if(type == 0){
            initNetWork();
        }else if (type == 1){
            initNetWorkGold();
        }

        CompletedDetails_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCompletedDetailsAdapter = new CompletedDetailsAdapter(mList, this);
        CompletedDetails_RecyclerView.setAdapter(mCompletedDetailsAdapter);
    }
    private void initNetWork() {
        OkGo.<CompleteCashActivitBeans>get(UrlContant.GetCashorderModel_user)
                .tag(this)
                .params("khid",khid)
                .params("xhorderno",order)
                .execute(new CustomCallBackNoLoading<CompleteCashActivitBeans>(this) {
                    @Override
                    public void onSuccess(CompleteCashActivitBeans mCompleteCashActivitBeans, Call call, Response response) {
                        // Only the first data element's tclist is used; a failed or empty reply
                        // leaves the default adapter in place.
                        if (mCompleteCashActivitBeans.isSuccess()){
                            if ( mCompleteCashActivitBeans.getData() != null &&  mCompleteCashActivitBeans.getData().size() > 0) {
                                mList1.clear();
                                mList1.addAll( mCompleteCashActivitBeans.getData().get(0).getTclist());
                                mCompletedDetailsCashAdapter = new CompletedDetailsCashAdapter(mList1, CompletedDetailsActivity.this);
                                CompletedDetails_RecyclerView.setLayoutManager(new LinearLayoutManager(CompletedDetailsActivity.this));
                                CompletedDetails_RecyclerView.setAdapter(mCompletedDetailsCashAdapter);
                            }
                        }
                    }
                });
    }
    private void initNetWorkGold() {
        OkGo.<ObligationActivityBeans>get(UrlContant.GetMyorderSPInfo)
                .tag(this)
                .params("orderno",order)
                .execute(new CustomCallBackNoLoading<ObligationActivityBeans>(this) {
                    @Override
                    public void onSuccess(ObligationActivityBeans completedDetailsBeans, Call call, Response response) {
                        // Here getData is a single object rather than a list. Its cplist replaces
                        // mList wholesale, so a repeated reply does not duplicate rows.
                        if (completedDetailsBeans.isSuccess() &&  completedDetailsBeans.getData() != null){
                            mList.clear();
                            mList.addAll(completedDetailsBeans.getData().getCplist());
                            // Refreshes the adapter created in initData, which holds this same
                            // mList.
                            mCompletedDetailsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    private void iniViews() {
        CompletedDetails_RecyclerView = (RecyclerView) findViewById(R.id.CompletedDetails_RecyclerView);
        mCustomCompleteProDetail = (MyCustomTitle) findViewById(R.id.custom_completeProDetail);
        mCustomCompleteProDetail.setTitleText("商品评价列表")
                .setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    private void initListeners() {

    }

    @Override
    public void SetPosition(String position, String image, String id) {
        Intent intent = new Intent(this,SpPinJiaActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("order",order);
        intent.putExtra("image",image);
        startActivity(intent);
    }


}
