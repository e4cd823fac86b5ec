/*
 * Shows an order awaiting the customer's confirmation. The screen lets the user rate the service,
 * optionally pay a reward package, then confirm the order or cancel it. initData reads the intent
 * extras, binds the views and requests the reward list, whose isAdd result is stored in mIsAdd.
 * The confirm button branches on that field. A supported reward (0 or 1) is posted first: a
 * positive price hands off to the payment screen, and a zero price posts the evaluation and then
 * confirms. Otherwise the evaluation is posted directly, and its success confirms through an
 * endpoint chosen by the order number's "CXXH" prefix.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.QueRenSubscribeActivitAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.EvaluateBeans;
import com.example.cloudcat.cloudcat.entity.ForOrderServiceFragmentBeans;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.TuiSongyyBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.dashang.adapter.RootDaShangRvAdapter;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardReqBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardResBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.GetPackageARewardListResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyRecycleView;
import com.lzy.okgo.OkGo;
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

/**
 * 待确认订单详情
 */
public class DaiQueRenOrderDetailsActivity extends BaseActivity {
    //移动健康---待确认
    private LinearLayout mActivityOrderDetails;
    private ImageView mOrderDetailsPhone;
    private ImageView mOrderDetailsMessage;
    /**
     * Shows the order number; a long press copies its text to the clipboard.
     */
    private TextView mOrderDetailsActivityCode;
    private TextView mOrderDetailsName;
    private TextView mOrderDetailsNumber;
    private TextView mOrderDetailsTime;
    private TextView mOrderDetailsDerver;
    /**
     * Lists the package items from mDataBean; it only gets an adapter when the intent carried a
     * dataBean.
     */
    ListView OrderDetails_ListView;
    private TextView mOrderDetailsMoney;
    /**
     * Confirm button; it is disabled while a confirm chain is in flight and re-enabled on most
     * failure branches so the user can retry.
     */
    Button mDaiFuOrder_Button;
    /**
     * Two three-choice rating groups. One/Two/Three set server to 2/1/0 and Four/Five/Six set
     * skill to 2/1/0, turning the tapped choice red and the other two black.
     */
    private TextView mTuisongYYOne;
    private TextView mTuisongYYTwo;
    private TextView mTuisongYYThree;
    private TextView mTuisongYYFour;
    private TextView mTuisongYYFive;
    private TextView mTuisongYYSix;
    /**
     * Free-text evaluation; confirming requires it to be non-empty, and it is sent as pjcontent
     * and forwarded to the payment screen.
     */
    private EditText mEtPingJia;
    private TextView mTextView3;

    /**
     * Order number from the intent. Its first four characters route cancel and confirm to the
     * "CXXH" endpoints, so those paths need it non-null and at least four characters long.
     */
    private String order;
    private String mlsname;
    private String telphone;
    private String yytime;
    private String yytype;//服务类型
    private String mlsid;
    /**
     * Both ratings start at 2, the value that the first choice of each group sets, so they hold a
     * value even if the user never taps a choice.
     */
    private int server = 2;
    private int skill = 2;
    private TextView OrderDetails_address;//服务地址
    private QueRenSubscribeActivitAdapter mQueRenSubscribeActivitAdapter;
    //商品滑条总数据
    private ForOrderServiceFragmentBeans.DataBean mDataBean;

    /**
     * Holds the service-type row; initDataThis shows it only for yytype "0" or "1".
     */
    RelativeLayout mOrder_details_RelativeLayout;
    /**
     * Cancel button; it opens a confirmation dialog before any request is made.
     */
    Button mDaiFuOrder_Button_2;
    private TextView mMdName;//门店名称

    //默认-2，服务无大赏；-1，有服务，但不支持打赏；0|1,支持打赏
    private int mIsAdd = -2;
    /**
     * Owns the reward data and the user's selections; getAddPackageARewardResBean reads them back
     * to build the reward request.
     */
    private RootDaShangRvAdapter mAdapter;
    private MyRecycleView mRvFwDaShang;
    @Override
    protected int getLayout() {
        return R.layout.activity_dai_que_ren_order;
    }

