/*
 * A checkout screen for buying one package: it shows the package passed in the starting intent,
 * takes a chosen mls through an EventBus event, and lets the user lower the price with either gold
 * coins or a coupon, but never both at once. The coupon state lives in mYhqId and mCutprice, and
 * the coin amount lives only in the text of mEtInputJinBi. Each side resets the other: typing
 * coins clears the coupon, and opening the coupon list after entering coins first clears the coin
 * field. On submit the screen builds one order request from that shared state, posts it, and on
 * success hands the returned order number to the payment screen.
 */
package com.example.cloudcat.cloudcat.ui.buypacket.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.PersonalInformationBeans;
import com.example.cloudcat.cloudcat.entity.SalesPromotionDetailsBeans;
import com.example.cloudcat.cloudcat.event.KxSelectMlsEvent;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.AddCashorder_yhqResBean;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.OneKeyCashReceiptYHQReqBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsReqBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.yhqpop.YHQSelectPopup;
import com.example.cloudcat.cloudcat.ui.kaxiang.activity.KxSelectMlsActivity;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the popup callback so that a coupon picked in mYhqPop comes back through onSelectYHQ.
 */
public class PacketReceiptYHQActivity extends BaseActivity implements YHQSelectPopup.OnSelectYHQIdCallBack {


    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;
    @BindView(R.id.img_tcPic)
    ImageView mImgTcPic;
    @BindView(R.id.tv_tcName)
    TextView mTvTcName;
    @BindView(R.id.tv_tcPhoneNum)
    TextView mTvTvPhoneNum;
    @BindView(R.id.tv_tcPrice)
    TextView mTvTcPrice;
    @BindView(R.id.tv_tcOldPrice)
    TextView mTvTcOldPrice;
    @BindView(R.id.tv_tcCommitMdName)
    TextView mTvTcCommitMdName;
    @BindView(R.id.tv_tcCommitOrder)
    TextView mTvTcCommitOrder;
    @BindView(R.id.tv_tcMlsName)
    TextView mTvTcChooseMlsName;
    @BindView(R.id.rl_selectionMls)
    RelativeLayout mRlSelectionMls;
    /**
     * Created once in initData with this activity as both context and callback, then refilled with
     * fresh data each time the coupon list is opened.
     */
    private YHQSelectPopup mYhqPop;

    /**
     * An empty string means no coupon is selected; this value is sent as yhqid when the order is
     * submitted.
     */
    private String mYhqId = "";            //优惠劵
    private double mCutprice = 0.00;            //优惠券抵扣金额
    @BindView(R.id.et_inputJinBi)      //输入的金币的金额
            EditText mEtInputJinBi;
    @BindView(R.id.jinbiYE)     //当前剩余的金币数量
            TextView jinbiYE;
    @BindView(R.id.jinBiDkJinE)   //金币抵扣的金额
            TextView jinBiDkJinE;
    /**
     * Stays 0 until the GetMy request succeeds, so until then any positive coin entry is rejected
     * as insufficient.
     */
    private int mMyTotalJinbi = 0;
    /**
     * Empty until onMessageEvent delivers a selection, and submitting is blocked while it is
     * empty.
     */
    private String mMlsId = "";
    /**
     * Parsed from the package's numeric price string for arithmetic; it stays 0.00 if parsing
     * fails, while the labels use the separate display string.
     */
    private double mTotalprice = 0.00;
    /**
     * Null when the intent carries no "DATA_BEAN_KEY" extra; sendGetCoupinTips and submit check
     * for this before using it.
     */
    private SalesPromotionDetailsBeans.DataBean.PackageBean mPackageX;
    @BindView(R.id.tv_tcTotalPrice)
    TextView mTvTcTotalPrice;
    @BindView(R.id.proPrice)
    TextView proPrice;

    @BindView(R.id.chooseYHQ) TextView chooseYHQ;//选择优惠卷
    @BindView(R.id.yhqDkJinE)
    TextView yhqDkJinE;

    @BindView(R.id.Confirm_address) TextView mdAddress;

    @Override
    protected int getLayout() {
        return R.layout.activity_packet_receipt_yhq;
    }

    @Override
    protected void initData() {
        // Registered before any selection can arrive, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mYhqPop = new YHQSelectPopup(this, this);
        // Must run before initListener and the requests below, because the text watcher and
        // sendGetCoupinTips both read mPackageX.
        bindData();
        initListener();

         sendGetTotalJinBi();
        // Type 0 only fetches how many coupons apply and writes that count into the chooseYHQ
        // label.
        sendGetCoupinTips(0);
    }

