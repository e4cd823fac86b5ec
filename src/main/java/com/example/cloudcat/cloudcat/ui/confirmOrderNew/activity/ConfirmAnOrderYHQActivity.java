/*
 * Drives an order confirmation screen: it loads the order lines for a single item, a cart or a
 * gold exchange, shows the subtotal, delivery fee, gold and coupon deductions, and submits the
 * order. initData reads the launching Intent, starts the gold-balance request and calls request(),
 * whose branch on flag picks the detail request. Each detail response fills mDataBeanList,
 * priceAll, oid and mExpressprice, which every later price calculation reads. Per-row gold entered
 * through the adapter's onCallBack2 and a coupon picked through YHQSelectPopup's onSelectYHQ are
 * kept exclusive, each clearing the other. Submission needs the gold balance loaded, a teachid
 * from SelectTeacherActivity and, when delivery applies, an address id delivered by an
 * AddressEvent.
 */
package com.example.cloudcat.cloudcat.ui.confirmOrderNew.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.addressmanager.AddressManagerNewActivity;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.act.other_all.SelectTeacherActivity;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.base.BaseApplication;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.ConfirmAnOrderActivityBeans;
import com.example.cloudcat.cloudcat.entity.ConfirmAnOrderBeans;
import com.example.cloudcat.cloudcat.entity.ConfirmAnOrderDiKouBeans;
import com.example.cloudcat.cloudcat.entity.ConfirmOrderBeans;
import com.example.cloudcat.cloudcat.entity.GoldRequestBeans;
import com.example.cloudcat.cloudcat.entity.GoldResponseBeans;
import com.example.cloudcat.cloudcat.event.AddressEvent;
import com.example.cloudcat.cloudcat.event.MessageEvent;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack2;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.adapter.ConfirmAnOrderNewGoodAdapter;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsReqBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetYhqTipResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.UploadOrderAddidNewYHQReqBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.yhqpop.YHQSelectPopup;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyListView;
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements OnObjectCallBack2 so the goods adapter can report per-row gold input, and
 * OnSelectYHQIdCallBack so the coupon popup can report its choice; both callbacks rewrite the
 * displayed total.
 */
public class ConfirmAnOrderYHQActivity extends BaseActivity implements OnObjectCallBack2<String>, YHQSelectPopup.OnSelectYHQIdCallBack {

    private RelativeLayout mConfirmOrder_Teacher;
    private RelativeLayout mConfirmAnOrderTijiao;
    private LinearLayout mConfirmAnOrderGlieDikou;
    private RelativeLayout mActivityConfirmAnOrder;
    private TextView mConfirmShop;
    private TextView mConfirmTeacher;
    private TextView mConfirmPhone;
    private MyListView mConfirmListView;
    private TextView mConfirmPrice;
    private TextView mConfirmSaveOrder;
    private RelativeLayout mRlChooseAddress;
    private TextView mTvChosseAddress;
    private TextView Confirm_address;
    private RelativeLayout mRlIsExpress;
    private CheckBox mCbIsExpress;
    /**
     * Stays null until onActivityResult receives request 2 with result 12; both submit buttons
     * refuse to proceed while it is null.
     */
    private String teachid;
    /**
     * Order lines from the latest successful detail response, replaced rather than appended; read
     * by the coupon query, the gold total and the upload bean.
     */
    private List<ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean> mDataBeanList = new ArrayList<>();
    /**
     * initData always overwrites this with the "spsl" extra.
     */
    private String spsl = "1";
    private String spgg;
    private TextView goStore;
    /**
     * Order subtotal from the server; null until a detail request succeeds, which is why the click
     * handlers check it before computing prices.
     */
    private Double priceAll;
    private Double price;
    /**
     * Read from the same "price" extra as price.
     */
    double totalprice;
    private TextView jinbiYE;
    private String tjjb1;
    private String oid;
    private String name;
    private String image;
    /**
     * Selects the order source in request(): 1 buys from the store, 2 settles the cart, 3 is the
     * gold exchange; any other value loads nothing.
     */
    private int flag;
    private String pId;
    ArrayList<Integer> idList;
    private ConfirmAnOrderNewGoodAdapter mNewGoodAdapter;
    /**
     * Chosen address id from AddressEvent; 0 means none, and submission requires a non-zero value
     * whenever delivery applies.
     */
    private int mAid = 0;
    private LinearLayout llChooseYHQ;
    private TextView chooseYHQ;
    private YHQSelectPopup mYhqPop;
    /**
     * Selected coupon id; an empty string means no coupon, as the isEmpty checks in onCallBack2
     * and onSelectYHQ assume.
     */
    private String mYhqId = "";
    /**
     * Gold balance from the first element of the gold response; caps each row's gold input and the
     * order's gold total.
     */
    private int mMyTotalJinbi = 0;
    private TextView proPrice;
    private TextView youhuiTip;
    /**
     * True only after a successful gold response; while false, both submit buttons re-send the
     * gold request instead of submitting.
     */
    private boolean isReqestJinbi = false;
    private RelativeLayout rlKuaiDi;
    private TextView kuaidiPrice;
    /**
     * Delivery fee as text from the detail response, parsed with Double.parseDouble each time it
     * enters a total.
     */
    private String mExpressprice = "";
    /**
     * Delivery mode, first from the Intent and then replaced by the server's ishow: 0 pickup only,
     * 1 delivery required, 2 either, chosen through mCbIsExpress.
     */
    private int mIsExpress;
    /**
     * Coupon deduction set by onSelectYHQ; reset to 0.0 when gold input clears the coupon,
     * subtracted in the checkbox totals and sent in the upload bean.
     */
    private double mCutprice = 0.0;
    private TextView jinBiDkJinE;
    private TextView yhqDkJinE;

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_an_order_yhq;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy so onAddressEvent receives the chosen
        // address.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        idList = (ArrayList<Integer>) intent.getSerializableExtra("idList");
        // price and totalprice both come from the "price" extra; -1 marks an absent value.
        totalprice = intent.getDoubleExtra("price", -1);
        name = intent.getStringExtra("name");
        mYhqPop = new YHQSelectPopup(this,this);