    @Override
    protected void initData() {
        // Every extra is read before initViews and initDataThis, which display these fields.
        Intent intent = getIntent();
        order = intent.getStringExtra("order");
        mlsname = intent.getStringExtra("mlsname");
        telphone = intent.getStringExtra("telphone");
        yytime = intent.getStringExtra("yytime");
        yytype = intent.getStringExtra("yytype");
        mlsid = intent.getStringExtra("mlsid");
        mDataBean = (ForOrderServiceFragmentBeans.DataBean) intent
                .getSerializableExtra("dataBean");
        // Views must be bound first, because the adapter is attached to mRvFwDaShang and the
        // reward callback uses both.
        initViews();
        mAdapter = new RootDaShangRvAdapter(this);
        mRvFwDaShang.setAdapter(mAdapter);
        initDataThis();
        initLiteners();
        // Type 3 matches the type that getAddPackageARewardResBean later sets on the reward
        // request for the same order.
        sendGetPackageARewardList(order, 3);

        if (mDataBean != null) {
            mQueRenSubscribeActivitAdapter = new QueRenSubscribeActivitAdapter(mDataBean.getTclist(), mContext);
            OrderDetails_ListView.setAdapter(mQueRenSubscribeActivitAdapter);
        }
    }

    /**
     * Binds every view and fills the address and store name from stored preferences; the "" +
     * concatenation turns whatever SPUtils returns into display text.
     */
    private void initViews() {
        mOrder_details_RelativeLayout = (RelativeLayout) findViewById(R.id.Order_details_RelativeLayout);
        //移动健康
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
        mRvFwDaShang = (MyRecycleView) findViewById(R.id.rv_fwDaShang);
        // A vertical, non-reversed linear layout, so the reward groups stack top to bottom.
        mRvFwDaShang.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        OrderDetails_address = (TextView) findViewById(R.id.OrderDetails_address);
        OrderDetails_address.setText("" + SPUtils.get(this, "saddress", ""));
        mMdName = (TextView) findViewById(R.id.mdName);
        mMdName.setText("" + SPUtils.get(this, "storename", ""));
    }
    private void initDataThis() {
        // A null yytype or "-1" hides the service-type row, "0" shows it as in-store and "1" as
        // home service; any other value leaves the row's visibility as the layout sets it.
        if (yytype != null) {
            if (yytype.equals("-1")) {
                mOrder_details_RelativeLayout.setVisibility(View.GONE);
            } else if (yytype.equals("0")) {
                mOrder_details_RelativeLayout.setVisibility(View.VISIBLE);
                mOrderDetailsDerver.setText("到店服务");
            } else if (yytype.equals("1")) {
                mOrder_details_RelativeLayout.setVisibility(View.VISIBLE);
                mOrderDetailsDerver.setText("上门服务");
            }
        } else {
            mOrder_details_RelativeLayout.setVisibility(View.GONE);
        }
        //移动健康
        mOrderDetailsActivityCode.setText(order);
        mOrderDetailsName.setText(mlsname);
        mOrderDetailsNumber.setText(telphone);
        mOrderDetailsTime.setText(yytime);
        if (mDataBean != null) {
            String zongjia = mDataBean.getZongjia();
            // Rounds the total to two decimals. For example, "12.345" gives 1234.5, which rounds
            // to 1235 and then 12.35. A value like "12.3" prints as "￥12.3", since no trailing
            // zero is added. A total that is not numeric makes parseDouble throw.
            double money = (double) Math.round(Double.parseDouble(zongjia) * 100) / 100;
            mOrderDetailsMoney.setText("￥" + money);
        }

    }

