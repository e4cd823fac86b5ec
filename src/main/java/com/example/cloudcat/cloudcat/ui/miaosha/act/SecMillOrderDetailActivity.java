/*
 * Loads one order by ORDER_KEY from the PHP client API and fills the bound views. Each request
 * runs on the io scheduler and is handled on the main thread, because the handlers touch views.
 * Success is judged by a code of "200", not a boolean. Only a TYPE_KEY of 2 registers the activity
 * with EventBus, so that a KxSelectMlsEvent can drive setMls and a reload; onDestroy undoes that
 * registration.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.event.KxSelectMlsEvent;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillOrderDetailResBean;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillOrderUseResBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 秒杀订单详情（order/detail）。待确认（TYPE_KEY 2）的订单可改选美疗师（order/setmls）并确认使用（order/use）。
 */
public class SecMillOrderDetailActivity extends BaseActivity {
    @BindView(R.id.queRenShouHuo)
    Button mQueRenShouHuo;
    @BindView(R.id.ll_obligationBottom)
    LinearLayout mLlObligationBottom;
    @BindView(R.id.mdName)
    TextView mMdName;
    @BindView(R.id.mdAddress)
    TextView mMdAddress;
    /**
     * For TYPE_KEY 2 this view also opens SecMillSelectMlsActivity when tapped.
     */
    @BindView(R.id.mlsName)
    TextView mMlsName;
    @BindView(R.id.mlsTelephone)
    TextView mMlsTelephone;
    @BindView(R.id.iv_smOrderPic)
    ImageView mIvSmOrderPic;
    @BindView(R.id.tv_smOrderSpName)
    TextView mTvSmOrderSpName;
    @BindView(R.id.tv_smOrderSpPrice)
    TextView mTvSmOrderSpPrice;
    @BindView(R.id.tv_smOrderSpCount)
    TextView mTvSmOrderSpCount;
    @BindView(R.id.spTotalPrice)
    TextView mSpTotalPrice;
    @BindView(R.id.realPrice)
    TextView mRealPrice;
    @BindView(R.id.orderNo)
    TextView mOrderNo;
    @BindView(R.id.kdTime)
    TextView mKdTime;
    @BindView(R.id.paymentWay)
    TextView mPaymentWay;
    @BindView(R.id.paymentTime)
    TextView mPaymentTime;

    /**
     * Taken from ORDER_KEY with a default of 0, and sent with the detail, setMls and use requests
     * alike.
     */
    private int mOrderId;

    @Override
    protected int getLayout() {
        return R.layout.activity_sec_mill_order_detail;
    }

    @Override
    protected void initData() {
        ((MyCustomTitle) findViewById(R.id.actionBar)).setTitleText("订单详情");
        mOrderId = getIntent().getIntExtra("ORDER_KEY", 0);
        // Any other value, including a missing extra read as 0, leaves the screen read-only with
        // no event subscription.
        if (getIntent().getIntExtra("TYPE_KEY", 0) == 2) {
            mLlObligationBottom.setVisibility(View.VISIBLE);
            // Because registration happens only here, onDestroy checks isRegistered before it
            // unregisters.
            EventBus.getDefault().register(this);
            // The hint shows only while the text is empty, that is, until a detail response fills
            // in an mls name.
            mMlsName.setHint("点击选择美疗师");
            mMlsName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is read back from this activity; the choice returns as an event to
                    // onSelectMls.
                    startActivity(new Intent(mContext, SecMillSelectMlsActivity.class));
                }
            });
        }
        sendGetOrderDetail();
    }

    /**
     * Called at start and again after a successful setMls; it only overwrites view content, so it
     * can run any number of times.
     */
    private void sendGetOrderDetail() {
        ApiService apiService = RetrofitAPIManager.provideClientApiPHP();
        // The user id is sent as an int here and to secMillOrderUse, but as a string to setMls.
        Observable<SecMillOrderDetailResBean> observable = apiService.secMillOrderDetail(UtilsKt.getUserIdReturnInt(mContext), mOrderId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SecMillOrderDetailResBean>() {
                    @Override
                    public void call(SecMillOrderDetailResBean bean) {
                        // Any other code, null included, shows the server message and keeps the
                        // views as they were; calling equals on the literal avoids a null
                        // dereference.
                        if (!"200".equals(bean.getCode())) {
                            showToast(bean.getMsg());
                            return;
                        }
                        SecMillOrderDetailResBean.DataBean data = bean.getData();
                        mMdName.setText(data.getStoreName());
                        mMdAddress.setText(data.getStoreAddress());
                        mMlsName.setText(data.getMlsName());
                        mMlsTelephone.setText(data.getMlsPhone());
                        GlideUtils.loadPic(mContext, data.getImgUrl(), mIvSmOrderPic);
                        mTvSmOrderSpName.setText(data.getTitle());
                        // Server strings are shown as they are behind a prefix, e.g. price "9.9"
                        // and num "1" become ¥9.9 and x1; nothing is computed from them.
                        mTvSmOrderSpPrice.setText("¥" + data.getPrice());
                        mTvSmOrderSpCount.setText("x" + data.getNum());
                        mSpTotalPrice.setText("¥" + data.getTotalPrice());
                        mRealPrice.setText("¥" + data.getPayPrice());
                        mOrderNo.setText(data.getOrderNo());
                        mKdTime.setText(data.getCreatTime());
                        mPaymentWay.setText(data.getPayType());
                        mPaymentTime.setText(data.getPayTime());
                    }
                }, new Action1<Throwable>() {
                    // Transport or parsing errors end up here with a generic toast and leave the
                    // views unchanged.
                    @Override
                    public void call(Throwable throwable) {
                        showToast("网络访问失败，请检查网络设置");
                    }
                });
    }

    /**
     * Runs on the main thread for each event while registered, which happens only for TYPE_KEY 2.
     * On "200" it reloads the detail so the new mls name and phone appear; otherwise it shows the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMls(KxSelectMlsEvent event) {
        Observable<SecMillOrderUseResBean> observable = RetrofitAPIManager.provideClientApiPHP()
                .setMls(UtilsKt.getUserIdReturnString(mContext), event.getMlsId(), mOrderId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SecMillOrderUseResBean>() {
                    @Override
                    public void call(SecMillOrderUseResBean bean) {
                        if ("200".equals(bean.getCode())) {
                            sendGetOrderDetail();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("网络访问失败，请检查网络设置");
                    }
                });
    }

    /**
     * The server message is shown whatever the code, but the screen closes only on "200", so after
     * a failure the user stays here and can try again.
     */
    @OnClick(R.id.queRenShouHuo)
    public void onViewClicked() {
        Observable<SecMillOrderUseResBean> observable = RetrofitAPIManager.provideClientApiPHP()
                .secMillOrderUse(UtilsKt.getUserIdReturnInt(mContext), mOrderId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SecMillOrderUseResBean>() {
                    @Override
                    public void call(SecMillOrderUseResBean bean) {
                        showToast(bean.getMsg());
                        if ("200".equals(bean.getCode())) {
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("网络访问失败，请检查网络设置");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
