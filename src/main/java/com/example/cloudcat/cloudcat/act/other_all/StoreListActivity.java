/*
 * Loads stores near the coordinates held in UrlContant and returns the tapped store's name and id
 * to the caller. initData binds the list, attaches the click listener and an adapter over mList,
 * then starts the request. The success callback replaces mList in place and notifies the adapter,
 * and a tap returns the row with RESULT_OK and closes the screen.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.StoreListAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.StoreListBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StoreListActivity extends BaseActivity {
    ListView Store_ListView;
    List<StoreListBeans.DataBean> mList = new ArrayList<>();
    StoreListAdapter storeListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_store_list;
    }

    /**
     * The adapter is attached before the request starts, so the callback always has one to notify.
     */
    @Override
    protected void initData() {
        initViews();
        initListeners();
        storeListAdapter = new StoreListAdapter(mList, StoreListActivity.this);
        Store_ListView.setAdapter(storeListAdapter);
        //门店列表请求
        intData(""+ UrlContant.lat, ""+ UrlContant.lng);
    }

    private void initViews() {
        Store_ListView = (ListView) findViewById(R.id.Store_ListView);
    }

    private void initListeners() {
        Store_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The class in this Intent is never started: setResult only hands the extras "tag"
                // (store name) and "id" back to the caller.
                Intent intent = new Intent(StoreListActivity.this, MaterialActivity.class);
                intent.putExtra("tag",mList.get(i).getStorename());
                intent.putExtra("id",mList.get(i).getStoreid());
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }


    //门店列表
    private void intData(String lat, String lng) {
        // The "phone" extra is sent as the userid parameter, with "0" used when it is missing or
        // empty; mdid is always "0".
        String phone=getIntent().getStringExtra("phone");
        //订阅之门店列表
        OkGo.<StoreListBeans>get(UrlContant.GET_STORELIST_NEW)
                .tag(this)
                .params("userid", TextUtils.isEmpty(phone)?"0":phone)
                .params("mdid","0")
                .params("lon",lng)
                .params("lat",lat)
                .execute(new CustomCallBackNoLoading<StoreListBeans>(this) {
                    // 请求成功
                    @Override
                    public void onSuccess(StoreListBeans storeListBeans, Call call, Response response) {

                        // A response that is not successful gives no feedback; a successful one
                        // with no stores shows a toast and leaves the list as it was.
                        if (storeListBeans.isSuccess()) {
                            //数据处理
                            if (storeListBeans.getData()!=null&&storeListBeans.getData().size()>0){
                                StoreListActivity.this.mList.clear();
                                StoreListActivity.this.mList.addAll(storeListBeans.getData());
                                StoreListActivity.this.storeListAdapter.notifyDataSetChanged();
                            }else {
                                Toast.makeText(StoreListActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });
    }


    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
