/*
 * Shows promotions in a grid and opens the matching detail screen for a tapped item. onCreate
 * loads the first page of up to 20 items from UrlContant.GetCXHDList and binds an adapter to
 * mList; the success callback fills mList and notifies that adapter. A tap works only when the
 * "islogin" flag read through SpUtil is true. Otherwise a dialog offers to open LoginActivity.
 * onResume and onPause report the screen to MobclickAgent for Umeng analytics.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.SalesPromotionAdapter;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.SalesPromotionActivityBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.MySystemBarTintManage_Utils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.widget.MyGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SalesPromotionActivity extends AppCompatActivity {
    MyGridView SalesPromotion_MyGridView;
    /**
     * The same list instance is handed to the adapter, so the clear, addAll and
     * notifyDataSetChanged calls in initData change what the grid shows. The click handler indexes
     * into it by position.
     */
    List<SalesPromotionActivityBeans.DataBean> mList = new ArrayList<>();
    SalesPromotionAdapter salesPromotionAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_promotion);
        new MySystemBarTintManage_Utils().setSystemBarTintManage(this, R.color.titleColor);
        initViews();
        initData();
        initListeners();
        // The adapter wraps mList itself rather than a copy of its current contents, so items
        // added later by the request callback show up once notified.
        salesPromotionAdapter = new SalesPromotionAdapter(mList, this);
        SalesPromotion_MyGridView.setAdapter(salesPromotionAdapter);
    }

    private void initViews() {
        SalesPromotion_MyGridView = (MyGridView) findViewById(R.id.SalesPromotion_MyGridView);
    }

    /**
     * Requests page "1" with limit "20" only; nothing here loads further pages.
     */
    private void initData() {
        ((GetRequest) OkGo.get(UrlContant.GetCXHDList)
                .tag(this)
                .params("page", "1")
                .params("limit", "20"))
                .execute(new CustomCallBackNoLoading<SalesPromotionActivityBeans>(this) {
                    @Override
                    public void onSuccess(SalesPromotionActivityBeans salesPromotionActivityBeans, Call call, Response response) {
                        if (salesPromotionActivityBeans.isSuccess()) {
                            // An unsuccessful response or null or empty data leaves the current
                            // list and grid unchanged.
                            if (salesPromotionActivityBeans.getData() != null && salesPromotionActivityBeans.getData().size() > 0) {
                                mList.clear();
                                mList.addAll(salesPromotionActivityBeans.getData());
                                salesPromotionAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void initListeners() {
        SalesPromotion_MyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Users who are not logged in get the login prompt instead of navigation.
                if (SpUtil.getBooleanValue(SalesPromotionActivity.this, "islogin")) {
                    // The item's cxlx picks the target: 1 opens GoodsDetailsActivity with
                    // productid as "pid", 3 opens SalesPromotionDetailsActivity with the same
                    // productid as "yid", and any other value does nothing.
                    if (mList.get(position).getCxlx() == 1) {
                        Intent intent = new Intent(SalesPromotionActivity.this, GoodsDetailsActivity.class);
                        intent.putExtra("pid", mList.get(position).getProductid());
                        startActivity(intent);
                    } else if (mList.get(position).getCxlx() == 3) {
                        Intent intent = new Intent(SalesPromotionActivity.this, SalesPromotionDetailsActivity.class);
                        intent.putExtra("yid", mList.get(position).getProductid());
                        startActivity(intent);
                    }
                } else {
                    loginActivityYes();

                }
            }
        });
    }

    /**
     * Reuses the delete_dialog layout and replaces its content text with a login prompt. The
     * dialog is shown before setContentView, and the window's views are looked up after that call,
     * so they belong to the replaced layout.
     */
    private void loginActivityYes() {
        final AlertDialog alert = new AlertDialog.Builder(SalesPromotionActivity.this).create();
        alert.show();
        alert.getWindow().setContentView(R.layout.delete_dialog);
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        (alert.getWindow().findViewById(R.id.cart_delete_cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText("请先进行登录！");
        (alert.getWindow().findViewById(R.id.cart_delete_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LoginActivity and closes the dialog; this screen stays on the back stack
                // underneath.
                startActivity(new Intent(SalesPromotionActivity.this, LoginActivity.class));
                alert.dismiss();
            }
        });

    }

    /**
     * Closes the screen. It takes a View so it can act as a click handler from the layout.
     */
    public void SalesPromotionActivity_Bank(View view) {
        finish();
    }
}
