/*
 * Runs the order-confirmation screen. It reads the purchase details from the launching intent and,
 * depending on `flag`, requests an order preview for a single store item, a set of cart entries or
 * a gold-coin purchase. Network callbacks fill shared state that the click handlers read later:
 * `mDataBeanList`, `priceAll`, `oid`, `mIsExpress`, `mExpressprice` and the gold balance. A
 * teacher comes back through `onActivityResult`, an address through an EventBus `AddressEvent`,
 * and per-item gold deductions through the adapter callback `onCallBack2`. Submitting uploads the
 * order with those deductions, then goes to payment, updates the deduction state first, or marks
 * the order redeemed when the total is zero.
 */
package com.example.cloudcat.cloudcat.ui.confirmOrderNew.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.ConfirmAnOrderActivityBeans;
import com.example.cloudcat.cloudcat.entity.ConfirmAnOrderBeans;
import com.example.cloudcat.cloudcat.entity.ConfirmAnOrderDiKouBeans;
import com.example.cloudcat.cloudcat.entity.ConfirmOrderBeans;
import com.example.cloudcat.cloudcat.entity.GoldRequestBeans;
import com.example.cloudcat.cloudcat.entity.GoldResponseBeans;
import com.example.cloudcat.cloudcat.event.AddressEvent;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack2;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.adapter.ConfirmAnOrderNewGoodAdapter;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.UploadOrderAddidNewReqBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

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
 * Implements `OnObjectCallBack2<String>` so that `ConfirmAnOrderNewGoodAdapter` can report the
 * deduction text typed for an item, with its view and position, through `onCallBack2`.
 */