    private void initListener() {
        mEtInputJinBi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change to the coin field, including the programmatic clear in the
                // coupon dialog, and always cancels any selected coupon; the dialog only appears
                // when a coupon was actually selected.
                if (!mYhqId.isEmpty()) {
                    new SweetAlertDialog(mContext, 3)
                            .setTitleText("优惠券不可与金币抵扣同享")
                            .setContentText("优惠券已被取消")
                            .setConfirmText("确定")
                            .showCancelButton(false)
                            .setCancelClickListener(null)
                            .setConfirmClickListener(null)
                            .show();
                }
                // The coupon was just dropped, so the label goes back to showing the available
                // count.
                sendGetCoupinTips(0);
                yhqDkJinE.setText("-￥0.0");
                mYhqId = "";
                mCutprice = 0;
                int paygold = mPackageX.getPaygold();
                try {
                    int dkJinBi = !TextUtils.isEmpty(s) ? Integer.parseInt(s.toString()) : 0; //获取到当前输入的抵扣金币数；
                    // Example with paygold 50 and a balance of 80: entering 60 gives "max 50" and
                    // treats it as 0; entering 100 gives "insufficient"; entering 30 shows 50
                    // remaining, -￥30.0, and for a price of 199.0 a total of (19900 - 3000) / 100
                    // = 169.0. One coin equals one yuan.
                    if (dkJinBi > paygold && dkJinBi <= mMyTotalJinbi) {   //最高只能抵扣多少金币
                        mEtInputJinBi.setError("最高可抵" + paygold + "金币");
                        dkJinBi = 0;
                    } else if (dkJinBi > mMyTotalJinbi) {
                        mEtInputJinBi.setError("金币不足，当前剩余" + mMyTotalJinbi + "金币");
                        dkJinBi = 0;
                    }
                    //设置剩余金币剩余数量
                    jinbiYE.setText("当前剩余" + (mMyTotalJinbi - dkJinBi) + "金币");
                    //设置抵扣的金币的金额为多少
                    jinBiDkJinE.setText("-￥" + dkJinBi / 1d);
                    //设置抵扣金币后了的金额
                    mTvTcTotalPrice.setText("￥ " + (mTotalprice * 100d - dkJinBi * 100d) / 100d);
                } catch (NumberFormatException e) {
                    // Text that does not parse as an int, such as a number beyond int range, skips
                    // the label updates and leaves the previous values on screen.
                    e.printStackTrace();
                }
            }
        });
    }


    private void sendGetTotalJinBi() {
        // Loads the user's profile using the stored userid; tag(this) links the request to this
        // activity.
        OkGo.<PersonalInformationBeans>get(UrlContant.GetMy)
                .tag(this)
                .params("userid", String.valueOf(SPUtils.get(this, "userid", "")))
                .execute(new CustomCallBackNoLoading<PersonalInformationBeans>(this) {
                    @Override
                    public void onSuccess(PersonalInformationBeans personalInformationBeans, Call call, Response response) {
                        if (personalInformationBeans.isSuccess()) {
                            // Takes the coin total from the first element of the returned data
                            // list.
                            mMyTotalJinbi = personalInformationBeans.getData().get(0).getJbtotal();
                            jinbiYE.setText("当前剩余" + mMyTotalJinbi + "金币");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only the label is reset here; mMyTotalJinbi keeps its default of 0.
                        jinbiYE.setText("当前剩余0金币");
                    }
                });
    }


    private void bindData() {
        Constant.configImageView(this, 640, 542, Constant.getScreenWidth(this) / 3, mImgTcPic);
        // Draws the original price with a strike-through line.
        mTvTcOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mPackageX = (SalesPromotionDetailsBeans.DataBean.PackageBean) getIntent().getSerializableExtra("DATA_BEAN_KEY");
        if (mPackageX != null) {
            String originalpricestr = mPackageX.getOriginalpricestr();
            String price = mPackageX.getPricestr();
            try {
                // The parsed value feeds every total calculation, while pricestr is used only for
                // display.
                mTotalprice = Double.parseDouble(mPackageX.getPrice());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            String pname = mPackageX.getPname();
            String packageimgs = mPackageX.getPackageimgs();
            int paygold = mPackageX.getPaygold();
            // Packages that allow no coin payment disable the input, so the text watcher never
            // fires for them.
            if (paygold <= 0) {
                mEtInputJinBi.setEnabled(false);
            } else {
                mEtInputJinBi.setEnabled(true);
            }
            mEtInputJinBi.setHint("输入金币数");
            String storename = "" + SPUtils.get(this, "storename", "");
            mdAddress.setText(""+SPUtils.get(this,"saddress",""));
            mTvTcCommitMdName.setText(storename);
            mTvTcName.setText(pname + "     x 1");
            mTvTcPrice.setText(price);
            proPrice.setText(price);
            mTvTcOldPrice.setText(originalpricestr);
            mTvTcTotalPrice.setText("￥" + mTotalprice);

            GlideUtils.loadPic(this, packageimgs, mImgTcPic);
        } else {
            // The screen stays unfilled; submitting is refused later by the null check.
            showToastCenter("数据异常，请返回刷新后重试");
        }


    }


    @OnClick({R.id.llChooseYHQ, R.id.rl_selectionMls, R.id.tv_tcCommitOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llChooseYHQ:
                //选择优惠券
                Constant.hideSoftInput(this);
                // A positive value means coins are in use; as a side effect, this call also
                // rewrites the jinBiDkJinE label.
                double dkJinbiTotal = getDikouJinbiTotal();
                // Confirming clears the coins and then opens the coupon list; cancelling keeps the
                // coins and opens nothing.
                if (dkJinbiTotal > 0) {
                    //使用了金币抵扣  使用优惠券时金币抵扣要被重置
                    new SweetAlertDialog(this, 3)
                            .setTitleText("优惠券不可与金币抵扣同享")
                            .setContentText("使用优惠券金币抵扣将被重置")
                            .setConfirmText("确认")
                            .setCancelText("取消")
                            .showCancelButton(true)
                            .setCancelClickListener(null)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Clearing the text fires the watcher, which resets the
                                    // coupon, the remaining-coin label and the total before the
                                    // list is requested.
                                    mEtInputJinBi.setText("");

                                    //设置剩余金币剩余数量
                                    jinbiYE.setText("当前剩余" + (mMyTotalJinbi - (int) getDikouJinbiTotal()) + "金币");

                                    // Type 1 fills the popup with the response and shows it.
                                    sendGetCoupinTips(1);
                                    sweetAlertDialog.dismiss();
                                }
                            }).show();
                } else {
                    sendGetCoupinTips(1);
                }
                break;
            case R.id.rl_selectionMls:
                startActivity(new Intent(this, KxSelectMlsActivity.class));
                break;
            case R.id.tv_tcCommitOrder:
                // Checks run in order: an mls is chosen, the package exists, and the coin entry is
                // checked again, because the watcher only shows an error and leaves the invalid
                // text in the field.
                if (TextUtils.isEmpty(mMlsId)) {
                    showCustomToast("请选择美疗师", 2);
                    return;
                }
                if (mPackageX == null) {
                    showToastCenter("数据异常，请重新够买");
                    return;
                }
                String inputJBStr = mEtInputJinBi.getText().toString();
                if (!inputJBStr.isEmpty()) {
                    try {
                        int inputJB = Integer.parseInt(inputJBStr);
                        if (inputJB > mPackageX.getPaygold() || inputJB > mMyTotalJinbi) {
                            showCustomToast("金币抵扣数量异常", 2);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showCustomToast("金币抵扣数量异常", 2);
                        return;
                    }
                }
                // Disabled to block duplicate orders; postCashReceiptRequest enables it again on
                // either kind of failure.
                mTvTcCommitOrder.setClickable(false);
                postCashReceiptRequest(getPostCashReceiptBean());
                break;
        }
    }


    /**
     * Asks for coupons usable on one unit of this package at the stored store for the stored user,
     * first page, up to 100 results. Type 0 updates the count label; any other value opens the
     * popup with mYhqId pre-selected.
     */
    private void sendGetCoupinTips(final int type) {
        if (mPackageX == null) {
            return;
        }
        GetConponTipsReqBean bean = new GetConponTipsReqBean();
        List<GetConponTipsReqBean.ProidBean> proidBeanList = new ArrayList<>();
        bean.setPage(1);
        bean.setLimit(100);
        bean.setStoreid("" + SPUtils.get(this, "mdid", ""));
        bean.setUserid("" + SPUtils.get(this, "userid", ""));
        bean.setType(1);
        GetConponTipsReqBean.ProidBean proidBean = new GetConponTipsReqBean.ProidBean();
        proidBean.setNumber("1");
        proidBean.setPid(mPackageX.getYid());
        proidBeanList.add(proidBean);
        bean.setProid(proidBeanList);
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetConponTipsResBean> observable = apiService.getConponTips(bean);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetConponTipsResBean>() {
            @Override
            public void call(GetConponTipsResBean bean) {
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
                    // Subtracts only the coin amount; a coupon's deduction is applied later in
                    // onSelectYHQ.
                    mTvTcTotalPrice.setText("￥" + (mTotalprice - getDikouJinbiTotal()));
                }
            }
        }, new Action1<Throwable>() {
            // Errors are ignored, so the label and popup keep whatever they showed before.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * On success it passes the order number and total from the first data item to the payment
     * screen with type "1", then finishes so that going back does not return to this form.
     */
    public void postCashReceiptRequest(OneKeyCashReceiptYHQReqBean bean) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<AddCashorder_yhqResBean> observable = apiService.addCashorder_yhq(bean);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddCashorder_yhqResBean>() {
                    @Override
                    public void call(AddCashorder_yhqResBean responseBody) {
                        if (responseBody.isSuccess()) {
                            Intent intent = new Intent(mContext, SelectPaymentNewActivity.class);
                            intent.putExtra("orderno", responseBody.getData().get(0).getOrderno());
                            intent.putExtra("price", responseBody.getData().get(0).getTotalpricenew());
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            mTvTcCommitOrder.setClickable(true);
                            Snackbar.make(mLlParent, responseBody.getMsg(), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Snackbar.make(mLlParent, "网络访问失败，请检查网络设置", Snackbar.LENGTH_SHORT).show();
                        mTvTcCommitOrder.setClickable(true);
                    }
                });
    }

    /**
     * The total price sent is the full package price; the coin deduction travels in the tclist
     * entry's paygold, and the coupon in yhqid and cutprice.
     */
    private OneKeyCashReceiptYHQReqBean getPostCashReceiptBean() {
        OneKeyCashReceiptYHQReqBean bean = new OneKeyCashReceiptYHQReqBean();
        bean.setTotalprice(mPackageX.getPrice());
        bean.setKhid("" + SPUtils.get(this, "userid", ""));
        bean.setMlsid(mMlsId);
        bean.setCplist(getCpList());
        bean.setKxlist(getKxList());
        bean.setTclist(getTcList());
        bean.setYhqid(mYhqId);
        bean.setCutprice(mCutprice);
        return bean;
    }

    /**
     * Returns an empty list, as does getKxList; this order carries only the package entry.
     */
    private List<OneKeyCashReceiptYHQReqBean.CplistBean> getCpList() {
        List<OneKeyCashReceiptYHQReqBean.CplistBean> cpList = new ArrayList<>();
        return cpList;
    }

    private List<OneKeyCashReceiptYHQReqBean.KxlistBean> getKxList() {
        List<OneKeyCashReceiptYHQReqBean.KxlistBean> kxList = new ArrayList<>();
        return kxList;
    }

    private List<OneKeyCashReceiptYHQReqBean.TclistBean> getTcList() {
        // An empty or unparseable coin entry is sent as paygold 0.
        String inputJinBiStr = mEtInputJinBi.getText().toString();
        int paygold = 0;
        if (!inputJinBiStr.isEmpty()) {
            try {
                paygold = Integer.parseInt(inputJinBiStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        List<OneKeyCashReceiptYHQReqBean.TclistBean> tcList = new ArrayList<>();
        OneKeyCashReceiptYHQReqBean.TclistBean bean = new OneKeyCashReceiptYHQReqBean.TclistBean();
        bean.setMdid("" + SPUtils.get(this, "mdid", ""));
        bean.setTcmc(mPackageX.getPname());
        bean.setPrice(mPackageX.getPrice());
        // The package is always ordered as a single unit with a service count of 0.
        bean.setSl(1);
        bean.setUserid("" + SPUtils.get(this, "userid", ""));
        bean.setTcid(mPackageX.getYid());
        bean.setTcimg(mPackageX.getPackageimgs());
        bean.setFwcount(0);
        bean.setPaygold(paygold);
        bean.setPackageremark(mPackageX.getPackageremark());
        tcList.add(bean);
        return tcList;
    }

    /**
     * 接收的事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KxSelectMlsEvent event) {
        // Called on the main thread for each KxSelectMlsEvent posted while registered; the latest
        // event wins.
        String mlsId = event.getMlsId();
        String mlsName = event.getMlsName();
        String mlsPhone = event.getMlsPhone();
        mTvTvPhoneNum.setText(mlsPhone);
        mTvTcChooseMlsName.setText(mlsName);
        mMlsId = mlsId;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Parses the coin field as a double, returning 0 for empty or invalid text. Only valid text
     * updates the deduction label.
     */
    private double getDikouJinbiTotal() {
        double dkJinbiTotal = 0;
        try {
            dkJinbiTotal = Double.parseDouble(mEtInputJinBi.getText().toString());
            jinBiDkJinE.setText("-￥" + dkJinbiTotal / 1d);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dkJinbiTotal;
    }

    @Override
    public void onSelectYHQ(String yhqId, double price) {

        // An empty yhqId means the coupon was deselected, so the label goes back to the available
        // count instead of "1 selected".
        this.mYhqId = yhqId;
        this.mCutprice = price;
        yhqDkJinE.setText("-￥" + price);
        if (!yhqId.isEmpty()) {
            chooseYHQ.setText("已选中1张");
            chooseYHQ.setTextColor(Color.RED);
        } else {
            sendGetCoupinTips(0);
        }
        // Subtracts only the coupon amount, since coins are always cleared before the coupon list
        // can be opened.
        mTvTcTotalPrice.setText("￥" + (mTotalprice - price));
    }
}
