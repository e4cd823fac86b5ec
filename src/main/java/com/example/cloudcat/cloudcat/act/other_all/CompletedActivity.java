/*
 * Shows a finished order: it reads the order number, a type and khid from the launching Intent,
 * binds views, then fills the screen from server responses. Type 0 loads a cash order whose three
 * item lists go into three RecyclerViews. Type 1 loads a goods order into the shared mList4
 * adapter, then sends a second request that decides the comment button row, and a lottery lookup.
 * Every type also requests share data that reveals a share button. All callbacks write to the
 * views found in initViews, so initViews must run before any request is sent; the order field can
 * be replaced by the type-1 response and is then what the comment button passes on.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.net.Uri;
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
import com.example.cloudcat.cloudcat.adapter.other_all.CompleteActivitAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.CompleteActivitSPAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.CompleteActivitThreeAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.CompleteActivitTwoAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.ObligationActivityBeans;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.pop.ShareBottomPopup;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.lottery.bean.GetLotteryAddressResBean;
import com.example.cloudcat.cloudcat.ui.myorder.beans.OrderShareResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CompletedActivity extends BaseActivity {
    private LinearLayout mCompletedActivity_LinearLayout;
    private RelativeLayout mActivitySubscribeOrderDetails;//已完成详情界面
    private Button mCompletedActivityButton;//评论按钮
    private TextView mCompletedActivityCode;//订单号
    private TextView mCompletedActivityName;//米立森名字
    private TextView mCompletedActivityNumber;//米立森电话
    private ImageView mCompletedActivityPhone;//米立森打电话
    private ImageView mCompletedActivityMessage;//米立森发短信
    private TextView mCompletedActivityTime;//米立森预约时间
    private RecyclerView mCompletedActivityListView1;//tclist 列表
    private RecyclerView mCompletedActivityListView2;//kxlist 列表
    private RecyclerView mCompletedActivityListView3;//cplist 列表
    private TextView mCompletedActivityMoney;//实付现金
    private TextView CompletedActivity_address;
    /**
     * mList1 to mList3 back the three lists of a type-0 cash order; mList4 is the single list
     * instance held by mCompleteActivitSPAdapter, so it is refilled in place and never reassigned.
     */
    private List<TuiSongCashPopupBeans.DataBean.TclistBean> mList1 = new ArrayList<>();
    private List<TuiSongCashPopupBeans.DataBean.KxlistBean> mList2 = new ArrayList<>();
    private List<TuiSongCashPopupBeans.DataBean.CplistBean> mList3 = new ArrayList<>();
    private List<ObligationActivityBeans.DataBean.CplistBean> mList4 = new ArrayList<>();
    private CompleteActivitAdapter mCompleteActivitAdapter;
    private CompleteActivitTwoAdapter mCompleteActivitTwoAdapter;
    private CompleteActivitThreeAdapter mCompleteActivitThreeAdapter;
    private CompleteActivitSPAdapter mCompleteActivitSPAdapter;
    /**
     * Customer id from the Intent extra "khid"; sent only with the cash-order request and
     * forwarded to the comment-writing screen.
     */
    private String khid;
    /**
     * Starts as the Intent extra "orderno"; for type 1 the goods-order response overwrites it, and
     * later button clicks use whatever value it holds then.
     */
    private String order;
    private TextView mTextView3;
    /**
     * Boxed so a missing total can be detected; when null the money text keeps its layout value.
     */
    private Double price;
    /**
     * Only 0 and 1 are handled in initData; any other value sends neither order request, so only
     * share data loads.
     */
    private int type;//0是K币和其他   1是商品
    private FrameLayout mFlShare;
    private ImageView mImgClickLottery;

    /**
     * Created in initData; the share callback also creates one if it is still null, and the share
     * click uses it directly.
     */
    private ShareBottomPopup mBottomPopup;
    /**
     * Becomes true only when the lottery response has islottery 1; until then tapping the lottery
     * image does nothing.
     */
    private boolean mIsLottertLoad = false;
    private String mLotteryAddress;
    private RelativeLayout mRlSHAddress;
    private TextView mTvSHAddress;
    private TextView oldPrice;
    private TextView yhqDk;  //优惠券抵扣
    private TextView jinBiDk;//金币抵扣

    @Override
    protected int getLayout() {
        return R.layout.activity_completed;
    }

    @Override
    protected void initData() {
        // Extras are read before any request because the requests and listeners use order, type
        // and khid.
        order = getIntent().getStringExtra("orderno");
        type = getIntent().getIntExtra("type", 0);
        khid = getIntent().getStringExtra("khid");
        initViews();
        // Building the popup here means the share click listener has an instance even if the share
        // response never arrives.
        if (mBottomPopup == null) {

            mBottomPopup = new ShareBottomPopup(this);
        }
        // Runs for both order types, before the type-specific load.
        sendOrderShare(order);
        initListeners();
        // Cash order: details come from initNetWork and the comment button row is hidden.
        if (type == 0) {
            initNetWork();
            mLlCompletedActivityButton.setVisibility(View.GONE);
        } else if (type == 1) {
            initNetWorkGold();
            mLlCompletedActivityButton.setVisibility(View.VISIBLE);
            sendGetLotteryAddress(order);
        }

        // The type-1 callback calls notifyDataSetChanged on this adapter, so it relies on it being
        // set here before that response is handled. For type 0, the cash callback later replaces
        // this adapter on ListView1 with a CompleteActivitAdapter.
        mCompleteActivitSPAdapter = new CompleteActivitSPAdapter(mList4, this);
        mCompletedActivityListView1.setLayoutManager(new LinearLayoutManager(this));
        mCompletedActivityListView1.setAdapter(mCompleteActivitSPAdapter);
    }

    /**
     * Row holding the comment button; initData sets it by type and initNetWork2 makes it visible
     * again.
     */
    private LinearLayout mLlCompletedActivityButton;

    /**
     * Fetches a cash order by khid and xhorderno, then fills the header, prices and three item
     * lists from the response and wires the phone and message icons.
     */
    private void initNetWork() {
        GetRequest getRequest = OkGo.get(UrlContant.GetCashorderModel_user);
        getRequest.tag(this);
        getRequest.params("khid", khid);
        getRequest.params("xhorderno", order);
        getRequest.execute(new CustomCallBackNoLoading<TuiSongCashPopupBeans>(this) {
            @Override
            public void onSuccess(final TuiSongCashPopupBeans mCompleteCashActivitBeans, Call call, Response response) {
                if (mCompleteCashActivitBeans.isSuccess()) {
                    if (mCompleteCashActivitBeans.getData() != null) {
                        if (order != null) {
                            mCompletedActivityCode.setText(order);
                        }
                        // Only the first record of the returned data list is read; every field
                        // below comes from get(0).
                        mCompletedActivityName.setText(mCompleteCashActivitBeans.getData().get(0).getMlsname());
                        mCompletedActivityNumber.setText(mCompleteCashActivitBeans.getData().get(0).getMlstelphone());
                        String time = mCompleteCashActivitBeans.getData().get(0).getYytime();
                        if (!TextUtils.isEmpty(time)) {
                            mCompletedActivityTime.setText(time);
                        }

                        price = mCompleteCashActivitBeans.getData().get(0).getTotalprice();
                        if (price != null) {
                            // Shown with a yuan suffix, e.g. a total of 128.5 becomes "128.5元".
                            mCompletedActivityMoney.setText(String.valueOf(price) + "元");
                        }
                        // Old price gets a ￥ prefix and the two deductions get "-￥", printed the
                        // way the getter's value converts to text.
                        oldPrice.setText("￥" + mCompleteCashActivitBeans.getData().get(0).getOldprice());
                        yhqDk.setText("-￥" + mCompleteCashActivitBeans.getData().get(0).getYhqdikou());
                        jinBiDk.setText("-￥" + mCompleteCashActivitBeans.getData().get(0).getJinbidikou());
                        if (mCompleteCashActivitBeans.getData().get(0).getTclist() != null) {
                            // A size is never negative, so any non-null list, even an empty one,
                            // replaces the old contents and gets a new adapter.
                            if (mCompleteCashActivitBeans.getData().get(0).getTclist().size() >= 0) {
                                mList1.clear();
                                mList1.addAll(mCompleteCashActivitBeans.getData().get(0).getTclist());

                                // A new adapter and layout manager are created on every response;
                                // on ListView1 this replaces the SP adapter set in initData.
                                mCompleteActivitAdapter = new CompleteActivitAdapter(mList1, CompletedActivity.this);
                                mCompletedActivityListView1.setLayoutManager(new LinearLayoutManager(CompletedActivity.this));
                                mCompletedActivityListView1.setAdapter(mCompleteActivitAdapter);
                            }

                        }
                        if (mCompleteCashActivitBeans.getData().get(0).getKxlist() != null) {
                            if (mCompleteCashActivitBeans.getData().get(0).getKxlist().size() >= 0) {
                                mList2.clear();
                                mList2.addAll(mCompleteCashActivitBeans.getData().get(0).getKxlist());

                                mCompleteActivitTwoAdapter = new CompleteActivitTwoAdapter(mList2, CompletedActivity.this);
                                mCompletedActivityListView2.setLayoutManager(new LinearLayoutManager(CompletedActivity.this));
                                mCompletedActivityListView2.setAdapter(mCompleteActivitTwoAdapter);
                            }

                        }
                        if (mCompleteCashActivitBeans.getData().get(0).getCplist() != null) {
                            if (mCompleteCashActivitBeans.getData().get(0).getCplist().size() >= 0) {
                                mList3.clear();
                                mList3.addAll(mCompleteCashActivitBeans.getData().get(0).getCplist());

                                mCompleteActivitThreeAdapter = new CompleteActivitThreeAdapter(mList3, CompletedActivity.this);
                                mCompletedActivityListView3.setLayoutManager(new LinearLayoutManager(CompletedActivity.this));
                                mCompletedActivityListView3.setAdapter(mCompleteActivitThreeAdapter);
                            }

                        }
                        // Listeners are installed only after a successful response, so before that
                        // the icons do nothing. Dialing and SMS use getTelphone, a different field
                        // from the mlstelphone number shown on screen.
                        mCompletedActivityPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCompleteCashActivitBeans.getData().get(0).getTelphone()));
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                        mCompletedActivityMessage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An smsto: URI with ACTION_VIEW opens a messaging app addressed
                                // to that number.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + mCompleteCashActivitBeans.getData().get(0).getTelphone()));
                                startActivity(intent);
                            }
                        });
                    }

                }

            }
        });
    }

    /**
     * Fetches a goods order by order number, fills the same header and price views as the cash
     * path, and refills mList4.
     */
    private void initNetWorkGold() {
        GetRequest getRequest = OkGo.get(UrlContant.GetMyorderSPInfo_New);
        getRequest.tag(this);
        getRequest.params("orderno", order);
        getRequest.execute(new CustomCallBackNoLoading<ObligationActivityBeans>(this) {
            @Override
            public void onSuccess(final ObligationActivityBeans mObligationActivityBeans, Call call, Response response) {
                if (mObligationActivityBeans.isSuccess()) {
                    if (mObligationActivityBeans.getData() != null) {
                        // The server's order number replaces the field before the comment-status
                        // request and before the comment button uses it; if it is null, null is
                        // sent to initNetWork2 and the code text is left unchanged.
                        order = mObligationActivityBeans.getData().getOrderno();
                        initNetWork2(order);
                        if (order != null) {
                            mCompletedActivityCode.setText(order);
                        }
                        mCompletedActivityName.setText(mObligationActivityBeans.getData().getMlsname());
                        mCompletedActivityNumber.setText(mObligationActivityBeans.getData().getMlstelphone());
                        // Goods orders show their creation time where cash orders show yytime.
                        String time = mObligationActivityBeans.getData().getCreatetime();
                        if (!TextUtils.isEmpty(time)) {
                            mCompletedActivityTime.setText(time);
                        }
                        price = mObligationActivityBeans.getData().getTotalprice();
                        String raddress = mObligationActivityBeans.getData().getRaddress();
                        // The address row is only ever made visible here, never hidden, so with an
                        // empty address it keeps its layout visibility while its text is still
                        // set.
                        if (!TextUtils.isEmpty(raddress)) {
                            mRlSHAddress.setVisibility(View.VISIBLE);
                        }
                        mTvSHAddress.setText("" + raddress);
                        oldPrice.setText("￥" + mObligationActivityBeans.getData().getOldprice());
                        yhqDk.setText("-￥" + mObligationActivityBeans.getData().getYhqdikou());
                        jinBiDk.setText("-￥" + mObligationActivityBeans.getData().getJinbidikou());
                        if (price != null) {
                            mCompletedActivityMoney.setText(String.valueOf(price) + "元");
                        }

                        if (mObligationActivityBeans.getData().getCplist() != null) {
                            if (mObligationActivityBeans.getData().getCplist().size() >= 0) {
                                mList4.clear();
                                mList4.addAll(mObligationActivityBeans.getData().getCplist());

                                // mList4 is the list the adapter was built with in initData, so
                                // notifying it is enough and no new adapter is needed.
                                mCompleteActivitSPAdapter.notifyDataSetChanged();
                            }

                        }
                        mCompletedActivityPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mObligationActivityBeans.getData().getTelphone()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                        mCompletedActivityMessage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + mObligationActivityBeans.getData().getTelphone()));
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Asks the API whether this order can be shared; the request runs on the io scheduler and the
     * result is handled on the main thread. Errors go to an empty handler, so on failure the share
     * button keeps its layout visibility.
     */
    private void sendOrderShare(String orderno) {
        ApiService api = RetrofitAPIManager.provideClientApi();
        Observable<OrderShareResBean> call = api.orderShare(orderno);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderShareResBean>() {
                    @Override
                    public void call(OrderShareResBean bean) {
                        if (bean.isSuccess()) {
                            // Only isshare == 1 shows the share button and loads the image, link,
                            // title and subtitle into the popup.
                            if (bean.getData().getIsshare() == 1) {
                                mFlShare.setVisibility(View.VISIBLE);
                                String shareimg = bean.getData().getShareimg();
                                String shareurl = bean.getData().getShareurl();
                                String title = bean.getData().getTitle();
                                String subtitle = bean.getData().getSubtitle();
                                if (mBottomPopup == null) {
                                    mBottomPopup = new ShareBottomPopup(CompletedActivity.this);
                                }
                                mBottomPopup.setParameter(shareimg, shareurl, title, subtitle);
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
     * Looks up every view this class writes to; the callbacks and listeners assume these fields
     * are set.
     */
    private void initViews() {
        mRlSHAddress = (RelativeLayout) findViewById(R.id.rl_obligationAddress);
        mTvSHAddress = (TextView) findViewById(R.id.tv_obligationAddress);
        mCompletedActivity_LinearLayout = (LinearLayout) findViewById(R.id.CompletedActivity_LinearLayout);
        mActivitySubscribeOrderDetails = (RelativeLayout) findViewById(R.id.activity_subscribe_order_details);
        mCompletedActivityButton = (Button) findViewById(R.id.CompletedActivity_Button);
        mLlCompletedActivityButton = (LinearLayout) findViewById(R.id.ll_CompletedActivity_Button);
        mCompletedActivityCode = (TextView) findViewById(R.id.CompletedActivity_Code);
        mCompletedActivityName = (TextView) findViewById(R.id.CompletedActivity_Name);
        mTextView3 = (TextView) findViewById(R.id.textView3);
        mCompletedActivityNumber = (TextView) findViewById(R.id.CompletedActivity_Number);
        mCompletedActivityPhone = (ImageView) findViewById(R.id.CompletedActivity_Phone);
        mCompletedActivityMessage = (ImageView) findViewById(R.id.CompletedActivity_Message);
        mCompletedActivityTime = (TextView) findViewById(R.id.CompletedActivity_Time);
        mCompletedActivityListView1 = (RecyclerView) findViewById(R.id.CompletedActivity_ListView1);
        mCompletedActivityListView2 = (RecyclerView) findViewById(R.id.CompletedActivity_ListView2);
        mCompletedActivityListView3 = (RecyclerView) findViewById(R.id.CompletedActivity_ListView3);
        mCompletedActivityMoney = (TextView) findViewById(R.id.CompletedActivity_Money);
        mFlShare = (FrameLayout) findViewById(R.id.fl_share);
        mImgClickLottery = (ImageView) findViewById(R.id.img_ClickLottery);
        CompletedActivity_address = (TextView) findViewById(R.id.CompletedActivity_address);
        // Shows the value SPUtils holds under "saddress", with an empty string as the default; the
        // order responses do not change it.
        CompletedActivity_address.setText("" + SPUtils.get(this, "saddress", ""));
        oldPrice = (TextView) findViewById(R.id.oldPrice);
        yhqDk = (TextView) findViewById(R.id.yhqDk);
        jinBiDk = (TextView) findViewById(R.id.jinBiDk);
    }

    /**
     * Closes the screen; it is public and takes a View, the form a layout onClick handler needs.
     */
    public void CompletedActivity_Back(View view) {
        finish();
    }

    /**
     * 获取评论订单信息
     */
    private void initNetWork2(String order) {
        // Looks up the order on the endpoint without the _New suffix, only to set up the comment
        // button row.
        GetRequest getRequest = OkGo.get(UrlContant.GetMyorderSPInfo);
        getRequest.tag(this);
        getRequest.params("orderno", order);
        getRequest.execute(new CustomCallBackNoLoading<ObligationActivityBeans>(this) {
            @Override
            public void onSuccess(final ObligationActivityBeans completedBeans, Call call, Response response) {
                if (completedBeans.isSuccess()) {
                    List<ObligationActivityBeans.DataBean.CplistBean> cplist = completedBeans.getData().getCplist();
                    // With no items the button text becomes "查看评论" (view comments); otherwise the
                    // row is shown with its text unchanged. Both branches make the row visible.
                    if (cplist.size() == 0) {
                        mLlCompletedActivityButton.setVisibility(View.VISIBLE);
                        mCompletedActivityButton.setText("查看评论");
                    } else if (cplist.size() != 0) {
                        mLlCompletedActivityButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initListeners() {
        mImgClickLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lottery page opens only after a successful lottery lookup has set the
                // address.
                if (mIsLottertLoad) {
                    Intent intent = new Intent(CompletedActivity.this, HongBaoYuLanActivity.class);
                    intent.putExtra("PT_SUBTITLE_KEY", "抽奖");
                    intent.putExtra("TXT_URL", mLotteryAddress);
                    startActivity(intent);
                }
            }
        });
        mCompletedActivityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen is chosen by the button's current text. "发表评论" (post a
                // comment) is never set in this class, so it has to be the layout's text; any
                // other text does nothing.
                if (mCompletedActivityButton.getText().equals("发表评论")) {
                    Intent intent = new Intent(CompletedActivity.this, CompletedDetailsActivity.class);
                    // Passes the current order field, which for type 1 may be the number returned
                    // by the server.
                    intent.putExtra("order", order);
                    intent.putExtra("type", type);
                    intent.putExtra("khid", khid);
                    startActivity(intent);
                } else if (mCompletedActivityButton.getText().equals("查看评论")) {
                    Intent intent = new Intent(CompletedActivity.this, OrderEvaluateActivity.class);
                    intent.putExtra("orderno", order);
                    startActivity(intent);
                }

            }
        });

        mFlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the popup created in initData, with whatever parameters the share response
                // has set, if any.
                mBottomPopup.showPopupWindow();
            }
        });
    }

    /**
     * Called only for type 1 orders; like the share request, it runs on io with results on the
     * main thread and ignores errors.
     */
    private void sendGetLotteryAddress(String order) {
        ApiService api = RetrofitAPIManager.provideClientApi();
        Observable<GetLotteryAddressResBean> call = api.getLotteryAddress(order);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetLotteryAddressResBean>() {
                    @Override
                    public void call(GetLotteryAddressResBean bean) {
                        if (bean.isSuccess()) {
                            if (bean.getData().getIslottery() == 1) {
                                mImgClickLottery.setVisibility(View.VISIBLE);
                                mImgClickLottery.setImageResource(R.mipmap.lottery_click);
                                // The image is first set directly, then loaded again into the same
                                // view through Glide.
                                Glide.with(CompletedActivity.this).load(R.mipmap.lottery_click).into(mImgClickLottery);
                                mLotteryAddress = bean.getData().getAddress();
                                // The flag is set after the address, so a click that sees true
                                // also has the address.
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
}
