/*
 * Shows one cash order and lets the user contact the customer, cancel the order or go on to pay.
 * initData reads the order number from the launching intent and the user id from SPUtils, then
 * fetches the order through Retrofit and RxJava, and bindUIView fills the views from the first
 * data entry. onViewClicked handles each tap. It can send a message or place a call to the shown
 * phone number, confirm a cancel sent through an OkGo GET, or pass the order number and total to
 * SelectPaymentNewActivity. mCashOrderNum and mTotalprice are shared between loading and paying,
 * and OkGo requests tagged with this activity are cancelled in onDestroy.
 */
package com.example.cloudcat.cloudcat.ui.buypacket.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.ObligationBeans;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.buypacket.adapter.CashPlanTaoCanLvAdapter;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.example.cloudcat.cloudcat.widget.MyListView;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OneKeyCashPlanActivity extends BaseActivity {
    @BindView(R.id.custom_oneKeyCashOrderTitle)
    MyCustomTitle mCustomOneKeyCashOrderTitle;
    @BindView(R.id.tv_cashPlanOrderNo)
    TextView mTvCashPlanOrderNo;
    @BindView(R.id.tv_cashOrderCustomerName)
    TextView mTvCashOrderCustomerName;
    @BindView(R.id.img_cashOrderMessage)
    ImageView mImgCashOrderMessage;
    @BindView(R.id.img_costOrderPhone)
    ImageView mImgCashOrderPhone;
    @BindView(R.id.tv_costOrderCustomerPhoneNum)
    TextView mTvCashOrderCustomerPhoneNum;
    @BindView(R.id.lv_tcOrderShow)
    MyListView mLvTcOrderShow;
    @BindView(R.id.tv_cashPlanMoneySum)
    TextView mTvCashPlanMoneySum;
    @BindView(R.id.btn_tcOrderCancel)
    Button mBtnTcOrderCancel;
    @BindView(R.id.btn_tcOrderPay)
    Button mBtnTcOrderPay;
    @BindView(R.id.tv_cashOrderTime)
    TextView mTvCashOrderTime;
    private CashPlanTaoCanLvAdapter mTcLvAdapter;
    private String mCashOrderNum;
    private String mKhId;
    /**
     * Sentinel of -1. Until bindUIView stores a server total, the pay branch's `mTotalprice <= 0`
     * check shows the error toast instead of opening payment.
     */
    private double mTotalprice = -1;
    private int mKhid;
    private List<TuiSongCashPopupBeans.DataBean.TclistBean> mTclist;

    @Override
    protected int getLayout() {
        return R.layout.activity_one_key_cash_plan;
    }

    @Override
    protected void initData() {
        setCustomTitle();
        // Null when the launcher put no "CASH_ORDER" extra, in which case the pay button shows the
        // error toast.
        mCashOrderNum = getIntent().getStringExtra("CASH_ORDER");
        // Concatenating with "" turns whatever SPUtils returns into a String for the request.
        mKhId = SPUtils.get(this, "userid", "") + "";
        // The adapter must exist before the request, because bindUIView hands the package list
        // straight to it.
        setLvAdapter();
        sendGetXhOrderInfoRequest(mKhId, mCashOrderNum);
    }

    private void setLvAdapter() {
        mTcLvAdapter = new CashPlanTaoCanLvAdapter(this);
        mLvTcOrderShow.setAdapter(mTcLvAdapter);
    }

    private void setCustomTitle() {
        mCustomOneKeyCashOrderTitle
                .setTitleText("订单详情")
                .setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Reads only getData().get(0), so the response must carry at least one entry; get(0) throws on
     * an empty list.
     */
    private void bindUIView(TuiSongCashPopupBeans createCashOrderBean) {
        TuiSongCashPopupBeans.DataBean dataBean = createCashOrderBean.getData().get(0);
        mTclist = dataBean.getTclist();
        mKhid = dataBean.getKhid();
        // A null or empty package list hides the list view instead of handing the adapter nothing.
        if (mTclist == null || mTclist.isEmpty()) {
            mLvTcOrderShow.setVisibility(View.GONE);
        } else {
            mTcLvAdapter.setTclistBeen(mTclist);
        }
        mTotalprice = dataBean.getTotalprice();
        // The double is concatenated as is, so a total of 99.5 shows as "总计金额：99.5元".
        mTvCashPlanMoneySum.setText("总计金额：" + mTotalprice + "元");
        mTvCashPlanOrderNo.setText(dataBean.getXhorderno());
        mTvCashOrderCustomerName.setText(dataBean.getUname());
        mTvCashOrderCustomerPhoneNum.setText(dataBean.getTelphone());
        mTvCashOrderTime.setText(dataBean.getYytime());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.img_cashOrderMessage, R.id.img_costOrderPhone, R.id.btn_tcOrderCancel, R.id.btn_tcOrderPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cashOrderMessage:
                // Sends the trimmed number currently shown on screen, so it only works after
                // bindUIView has filled that field; the empty string is passed as the second
                // argument.
                Constant.sendMessage(mTvCashOrderCustomerPhoneNum.getText().toString().trim(),"",this);
                break;
            case R.id.img_costOrderPhone:
                String trimmedPhone = mTvCashOrderCustomerPhoneNum.getText().toString().trim();
                Constant.callTelphone(trimmedPhone,OneKeyCashPlanActivity.this);
                break;
            case R.id.btn_tcOrderCancel:
                cancelOrderDialog();
                break;
            case R.id.btn_tcOrderPay:
                // Both buttons are disabled first so a second tap cannot start payment twice. The
                // error branch turns them back on, and the success branch finishes the activity.
                setClickable(false);
                if (TextUtils.isEmpty(mCashOrderNum) || mTotalprice <= 0) {
                    T.showToast(this, "订单异常，请重新购买");
                    setClickable(true);
                } else {
                    Intent intent = new Intent(this, SelectPaymentNewActivity.class);
                    intent.putExtra("orderno", mCashOrderNum);
                    // The total goes as a double, and "type" as the string "1", while CancelOrder
                    // sends type as the int 1.
                    intent.putExtra("price", mTotalprice);//订单总价格，集合中有该字段
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    // Finishing here means Back from the payment screen does not return to this
                    // order.
                    finish();
                }
                break;
        }
    }

    private void cancelOrderDialog() {
        // The dialog is shown before its window content is replaced, so the custom delete_dialog
        // layout takes the place of the default content.
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.show();
        alert.getWindow().setContentView(R.layout.delete_dialog);
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        TextView middleText = ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content));
        middleText.setText("您确定取消订单吗");
        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right away and the outcome is reported later by a toast in the
                // request callback.
                CancelOrder(mCashOrderNum);
                alert.dismiss();
            }
        });
    }

    private void CancelOrder(String cashOrderNum) {
        // tag(this) lets onDestroy cancel this request if the activity goes away first.
        OkGo.get(UrlContant.CancelOrder)
                .tag(this)
                .params("orderno", cashOrderNum)
                .params("type", 1)
                .execute(new CustomCallBackNoLoading<ObligationBeans>(this) {
                    @Override
                    public void onSuccess(ObligationBeans obligationBeans, Call call, Response response) {
                            // Buttons are re-enabled on any parsed response, whether or not the
                            // cancel succeeded.
                            setClickable(true);
                        if (obligationBeans.isSuccess()) {
                            T.showToast(OneKeyCashPlanActivity.this, "取消成功");
                            // The page closes only when the server reports success; on failure the
                            // user stays and may retry.
                            finish();
                        } else {
                            T.showToast(OneKeyCashPlanActivity.this, "取消失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        setClickable(true);
                    }
                });
    }

    /**
     * Receives what == 0 from the Rx error callback, shows the network failure toast and
     * re-enables the buttons; other what values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setClickable(true);
                    T.showToast(OneKeyCashPlanActivity.this,"网络访问失败，请检查网络设置");
                    break;

            }
        }
    };

    private void sendGetXhOrderInfoRequest(String khId, String xhOrderno) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<TuiSongCashPopupBeans> observable = apiService.getCashorder_user(khId, xhOrderno);
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // bindUIView can touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TuiSongCashPopupBeans>() {
                               @Override
                               public void call(TuiSongCashPopupBeans costOrderBean) {
                                   // An unsuccessful response is ignored, which leaves layout
                                   // defaults on screen and mTotalprice at -1.
                                   if (costOrderBean.isSuccess()) {
                                       bindUIView(costOrderBean);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Failures are routed through mHandler so the toast and button
                                   // reset run in its handleMessage.
                                   mHandler.sendEmptyMessage(0);
                               }
                           }
                );
    }

    private void setClickable(boolean isClick) {
        // The cancel button's clickability and the pay button's enabled state are switched
        // together by this one flag.
        mBtnTcOrderCancel.setClickable(isClick);
        mBtnTcOrderPay.setEnabled(isClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending OkGo requests tagged with this activity so their callbacks do not touch a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
