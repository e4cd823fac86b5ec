/*
 * Shows one pushed order that is waiting for confirmation, lets the user rate it and write a
 * review, and then confirms the order on the server. initData reads the order number from the
 * launching Intent, fetches the order details through Retrofit and RxJava, and fills the views
 * once the response arrives on the main thread. Six labels set the server and skill scores. The
 * submit button posts these scores and the typed text as JSON through OkGo, and only after the
 * review succeeds does it send one of two confirm requests, chosen by the order number's prefix.
 * From the tap onward the button stays disabled until a failure path re-enables it or a success
 * closes the screen.
 */
package com.example.cloudcat.cloudcat.act.jpush.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.jpush.adapter.QueRenSubscribePushAdapter;
import com.example.cloudcat.cloudcat.act.jpush.bean.GetKxXhOrderInfoResBean;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.EvaluateBeans;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.TuiSongyyBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DaiQueRenOrderPushDetailsActivity extends BaseActivity {

    private LinearLayout mActivityOrderDetails;
    private TextView mOrderDetailsActivityCode;
    private TextView mOrderDetailsName;
    private TextView mTextView3;
    private TextView mOrderDetailsNumber;
    private ImageView mOrderDetailsPhone;
    private ImageView mOrderDetailsMessage;
    private TextView mOrderDetailsTime;
    private TextView mOrderDetailsDerver;
    ListView OrderDetails_ListView;
    private QueRenSubscribePushAdapter mQueRenSubscribeActivitAdapter;
    private TextView mOrderDetailsMoney;
    Button mDaiFuOrder_Button;
    Button mDaiFuOrder_Button_2;
    RelativeLayout mOrder_details_RelativeLayout;
    /**
     * Order number taken from the launching Intent's "order" extra. It is shown as the order code
     * and sent with every request, and its first four characters choose which confirm request is
     * sent.
     */
    private String order;
    private TextView mTuisongYYOne;
    private TextView mTuisongYYTwo;
    private TextView mTuisongYYThree;
    private TextView mTuisongYYFour;
    private TextView mTuisongYYFive;
    private TextView mTuisongYYSix;
    private EditText mEtPingJia;

    /**
     * Service score sent as fuwutaidu: the first, second and third labels store 2, 1 and 0. It
     * starts at 2, the same value a tap on the first label gives.
     */
    private int server = 2;
    /**
     * Skill score sent as zhuanyejineng: the fourth, fifth and sixth labels store 2, 1 and 0. It
     * starts at 2, matching the fourth label.
     */
    private int skill = 2;
    /**
     * These four fields are set only by bindUIView. The review request, the confirm requests and
     * the phone and SMS intents read them, so they stay null until the details have loaded.
     */
    private String mlsname;
    private String telphone;
    private String yytime;
    private String mlsid;

    @Override
    protected int getLayout() {
        return R.layout.activity_dai_que_ren_order;
    }

    /**
     * Starts empty so the adapter has a list to show before the details arrive. bindUIView later
     * hands the loaded list to the adapter through setList.
     */
    List<GetKxXhOrderInfoResBean.DataBean.KxtclistBean> mKxtclist= new ArrayList<>();


    @Override
    protected void initData() {
        // The order number must be read before the fetch below, because the request is keyed by
        // it.
        order = getIntent().getStringExtra("order");
        initViews();
        // The request is subscribed before the adapter is built. Its result is delivered through
        // the main-thread scheduler, so if initData itself runs on the main thread, bindUIView
        // cannot run until the adapter below has been assigned.
        sendGetKxXhOrderDetial(order);
        initLiteners();
        mQueRenSubscribeActivitAdapter = new QueRenSubscribePushAdapter( mKxtclist, this);
        OrderDetails_ListView.setAdapter(mQueRenSubscribeActivitAdapter);
    }

    private void initViews() {
        mOrder_details_RelativeLayout = (RelativeLayout) findViewById(R.id.Order_details_RelativeLayout);
        mOrderDetailsActivityCode = (TextView) findViewById(R.id.OrderDetailsActivity_Code);
        mOrderDetailsName = (TextView) findViewById(R.id.OrderDetails_Name);
        mTextView3 = (TextView) findViewById(R.id.textView3);

        mOrderDetailsNumber = (TextView) findViewById(R.id.OrderDetails_Number);
        mOrderDetailsPhone = (ImageView) findViewById(R.id.OrderDetails_Phone);
        mOrderDetailsMessage = (ImageView) findViewById(R.id.OrderDetails_Message);
        mOrderDetailsTime = (TextView) findViewById(R.id.OrderDetails_Time);
        mOrderDetailsDerver = (TextView) findViewById(R.id.OrderDetails_Derver);
        OrderDetails_ListView = (ListView) findViewById(R.id.OrderDetails_ListView);
        mOrderDetailsMoney = (TextView) findViewById(R.id.OrderDetails_Money);
        mDaiFuOrder_Button = (Button) findViewById(R.id.DaiFuOrder_Button);
        mDaiFuOrder_Button_2 = (Button) findViewById(R.id.DaiFuOrder_Button_2);

        mTuisongYYOne = (TextView) findViewById(R.id.TuisongYY_One);
        mTuisongYYTwo = (TextView) findViewById(R.id.TuisongYY_Two);
        mTuisongYYThree = (TextView) findViewById(R.id.TuisongYY_Three);
        mTuisongYYFour = (TextView) findViewById(R.id.TuisongYY_Four);
        mTuisongYYFive = (TextView) findViewById(R.id.TuisongYY_Five);
        mTuisongYYSix = (TextView) findViewById(R.id.TuisongYY_Six);


        mEtPingJia = (EditText) findViewById(R.id.et_pingJia);
    }

    /**
     * Reads only the first element of data, so the response must carry at least one entry. It
     * stores the name, phone, time and id fields for later requests, swaps the package list into
     * the adapter and fills the header text. The total is a double joined straight into the label,
     * so 88 shows as "总计金额：88.0元".
     */
    private void bindUIView(GetKxXhOrderInfoResBean bean) {

        GetKxXhOrderInfoResBean.DataBean dataBean = bean.getData().get(0);
        double totalprice = dataBean.getTotalprice();
        mlsname = dataBean.getMlsname();
        telphone = dataBean.getUsertel();
        yytime = dataBean.getOpentime();
        mlsid = dataBean.getMlsid();
        List<GetKxXhOrderInfoResBean.DataBean.KxtclistBean> kxtclist = dataBean.getKxtclist();
        mQueRenSubscribeActivitAdapter.setList(kxtclist);
        // Once real data is bound, this layout is hidden for good; nothing in this class shows it
        // again.
        mOrder_details_RelativeLayout.setVisibility(View.GONE);
        mOrderDetailsActivityCode.setText(order);
        mOrderDetailsName.setText(mlsname);
        mOrderDetailsNumber.setText(telphone);
        mOrderDetailsTime.setText(yytime);
        mOrderDetailsMoney.setText("总计金额：" + totalprice + "元");
    }

    /**
     * The six labels form two groups of three that act like radio choices. A tap paints its own
     * label red and the other two in its group black, then stores 2, 1 or 0 in server or skill.
     * The labels keep no state of their own, so the colours and the stored score stay in step only
     * through these handlers.
     */
    private void initLiteners() {
        mTuisongYYOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTuisongYYOne.setTextColor(getResources().getColor(R.color.reds));
                mTuisongYYTwo.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYThree.setTextColor(getResources().getColor(R.color.black));
                server = 2;
            }
        });
        mTuisongYYTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTuisongYYOne.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYTwo.setTextColor(getResources().getColor(R.color.reds));
                mTuisongYYThree.setTextColor(getResources().getColor(R.color.black));
                server = 1;
            }
        });
        mTuisongYYThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTuisongYYOne.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYTwo.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYThree.setTextColor(getResources().getColor(R.color.reds));
                server = 0;
            }
        });
        mTuisongYYFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTuisongYYFour.setTextColor(getResources().getColor(R.color.reds));
                mTuisongYYFive.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYSix.setTextColor(getResources().getColor(R.color.black));
                skill = 2;
            }
        });
        mTuisongYYFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTuisongYYFour.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYFive.setTextColor(getResources().getColor(R.color.reds));
                mTuisongYYSix.setTextColor(getResources().getColor(R.color.black));
                skill = 1;
            }
        });
        mTuisongYYSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTuisongYYFour.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYFive.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYSix.setTextColor(getResources().getColor(R.color.reds));
                skill = 0;
            }
        });

        mDaiFuOrder_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button before posting stops repeated taps from sending duplicate
                // reviews and confirmations. Every failure branch further down turns it back on.
                mDaiFuOrder_Button.setEnabled(false);
                String inputPj = mEtPingJia.getText().toString();
                sendPostPingLun(inputPj);
            }
        });
        // The second button is hidden here; INVISIBLE keeps its space in the layout, unlike GONE.
        mDaiFuOrder_Button_2.setVisibility( View.INVISIBLE);

        mOrderDetailsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the loaded number filled in, so the user
                // still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telphone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mOrderDetailsMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The smsto: scheme opens a messaging app addressed to the same number.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + telphone));
                startActivity(intent);
            }
        });

    }


    /**
     * Runs the call on the io scheduler and delivers the result on the main thread, so the views
     * can be touched in the callbacks. If the success flag is false, the server's own message is
     * shown. A thrown error shows a fixed network-failure toast. Neither case retries, and the
     * screen stays up without data.
     */
    private void sendGetKxXhOrderDetial(String orderno) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetKxXhOrderInfoResBean> observable = apiService.getKxXhOrderInfoList(orderno);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetKxXhOrderInfoResBean>() {
                    public void call(GetKxXhOrderInfoResBean bean) {
                        if (bean.isSuccess()) {
                            bindUIView(bean);
                        } else {
                            T.showToast(DaiQueRenOrderPushDetailsActivity.this, bean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showToast(DaiQueRenOrderPushDetailsActivity.this, "网络访问失败，请检查网络设置");
                    }
                });


    }


    /**
     * 确认普通订单
     */
    private void sendQueRenPuTongOrder() {

        // Confirm request for orders without the checked prefix. It is a GET whose query carries
        // the order number, type 2, mlsid as tag, the appkey and scre values, typelx "14" and
        // content 1.
        GetRequest request = OkGo.get(UrlContant.UpdateHXorderState_forandroid);
        request.tag(this)
                .params("orderno", order, new boolean[0])//订单号
                .params("type", 2, new boolean[0])
                .params("tag", mlsid, new boolean[0])
                .params("appkey", "YOUR_APP_KEY", new boolean[0])//appkey
                .params("scre", "YOUR_MASTER_SECRET", new boolean[0])//密钥
                .params("typelx", "14", new boolean[0])

                .params("content", 1, new boolean[0])
                .execute(new CustomCallBackNoLoading<TuiSongyyBeans>(this) {
                    @Override
                    public void onSuccess(TuiSongyyBeans tuiSongyyBeans, Call call, Response response) {
                        // The server message is toasted whatever the outcome. On success the
                        // screen closes; on failure the button comes back so the user can submit
                        // again, which also re-posts the review.
                        T.showToast(DaiQueRenOrderPushDetailsActivity.this, tuiSongyyBeans.getMsg());
                        if (tuiSongyyBeans.isSuccess()) {
                            finish();
                        } else {
                            mDaiFuOrder_Button.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // super.onError runs first so the base callback can do its own error
                        // handling; then the button is re-enabled.
                        mDaiFuOrder_Button.setEnabled(true);
                    }
                });
    }


    /**
     * 确认Kx订单
     */
    private void sendQueRenKxfwOrder() {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        // Confirm request for orders with the checked prefix. It sends the same order, type 2,
        // mlsid and key values as the other path, but passes typelx "12" and a fixed text in place
        // of content 1.
        Observable<NormalResponseBean> observable = apiService.updateKXHXorderState(order,
                2,
                mlsid,
                "YOUR_APP_KEY",
                "YOUR_MASTER_SECRET",
                "12",
                "护理日志");

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    public void call(NormalResponseBean normalResponseBean) {
                        T.showToast(DaiQueRenOrderPushDetailsActivity.this, normalResponseBean.getMsg());
                        if (normalResponseBean.isSuccess()) {
                            finish();
                        } else {
                            mDaiFuOrder_Button.setEnabled(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error only re-enables the button; unlike the review step, no
                        // toast is shown.
                        mDaiFuOrder_Button.setEnabled(true);
                    }
                });


    }

    private void sendPostPingLun(String pingjia) {
        // Prefixing "" turns whatever SPUtils returns into a String, and "" is the default when
        // the key was never saved.
        String mdid = "" + SPUtils.get(this, "mdid", "");
        String name = "" + SPUtils.get(this, "name", "");

        HashMap<String, Object> map = new HashMap<>();
        map.put("fuwutaidu", server);
        map.put("zhuanyejineng", skill);
        map.put("pjcontent", pingjia);
        map.put("orderno", order);
        map.put("mdid", mdid);
        map.put("mlsid", mlsid);
        map.put("username", name);
        map.put("mlsname", mlsname);

        // The JSONObject is built from the map, so the two scores go out as JSON numbers and the
        // rest as strings.
        JSONObject jsonObject = new JSONObject(map);

        PostRequest request = OkGo.post(UrlContant.pjservices);
        request.upJson(jsonObject.toString())
                .tag(this)
                .execute(new CustomCallBackNoLoading<EvaluateBeans>() {
                    @Override
                    public void onSuccess(EvaluateBeans evaluateBeans, Call call, Response response) {
                        if (evaluateBeans.isSuccess()) {
                            // The first four characters of the order number pick the confirm path,
                            // so order must be at least four characters long here. For example,
                            // "CXXH0012" goes to sendQueRenKxfwOrder and any other prefix goes to
                            // sendQueRenPuTongOrder.
                            String subOrderno = order.substring(0, 4);
                            if ("CXXH".equals(subOrderno)) {
                                sendQueRenKxfwOrder();
                            } else {
                                sendQueRenPuTongOrder();
                            }
                        } else {

                            // A rejected review shows no message; it only re-enables the button so
                            // the user can try again.
                            mDaiFuOrder_Button.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mDaiFuOrder_Button.setEnabled(true);
                        // A network error both re-enables the button and tells the user, so
                        // nothing further is sent for this tap.
                        Toast.makeText(DaiQueRenOrderPushDetailsActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * 取消普通订单
     */
    private void cancelService() {
        // Cancel request for ordinary orders: a GET carrying only the order number. Both outcomes
        // show a fixed toast, and the screen closes only when the server reports success.
        OkGo.get(UrlContant.CancelHXKD)
                .tag(this)
                .params("orderno", order, new boolean[0])
                .execute(new CustomCallBackNoLoading<NormalResponseBean>() {
                    @Override
                    public void onSuccess(NormalResponseBean normalResponseBean, Call call, Response response) {
                        if (normalResponseBean.isSuccess()) {
                            Toast.makeText(DaiQueRenOrderPushDetailsActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(DaiQueRenOrderPushDetailsActivity.this, "取消失败", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DaiQueRenOrderPushDetailsActivity.this, "取消失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * 取消Kx订单
     */
    private void cancelKxService() {
        // Cancel request for the other order kind. The server's message is toasted on any reply
        // and the screen closes only on success; a network error shows a fixed failure toast
        // instead.
        OkGo.get(UrlContant.CancelKxXhKD)
                .tag(this)
                .params("orderno", order, new boolean[0])
                .execute(new CustomCallBackNoLoading<NormalResponseBean>() {
                    @Override
                    public void onSuccess(NormalResponseBean normalResponseBean, Call call, Response response) {
                        T.showToast(DaiQueRenOrderPushDetailsActivity.this, normalResponseBean.getMsg());
                        if (normalResponseBean.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(DaiQueRenOrderPushDetailsActivity.this, "操作失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }


    /**
     * Has the public (View) shape that an android:onClick handler needs, and simply closes the
     * screen without sending anything.
     */
    public void OrderDetails_Bank(View view) {
        finish();
    }
}
