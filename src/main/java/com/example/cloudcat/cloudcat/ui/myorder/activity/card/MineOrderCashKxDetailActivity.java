/*
 * Shows one order passed in as a serialized bean and lets the user call or text the listed phone
 * number, cancel the order through a confirm dialog, or go on to payment. initData reads the bean
 * and bindUiView copies its fields into the text views and picks which button rows to show from
 * the state. The cancel request runs on an IO thread and reports back on the main thread: a
 * reply's message is toasted and success closes the screen, while a network error is routed
 * through mHandler to show a toast. mOrderno and mTotalprice are filled by bindUiView and read by
 * the pay-now branch.
 */
package com.example.cloudcat.cloudcat.ui.myorder.activity.card;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetKxOrderListResBean;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.Utils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MineOrderCashKxDetailActivity extends BaseActivity {
    @BindView(R.id.rl_obligationAddress)
    RelativeLayout mRlObligationAddress;
    @BindView(R.id.tv_obligationAddress)
    TextView mTvObligationAddress;
    @BindView(R.id.tv_kxOrderNum)
    TextView mTvKxOrderNum;
    @BindView(R.id.tv_kxOrderCardName)
    TextView mTvKxOrderCardName;
    @BindView(R.id.tv_kxOrderMlsPhone)
    TextView mTvKxOrderMlsPhone;
    @BindView(R.id.tv_kxOrderMlsName)
    TextView mTvKxOrderMlsName;
    @BindView(R.id.tv_kxOrderTime)
    TextView mTvKxOrderTime;
    @BindView(R.id.tv_kxOrderMoney)
    TextView mTvKxOrderMoney;
    @BindView(R.id.img_kxOrderCallPhone)
    ImageView mImgKxOrderCallPhone;
    @BindView(R.id.img_kxOrderSendMessage)
    ImageView mImgKxOrderSendMessage;
    @BindView(R.id.ll_kxOrder1)
    LinearLayout mLlKxOrder1;
    @BindView(R.id.ll_kxOrder2)
    LinearLayout mLlKxOrder2;

    @BindView(R.id.btn_kxOrderCancel)
    Button mBtnKxOrderCancel;
    @BindView(R.id.btn_kxOrderPayNow)
    Button mBtnKxOrderPayNow;
    @BindView(R.id.btn_kxOrderQueRen)
    Button mBtnKxOrderQueRen;

    private GetKxOrderListResBean.DataBean mDataBean;
    private String mOrderno;
    /**
     * Filled in bindUiView and forwarded to the payment screen as "price".
     */
    private double mTotalprice;

    /**
     * Created as a field while the activity is built, so its callback runs on the main thread;
     * message 0 shows the network-failure toast, other codes are ignored, and true marks every
     * message handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {
                case 0:
                    T.showToast(MineOrderCashKxDetailActivity.this, "网络访问失败，请检查网络设置");
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_order_kx_detail;
    }

    @Override
    protected void initData() {
        // The caller must put the order bean under "DATA_BEAN_KEY" as a Serializable extra.
        mDataBean = (GetKxOrderListResBean.DataBean) getIntent().getSerializableExtra("DATA_BEAN_KEY");
        bindUiView();
    }

    private void bindUiView() {
        mOrderno = mDataBean.getOrderno();
        String tcname = mDataBean.getTcname();
        String mlsname = mDataBean.getMlsname();
        String mlstel = mDataBean.getMlstel();
        mTotalprice = mDataBean.getTotalprice();
        String fuwutime = mDataBean.getFuwutime();
        int state = mDataBean.getState();
        mTvKxOrderNum.setText(mOrderno);
        mTvKxOrderCardName.setText(tcname);
        mTvKxOrderMlsPhone.setText(mlstel);
        mTvKxOrderMlsName.setText(mlsname);
        mTvKxOrderTime.setText(fuwutime);
        // The price uses Java's default double text, so 99 shows as "99.0".
        mTvKxOrderMoney.setText("总计金额：" + mTotalprice + "元");

        // State 1 shows the first button row; state 4 and every other state hide both rows, so
        // this method never makes the second row visible.
        if(state == 1) {
            mLlKxOrder2.setVisibility(View.GONE);
            mLlKxOrder1.setVisibility(View.VISIBLE);
        } else if(state == 4) {
            mLlKxOrder1.setVisibility(View.GONE);
            mLlKxOrder2.setVisibility(View.GONE);
        } else {
            mLlKxOrder1.setVisibility(View.GONE);
            mLlKxOrder2.setVisibility(View.GONE);
        }
    }

    /**
     * The address row is routed here but falls to the default case; the confirm button is bound
     * but not in this list.
     */
    @OnClick({R.id.img_kxOrderCallPhone, R.id.img_kxOrderSendMessage, R.id.rl_obligationAddress, R.id.btn_kxOrderCancel, R.id.btn_kxOrderPayNow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_kxOrderCallPhone: // 拨打电话
                // Guards against a missing bean before reading the phone number.
                if (mDataBean != null) {
                    Utils.callTelphone(mDataBean.getMlstel(), MineOrderCashKxDetailActivity.this);
                }

                break;
            case R.id.img_kxOrderSendMessage: // 发送短信
                if (mDataBean != null) {
                    Utils.sendMessage(mDataBean.getMlstel(), "", MineOrderCashKxDetailActivity.this);
                }
                break;
            case R.id.btn_kxOrderCancel:
                // The dialog is shown before its window gets the custom layout, so that layout
                // replaces the default dialog content.
                final AlertDialog alert = new AlertDialog.Builder(MineOrderCashKxDetailActivity.this).create();
                alert.show();
                alert.getWindow().setContentView(R.layout.delete_dialog);
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                View cartDeleteCancle = alert.getWindow().findViewById(R.id.cart_delete_cancle);
                cartDeleteCancle.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        alert.dismiss();
                    }
                });
                TextView tv = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
                tv.setText("您确定取消订单吗");
                View textView = alert.getWindow().findViewById(R.id.cart_delete_confirm);
                textView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The dialog closes at once; the activity itself closes only if the cancel
                        // reply reports success.
                        sendCancelKxOrder(mDataBean.getOrderno());
                        alert.dismiss();
                    }
                });
                break;
            case R.id.btn_kxOrderPayNow:
                // Sends the order number and total under the "kx_pay" type, then finishes so going
                // back from payment does not return to this screen.
                Intent intent = new Intent(MineOrderCashKxDetailActivity.this, SelectPaymentNewActivity.class);
                intent.putExtra("type", "kx_pay");
                intent.putExtra("price", mTotalprice);

                intent.putExtra("orderno", mOrderno);

                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void sendCancelKxOrder(String orderno) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.cancelKxOrderState(orderno);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        // The server message is shown whether or not the cancel succeeded.
                        T.showToast(MineOrderCashKxDetailActivity.this, normalResponseBean.getMsg());
                        if(normalResponseBean.isSuccess()) {
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go through mHandler with code 0 to show the network-failure
                        // toast.
                        mHandler.sendEmptyMessage(0);
                    }
                });
    }
}
