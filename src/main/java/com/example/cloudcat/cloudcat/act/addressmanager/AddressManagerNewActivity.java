/*
 * Shows the user's saved addresses and lets them add, edit, delete or make one the default. Each
 * onResume refetches the list from the server. The list lives in mDataBeanList, and the adapter
 * gets that same object through setList. The adapter calls onRvItemClick to bind each row's
 * buttons. Delete and set-default requests refetch the list when the server reports success.
 * mType, read from the launching intent, decides what tapping a row does: open it for editing, or
 * post the chosen address as an EventBus event and close.
 */
package com.example.cloudcat.cloudcat.act.addressmanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.AddressManageRvAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.GetMyAddressListResBean;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.event.AddressEvent;
import com.example.cloudcat.cloudcat.event.NormalEvent;
import com.example.cloudcat.cloudcat.interfaces.OnRvItemCallBack;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddressManagerNewActivity extends BaseActivity implements OnRvItemCallBack{

    private RecyclerView mRvAddressManager;



    private LinearLayout mLlAddNewAddress;

    /**
     * Read once from SPUtils in initData and reused for every list fetch and default-address
     * request.
     */
    private String mUserid;


    /**
     * Rows are looked up by the position the adapter reports, so this list's order must match what
     * the adapter displays.
     */
    private List<GetMyAddressListResBean.DataBean> mDataBeanList = new ArrayList<>();

    private AddressManageRvAdapter mAdapter;
    /**
     * Comes from the TYPE_KEY extra. -1 (also the default) opens the row for editing, 1 posts an
     * AddressEvent, 2 posts a NormalEvent; any other value makes a row tap do nothing.
     */
    private int mType = -1;



    @Override
    protected int getLayout() {
        return R.layout.activity_address_manager_new;
    }

    @Override
    protected void initView() {
        mRvAddressManager = (RecyclerView) findViewById(R.id.rv_addressManager);
        mLlAddNewAddress = (LinearLayout) findViewById(R.id.ll_addNewAddress);
        // No result is awaited here. The new address appears because onResume fetches the list
        // again on return.
        mLlAddNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddressManagerNewActivity.this, AddNewAddressActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        mUserid = SPUtils.get(this, "userid", "").toString();
        Intent intent = getIntent();
        mType = intent.getIntExtra("TYPE_KEY",-1);

        //初始化RecyclerView
        mAdapter = new AddressManageRvAdapter(this,this);
        mRvAddressManager.setLayoutManager(new LinearLayoutManager(this));
        mRvAddressManager.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        mRvAddressManager.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        // This runs on first display and on every return from AddNewAddressActivity, so adds and
        // edits made there show up without result handling.
        super.onResume();
        //获取地址信息
        sendGetMyAddressList(mUserid);
    }

    /**
     * 获取地址信息
     * @param userid
     */
    private void sendGetMyAddressList(String userid) {
        // The list is emptied and pushed to the adapter before the request is sent, so until the
        // response arrives the adapter shows the same list object, now empty; a failed request
        // leaves it empty.
        if(!mDataBeanList.isEmpty()){
            mDataBeanList.clear();
            mAdapter.setList(mDataBeanList);
        }
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetMyAddressListResBean> observable = apiService.getMyAddressList(userid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMyAddressListResBean>() {
                    @Override
                    public void call(GetMyAddressListResBean getMyAddressListResBean) {
                        if(getMyAddressListResBean.isSuccess()){
                            // Appends to the list emptied at the start of this call, so repeated
                            // fetches do not duplicate rows.
                            mDataBeanList.addAll(getMyAddressListResBean.getData());
                        }
                        mAdapter.setList(mDataBeanList);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a toast; the list stays as emptied before the request.
                        Toast.makeText(AddressManagerNewActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 点击RecyclerView
     */
    @Override
    public void onRvItemClick(View itemView, View[] views, final int position) {

        // Called by the adapter for a bound row, replacing its listeners each time. aid, xxdz and
        // jd are captured now, while the edit paths read mDataBeanList.get(position) only when
        // clicked.
        final int aid = mDataBeanList.get(position).getAid();
        final String xxdz = mDataBeanList.get(position).getXxdz();
        final String jd = mDataBeanList.get(position).getJd();

        //ItemView点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mType==-1){
                    Intent intent = new Intent(AddressManagerNewActivity.this,AddNewAddressActivity.class);
                    // ADDRESS_TYPE 0 here and 1 from the edit button let AddNewAddressActivity
                    // tell a row tap from an explicit edit, both carrying the row's bean.
                    intent.putExtra("ADDRESS_TYPE",0);
                    intent.putExtra("DATA_BEAN_KEY",(Serializable) mDataBeanList.get(position));
                    startActivity(intent);
                }else if(mType==1){
                    AddressEvent addressEvent = new AddressEvent();
                    addressEvent.setAid(aid);
                    // The two strings are joined with no separator; for example, "Road 5" + "Room
                    // 2" becomes "Road 5Room 2".
                    addressEvent.setAddress(xxdz+jd);
                    EventBus.getDefault().post(addressEvent);
                    finish();
                }else if(mType==2){
                    NormalEvent normalEvent = new NormalEvent();
                    // The id is sent as text, so aid 7 becomes "7". Type 1 is fixed for every
                    // event posted from here.
                    normalEvent.setId(aid+"");//aid
                    normalEvent.setName(xxdz+jd);//具体 地址
                    normalEvent.setType(1);
                    EventBus.getDefault().post(normalEvent);
                    finish();
                }
            }
        });


        //删除按钮
        views[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(aid);
            }
        });

        //编辑按钮
        views[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressManagerNewActivity.this,AddNewAddressActivity.class);
                intent.putExtra("ADDRESS_TYPE",1);
                intent.putExtra("DATA_BEAN_KEY",(Serializable) mDataBeanList.get(position));
                startActivity(intent);
            }
        });

        //设为默认地址
        views[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local flags change first so the row updates at once. The server call then
                // replaces the list with a fresh fetch if it succeeds.
                setDefaultAddress(position);
                sendMyDefaultAddress(aid,mUserid);
            }
        });
    }

    /**
     * 修改默认地址
     * @param position
     */
    private void setDefaultAddress(int position) {
        // Exactly one row ends up flagged. With three rows and position 1, sfmr becomes 0, 1, 0.
        for (int i = 0; i < mDataBeanList.size(); i++) {
            GetMyAddressListResBean.DataBean dataBean = mDataBeanList.get(i);
            if(i==position){
                dataBean.setSfmr(1);
            }else {
                dataBean.setSfmr(0);
            }
        }
        mAdapter.setList(mDataBeanList);
    }

    /**
     * 删除地址的确认弹窗
     * @param aid
     */
    private void deleteDialog(final int aid) {
        new AlertDialog.Builder(this)
                .setMessage("确认删除此收货地址？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除地址
                        sendDeleteForMyAddress(aid);
                        // The delete request is asynchronous, so the dialog closes before any
                        // response arrives.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 删除地址
     * @param aid
     */
    private void sendDeleteForMyAddress(int aid) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.deleteMyAddress(aid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        if(normalResponseBean.isSuccess()){
                            //刷新列表
                            sendGetMyAddressList(mUserid);
                        }else {
                            Toast.makeText(AddressManagerNewActivity.this, "删除失败，请重试···", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(AddressManagerNewActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 修改默认收货地址
     * @param aid
     * @param userid
     */
    private void sendMyDefaultAddress(int aid, String userid) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.setMyDefaultAddress(aid,userid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        // On a non-success response nothing is shown, and the flags set by
                        // setDefaultAddress stay as they are.
                        if(normalResponseBean.isSuccess()){
                            sendGetMyAddressList(mUserid);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(AddressManagerNewActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
