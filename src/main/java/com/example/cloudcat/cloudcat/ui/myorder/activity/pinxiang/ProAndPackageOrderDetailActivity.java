/*
 * Shows one order in detail and lets the user pay for it, cancel it, confirm receipt, open the
 * comment screens, open a lottery page or share it. The order kind comes from the "type" extra:
 * kind 0 loads through getCashorderModel_User_New and also loads a reward list, and kind 1 loads
 * through getMyOrderSpInfo_new_red. The status extra hides the buttons that do not apply and
 * decides whether the lottery and comment lookups run. Network replies are delivered on the main
 * thread and leave state that later clicks read: price feeds the payment screen, mIsAdd picks the
 * payment route, and the comment button's text picks which comment screen opens.
 */
package com.example.cloudcat.cloudcat.ui.myorder.activity.pinxiang;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.cashduihuan.CashGoldPushDuiHuanYHQVipActivity;
import com.example.cloudcat.cloudcat.act.other_all.CompletedDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.OrderEvaluateActivity;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.act.redpacket.HongBaoYuLanActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.ObligationActivityBeans;
import com.example.cloudcat.cloudcat.entity.ObligationBeans;
import com.example.cloudcat.cloudcat.entity.UnderwayObligationBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.pop.ShareBottomPopup;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.dashang.adapter.RootDaShangRvAdapter;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardReqBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardResBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.GetPackageARewardListResBean;
import com.example.cloudcat.cloudcat.ui.lottery.bean.GetLotteryAddressResBean;
import com.example.cloudcat.cloudcat.ui.myorder.adapter.OrderItemRvAdapter;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetMyOrderSpInfoNewRedResBean;
import com.example.cloudcat.cloudcat.ui.myorder.beans.OrderShareResBean;
import com.example.cloudcat.cloudcat.ui.myorder.event.ScrollEvent;
import com.example.cloudcat.cloudcat.utils.LoadingDialog;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProAndPackageOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.teQuanIcon)
    ImageView mTeQuanIcon;
    @BindView(R.id.spList)
    RecyclerView mSpList;
    @BindView(R.id.rv_dashangRoot)
    RecyclerView mRvDashangRoot;
    @BindView(R.id.cancelOrder)
    Button mCancelOrder;
    @BindView(R.id.btnPj)
    Button mBtnPj;
    @BindView(R.id.queRenShouHuo)
    Button mQueRenShouhuo;
    @BindView(R.id.iv_shixiaoOrder)
    ImageView mIvShiXiaoOrder;
    @BindView(R.id.yunFeiPrice)
    TextView mYunFeiPrice;
    @BindView(R.id.rlYunFei)
    RelativeLayout mRlYunFei;
    @BindView(R.id.spTotalPrice)
    TextView mSpTotalPrice;
    @BindView(R.id.teQuanPrice)
    TextView mTeQuanPrice;
    @BindView(R.id.rlTeQuan)
    RelativeLayout mRlTeQuan;
    @BindView(R.id.yhqDikou)
    TextView mYhqDikou;
    @BindView(R.id.jinBiDikou)
    TextView mJinBiDikou;
    @BindView(R.id.qianBaoZF)
    TextView mQianBaoZf;
    @BindView(R.id.rl_qianBaoZf)
    RelativeLayout mRlQianBaoZf;
    @BindView(R.id.redDikou)
    TextView mRedDikou;
    @BindView(R.id.realPrice)
    TextView mRealPrice;
    @BindView(R.id.orderPrice)
    TextView mOrderPrice;
    @BindView(R.id.orderNo)
    TextView mOrderNo;
    @BindView(R.id.kdTime)
    TextView mKdTime;
    @BindView(R.id.paymentTime)
    TextView mPaymentTime;
    @BindView(R.id.rlPaymentTime)
    RelativeLayout mRlPaymentTime;
    @BindView(R.id.paymentWay)
    TextView mPaymentWay;
    @BindView(R.id.rlPaymentWay)
    RelativeLayout mRlPaymentWay;
    @BindView(R.id.img_ClickLottery)
    ImageView mImgClickLottery;
    @BindView(R.id.ll_obligationBottom)
    LinearLayout mLlObligationBottom;
    @BindView(R.id.receiveAddress)
    TextView mReceiveAddress;
    @BindView(R.id.rlShAddress)
    LinearLayout mRlSHAddress;
    @BindView(R.id.mdName)
    TextView mMdName;
    @BindView(R.id.mdAddress)
    TextView mMdAddress;
    @BindView(R.id.mlsName)
    TextView mMlsName;
    @BindView(R.id.mlsTelephone)
    TextView mMlsTelephone;
    @BindView(R.id.paymentNow)
    Button mPaymentNow;
    @BindView(R.id.fl_share)
    FrameLayout mFlShare;
    /**
     * Holds the cancel type sent to CancelOrder; it is assigned in the cancel dialog just before
     * each call.
     */
    private int types;
    /**
     * order is the order number from the intent and is sent with every request; khid ends up as
     * the logged-in user id, not the intent value.
     */
    private String order, khid;
    private int mOrderType;
    /**
     * Page address taken from the lottery reply; it is only valid once mIsLottertLoad is true.
     */
    private String mLotteryAddress;
    /**
     * Set to true only when the lottery reply reports islottery == 1; the lottery click does
     * nothing until then.
     */
    private boolean mIsLottertLoad = false;
    private OrderItemRvAdapter mOrderItemRvAdapter;
    /**
     * The same list instance is given to OrderItemRvAdapter; bindSpDataToView later replaces the
     * adapter's data through setNewData.
     */
    private List<GetMyOrderSpInfoNewRedResBean.DataBean.PlistBean> mPlistBeanList = new ArrayList<>();
    /**
     * Amount paid, as parsed in bindSpDataToView; it stays 0.0 until a detail reply has been
     * bound, and the direct payment routes send this value.
     */
    private Double price = 0.0;
    /**
     * These three values are compared with the "SpKey_INT_KEY" extra to choose the title and which
     * action buttons stay visible.
     */
    public static final int WAITTING_FOR_PAYMENT_ORDER = 1;//待付款
    public static final int UNDERWAY_ORDER = 2; //进行中
    public static final int COMPLETE_ORDER = 3; //已完成
    private RootDaShangRvAdapter mAdapter;
    /**
     * The payment click routes on this value: -2 or -1 go straight to payment or exchange, and 0
     * or 1 first require a reward selection through getAddPackageARewardResBean.
     */
    private int mIsAdd = -2; //商品返现选择的状态，-1：商家未开启商品返现，-2：默认值
    /**
     * The -1 default for a missing extra is not 0, so it never sends the user to the exchange
     * page.
     */
    private int isjbdk;   //1：可以,0:不能
    private int mSfhbdk;   //1：可以,0:不能
    private ShareBottomPopup mBottomPopup;

    @Override
    protected int getLayout() {
        return R.layout.activity_pro_and_package_order_detail;
    }

    @Override
    protected void initData() {
        // getIntentValue runs first because the branch below depends on mOrderType, and the order
        // number must be read before any request is sent.
        getIntentValue();
        configView();
        initClickListener();
        sendOrderShare(order);
        // mOrderType is -1 when the "type" extra is missing; neither branch then runs, so only the
        // share request is sent and no details are loaded.
        if (mOrderType == 0) {
            sendGetCashOrderInfo_new_red();
            sendGetPackageARewardList(order, 1);
        } else if (mOrderType == 1) {
            // Kind 1 orders never show the expired badge; bindSpDataToView hides it again for any
            // kind other than 0.
            mIvShiXiaoOrder.setVisibility(View.INVISIBLE);
            sendGetMyOrderInfoNewRed();
        }
    }

    private void getIntentValue() {
        order = getIntent().getStringExtra("orderno");
        // 0 and 1 are the only kinds handled anywhere below; any other value skips detail loading,
        // cancellation, payment and receipt confirmation.
        mOrderType = getIntent().getIntExtra("type", -1);
        khid = getIntent().getStringExtra("khid");
        isjbdk = getIntent().getIntExtra("isjbdk", -1);
        mSfhbdk = getIntent().getIntExtra("sfhbdk", -1);              //是否可以使用红包抵扣
        // Defaults to 1, so a missing status extra is treated as waiting for payment.
        int titleType = getIntent().getIntExtra("SpKey_INT_KEY", 1);
        // Replaces the "khid" extra read above, so the cash-order request and the comment screen
        // receive this user id instead.
        khid = UtilsKt.getUserIdReturnString(mContext);
        // Each status hides the buttons that cannot apply to it. In-progress and completed orders
        // also ask whether the order won a lottery, and completed orders also ask about comments
        // to label the comment button.
        if (titleType == WAITTING_FOR_PAYMENT_ORDER) {
            title.setText("待付款");
            mImgClickLottery.setVisibility(View.GONE);
            //不能收货
            mQueRenShouhuo.setVisibility(View.GONE);
            //不能评价
            mBtnPj.setVisibility(View.GONE);
        } else if (titleType == UNDERWAY_ORDER) {
            title.setText("进行中");
            //不能取消
            mCancelOrder.setVisibility(View.GONE);
            //不能支付
            mPaymentNow.setVisibility(View.GONE);
            //不能评价
            mBtnPj.setVisibility(View.GONE);
            //判断是否中奖
            sendGetLotteryAddress(order);
        } else if (titleType == COMPLETE_ORDER) {
            title.setText("已完成");
            //不能取消
            mCancelOrder.setVisibility(View.GONE);
            //不能支付
            mPaymentNow.setVisibility(View.GONE);
            //不能收货
            mQueRenShouhuo.setVisibility(View.GONE);
            sendGetLotteryAddress(order);
            sendGetMySpPjInfo(order);
        }
    }

    /**
     * Creates both adapters before initData sends the reward-list and detail requests whose
     * callbacks fill them.
     */
    private void configView() {
        mRvDashangRoot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new RootDaShangRvAdapter(this);
        mRvDashangRoot.setAdapter(mAdapter);
        mOrderItemRvAdapter = new OrderItemRvAdapter(mPlistBeanList);
        mSpList.setLayoutManager(new LinearLayoutManager(this));
        mSpList.setAdapter(mOrderItemRvAdapter);
    }

    private void initClickListener() {
        // A long press on the order number copies its shown text to the clipboard; returning true
        // consumes the event so no normal click follows.
        mOrderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Constant.copyToClipboard(mContext, mOrderNo.getText().toString());
                return true;
            }
        });
    }


    //调接口初始化分享
    private void sendOrderShare(String orderno) {
        // Asks the server whether this order can be shared. Only a successful reply with isshare
        // == 1 reveals the share frame and fills the popup that the share click opens.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<OrderShareResBean> observable = apiService.orderShare(orderno);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderShareResBean>() {
                    @Override
                    public void call(OrderShareResBean orderShareResBean) {
                        if (orderShareResBean.isSuccess()) {
                            if (orderShareResBean.getData().getIsshare() == 1) {
                                mFlShare.setVisibility(View.VISIBLE);
                                String shareimg = orderShareResBean.getData().getShareimg();
                                String shareurl = orderShareResBean.getData().getShareurl();
                                String title = orderShareResBean.getData().getTitle();
                                String subtitle = orderShareResBean.getData().getSubtitle();
                                // The popup is created once and reused; a second reply only
                                // updates its image, link, title and subtitle.
                                if (mBottomPopup == null) {
                                    mBottomPopup = new ShareBottomPopup(mContext);
                                }
                                mBottomPopup.setParameter(shareimg, shareurl, title, subtitle);
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    // Network errors are ignored, so the share frame keeps its layout visibility.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Loads the reward options for kind 0 orders; type is always 1 at the only call site. The
     * reply's isAdd is stored in mIsAdd so the payment click can choose its route.
     */
    private void sendGetPackageARewardList(String order, int type) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetPackageARewardListResBean> observable = apiService.getPackageARewardList(order, type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPackageARewardListResBean>() {
                    @Override
                    public void call(GetPackageARewardListResBean bean) {
                        if (bean.isSuccess()) {
                            GetPackageARewardListResBean.DataBean dataBean = bean.getData();
                            int isAdd = dataBean.getIsAdd();
                            // Stored before the branch so that -1 also reaches onViewClicked; if
                            // the request fails or errors, mIsAdd keeps its -2 default and payment
                            // takes the direct route.
                            mIsAdd = isAdd;
                            if (isAdd == -1) {
                                //商家设置商品返现未开启
                                mRvDashangRoot.setVisibility(View.GONE);
                            } else {
                                //商家设置商品返现已开启
                                mAdapter.setIsAdd(isAdd);
                                // The adapter keeps this data bean; getAddPackageARewardResBean
                                // reads the user's selections back from it through getDateBean.
                                mAdapter.setDateBeanList(dataBean);

                            }
                        } else {
                            //隐藏返现布局
                            showCustomToast(bean.getMsg(), 3);
                            mRvDashangRoot.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Hiding the list sits in a try block, so an exception raised while the
                        // views are being hidden does not escape the error callback.
                        try {
                            //隐藏返现布局
                            mRvDashangRoot.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Submits the chosen reward ids. On success the server's returned price, not the local price
     * field, is sent to the payment screen with type "1", and this screen closes.
     */
    private void sendAddPackageAReward(AddPackageARewardReqBean bean) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<AddPackageARewardResBean> observable = apiService.addPackageAReward(bean);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddPackageARewardResBean>() {
                    @Override
                    public void call(AddPackageARewardResBean bean) {
                        if (bean.isSuccess()) {
                            //跳转到支付页面
                            if (!TextUtils.isEmpty(order) && Double.parseDouble(bean.getData().getPrice()) >= 0) {
                                Intent intent = new Intent(mContext, SelectPaymentNewActivity.class);
                                intent.putExtra("orderno", order);
                                intent.putExtra("price", Double.parseDouble(bean.getData().getPrice()));
                                intent.putExtra("type", "1");
                                startActivity(intent);
                                ProAndPackageOrderDetailActivity.this.finish();
                            } else {
                                showCustomToast("订单异常，请重新下单", 3);
                            }

                        } else {
                            showCustomToast(bean.getMsg(), 3);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Builds the reward request from the adapter's data: every entry whose selected flag is 1 adds
     * its id, walking the groups in order and the entries of each group in order.
     */
    private void getAddPackageARewardResBean() {
        AddPackageARewardReqBean bean = new AddPackageARewardReqBean();
        bean.setOrderno(order);
        bean.setType(1);
        GetPackageARewardListResBean.DataBean dateBean = mAdapter.getDateBean();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < dateBean.getList().size(); i++) {
            for (int j = 0; j < dateBean.getList().get(i).size(); j++) {
                GetPackageARewardListResBean.DataBean.ListBean listBean = dateBean.getList().get(i).get(j);
                if (listBean.getSelected() == 1) {
                    ids.add(Integer.valueOf(listBean.getIds()));
                }
            }
        }
        // The total number of selected entries must equal the number of groups; for example, with
        // 3 groups and selections in only 2, ids has 2 entries and the user is prompted to choose
        // a reward amount instead of sending the request.
        if (ids.size() != dateBean.getList().size()) {
            T.showToast(this, "请选择打赏金额");
        } else {
            bean.setIdslist(ids);
            sendAddPackageAReward(bean);
        }

    }

    /**
     * Loads kind 1 order details behind the shared loading dialog; both the success and the error
     * path dismiss it.
     */
    private void sendGetMyOrderInfoNewRed() {
        LoadingDialog.getInstance(mContext).show();
        Observable<GetMyOrderSpInfoNewRedResBean> observable = RetrofitAPIManager.provideClientApi().getMyOrderSpInfo_new_red(order);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMyOrderSpInfoNewRedResBean>() {
                    @Override
                    public void call(GetMyOrderSpInfoNewRedResBean bean) {
                        // The dismiss is skipped once the activity is destroyed, because the reply
                        // can arrive after the screen has closed.
                        if (!isDestroyed()) {
                            LoadingDialog.getInstance(mContext).dismiss();
                        }
                        if (bean.isSuccess()) {
                            bindSpDataToView(bean);
                        } else {
                            // On a failed reply an empty bean is bound instead of the server data.
                            bindSpDataToView(new GetMyOrderSpInfoNewRedResBean());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors only close the dialog; the views keep their layout defaults.
                        try {
                            LoadingDialog.getInstance(mContext).dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills every detail view from the first element of the reply's data list; both detail
     * requests use it.
     */
    private void bindSpDataToView(GetMyOrderSpInfoNewRedResBean bean) {
        GetMyOrderSpInfoNewRedResBean.DataBean dataBean = bean.getData().get(0);
        //绑定门店信息
        String storename = dataBean.getStorename();
        // Empty store and stylist fields are shown as empty text.
        mMdName.setText(TextUtils.isEmpty(storename) ? "" : storename);
        String saddress = dataBean.getSaddress();
        mMdAddress.setText(TextUtils.isEmpty(saddress) ? "" : saddress);
        String mlsname = dataBean.getMlsname();
        mMlsName.setText(TextUtils.isEmpty(mlsname) ? "" : mlsname);
        String mlstelphone = dataBean.getMlstelphone();
        mMlsTelephone.setText(TextUtils.isEmpty(mlstelphone) ? "" : mlstelphone);

        //公用
        String shAddress = dataBean.getAddress();
        String expriceStr = dataBean.getExprice();
        // With no shipping address, both the address row and the freight row are hidden; with an
        // address, a freight value that does not parse hides only the freight row.
        if (TextUtils.isEmpty(shAddress)) {
            mRlYunFei.setVisibility(View.GONE);
            mRlSHAddress.setVisibility(View.GONE);
        } else {
            mReceiveAddress.setText(shAddress);
            //价格
            try {
                double exprice = Double.parseDouble(expriceStr);
                //快递运费
                mYunFeiPrice.setText("￥" + exprice);
            } catch (NumberFormatException e) {
                mRlYunFei.setVisibility(View.GONE);
            }
        }
        //商品的列表信息
        List<GetMyOrderSpInfoNewRedResBean.DataBean.PlistBean> plist = dataBean.getPlist();
        mOrderItemRvAdapter.setNewData(plist);
        //商品总价
        String sptotalprice = dataBean.getSptotalprice();
        // Amounts are re-parsed and printed as Java doubles, so "12.50" is shown as "￥12.5" and an
        // empty value as "￥0.0".
        mSpTotalPrice.setText("￥" + (TextUtils.isEmpty(sptotalprice) ? "0.0" : Double.parseDouble(sptotalprice) + ""));
        //特权折扣
        String tqprice = dataBean.getTqprice();
        mTeQuanPrice.setText("￥" + (TextUtils.isEmpty(tqprice) ? "0.0" : Double.parseDouble(tqprice) + ""));
        int memid = dataBean.getMemid();
        // memid 0 hides the privilege discount row, and 1 and 2 pick the discount icon; any other
        // value keeps the row with the icon from the layout.
        if (memid == 0) {
            mRlTeQuan.setVisibility(View.GONE);
        } else if (memid == 1) {
            mTeQuanIcon.setImageResource(R.mipmap.lanka_zhekou);
        } else if (memid == 2) {
            mTeQuanIcon.setImageResource(R.mipmap.jinka_zhekou);
        }

        //优惠券
        String yhq = dataBean.getYhq();
        // The three deduction rows print a minus sign before the yuan amount, using the same
        // empty-to-0.0 rule as the totals.
        mYhqDikou.setText("-" + "￥" + (TextUtils.isEmpty(yhq) ? "0.0" : Double.parseDouble(yhq) + ""));
        //金币抵扣
        String dikoujinbi = dataBean.getDikoujinbi();
        mJinBiDikou.setText("-" + "￥" + (TextUtils.isEmpty(dikoujinbi) ? "0.0" : Double.parseDouble(dikoujinbi) + ""));
        //红包抵扣
        String reddk = dataBean.getReadpage();
        mRedDikou.setText("-" + "￥" + (TextUtils.isEmpty(reddk) ? "0.0" : Double.parseDouble(reddk) + ""));
        //实付款
        String totalprice = dataBean.getTotalprice();
        // An empty total, or any total that contains "-", is treated as 0.0; for example "-3"
        // gives 0.0 and "25.80" gives 25.8. This is the price later handed to the payment screen.
        if (!TextUtils.isEmpty(totalprice) && !totalprice.contains("-")) {
            price = Double.valueOf(totalprice);
        } else {
            price = Double.valueOf("0.0");
        }
        mRealPrice.setText("￥" + price);
        //应付款
        String realprice = dataBean.getRealprice();
        mOrderPrice.setText("￥" + (TextUtils.isEmpty(realprice) ? "0.0" : Double.parseDouble(realprice) + ""));
        //订单号
        String orderno = dataBean.getXhorderno();
        mOrderNo.setText(TextUtils.isEmpty(orderno) ? "" : orderno);
        //下单时间
        String kdtime = dataBean.getKdtime();
        mKdTime.setText(TextUtils.isEmpty(kdtime) ? "" : kdtime);
        //支付方式
        String paytypestr = dataBean.getPaytypestr();
        //支付时间
        String paytime = dataBean.getPaytime();
        // Without a payment type, both the payment time and the payment type rows are hidden; with
        // a type but no time, only the time row is hidden.
        if (TextUtils.isEmpty(paytypestr)) {
            mRlPaymentTime.setVisibility(View.GONE);
            mRlPaymentWay.setVisibility(View.GONE);
        } else {
            mPaymentWay.setText(paytypestr);
            if (TextUtils.isEmpty(paytime)) {
                mRlPaymentTime.setVisibility(View.GONE);
            } else {
                mPaymentTime.setText(paytime);
            }
        }
        // Only kind 0 orders whose cutoffstate is 0 show the expired badge.
        if (mOrderType == 0) {
            if (dataBean.getCutoffstate() == 0) {
                mIvShiXiaoOrder.setVisibility(View.VISIBLE);
            } else {
                mIvShiXiaoOrder.setVisibility(View.INVISIBLE);
            }
        } else {
            mIvShiXiaoOrder.setVisibility(View.INVISIBLE);
        }
        //钱包支付，sfshowcutprice为0时不显示
        double cutprice = dataBean.getCutprice();
        int sfshowcutprice = dataBean.getSfshowcutprice();
        mQianBaoZf.setText("-\u00A5" + cutprice);
        if (sfshowcutprice == 0) {
            mRlQianBaoZf.setVisibility(View.GONE);
        } else {
            mRlQianBaoZf.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads kind 0 order details with the user id and order number, and binds them through the
     * same bindSpDataToView used for kind 1.
     */
    private void sendGetCashOrderInfo_new_red() {
        LoadingDialog.getInstance(mContext).show();
        Observable<GetMyOrderSpInfoNewRedResBean> observable = RetrofitAPIManager.provideClientApi().getCashorderModel_User_New(khid, order);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMyOrderSpInfoNewRedResBean>() {
                    @Override
                    public void call(GetMyOrderSpInfoNewRedResBean bean) {
                        if (!isDestroyed()) {
                            LoadingDialog.getInstance(mContext).dismiss();
                        }
                        if (bean.isSuccess()) {
                            bindSpDataToView(bean);
                        } else {
                            bindSpDataToView(new GetMyOrderSpInfoNewRedResBean());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            LoadingDialog.getInstance(mContext).dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Cancels the order through an OkGo GET request tagged with this activity; a successful reply
     * closes the screen, while a failed one shows a toast and leaves the screen open.
     */
    private void CancelOrder(int types) {
        OkGo.get(UrlContant.CancelOrder)
                .tag(this)
                .params("orderno", order)
                .params("type", types)
                .execute(new CustomCallBackNoLoading<ObligationBeans>(mContext) {
                    @Override
                    public void onSuccess(ObligationBeans obligationBeans, Call call, Response response) {
                        if (obligationBeans.isSuccess()) {
                            showCustomToast("取消成功", 1);
                            finish();
                        } else {
                            showCustomToast("取消失败", 1);
                        }
                    }
                });
    }

    //中奖之后添加图片连接
    private void sendGetLotteryAddress(String order) {
        // Asks whether this order won a lottery. Only a successful reply with islottery == 1 shows
        // the clickable image, stores its page address and allows the image click to open it.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetLotteryAddressResBean> observable = apiService.getLotteryAddress(order);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetLotteryAddressResBean>() {
                    @Override
                    public void call(GetLotteryAddressResBean resBean) {
                        if (resBean.isSuccess()) {
                            if (resBean.getData().getIslottery() == 1) {
                                mImgClickLottery.setVisibility(View.VISIBLE);
                                Glide.with(mContext)
                                        .load(R.mipmap.lottery_click)
                                        .into(mImgClickLottery);
                                mLotteryAddress = resBean.getData().getAddress();
                                mIsLottertLoad = true;
                            } else {
                                mImgClickLottery.setVisibility(View.GONE);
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
     * Labels the comment button from the order's cplist: an empty list gives "查看评论" and a
     * non-empty list gives "发表评论". A failed reply or a request error hides the button.
     * onViewClicked compares against these exact strings, so changing one here breaks the click
     * branch.
     */
    private void sendGetMySpPjInfo(String order) {
        OkGo.get(UrlContant.GetMyorderSPInfo)
                .tag(this)
                .params("orderno", order)
                .execute(new CustomCallBackNoLoading<ObligationActivityBeans>(this) {
                    @Override
                    public void onSuccess(ObligationActivityBeans completedBeans, Call call, Response response) {
                        if (completedBeans.isSuccess()) {
                            List<ObligationActivityBeans.DataBean.CplistBean> cplist = completedBeans.getData().getCplist();
                            if (cplist.size() == 0) {
                                mBtnPj.setVisibility(View.VISIBLE);
                                mBtnPj.setText("查看评论");
                            } else if (cplist.size() != 0) {
                                mBtnPj.setVisibility(View.VISIBLE);
                                mBtnPj.setText("发表评论");
                            }
                        } else {
                            mBtnPj.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mBtnPj.setVisibility(View.GONE);
                    }
                });
    }

    //返回
    public void Obligation_Back(View view) {
        finish();
    }

    @OnClick({R.id.cancelOrder, R.id.paymentNow, R.id.btnPj, R.id.queRenShouHuo, R.id.img_ClickLottery, R.id.fl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_share:
                // The popup is created in sendOrderShare by the same reply that makes the share
                // frame visible.
                mBottomPopup.showPopupWindow();
                break;
            case R.id.img_ClickLottery:
                // Clicks before the lottery reply arrives are ignored.
                if (mIsLottertLoad) {
                    Intent intentL = new Intent(mContext, HongBaoYuLanActivity.class);
                    intentL.putExtra("PT_SUBTITLE_KEY", "抽奖");
                    intentL.putExtra("TXT_URL", mLotteryAddress);
                    startActivity(intentL);
                }
                break;

            case R.id.cancelOrder:
                // Opens a custom confirm dialog; cancelling only dismisses it, and confirming
                // sends the cancel request and then dismisses it.
                final AlertDialog alert = new AlertDialog.Builder(mContext).create();
                alert.show();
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
                        // The cancel type is the reverse of the order kind: kind 1 sends 0 and
                        // kind 0 sends 1. Other kinds send nothing.
                        if (mOrderType == 1) {
                            types = 0;
                            CancelOrder(types);
                        } else if (mOrderType == 0) {
                            types = 1;
                            CancelOrder(types);
                        }
                        alert.dismiss();

                    }
                });

                break;
            case R.id.paymentNow:
                if (mOrderType == 0) {
                    // Kind 0 orders without a reward option, whether switched off (-1) or never
                    // loaded (-2), pay directly.
                    if (mIsAdd == -2 || mIsAdd == -1) {
                        // Only when both the gold-coin extra and the red-packet extra are exactly
                        // 0 does the user go to the exchange page. For example, isjbdk 0 with
                        // sfhbdk 1 opens the payment screen, and so does a missing extra, which
                        // reads as -1.
                        if (isjbdk == 0 && mSfhbdk == 0) {
                            //不能金币抵扣也不能红包抵扣，跳转兑换页面
                            Intent intent = new Intent(mContext, CashGoldPushDuiHuanYHQVipActivity.class);
                            intent.putExtra("SpKey_ORDER_NO", order);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            //跳转支付页面
                            Intent intent = new Intent(mContext, SelectPaymentNewActivity.class);
                            intent.putExtra("orderno", order);
                            intent.putExtra("price", price);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            finish();
                        }
                    } else if (mIsAdd == 0 || mIsAdd == 1) {
                        //有打赏
                        getAddPackageARewardResBean();
                    }
                } else if (mOrderType == 1) {
                    // Kind 1 orders always pay directly with payment type "2".
                    Intent intent = new Intent(mContext, SelectPaymentNewActivity.class);
                    intent.putExtra("orderno", order);
                    intent.putExtra("price", price);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.queRenShouHuo:
                // Kind 0 confirms receipt through SendXjPush and kind 1 through UpdateOrderState,
                // each behind its own confirm dialog.
                if (mOrderType == 0) {
                    sendQueRenSHXianJIn();
                } else if (mOrderType == 1) {
                    sendQueRenSHPro();
                }
                break;
            case R.id.btnPj:
                // The button's current text records which comment screen applies, as set by
                // sendGetMySpPjInfo; any other text does nothing.
                String btnPjStr = mBtnPj.getText().toString();
                if (btnPjStr.equals("发表评论")) {
                    Intent intent = new Intent(mContext, CompletedDetailsActivity.class);
                    intent.putExtra("order", order);
                    intent.putExtra("type", mOrderType);
                    intent.putExtra("khid", khid);
                    startActivity(intent);
                } else if (btnPjStr.equals("查看评论")) {
                    Intent intent = new Intent(mContext, OrderEvaluateActivity.class);
                    intent.putExtra("orderno", order);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Shows the receipt confirm dialog for kind 1 orders. Confirming sends UpdateOrderState with
     * the order number, and the dialog closes only when the reply arrives.
     */
    private void sendQueRenSHPro() {
        final AlertDialog alert = new AlertDialog.Builder(mContext).create();

        alert.show();
        alert.getWindow().setContentView(R.layout.delete_dialog);
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText("您确定收货吗");
        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OkGo.get(UrlContant.UpdateOrderState)
                        .tag(this)
                        .params("orderno", order)
                        .execute(new CustomCallBackNoLoading<UnderwayObligationBeans>(mContext) {
                            @Override
                            public void onSuccess(UnderwayObligationBeans underwayObligationBeans, Call call, Response response) {
                                if (underwayObligationBeans.isSuccess()) {
                                    alert.dismiss();
                                    showCustomToast("确认成功", 1);
                                    // After a successful confirmation, a ScrollEvent carrying the
                                    // third order-tab button id is posted on the default EventBus;
                                    // this screen stays open.
                                    EventBus.getDefault().post(new ScrollEvent(R.id.OrderItem_RadioButton3));
                                } else {
                                    alert.dismiss();
                                    // On failure the dialog is replaced by a non-cancelable tip
                                    // dialog that a Handler closes 800 ms later.
                                    final Dialog dialog = new MyTipDialog(mContext, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    new MyTipDialog(mContext, underwayObligationBeans.getMsg(), "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 800);
                                }
                            }
                        });

            }
        });

    }

    /**
     * Shows the same confirm flow for kind 0 orders, but the request goes to SendXjPush and passes
     * the order number as "realorderno".
     */
    private void sendQueRenSHXianJIn() {
        final AlertDialog alert0 = new AlertDialog.Builder(mContext).create();
        alert0.show();
        alert0.getWindow().setContentView(R.layout.delete_dialog);
        alert0.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert0.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert0.dismiss();
            }
        });
        ((TextView) alert0.getWindow().findViewById(R.id.cart_delete_content)).setText("您确定收货吗");
        alert0.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkGo.get(UrlContant.SendXjPush)
                        .tag(this)
                        .params("realorderno", order)
                        .execute(new CustomCallBackNoLoading<UnderwayObligationBeans>(mContext) {
                            @Override
                            public void onSuccess(UnderwayObligationBeans underwayObligationBeans, Call call, Response response) {

                                if (underwayObligationBeans.isSuccess()) {
                                    alert0.dismiss();
                                    showCustomToast("确认成功", 1);
                                    EventBus.getDefault().post(new ScrollEvent(R.id.OrderItem_RadioButton3));
                                } else {
                                    alert0.dismiss();
                                    final Dialog dialog = new MyTipDialog(mContext, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    new MyTipDialog(mContext, underwayObligationBeans.getMsg(), "fail");
                                    // The failure tip for this flow stays up for 2000 ms instead
                                    // of 800 ms.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 2000);
                                }
                            }
                        });
            }
        });

    }
}