        // An absent pid becomes the string "-1", which is what the detail and exchange requests
        // then send.
        pId = intent.getIntExtra("pid", -1) + "";
        price = intent.getDoubleExtra("price", -1);
        flag = intent.getIntExtra("flag", -1);
        spgg = intent.getStringExtra("spgg");
        spsl = intent.getStringExtra("spsl");
        image = intent.getStringExtra("image");

        tjjb1 = intent.getStringExtra("tjjb");
        mIsExpress = intent.getIntExtra("IS_EXPRESS_KEY", -1);

        // Views must be bound before listeners are attached and before the visibility switch
        // below, which uses them.
        initViews();
        initListeners();
        // The gold balance is fetched alongside the order details; the submit buttons check
        // isReqestJinbi because either response may arrive first.
        getJinbiDikou();
        // Initial layout from the Intent's mode; each detail response repeats this with the
        // server's ishow, which can override it.
        if (mIsExpress == 0) {//0自提无快递
            mRlChooseAddress.setVisibility(View.GONE);
            mRlIsExpress.setVisibility(View.GONE);
            rlKuaiDi.setVisibility(View.GONE);
        } else if (mIsExpress == 1) {//1快递有快递
            //必须要快递，不能选择
            mRlChooseAddress.setVisibility(View.VISIBLE);
            rlKuaiDi.setVisibility(View.VISIBLE);
        } else if (mIsExpress == 2) {//2自提+快递
            //快递 可选择，默认不选择
            mRlIsExpress.setVisibility(View.VISIBLE);
        }
        // The shop label comes from the "storename" value saved in SPUtils.
        mConfirmShop.setText("" + SPUtils.get(this, "storename", ""));
        // request() must follow initViews, since every branch writes to the bound views.
        request();
    }

    private void request() {
        //优惠券提示
        sendGetYhqTip();
        // request() is also re-run from the coupon button when the list is empty, so every branch
        // rebuilds the adapter before its request.
        if (flag == 1) {
            //立即购买店品
            mNewGoodAdapter = new ConfirmAnOrderNewGoodAdapter(this, flag);
            mNewGoodAdapter.setCallBack(this);
            mConfirmListView.setAdapter(mNewGoodAdapter);
            // Flags 1 and 2 show the normal submit bar and hide the gold exchange bar; flag 3 does
            // the reverse.
            mConfirmAnOrderTijiao.setVisibility(View.VISIBLE);
            mConfirmAnOrderGlieDikou.setVisibility(View.GONE);
            sendPostLiJiBuyFromStoreRequest();
        } else if (flag == 2) {
            //购物车结算
            mNewGoodAdapter = new ConfirmAnOrderNewGoodAdapter(this, flag);
            mNewGoodAdapter.setCallBack(this);
            mConfirmListView.setAdapter(mNewGoodAdapter);
            mConfirmAnOrderTijiao.setVisibility(View.VISIBLE);
            mConfirmAnOrderGlieDikou.setVisibility(View.GONE);
            sendPostLiJiBuyFromCartRequst();
        } else if (flag == 3) {
            //在线兑换
            mNewGoodAdapter = new ConfirmAnOrderNewGoodAdapter(this, flag);
            mNewGoodAdapter.setCallBack(this);
            mConfirmListView.setAdapter(mNewGoodAdapter);
            mConfirmAnOrderTijiao.setVisibility(View.GONE);
            mConfirmAnOrderGlieDikou.setVisibility(View.VISIBLE);
            // Flag 3 posts the same URL and parameters as flag 1 but also shows the summed per-row
            // gold limit.
            initNetWorkDetails();
        }

    }


    private void initViews() {
        mConfirmOrder_Teacher = (RelativeLayout) findViewById(R.id.ConfirmOrder_Teacher);
        mConfirmAnOrderTijiao = (RelativeLayout) findViewById(R.id.Confirm_An_Order_RelativeLayout);
        mConfirmAnOrderGlieDikou = (LinearLayout) findViewById(R.id.Confirm_An_Order_GlieDikou);
        mActivityConfirmAnOrder = (RelativeLayout) findViewById(R.id.activity_confirm_an_order);
        mConfirmShop = (TextView) findViewById(R.id.Confirm_Shop);
        mConfirmTeacher = (TextView) findViewById(R.id.Confirm_Teacher);
        mConfirmPhone = (TextView) findViewById(R.id.Confirm_Phone);
        mConfirmListView = (MyListView) findViewById(R.id.Confirm_ListView);
        mConfirmPrice = (TextView) findViewById(R.id.Confirm_Price);
        mConfirmSaveOrder = (TextView) findViewById(R.id.Confirm_Save_Order);
        mRlChooseAddress = (RelativeLayout) findViewById(R.id.rl_choseAddress);
        mTvChosseAddress = (TextView) findViewById(R.id.tv_showChooseAddress);
        Confirm_address = (TextView) findViewById(R.id.Confirm_address);
        // The delivery address label starts from the "saddress" value saved in SPUtils.
        Confirm_address.setText("" + SPUtils.get(this, "saddress", ""));
        mRlIsExpress = (RelativeLayout) findViewById(R.id.rl_isExpress);
        mCbIsExpress = (CheckBox) findViewById(R.id.cb_isExpress);

        //优惠券提示
        youhuiTip = findViewById(R.id.youhuiTip);
        goStore = (TextView) findViewById(R.id.goStore);
        jinbiYE = (TextView) findViewById(R.id.jinbiYE);
        llChooseYHQ = findViewById(R.id.llChooseYHQ);
        chooseYHQ = findViewById(R.id.chooseYHQ);
        proPrice = findViewById(R.id.proPrice);
        yhqDkJinE = findViewById(R.id.yhqDkJinE);
        jinBiDkJinE = findViewById(R.id.jinBiDkJinE);

        rlKuaiDi = findViewById(R.id.rlKuaiDi);
        kuaidiPrice = findViewById(R.id.kuaidiPrice);
    }

    //获取优惠券优惠提示
    private void sendGetCoupinTips(int type) {
        // type 0 only refreshes the usable-coupon count label; any other value fills the popup and
        // opens it. Each order line is sent as its pid and spcount, with paging fixed at page 1
        // and 100 entries.
        GetConponTipsReqBean bean = new GetConponTipsReqBean();
        List<GetConponTipsReqBean.ProidBean> proidBeanList = new ArrayList<>();
        bean.setPage(1);
        bean.setLimit(100);
        // Store and user ids are read from SPUtils as text; the request type is fixed at 0.
        bean.setStoreid("" + SPUtils.get(this, "mdid", ""));
        bean.setUserid("" + SPUtils.get(this, "userid", ""));
        bean.setType(0);
        for (int i = 0; i < mDataBeanList.size(); i++) {
            GetConponTipsReqBean.ProidBean proidBean = new GetConponTipsReqBean.ProidBean();
            proidBean.setNumber(mDataBeanList.get(i).getSpcount());
            proidBean.setPid(mDataBeanList.get(i).getPid());
            proidBeanList.add(proidBean);
        }

        bean.setProid(proidBeanList);
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetConponTipsResBean> observable = apiService.getConponTips(bean);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetConponTipsResBean>() {
                    @Override
                    public void call(GetConponTipsResBean bean) {
                        if (type == 0) {
                            // Grey restores the label's look after onSelectYHQ turned it red.
                            chooseYHQ.setTextColor(Color.parseColor("#FF818181"));
                            if (bean.getData() != null){
                                // A response without data shows a count of zero instead of
                                // failing.
                                chooseYHQ.setText("可使用" + bean.getData().getCount() + "张");
                            }else {
                                chooseYHQ.setText("可使用" +"0张");
                            }
                        } else {
                            // Passing mYhqId lets the popup know which coupon is currently chosen.
                            mYhqPop.setDataBean(bean,mYhqId);
                            mYhqPop.showPopupWindow();
                            // Total redrawn before a coupon is applied: priceAll 100, fee "10" and
                            // gold 30 give "￥80.0" with the address row visible and "￥70.0" with
                            // it hidden.
                            if (mRlChooseAddress.getVisibility() == View.GONE){
                                mConfirmPrice.setText("￥" +(priceAll - getDikouJinbiTotal()));
                            }else {
                                mConfirmPrice.setText("￥" +(priceAll + Double.parseDouble(mExpressprice) - getDikouJinbiTotal()));
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are ignored; the label and popup keep their previous state.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });


    }

    private void sendPostLiJiBuyFromStoreRequest() {
        // The map becomes a JSONObject whose text upJson sends as the POST body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("spgg", spgg);
        map.put("spjine", price);
        map.put("spcount", spsl);
        map.put("spid", pId);
        map.put("userid", SPUtils.get(this, "userid", ""));
        map.put("mdid", SPUtils.get(this, "mdid", ""));
        JSONObject jsonObject = new JSONObject(map);
        ((PostRequest) OkGo.post(UrlContant.lijigmcforuserid).tag(this).upJson(jsonObject.toString())).execute(new CustomCallBackNoLoading<ConfirmAnOrderActivityBeans>(this) {

            @Override
            public void onSuccess(ConfirmAnOrderActivityBeans confirmAnOrderGoodBeans, Call call, Response response) {
                if (confirmAnOrderGoodBeans.isSuccess()) {
                    // Clearing before addAll keeps repeated calls from duplicating rows.
                    mDataBeanList.clear();
                    mDataBeanList.addAll(confirmAnOrderGoodBeans.getData().getOrderdetail());
                    mConfirmPhone.setText(confirmAnOrderGoodBeans.getData().getTelphone());
                    priceAll = confirmAnOrderGoodBeans.getData().getTotalprice();
                    // oid is later passed into the upload bean on submission.
                    oid = confirmAnOrderGoodBeans.getData().getOid();
                    mExpressprice = confirmAnOrderGoodBeans.getData().getExpressprice();
                    int ishow = confirmAnOrderGoodBeans.getData().getIshow();
                    // The server's ishow replaces the Intent's mode, so submission and the
                    // checkbox use the value the server returned.
                    mIsExpress = ishow;
                    proPrice.setText("￥" + String.valueOf(priceAll));
                    //0自提无快递,1快递有快递,2自提+快递
                    if (ishow == 0) {
                        // Mode 0 total is the subtotal alone, e.g. 100.0 shows "￥100.0".
                        mConfirmPrice.setText("￥" + String.valueOf(priceAll));
                        mRlChooseAddress.setVisibility(View.GONE);
                        rlKuaiDi.setVisibility(View.GONE);
                    } else if (ishow == 1) {
                        kuaidiPrice.setText("￥" + Double.parseDouble(mExpressprice));
                        // Mode 1 always adds the fee: subtotal 100 and fee "12.5" show "￥112.5".
                        double price = priceAll + Double.parseDouble(mExpressprice);
                        mConfirmPrice.setText("￥" + price);
                        mRlChooseAddress.setVisibility(View.VISIBLE);
                        rlKuaiDi.setVisibility(View.VISIBLE);
                    } else if (ishow == 2) {
                        // Mode 2 starts without the fee; mCbIsExpress adds it when checked.
                        mConfirmPrice.setText("￥" + String.valueOf(priceAll));
                        mRlIsExpress.setVisibility(View.VISIBLE);
                    }

                    //查优惠券
                    sendGetCoupinTips(0);
                }
                // Called on failure too, so the adapter then shows whatever list is currently
                // held.
                mNewGoodAdapter.setDateBeanList(mDataBeanList);
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }


    private void initNetWorkDetails() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("spgg", spgg);
        map.put("spjine", price);
        map.put("spcount", spsl);
        map.put("spid", pId);
        map.put("userid", SPUtils.get(this, "userid", ""));
        map.put("mdid", SPUtils.get(this, "mdid", ""));
        JSONObject jsonObject = new JSONObject(map);
        ((PostRequest) OkGo.post(UrlContant.lijigmcforuserid).tag(this).upJson(jsonObject.toString())).execute(new CustomCallBackNoLoading<ConfirmAnOrderActivityBeans>(this) {

            @Override
            public void onSuccess(ConfirmAnOrderActivityBeans confirmAnOrderGoodBeans, Call call, Response response) {
                if (confirmAnOrderGoodBeans.isSuccess()) {
                    mDataBeanList.clear();
                    mDataBeanList.addAll(confirmAnOrderGoodBeans.getData().getOrderdetail());
                    mConfirmPhone.setText(confirmAnOrderGoodBeans.getData().getTelphone());
                    priceAll = confirmAnOrderGoodBeans.getData().getTotalprice();


                    // Sums every line's jbdk into one figure shown as the gold deduction, e.g.
                    // lines of 20 and 30 show "-￥50.0".
                    int jbdkTotal = 0;
                    for (int i = 0; i < confirmAnOrderGoodBeans.getData().getOrderdetail().size(); i++) {
                        jbdkTotal += confirmAnOrderGoodBeans.getData().getOrderdetail().get(i).getJbdk();
                    }

                    oid = confirmAnOrderGoodBeans.getData().getOid();
                    mExpressprice = confirmAnOrderGoodBeans.getData().getExpressprice();
                    int ishow = confirmAnOrderGoodBeans.getData().getIshow();
                    mIsExpress = ishow;
                    proPrice.setText("￥" + String.valueOf(priceAll));
                    jinBiDkJinE.setText("-￥" +jbdkTotal*1.0);
                    //0自提无快递,1快递有快递,2自提+快递
                    if (ishow == 0) {
                        mConfirmPrice.setText("￥" + String.valueOf(priceAll));
                        mRlChooseAddress.setVisibility(View.GONE);
                        rlKuaiDi.setVisibility(View.GONE);
                    } else if (ishow == 1) {
                        kuaidiPrice.setText("￥" + Double.parseDouble(mExpressprice));
                        double price = priceAll + Double.parseDouble(mExpressprice);
                        mConfirmPrice.setText("￥" + price);
                        mRlChooseAddress.setVisibility(View.VISIBLE);
                        rlKuaiDi.setVisibility(View.VISIBLE);
                    } else if (ishow == 2) {
                        mConfirmPrice.setText("￥" + String.valueOf(priceAll));
                        mRlIsExpress.setVisibility(View.VISIBLE);
                    }

                    //查优惠券
                    sendGetCoupinTips(0);
                }
                mNewGoodAdapter.setDateBeanList(mDataBeanList);
            }

        });
    }


    private void sendPostLiJiBuyFromCartRequst() {
        HashMap<String, Object> map = new HashMap<>();
        // Cart settlement sends the cart ids from the Intent and the "price" extra as totalprice,
        // in place of single-item fields.
        map.put("gwcids", idList);
        map.put("totalprice", price);
        map.put("userid", SPUtils.get(this, "userid", ""));
        map.put("mdid", SPUtils.get(this, "mdid", ""));
        JSONObject jsonObject = new JSONObject(map);
        ((PostRequest) OkGo.post(UrlContant.JieSuangwcforuserid).tag(this).upJson(jsonObject.toString())).execute(new CustomCallBackNoLoading<ConfirmAnOrderActivityBeans>(this) {

            @Override
            public void onSuccess(ConfirmAnOrderActivityBeans confirmAnOrderActivityBeans, Call call, Response response) {
                if (confirmAnOrderActivityBeans.isSuccess()) {
                    mDataBeanList.clear();
                    mDataBeanList.addAll(confirmAnOrderActivityBeans.getData().getOrderdetail());
                    mConfirmPhone.setText(confirmAnOrderActivityBeans.getData().getTelphone());
                    priceAll = confirmAnOrderActivityBeans.getData().getTotalprice();
                    oid = confirmAnOrderActivityBeans.getData().getOid();
                    mExpressprice = confirmAnOrderActivityBeans.getData().getExpressprice();
                    int ishow = confirmAnOrderActivityBeans.getData().getIshow();
                    mIsExpress = ishow;
                    proPrice.setText("￥" + String.valueOf(priceAll));
                    //0自提无快递,1快递有快递,2自提+快递
                    if (ishow == 0) {
                        mConfirmPrice.setText("￥" + String.valueOf(priceAll));
                        mRlChooseAddress.setVisibility(View.GONE);
                        rlKuaiDi.setVisibility(View.GONE);
                    } else if (ishow == 1) {
                        kuaidiPrice.setText("￥" + Double.parseDouble(mExpressprice));
                        double price = priceAll + Double.parseDouble(mExpressprice);
                        mConfirmPrice.setText("￥" + price);
                        mRlChooseAddress.setVisibility(View.VISIBLE);
                        rlKuaiDi.setVisibility(View.VISIBLE);
                    } else if (ishow == 2) {
                        mConfirmPrice.setText("￥" + String.valueOf(priceAll));
                        mRlIsExpress.setVisibility(View.VISIBLE);

                    }

                    //查优惠券
                    sendGetCoupinTips(0);
                } else {
                    // An unsuccessful cart response shows the server's message; the single-item
                    // requests show nothing in that case.
                    showCustomToast(confirmAnOrderActivityBeans.getMsg(), 2);

                }

                mNewGoodAdapter.setDateBeanList(mDataBeanList);
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });

    }

    //获取金币抵扣总额
    private void getJinbiDikou() {
        // Sends an empty item list and only the user id, which must parse as an int or parseInt
        // throws here.
        GoldRequestBeans goldRequestBeans = new GoldRequestBeans();
        List<GoldRequestBeans.SplistBean> splistBeans = new ArrayList<>();
        goldRequestBeans.setSplist(splistBeans);
        goldRequestBeans.setUserid(Integer.parseInt("" + SPUtils.get(this, "userid", "")));
        sengGetJinDikou(goldRequestBeans);
    }

    private void sengGetJinDikou(GoldRequestBeans goldRequestBeans) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GoldResponseBeans> observable = apiService.getJinbidikou(goldRequestBeans);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GoldResponseBeans>() {
                    @Override
                    public void call(GoldResponseBeans beans) {
                        if (beans.isSuccess()) {
                            List<GoldResponseBeans.DataBean> data = beans.getData();
                            // Only the first data element is read; its myjifen becomes the balance
                            // used by every gold check.
                            mMyTotalJinbi = data.get(0).getMyjifen();
                            jinbiYE.setText("当前剩余" + mMyTotalJinbi + "金币");
                            isReqestJinbi = true;
                        } else {
                            // Leaving the flag false makes the next submit tap retry this request.
                            isReqestJinbi = false;
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors leave isReqestJinbi unchanged, so a later tap on either submit button
                    // retries.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });


    }


    private void initListeners() {
        mConfirmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override//隐藏键盘
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps only hide the keyboard, since rows carry the gold EditText inputs
                // reported through onCallBack2.
                Constant.hideSoftInput(ConfirmAnOrderYHQActivity.this);
            }
        });

        goStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries R.id.fragment_store to EventBus subscribers; then every
                // tracked activity except Main2Activity instances is finished, this one included.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setCheckId(R.id.fragment_store);
                EventBus.getDefault().post(messageEvent);
                BaseApplication iapp = (BaseApplication) getApplication();
                for (int i = 0; i < iapp.getActivityList().size(); i++) {
                    if (!(iapp.getActivityList().get(i) instanceof Main2Activity)) {
                        ((Activity) iapp.getActivityList().get(i)).finish();
                    }
                }
            }
        });

        llChooseYHQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.hideSoftInput(ConfirmAnOrderYHQActivity.this);
                // getDikouJinbiTotal also rewrites the gold deduction label as a side effect.
                if (getDikouJinbiTotal() > 0) {
                    new SweetAlertDialog(ConfirmAnOrderYHQActivity.this, 3)
                            .setTitleText("优惠券不可与金币抵扣同享")
                            .setContentText("使用优惠券金币抵扣将被重置")
                            .setConfirmText("确认")
                            .setCancelText("取消")
                            .showCancelButton(true)
                            .setCancelClickListener(null)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Confirming zeroes every row's gold so the coupon can apply;
                                    // the balance label then shows the full balance because the
                                    // gold total is now 0.
                                    for (int i = 0; i < mDataBeanList.size(); i++) {
                                        mDataBeanList.get(i).setInputGold(0);
                                    }
                                    mNewGoodAdapter.setDateBeanList(mDataBeanList);
                                    jinbiYE.setText("当前剩余" + (mMyTotalJinbi - getDikouJinbiTotal()) + "金币");
                                    // With lines loaded the popup opens; with none, request()
                                    // reloads the details instead of opening an empty popup.
                                    if (!mDataBeanList.isEmpty()) {
                                        sendGetCoupinTips(1);
                                    } else {
                                        request();
                                    }
                                    sweetAlertDialog.dismiss();

                                }
                            })
                            .show();
                } else {
                    // Without a loaded subtotal the tap does nothing, because the popup and its
                    // callback compute totals from priceAll.
                    if (priceAll != null) {
                        if (!mDataBeanList.isEmpty()) {
                            sendGetCoupinTips(1);
                        } else {
                            request();
                        }
                    }

                }

            }
        });

        mCbIsExpress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            //mIsExpress 0自提，1快递，2自提+快递
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //现在是快递
                    mRlChooseAddress.setVisibility(View.VISIBLE);
                    rlKuaiDi.setVisibility(View.VISIBLE);
                    if (priceAll != null) {
                        kuaidiPrice.setText("￥" + Double.parseDouble(mExpressprice));
                        // Checked adds the fee and subtracts gold and coupon: 100 + 10 - 20 - 5
                        // gives "￥85.0".
                        double price = priceAll + Double.parseDouble(mExpressprice)-getDikouJinbiTotal() - mCutprice;
                        mConfirmPrice.setText("￥" + price);
                    }
                } else {
                    //现在是自提
                    mRlChooseAddress.setVisibility(View.GONE);
                    rlKuaiDi.setVisibility(View.GONE);
                    kuaidiPrice.setText("￥0.0");
                    // Unchecked drops the fee: 100 - 20 - 5 gives "￥75.0".
                    if (priceAll != null) mConfirmPrice.setText("￥" + (priceAll- getDikouJinbiTotal() - mCutprice));
                }
            }
        });

        mConfirmAnOrderGlieDikou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gold exchange needs the balance loaded; otherwise the tap only re-sends the
                // gold request.
                if (!isReqestJinbi) {
                    getJinbiDikou();
                } else {
                    // Disabled before the checks to block double taps; the teachid check and the
                    // failure paths of lijiduihuan and setUpdatedikouorderState re-enable it.
                    mConfirmAnOrderGlieDikou.setClickable(false);
                    if (teachid == null) {
                        showCustomToast("请选择美疗师", 3);
                        mConfirmAnOrderGlieDikou.setClickable(true);
                    } else {
                        if (flag == 3) {
                            //在线兑换
                            final String contents = "金币抵扣";
                            // tjjb1, the "tjjb" Intent extra, is sent as the gold amount of the
                            // exchange.
                            lijiduihuan(tjjb1, contents);

                        }

                    }


                }
            }
        });
        mConfirmSaveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: subtotal loaded, balance loaded, subtotal not negative,
                // gold entered not above balance, teachid, address; only the last two run after
                // the button is disabled, so they re-enable it themselves.
                if (priceAll != null) {
                    if (!isReqestJinbi) {
                        getJinbiDikou();
                    } else {
                        //用来判断订单合计是否正确
                        if (priceAll < 0) {
                            showCustomToast("订单错误,请重新购买", 2);
                            return;
                        }
                        //用来判断金币是否足够
                        if (getDikouJinbiTotal() > mMyTotalJinbi) {
                            showCustomToast("金币不足", 2);
                            return;
                        }

                        mConfirmSaveOrder.setClickable(false);

                        if (teachid == null) {
                            showCustomToast("请选择美疗师", 3);
                            mConfirmSaveOrder.setClickable(true);
                        } else if (mIsExpress == 1 && mAid == 0 || (mIsExpress == 2 && mCbIsExpress.isChecked()
                                && mAid == 0)) {
                            showCustomToast("请选择收货地址", 3);
                            mConfirmSaveOrder.setClickable(true);
                        } else {

                            ApiService apiService = RetrofitAPIManager.provideClientApi();
                            // The request carries priceAll before deductions, each line's gold,
                            // and the coupon id and amount; the server returns the amount to pay.
                            Observable<ConfirmOrderBeans> observable = apiService.uploadOrder_addid_New_yhq(getUploadAddIdNewReqBean(mAid,mYhqId,teachid,oid));
                            observable
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<ConfirmOrderBeans>() {
                                        @Override
                                        public void call(ConfirmOrderBeans bean) {
                                            if (bean.isSuccess()) {
                                                // Only the first data element's order number and
                                                // total are used.
                                                String orderno = bean.getData().get(0).getOrderno();
                                                 double totalprice = bean.getData().get(0).getTotalprice();

                                                //-----------------实付为0,直接完成订单-----------------
                                                if (totalprice == 0) {
                                                    final String contents = "商城抵扣";
                                                    setUpdatedikouorderState(orderno, "2", contents);
                                                } else if ((mRlChooseAddress.getVisibility() == View.VISIBLE && totalprice == priceAll+Double.parseDouble(mExpressprice)) || ((mRlChooseAddress.getVisibility() != View.VISIBLE && totalprice == priceAll))) {
                                                    Intent intent = new Intent(ConfirmAnOrderYHQActivity.this, SelectPaymentNewActivity.class);
                                                    intent.putExtra("orderno", orderno);//订单号
                                                    // The payment screen receives the server total
                                                    // divided by 100, e.g. 250.0 becomes 2.5.
                                                    intent.putExtra("price", totalprice / 100);
                                                    intent.putExtra("type", "2");//订单号支付2
                                                    startActivity(intent);
                                                    finish();
                                                }else {
                                                    // Any other total means a deduction applied, so the
                                                    // order state is updated with type "1" before the
                                                    // payment screen opens.
                                                    setUpdatedikouorderStates(orderno,"1",totalprice);
                                                }
                                            } else {
                                                showToast(bean.getMsg());
                                                mConfirmSaveOrder.setClickable(true);
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // On a network error only the button is re-enabled, so
                                            // the user can tap again.
                                            try {
                                                mConfirmSaveOrder.setClickable(true);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                        }
                    }
                }
            }
        });

        mRlChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen address returns through onAddressEvent rather than onActivityResult,
                // so a plain startActivity suffices.
                Intent intent = new Intent(ConfirmAnOrderYHQActivity.this, AddressManagerNewActivity.class);
                intent.putExtra("TYPE_KEY", 1);
                startActivity(intent);
            }
        });

        mConfirmOrder_Teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmAnOrderYHQActivity.this, SelectTeacherActivity.class);
                intent.putExtra("chooseid", "" + SPUtils.get(ConfirmAnOrderYHQActivity.this, "mdid", ""));
                // Request code 2 matches the teacher branch of onActivityResult, which also
                // expects result code 12.
                startActivityForResult(intent, 2);
            }
        });
    }


    /**
     * Posts the order state with paytype fixed to "金币抵扣"; on success opens payment with totalprice
     * / 100 and type "2" and finishes this screen, while a failure re-enables the save button.
     */
    private void setUpdatedikouorderStates(String orderno, String type, double totalprice) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        map.put("type", type);
        map.put("paytype", "金币抵扣");
        JSONObject jsonObject = new JSONObject(map);
        ((PostRequest) OkGo.post(UrlContant.UpdatedikouorderState).upJson(jsonObject)).execute(new CustomCallBackNoLoading<ConfirmAnOrderBeans>(this) {
            @Override
            public void onSuccess(ConfirmAnOrderBeans confirmAnOrderBeans, Call call, Response response) {
                if (confirmAnOrderBeans.isSuccess()) {
                    Intent intent = new Intent(ConfirmAnOrderYHQActivity.this, SelectPaymentNewActivity.class);
                    intent.putExtra("orderno", orderno);//订单号
                    intent.putExtra("price", totalprice / 100);
                    intent.putExtra("type", "2");//订单号支付2
                    startActivity(intent);
                    finish();
                } else {
                    showToast(confirmAnOrderBeans.getMsg());
                    mConfirmSaveOrder.setClickable(true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                try {
                    mConfirmSaveOrder.setClickable(true);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }


    /**
     * Creates the exchange order for one unit of the item from the Intent (spid, spjine, spgg)
     * with the chosen teachid and tjjb1 as jinbi, then hands the order number to
     * setUpdatedikouorderState with type "2"; failures re-enable the exchange button.
     */
    private void lijiduihuan(String tjjb1, final String contents) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mlsid", teachid);
        map.put("userid", SPUtils.get(this, "userid", "") + "");
        map.put("mdid", SPUtils.get(this, "mdid", "") + "");
        map.put("spid", pId);
        map.put("spcount", "1");
        map.put("spjine", String.valueOf(price));
        map.put("spgg", spgg);
        map.put("jinbi", tjjb1);
        JSONObject jsonObject = new JSONObject(map);
        ((PostRequest) OkGo.post(UrlContant.lijigmcforuserid_duihuan).upJson(jsonObject).tag(this)).execute(new CustomCallBackNoLoading<ConfirmAnOrderDiKouBeans>(this) {
            @Override
            public void onSuccess(ConfirmAnOrderDiKouBeans confirmAnOrderDiKouBeans, Call call, Response response) {
                if (confirmAnOrderDiKouBeans.isSuccess()) {
                    String orderno = confirmAnOrderDiKouBeans.getData().getOrderno();
                    setUpdatedikouorderState(orderno, "2", contents);
                } else {
                    mConfirmAnOrderGlieDikou.setClickable(true);

                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mConfirmAnOrderGlieDikou.setClickable(true);

            }
        });

    }

    /**
     * Marks an order with the given type and with contents as paytype; on success it toasts and
     * finishes every tracked activity except Main2Activity instances, so the exchange and
     * zero-total paths both end on the main screen.
     */
    private void setUpdatedikouorderState(final String orderno, String type, final String contents) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        map.put("type", type);
        map.put("paytype", contents);
        JSONObject jsonObject = new JSONObject(map);
        ((PostRequest) OkGo.post(UrlContant.UpdatedikouorderState).upJson(jsonObject)).execute(new CustomCallBackNoLoading<ConfirmAnOrderBeans>(this) {
            @Override
            public void onSuccess(ConfirmAnOrderBeans confirmAnOrderBeans, Call call, Response response) {
                if (confirmAnOrderBeans.isSuccess()) {
                    showCustomToast("兑换成功", 1);
                    BaseApplication iapp = (BaseApplication) getApplication();
                    for (int i = 0; i < iapp.getActivityList().size(); i++) {
                        if (!(iapp.getActivityList().get(i) instanceof Main2Activity)) {
                            ((Activity) iapp.getActivityList().get(i)).finish();
                        }
                    }
                } else {
                    showToast(confirmAnOrderBeans.getMsg());
                    // A rejected update re-enables the exchange button and shows the server's
                    // message.
                    mConfirmAnOrderGlieDikou.setClickable(true);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                try {
                    mConfirmAnOrderGlieDikou.setClickable(true);

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

    }

    //查询优惠券额度提示
    private void sendGetYhqTip() {
        // Shows the first tip from a successful response; failures and unsuccessful responses
        // leave the label unchanged.
        RetrofitAPIManager.provideClientApi().sendYhqTip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetYhqTipResBean>() {
                    @Override
                    public void call(GetYhqTipResBean getYhqTipResBean) {
                        if (getYhqTipResBean.isSuccess()) {
                            youhuiTip.setText(getYhqTipResBean.getData().get(0).getTip());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //店地址回调
        if (requestCode == 1 && resultCode == -1) {
            if (data != null) {
                mConfirmShop.setText(data.getStringExtra("tag"));
            }
            //美疗师回调
        } else if (requestCode == 2 && resultCode == 12) {
            if (data != null) {
                mConfirmTeacher.setText(data.getStringExtra("name"));
                mConfirmPhone.setText(data.getStringExtra("phone"));
                // Setting teachid unlocks both submit buttons.
                teachid = data.getStringExtra("teachid");
            }
        }
    }

    /**
     * Closes the screen without any other action.
     */
    public void ConfirmAnOrderActivity_Bank(View view) {
        finish();

    }

    /**
     * Runs on the main thread, so the label is set directly; mAid is what submission checks
     * against 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        mAid = event.getAid();
        String address = event.getAddress();
        mTvChosseAddress.setText(address);

    }

    @Override
    public void onCallBack2(String s, View view, int position) {
        // Gold and a coupon are exclusive: any gold input drops the coupon, with a notice only
        // when one was selected.
        if (!mYhqId.isEmpty()){
            new SweetAlertDialog(ConfirmAnOrderYHQActivity.this, 3)
                    .setTitleText("优惠券不可与金币抵扣同享")
                    .setContentText("优惠券已被取消")
                    .setConfirmText("确定")
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .show();
        }
        // Refreshes the usable count, which also restores the grey label.
        sendGetCoupinTips(0);
        yhqDkJinE.setText("-￥0.0");
        mYhqId = "";
        mCutprice = 0.0;
        int paygold;

        // jbdk is the row's maximum gold.
        paygold = mDataBeanList.get(position).getJbdk();
        int dkJinBi = 0;
        try {
            // Empty text counts as 0; non-numeric text throws NumberFormatException, caught below,
            // leaving the row's previous gold stored.
            if (!TextUtils.isEmpty(s)) {

                dkJinBi = Integer.parseInt(s);
            }
            //如果输入的金币大于最大可抵扣数 并且小于账户所剩余金币数
            if (dkJinBi > paygold && dkJinBi <= mMyTotalJinbi) {
                ((EditText) view).setError("最高可抵扣" + paygold + "金币");
                // Over the row maximum but within the balance: with max 20 and balance 100, input
                // 30 shows the maximum error and resets the row's gold to 0.
                mDataBeanList.get(position).setInputGold(0);
                ((EditText) view).setText("0");
                //如果输入金币大于所进剩余金币数
            } else if (dkJinBi > mMyTotalJinbi) {
                ((EditText) view).setError("金币不足，当前剩余" + mMyTotalJinbi + "金币");
                // Over the balance regardless of the row maximum: with balance 100, input 150
                // shows the balance error and resets the row's gold to 0.
                mDataBeanList.get(position).setInputGold(0);
                ((EditText) view).setText("0");
                //输入的金币正确，设置金额
            } else {
                // Valid input is stored on the row, where getDikouJinbiTotal and the upload bean
                // read it.
                mDataBeanList.get(position).setInputGold(dkJinBi);
            }
            //计算抵扣的总金额
            int dikouJinbiTotal = getDikouJinbiTotal();
            //剩余金币余额
            jinbiYE.setText("当前剩余" + (mMyTotalJinbi - dikouJinbiTotal) + "金币");
            //合计金额
            double rest = priceAll - dikouJinbiTotal ;
            // rest goes negative when the summed gold exceeds priceAll; with the address row
            // visible, a rest of 0 or less shows only the delivery fee, e.g. subtotal 50, gold 50,
            // fee "8" shows "￥8".
            if (rest < 0) {
                if (mRlChooseAddress.getVisibility() == View.VISIBLE){
                    mConfirmPrice.setText("￥" + mExpressprice);
                }else {
                    mConfirmPrice.setText("￥" + rest);
                }

            } else if (rest == 0) {
                if (mRlChooseAddress.getVisibility() == View.VISIBLE){
                    mConfirmPrice.setText("￥" + mExpressprice);
                }else {
                    mConfirmPrice.setText("￥" + rest);
                }

            } else {
                // A positive rest adds the fee when the address row shows: 100 - 30 + 10 gives
                // "￥80.0".
                if (mRlChooseAddress.getVisibility() == View.VISIBLE){
                    double payPrice = rest + Double.parseDouble(mExpressprice);
                    mConfirmPrice.setText("￥" + payPrice);
                }else {
                    mConfirmPrice.setText("￥" + rest);
                }
            }
        } catch (NumberFormatException e) {
            // Parse failures are only logged; labels keep their last values.
            e.printStackTrace();
        }


    }

    /**
     * Sums inputGold over all rows and, as a side effect, writes the sum to the gold deduction
     * label, e.g. rows of 10 and 15 return 25 and show "-￥25.0".
     */
    private int getDikouJinbiTotal() {
        int dikouJinbiTotal = 0;
        for (int i = 0; i < mDataBeanList.size(); i++) {
            dikouJinbiTotal += mDataBeanList.get(i).getInputGold();
        }
        jinBiDkJinE.setText("-￥"+(dikouJinbiTotal/1.0));
        return dikouJinbiTotal;
    }

    /**
     * Builds the upload body from the arguments plus shared state: mCutprice, the SPUtils user id,
     * priceAll as the undiscounted total and, for each row, its pid and stored gold.
     */
    private UploadOrderAddidNewYHQReqBean getUploadAddIdNewReqBean(int adsid, String yhqId, String mlsid, String oid) {
        UploadOrderAddidNewYHQReqBean bean = new UploadOrderAddidNewYHQReqBean();
        List<UploadOrderAddidNewYHQReqBean.ProjblistBean> beanList = new ArrayList<>();
        bean.setAdsid(adsid);
        bean.setMlsid(mlsid);
        bean.setOid(oid);
        bean.setYhqid(yhqId);
        bean.setCutprice(mCutprice);
        bean.setUserid("" + SPUtils.get(this, "userid", ""));
        bean.setTotalprice(priceAll);
        for (int i = 0; i < mDataBeanList.size(); i++) {
            ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean orderdetailBean = mDataBeanList.get(i);
            UploadOrderAddidNewYHQReqBean.ProjblistBean projblistBean = new UploadOrderAddidNewYHQReqBean.ProjblistBean();
            projblistBean.setDkjb(orderdetailBean.getInputGold());
            projblistBean.setProid(orderdetailBean.getPid());
            beanList.add(projblistBean);
        }
        bean.setProjblist(beanList);

        return bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    //优惠券回调
    @Override
    public void onSelectYHQ(String yhqId, double price) {
        mYhqId = yhqId;
        mCutprice = price;
        yhqDkJinE.setText("-￥"+price);

        if (!yhqId.isEmpty()) {
            chooseYHQ.setText("已选中1张");
            chooseYHQ.setTextColor(Color.RED);
        } else {
            // An empty id refreshes the usable count, which also turns the label back to grey.
            sendGetCoupinTips(0);
        }

        // No gold is subtracted here: opening the popup zeroes any gold first, and entering gold
        // clears the coupon. With the row hidden the sum is computed in hundredths, e.g. 20 and
        // 5.5 give (2000 - 550) / 100 = 14.5.
        if (mRlChooseAddress.getVisibility() == View.VISIBLE) {
            double payPrice = priceAll + Double.parseDouble(mExpressprice) - price;
            mConfirmPrice.setText("￥" + payPrice);
        } else {
            mConfirmPrice.setText("￥" + (priceAll * 100 - price * 100) / 100);
        }

    }
}
