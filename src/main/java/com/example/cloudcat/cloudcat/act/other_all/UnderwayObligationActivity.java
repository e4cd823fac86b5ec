/*
 * Shows the details of an order that is in progress and lets the customer confirm receipt.
 * initData reads the orderno, type and khid extras. Type 0 loads a cash order through
 * GetCashorderModel_user. Type 1 loads a product order through GetMyorderSPInfo_New and asks
 * whether a lottery link exists. Both paths fill the same header views and recycler lists, and
 * every order also fetches share data for the bottom popup. The order field is shared: detail
 * responses overwrite it, and the confirm-receipt button later sends whatever value it holds at
 * that moment.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.redpacket.HongBaoYuLanActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.UnderwayObliCashAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.UnderwayObliCashThreeAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.UnderwayObliCashTwoAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.UnderwayObliSPAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.ObligationActivityBeans;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;
import com.example.cloudcat.cloudcat.entity.UnderwayObligationBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.pop.ShareBottomPopup;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.lottery.bean.GetLotteryAddressResBean;
import com.example.cloudcat.cloudcat.ui.myorder.beans.OrderShareResBean;
import com.example.cloudcat.cloudcat.ui.myorder.event.ScrollEvent;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyRecycleView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UnderwayObligationActivity extends BaseActivity {

    /**
     * 订单地址
     */
    private TextView OrderDetails_address;

    /**
     * Lottery page URL from the lottery response. It is set only when islottery is 1 and is read
     * by the lottery click only after mIsLottertLoad has become true.
     */
    private String mLotteryAddress;
    /**
     * 收货地址布局
     */
    private RelativeLayout mRlSHAddress;
    /**
     * 收货地址
     */
    private TextView mTvSHAddress;

    /**
     * 分享弹出
     */
    private ShareBottomPopup mBottomPopup;
    /**
     * 抽奖点击
     */
    private ImageView mImgClickLottery;
    /**
     * Header views. They are bound in initViews and filled by whichever detail request matches the
     * type.
     */
    private LinearLayout mOrderDetails_Time_LinearLayout;
    private TextView mUnderwayObligationCode;
    private TextView mUnderwayObligationName;
    private TextView mTextView3;
    private TextView mUnderwayObligationNumber;
    private ImageView mUnderwayObligationPhone;
    private ImageView mUnderwayObligationMessage;
    private TextView mOrderDetailsTime;
    /**
     * ListView1 starts with the product adapter from initData. A cash-order response swaps in a
     * cash adapter instead.
     */
    private MyRecycleView mUnderwayObligation_ListView1;
    private RecyclerView mUnderwayObligation_ListView2;
    private RecyclerView mUnderwayObligation_ListView3;
    private TextView mOrderDetailsMoney;
    private Button mUnderwayObligationButton1;
    private Button mUnderwayObligationButton2;
    private TextView oldPrice;
    private TextView yhqDk;
    private TextView jinBiDk;

    /**
     * Starts as the intent's orderno. A successful detail response replaces it with the order
     * number the server returns, and both confirm requests send the current value.
     */
    String order;
    /**
     * 0 means a cash order and 1 a product order. It is -1 when the extra is missing; then no
     * detail or lottery request is made and button 1 does nothing.
     */
    int type;
    /**
     * Total price as text. It is built by string concatenation, so a total of 99.0 becomes "99.0"
     * and is shown as "99.0元".
     */
    String price;
    UnderwayObliSPAdapter mUnderwayObliSPAdapter;
    /**
     * Customer id. Only the cash-order detail request sends it.
     */
    private String khid;
    private UnderwayObliCashAdapter mUnderwayObliCashAdapter;
    private UnderwayObliCashTwoAdapter mUnderwayObliCashTwoAdapter;
    private UnderwayObliCashThreeAdapter mUnderwayObliCashThreeAdapter;
    /**
     * mList1 to mList3 hold the cash order's three sublists, and mList4 holds the product order's
     * items. The adapters for lists 2 to 4 keep these same list objects, so responses clear and
     * refill them in place, then call notifyDataSetChanged.
     */
    private List<TuiSongCashPopupBeans.DataBean.TclistBean> mList1 = new ArrayList<>();
    private List<TuiSongCashPopupBeans.DataBean.KxlistBean> mList2 = new ArrayList<>();
    private List<TuiSongCashPopupBeans.DataBean.CplistBean> mList3 = new ArrayList<>();
    private List<ObligationActivityBeans.DataBean.CplistBean> mList4 = new ArrayList<>();
    private FrameLayout mFlShare;
    /**
     * 抽奖地址是否请求到
     */
    private boolean mIsLottertLoad = false;

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_underway_obligation;
    }


    /**
     * Setup order matters. Extras are read first, then views are bound, then requests are started,
     * and then the list adapters are attached. The detail callbacks call notifyDataSetChanged on
     * these adapters, so the adapters must exist before any response is handled.
     */
    @Override
    protected void initData() {
        // The order number from the intent is also what the share request uses, before any detail
        // response can change it.
        order = getIntent().getStringExtra("orderno");
        type = getIntent().getIntExtra("type", -1);
        khid = getIntent().getStringExtra("khid");
        // Must run before anything else, because the listeners and every network callback write to
        // the views bound here.
        initViews();
        initDatas();
        // The popup is created before the share request, so the share callback normally finds it
        // already built.
        if (mBottomPopup == null) {
            mBottomPopup = new ShareBottomPopup(this);
        }
        sendOrderShare(order);
        /** 监听 */
        initListeners();
        // Only one detail request is sent, and the type decides which. The lottery check applies
        // to product orders only.
        if (type == 0) {
            initNetWorkCash();
        } else if (type == 1) {
            initNetWork();
            sendGetLotteryAddress(order);
        }

        // These adapters are built empty. They show data once a detail response fills their lists
        // and notifies them.
        mUnderwayObliCashTwoAdapter = new UnderwayObliCashTwoAdapter(mList2, this);
        mUnderwayObligation_ListView2.setLayoutManager(new LinearLayoutManager(this));
        mUnderwayObligation_ListView2.setAdapter(mUnderwayObliCashTwoAdapter);

        mUnderwayObliCashThreeAdapter = new UnderwayObliCashThreeAdapter(mList3, this);
        mUnderwayObligation_ListView3.setLayoutManager(new LinearLayoutManager(this));
        mUnderwayObligation_ListView3.setAdapter(mUnderwayObliCashThreeAdapter);

        mUnderwayObliSPAdapter = new UnderwayObliSPAdapter(mList4, this);
        mUnderwayObligation_ListView1.setLayoutManager(new LinearLayoutManager(this));
        mUnderwayObligation_ListView1.setAdapter(mUnderwayObliSPAdapter);

    }

    /**
     * Fetches a cash order by customer id and order number. It reads only the first element of the
     * returned data list and fills the header, the price breakdown and the three sublists from it.
     * getData() is checked for null, but get(0) on an empty list would throw
     * IndexOutOfBoundsException.
     */
    private void initNetWorkCash() {
        OkGo.<TuiSongCashPopupBeans>get(UrlContant.GetCashorderModel_user).tag(this).params("khid", khid).params("xhorderno", order)
                .execute(new CustomCallBackNoLoading<TuiSongCashPopupBeans>(this) {
                    @Override
                    public void onSuccess(TuiSongCashPopupBeans mUnderwayObligationCashBeans, Call call, Response response) {
                        if (mUnderwayObligationCashBeans.isSuccess()) {
                            if (mUnderwayObligationCashBeans.getData() != null) {
                                // Overwrites the order field, so the later confirm request
                                // (SendXjPush) uses the number the server reports.
                                order = mUnderwayObligationCashBeans.getData().get(0).getXhorderno();
                                if (order != null) {
                                    mUnderwayObligationCode.setText(order);
                                }
                                mUnderwayObligationName.setText(mUnderwayObligationCashBeans.getData().get(0).getMlsname());
                                mUnderwayObligationNumber.setText(mUnderwayObligationCashBeans.getData().get(0).getMlsname());
                                mOrderDetailsTime.setText(mUnderwayObligationCashBeans.getData().get(0).getYytime());
                                price = mUnderwayObligationCashBeans.getData().get(0).getTotalprice() + "";
                                if (price != null) {
                                    mOrderDetailsMoney.setText(price + "元");
                                }
                                // The price breakdown shows the original price, then the coupon
                                // and coin deductions as negative amounts, for example "￥120",
                                // "-￥10", "-￥5".
                                oldPrice.setText("￥" + mUnderwayObligationCashBeans.getData().get(0).getOldprice());
                                yhqDk.setText("-￥" + mUnderwayObligationCashBeans.getData().get(0).getYhqdikou());
                                jinBiDk.setText("-￥" + mUnderwayObligationCashBeans.getData().get(0).getJinbidikou());
                                if (mUnderwayObligationCashBeans.getData().get(0).getTclist() != null && mUnderwayObligationCashBeans.getData().get(0).getTclist().size() >= 0) {
                                    mList1.clear();
                                    mList1.addAll(mUnderwayObligationCashBeans.getData().get(0).getTclist());
                                    // A new cash adapter is built on every successful response. It
                                    // replaces the product adapter that initData attached to
                                    // ListView1.
                                    mUnderwayObliCashAdapter = new UnderwayObliCashAdapter(mList1, UnderwayObligationActivity.this);
                                    mUnderwayObligation_ListView1.setLayoutManager(new LinearLayoutManager(UnderwayObligationActivity.this));
                                    mUnderwayObligation_ListView1.setAdapter(mUnderwayObliCashAdapter);
                                }
                                if (mUnderwayObligationCashBeans.getData().get(0).getKxlist() != null && mUnderwayObligationCashBeans.getData().get(0).getKxlist().size() >= 0) {
                                    mList2.clear();
                                    mList2.addAll(mUnderwayObligationCashBeans.getData().get(0).getKxlist());
                                    mUnderwayObliCashTwoAdapter.notifyDataSetChanged();
                                }
                                if (mUnderwayObligationCashBeans.getData().get(0).getCplist() != null && mUnderwayObligationCashBeans.getData().get(0).getCplist().size() >= 0) {
                                    mList3.clear();
                                    mList3.addAll(mUnderwayObligationCashBeans.getData().get(0).getCplist());
                                    mUnderwayObliCashThreeAdapter.notifyDataSetChanged();
                                }

                                // The phone and message handlers are attached only here, after a
                                // successful response. Before that, this class gives those icons
                                // no click behavior.
                                mUnderwayObligationPhone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // but does not place the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mUnderwayObligationCashBeans.getData().get(0).getTelphone()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });
                                mUnderwayObligationMessage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A smsto: URI opens a message composer addressed to the
                                        // same phone number.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + mUnderwayObligationCashBeans.getData().get(0).getTelphone()));
                                        startActivity(intent);
                                    }
                                });

                            }
                        }
                    }

                });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        /** 收货地址布局 */
        mRlSHAddress = findViewById(R.id.rl_obligationAddress);
        /** 收货地址 */
        mTvSHAddress = findViewById(R.id.tv_obligationAddress);
        // Each field maps to a view id in activity_underway_obligation. If an id is missing from
        // that layout, findViewById returns null and the first use of that field throws.
        mOrderDetails_Time_LinearLayout = findViewById(R.id.OrderDetails_Time_LinearLayout);
        mUnderwayObligationCode = findViewById(R.id.UnderwayObligation_Code);
        mUnderwayObligationName = findViewById(R.id.UnderwayObligation_Name);
        mTextView3 = findViewById(R.id.textView3);
        mUnderwayObligationNumber = findViewById(R.id.UnderwayObligation_Number);
        mUnderwayObligationPhone = findViewById(R.id.UnderwayObligation_Phone);
        mUnderwayObligationMessage = findViewById(R.id.UnderwayObligation_Message);
        mOrderDetailsTime = findViewById(R.id.OrderDetails_Time);
        mUnderwayObligation_ListView1 = findViewById(R.id.UnderwayObligation_ListView1);
        mUnderwayObligation_ListView2 = findViewById(R.id.UnderwayObligation_ListView2);
        mUnderwayObligation_ListView3 = findViewById(R.id.UnderwayObligation_ListView3);
        mOrderDetailsMoney = findViewById(R.id.OrderDetails_Money);
        mUnderwayObligationButton1 = findViewById(R.id.UnderwayObligation_Button1);
        mUnderwayObligationButton2 = findViewById(R.id.UnderwayObligation_Button2);
        mFlShare = findViewById(R.id.fl_share);
        /** 抽奖点击 */
        mImgClickLottery = findViewById(R.id.img_ClickLottery);

        OrderDetails_address = findViewById(R.id.OrderDetails_address);
        // Shows the address saved under "saddress" in shared preferences. The default is empty
        // text, and appending "" turns the stored value into a String.
        OrderDetails_address.setText(SPUtils.get(UnderwayObligationActivity.this, "saddress", "") + "");

        oldPrice = findViewById(R.id.oldPrice);
        yhqDk = findViewById(R.id.yhqDk);
        jinBiDk = findViewById(R.id.jinBiDk);
    }

    /**
     * 动态分享数据
     *
     * @param orderno
     */
    private void sendOrderShare(String orderno) {
        // Asks the server whether this order can be shared. The request runs on an IO thread and
        // its result is handled on the main thread. When sharing is enabled, the share frame is
        // shown and the popup receives the image, URL, title and subtitle it will use.
        ApiService service = RetrofitAPIManager.provideClientApi();
        Observable<OrderShareResBean> responseBeanObservable = service.orderShare(orderno);
        responseBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderShareResBean>() {
                    @Override
                    public void call(OrderShareResBean bean) {
                        // Only isshare equal to 1 reveals the share frame. Any other value leaves
                        // the frame and the popup parameters untouched.
                        if (bean.isSuccess() && bean.getData().getIsshare() == 1) {
                            mFlShare.setVisibility(View.VISIBLE);
                            String shareimg = bean.getData().getShareimg();
                            String shareurl = bean.getData().getShareurl();
                            String title = bean.getData().getTitle();
                            String subtitle = bean.getData().getSubtitle();

                            if (mBottomPopup == null) {
                                mBottomPopup = new ShareBottomPopup(UnderwayObligationActivity.this);
                            }
                            mBottomPopup.setParameter(shareimg,shareurl,title,subtitle);
                        }
                    }
                }, new Action1<Throwable>() {
                    // The error callback does nothing, so a failed share request changes no view.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 使用OKgo请求网络
     */
    private void initNetWork() {
        // Fetches a product order by order number. It fills the header, the receiver address, the
        // price breakdown and the item list from the single data object, then attaches the phone
        // and message handlers.
        OkGo.<ObligationActivityBeans>get(UrlContant.GetMyorderSPInfo_New).tag(this).params("orderno", order)
                .execute(new CustomCallBackNoLoading<ObligationActivityBeans>(UnderwayObligationActivity.this) {
                    @Override
                    public void onSuccess(ObligationActivityBeans mUnderwayObligationSPBeans, Call call, Response response) {
                        if (mUnderwayObligationSPBeans.isSuccess()) {
                            if (mUnderwayObligationSPBeans.getData() != null) {
                                // Replaces the order field with the server's number.
                                // UpdateOrderState later sends this value.
                                order = mUnderwayObligationSPBeans.getData().getOrderno();
                                if (order != null) {
                                    mUnderwayObligationCode.setText(order);
                                }

                                mUnderwayObligationName.setText(mUnderwayObligationSPBeans.getData().getMlsname());
                                // The number view shows mlstelphone, while the dial and message
                                // handlers use getTelphone, a separate field.
                                mUnderwayObligationNumber.setText(mUnderwayObligationSPBeans.getData().getMlstelphone());
                                mOrderDetailsTime.setText(mUnderwayObligationSPBeans.getData().getCreatetime());
                                price = mUnderwayObligationSPBeans.getData().getTotalprice() + "";

                                // The address row is made visible only when the address is
                                // non-empty. The text is set either way.
                                String raddress = mUnderwayObligationSPBeans.getData().getRaddress();
                                if (!TextUtils.isEmpty(raddress)) {
                                    mRlSHAddress.setVisibility(View.VISIBLE);
                                }
                                mTvSHAddress.setText(raddress + "");

                                oldPrice.setText("￥" + mUnderwayObligationSPBeans.getData().getOldprice());
                                yhqDk.setText("-￥" + mUnderwayObligationSPBeans.getData().getYhqdikou());
                                jinBiDk.setText("-￥" + mUnderwayObligationSPBeans.getData().getJinbidikou());
                                if (price != null) {
                                    mOrderDetailsMoney.setText(price + "元");
                                }
                                // Refills mList4 in place, which the product adapter already
                                // holds, then notifies that adapter.
                                if (mUnderwayObligationSPBeans.getData().getCplist() != null && mUnderwayObligationSPBeans.getData().getCplist().size() >= 0) {
                                    mList4.clear();
                                    mList4.addAll(mUnderwayObligationSPBeans.getData().getCplist());
                                    mUnderwayObliSPAdapter.notifyDataSetChanged();
                                }

                                mUnderwayObligationPhone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mUnderwayObligationSPBeans.getData().getTelphone()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });
                                mUnderwayObligationMessage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + mUnderwayObligationSPBeans.getData().getTelphone()));
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 请求是否有抽奖
     *
     * @param order
     */
    private void sendGetLotteryAddress(String order) {
        // Asks the server whether this order carries a lottery. The response is handled on the
        // main thread. When islottery is 1, the lottery image is shown with a mipmap loaded by
        // Glide, and the URL is stored and marked as loaded. Otherwise the image is hidden.
        ApiService service = RetrofitAPIManager.provideClientApi();
        Observable<GetLotteryAddressResBean> addressObservable = service.getLotteryAddress(order);
        addressObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetLotteryAddressResBean>() {
                    @Override
                    public void call(GetLotteryAddressResBean bean) {
                        if (bean.isSuccess()) {
                            // Only the value 1 enables the lottery. A successful response with any
                            // other value hides the image.
                            if (bean.getData().getIslottery() == 1) {
                                mImgClickLottery.setVisibility(View.VISIBLE);
                                Glide.with(UnderwayObligationActivity.this).load(R.mipmap.lottery_click).into(mImgClickLottery);
                                mLotteryAddress = bean.getData().getAddress();
                                mIsLottertLoad = true;
                            } else {
                                mImgClickLottery.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored here, so mIsLottertLoad stays false and a tap on the
                    // image opens nothing.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 初始化数据
     */
    private void initDatas() {

    }

    /**
     * 监听器
     */
    private void initListeners() {
        // The click does nothing until a lottery response has stored a URL. This prevents opening
        // the page with a null address.
        mImgClickLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsLottertLoad) {
                    // Opens HongBaoYuLanActivity with the "抽奖" subtitle and the lottery URL under
                    // the keys that activity reads.
                    Intent intent = new Intent(UnderwayObligationActivity.this, HongBaoYuLanActivity.class);
                    intent.putExtra("PT_SUBTITLE_KEY", "抽奖");
                    intent.putExtra("TXT_URL", mLotteryAddress);
                    startActivity(intent);
                }
            }
        });
        // Confirm-receipt button. Both types show the same confirmation dialog, but they call
        // different endpoints with different parameter names. Type 0 sends realorderno to
        // SendXjPush, and type 1 sends orderno to UpdateOrderState.
        mUnderwayObligationButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (type == 0) {
                    // The dialog's window content is replaced only after show(). Showing it first
                    // lets AlertDialog install its own layout, which the custom delete_dialog then
                    // overrides. The transparent background lets the custom layout's own shape
                    // show through.
                    AlertDialog.Builder ab = new AlertDialog.Builder(UnderwayObligationActivity.this);
                    final AlertDialog alert = ab.create();
                    alert.show();
                    alert.getWindow().setContentView(R.layout.delete_dialog);
                    alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Cancel only closes the dialog. No request is sent.
                    alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert.dismiss();
                        }
                    });
                    TextView mTextView = alert.getWindow().findViewById(R.id.cart_delete_content);
                    mTextView.setText("您确定收货吗");
                    alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends the current order value, which by now may have been replaced
                            // by the cash detail response.
                            OkGo.<UnderwayObligationBeans>get(UrlContant.SendXjPush).tag(this)
                                    .params("realorderno", order).execute(new CustomCallBackNoLoading<UnderwayObligationBeans>(UnderwayObligationActivity.this) {


                                @Override
                                public void onSuccess(UnderwayObligationBeans underwayObligationBeans, Call call, Response response) {
                                    if (underwayObligationBeans.isSuccess()) {
                                        alert.dismiss();
                                        showToast("确认成功");
                                        // On success, posts a ScrollEvent carrying the id of
                                        // OrderItem_RadioButton3 to EventBus subscribers. The
                                        // confirmation dialog is closed either way.
                                        EventBus.getDefault().post(new ScrollEvent(R.id.OrderItem_RadioButton3));
                                    } else {
                                        alert.dismiss();
                                        // On failure, a non-cancelable tip dialog in the MyDialog
                                        // style is shown. It cannot be dismissed by the user and
                                        // closes itself after a delay.
                                        final Dialog dialog = new MyTipDialog(UnderwayObligationActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new MyTipDialog(UnderwayObligationActivity.this, underwayObligationBeans.getMsg(), "fail");
                                        // The cash-order tip closes after 2000 ms, whereas the
                                        // product-order branch below uses 800 ms.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                dialog.dismiss();
                                            }
                                        }, 2000);
                                    }
                                }

                            });
                        }
                    });
                } else if (type == 1) {

                    // Same dialog setup as the cash branch; only the request that follows differs.
                    AlertDialog.Builder ab = new AlertDialog.Builder(UnderwayObligationActivity.this);
                    final AlertDialog alert = ab.create();
                    alert.show();
                    alert.getWindow().setContentView(R.layout.delete_dialog);
                    alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert.dismiss();
                        }
                    });
                    TextView mContent = alert.getWindow().findViewById(R.id.cart_delete_content);
                    mContent.setText("您确定收货吗");
                    alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks the product order as received, using the order number stored
                            // from the detail response.
                            OkGo.<UnderwayObligationBeans>get(UrlContant.UpdateOrderState).tag(this).params("orderno", order).execute(new CustomCallBackNoLoading<UnderwayObligationBeans>(UnderwayObligationActivity.this) {


                                @Override
                                public void onSuccess(UnderwayObligationBeans underwayObligationBeans, Call call, Response response) {
                                    if (underwayObligationBeans.isSuccess()) {
                                        alert.dismiss();
                                        showToast("确认成功");
                                        EventBus.getDefault().post(new ScrollEvent(R.id.OrderItem_RadioButton3));
                                    } else {
                                        alert.dismiss();
                                        final Dialog dialog = new MyTipDialog(UnderwayObligationActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();

                                        new MyTipDialog(UnderwayObligationActivity.this, underwayObligationBeans.getMsg(), "fail");
                                        // The failure tip for product orders closes after 800 ms.
                                        new Handler().postDelayed(new Runnable() {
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
            }
        });

        /**
         * 分享按钮
         */
        mFlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup always exists by now because initData creates it. It carries share
                // data only if the share request enabled sharing.
                mBottomPopup.showPopupWindow();
            }
        });

    }

    /**
     * 返回
     *
     * @param view
     */
    public void Underway_Back(View view) {
        // Public and taking a View, which is the signature an android:onClick layout attribute
        // requires. Nothing in this class calls it directly. It closes the screen.
        finish();
    }
}
