/*
 * Lists every review of one product. It reads the product id from the "pid" extra and attaches an
 * empty list to the review adapter at once. It then requests the product details with that id and
 * the saved user id, and copies the first data element's evaluation list into the shared list
 * before refreshing. An empty list gives a "暂无评价" toast; a successful reply with no data shows the
 * server message.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.GoodsDetailsPJAllAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.GoodsDetailsBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EvaluateDetailsActivity extends BaseActivity {


    RecyclerView mEvaluateDetails_ListView;
    GoodsDetailsPJAllAdapter mGoodsDetailsPJAllAdapter;
    List<GoodsDetailsBeans.DataBean.EvaluationListBean> mList = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate_details;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, and 0 is still sent as the pid.
        int pid = intent.getIntExtra("pid", 0);
        mEvaluateDetails_ListView = (RecyclerView) findViewById(R.id.EvaluateDetails_ListView);
        mEvaluateDetails_ListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds mList itself, so the callback fills that same list and only needs
        // notifyDataSetChanged.
        mGoodsDetailsPJAllAdapter = new GoodsDetailsPJAllAdapter(1,mList, this);
        mEvaluateDetails_ListView.setAdapter(mGoodsDetailsPJAllAdapter);
        OkGo.<GoodsDetailsBeans>get(UrlContant.GetPeoductDetailInfo)
                .tag(this)
                .params("pid",pid)
                .params("userid",SPUtils.get(this,"userid","")+"")
                .execute(new CustomCallBackNoLoading<GoodsDetailsBeans>(this) {
                    @Override
                    public void onSuccess(GoodsDetailsBeans goodsDetailsBeans, Call call, Response response) {
                        // A reply with isSuccess false is ignored without any message.
                        if(goodsDetailsBeans.isSuccess()){
                            if ( goodsDetailsBeans.getData() != null &&  goodsDetailsBeans.getData().size() > 0) {
                                mList.clear();
                                mList.addAll(goodsDetailsBeans.getData().get(0).getEvaluationList());
                                mGoodsDetailsPJAllAdapter.notifyDataSetChanged();
                                if (goodsDetailsBeans.getData().get(0).getEvaluationList().isEmpty()){
                                    Toast.makeText(EvaluateDetailsActivity.this, "暂无评价", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                showToast(goodsDetailsBeans.getMsg());
                            }
                        }
                    }
                });
    }

}
