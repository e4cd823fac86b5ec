/*
 * Screen for upgrading a membership to the gold card. initData registers with EventBus, prepares
 * the agreement link, builds two presenters and asks VipHomePresenterImpl for the card list.
 * getMemCardSuccess stores the response in mBean and fills the gold card's name, prices, privilege
 * image and tips. The id picked in KxSelectMlsActivity comes in through onMessageEvent into
 * mMlsId, which the payment tap requires before createVipOrder is called with a request built from
 * mBean. On success the screen opens SelectPaymentNewActivity with the order's price and number
 * and closes itself.
 */
package com.example.cloudcat.cloudcat.ui.vip.buyvip;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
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

public class UpgradeVipActivity extends BaseActivity implements VCContract.VipHomeView, VCContract.CreateVipOrderView {

    @BindView(R.id.buyVipAccount)
    TextView mBuyVipAccount;
    @BindView(R.id.toChooseMls)
    TextView mToChooseMls;
    @BindView(R.id.checkedGoldCard)
    CheckBox mCheckedGoldCard;
    @BindView(R.id.goldCardName)
    TextView mGoldCardName;
    @BindView(R.id.limitedTimeGold)
    ImageView mLimitedTimeGold;
    @BindView(R.id.goldCardPrice)
    TextView mGoldCardPrice;
    @BindView(R.id.goldCardOldPrice)
    TextView mGoldCardOldPrice;
    @BindView(R.id.rlGold)
    RelativeLayout mRlGold;
    @BindView(R.id.checkedBlueCard)
    CheckBox mCheckedBlueCard;
    @BindView(R.id.BlueCardName)
    TextView mBlueCardName;
    @BindView(R.id.limitedTimeBlue)
    ImageView mLimitedTimeBlue;
    @BindView(R.id.blueCardPrice)
    TextView mBlueCardPrice;
    @BindView(R.id.blueCardOldPrice)
    TextView mBlueCardOldPrice;
    @BindView(R.id.rlBlue)
    RelativeLayout mRlBlue;
    @BindView(R.id.upgradeStr)
    TextView mUpgradeStr;
    @BindView(R.id.buyVipTips)
    TextView mBuyVipTips;
    @BindView(R.id.payment)
    TextView mPayment;
    @BindView(R.id.userAgreement)
    TextView mUserAgreement;
    @BindView(R.id.img_tequan)
    ImageView mImgTequan;
    @BindView(R.id.whichCardPrivilege)
    TextView mWhichCardPrivilege;

    private CreateVipOrderPresenterImpl mOrderPresenter;
    private VipHomePresenterImpl mPresenter;
    /**
     * Last card-list response; it stays null until getMemCardSuccess runs, and the order request
     * reads it directly.
     */
    private GetMemCardResBean mBean;

    /**
     * Values passed to changeChecked and returned by getChecked; CHECKED_ERROR is what getChecked
     * gives when both boxes or neither box is checked.
     */
    public static final int CHECKED_GOLD_CARD = 1;    // 金卡
    public static final int CHECKED_BLUE_CARD = 2;    // 蓝卡
    private static final int CHECKED_ERROR = 3;    // 选中异常

    /**
     * Id from the latest KxSelectMlsEvent; while it is null or empty the payment tap stops with a
     * prompt.
     */
    private String mMlsId;
    /**
     * bindView fills tqGoldUrl and memadsGold from the gold entry; changeChecked reads the image
     * URL and tip text that belong to the card it selects.
     */
    private String tqGoldUrl;
    private String tqBlueUrl;
    private String memadsGold;
    private String memadsBlue;

    @Override
    protected int getLayout() {
        return R.layout.activity_upgrade_vip;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        configView();
        // 开始加载
        mPresenter = new VipHomePresenterImpl(this);
        mOrderPresenter = new CreateVipOrderPresenterImpl(this);
        // The result comes back through getMemCardSuccess or getMemCardFail.
        mPresenter.getMemCardList(UtilsKt.getUserIdReturnString(mContext));
    }