public class ConfirmAnOrderNewActivity extends BaseActivity implements OnObjectCallBack2<String> {
    private TextView mConfirmPrice;//价格
    private TextView Confirm_address;
    private TextView mTvChosseAddress;
    private LinearLayout mConfirmAnOrderGlieDikou;
    private TextView     mConfirmShop;
    private TextView     mConfirmTeacher;
    private TextView     mConfirmPhone;
    private MyListView   mConfirmListView;
    private TextView     mConfirmSaveOrder;
    private RelativeLayout mActivityConfirmAnOrder;
    private RelativeLayout mRlChooseAddress;
    private CheckBox       mCbIsExpress;
    private RelativeLayout mRlIsExpress;
    RelativeLayout mConfirmOrder_Teacher;
    private RelativeLayout       mConfirmAnOrderTijiao;
    private ConfirmAnOrderNewGoodAdapter mNewGoodAdapter;
    /**
     * Order lines from the latest successful preview, replaced as a whole on each reply. Each
     * item's `inputGold` holds its accepted deduction. `getDikouJinbiTotal` sums these values and
     * `getUploadAddIdNewReqBean` sends them per item.
     */
    private List<ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean> mDataBeanList = new ArrayList<>();
    private String spgg;
    /**
     * The default of "1" is replaced in `initData` by the "spsl" extra, which is null when the
     * intent does not carry it.
     */
    private String spsl          = "1";
    private Double price;
    double totalprice;
    private String tjjb1;
    private String name;
    private String image;
    ArrayList<Integer> idList;
    /**
     * String form of the "pid" extra. It becomes "-1" when the extra is absent, because -1 is the
     * `getIntExtra` default.
     */
    private              String pId       = "";
    /**
     * Stays null until the teacher picker returns result 12 for request code 2. Both submit and
     * redeem refuse to proceed while it is null.
     */
    private              String teachid   = null;
    /**
     * Order id taken from the preview reply and sent back unchanged with the upload.
     */
    private              String oid;
    /**
     * A value of 0 means no address has been chosen yet. `onAddressEvent` sets it, and submit
     * checks it against `mIsExpress`.
     */
    private              int    mAid      = 0;
    /**
     * Takes 0, 1 or 2 as defined by the in-code comments below. It is first read from the intent
     * (-1 when missing), then overwritten by the server's `ishow` on each successful preview.
     */
    private              int    mIsExpress;
    /**
     * The user's gold balance. It stays 0 until `sengGetJinDikou` gets a successful reply. Typed
     * deductions and the submit check are capped against it.
     */
    private              int    mMyTotalJinbi=0;//我的金币
    /**
     * Null until a preview succeeds. The submit click does nothing at all while it is null, and
     * the checkbox leaves the label alone.
     */
    private Double priceAll;
    /**
     * Selects the preview request: 1 store purchase, 2 cart checkout, 3 gold purchase. Any other
     * value builds no adapter and sends no request.
     */
    private int    flag;
    /**
     * Shipping fee as a string from the preview. It is shown in labels and parsed with
     * `Double.parseDouble` when the submit result is compared.
     */
    private String mExpressprice ="";
    /**
     * Becomes true only after a successful balance reply. While it is false, a tap on submit or
     * redeem re-requests the balance instead of acting.
     */
    private boolean isReqestJinbi =false;

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_an_order;
    }

    /**
     * Registers for events and reads the extras first. Views must be found before `initListeners`
     * and the visibility changes below, because both use the view fields. The preview request is
     * sent last, once the adapter it fills exists.
     */
    @Override
    protected void initData() {
        // Registered here and unregistered in `onDestroy`, so address events arrive only while
        // this screen lives.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The cart ids are used only by the `flag == 2` request.
        idList = (ArrayList<Integer>) intent.getSerializableExtra("idList");
        // `totalprice` and `price` both come from the same "price" extra, each falling back to -1
        // when it is absent.
        totalprice = intent.getDoubleExtra("price", -1);
        name = intent.getStringExtra("name");

        pId = String.valueOf(intent.getIntExtra("pid", -1));

        price = intent.getDoubleExtra("price", -1);
        flag = intent.getIntExtra("flag", -1);
        spgg = intent.getStringExtra("spgg");
        spsl = intent.getStringExtra("spsl");
        image = intent.getStringExtra("image");
        tjjb1 = intent.getStringExtra("tjjb");
        //商品是否提供物流
        mIsExpress = intent.getIntExtra("IS_EXPRESS_KEY", -1);
        // `initViews` has to come first: `initListeners` attaches handlers to the fields it
        // assigns.
        initViews();
        initListeners();
        // The balance request runs asynchronously alongside the preview request. `isReqestJinbi`
        // tells the buttons whether its reply has arrived.
        getJinbiDikou();
        //控制界面按钮显示
        if (mIsExpress == 0) {//不显示地址项和是否快递
            mRlChooseAddress.setVisibility(View.GONE);
            mRlIsExpress.setVisibility(View.GONE);
        } else if (mIsExpress == 1) {//显示地址项
            mRlChooseAddress.setVisibility(View.VISIBLE);
        } else if (mIsExpress == 2) {//显示是否快递
            mRlIsExpress.setVisibility(View.VISIBLE);
        }

        // Concatenating with "" turns whatever `SPUtils` returns for "storename" into text.
        mConfirmShop.setText("" + SPUtils.get(this, "storename", ""));
        // Flags 1 and 2 show the submit bar and hide the gold-redeem button, while flag 3 does the
        // reverse. Each branch creates the adapter before its request, so the reply's
        // `setDateBeanList` always has an adapter to fill.
        if (flag == 1) {
            mNewGoodAdapter = new ConfirmAnOrderNewGoodAdapter(this, flag);
            mNewGoodAdapter.setCallBack(this);
            mConfirmListView.setAdapter(mNewGoodAdapter);
            mConfirmAnOrderTijiao.setVisibility(View.VISIBLE);
            mConfirmAnOrderGlieDikou.setVisibility(View.GONE);
            sendPostLiJiBuyFromStoreRequest();

        } else if (flag == 2) {
            mNewGoodAdapter = new ConfirmAnOrderNewGoodAdapter(this, flag);
            mNewGoodAdapter.setCallBack(this);
            mConfirmListView.setAdapter(mNewGoodAdapter);

            mConfirmAnOrderTijiao.setVisibility(View.VISIBLE);
            mConfirmAnOrderGlieDikou.setVisibility(View.GONE);
            sendPostLiJiBuyFromCartRequst();
        } else if (flag == 3) {
            mNewGoodAdapter = new ConfirmAnOrderNewGoodAdapter(this, flag);
            mNewGoodAdapter.setCallBack(this);
            mConfirmListView.setAdapter(mNewGoodAdapter);
            mConfirmAnOrderTijiao.setVisibility(View.GONE);
            mConfirmAnOrderGlieDikou.setVisibility(View.VISIBLE);
            initNetWorkDetails();
        }
    }

    /**
     * Looks up every view field once. The other methods assume these lookups have already run.
     */
    private void initViews() {
        mConfirmOrder_Teacher = findViewById(R.id.ConfirmOrder_Teacher);
        mConfirmAnOrderTijiao = findViewById(R.id.Confirm_An_Order_RelativeLayout);
        mConfirmAnOrderGlieDikou = findViewById(R.id.Confirm_An_Order_GlieDikou);
        mActivityConfirmAnOrder = findViewById(R.id.activity_confirm_an_order);
        mConfirmShop = findViewById(R.id.Confirm_Shop);
        mConfirmTeacher = findViewById(R.id.Confirm_Teacher);
        mConfirmPhone = findViewById(R.id.Confirm_Phone);
        mConfirmListView = findViewById(R.id.Confirm_ListView);
        mConfirmPrice = findViewById(R.id.Confirm_Price);
        mConfirmSaveOrder = findViewById(R.id.Confirm_Save_Order);

        mRlChooseAddress = findViewById(R.id.rl_choseAddress);
        mTvChosseAddress = findViewById(R.id.tv_showChooseAddress);

        Confirm_address = findViewById(R.id.Confirm_address);
        // Pre-fills the address text from the "saddress" value saved in `SPUtils`.
        Confirm_address.setText("" + SPUtils.get(this, "saddress", ""));

        mRlIsExpress = findViewById(R.id.rl_isExpress);
        mCbIsExpress = findViewById(R.id.cb_isExpress);

    }

    /**
     * 立即购买请求 商城
     */
    private void sendPostLiJiBuyFromStoreRequest() {
        // The body holds a single product: spec, unit price, count and id, plus the user and store
        // ids from `SPUtils`. `JSONObject(map)` serialises the map as is, so `price` goes out as a
        // number and `spsl` as a string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("spgg", spgg);
        map.put("spjine", price);
        map.put("spcount", spsl);
        map.put("spid", pId);
        map.put("userid", SPUtils.get(this, "userid", ""));
        map.put("mdid", SPUtils.get(this, "mdid", ""));
        JSONObject jsonObject = new JSONObject(map);
        // `tag(this)` groups this OkGo request under the activity.
        OkGo.<ConfirmAnOrderActivityBeans>post(UrlContant.lijigmcforuserid)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new CustomCallBackNoLoading<ConfirmAnOrderActivityBeans>(this) {
                    @Override
                    public void onSuccess(ConfirmAnOrderActivityBeans confirmAnOrderGoodBeans, Call call, Response response) {
                        // On success the list, phone, `priceAll`, `oid`, shipping fee and
                        // `mIsExpress` are all replaced from the reply. On failure they keep their
                        // earlier values.
                        if (confirmAnOrderGoodBeans.isSuccess()) {

                            mDataBeanList.clear();
                            mDataBeanList.addAll(confirmAnOrderGoodBeans.getData()
                                    .getOrderdetail());

                            mConfirmPhone.setText(confirmAnOrderGoodBeans.getData()
                                    .getTelphone());
                            priceAll = confirmAnOrderGoodBeans.getData()
                                    .getTotalprice();

                            oid = confirmAnOrderGoodBeans.getData()
                                    .getOid();
                            mExpressprice = confirmAnOrderGoodBeans.getData().getExpressprice();
                            //设置三种不同的提交方式
                            int ishow = confirmAnOrderGoodBeans.getData()
                                    .getIshow();
                            // Later submit validation follows the server's value, not the
                            // intent's.
                            mIsExpress = ishow;
                            //type判断定义 0不需要地址和是否快递 1需要地址 2需要是否快递
                            if (ishow == 0) {
                                // Example: with `priceAll` 120.0 and fee "10", `ishow` 1 shows the
                                // total plus " + ￥：10(运费)", while `ishow` 0 or 2 shows only 120.0.
                                mConfirmPrice.setText("合计：￥：" + String.valueOf(priceAll));
                                mRlChooseAddress.setVisibility(View.GONE);
                            } else if (ishow == 1) {
                                mConfirmPrice.setText("合计：￥：" + String.valueOf(priceAll)+" + ￥："+mExpressprice+"(运费)");
                                mRlChooseAddress.setVisibility(View.VISIBLE);
                            } else if (ishow == 2) {
                                mRlIsExpress.setVisibility(View.VISIBLE);
                                mConfirmPrice.setText("合计：￥：" + String.valueOf(priceAll));
                            }
                        }
                        // Runs whether or not the reply succeeded. On failure the adapter gets the
                        // unchanged list, which is empty on the first load.
                        mNewGoodAdapter.setDateBeanList(mDataBeanList);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Error handling is left entirely to `CustomCallBackNoLoading`.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 金币购买 请求
     */
    private void initNetWorkDetails() {
        // Sends the same body to the same endpoint as the store purchase. What differs is that the
        // flag-3 screen shows the redeem button, and this callback has no `onError` override.
        HashMap<String, Object> map = new HashMap<>();
        map.put("spgg", spgg);
        map.put("spjine", price);
        map.put("spcount", spsl);
        map.put("spid", pId);
        map.put("userid", SPUtils.get(this, "userid", ""));
        map.put("mdid", SPUtils.get(this, "mdid", ""));
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<ConfirmAnOrderActivityBeans>post(UrlContant.lijigmcforuserid)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new CustomCallBackNoLoading<ConfirmAnOrderActivityBeans>(this) {
                    @Override
                    public void onSuccess(ConfirmAnOrderActivityBeans confirmAnOrderGoodBeans, Call call, Response response) {
                        if (confirmAnOrderGoodBeans.isSuccess()) {

                            mDataBeanList.clear();
                            mDataBeanList.addAll(confirmAnOrderGoodBeans.getData()
                                    .getOrderdetail());

                            mConfirmPhone.setText(confirmAnOrderGoodBeans.getData()
                                    .getTelphone());
                            priceAll = confirmAnOrderGoodBeans.getData()
                                    .getTotalprice();

                            oid = confirmAnOrderGoodBeans.getData()
                                    .getOid();

                            mExpressprice = confirmAnOrderGoodBeans.getData().getExpressprice();

                            int ishow = confirmAnOrderGoodBeans.getData()
                                    .getIshow();
                            mIsExpress = ishow;
                            //type判断定义 0不需要地址和是否快递 1需要地址 2需要是否快递
                            if (ishow == 0) {
                                mConfirmPrice.setText("合计：￥：" + String.valueOf(priceAll));
                                mRlChooseAddress.setVisibility(View.GONE);
                            } else if (ishow == 1) {
                                mConfirmPrice.setText("合计：￥：" + String.valueOf(priceAll)+" + ￥："+mExpressprice+"(运费)");
                                mRlChooseAddress.setVisibility(View.VISIBLE);
                            } else if (ishow == 2) {
                                mRlIsExpress.setVisibility(View.VISIBLE);
                                mConfirmPrice.setText("合计：￥：" + String.valueOf(priceAll));
                            }

                        }
                        mNewGoodAdapter.setDateBeanList(mDataBeanList);
                    }
                });
    }

    /**
     * 购物车结算请求
     */
    private void sendPostLiJiBuyFromCartRequst() {
        // Cart checkout sends the list of cart ids and the intent's price instead of
        // single-product fields, to the cart endpoint. It fills the same shared state from the
        // reply as the other two requests.
        HashMap<String, Object> map = new HashMap<>();
        map.put("gwcids", idList);
        // The key here is "totalprice", where the store path uses "spjine".
        map.put("totalprice", price);
        map.put("userid", SPUtils.get(this, "userid", ""));
        map.put("mdid", SPUtils.get(this, "mdid", ""));
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<ConfirmAnOrderActivityBeans>post(UrlContant.JieSuangwcforuserid)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new CustomCallBackNoLoading<ConfirmAnOrderActivityBeans>(this) {
                    @Override
                    public void onSuccess(ConfirmAnOrderActivityBeans confirmAnOrderGoodBeans, Call call, Response response) {
                        if (confirmAnOrderGoodBeans.isSuccess()) {

                            mDataBeanList.clear();
                            mDataBeanList.addAll(confirmAnOrderGoodBeans.getData()
                                    .getOrderdetail());

                            mConfirmPhone.setText(confirmAnOrderGoodBeans.getData()
                                    .getTelphone());
                            priceAll = confirmAnOrderGoodBeans.getData()
                                    .getTotalprice();

                            oid = confirmAnOrderGoodBeans.getData()
                                    .getOid();

                            mExpressprice = confirmAnOrderGoodBeans.getData().getExpressprice();

                            int ishow = confirmAnOrderGoodBeans.getData()
                                    .getIshow();
                            mIsExpress = ishow;
                            //type判断定义 0不需要地址和是否快递 1需要地址 2需要是否快递
                            if (ishow == 0) {
                                mConfirmPrice.setText("合计：￥：" + String.valueOf(priceAll));
                                mRlChooseAddress.setVisibility(View.GONE);
                            } else if (ishow == 1) {
                                mConfirmPrice.setText("合计：￥：" + String.valueOf(priceAll)+" + ￥："+mExpressprice+"(运费)");
                                mRlChooseAddress.setVisibility(View.VISIBLE);
                            } else if (ishow == 2) {
                                mRlIsExpress.setVisibility(View.VISIBLE);
                                mConfirmPrice.setText("合计：￥：" + String.valueOf(priceAll));
                            }
                        }
                        mNewGoodAdapter.setDateBeanList(mDataBeanList);
                    }
                });

    }

    /**
     * Asks for the balance with an empty product list. The stored userid must be numeric text,
     * since `Integer.parseInt` throws `NumberFormatException` on "" or on non-digits.
     */
    private void getJinbiDikou() {
        GoldRequestBeans goldRequestBeans = new GoldRequestBeans();
        List<GoldRequestBeans.SplistBean> splistBeans = new ArrayList<>();
        goldRequestBeans.setSplist(splistBeans);
        goldRequestBeans.setUserid(Integer.parseInt(SPUtils.get(this, "userid", "") + ""));
        sengGetJinDikou(goldRequestBeans);
    }

    private void sengGetJinDikou(GoldRequestBeans goldRequestBeans) {
        // Subscribes on the IO scheduler and observes on the Android main thread, so the callbacks
        // below update fields on the UI thread.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GoldResponseBeans> observable = apiService.getJinbidikou(goldRequestBeans);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GoldResponseBeans>() {//正常回调
                               @Override
                               public void call(GoldResponseBeans beans) {
                                   if (beans.isSuccess()) {
                                       List<GoldResponseBeans.DataBean> data = beans.getData();
                                       // Only the first data element is read. Its `myjifen`
                                       // becomes the balance used by every cap and check.
                                       mMyTotalJinbi = data.get(0).getMyjifen();
                                       isReqestJinbi =true;
                                   } else {
                                       // A failed reply marks the balance unknown again, so the
                                       // next tap on either button re-requests it.
                                       isReqestJinbi = false;
                                   }
                               }
                           },
                        new Action1<Throwable>() {//错误回调
                            // A transport error leaves both `isReqestJinbi` and `mMyTotalJinbi` as
                            // they were.
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }

    private void initListeners() {
        // Checking the box shows the address row and adds the shipping fee to the label. Both
        // branches subtract the current deductions. Example: `priceAll` 100.0 and deductions of 30
        // show 70.0. The row's visibility also decides which total the submit reply is compared
        // with.
        mCbIsExpress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRlChooseAddress.setVisibility(View.VISIBLE);
                    if (priceAll != null) mConfirmPrice.setText("合计：￥：" + (priceAll-getDikouJinbiTotal()) + " + ￥："+mExpressprice+"(运费)");

                } else {
                    mRlChooseAddress.setVisibility(View.GONE);
                    if (priceAll != null) mConfirmPrice.setText("合计：￥：" + (priceAll-getDikouJinbiTotal()));

                }
            }
        });
        //金币兑换点击事件
        mConfirmAnOrderGlieDikou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the balance is unknown, this tap only re-requests it, and the user has to
                // tap again.
                if (!isReqestJinbi) {
                    getJinbiDikou();
                } else {
                    mConfirmAnOrderGlieDikou.setClickable(false);
                    if (teachid == null) {
                        showToast("请先选择美疗师");
                        mConfirmAnOrderGlieDikou.setClickable(true);
                    } else {
                        // Only flag 3 redeems, and the redeem button is made visible only for flag
                        // 3.
                        if (flag == 3) {
                            String contents = "金币抵扣";
                            // Passes the `tjjb` extra as the gold amount, together with a fixed
                            // paytype label.
                            lijiduihuan(tjjb1, contents);
                        }
                    }
                }

            }
        });
        //提交订单
        mConfirmSaveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceAll != null) {
                    if (!isReqestJinbi) {
                        getJinbiDikou();
                    } else {
                        // A negative `priceAll`, as the server returned it, stops submission with
                        // a toast.
                        if (priceAll<0) {
                            showToastCenter("订单错误,请重新购买");
                            return;
                        }

                        // Example: items with deductions of 30 and 40 make 70. Against a balance
                        // of 50, submission stops.
                        if (getDikouJinbiTotal()>mMyTotalJinbi) {
                            showToastCenter("金币不足");
                            return;
                        }

                        mConfirmSaveOrder.setClickable(false);
                        if (teachid == null) {
                            showToastCenter("请选择美疗师");
                            mConfirmSaveOrder.setClickable(true);//按钮可用
                        } else if ((mIsExpress == 1 && mAid == 0) || (mIsExpress == 2 && mCbIsExpress.isChecked() && mAid == 0)) {
                            showToastCenter("请选择收货地址");
                            mConfirmSaveOrder.setClickable(true);
                        } else {
                            ApiService apiService = RetrofitAPIManager.provideClientApi();
                            // `getUploadAddIdNewReqBean` posts the address id (0 when there is
                            // none), the teacher, the preview's `oid` and each item's deduction.
                            Observable<ConfirmOrderBeans> observable = apiService.uploadOrder_addid_New(getUploadAddIdNewReqBean(mAid, teachid,oid));
                            observable.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<ConfirmOrderBeans>() {//正常回调
                                                   @Override
                                                   public void call(ConfirmOrderBeans bean) {
                                                       if (bean.isSuccess()) {
                                                           // Reads only the first returned order for its number
                                                           // and total.
                                                           String orderno = bean.getData()
                                                                   .get(0)
                                                                   .getOrderno();
                                                           double totalprice = bean.getData()
                                                                   .get(0)
                                                                   .getTotalprice();

                                                           // A zero total means deductions covered everything.
                                                           // The order is marked state "2" with a
                                                           // store-deduction paytype, and no payment screen
                                                           // opens.
                                                           if (totalprice == 0) {
                                                               String contents = "商城抵扣";
                                                               setUpdatedikouorderState(orderno, "2", contents);
                                                           } else {
                                                               //订单金额等于原价(需快递时含运费)则直接去支付，否则先更新抵扣状态
                                                               if ((mRlChooseAddress.getVisibility() ==View.VISIBLE && totalprice == priceAll+Double.parseDouble(mExpressprice))
                                                                       || (mRlChooseAddress.getVisibility() != View.VISIBLE && totalprice == priceAll )) {
                                                                   Intent intent = new Intent(ConfirmAnOrderNewActivity.this, SelectPaymentNewActivity.class);
                                                                   intent.putExtra("orderno", orderno);
                                                                   // The payment screen receives the reply's total
                                                                   // divided by 100. For example, 2500 becomes 25.0.
                                                                   intent.putExtra("price", totalprice/100);
                                                                   intent.putExtra("type", "2");
                                                                   startActivity(intent);
                                                                   // Finishing here means going back from payment does
                                                                   // not return to this screen.
                                                                   finish();
                                                               } else {
                                                                   setUpdatedikouorderStates(orderno, "1",totalprice);
                                                               }
                                                           }
                                                       } else {
                                                           // Shows the server message and lets the user retry.
                                                           showToast(bean.getMsg());
                                                           mConfirmSaveOrder.setClickable(true);//按钮可用
                                                       }

                                                   }
                                               },
                                            new Action1<Throwable>() {//错误回调
                                                @Override
                                                public void call(Throwable throwable) {
                                                    // Re-enables submit after a transport error so the
                                                    // user can retry.
                                                    try {
                                                        mConfirmSaveOrder.setClickable(true);//按钮可用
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

        //选择收货地址
        mRlChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `TYPE_KEY` 1 opens the address manager. The chosen address comes back as an
                // `AddressEvent` handled by `onAddressEvent`, not as an activity result.
                Intent intent = new Intent(ConfirmAnOrderNewActivity.this, AddressManagerNewActivity.class);
                intent.putExtra("TYPE_KEY", 1);
                startActivity(intent);
            }
        });
        //选择美疗师
        mConfirmOrder_Teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmAnOrderNewActivity.this, SelectTeacherActivity.class);
                // The store id is sent as "chooseid". Request code 2 is the one that
                // `onActivityResult` matches to read the teacher.
                intent.putExtra("chooseid", SPUtils.get(ConfirmAnOrderNewActivity.this, "mdid", "") + "");
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * 更新支付订单状态
     */
    private void setUpdatedikouorderStates(final String orderno, String type,double totalprice) {


        // Marks a partly deducted order with the given type and a fixed gold-deduction paytype. On
        // success it opens payment with `totalprice / 100`, as the direct path does. On a failed
        // reply or error it re-enables submit.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        map.put("type", type);
        map.put("paytype", "金币抵扣");
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<ConfirmAnOrderBeans>post(UrlContant.UpdatedikouorderState)
                .upJson(jsonObject)
                .execute(new CustomCallBackNoLoading<ConfirmAnOrderBeans>(this) {
                    @Override
                    public void onSuccess(ConfirmAnOrderBeans confirmAnOrderBeans, Call call, Response response) {

                        if (confirmAnOrderBeans.isSuccess()) {
                            Intent intent = new Intent(ConfirmAnOrderNewActivity.this, SelectPaymentNewActivity.class);
                            intent.putExtra("orderno", orderno);
                            intent.putExtra("price", totalprice/100);
                            intent.putExtra("type", "2");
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
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    private void lijiduihuan(String tjjb1, final String contents) {
        // The `tjjb1` parameter hides the field of the same name. The count is sent as a fixed "1"
        // whatever `spsl` holds, and "jinbi" carries the gold amount passed in.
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
        OkGo.<ConfirmAnOrderDiKouBeans>post(UrlContant.lijigmcforuserid_duihuan)
                .upJson(jsonObject)
                .tag(this)
                .execute(new CustomCallBackNoLoading<ConfirmAnOrderDiKouBeans>(this) {
                    @Override
                    public void onSuccess(ConfirmAnOrderDiKouBeans confirmAnOrderDiKouBeans, Call call, Response response) {
                        // A successful redemption returns an order number, which then gets state
                        // "2" through `setUpdatedikouorderState`. Any failure re-enables the
                        // redeem button for another try.
                        if (confirmAnOrderDiKouBeans.isSuccess()) {
                            String orderno = confirmAnOrderDiKouBeans.getData()
                                    .getOrderno();
                            //更新商品订单为已兑换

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

    private void setUpdatedikouorderState(final String orderno, String type, final String contents) {

        // Posts the order number, state type and paytype label. Both the redeem button path and
        // the zero-total submit path end here.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        map.put("type", type);
        map.put("paytype", contents);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<ConfirmAnOrderBeans>post(UrlContant.UpdatedikouorderState)
                .upJson(jsonObject)
                .execute(new CustomCallBackNoLoading<ConfirmAnOrderBeans>(this) {
                    @Override
                    public void onSuccess(ConfirmAnOrderBeans confirmAnOrderBeans, Call call, Response response) {

                        // On success it shows a toast and then finishes each activity in the
                        // application's stack that is not a `Main2Activity`.
                        if (confirmAnOrderBeans.isSuccess()) {
                            showToastCenter("兑换成功");
                            //关闭除主页外的所有Activity界面
                            BaseApplication baseApplication = (BaseApplication) getApplication();
                            Stack<Activity> activityList1 = baseApplication.getActivityList();
                            for (int i = 0; i < activityList1.size(); i++) {
                                Activity activity = activityList1.get(i);
                                if (!(activity instanceof Main2Activity)) {
                                    activity.finish();
                                }
                            }


                        } else {
                            showToast(confirmAnOrderBeans.getMsg());
                            // A failed reply or error re-enables the redeem button, and this
                            // happens whichever path made the call.
                            mConfirmAnOrderGlieDikou.setClickable(true);

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        try {
                            mConfirmAnOrderGlieDikou.setClickable(true);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is `Activity.RESULT_OK`. Request code 1 returns a shop name in "tag". Request code 2
        // with result 12 returns the teacher's name, phone and id. The returned phone replaces the
        // one the preview showed.
        if (requestCode == 1 && resultCode == -1) {
            if (data != null) {
                mConfirmShop.setText(data.getStringExtra("tag"));
            }
        } else if (requestCode == 2 && resultCode == 12) {
            if (data != null) {
                mConfirmTeacher.setText(data.getStringExtra("name"));
                mConfirmPhone.setText(data.getStringExtra("phone"));
                teachid = data.getStringExtra("teachid");
            }
        }
    }

    /**
     * Closes the screen without sending anything. The View parameter gives it the signature of a
     * layout onClick handler.
     */
    public void ConfirmAnOrderActivity_Bank(View view) {
        finish();
    }

    /**
     * Delivered on the main thread, so the views can be updated directly. The address id set here
     * is what submit checks and uploads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        mAid = event.getAid();
        String address = event.getAddress();
        mTvChosseAddress.setText(address);
    }

    /**
     * 商品输入抵扣金币后校验并刷新合计
     * @param s 输入的抵扣金币
     * @param view 输入框
     * @param position 商品下标
     */
    @Override
    public void onCallBack2(String s, View view, int position) {
        //该商品最高可抵扣金币
        int paygold = mDataBeanList.get(position)
                .getJbdk();
        // Non-numeric text throws `NumberFormatException` and is caught below. In that case the
        // item's stored deduction and the label stay unchanged.
        try {
            int dkJinBi = 0;
            // Empty text counts as 0, which clears the item's deduction.
            if (!TextUtils.isEmpty(s)) {
                dkJinBi = Integer.parseInt(s);
            }
            //大于最高可抵扣金币并且小于等于我的金币总数
            if (dkJinBi > paygold && dkJinBi <= mMyTotalJinbi) {
                ((EditText) view).setError("最高可抵扣" + paygold + "金币");
                mDataBeanList.get(position)
                        .setInputGold(0);
            } else if (dkJinBi > mMyTotalJinbi) {//大于我的总数
                ((EditText) view).setError("金币不足，当前剩余" + mMyTotalJinbi + "金币");
                mDataBeanList.get(position)
                        .setInputGold(0);
            } else {
                mDataBeanList.get(position)
                        .setInputGold(dkJinBi);
            }
            // Deductions are subtracted one for one from `priceAll`. Example: `priceAll` 100 with
            // item deductions of 30 and 20 gives rest 50.0.
            int dikouJinbiTotal = getDikouJinbiTotal();
            double rest = priceAll - dikouJinbiTotal;
            // When deductions reach or pass the total and the address row is visible, the label
            // shows 0 plus the fee. Otherwise `rest` is printed as computed.
            if (rest <= 0) {
                if (mRlChooseAddress.getVisibility() == View.VISIBLE) {
                    mConfirmPrice.setText("合计：￥" + 0 + "  + ￥"+mExpressprice+"(运费)");
                } else {
                    mConfirmPrice.setText("合计：￥" + rest);
                }

            } else {
                if (mRlChooseAddress.getVisibility() == View.VISIBLE) {
                    mConfirmPrice.setText("合计：￥" + rest + " + ￥"+mExpressprice+"(运费)");
                } else {
                    mConfirmPrice.setText("合计：￥" + rest);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取商品列表中输入的抵扣金币的总和
     */
    private int getDikouJinbiTotal() {
        // Sums every item's stored deduction. An empty list gives 0.
        int dikouJinbiTotal = 0;
        for (int i = 0; i < mDataBeanList.size(); i++) {
            int dkJinBi = mDataBeanList.get(i).getInputGold();
            dikouJinbiTotal += dkJinBi;
        }
        return dikouJinbiTotal;
    }

    private UploadOrderAddidNewReqBean getUploadAddIdNewReqBean(int adsid,String mlsid,String oid){
        // Sends `priceAll` as the total before deductions. Each item goes as a pair of its product
        // id and its deduction, in list order.
        UploadOrderAddidNewReqBean bean = new UploadOrderAddidNewReqBean();
        List<UploadOrderAddidNewReqBean.ProjblistBean> beanList =new ArrayList<>();
        bean.setAdsid(adsid);
        bean.setMlsid(mlsid);
        bean.setOid(oid);
        bean.setUserid(SPUtils.get(this,"userid","")+"");
        bean.setTotalprice(priceAll);
        for (int i = 0; i < mDataBeanList.size(); i++) {
            ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean orderdetailBean = mDataBeanList.get(i);
            UploadOrderAddidNewReqBean.ProjblistBean projblistBean = new UploadOrderAddidNewReqBean.ProjblistBean();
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
        // Unregisters the subscriber registered in `initData`.
        EventBus.getDefault().unregister(this);
    }
}
