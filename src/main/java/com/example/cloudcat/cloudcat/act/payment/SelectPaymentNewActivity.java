/*
 * Lets the user pay an order passed in by Intent, either all through WeChat Pay or Alipay, or
 * drawing first on the wallet balance and sending any remainder to one of those channels. On start
 * it reads the order extras and loads the wallet balance; checking the balance box asks the server
 * whether this order may use the wallet and updates the price on the button. The pay button then
 * either submits a wallet payment, whose remaining amount goes to the chosen channel, or sends the
 * full amount to that channel, with a suffix on the order number chosen by the type extra. WeChat
 * outcomes arrive as EventBus MyPtEvent posts and Alipay outcomes through mHandler; both success
 * paths end in PaySuccessActivity. The methods share amount, orderno, mTypeStr, mQianBaoYuE and
 * payType, the last set by tapping the two channel rows.
 */
package com.example.cloudcat.cloudcat.act.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.PaySuccessActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.NormalDoubleResBean;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.event.MyPtEvent;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.pay.AliPayResult;
import com.example.cloudcat.cloudcat.ui.pay.PayOfAlipayResBean;
import com.example.cloudcat.cloudcat.ui.pay.PayOfWxResBean;
import com.example.cloudcat.cloudcat.utils.LoadingDialog;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectPaymentNewActivity extends BaseActivity {

    @BindView(R.id.rl_wxPay)
    RelativeLayout mRlWxPay;
    @BindView(R.id.cb_wxPay)
    CheckBox mCbWxPay;
    @BindView(R.id.rl_zfbPay)
    RelativeLayout mRlZfbPay;
    @BindView(R.id.cb_zfbPay)
    CheckBox mCbZfbPay;
    @BindView(R.id.SelectPay_Button)
    Button mSelectPayButton;
    @BindView(R.id.tv_shengYuQianBaoJinE)
    TextView mTvShengYuQianBaoJinE;
    @BindView(R.id.cb_isPayForYuE)
    CheckBox mCbIsPayForYuE;
    private IWXAPI mIwxapi;
    /**
     * Order total in yuan from the "price" extra, 0 if absent; Alipay receives it as is and WeChat
     * receives it converted to whole fen.
     */
    private Double amount;
    private String orderno;
    private String mInvitecode;
    private String mTypeStr = "";
    private int mType;
    private String mMlsId;
    private Bundle mBundle;
    /**
     * Wallet balance in yuan; stays 0 until getMyWallet answers and is reset to 0 if that call
     * fails.
     */
    private double mQianBaoYuE = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_payment_new;
    }

    @Override
    protected void initData() {
        // Registers for MyPtEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initDataThis();
        // The listener is attached before the wallet request so that the setChecked(true) a
        // positive balance triggers runs the eligibility check; initDataThis has to run first
        // because that check sends orderno.
        initListener();
        sendGetMyWallet(UtilsKt.getUserIdReturnString(mContext));//获取钱包信息
    }

    private void initListener() {
        mCbIsPayForYuE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking asks the server whether the order may use the wallet, and
                // sendSfCanYuEPay then shows the reduced price; unchecking restores the full
                // amount. The failure paths of that check uncheck the box, which lands here again
                // and writes the same full price.
                if (isChecked) {
                    sendSfCanYuEPay(orderno);
                } else {
                    mSelectPayButton.setText("确认支付¥" + Constant.toBigDecimal(2, amount));
                }
            }
        });
    }

    private void initDataThis() {
        amount = getIntent().getDoubleExtra("price", 0d);
        orderno = getIntent().getStringExtra("orderno");
        mInvitecode = getIntent().getStringExtra("invitecode");
        mTypeStr = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        mType = getIntent().getIntExtra("TYPE_KEY", -1);
        if (amount > 0) {
            mSelectPayButton.setText("确认支付¥" + Constant.toBigDecimal(2, amount));
        } else {
            mSelectPayButton.setText("确认支付¥0.00");
        }

        //是否允许钱包余额支付
        String split = orderno.substring(0, 2);
        // Only orders whose number starts with ym, CX or XJ may use the wallet; orderno must be
        // non-null and at least two characters long, since substring(0, 2) runs without a check.
        // The getMyWallet callback later resets the enabled state from the balance alone, but
        // onViewClicked repeats this prefix test, so the wallet path is only taken for these
        // prefixes.
        if ("ym".equals(split) || "CX".equals(split) || "XJ".equals(split)) {
            mCbIsPayForYuE.setEnabled(true);
            mCbIsPayForYuE.setClickable(true);

        } else {
            mCbIsPayForYuE.setEnabled(false);
            mCbIsPayForYuE.setClickable(false);
        }
        // The tip flow keeps MLS_ID and the bundle only to forward them to PaySuccessActivity.
        if ("dashang".equals(mTypeStr)) {
            mMlsId = getIntent().getStringExtra("MLS_ID");
            mBundle = getIntent().getBundleExtra("BUNDLE_KEY");
        }
    }

    private void sendGetMyWallet(String userid) {
        LoadingDialog.getInstance(mContext).show();
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalDoubleResBean> observable = apiService.getMyWallet(userid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalDoubleResBean>() {
                    @Override
                    public void call(NormalDoubleResBean bean) {
                        // The dialog is tied to mContext, so it is dismissed only while the
                        // activity is alive; the rest of the callback runs either way.
                        if (!isDestroyed()) {
                            LoadingDialog.getInstance(mContext).dismiss();
                        }
                        mQianBaoYuE = bean.getData();
                        mTvShengYuQianBaoJinE.setText("可消费余额" + mQianBaoYuE + "元");
                        // A zero or negative balance disables the box; a positive one checks it,
                        // which fires the listener and the eligibility request. CompoundButton
                        // notifies only on a real change, so setChecked(false) on an unchecked box
                        // triggers nothing.
                        if (mQianBaoYuE <= 0) {
                            mCbIsPayForYuE.setChecked(false);
                            mCbIsPayForYuE.setEnabled(false);
                            mCbIsPayForYuE.setClickable(false);
                        } else {
                            mCbIsPayForYuE.setChecked(true);
                            mCbIsPayForYuE.setEnabled(true);
                            mCbIsPayForYuE.setClickable(true);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the balance counts as 0 and the wallet option is disabled;
                        // the try keeps an exception here from escaping the Rx error callback.
                        try {
                            mQianBaoYuE = 0;
                            mTvShengYuQianBaoJinE.setText("可消费余额 " + mQianBaoYuE + " 元");
                            mCbIsPayForYuE.setChecked(false);
                            mCbIsPayForYuE.setEnabled(false);
                            mCbIsPayForYuE.setClickable(false);
                            LoadingDialog.getInstance(mContext).dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server whether _orderno may be paid partly from the wallet; only the success flag
     * decides, and the message is shown when it is false.
     */
    private void sendSfCanYuEPay(String _orderno) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.sfCanPayForYuE(_orderno);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean bean) {
                        if (bean.isSuccess()) {
                            mCbIsPayForYuE.setEnabled(true);
                            mCbIsPayForYuE.setFocusable(true);
                            // The shown price is what is left after the wallet, floored at 0: an
                            // amount of 50 with a balance of 30 shows 20.00, and with a balance of
                            // 80 shows 0.00.
                            double temp = amount - mQianBaoYuE <= 0 ? 0 : amount - mQianBaoYuE;
                            mSelectPayButton.setText("确认支付¥" + Constant.toBigDecimal(2, temp));
                        } else {
                            showToastCenter(bean.getMsg());
                            mCbIsPayForYuE.setChecked(false);
                            double temp = amount <= 0 ? 0 : amount;
                            mSelectPayButton.setText("确认支付¥" + Constant.toBigDecimal(2, temp));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToastCenter(throwable.getMessage());
                        mCbIsPayForYuE.setChecked(false);
                        double temp = amount <= 0 ? 0 : amount;
                        mSelectPayButton.setText("确认支付¥" + Constant.toBigDecimal(2, temp));
                    }
                });
    }

    /**
     * 余额，全额支付接口
     *
     * @param orderno 订单号
     * @param yuE     余额
     * @param userid  用户id
     * @param payprice 支付金额
     */
    private void sendScalProductPrice_yuE(String orderno, double yuE, String userid, double payprice) {
        // The server answers with the amount still owed after applying yuE. A positive remainder
        // goes to the chosen channel with that remainder, while 0 or less means the wallet covered
        // the order and the success screen opens.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalDoubleResBean> observable = apiService.scalProductPrice_yuE(orderno, yuE, userid, payprice);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalDoubleResBean>() {
                    @Override
                    public void call(NormalDoubleResBean bean) {
                        if (bean.isSuccess()) {

                            if (bean.getData() > 0) {
                                // Without a chosen channel this only stops with a toast after the
                                // wallet call has already been answered; pressing pay again sends
                                // the wallet request again.
                                if (payType == -1 || payType == 0) {
                                    showCustomToast("请选择支付方式", 3);
                                    return;
                                }
                                // A payType other than 2 or 3 matches no case, and nothing is
                                // sent.
                                switch (payType) {
                                    case 2:
                                        //支付宝支付
                                        payOfZFB(bean.getData());
                                        break;
                                    case 3:
                                        //微信支付
                                        payOfWx(bean.getData());
                                        break;
                                }
                            } else {
                                paySuccessIntent();
                            }
                        } else {
                            showCustomToast(bean.getMsg(), 2);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(throwable.getMessage());
                    }
                });
    }

    @OnClick({R.id.SelectPay_Button, R.id.rl_wxPay, R.id.rl_zfbPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.SelectPay_Button:
                // Same prefix rule as in initDataThis. With the wallet box checked, the full
                // amount and the balance go to the wallet endpoint, which works out the remainder;
                // otherwise the full amount goes straight to the chosen channel. A payType of -1
                // (never chosen) or 0 (neither box) asks the user to pick a channel.
                String split = orderno.substring(0, 2);
                if ("ym".equals(split) || "CX".equals(split) || "XJ".equals(split)) {
                    if (mCbIsPayForYuE.isChecked()) {
                        sendScalProductPrice_yuE(orderno, mQianBaoYuE, UtilsKt.getUserIdReturnString(mContext), amount);
                    } else {
                        if (payType == -1 || payType == 0) {
                            showCustomToast("请选择支付方式", 3);
                            return;
                        }

                        switch (payType) {
                            case 2:
                                payOfZFB(amount);
                                break;
                            case 3:
                                payOfWx(amount);
                                break;
                        }
                    }
                } else {
                    if (payType == -1 || payType == 0) {
                        showCustomToast("请选择支付方式", 3);
                        return;
                    }

                    switch (payType) {
                        case 2:
                            payOfZFB(amount);
                            break;
                        case 3:
                            payOfWx(amount);
                            break;
                    }
                }

                break;
            // The two rows act as one choice: tapping a row checks its box, clears the other one
            // and recomputes payType.
            case R.id.rl_wxPay:
                mCbWxPay.setChecked(true);
                mCbZfbPay.setChecked(false);
                paymentWayType();
                break;
            case R.id.rl_zfbPay:
                mCbWxPay.setChecked(false);
                mCbZfbPay.setChecked(true);
                paymentWayType();
                break;
        }

    }

    /**
     * Maps the boxes to payType: WeChat alone gives 3, Alipay alone gives 2, and anything else
     * gives 0.
     */
    private void paymentWayType() {
        if (mCbWxPay.isChecked() && !mCbZfbPay.isChecked()) {
            payType = 3;
        } else if (mCbZfbPay.isChecked() && !mCbWxPay.isChecked()) {
            payType = 2;
        } else {
            payType = 0;
        }
    }

    private void payOfWx(double _amount) {
        // WeChat takes whole fen. new BigDecimal(double) keeps the exact binary value, so 19.99
        // becomes 1998.99999… and HALF_UP rounds it to 1999. A value above Integer.MAX_VALUE fen
        // makes parseInt throw, and the catch below handles it.
        double pay = _amount * 100;
        try {
            BigDecimal bd = new BigDecimal(pay).setScale(0, BigDecimal.ROUND_HALF_UP);//四舍五入
            int money = Integer.parseInt(bd.toString());//微信支付单位是分
            if (money <= 0) {
                showToast("价格异常");
                return;
            }
            // 订单号后缀区分支付类型
            if ("2".equals(mTypeStr)) {
                // The suffix added to the order number depends on mTypeStr: "2" and "vip" share
                // one, pintuan and kx_pay send the bare number, and a type with no branch sends no
                // request at all.
                sendPayOfWxReq(orderno + "1234", money);
            } else if ("1".equals(mTypeStr)) {
                sendPayOfWxReq(orderno + "4321", money);
            } else if ("pintuan".equals(mTypeStr)) {
                sendPayOfWxReq(orderno, money);
            } else if ("pintuan_my".equals(mTypeStr)) {
                sendPayOfWxReq(orderno + "5678", money);
            } else if ("kx_pay".equals(mTypeStr)) {
                sendPayOfWxReq(orderno, money);
            } else if ("kx_receipt_pay".equals(mTypeStr)) {
                sendPayOfWxReq(orderno + "8765", money);
            } else if ("dashang".equals(mTypeStr)) {//打赏
                sendPayOfWxReq(orderno + "2345", money);
            } else if ("vip".equals(mTypeStr)) {
                sendPayOfWxReq(orderno + "1234", money);
            } else if ("secmill".equals(mTypeStr)) {
                int tempMoney = money / 100;
                sendPayOfWxReq(orderno, tempMoney);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            showToast("订单异常，请返回重试");
        }
    }

    /**
     * Builds a PayReq from the server's prepay fields and hands it to the WeChat app; the outcome
     * arrives later, not as a return value. The IWXAPI is created and registered once, on first
     * use.
     */
    private void payOfWxNew(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
        if (this.mIwxapi == null) {
            this.mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            this.mIwxapi.registerApp("YOUR_WX_APP_ID");
        }

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;

        this.mIwxapi.sendReq(req);

    }

    /**
     * The selected channel: -1 until a row is tapped, then 0, 2 (Alipay) or 3 (WeChat) from
     * paymentWayType; paySuccessIntent also reads it to label the channel.
     */
    private int payType = -1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        paySuccessIntent();
                    } else if (TextUtils.equals(resultStatus, "8000")
                            || TextUtils.equals(resultStatus, "6004")) {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        showMsg("支付结果未知（有可能已经支付成功），请查询订单列表中订单的支付状态");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户中途取消
                        showMsg("您已取消支付");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // 网络连接出错
                        showMsg("网络连接出错");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // 支付失败
                        showMsg("支付失败，请确认支付结果，如有疑问，请联系客服");
                    } else {
                        // 其他值就可以判断为支付失败，包括用户点击返回等情况。
                        showMsg("支付失败，请确认支付结果，如有疑问，请联系客服");
                    }
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a plain thread and its result map
     * comes back through mHandler; the second argument true lets the SDK show its own loading UI.
     */
    private void payOfAli(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SelectPaymentNewActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Uses the same suffix table as payOfWx but passes the amount in yuan; an unmatched type sends
     * nothing.
     */
    private void payOfZFB(double _amount) {
        if ("2".equals(mTypeStr)) {
            sendPayOfAliReq(orderno + "1234", _amount);
        } else if ("1".equals(mTypeStr)) {
            sendPayOfAliReq(orderno + "4321", _amount);
        } else if ("pintuan".equals(mTypeStr)) {
            sendPayOfAliReq(orderno, _amount);
        } else if ("pintuan_my".equals(mTypeStr)) {
            sendPayOfAliReq(orderno + "5678", _amount);
        } else if ("kx_pay".equals(mTypeStr)) {
            sendPayOfAliReq(orderno, _amount);
        } else if ("kx_receipt_pay".equals(mTypeStr)) {
            sendPayOfAliReq(orderno + "8765", _amount);
        } else if ("dashang".equals(mTypeStr)) {//打赏
            sendPayOfAliReq(orderno + "2345", _amount);
        } else if ("vip".equals(mTypeStr)) {
            sendPayOfAliReq(orderno + "1234", _amount);
        } else if ("secmill".equals(mTypeStr)) {
            double tempMoney = _amount / 100;
            sendPayOfAliReq(orderno, tempMoney);
        }

    }

    /**
     * 发送请求，微信支付
     *
     * @param orderNum 订单编号
     * @param money    订单金额
     */
    private void sendPayOfWxReq(String orderNum, int money) {
        // Uses provideClientApiThree rather than the client of the wallet calls; on success the
        // prepay fields go straight to payOfWxNew, and on failure the server message is shown.
        ApiService aplService = RetrofitAPIManager.provideClientApiThree();
        Observable<PayOfWxResBean> observable = aplService.wxAppPay(orderNum, money);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayOfWxResBean>() {
                    @Override
                    public void call(PayOfWxResBean bean) {
                        if (bean.isSuccess()) {
                            PayOfWxResBean.DataBean data = bean.getData();
                            payOfWxNew(data.getAppid(), data.getPartnerid(), data.getPrepayid(), data.getNoncestr(),
                                    data.getTimestamp(), data.getPackageX(), data.getSign());
                        } else {
                            showCustomToast(bean.getMsg(), 2);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("请求支付失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * 发送请求，支付宝支付
     *
     * @param orderNum 订单编号
     * @param money    订单金额
     */
    private void sendPayOfAliReq(String orderNum, double money) {
        // zhifubao takes the amount before the order number. On success the data string is the
        // order info that payOfAli passes to the Alipay SDK.
        ApiService aplService = RetrofitAPIManager.provideClientApiThree();
        Observable<PayOfAlipayResBean> observable = aplService.zhifubao(money, orderNum);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayOfAlipayResBean>() {
                    @Override
                    public void call(PayOfAlipayResBean bean) {
                        if (bean.isSuccess()) {
                            payOfAli(bean.getData());
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("请求支付失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Opens the result screen and finishes this one so that Back does not return to payment. The
     * order number goes under the key "older", and "name" is set only when a channel was chosen,
     * so a wallet-only payment with no row tapped carries none.
     */
    private void paySuccessIntent() {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("older", orderno);
        intent.putExtra("TYPE_KEY", mType);
        intent.putExtra("invitecode", mInvitecode);
        intent.putExtra("TYPE_KEY_STR", mTypeStr);

        if ("dashang".equals(mTypeStr)) {
            intent.putExtra("MLS_ID", mMlsId);
            intent.putExtra("BUNDLE_KEY", mBundle);
        }

        if (payType == 3) {
            intent.putExtra("name", "微信支付");
        } else if (payType == 2) {
            intent.putExtra("name", "支付宝支付");
        }

        startActivity(intent);
        finish();
    }

    public void showMsg(String msg) {
        // Shows a single-button alert with msg as its title; the Alipay handler uses it for every
        // result other than success.
        new SweetAlertDialog(this, 3)
                .setTitleText(msg)
                .setContentText("")
                .setConfirmText("确认")
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPtEvent(MyPtEvent event) {
        if (event.isOver() && event.getType() == 0) {
            finish();
        } else if (event.isOver() && event.getType() == 1) {
            paySuccessIntent();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