    private void configView() {
        SpannableString spannableString5 = new SpannableString("支付即视为同意《云猫会员-用户协议》");
        //设置何种点击事件
        spannableString5.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GetSkinAddressActivity.class);
                intent.putExtra("INT_KEY", 4);
                startActivity(intent);
            }
        }, 7, spannableString5.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //显示文本
        mUserAgreement.setText(spannableString5);
        //不设置的话点击事件不会有响应
        mUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        //加中间横线
        mBlueCardOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void bindView(GetMemCardResBean bean) {
        // Concatenating with an empty string turns the stored Object into a String for display.
        String phone = "" + SPUtils.get(mContext, "phone_plain", "");
        mBuyVipAccount.setText(phone);
        List<GetMemCardResBean.DataBean> beanList = bean.getData();
        // Scans every entry but acts only on ids 2. If several entries match, the last one's
        // values stay; if none match, no card view changes and neither checkbox is set by this
        // call.
        for (int i = 0; i < beanList.size(); i++) {
            GetMemCardResBean.DataBean dataBean = beanList.get(i);
            if (dataBean.getIds() == 2) {    // 2：金卡
                // 金卡
                mGoldCardName.setText(dataBean.getPname() + "·" + dataBean.getMemday() + "天");
                mGoldCardPrice.setText("¥" + dataBean.getSjprice());

                // 原价
                mGoldCardOldPrice.setText("金卡原价¥" + dataBean.getSfjg() + "/年");
                tqGoldUrl = dataBean.getBgimg();
                memadsGold = dataBean.getMemads();
                GlideUtils.loadPic(mContext, tqGoldUrl, mImgTequan);
                mUpgradeStr.setText(dataBean.getUpgradestr());
                // Runs after tqGoldUrl and memadsGold are stored, because changeChecked reads
                // them.
                changeChecked(CHECKED_GOLD_CARD);
            }
        }

    }

    /**
     * 选中指定卡
     */
    private void changeChecked(int state) {
        // CHECKED_ERROR falls back to the gold card, and any unlisted value leaves the views as
        // they are. Each branch sets both checkboxes and both rows, so exactly one card shows as
        // selected.
        if (state == CHECKED_GOLD_CARD || state == CHECKED_ERROR) {
            mCheckedGoldCard.setChecked(true);
            mCheckedBlueCard.setChecked(false);
            mRlGold.setSelected(true);
            mRlBlue.setSelected(false);
            mWhichCardPrivilege.setText("金卡专属特权");
            GlideUtils.loadPic(mContext, tqGoldUrl, mImgTequan);
            mBuyVipTips.setText(memadsGold);
        } else if (state == CHECKED_BLUE_CARD) {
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
     * 获取选中情况
     */
    private int getChecked() {
        // Overwritten only when exactly one box is checked; otherwise the result stays
        // CHECKED_ERROR.
        int checkedState = CHECKED_ERROR;
        // 选中金卡
        if (mCheckedGoldCard.isChecked() && !mCheckedBlueCard.isChecked()) {
            checkedState = CHECKED_GOLD_CARD;
        } else {    // 选中蓝卡
            if (!mCheckedGoldCard.isChecked() && mCheckedBlueCard.isChecked()) {
                checkedState = CHECKED_BLUE_CARD;
            }
        }
        return checkedState;
    }

    @OnClick({R.id.toChooseMls, R.id.payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toChooseMls:
                // Opening the picker requires the card list to have loaded.
                if (mPresenter.isLoaddingSuccess()) {
                    startActivity(new Intent(mContext, KxSelectMlsActivity.class));
                } else {
                    showToastCenter("会员卡数据请求失败，请返回重试");
                }
                break;
            case R.id.payment:
                // Stops only when loading is not reported successful and mBean is set; in every
                // other case the flow goes on to the selection check.
                if (!mPresenter.isLoaddingSuccess() && mBean != null) {
                    showToastCenter("会员卡数据请求失败，请返回重试");
                    return;
                }
                // TextUtils.isEmpty treats null and "" alike, so no selection and an empty id are
                // both refused.
                if (TextUtils.isEmpty(mMlsId)) {
                    showCustomToast("请选择美疗师", 3);
                    return;
                }
                // The outcome arrives through createVipOrderSuccess or createVipOrderFail.
                mOrderPresenter.createVipOrder(getCreateVipOrderReqBean());
                break;
            default:
        }
    }

    /**
     * Builds the upgrade order from the ids 2 entry of mBean plus the stored user, store and
     * selected ids. It reads mBean without a check, so it relies on getMemCardSuccess having run.
     * With no ids 2 entry, pid, product name and total price stay unset; with several, the last
     * one wins.
     */
    private CreateMcardeorderReqBean getCreateVipOrderReqBean() {
        CreateMcardeorderReqBean bean = new CreateMcardeorderReqBean();
        String mdid = "" + SPUtils.get(mContext, "mdid", "");
        List<GetMemCardResBean.DataBean> dataBeanList = mBean.getData();
        for (int i = 0; i < dataBeanList.size(); i++) {
            GetMemCardResBean.DataBean dataBean = dataBeanList.get(i);
            if (dataBean.getIds() == 2) {    // 2：金卡
                // 金卡
                bean.setPid(dataBean.getPid());
                bean.setProductName(dataBean.getPname());
                bean.setTotalprice(dataBean.getSjprice());
            }
        }
        bean.setUserid(UtilsKt.getUserIdReturnString(mContext));
        bean.setMdid(mdid);
        bean.setMlsid(mMlsId);
        bean.setType(2);    // 2：升级
        return bean;
    }

    @Override
    public void getMemCardSuccess(GetMemCardResBean bean) {
        // Stored before the views are filled, so a later payment tap builds its request from this
        // same response.
        mBean = bean;
        bindView(mBean);
    }

    @Override
    public void getMemCardFail(String msg) {
        showCustomToast(msg, 2);
    }

    @Override
    public void createVipOrderSuccess(CreateMcardeorderResBean bean) {
        // Hands the server's price and order number to the payment screen under type "vip"; finish
        // then removes this screen, so going back skips it.
        Intent intent = new Intent(mContext, SelectPaymentNewActivity.class);
        intent.putExtra("type", "vip");
        intent.putExtra("price", bean.getData().getPrice());
        intent.putExtra("orderno", bean.getData().getOderno());
        startActivity(intent);

        finish();
    }

    @Override
    public void createVipOrderFail(String msg) {
        showCustomToast(msg, 2);
    }


    /**
     * Delivered on the main thread, so it can update mToChooseMls directly; the id goes to mMlsId
     * for the payment check and the order request.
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
        // Stops EventBus from holding this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
