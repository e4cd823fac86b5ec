/*
 * Confirms a group-buy order for one item and hands the created order to the payment screen.
 * initData reads the price and item id from the launching Intent and the phone and store name from
 * SPUtils, then registers with EventBus. Choosing the Mls opens PinTuanChooseMlsActivity, and the
 * choice comes back as a NormalEvent of type 0 that fills mMlsId. Submitting checks that an Mls
 * and a nonzero item id are present, then posts addDownOrder with a count of 1. On success it
 * opens SelectPaymentNewActivity and finishes this screen.
 */
package com.example.cloudcat.cloudcat.ui.daojimoney.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.act.pintuan.PinTuanChooseMlsActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.event.NormalEvent;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.daojimoney.beans.AddDownOrderResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 团购确认订单的Activity
 */
public class DaoJiQgCommitOrderActivity extends BaseActivity {

    @BindView(R.id.tv_mdName)
    TextView mTvMdName;
    @BindView(R.id.tv_chooseMls)
    TextView mTvChooseMls;
    @BindView(R.id.rl_chooseMls)
    RelativeLayout mRlChooseMls;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_payPrice)
    TextView mTvPayPrice;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    //美疗师的id
    private String mMlsId;
    /**
     * Item id from the ITEM_ID extra. It stays 0 when the extra is absent, and 0 blocks
     * submission.
     */
    private int mIds;

    @Override
    protected int getLayout() {
        return R.layout.activity_dao_ji_qg_commit_order;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        String price = getIntent().getStringExtra("PRICE_KEY");
        mIds = getIntent().getIntExtra("ITEM_ID",0);
        // Appending "" turns whatever SPUtils returns into a String; the empty default gives an
        // empty label.
        String phone = SPUtils.get(DaoJiQgCommitOrderActivity.this, "phone_plain", "") + "";
        String storename = SPUtils.get(DaoJiQgCommitOrderActivity.this, "storename", "") + "";
        mTvPhone.setText(phone);
        mTvMdName.setText(storename);
        // Without a PRICE_KEY extra, the price label keeps its layout text.
        if (!TextUtils.isEmpty(price)) {
            mTvPayPrice.setText("￥ " + price);
        }
    }

    /**
     * Runs on the main thread, so the label can be set directly; events of any other type are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoEvent(NormalEvent event) {
        int type = event.getType();
        if (type == 0) {//美疗师选择
            mMlsId = event.getId();
            String mlsName = event.getName();
            mTvChooseMls.setText(mlsName);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.rl_chooseMls, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_chooseMls:
                // No result is requested; the choice comes back through onInfoEvent instead.
                startActivity(new Intent(DaoJiQgCommitOrderActivity.this, PinTuanChooseMlsActivity.class));
                break;
            case R.id.tv_commit:
                String userid = SPUtils.get(DaoJiQgCommitOrderActivity.this, "userid", "") + "";
                String mdid = SPUtils.get(DaoJiQgCommitOrderActivity.this, "mdid", "") + "";
                // Both checks matter: mMlsId must have been set by an event, and the label must no
                // longer show the placeholder text.
                if(!TextUtils.isEmpty(mMlsId) && !"请选择美疗师".equals(mTvChooseMls.getText().toString())){
                    if(mIds != 0){
                        sendAddDownOrder(userid,mdid,mMlsId,mIds,1);
                    }else{
                        T.showToast(DaoJiQgCommitOrderActivity.this,"商品参数异常，请重新抢购");
                    }
                }else{
                    T.showToast(DaoJiQgCommitOrderActivity.this,"请选择美疗师");
                }
                break;
        }
    }

    /**
     * 提交订单
     */
    private void sendAddDownOrder(String userId, String storeId, String mlsId, int ids, int pCount) {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // both callbacks may touch views and start activities.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<AddDownOrderResBean> observable = apiService.addDownOrder(userId, storeId, mlsId, ids, pCount);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddDownOrderResBean>() {
                               @Override
                               public void call(AddDownOrderResBean addDownOrderResBean) {
                                   if (addDownOrderResBean.isSuccess()) {
                                       AddDownOrderResBean.DataBean dataBean = addDownOrderResBean.getData();
                                       try {
                                           Intent intent1 = new Intent(DaoJiQgCommitOrderActivity.this, SelectPaymentNewActivity.class);
                                           intent1.putExtra("orderno", dataBean.getOrderno());
                                           // The server sends the price as a string. A value that
                                           // does not parse as a double lands in the catch below,
                                           // which shows a toast and keeps this screen open.
                                           intent1.putExtra("price", Double.parseDouble(dataBean.getPrice()));
                                           intent1.putExtra("type", dataBean.getOtype() + "");
                                           startActivity(intent1);
                                           // finish removes this screen from the back stack, so
                                           // going back from payment does not return to an order
                                           // that was already submitted.
                                           finish();
                                       } catch (NumberFormatException e) {
                                           e.printStackTrace();
                                           T.showToast(DaoJiQgCommitOrderActivity.this, "订单异常");
                                       }
                                   } else {
                                       // A response without success shows the server's msg and
                                       // leaves the form as it is for another try.
                                       T.showToast(DaoJiQgCommitOrderActivity.this, addDownOrderResBean.getMsg());
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Every error from the call shows the same fixed toast,
                                   // whatever its cause.
                                   T.showToast(DaoJiQgCommitOrderActivity.this, "网络访问失败，请检查网络设置");
                               }
                           }
                );
    }
}
