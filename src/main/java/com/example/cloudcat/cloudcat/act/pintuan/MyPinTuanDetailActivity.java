/*
 * Shows one of the user's group-buy orders, passed in through the intent, and lets the user cancel
 * it, pay for it, confirm pickup or share an invite link. initData reads the order bean and a
 * state code, shows or hides buttons for that state, builds the visitor list, binds the text
 * fields and starts a countdown to the group's end time. When the countdown ends, its listener
 * switches the UI again. onViewClicked sends each button either to one of three RxJava calls,
 * which run on the io scheduler and deliver results on the main thread, or to the payment screen.
 * mDataBean and mState are set once in initData and read by every later callback.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.adapter.pintuan.MyPinTuanVisitorRvAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.pintuan.GetMyPGroupListResBean;
import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.event.MyPtEvent;
import com.example.cloudcat.cloudcat.pop.ShareBottomPopup;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.example.cloudcat.cloudcat.widget.countdownview.CountdownView;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyPinTuanDetailActivity extends BaseActivity {

    @BindView(R.id.custom_myPinTuanDetailTitle)
    MyCustomTitle mCustomMyPinTuanDetailTitle;
    @BindView(R.id.btn_myPTDetailCancelOrder)
    Button mBtnMyPTDetailCancelOrder;
    @BindView(R.id.btn_myPTDetailPayNow)
    Button mBtnMyPTDetailPayNow;
    @BindView(R.id.tv_myPtDetailOrderNumber)
    TextView mTvMyPtDetailOrderNumber;
    @BindView(R.id.tv_myPtDetailCustomerName)
    TextView mTvMyPtDetailCustomerName;
    @BindView(R.id.tv_myPtDetailNumber)
    TextView mTvMyPtDetailNumber;
    @BindView(R.id.tv_myPTDetailTime)
    TextView mTvMyPTDetailTime;
    @BindView(R.id.tv_myPTDetailName)
    TextView mTvMyPTDetailName;
    @BindView(R.id.OrderDetails_Money)
    TextView mOrderDetailsMoney;
    @BindView(R.id.tv_myPtDetailMdAddress)
    TextView mTvMyPtDetailMdAddress;
    @BindView(R.id.tv_myPtDetailReceiveGoods)
    TextView mTvMyPtDetailReceiveGoods;
    @BindView(R.id.tv_myPTDetailAddress)
    TextView mTvMyPTDetailAddress;
    @BindView(R.id.rl_myPTDetailAddress)
    RelativeLayout mRlMyPTDetailAddress;
    @BindView(R.id.Obligation_Linear)
    LinearLayout mObligationLinear;
    @BindView(R.id.rv_myPTDetailVisitor)
    RecyclerView mRvMyPTDetailVisitor;
    @BindView(R.id.cv_countdownView)
    CountdownView mCvCountdownView;
    @BindView(R.id.btn_myPinTuanDetailGetGoods)
    Button mBtnMyPTDetailGetGoods;
    @BindView(R.id.tv_myPTDetailOver)
    TextView mTvPTDetailOver;
    @BindView(R.id.btn_myPinTuanShare)
    Button mBtnMyPinTuanShare;
    @BindView(R.id.ll_myPtDetailSuccess)
    LinearLayout mLlMyPtDetailSuccess;
    @BindView(R.id.img_myPtDetailMessage)
    ImageView mImgMyPtDetailMessage;
    @BindView(R.id.img_myPtDetailPhone)
    ImageView mImgMyPtDetailPhone;
    @BindView(R.id.tv_myPTMdAddress)
    TextView mTvPtMdAddress;

    /**
     * Order read from the DATA_BEAN_KEY extra. setRvAdapter dereferences it outside any try block,
     * so the extra has to be present for the screen to open.
     */
    private GetMyPGroupListResBean.DataBean mDataBean;
    private MyPinTuanVisitorRvAdapter mAdapter;
    /**
     * Parses the end time with a literal T and no zone or fraction, so the value is read in the
     * device's default time zone. Locale.CHINA only affects locale symbols.
     */
    private SimpleDateFormat mFormat;
    /**
     * State code from the TYPE_KEY extra, or -1 when it is absent. The code gives 1, 2 and 4 their
     * own handling; any other value only hides the cancel and pay buttons.
     */
    private int mState;
    /**
     * Share popup, created in initData and reused on every share. sendGetSkinAddress creates it
     * again if it is still null.
     */
    private ShareBottomPopup mBottomPopup;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_pin_tuan_detail;
    }

    @Override
    protected void initData() {
        mFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        mDataBean = (GetMyPGroupListResBean.DataBean) getIntent().getSerializableExtra("DATA_BEAN_KEY");
        mState = getIntent().getIntExtra("TYPE_KEY", -1);
        // Cancel and pay apply only to state 1, so every other state, including the -1 default,
        // hides both buttons.
        if (mState != 1) {
            mBtnMyPTDetailCancelOrder.setVisibility(View.GONE);
            mBtnMyPTDetailPayNow.setVisibility(View.GONE);
        }

        // Share starts visible for state 2. bindUIView may hide it again according to isShare.
        if (mState == 2) {
            //待开奖
            mBtnMyPinTuanShare.setVisibility(View.VISIBLE);
        }

        if (mState == 4) {
            //已结束
            mTvPTDetailOver.setVisibility(View.VISIBLE);
            mCvCountdownView.setVisibility(View.GONE);
        }

        if (mBottomPopup == null) {
            mBottomPopup = new ShareBottomPopup(this);
        }
        setCustomTitle();

        setRvAdapter();

        // bindUIView throws when endtime cannot be parsed, and a null endtime also throws.
        // Catching here keeps the screen open, but then the countdown never starts and every field
        // bound after the parse stays at its layout text.
        try {
            bindUIView(mDataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The end listener is attached after bindUIView has already called start.
        setOnClickListener();
    }

    private void setOnClickListener() {
        mCvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // A deadline that passes while the screen is open in state 1 greys out pay, just
                // as bindUIView does for a deadline already past. It also posts MyPtEvent(true),
                // so EventBus subscribers elsewhere learn that the group time is up.
                if (mState == 1) {
                    mBtnMyPTDetailPayNow.setEnabled(false);
                    mBtnMyPTDetailPayNow.setClickable(false);
                    mBtnMyPTDetailPayNow.setBackgroundResource(R.drawable.button_share_grey_shape);
                    mTvPTDetailOver.setVisibility(View.VISIBLE);
                    mCvCountdownView.setVisibility(View.GONE);
                    //拼团时间到
                    EventBus.getDefault().post(new MyPtEvent(true));
                }

                // In state 2 the end of the countdown swaps the share button for the get-goods
                // button. State 4 has no branch because initData already hid the countdown.
                if (mState == 2) {
                    mBtnMyPinTuanShare.setVisibility(View.GONE);
                    mBtnMyPTDetailGetGoods.setVisibility(View.VISIBLE);
                    mTvPTDetailOver.setVisibility(View.VISIBLE);
                    mCvCountdownView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setRvAdapter() {
        // The adapter gets the bean's people list directly. bindUIView compares the size of that
        // same list with endcount to tell whether the group is full.
        mAdapter = new MyPinTuanVisitorRvAdapter(mDataBean.getPeoplist(), this);
        mRvMyPTDetailVisitor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvMyPTDetailVisitor.setAdapter(mAdapter);
    }

    private void bindUIView(GetMyPGroupListResBean.DataBean data) throws ParseException {
        String bgorderno = data.getBgorderno();//订单号
        String mlsname = data.getMlsname();//顾客名称
        String crdt = data.getCrdt();//下单时间-->拼团时间
        String gname = data.getGname();//商品名称
        String endTime = data.getEndtime();//拼团结束时间
        double price = data.getPrice();//开团价格
        String receivedt = data.getReceivedt();//提货日期
        int isConReceipt = data.getIsConReceipt();//是否签收--1成团成功  0,待成团
        int isShare = data.getIsShare();//是否可以分享
        String saddress = data.getSaddress();//配送地址
        // The store address comes from preferences, not from the bean. The empty default and the +
        // "" turn a missing or non-string value into text.
        mTvPtMdAddress.setText(SPUtils.get(this, "saddress", "") + "");
        Date endDate = mFormat.parse(endTime);
        Date date = new Date();
        // Milliseconds left until the group ends. For example, an end of 10:00:00 read at 09:58:30
        // gives 90000; a deadline already past gives zero or less.
        long delay = endDate.getTime() - date.getTime();//毫秒
        //如果在待付款状态中间
        if (mState == 1) {
            // Two independent checks grey out pay in the same way, and either one is enough. Even
            // with 90000 ms left, three people against an endcount of 3 counts as full.
            if (delay <= 0) {
                //倒计时已经结束
                mBtnMyPTDetailPayNow.setEnabled(false);
                mBtnMyPTDetailPayNow.setClickable(false);
                mBtnMyPTDetailPayNow.setBackgroundResource(R.drawable.button_share_grey_shape);
                mTvPTDetailOver.setVisibility(View.VISIBLE);
                mCvCountdownView.setVisibility(View.GONE);
            }

            if (mDataBean.getPeoplist().size() >= data.getEndcount()) {
                //拼团人数已满
                mBtnMyPTDetailPayNow.setEnabled(false);
                mBtnMyPTDetailPayNow.setClickable(false);
                mBtnMyPTDetailPayNow.setBackgroundResource(R.drawable.button_share_grey_shape);
                mTvPTDetailOver.setVisibility(View.VISIBLE);
                mCvCountdownView.setVisibility(View.GONE);
            }
        }

        if (mState == 2) {
            //待开奖
            if (isConReceipt == 1) {
                //查询取货得状态为是
                mBtnMyPTDetailGetGoods.setVisibility(View.VISIBLE);
                mLlMyPtDetailSuccess.setVisibility(View.VISIBLE);
                mTvPTDetailOver.setVisibility(View.VISIBLE);
                mCvCountdownView.setVisibility(View.GONE);
                mTvPTDetailOver.setText("拼团已完成");
            } else if (isConReceipt == 0) {
                mBtnMyPTDetailGetGoods.setVisibility(View.GONE);
                mLlMyPtDetailSuccess.setVisibility(View.GONE);
            }

            // This overrides the visibility set in initData. Values other than 1 and 0 leave the
            // share button showing.
            if (isShare == 1) {
                //可以分享
                mBtnMyPinTuanShare.setVisibility(View.VISIBLE);
            } else if (isShare == 0) {
                //不可以分享
                mBtnMyPinTuanShare.setVisibility(View.GONE);
            }
        }

        // Called for every state, even when delay is zero or less, or in state 4 where the
        // countdown view is already hidden.
        mCvCountdownView.start(delay);
        //设置订单号
        if (!TextUtils.isEmpty(bgorderno)) {
            mTvMyPtDetailOrderNumber.setText(bgorderno);
        }
        //设置顾客名称
        if (!TextUtils.isEmpty(mlsname)) {
            mTvMyPtDetailCustomerName.setText(mlsname);
        }
        //设置下单时间 -- 拼团时间
        if (!TextUtils.isEmpty(crdt)) {
            mTvMyPTDetailTime.setText(crdt);
        }
        //商品名字
        if (!TextUtils.isEmpty(gname)) {
            mTvMyPTDetailName.setText(gname);
        }
        // The price is a double joined to a string, so a price of 99 shows as 99.0 after the
        // prefix.
        mOrderDetailsMoney.setText("￥:" + price + "");
        //设置自提地址
        if (!TextUtils.isEmpty(saddress)) {
            mTvMyPtDetailMdAddress.setText(saddress);
        }

        if (!TextUtils.isEmpty(receivedt)) {
            mTvMyPtDetailReceiveGoods.setText(receivedt);
        }
    }

    private void setCustomTitle() {
        // The back button in the custom title only finishes this activity.
        mCustomMyPinTuanDetailTitle
                .setTitleText("拼团详情")
                .setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Cancels the group order by record id, stored user id and order number. On success the screen
     * closes; otherwise the server's message is shown as a toast. A network error leaves the
     * screen open and shows nothing.
     */
    private void sendCancelPGroup(int ids, String userid, String bgorderno) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.cancelPGroup(ids, userid, bgorderno);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        // isSuccess decides the outcome; getMsg is read only in the failure case.
                        if (normalResponseBean.isSuccess()) {
                            finish();
                        } else {
                            showToast(normalResponseBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Confirms pickup of the goods by order number. Only a successful response closes the screen;
     * a failed response or a network error leaves it open with no message.
     */
    private void sendPGroupConfim(String bgorderno) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.pgroupConfim(bgorderno);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        if (normalResponseBean.isSuccess()) {
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Handles the four action buttons bound through ButterKnife. Each case reads the order from
     * mDataBean, which initData has already set.
     */
    @OnClick({R.id.btn_myPinTuanShare, R.id.btn_myPinTuanDetailGetGoods, R.id.btn_myPTDetailCancelOrder, R.id.btn_myPTDetailPayNow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_myPTDetailCancelOrder:
                //取消订单
                String userid = SPUtils.get(this, "userid", "") + "";
                sendCancelPGroup(mDataBean.getIds(), userid, mDataBean.getBgorderno());

                break;
            case R.id.btn_myPinTuanDetailGetGoods:
                //确认提货
                String orderno = mDataBean.getBgorderno();
                sendPGroupConfim(orderno);
                break;
            case R.id.btn_myPinTuanShare:
                //邀请好友
                sendGetSkinAddress(mDataBean.getInvitecode(), mDataBean.getIds(), mDataBean.getMimgs(),
                        mDataBean.getGname(), mDataBean.getSubtitle(), 1);
                break;
            case R.id.btn_myPTDetailPayNow:
                //去付款
                Intent intent = new Intent(MyPinTuanDetailActivity.this, SelectPaymentNewActivity.class);
                intent.putExtra("orderno", mDataBean.getBgorderno());
                intent.putExtra("price", mDataBean.getPrice());
                intent.putExtra("type", "pintuan_my");
                intent.putExtra("invitecode", mDataBean.getInvitecode());
                intent.putExtra("TYPE_KEY", 100);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Fetches a list of name/value configuration entries. The first entry's able flag gates the
     * whole share: 0, or a failed response, shows a maintenance toast instead of the popup.
     */
    private void sendGetSkinAddress(final String code, final int ids, final String mimgs,
                                    final String gname, final String subtitle, int type) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        final Observable<GetSkinAddressResBean> ob = apiService.getWAddress();
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSkinAddressResBean>() {
                    @Override
                    public void call(GetSkinAddressResBean getSkinAddressResBean) {
                        if (getSkinAddressResBean.isSuccess()) {
                            // Only the first entry is read to check availability, before the list
                            // is searched by name.
                            if (getSkinAddressResBean.getData().get(0).getAble() == 0) {
                                showToast("维护中，敬请期待");
                            } else {

                                // Checked again here because this callback runs later on the main
                                // thread and relies on the popup existing.
                                if (mBottomPopup == null) {
                                    mBottomPopup = new ShareBottomPopup(MyPinTuanDetailActivity.this);
                                }
                                List<GetSkinAddressResBean.DataBean> data = getSkinAddressResBean.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    // Only the entry named buygroupshare is used. Its value is a
                                    // MessageFormat pattern filled with {0} as the invite code and
                                    // {1} as the group ids. The ids are passed as plain text, so
                                    // ids 12345 stays "12345" in the link.
                                    if ("buygroupshare".equals(data.get(i).getName())) {
                                        mBottomPopup.setParameter(mimgs,
                                                MessageFormat.format(data.get(i).getVal(), code, String.valueOf(ids)), gname, subtitle);
                                        // The popup opens once for each entry named buygroupshare,
                                        // with the product image, name and subtitle passed along
                                        // with the formatted link.
                                        mBottomPopup.showPopupWindow();
                                    }
                                }
                            }
                        } else {
                            showToast("维护中，敬请期待");
                        }
                    }
                }, new Action1<Throwable>() {
                    // A network failure shows nothing, so the share button simply appears to do
                    // nothing.
                    @Override
                    public void call(Throwable e) {

                    }
                });
    }
}
