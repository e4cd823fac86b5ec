/*
 * Lets the user pick a gold or a blue card offering, choose an Mls through KxSelectMlsActivity,
 * and place an order that leads to a payment screen. initData reads a preselected card (mType) and
 * a state code (mStrState) from the Intent, hides one card row for the renewal states, and asks
 * VipHomePresenterImpl for the card list. getMemCardSuccess stores that list in mBean, and
 * bindView fills both rows by each entry's ids. The Mls choice arrives as an EventBus
 * KxSelectMlsEvent, which is why registration happens in initData and unregistration in onDestroy.
 * Payment goes ahead only after the list has loaded, one card is checked and mMlsId is set. The
 * order is then placed through CreateVipOrderPresenterImpl, and its success opens
 * SelectPaymentNewActivity.
 */
package com.example.cloudcat.cloudcat.ui.vip.buyvip;

import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.event.KxSelectMlsEvent;
import com.example.cloudcat.cloudcat.ui.kaxiang.activity.KxSelectMlsActivity;
import com.example.cloudcat.cloudcat.ui.myyhq.GetSkinAddressActivity;
import com.example.cloudcat.cloudcat.ui.vip.bean.CreateMcardeorderReqBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.CreateMcardeorderResBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.GetMemCardResBean;
import com.example.cloudcat.cloudcat.ui.vip.mvp.CreateVipOrderPresenterImpl;
import com.example.cloudcat.cloudcat.ui.vip.mvp.VCContract;
import com.example.cloudcat.cloudcat.ui.vip.mvp.VipHomePresenterImpl;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.UtilsKt;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyVipActivity extends BaseActivity implements VCContract.VipHomeView, VCContract.CreateVipOrderView {

    /**
     * CHECKED_GOLD_CARD  int    1:勾选中金卡
     * CHECKED_BLUE_CARD  int   2:勾选中蓝卡
     * CHECKED_ERROR  int   3:勾选的卡有误
     */
    public static final int CHECKED_GOLD_CARD = 1;
    public static final int CHECKED_BLUE_CARD = 2;
    /**
     * Private, and also the value used when the Intent carries no INT_KEY. changeChecked treats it
     * the same as gold.
     */
    private static final int CHECKED_ERROR = 3;
    @BindView(R.id.img_tequan)
    ImageView mImgTequan;
    @BindView(R.id.goldCardName)
    TextView mGoldCardName;
    @BindView(R.id.goldCardOldPrice)
    TextView mGoldCardOldPrice;
    @BindView(R.id.goldCardPrice)
    TextView mGoldCardPrice;
    @BindView(R.id.BlueCardName)
    TextView mBlueCardName;
    @BindView(R.id.blueCardOldPrice)
    TextView mBlueCardOldPrice;
    @BindView(R.id.blueCardPrice)
    TextView mBlueCardPrice;
    @BindView(R.id.checkedGoldCard)
    CheckBox mCheckedGoldCard;
    @BindView(R.id.checkedBlueCard)
    CheckBox mCheckedBlueCard;

    @BindView(R.id.rlGold)
    RelativeLayout mRlGold;
    @BindView(R.id.rlBlue)
    RelativeLayout mRlBlue;

    @BindView(R.id.whichCardPrivilege)
    TextView mWhichCardPrivilege;
    @BindView(R.id.buyVipTips)
    TextView mBuyVipTips;
    @BindView(R.id.buyVipAccount)
    TextView mBuyVipAccount;
    @BindView(R.id.userAgreement)
    TextView mUserAgreement;
    @BindView(R.id.payment)
    TextView mPayment;
    @BindView(R.id.toChooseMls)
    TextView mToChooseMls;
    @BindView(R.id.limitedTimeGold)
    ImageView mLimitedTimeGold;
    @BindView(R.id.limitedTimeBlue)
    ImageView mLimitedTimeBlue;
    /**
     * Card to check at first. It never changes after initData, so bindView's reapply overrides any
     * tap the user made before the list loaded.
     */
    private int mType;
    private int mStrState;
    /**
     * Null until getMemCardSuccess. Payment reads it only after mPresenter.isLoaddingSuccess()
     * returns true.
     */
    private GetMemCardResBean mBean;
    private VipHomePresenterImpl mPresenter;
    private CreateVipOrderPresenterImpl mOrderPresenter;
    /**
     * Set only by onMessageEvent. Payment is refused while it is null or empty.
     */
    private String mMlsId;
    /**
     * These four stay null until bindView fills them. The changeChecked call in initData runs
     * before that, so it passes null to GlideUtils.loadPic and setText. bindView then calls
     * changeChecked again once the values exist.
     */
    private String memadsGold;
    private String memadsBlue;
    private String tqGoldUrl;
    private String tqBlueUrl;


    @Override
    protected int getLayout() {
        return R.layout.activity_buy_vip;
    }


    /**
     * Only the two XUFEI codes hide a row, and they set order type 1. The two KAITONG codes set
     * type 0. GOLD_SHENGJI (8) hides nothing, and setType is never called for it.
     */
    public static final int STR_STATE_BLUE_KAITONG = 4;
    public static final int STR_STATE_BLUE_XUFEI = 5;
    public static final int STR_STATE_GLOD_KAITONG = 6;
    public static final int STR_STATE_GOLD_SHENGJI = 8;
    public static final int STR_STATE_GOLD_XUFEI = 7;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // A missing extra gives 3 (CHECKED_ERROR), which changeChecked shows as gold checked.
        mType = getIntent().getIntExtra("INT_KEY", 3);
        // Defaults to STR_STATE_BLUE_KAITONG, which leaves both rows visible.
        mStrState = getIntent().getIntExtra("SpKey_STATE_KEY", STR_STATE_BLUE_KAITONG);
        // Row visibility and checkbox state are set before any data loads. Card texts, prices and
        // images arrive later in bindView.
        changeVisibilityState(mStrState);
        changeChecked(mType);
        configView();
        mPresenter = new VipHomePresenterImpl(this);
        mOrderPresenter = new CreateVipOrderPresenterImpl(this);
        //发送网络请求

        mPresenter.getMemCardList(UtilsKt.getUserIdReturnString(mContext));
    }

    /**
     * 根据 mStrState
     * 更改是否显示布局
     */
    private void changeVisibilityState(int strState) {


        // Any state other than the two XUFEI codes leaves both rows visible.
        if (strState == STR_STATE_BLUE_XUFEI) {
            mRlGold.setVisibility(View.GONE);
        } else if (strState == STR_STATE_GOLD_XUFEI) {
            mRlBlue.setVisibility(View.GONE);
        }


    }


    private void configView() {
        SpannableString spannableString5 = new SpannableString("支付即视为同意《云猫会员-用户协议》");
        // Index 7 is where 《 begins, because the lead-in phrase is exactly 7 characters. So only
        // the bracketed title through the end is clickable, and changing the text means adjusting
        // 7.
        spannableString5.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, GetSkinAddressActivity.class);
                intent.putExtra("INT_KEY", 4);
                startActivity(intent);

            }
        }, 7, spannableString5.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mUserAgreement.setText(spannableString5);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        mUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // setFlags overwrites the paint's existing flags with just the strike-through flag.
        mBlueCardOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mGoldCardOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void bindView(GetMemCardResBean bean) {
        // String concatenation turns the Object returned by SPUtils.get into text.
        String phone = "" + SPUtils.get(mContext, "phone_plain", "");
        mBuyVipAccount.setText(phone);

        List<GetMemCardResBean.DataBean> beanList = bean.getData();
        // Entries whose ids is neither 1 nor 2 are skipped. If two entries share an ids value, the
        // later entry's text and URLs win.
        for (int i = 0; i < beanList.size(); i++) {
            GetMemCardResBean.DataBean dataBean = beanList.get(i);
            if (dataBean.getIds() == 1) {
                //蓝卡
                mBlueCardName.setText(dataBean.getPname() + "·" + dataBean.getMemday() + "天");
                // The double is concatenated directly, so 199.0 shows as ¥199.0 and 199.5 as
                // ¥199.5.
                mBlueCardPrice.setText("¥" + dataBean.getSfjg());
                mBlueCardOldPrice.setText("¥" + dataBean.getHdjg());
                //调整特权图片和广告字样
                tqBlueUrl = dataBean.getBgimg();
                memadsBlue = dataBean.getMemads();
                // This load repeats the one that changeChecked(mType) performs for the same card
                // at the end of bindView.
                if (mType == CHECKED_BLUE_CARD) {
                    GlideUtils.loadPic(mContext, tqBlueUrl, mImgTequan);
                }


            } else if (dataBean.getIds() == 2) {
                //金卡
                mGoldCardName.setText(dataBean.getPname() + "·" + dataBean.getMemday() + "天");
                mGoldCardPrice.setText("¥" + dataBean.getSfjg());
                mGoldCardOldPrice.setText("¥" + dataBean.getHdjg());
                //调整特权图片和广告字样
                tqGoldUrl = dataBean.getBgimg();
                memadsGold = dataBean.getMemads();

                if (mType == CHECKED_GOLD_CARD) {
                    GlideUtils.loadPic(mContext, tqGoldUrl, mImgTequan);
                }

            }
        }
        // Reapplies the initial selection now that the URLs and tips exist. This also resets any
        // card the user tapped while loading.
        changeChecked(mType);
    }

    /**
     * 初始化设置勾选中哪个
     */
    private void changeChecked(int i) {
        // CHECKED_ERROR falls into the gold branch, so a missing type still shows a gold
        // selection. Any value other than 1, 2 or 3 changes nothing.
        if (i == CHECKED_GOLD_CARD || i == CHECKED_ERROR) {
            mCheckedGoldCard.setChecked(true);
            mCheckedBlueCard.setChecked(false);
            mRlGold.setSelected(true);
            mRlBlue.setSelected(false);
            mWhichCardPrivilege.setText("金卡专属特权");

            GlideUtils.loadPic(mContext, tqGoldUrl, mImgTequan);
            mBuyVipTips.setText(memadsGold);
        } else if (i == CHECKED_BLUE_CARD) {

            mCheckedBlueCard.setChecked(true);
            mCheckedGoldCard.setChecked(false);
            mRlBlue.setSelected(true);
            mRlGold.setSelected(false);
            mWhichCardPrivilege.setText("蓝卡专属特权");

            GlideUtils.loadPic(mContext, tqBlueUrl, mImgTequan);
            mBuyVipTips.setText(memadsBlue);
        }

    }

    /**
     * Works the choice out from both checkboxes. Exactly one checked gives that card, and both or
     * neither give CHECKED_ERROR. changeChecked always sets the two to opposite values.
     */
    private int getChecked() {
        if (mCheckedGoldCard.isChecked() && !mCheckedBlueCard.isChecked()) {
            return CHECKED_GOLD_CARD;
        } else if (!mCheckedGoldCard.isChecked() && mCheckedBlueCard.isChecked()) {
            return CHECKED_BLUE_CARD;
        } else {
            return CHECKED_ERROR;
        }

    }


    @OnClick({R.id.toChooseMls, R.id.rlGold, R.id.rlBlue, R.id.payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toChooseMls:
                //选择美疗师
                if (!mPresenter.isLoaddingSuccess()) {
                    showToastCenter("会员卡数据请求失败，请返回重试");
                    break;
                }
                Intent intent = new Intent(mContext, KxSelectMlsActivity.class);
                startActivity(intent);
                break;
            case R.id.rlGold:
                changeChecked(CHECKED_GOLD_CARD);
                break;
            case R.id.rlBlue:
                changeChecked(CHECKED_BLUE_CARD);
                break;
            case R.id.payment:
                //立即购买
                if (!mPresenter.isLoaddingSuccess()) {
                    showToastCenter("会员卡数据请求失败，请返回重试");
                    break;
                }
                // The checks run in order, card choice first and Mls second. Each failure shows a
                // toast and stops without placing an order.
                if (getChecked() == CHECKED_ERROR) {
                    showToastCenter("请选择需要购买的会员卡类型");
                    break;
                } else if (TextUtils.isEmpty(mMlsId)) {
                    showCustomToast("请选择美疗师", 3);
                    break;
                }
                mOrderPresenter.createVipOrder(getCreateVipOrderReqBean());
                break;

        }
    }

    private CreateMcardeorderReqBean getCreateVipOrderReqBean() {
        CreateMcardeorderReqBean bean = new CreateMcardeorderReqBean();
        String mdid = "" + SPUtils.get(mContext, "mdid", "");
        // Keeps the entry whose ids matches the checked card. If none matches, pid, name and price
        // are never set on the request.
        List<GetMemCardResBean.DataBean> dataBeanList = mBean.getData();
        for (int i = 0; i < dataBeanList.size(); i++) {
            GetMemCardResBean.DataBean dataBean = dataBeanList.get(i);
            if (getChecked() == CHECKED_BLUE_CARD && dataBean.getIds() == 1) {
                //蓝卡
                bean.setPid(dataBean.getPid());
                bean.setProductName(dataBean.getPname());
                bean.setTotalprice(dataBean.getSfjg());
            } else if (getChecked() == CHECKED_GOLD_CARD && dataBean.getIds() == 2) {
                //金卡
                bean.setPid(dataBean.getPid());
                bean.setProductName(dataBean.getPname());
                bean.setTotalprice(dataBean.getSfjg());
            }
        }
        bean.setUserid(UtilsKt.getUserIdReturnString(mContext));
        bean.setMdid(mdid);
        bean.setMlsid(mMlsId);
        // Renewal states send type 1 and opening states send type 0. setType is not called for
        // STR_STATE_GOLD_SHENGJI.
        if (mStrState == STR_STATE_GOLD_XUFEI || mStrState == STR_STATE_BLUE_XUFEI) {
            bean.setType(1);
        } else if (mStrState == STR_STATE_GLOD_KAITONG || mStrState == STR_STATE_BLUE_KAITONG) {
            bean.setType(0);
        }
        return bean;
    }


    @Override
    public void getMemCardSuccess(GetMemCardResBean bean) {
        mBean = bean;
        bindView(mBean);
    }

    @Override
    public void getMemCardFail(String msg) {
        showCustomToast(msg, 2);
    }


    @Override
    public void createVipOrderSuccess(CreateMcardeorderResBean bean) {
        Intent intent = new Intent(mContext, SelectPaymentNewActivity.class);
        intent.putExtra("type", "vip");
        // Price and order number come from the server's order response, not from the local card
        // entry.
        intent.putExtra("price", bean.getData().getPrice());
        intent.putExtra("orderno", bean.getData().getOderno());
        startActivity(intent);
        // Closes this screen, so leaving the payment screen does not come back here.
        finish();
    }


    @Override
    public void createVipOrderFail(String msg) {
        showCustomToast(msg, 2);
    }

    /**
     * Delivered on the main thread because it updates a view. The id is kept for the payment
     * check, and the name is shown in mToChooseMls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KxSelectMlsEvent event) {
        String mlsId = event.getMlsId();
        String mlsName = event.getMlsName();
        mMlsId = mlsId;
        mToChooseMls.setText(mlsName);
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData. Unregistering here stops events from reaching
        // this activity once it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
