/*
 * Lets the user pick a payment channel for an order passed in by Intent, then runs that payment.
 * initData reads the Intent extras and wires the listeners. The rows set payType, and the pay
 * button sends the order number to the backend through Retrofit, with a suffix chosen by the type
 * string, together with the amount. A WeChat response becomes a PayReq sent through the WeChat
 * SDK. An Alipay response is an order string paid on a worker thread, and its result comes back
 * through mHandler. Success, whether from that handler or from a MyPtEvent, opens
 * PaySuccessActivity and closes this screen.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.PayTask;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.event.MyPtEvent;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.pay.AliPayResult;
import com.example.cloudcat.cloudcat.ui.pay.PayOfAlipayResBean;
import com.example.cloudcat.cloudcat.ui.pay.PayOfWxResBean;
import com.example.cloudcat.cloudcat.utils.MySystemBarTintManage_Utils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 支付页面
 */
public class SelectPaymentActivity extends BaseActivity {
    /**
     * Order total in yuan from the "price" extra, 0.0 if absent; payOfWx converts it to fen, while
     * payOfZFB sends it as it is.
     */
    private Double amount;
    private String orderno;
    private RelativeLayout mActivitySelectPayment;
    private RelativeLayout mSelectPayR1;
    private ImageView mSelectImgCode1;
    private RelativeLayout mSelectPayR2;
    private ImageView mSelectImgCode2;
    private RelativeLayout mSelectPayR3;
    private ImageView mSelectImgCode3;
    private RelativeLayout mSelectPayR4;
    private ImageView mSelectImgCode4;
    private RelativeLayout mSelectPayR5;
    private ImageView mSelectImgCode5;
    private Button mSelectPayButton;

    /**
     * Created on the first WeChat payment and reused by later ones.
     */
    private IWXAPI mIwxapi;

