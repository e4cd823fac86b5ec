/*
 * Drives the order-confirmation screen. It loads the order lines from one of three endpoints,
 * chosen by the flag extra, and shows them. The user can then take gold off each line, pick one
 * coupon and pick one red packet, and the payable total is worked out again after each change. The
 * fields priceAll, mExpressprice, mYHQCutprice, mRedCutPrice and each line's input gold are the
 * shared state behind every total shown. The coupon-count and red-packet lookups run only after a
 * load succeeds, because they read the loaded lines. Submitting needs a fetched gold balance, a
 * selected technician and, when shipping applies, an address. A submitted order then either goes
 * to the payment screen or is marked settled directly when the server total is zero.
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
import android.widget.ImageView;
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
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetMyRedResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetYhqTipResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.UploadOrderAddidNewYHQRedReqBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.redpop.RedSelectPopup;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.yhqpop.YHQSelectPopup;
import com.example.cloudcat.cloudcat.utils.LoadingDialog;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyListView;
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog;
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
 * 确认订单Activity
 */

public class ConfirmAnOrderYHQVipActivity extends BaseActivity implements OnObjectCallBack2<String>,
        YHQSelectPopup.OnSelectYHQIdCallBack,
        RedSelectPopup.OnSelectRedIdCallBack {

    /**
     * Cart row ids from the intent; only the cart settlement request (flag 2) sends them, as
     * "gwcids".
     */
    ArrayList<Integer> idList;
    private RelativeLayout mConfirmOrder_Teacher;
    private RelativeLayout mConfirmAnOrderTijiao;
    private LinearLayout mConfirmAnOrderGlieDikou;
    private RelativeLayout mActivityConfirmAnOrder;

    /**
     * Order lines from the last successful load, cleared and refilled on each one. Each line
     * carries the gold the user typed for it; getDikouJinbiTotal sums these, and submission sends
     * them per product.
     */
    private List<ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean> mDataBeanList = new ArrayList<>();
    private TextView mConfirmShop, mConfirmTeacher, mConfirmPhone, mConfirmPrice, mConfirmSaveOrder;
    private MyListView mConfirmListView;
    private ConfirmAnOrderNewGoodAdapter mNewGoodAdapter;
    /**
     * Stays null until SelectTeacherActivity returns result code 12; while it is null, both submit
     * buttons stop with a "choose a technician" toast.
     */
    private String teachid;
    /**
     * Chooses the loading path in request(): 1 is buy-now, 2 is cart and 3 is exchange. Any other
     * value, including the -1 default, loads nothing.
     */
    private int flag;
    double totalprice;
    private String name;
    /**
     * Built from the int "pid" extra plus "", so a missing extra gives the string "-1".
     */
    private String pId;// 结算用
    private String spgg;//商品规格ID
    /**
     * The "1" default is overwritten in initData by the "spsl" string extra.
     */
    private String spsl = "1";//商品数量
    private String image;
    /**
     * Boxed copy of the "price" extra. It is sent as "spjine" by the buy-now and exchange requests
     * and as "totalprice" by the cart request.
     */
    private Double price;
    /**
     * Sent as the "jinbi" value when an exchange order is placed.
     */
    private String tjjb1;
    private RelativeLayout mRlChooseAddress;
    private TextView mTvChosseAddress, Confirm_address;
    /**
     * Null until an order load succeeds. Click handlers test it before any arithmetic, because
     * unboxing null would throw.
     */
    private Double priceAll;
    private TextView youhuiTip;
    private RelativeLayout mRlIsExpress;
    private CheckBox mCbIsExpress;
    /**
     * Shipping mode: 0 means no shipping, 1 means shipping is required and 2 means shipping is
     * optional. It starts from the intent and is replaced by the server's "ishow" on each load;
     * the submit address check reads it.
     */
    private int mIsExpress;
    /**
     * Server order id from the last load, echoed back when the order is submitted.
     */
    private String oid;
    private TextView goStore;
    private TextView jinbiYE;
    private LinearLayout llChooseYHQ;
    private TextView chooseYHQ;
    private TextView proPrice;
    private TextView yhqDkJinE;
    private TextView jinBiDkJinE;
    private TextView redPackageDikouJinE;
    private RelativeLayout rlKuaiDi;
    private TextView kuaidiPrice;
    private RelativeLayout rlChooseRed;
    private ImageView redIcon;
    private YHQSelectPopup mYhqPop;
    private RedSelectPopup mRedPopup;
    /**
     * 0 means no address picked yet. onAddressEvent sets it, and submission refuses 0 whenever
     * shipping applies.
     */
    private int mAid = 0;//收货地址ID
    /**
     * An empty string means no coupon. A coupon and gold deduction cannot both be used, so any
     * gold edit clears this.
     */
    private String mYhqId = "";//优惠券ID
    private int mMyTotalJinbi = 0;//当前剩余金币
    /**
     * Shipping fee as the server's string. Every total that includes shipping runs it through
     * Double.parseDouble, so it must hold a number before the shipping rows become visible.
     */
    private String mExpressprice = "";//快递价格
    private double mYHQCutprice = 0;//优惠券抵扣金额
    /**
     * 0 means no red packet; submission then sends an empty red-packet id.
     */
    private int mRedId = 0;//红包ID
    private double mRedCutPrice = 0;//红包抵扣数值

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_an_order_yhq_vip;
    }

    @Override
    protected void initData() {
        // Registration lets onAddressEvent receive the address picked on
        // AddressManagerNewActivity; onDestroy undoes it.
        EventBus.getDefault().register(this);
        Intent intent1 = getIntent();
        idList = (ArrayList<Integer>) intent1.getSerializableExtra("idList");
        // totalprice and price both read the same "price" extra, with -1 when it is absent.
        totalprice = intent1.getDoubleExtra("price", -1);
        name = intent1.getStringExtra("name");
        mYhqPop = new YHQSelectPopup(this, this);
        mRedPopup = new RedSelectPopup(this, this);
        Intent intent = getIntent();
        pId = intent.getIntExtra("pid", -1) + "";
        price = intent.getDoubleExtra("price", -1);
        flag = intent.getIntExtra("flag", -1);
        spgg = intent.getStringExtra("spgg");
        spsl = intent.getStringExtra("spsl");
        image = intent.getStringExtra("image");
        tjjb1 = intent.getStringExtra("tjjb");
        // Starting shipping mode; the visibility switch below uses it until a load replaces it
        // with the server value.
        mIsExpress = intent.getIntExtra("IS_EXPRESS_KEY", -1);
        // initViews must run first, because initListeners and the visibility switch below
        // dereference the view fields it assigns.
        initViews();
        initListeners();
        // Starts the gold-balance fetch alongside the order load. Both submit buttons wait for its
        // success flag.
        getJinbiDikou();

        // Initial layout by shipping mode: 0 hides the address, checkbox and fee rows; 1 shows the
        // address and fee rows; 2 shows only the checkbox. For -1 the layout defaults stay.
        if (mIsExpress == 0) {//商品不支持快递自提，不需要获取地址，不需要计算运费
            mRlChooseAddress.setVisibility(View.GONE);
            mRlIsExpress.setVisibility(View.GONE);
            rlKuaiDi.setVisibility(View.GONE);
        } else if (mIsExpress == 1) {//商品需要快递，需要获取地址，运费
            mRlChooseAddress.setVisibility(View.VISIBLE);
            rlKuaiDi.setVisibility(View.VISIBLE);
        } else if (mIsExpress == 2) {//商品可以快递自提，需要选择地址，需要计算或者不计算运费
            mRlIsExpress.setVisibility(View.VISIBLE);
        }
        mConfirmShop.setText(SPUtils.get(this, "storename", "") + "");
        request();
    }

    /**
     * Fetches the coupon tip, then creates the line adapter and starts the load that matches flag.
     * It is called again from the coupon and red-packet clicks when no lines have loaded yet, so
     * those clicks double as a retry.
     */
    private void request() {
        sendGetYhqTip();
        if (flag == 1) {
            mNewGoodAdapter = new ConfirmAnOrderNewGoodAdapter(this, flag);
            // The adapter reports each gold input through onCallBack2 on this activity.
            mNewGoodAdapter.setCallBack(this);
            mConfirmListView.setAdapter(mNewGoodAdapter);//立即购买商品
            // Flags 1 and 2 show the normal submit bar; flag 3 shows the exchange button instead.
            mConfirmAnOrderTijiao.setVisibility(View.VISIBLE);
            mConfirmAnOrderGlieDikou.setVisibility(View.GONE);
            sendPostLiJiBuyFromStoreRequest();
        } else if (flag == 2) {
            mNewGoodAdapter = new ConfirmAnOrderNewGoodAdapter(this, flag);
            mNewGoodAdapter.setCallBack(this);
            mConfirmListView.setAdapter(mNewGoodAdapter);//购物车里面的商品
            mConfirmAnOrderTijiao.setVisibility(View.VISIBLE);
            mConfirmAnOrderGlieDikou.setVisibility(View.GONE);
            sendPostLiJiBuyFromCartRequst();
        } else if (flag == 3) {
            mNewGoodAdapter = new ConfirmAnOrderNewGoodAdapter(this, flag);
            mNewGoodAdapter.setCallBack(this);
            mConfirmListView.setAdapter(mNewGoodAdapter);//商城兑换的商品列表
            mConfirmAnOrderTijiao.setVisibility(View.GONE);
            mConfirmAnOrderGlieDikou.setVisibility(View.VISIBLE);
            initNetWorkDetails();
        }
    }

    /**
     * Binds the view fields. It also pre-fills the address label from the saved "saddress"
     * preference.
     */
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
        Confirm_address.setText(SPUtils.get(this, "saddress", "") + "");
        mRlIsExpress = (RelativeLayout) findViewById(R.id.rl_isExpress);
        mCbIsExpress = (CheckBox) findViewById(R.id.cb_isExpress);
        youhuiTip = ((TextView) findViewById(R.id.youhuiTip));
        goStore = ((TextView) findViewById(R.id.goStore));
        jinbiYE = ((TextView) findViewById(R.id.jinbiYE));
        llChooseYHQ = ((LinearLayout) findViewById(R.id.llChooseYHQ));
        chooseYHQ = ((TextView) findViewById(R.id.chooseYHQ));
        proPrice = ((TextView) findViewById(R.id.proPrice));
        yhqDkJinE = ((TextView) findViewById(R.id.yhqDkJinE));
        jinBiDkJinE = ((TextView) findViewById(R.id.jinBiDkJinE));
        redPackageDikouJinE = ((TextView) findViewById(R.id.redPackageDikouJinE));
        rlKuaiDi = ((RelativeLayout) findViewById(R.id.rlKuaiDi));
        kuaidiPrice = ((TextView) findViewById(R.id.kuaidiPrice));
        rlChooseRed = ((RelativeLayout) findViewById(R.id.rlChooseRed));
        redIcon = ((ImageView) findViewById(R.id.redIcon));
        redPackageDikouJinE = ((TextView) findViewById(R.id.redPackageDikouJinE));
    }


    /**
     * Asks for usable coupons for the loaded lines, sending each line's pid and count on page 1
     * with limit 100. With mode 0 it only refreshes the "usable N" label. With any other mode it
     * opens the coupon popup with mYhqId preselected and redraws the total.
     */
    private void sendGetCoupinTips(int type) {
        GetConponTipsReqBean bean = new GetConponTipsReqBean();
        List<GetConponTipsReqBean.ProidBean> proidBeanList = new ArrayList<>();
        bean.setPage(1);
        bean.setLimit(100);
        bean.setStoreid("" + SPUtils.get(this, "mdid", ""));
        bean.setUserid("" + SPUtils.get(this, "userid", ""));
        // Fixed request type, unrelated to this method's own type parameter.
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
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetConponTipsResBean>() {
                    @Override
                    public void call(GetConponTipsResBean bean) {
                        // Count-only mode: gray text, and a null data block is shown as zero
                        // usable coupons.
                        if (type == 0) {
                            chooseYHQ.setTextColor(Color.parseColor("#FF818181"));
                            if (bean.getData() != null) {
                                chooseYHQ.setText("可使用" + bean.getData().getCount() + "张");
                            } else {
                                chooseYHQ.setText("可使用0张");
                            }
                        } else {
                            mYhqPop.setDataBean(bean, mYhqId);
                            mYhqPop.showPopupWindow();
                            // Total rule: priceAll minus gold minus red packet minus coupon, plus
                            // shipping only while the address row is visible. With 100, gold 10,
                            // red 5, coupon 0 and shipping "8", the raw value is 93.0 when the row
                            // is visible and 85.0 when it is hidden; it is then passed to
                            // Constant.toBigDecimal with 2.
                            if (mRlChooseAddress.getVisibility() == View.GONE) {
                                mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, (priceAll - getDikouJinbiTotal() - mRedCutPrice) - mYHQCutprice));
                            } else {
                                mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, priceAll + Double.parseDouble(mExpressprice) - getDikouJinbiTotal() - mRedCutPrice - mYHQCutprice));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches the user's red packets (arguments 0, 1, 100). Mode 0 sets the icon by whether
     * getWsy() is above zero. Mode 1 opens the popup with mRedId preselected. A failed response or
     * an error in either mode sets the same icon used for a zero count.
     */
    private void sendGetMyRed(int type) {
        String userid = SPUtils.get(this, "userid", "") + "";
        Observable<GetMyRedResBean> observable = RetrofitAPIManager.provideClientApi().getMyRed(userid, 0, 1, 100);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMyRedResBean>() {
                    @Override
                    public void call(GetMyRedResBean bean) {
                        if (bean.isSuccess()) {
                            if (type == 0) {
                                if (bean.getData().getWsy() > 0) {
                                    redIcon.setImageResource(R.mipmap.red_qingxuanze_icon);
                                } else {
                                    redIcon.setImageResource(R.mipmap.red_wukeyong_icon);
                                }
                            } else if (type == 1) {
                                mRedPopup.setDataBean(bean, mRedId);
                                mRedPopup.showPopupWindow();
                            }
                        } else {
                            redIcon.setImageResource(R.mipmap.red_wukeyong_icon);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        redIcon.setImageResource(R.mipmap.red_wukeyong_icon);
                    }
                });
    }


    /**
     * Loads a buy-now order by posting spec, price, count, product id, user and store as JSON. On
     * success it replaces the lines and captures the total, order id, shipping fee and shipping
     * mode. It then sets the total and the rows for that mode and only then starts the coupon and
     * red-packet lookups, which read the new lines.
     */
    private void sendPostLiJiBuyFromStoreRequest() {//立即购买传值
        HashMap<String, Object> map = new HashMap<>();//商品ID，商品价值，价值，规格（属性），spid，规格ID(spgg_Id)，商品数量
        map.put("spgg", spgg);
        map.put("spjine", price);
        map.put("spcount", spsl);
        map.put("spid", pId);
        map.put("userid", SPUtils.get(this, "userid", ""));
        map.put("mdid", SPUtils.get(this, "mdid", ""));
        JSONObject jsonObject = new JSONObject(map);
        PostRequest request = (PostRequest) OkGo.post(UrlContant.lijigmcforuserid).tag(this).upJson(jsonObject.toString());
        request.execute(new CustomCallBackNoLoading<ConfirmAnOrderActivityBeans>(this) {
            @Override
            public void onSuccess(ConfirmAnOrderActivityBeans confirmAnOrderGoodBeans, Call call, Response response) {
                if (confirmAnOrderGoodBeans.isSuccess()) {
                    mDataBeanList.clear();
                    mDataBeanList.addAll(confirmAnOrderGoodBeans.getData().getOrderdetail());
                    priceAll = confirmAnOrderGoodBeans.getData().getTotalprice();
                    oid = confirmAnOrderGoodBeans.getData().getOid();
                    mExpressprice = confirmAnOrderGoodBeans.getData().getExpressprice();
                    int ishow = confirmAnOrderGoodBeans.getData().getIshow();
                    // The server's mode overrides the intent's, so the submit address check
                    // follows what the server reports.
                    mIsExpress = ishow;
                    proPrice.setText("￥" + priceAll);
                    // Mode 0 shows priceAll alone and hides the shipping rows. Mode 1 adds the
                    // fee, for example 100 + "8" gives 108.0 before formatting, and shows the
                    // rows. Mode 2 shows the checkbox and leaves the fee out until it is checked.
                    if (ishow == 0) {
                        mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, priceAll));
                        mRlChooseAddress.setVisibility(View.GONE);
                        rlKuaiDi.setVisibility(View.GONE);
                    } else if (ishow == 1) {
                        kuaidiPrice.setText("￥" + Double.parseDouble(mExpressprice));
                        double price = priceAll + Double.parseDouble(mExpressprice);
                        mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, price));
                        mRlChooseAddress.setVisibility(View.VISIBLE);
                        rlKuaiDi.setVisibility(View.VISIBLE);
                    } else if (ishow == 2) {
                        mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, priceAll));
                        mRlIsExpress.setVisibility(View.VISIBLE);
                    }
                    sendGetCoupinTips(0);
                    sendGetMyRed(0);
                }
                // The adapter is refreshed even on failure, so it shows whatever the list held
                // before.
                mNewGoodAdapter.setDateBeanList(mDataBeanList);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }

    /**
     * Loads an exchange order from the same endpoint with the same body as buy-now. It also adds
     * up each line's jbdk and shows that as the gold deduction, so lines with 30 and 20 give
     * "-￥50.0". Any later getDikouJinbiTotal call overwrites this label with the typed total.
     */
    private void initNetWorkDetails() {//积分兑换商品
        HashMap<String, Object> map = new HashMap<>();//商品ID，商品价值，价值，规格（属性），spid，规格ID(spgg_Id)，商品数量
        map.put("spgg", spgg);
        map.put("spjine", price);
        map.put("spcount", spsl);
        map.put("spid", pId);
        map.put("userid", SPUtils.get(this, "userid", ""));
        map.put("mdid", SPUtils.get(this, "mdid", ""));
        JSONObject jsonObject = new JSONObject(map);
        PostRequest request = (PostRequest) OkGo.post(UrlContant.lijigmcforuserid).tag(this).upJson(jsonObject.toString());
        request.execute(new CustomCallBackNoLoading<ConfirmAnOrderActivityBeans>(this) {
            @Override
            public void onSuccess(ConfirmAnOrderActivityBeans confirmAnOrderGoodBeans, Call call, Response response) {
                if (confirmAnOrderGoodBeans.isSuccess()) {
                    mDataBeanList.clear();
                    mDataBeanList.addAll(confirmAnOrderGoodBeans.getData().getOrderdetail());
                    priceAll = confirmAnOrderGoodBeans.getData().getTotalprice();
                    int jifen = 0;
                    for (int i = 0; i < confirmAnOrderGoodBeans.getData().getOrderdetail().size(); i++) {
                        int jifen2 = confirmAnOrderGoodBeans.getData().getOrderdetail().get(i).getJbdk();
                        jifen = jifen + jifen2;
                    }
                    oid = confirmAnOrderGoodBeans.getData().getOid();
                    mExpressprice = confirmAnOrderGoodBeans.getData().getExpressprice();
                    int ishow = confirmAnOrderGoodBeans.getData().getIshow();
                    mIsExpress = ishow;
                    proPrice.setText("￥" + priceAll);
                    jinBiDkJinE.setText("-\uffe5" + jifen * 1.0);
                    if (ishow == 0) {
                        mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, priceAll));
                        mRlChooseAddress.setVisibility(View.GONE);
                        rlKuaiDi.setVisibility(View.GONE);
                    } else if (ishow == 1) {
                        kuaidiPrice.setText("￥" + Double.parseDouble(mExpressprice));
                        double price = priceAll + Double.parseDouble(mExpressprice);
                        mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, price));
                        mRlChooseAddress.setVisibility(View.VISIBLE);
                        rlKuaiDi.setVisibility(View.VISIBLE);
                    } else if (ishow == 2) {
                        mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, priceAll));
                        mRlIsExpress.setVisibility(View.VISIBLE);
                    }

                    sendGetCoupinTips(0);
                    sendGetMyRed(0);
                }
                mNewGoodAdapter.setDateBeanList(mDataBeanList);
            }
        });
    }


    /**
     * Loads a cart settlement by posting the cart ids and the intent price. Success follows the
     * same steps as buy-now; failure shows the server message as a toast.
     */
    private void sendPostLiJiBuyFromCartRequst() {//购物车
        HashMap<String, Object> map = new HashMap<>();//商品ID，商品价值，价值，规格（属性），spid，规格ID(spgg_Id)，商品数量
        map.put("gwcids", idList);
        map.put("totalprice", price);
        map.put("userid", SPUtils.get(this, "userid", ""));//userid
        map.put("mdid", SPUtils.get(this, "mdid", ""));
        JSONObject jsonObject = new JSONObject(map);
        PostRequest request = (PostRequest) OkGo.post(UrlContant.JieSuangwcforuserid).tag(this).upJson(jsonObject.toString());
        request.execute(new CustomCallBackNoLoading<ConfirmAnOrderActivityBeans>(this) {
            @Override
            public void onSuccess(ConfirmAnOrderActivityBeans confirmAnOrderActivityBeans, Call call, Response response) {
                if (confirmAnOrderActivityBeans.isSuccess()) {
                    mDataBeanList.clear();
                    mDataBeanList.addAll(confirmAnOrderActivityBeans.getData().getOrderdetail());
                    priceAll = confirmAnOrderActivityBeans.getData().getTotalprice();
                    oid = confirmAnOrderActivityBeans.getData().getOid();
                    mExpressprice = confirmAnOrderActivityBeans.getData().getExpressprice();
                    int ishow = confirmAnOrderActivityBeans.getData().getIshow();
                    mIsExpress = ishow;
                    proPrice.setText("￥" + priceAll);
                    // Same mode switch as the buy-now load; mode 2 leaves the fee out until the
                    // checkbox is checked.
                    if (ishow == 0) {//0:不支持快递，1支持快递
                        mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, priceAll));
                        mRlChooseAddress.setVisibility(View.GONE);
                        rlKuaiDi.setVisibility(View.GONE);
                    } else if (ishow == 1) {
                        kuaidiPrice.setText("￥" + Double.parseDouble(mExpressprice));
                        double price = priceAll + Double.parseDouble(mExpressprice);
                        mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, price));
                        mRlChooseAddress.setVisibility(View.VISIBLE);
                        rlKuaiDi.setVisibility(View.VISIBLE);
                    } else if (ishow == 2) {
                        mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, priceAll));
                        mRlIsExpress.setVisibility(View.VISIBLE);
                    }

                    sendGetCoupinTips(0);
                    sendGetMyRed(0);
                } else {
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


    /**
     * Requests the user's gold balance with an empty product list. Integer.parseInt needs a
     * numeric saved userid and throws NumberFormatException otherwise.
     */
    private void getJinbiDikou() {
        GoldRequestBeans goldRequestBeans = new GoldRequestBeans();
        List<GoldRequestBeans.SplistBean> splistBeans = new ArrayList<>();
        goldRequestBeans.setSplist(splistBeans);
        goldRequestBeans.setUserid(Integer.parseInt(SPUtils.get(this, "userid", "") + ""));
        sengGetJinDikou(goldRequestBeans);
    }

    /**
     * On success, the first data element's myjifen becomes mMyTotalJinbi, the balance label is set
     * and isReqestJinbi becomes true. On a failed response the flag becomes false. A network error
     * leaves both the flag and the label as they were.
     */
    private void sengGetJinDikou(GoldRequestBeans goldRequestBeans) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GoldResponseBeans> observable = apiService.getJinbidikou(goldRequestBeans);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GoldResponseBeans>() {
                    @Override
                    public void call(GoldResponseBeans beans) {
                        if (beans.isSuccess()) {
                            List<GoldResponseBeans.DataBean> data = beans.getData();
                            mMyTotalJinbi = data.get(0).getMyjifen();
                            jinbiYE.setText("当前剩余" + mMyTotalJinbi + "金币");
                            isReqestJinbi = true;
                        } else {
                            isReqestJinbi = false;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void initListeners() {
        mConfirmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a line only hides the soft keyboard.
                Constant.hideSoftInput(ConfirmAnOrderYHQVipActivity.this);
            }
        });
        // Posts a MessageEvent naming the store tab, then finishes every tracked activity except
        // Main2Activity, this one included.
        goStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setCheckId(R.id.fragment_store);
                EventBus.getDefault().post(messageEvent);
                BaseApplication iapp = (BaseApplication) getApplication();
                for (int i = 0; i < iapp.getActivityList().size(); i++) {
                    if (!(iapp.getActivityList().get(i) instanceof Main2Activity)) {
                        iapp.getActivityList().get(i).finish();
                    }
                }
            }
        });
        // A coupon cannot be combined with gold deduction. If any gold is entered, a dialog offers
        // to clear it first. Otherwise the popup opens only once priceAll has loaded, and
        // request() is re-run instead when no lines exist.
        llChooseYHQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.hideSoftInput(ConfirmAnOrderYHQVipActivity.this);
                if (getDikouJinbiTotal() > 0) {
                    new SweetAlertDialog(ConfirmAnOrderYHQVipActivity.this, 3).setTitleText("优惠券不可与金币抵扣同享").setContentText("使用优惠券金币抵扣将被重置").setConfirmText("确认").setCancelText("取消").showCancelButton(true).setCancelClickListener(null).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Clears every line's gold and refreshes the adapter so the inputs
                            // show the reset.
                            for (int i = 0; i < mDataBeanList.size(); i++) {
                                mDataBeanList.get(i).setInputGold(0);
                            }
                            mNewGoodAdapter.setDateBeanList(mDataBeanList);
                            // After the reset the gold total is 0, so the label shows the full
                            // balance; the call also rewrites the gold-deduction label to -￥0.0.
                            jinbiYE.setText("当前剩余" + (mMyTotalJinbi - getDikouJinbiTotal()) + "金币");
                            if (!mDataBeanList.isEmpty()) {
                                sendGetCoupinTips(1);
                            } else {
                                request();
                            }
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                } else {
                    // A null priceAll means no load has succeeded, so the click does nothing.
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
        rlChooseRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the red-packet popup once lines are loaded; otherwise it reloads the
                // order.
                if (!mDataBeanList.isEmpty()) {
                    sendGetMyRed(1);
                } else {
                    request();
                }
            }
        });

        // Only matters in shipping mode 2. Checking shows the address and fee rows and adds
        // shipping to the total. Unchecking hides them and drops shipping. Because the other price
        // recalculations test the address row's visibility, this checkbox decides whether they
        // include shipping.
        mCbIsExpress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Before a load there is no total or fee, so a check is undone and the handler
                // returns. The setChecked(false) call re-enters this listener with false, and that
                // call also returns here.
                if (priceAll == null) {
                    if (isChecked) {
                        buttonView.setChecked(false);
                    }
                    return;
                }
                if (isChecked) {
                    mRlChooseAddress.setVisibility(View.VISIBLE);
                    rlKuaiDi.setVisibility(View.VISIBLE);
                    kuaidiPrice.setText("￥" + Double.parseDouble(mExpressprice));
                    double price = priceAll + Double.parseDouble(mExpressprice) - getDikouJinbiTotal() - mRedCutPrice - mYHQCutprice;
                    mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, price));
                } else {
                    mRlChooseAddress.setVisibility(View.GONE);
                    rlKuaiDi.setVisibility(View.GONE);
                    kuaidiPrice.setText("￥0.0");
                    mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, (priceAll - getDikouJinbiTotal() - mRedCutPrice) - mYHQCutprice));
                }
            }
        });
        // Exchange-mode submit. If the gold balance has not been fetched it is fetched instead.
        // The button is disabled to block repeat taps and re-enabled on each failure path.
        mConfirmAnOrderGlieDikou.setOnClickListener(new View.OnClickListener() {//商城提交按钮
            @Override
            public void onClick(View v) {
                if (!isReqestJinbi) {
                    getJinbiDikou();
                } else {
                    mConfirmAnOrderGlieDikou.setClickable(false);//防止重复点击！！！！！！！！！
                    if (teachid == null) {
                        ConfirmAnOrderYHQVipActivity.this.showCustomToast("请选择美疗师", 3);
                        mConfirmAnOrderGlieDikou.setClickable(true);
                    } else if (flag == 3) {
                        String contents = "金币抵扣";
                        lijiduihuan(tjjb1, contents);
                    }
                }
            }
        });
        // Checks run in order: total loaded, balance fetched, total not negative, typed gold not
        // above the balance, technician chosen, then an address when shipping applies. Only after
        // all pass is the order sent. The per-line input check cannot catch a combined overspend,
        // so the balance check here does that job.
        mConfirmSaveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceAll != null) {
                    if (!isReqestJinbi) {
                        getJinbiDikou();
                    } else if (priceAll < 0) {
                        ConfirmAnOrderYHQVipActivity.this.showCustomToast("订单错误,请重新购买", 2);
                    } else if (getDikouJinbiTotal() > mMyTotalJinbi) {
                        showCustomToast("金币不足", 2);
                    } else {
                        mConfirmSaveOrder.setClickable(false);
                        if (teachid == null) {
                            ConfirmAnOrderYHQVipActivity.this.showCustomToast("请选择美疗师", 3);
                            mConfirmSaveOrder.setClickable(true);
                        } else if ((mIsExpress == 1 && mAid == 0) ||
                                (mIsExpress == 2 && mCbIsExpress.isChecked() && mAid == 0)) {//如果收货地址为空，不能提交
                            showCustomToast("请选择收货地址", 3);
                            mConfirmSaveOrder.setClickable(true);
                        } else {
                            LoadingDialog.getInstance(mContext).show();
                            ApiService apiService = RetrofitAPIManager.provideClientApi();
                            // The request carries the address, the coupon id (empty for none), the
                            // technician, the order id, both cut amounts and each line's gold.
                            Observable<ConfirmOrderBeans> observable = apiService.uploadOrder_addid_New_yhq_red(getUploadAddIdNewReqBean(mAid, mYhqId, teachid, oid));
                            observable.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<ConfirmOrderBeans>() {
                                        @Override
                                        public void call(ConfirmOrderBeans bean) {
                                            LoadingDialog.getInstance(mContext).dismiss();
                                            if (bean.isSuccess()) {
                                                String orderno = bean.getData().get(0).getOrderno();
                                                // The server total is divided by 100.0, so 5000
                                                // becomes 50.0. A zero total is settled directly
                                                // through setUpdatedikouorderState with type "2";
                                                // any other total goes to the payment screen and
                                                // this screen finishes.
                                                double totalprice = bean.getData().get(0).getTotalprice() / 100.0;
                                                if (totalprice == 0) {
                                                    String contents = "商城抵扣";
                                                    setUpdatedikouorderState(orderno, "2", contents);
                                                } else {
                                                    Intent intent = new Intent(ConfirmAnOrderYHQVipActivity.this, SelectPaymentNewActivity.class);
                                                    intent.putExtra("orderno", orderno);
                                                    intent.putExtra("price", totalprice);
                                                    intent.putExtra("type", "2");
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } else {
                                                showToast(bean.getMsg());
                                                // A rejected order shows the server message and
                                                // unlocks the button for another try.
                                                mConfirmSaveOrder.setClickable(true);
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // Closes the loading dialog and unlocks the button
                                            // after a network error. Any exception from that is
                                            // caught and printed.
                                            try {
                                                LoadingDialog.getInstance(mContext).dismiss();
                                                mConfirmSaveOrder.setClickable(true);//防止因为网络有问题导致按钮一直被禁用
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        });
        // Opens the address manager with TYPE_KEY 1. The chosen address comes back through
        // onAddressEvent, not onActivityResult.
        mRlChooseAddress.setOnClickListener(new View.OnClickListener() {//地址选择
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmAnOrderYHQVipActivity.this, AddressManagerNewActivity.class);
                intent.putExtra("TYPE_KEY", 1);
                startActivity(intent);
            }
        });
        // Opens technician selection for the current store with request code 2; onActivityResult
        // accepts its result only when the result code is 12.
        mConfirmOrder_Teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmAnOrderYHQVipActivity.this, SelectTeacherActivity.class);
                intent.putExtra("chooseid", SPUtils.get(ConfirmAnOrderYHQVipActivity.this, "mdid", "") + "");
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * True only after a successful balance response; until then, both submit buttons fetch the
     * balance instead of submitting.
     */
    private boolean isReqestJinbi = false;//是否成功获取过当前剩余金币

    /**
     * Places an exchange order with a fixed count of "1" and s as the gold amount. Success passes
     * the returned order number to setUpdatedikouorderState with type "2"; a failed response or an
     * error re-enables the exchange button.
     */
    private void lijiduihuan(String s, String contents) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mlsid", teachid);
        map.put("userid", SPUtils.get(this, "userid", "") + "");
        map.put("mdid", SPUtils.get(this, "mdid", "") + "");
        map.put("spid", pId);
        map.put("spcount", "1");//设置默认数量为 1 个
        map.put("spjine", String.valueOf(price));
        map.put("spgg", spgg);
        map.put("jinbi", s);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest request = (PostRequest) OkGo.post(UrlContant.lijigmcforuserid_duihuan).upJson(jsonObject).tag(this);
        request.execute(new CustomCallBackNoLoading<ConfirmAnOrderDiKouBeans>(ConfirmAnOrderYHQVipActivity.this) {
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
     * Posts the order number, type and payment label to UpdatedikouorderState. On success it shows
     * a toast and finishes every tracked activity except Main2Activity. On failure it shows the
     * message and re-enables the exchange button.
     */
    private void setUpdatedikouorderState(String orderno, String type, String contents) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        map.put("type", type);
        map.put("paytype", contents);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest request = (PostRequest) OkGo.post(UrlContant.UpdatedikouorderState).upJson(jsonObject);
        request.execute(new CustomCallBackNoLoading<ConfirmAnOrderBeans>(this) {
            @Override
            public void onSuccess(ConfirmAnOrderBeans confirmAnOrderBeans, Call call, Response response) {
                if (confirmAnOrderBeans.isSuccess()) {
                    showCustomToast("兑换成功", 1);
                    BaseApplication iapp = (BaseApplication) getApplication();
                    Stack<Activity> activityList = iapp.getActivityList();
                    for (int i = 0; i < activityList.size(); i++) {
                        Activity activity = activityList.get(i);
                        if (!(activity instanceof Main2Activity)) {
                            activity.finish();
                        }
                    }
                } else {
                    showToast(confirmAnOrderBeans.getMsg());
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

    /**
     * Shows the first tip entry's text in youhuiTip; an unsuccessful response or an error leaves
     * the view unchanged.
     */
    private void sendGetYhqTip() {
        RetrofitAPIManager.provideClientApi()
                .sendYhqTip()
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

    /**
     * Request 1 with RESULT_OK sets the shop name from "tag". Request 2 with result code 12 stores
     * the technician's name, phone and id; that id is what the submit buttons check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//设置美疗师跟个人资料
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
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
     * Closes the screen without submitting.
     */
    public void ConfirmAnOrderActivity_Bank(View view) {
        finish();
    }


    /**
     * Delivered on the main thread. A non-zero aid satisfies the submit address check, and the
     * address text is shown on the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        mAid = event.getAid();
        String address = event.getAddress();
        mTvChosseAddress.setText(address);
    }

    /**
     * Adapter callback for a line's gold input. Entering gold always drops any coupon, with a
     * dialog only if one was chosen, and resets the coupon count label and cut amount. The value
     * is then checked against the line's jbdk cap and the balance. Finally, the balance label and
     * total are updated.
     */
    @Override
    public void onCallBack2(String jinBi, View view, int position) {
        if (!mYhqId.isEmpty()) {
            new SweetAlertDialog(this, 3)
                    .setTitleText("优惠券不可与金币抵扣同享")
                    .setContentText("优惠券已被取消")
                    .setConfirmText("确定")
                    .showCancelButton(false)//没有取消按钮
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .show();
        }
        sendGetCoupinTips(0);
        yhqDkJinE.setText("-\uffe5" + "0.0");
        mYhqId = "";
        mYHQCutprice = 0;
        // The maximum gold this line accepts.
        int paygold = mDataBeanList.get(position).getJbdk();
        try {
            int dkJinBi = 0;
            if (!TextUtils.isEmpty(jinBi)) {
                dkJinBi = Integer.parseInt(jinBi);
            }
            // With a cap of 30 and a balance of 50: 40 is rejected with the cap message, 60 is
            // rejected as insufficient, and 20 is stored. Empty text counts as 0.
            if (dkJinBi > paygold && dkJinBi <= mMyTotalJinbi) {
                ((EditText) (view)).setError("最高可抵扣" + paygold + "金币");
                mDataBeanList.get(position).setInputGold(0);
                ((EditText) (view)).setText("");
            } else if (dkJinBi > mMyTotalJinbi) {//如果金币比我剩余的金币还多，重置金币
                ((EditText) (view)).setError("金币不足，当前剩余" + mMyTotalJinbi + "金币");
                mDataBeanList.get(position).setInputGold(0);
                ((EditText) (view)).setText("");
            } else {
                mDataBeanList.get(position).setInputGold(dkJinBi);
            }

            // Recomputed after the store or reset so the balance label reflects every line.
            int dikouJinbiTotal = getDikouJinbiTotal();
            jinbiYE.setText("当前剩余" + (mMyTotalJinbi - dikouJinbiTotal) + "金币");

            // Remaining price before shipping, with the coupon already zeroed above. When the
            // address row is visible and the remainder is not positive, only the fee is shown;
            // otherwise a visible row adds the fee. With 100, gold 30 and red 5, rest is 65, so
            // 73.0 is shown when the fee "8" applies.
            double rest = priceAll - dikouJinbiTotal - mRedCutPrice - mYHQCutprice;//总的剩余价格
            if (rest < 0) {
                if (mRlChooseAddress.getVisibility() == View.VISIBLE) {//选择了地址，就得显示留存价格与快递价格
                    mConfirmPrice.setText("￥" + mExpressprice);
                } else {
                    mConfirmPrice.setText("￥" + rest);
                }
            } else if (rest == 0) {
                if (mRlChooseAddress.getVisibility() == View.VISIBLE) {//选择了地址，就得显示留存价格与快递价格
                    mConfirmPrice.setText("￥" + mExpressprice);
                } else {
                    mConfirmPrice.setText("￥" + rest);
                }
            } else {
                if (mRlChooseAddress.getVisibility() == View.VISIBLE) {//选择了地址，就得显示留存价格与快递价格
                    double payPrice = rest + Double.parseDouble(mExpressprice);
                    mConfirmPrice.setText("￥" + payPrice);
                } else {
                    mConfirmPrice.setText("￥" + rest);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds up the gold typed on every line, for example 20 + 10 = 30. It also rewrites the
     * gold-deduction label as "-￥30.0", so every total recalculation refreshes that label too.
     */
    private int getDikouJinbiTotal() {
        int dikouJinbiTotal = 0;
        for (int i = 0; i < mDataBeanList.size(); i++) {
            dikouJinbiTotal += mDataBeanList.get(i).getInputGold();
        }
        jinBiDkJinE.setText("-\uffe5" + dikouJinbiTotal / 1.0);
        return dikouJinbiTotal;
    }


    /**
     * Builds the submit body from the current state. priceAll is sent before any deduction, and
     * the coupon and red cuts are sent as separate fields. Each line contributes its pid and typed
     * gold.
     */
    private UploadOrderAddidNewYHQRedReqBean getUploadAddIdNewReqBean(int adsid, String yhqId, String mlsid, String oid) {
        UploadOrderAddidNewYHQRedReqBean bean = new UploadOrderAddidNewYHQRedReqBean();
        List<UploadOrderAddidNewYHQRedReqBean.ProjblistBean> beanList = new ArrayList<>();
        bean.setAdsid(adsid);
        bean.setMlsid(mlsid);
        bean.setOid(oid);
        bean.setYhqid(yhqId);
        bean.setCutprice(mYHQCutprice);
        // A red-packet id of 0 is sent as an empty string.
        bean.setRedpackid(mRedId == 0 ? "" : mRedId + "");
        bean.setRedprice(mRedCutPrice);
        bean.setUserid(SPUtils.get(this, "userid", "") + "");
        bean.setTotalprice(priceAll);
        for (int i = 0; i < mDataBeanList.size(); i++) {
            ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean orderdetailBean = mDataBeanList.get(i);
            UploadOrderAddidNewYHQRedReqBean.ProjblistBean projblistBean = new UploadOrderAddidNewYHQRedReqBean.ProjblistBean();
            projblistBean.setDkjb(orderdetailBean.getInputGold());
            projblistBean.setProid(orderdetailBean.getPid());
            beanList.add(projblistBean);
        }
        bean.setProjblist(beanList);
        return bean;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, undoing the registration made in initData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Coupon popup callback. An empty id means the coupon was cleared, so the usable count is
     * fetched again. Gold is not subtracted here because the popup only opens after the gold total
     * was found not positive or reset to 0. With 100, shipping 8 visible, coupon 10 and red 5, the
     * total is 93.
     */
    @Override
    public void onSelectYHQ(String yhqId, double price) {
        mYhqId = yhqId;
        mYHQCutprice = price;
        yhqDkJinE.setText("-\uffe5" + price);
        if (!yhqId.isEmpty()) {
            chooseYHQ.setText("已选中1张");
            chooseYHQ.setTextColor(Color.RED);
        } else {
            sendGetCoupinTips(0);
        }
        if (mRlChooseAddress.getVisibility() == View.VISIBLE) {//选择了地址，就得显示留存价格与快递价格
            double payPrice = priceAll + Double.parseDouble(mExpressprice) - price - mRedCutPrice;//总的剩余价格
            mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, payPrice));
        } else {
            mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, priceAll - price - mRedCutPrice));
        }
    }

    /**
     * Red-packet popup callback. An id of 0 means the packet was cleared, so the icon state is
     * fetched again. The total subtracts gold, coupon and the new red amount, and adds shipping
     * only while the address row is visible.
     */
    @Override
    public void onSelectRed(int redId, double price) {
        mRedId = redId;
        mRedCutPrice = price;
        redPackageDikouJinE.setText("-\uffe5" + mRedCutPrice);
        if (redId != 0) {
            redIcon.setImageResource(R.mipmap.red_yixuanzhong_icon);
        } else {
            sendGetMyRed(0);
        }
        if (mRlChooseAddress.getVisibility() == View.VISIBLE) {//选择了地址，就得显示留存价格与快递价格
            double payPrice = priceAll + Double.parseDouble(mExpressprice) - getDikouJinbiTotal() - mYHQCutprice - price;//总的剩余价格
            mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, payPrice));
        } else {
            mConfirmPrice.setText("￥" + Constant.toBigDecimal(2, priceAll - getDikouJinbiTotal() - mYHQCutprice - price));
        }
    }

}