    private void initLiteners() {
        // Each choice resets its whole group's colours rather than tracking the previous one, so
        // any tap order leaves exactly one choice red.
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
                // Disabled before any check, so a second tap cannot start a parallel chain while
                // requests are pending; every early exit below re-enables it.
                mDaiFuOrder_Button.setEnabled(false);
                String inputPj = mEtPingJia.getText().toString();
                if (!TextUtils.isEmpty(inputPj)) {
                    // 0 or 1 means the reward list supports tipping, so a complete selection is
                    // required before the evaluation can be sent.
                    if (mIsAdd == 1 || mIsAdd == 0) {
                        // The builder returns null when some spec group has no selection; it
                        // builds a fresh request object on each call.
                        if (getAddPackageARewardResBean() != null) {
                            sendAddPackageAReward(getAddPackageARewardResBean());
                        } else {
                            showCustomToast("请选择打赏金额", 3);
                            // Re-enabled after the builder has disabled it, so the user can pick
                            // the missing spec and try again.
                            mDaiFuOrder_Button.setEnabled(true);
                        }
                    } else if (mIsAdd == -1 || mIsAdd == -2) {
                        // -1 and -2 (including the default when the reward list request failed)
                        // skip the reward, and the evaluation is posted right away.
                        sendPostPingLun(inputPj);
                    }
                } else {
                    showToast("请填写评价内容");
                    mDaiFuOrder_Button.setEnabled(true);
                }
            }
        });
        mDaiFuOrder_Button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap, and its listeners capture it as final so
                // they can dismiss it.
                final AlertDialog alert = new AlertDialog.Builder(mContext).create();
                alert.show();
                // Set after show(), so the dialog's own content does not replace this custom
                // layout.
                alert.getWindow().setContentView(R.layout.delete_dialog);
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText("您确定取消订单吗");
                alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Chooses the cancel endpoint from the order prefix; an order number
                        // shorter than four characters makes substring throw before any request.
                        String substring = order.substring(0, 4);
                        if ("CXXH".equals(substring)) {
                            cancelKxService();
                        } else {
                            cancelService();
                        }
                        // Dismissed right after the request starts; the result arrives later in
                        // the cancel callbacks, which finish the screen on success.
                        alert.dismiss();
                    }
                });
            }
        });
        mOrderDetailsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telphone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mOrderDetailsMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent打开发送短信界面
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + telphone));
                startActivity(intent);
            }
        });
        mOrderDetailsActivityCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so it does not also count as a normal
                // click.
                Constant.copyToClipboard(mContext, mOrderDetailsActivityCode.getText().toString());
                return true;
            }
        });

    }

    /**
     * 获取服务礼包打赏奖励的商品列表
     */
    private void sendGetPackageARewardList(String orderno, int type) {

        // The request runs on the io scheduler and the result is delivered on the main thread,
        // because the callback changes views.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetPackageARewardListResBean> observable = apiService.getPackageARewardList(orderno, type);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<GetPackageARewardListResBean>() {

                    @Override
                    public void call(GetPackageARewardListResBean bean) {
                        if (bean.isSuccess()) {
                            GetPackageARewardListResBean.DataBean dataBean = bean.getData();
                            // mIsAdd is set before the views change, so the confirm handler reads
                            // the same value that chose this display.
                            final int isAdd = dataBean.getIsAdd();//默认-2，服务无大赏；-1，有服务，但不支持打赏；0|1,支持打赏
                            mIsAdd = isAdd;
                            // -1 hides the list. Every other value, including -2, shows it and
                            // passes isAdd to the adapter with the data.
                            if (isAdd == -1) {
                                mRvFwDaShang.setVisibility(View.GONE);
                            } else {
                                mRvFwDaShang.setVisibility(View.VISIBLE);
                                mAdapter.setIsAdd(isAdd);
                                mAdapter.setDateBeanList(dataBean);
                            }
                        } else {
                            // On an unsuccessful response mIsAdd keeps its previous value, -2 at
                            // first, so confirm posts the evaluation without a reward.
                            mRvFwDaShang.setVisibility(View.GONE);
                        }
                    }

                }, new rx.functions.Action1<Throwable>() {

                    // On a network error nothing changes, so mIsAdd stays -2 and the reward step
                    // is skipped.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * 打赏礼包
     */
    private void sendAddPackageAReward(AddPackageARewardReqBean addPackageARewardReqBean) {

        // Posts the selected reward specs; the returned price decides between payment and
        // confirmation.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<AddPackageARewardResBean> observable = apiService.addPackageAReward(addPackageARewardReqBean);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<AddPackageARewardResBean>() {

                    @Override
                    public void call(AddPackageARewardResBean bean) {
                        if (bean.isSuccess()) {
                            // A positive price means a reward must be paid. The evaluation
                            // (server, skill, text, name) travels in the bundle to the payment
                            // screen, and this screen finishes. A price of exactly 0 confirms the
                            // order after posting the evaluation. An empty order number or a
                            // negative price lands in the error branch.
                            if (!TextUtils.isEmpty(order) && (Double.parseDouble(bean.getData().getPrice())) > 0) {
                                // The bundle carries the evaluation so the payment flow can submit
                                // it, because this screen finishes without posting it.
                                Bundle bundle = new Bundle();
                                bundle.putInt("FUWU_TAIDU", server);
                                bundle.putInt("SKILL_PJ", skill);
                                bundle.putString("CONTENT_PJ", mEtPingJia.getText().toString());
                                bundle.putString("MLS_NAME", mlsname);
                                Intent intent = new Intent(mContext, SelectPaymentNewActivity.class);
                                intent.putExtra("orderno", order);
                                // Passed as a double parsed from the response's price string; a
                                // non-numeric price makes parseDouble throw here.
                                intent.putExtra("price", Double.parseDouble(bean.getData().getPrice()));
                                intent.putExtra("MLS_ID", mlsid);
                                intent.putExtra("BUNDLE_KEY", bundle);
                                intent.putExtra("type", "dashang");
                                startActivity(intent);//跳转支付页面
                                finish();
                            } else if (!TextUtils.isEmpty(order) && (Double.parseDouble(bean.getData().getPrice())) == 0) {
                                sendPostPingLun(mEtPingJia.getText().toString());
                            } else {
                                showCustomToast("订单异常，请重新下单", 2);
                                mDaiFuOrder_Button.setEnabled(true);
                            }
                        } else {
                            // A failed response shows the server's message and re-enables the
                            // button so the reward can be retried.
                            mDaiFuOrder_Button.setEnabled(true);
                            showCustomToast(bean.getMsg(), 3);
                        }
                    }

                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mDaiFuOrder_Button.setEnabled(true);
                    }
                });

    }

    /**
     * 获取创建新礼包的bean
     *
     * @return 有规格未选中时返回null
     */
    private AddPackageARewardReqBean getAddPackageARewardResBean() {
        // Builds the reward request for this order with type 3, matching the list request made in
        // initData.
        AddPackageARewardReqBean addPackageARewardReqBean = new AddPackageARewardReqBean();
        addPackageARewardReqBean.setOrderno(order);
        addPackageARewardReqBean.setType(3);
        GetPackageARewardListResBean.DataBean dateBean = mAdapter.getDateBean();
        List<Integer> ids = new ArrayList();
        // Each inner list is one spec group, and the ids of its items whose selected flag is 1 are
        // collected.
        for (int i = 0; i < dateBean.getList().size(); i++) {
            for (int j = 0; j < dateBean.getList().get(i).size(); j++) {
                if (dateBean.getList().get(i).get(j).getSelected() == 1) {
                    ids.add(dateBean.getList().get(i).get(j).getIds());
                }
            }
        }
        // Checks one id per group by count. For example, 3 groups with only 2 selections gives 2 ≠
        // 3, so the method returns null. With 0 groups, both counts are 0 and a request with an
        // empty id list is returned.
        if (ids.size() != dateBean.getList().size()) {
            //有规格未选中
            mDaiFuOrder_Button.setEnabled(false);
            return null;
        } else {
            addPackageARewardReqBean.setIdslist(ids);
        }
        return addPackageARewardReqBean;
    }

    /**
     * Confirms a regular order through a GET request. A successful response finishes the screen,
     * and a failed response or error re-enables the button.
     */
    private void sendQueRenPuTongOrder() {
        OkGo.<TuiSongyyBeans>get(UrlContant.UpdateHXorderState_forandroid)
                .tag(this)
                .params("orderno", order)
                .params("type", 2)
                .params("tag", mlsid)
                .params("appkey", "YOUR_APP_KEY")
                .params("scre", "YOUR_APP_SECRET")
                .params("typelx", "14")
                .params("content", 1)
                .execute(new CustomCallBackNoLoading<TuiSongyyBeans>(mContext) {
                    @Override
                    public void onSuccess(TuiSongyyBeans tuiSongyyBeans, Call call, Response response) {
                        // The server's message is shown before the success check, so the user sees
                        // it whatever the outcome.
                        showToastCenter(tuiSongyyBeans.getMsg());
                        if (tuiSongyyBeans.isSuccess()) {
                            finish();
                        } else {
                            mDaiFuOrder_Button.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mDaiFuOrder_Button.setEnabled(true);
                    }
                });
    }

    private void sendQueRenKxfwOrder() {
        // Confirms a "CXXH" order through the Retrofit endpoint, with the same order, state 2 and
        // mlsid as the regular confirm. Success finishes the screen, and failure or error
        // re-enables the button.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.updateKXHXorderState(order, 2, mlsid, "YOUR_APP_KEY", "YOUR_APP_SECRET", "12", "护理日志");
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        showToastCenter(normalResponseBean.getMsg());
                        if (normalResponseBean.isSuccess()) {
                            finish();
                        } else {
                            mDaiFuOrder_Button.setEnabled(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mDaiFuOrder_Button.setEnabled(true);
                    }
                });
    }
    private void sendPostPingLun(String pingjia) {
            // Store id and user name come from stored preferences, converted to strings by
            // concatenation.
            String mdid = "" + SPUtils.get(this, "mdid", "");//门店ID
            String name = "" + SPUtils.get(this, "name", "");//用户名字
            HashMap<String, Object> map = new HashMap<>();
            // The ratings go out as integers 2, 1 or 0, taken from whichever choices were last
            // tapped.
            map.put("fuwutaidu", server);//服务态度
            map.put("zhuanyejineng", skill);//专业技能
            map.put("pjcontent", pingjia);//评价内容
            map.put("orderno", order);//订单编号
            map.put("mdid", mdid);//门店ID
            map.put("mlsid", mlsid);//医生、护士、按摩师ID
            map.put("username", name);//用户名字
            map.put("mlsname", mlsname);//医生、护士、按摩师名字
            // The map becomes the JSON body sent through upJson, so its keys are the field names
            // the evaluation endpoint receives.
            JSONObject jsonObject = new JSONObject(map);//通过JSONObject将map转为JSON
            PostRequest params = OkGo.post(UrlContant.pjservices).upJson(jsonObject.toString())
                    .tag(this);
            params.execute(new CustomCallBackNoLoading<EvaluateBeans>() {
                @Override
                public void onSuccess(EvaluateBeans evaluateBeans, Call call, Response response) {
                    if (evaluateBeans.isSuccess()){
                        // The same prefix routing as cancel. "CXXH" orders confirm through the Kx
                        // endpoint whatever mIsAdd holds. Other orders confirm here through the
                        // regular endpoint.
                        String substring1 = order.substring(0, 4);
                        if ("CXXH".equals(substring1)){
                            sendQueRenKxfwOrder();
                        }else {
                            // When mIsAdd is 0 or 1, this runs after a zero-price reward, so the
                            // order is confirmed here as well.
                            if (mIsAdd == -1 || mIsAdd == -2) {
                                sendQueRenPuTongOrder();
                            } else if (mIsAdd == 0 || mIsAdd == 1) {
                                sendQueRenPuTongOrder();
                            }
                        }
                    }else {
                        // A failed evaluation re-enables the button; the order stays unconfirmed
                        // and the user can submit again.
                        mDaiFuOrder_Button.setEnabled(true);
                    }
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // On a network error the button is re-enabled; no confirm request has been
                    // sent at this point.
                    mDaiFuOrder_Button.setEnabled(true);
                }
            });

    }
    /**
     * Cancels a regular order. Success shows a toast and finishes the screen, and failure only
     * shows a toast, since the cancel button is never disabled.
     */
    private void cancelService() {
        OkGo.<NormalResponseBean>get(UrlContant.CancelHXKD)
                .tag(mContext)
                .params("orderno", order)
                .execute(new CustomCallBackNoLoading<NormalResponseBean>() {
                    @Override
                    public void onSuccess(NormalResponseBean normalResponseBean, Call call, Response response) {
                        if (normalResponseBean.isSuccess()) {
                            showCustomToast("取消成功", 1);
                            finish();
                        } else {
                            showCustomToast("取消失败", 2);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * Cancels a "CXXH" order, shows the server's message whatever the outcome, and finishes the
     * screen only on success.
     */
    private void cancelKxService() {
        OkGo.<NormalResponseBean>get(UrlContant.CancelKxXhKD)
                .tag(mContext)
                .params("orderno", order)
                .execute(new CustomCallBackNoLoading<NormalResponseBean>() {
                    @Override
                    public void onSuccess(NormalResponseBean normalResponseBean, Call call, Response response) {
                        showToastCenter(normalResponseBean.getMsg());
                        if (normalResponseBean.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }


}