    private int mType;
    private String mInvitecode;
    /**
     * Order type from the "type" extra; it picks the order-number suffix in both pay methods and
     * is forwarded to the success screen, so it is kept non-null.
     */
    private String mTypeStr = "";
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AliPayResult result = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = result.getResult();
                    String resultStatus = result.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccessIntent();
                    } else {
                        // Any status other than 9000 only shows a dialog; the last two branches
                        // show the same text, so unrecognised statuses read like 4000.
                        if (TextUtils.equals(resultStatus, "8000")
                                || TextUtils.equals(resultStatus, "6004")) {
                            showMsg("支付结果未知（有可能已经支付成功），请查询订单列表中订单的支付状态");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            showMsg("您已取消支付");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            showMsg("网络连接出错");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            showMsg("支付失败，请确认支付结果，如有疑问，请联系客服");
                        } else {
                            showMsg("支付失败，请确认支付结果，如有疑问，请联系客服");
                        }
                    }
                    break;
                }
            }
        }
    };
    private Bundle mBundle;
    private String mMlsId;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_payment;
    }

    @Override
    protected void initData() {
        MySystemBarTintManage_Utils mySystemBarTinCurrency_Utils = new MySystemBarTintManage_Utils();
        mySystemBarTinCurrency_Utils.setSystemBarTintManage(this, R.color.titleColor);
        EventBus.getDefault().register(this);
        initViews();
        try {
            initDataThis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initListeners();


    }

    private void initViews() {
        mActivitySelectPayment = findViewById(R.id.activity_select_payment);
        mSelectPayR1 = findViewById(R.id.Select_Pay_R1);
        mSelectImgCode1 = findViewById(R.id.Select_img_Code1);
        mSelectPayR2 = findViewById(R.id.Select_Pay_R2);
        mSelectImgCode2 = findViewById(R.id.Select_img_Code2);
        mSelectPayR3 = findViewById(R.id.Select_Pay_R3);
        mSelectImgCode3 = findViewById(R.id.Select_img_Code3);
        mSelectPayR4 = findViewById(R.id.Select_Pay_R4);
        mSelectImgCode4 = findViewById(R.id.Select_img_Code4);
        mSelectPayR5 = findViewById(R.id.Select_Pay_R5);
        mSelectImgCode5 = findViewById(R.id.Select_img_Code5);
        mSelectPayButton = findViewById(R.id.SelectPay_Button);
    }

    private void initDataThis() throws Exception {
        // Missing extras leave amount 0.0, the strings null and mType -1.
        amount = getIntent().getDoubleExtra("price", 0.00);
        orderno = getIntent().getStringExtra("orderno");
        mInvitecode = getIntent().getStringExtra("invitecode");
        mTypeStr = getIntent().getStringExtra("type");
        mTypeStr = mTypeStr == null ? "" : getIntent().getStringExtra("type");
        mType = getIntent().getIntExtra("TYPE_KEY", -1);
        // Reward ("dashang") orders carry an extra ID and bundle that paySuccessIntent forwards
        // unchanged; for other types both stay null.
        if ("dashang".equals(mTypeStr)) {
            mMlsId = getIntent().getStringExtra("MLS_ID");
            mBundle = getIntent().getBundleExtra("BUNDLE_KEY");
        }
    }

    private void initListeners() {
        // Rows 1 and 4 only show a tip dialog that dismisses itself after one second; they do not
        // change payType.
        mSelectPayR1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Dialog dialog = new MyTipDialog(SelectPaymentActivity.this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new MyTipDialog(SelectPaymentActivity.this, "暂未开通", "fail");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);
            }
        });
        mSelectPayR2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each selectable row sets its own indicator on and the other four off.
                mSelectImgCode1.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                mSelectImgCode2.setBackground(getResources().getDrawable(R.drawable.item_selected_on));
                mSelectImgCode3.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                mSelectImgCode4.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                mSelectImgCode5.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                // 2 routes the pay button to payOfZFB and labels the success screen as Alipay.
                payType = 2;
            }
        });
        mSelectPayR3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mSelectImgCode1.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                mSelectImgCode2.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                mSelectImgCode3.setBackground(getResources().getDrawable(R.drawable.item_selected_on));
                mSelectImgCode4.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                mSelectImgCode5.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                payType = 3;
            }
        });
        mSelectPayR4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Dialog dialog = new MyTipDialog(SelectPaymentActivity.this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new MyTipDialog(SelectPaymentActivity.this, "暂未开通", "fail");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);
            }
        });
        // Row 5 changes only the indicators, so payType keeps its previous value and the button
        // uses whichever channel was last chosen, or nothing if none was.
        mSelectPayR5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mSelectImgCode1.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                mSelectImgCode2.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                mSelectImgCode3.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                mSelectImgCode4.setBackground(getResources().getDrawable(R.drawable.item_selected_no));
                mSelectImgCode5.setBackground(getResources().getDrawable(R.drawable.item_selected_on));
            }
        });
        mSelectPayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // payType starts at -1, so pressing before choosing row 2 or 3 does nothing.
                switch (payType) {
                    case 2:
                        payOfZFB();
                        break;
                    case 3:
                        payOfWx();
                        break;
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void payOfWx() {
        try {
            // Yuan to fen, rounded half up to a whole number. For example, 0.004 gives 0.4, which
            // rounds to 0 and is refused with the toast below; a total beyond the int range fails
            // parseInt and ends in the catch.
            double pay = amount * 100;// 元转分
            BigDecimal bd = new BigDecimal(pay).setScale(0, BigDecimal.ROUND_HALF_UP);
            int money = Integer.parseInt(bd.toString());
            // 金额必须大于0
            if (money <= 0) {
                showToast("价格异常");
                return;
            }
            // Each type string maps to a fixed suffix appended to the order number, the same
            // mapping payOfZFB uses; a type matching no branch sends no request.
            if ("2".equals(mTypeStr)) {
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
            } else if ("dashang".equals(mTypeStr)) {
                sendPayOfWxReq(orderno + "2345", money);
            } else if ("vip".equals(mTypeStr)) {
                sendPayOfWxReq(orderno + "1234", money);
            } else if ("secmill".equals(mTypeStr)) {
                // For "secmill" the fen value is divided by 100 in integer arithmetic, so 1990
                // becomes 19 and the fraction is dropped.
                money = money / 100;
                sendPayOfWxReq(orderno, money);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showToast("订单异常，请返回重试");
        }
    }

    /**
     * 微信支付最新
     */
    private void payOfWxNew(String appId, String partnerid, String prepayid, String noncestr, String timestamp, String packageValue, String sign) {
        /**
         * 向平台服务端获取
         * */
        if (mIwxapi == null) {
            mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true); // 初始化微信api
            mIwxapi.registerApp("YOUR_WX_APP_ID"); // 注册appid
        }
        // Every signing field comes from the server response in sendPayOfWxReq; they are copied
        // unchanged because the sign has to match them.
        PayReq req = new PayReq();
        // 签名参数
        req.appId = appId;
        req.partnerId = partnerid;// 商户id
        req.prepayId = prepayid;// 预支付ID
        req.nonceStr = noncestr;// 随机字符串
        req.timeStamp = timestamp;// 时间戳
        req.packageValue = packageValue;
        req.sign = sign;
        mIwxapi.sendReq(req); // 发送请求
    }


    /**
     * 阿里支付
     */
    private void payOfAli(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map
        // returns to the main thread as message what 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SelectPaymentActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付
     */
    private void payOfZFB() {
        if ("2".equals(mTypeStr)) {
            sendPayOfAliReq(orderno + "1234", amount);
        } else if ("1".equals(mTypeStr)) {
            sendPayOfAliReq(orderno + "4321", amount);
        } else if ("pintuan".equals(mTypeStr)) {
            sendPayOfAliReq(orderno, amount);
        } else if ("pintuan_my".equals(mTypeStr)) {
            sendPayOfAliReq(orderno + "5678", amount);
        } else if ("kx_pay".equals(mTypeStr)) {
            sendPayOfAliReq(orderno, amount);
        } else if ("kx_receipt_pay".equals(mTypeStr)) {
            sendPayOfAliReq(orderno + "8765", amount);
        } else if ("dashang".equals(mTypeStr)) {
            sendPayOfAliReq(orderno + "2345", amount);
        } else if ("vip".equals(mTypeStr)) {
            sendPayOfAliReq(orderno + "1234", amount);
        } else if ("secmill".equals(mTypeStr)) {
            // For "secmill" the yuan amount is divided by 100, so 19.9 is sent as 0.199.
            double tempMoney = amount / 100;
            sendPayOfAliReq(orderno, tempMoney);
        }

    }

    /**
     * 上传费用和订单拿预支付ID给微信走微信支付
     */
    private void sendPayOfWxReq(String orderIno, int money) {
        // Works on the io scheduler and delivers on the main thread, so the toast and payOfWxNew
        // run on the UI thread. A failed request reaches the error action, which does nothing, and
        // the screen stays as it was.
        ApiService bookApi = RetrofitAPIManager.provideClientApiThree();
        Observable<PayOfWxResBean> observable = bookApi.wxAppPay(orderIno, money);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PayOfWxResBean>() {
            @Override
            public void call(PayOfWxResBean response) {
                // On success the returned fields go straight into payOfWxNew; otherwise the
                // server's message is shown.
                if (response.isSuccess()) {
                    PayOfWxResBean.DataBean data = response.getData();
                    payOfWxNew(data.getAppid(), data.getPartnerid(), data.getPrepayid(),
                            data.getNoncestr(), data.getTimestamp(), data.getPackageX(), data.getSign());
                } else {
                    showToast(response.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * 支付宝支付
     */
    private void sendPayOfAliReq(String orderIno, double money) {
        ApiService bookApi = RetrofitAPIManager.provideClientApiThree();
        // Arguments go as amount then order number, the reverse order of wxAppPay.
        Observable<PayOfAlipayResBean> observable = bookApi.zhifubao(money, orderIno);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PayOfAlipayResBean>() {
            @Override
            public void call(PayOfAlipayResBean bean) {
                if (bean.isSuccess()) {
                    // The data string is the order info handed to PayTask.payV2.
                    payOfAli(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    private String zfUrl = "http://charges.example/Charges.asmm";

    /**
     * Sends postData as a JSON body with 8-second connect and read timeouts and returns the whole
     * body joined without line breaks. Any status other than 200 returns null, and I/O errors
     * propagate to the caller.
     */
    private String postJson(String urlStr, String postData) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(8000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.getOutputStream().write(postData.getBytes());

        int responseCode = conn.getResponseCode();
        if (responseCode == 200) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
            String line = null;
            StringBuilder response = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            return response.toString();
        }

        return null;
    }

    /**
     * Holds the three values that PaymentTask sends as JSON fields of the same names.
     */
    class PaymentRequest {
        String channel;
        String amount;
        String orderno;

        public PaymentRequest(String channel, String amount, String orderno) {
            this.channel = channel;
            this.amount = amount;
            this.orderno = orderno;
        }
    }

    class PaymentTask extends AsyncTask<PaymentRequest, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(PaymentRequest... pr) {
            PaymentRequest paymentRequest = pr[0];
            String data = null;
            try {
                JSONObject object = new JSONObject();
                object.put("channel", paymentRequest.channel);
                object.put("amount", paymentRequest.amount);
                object.put("orderno", paymentRequest.orderno);
                String json = object.toString();
                data = postJson(zfUrl, json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return data;
        }

        @Override
        protected void onPostExecute(String data) {

            // A null result, from a non-200 reply or an exception, shows an error toast; a
            // non-null body is not used here.
            if (data == null) {
                showCustomToast("charge格式不正确", 2);
            }
        }
    }

    /**
     * Single-button dialog whose listeners are null, so confirming only closes it.
     */
    public void showMsg(String msg) {

        new SweetAlertDialog(this, 3)
                .setTitleText(msg)
                .setContentText("")
                .setConfirmText("确认")
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .show();

    }

    /**
     * Sends the order number under "older", the type values and, for reward orders, the ID and
     * bundle. It finishes afterwards, so pressing back does not return here. "name" is set only
     * when payType is 2 or 3.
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

    /**
     * Selected channel: -1 for none, 2 for Alipay, 3 for WeChat; only rows 2 and 3 change it.
     */
    private int payType = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPtEvent(MyPtEvent event) {
        // Type 0 with isOver closes the screen, and type 1 with isOver is treated as a successful
        // payment; other events are ignored.
        if (event.isOver() && event.getType() == 0) {
            finish();
        } else if (event.isOver() && event.getType() == 1) {
            paySuccessIntent();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData, so the destroyed activity stops receiving
        // MyPtEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
