/*
 * Lets the user lower the price of a pushed package order in one of two ways: gold coins entered
 * per package, or one coupon. Then it posts a settlement request and opens the payment page. The
 * serialized order from the intent fills mTclist, which the list adapter shows. The adapter
 * reports each gold edit through onCallBack2, and the coupon popup reports its choice through
 * onSelectYHQ. The two discounts exclude each other: entering gold clears the coupon, and opening
 * the coupon picker while gold is in use first offers to zero all gold. sendGetCoupinTips queries
 * usable coupons, either to update the count label or to fill and show the picker.
 */
package com.example.cloudcat.cloudcat.act.cashduihuan;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.adapter.cashduihuan.CashReceiptTaoCanLvAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;
import com.example.cloudcat.cloudcat.entity.cashjinbi.EndJieSuanResBean;
import com.example.cloudcat.cloudcat.entity.cashjinbi.EndJieSuanYHQReqBean;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack2;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsReqBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.yhqpop.YHQSelectPopup;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.example.cloudcat.cloudcat.widget.MyListView;
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 推送套餐支付页面
 */

public class CashGoldPushDuiHuanYHQActivity extends BaseActivity implements OnObjectCallBack2<String>, YHQSelectPopup.OnSelectYHQIdCallBack {

    @BindView(R.id.custom_cashPush)
    MyCustomTitle mCustomCashPush;
    @BindView(R.id.img_cashReceiptCustomer)
    ImageView mImgCashReceiptCustomer;
    @BindView(R.id.tv_cashReceiptCustomerName)
    TextView mTvCashReceiptCustomerName;
    @BindView(R.id.rl_cashReceiptCustomer)
    RelativeLayout mRlCashReceiptCustomer;
    @BindView(R.id.lv_cashReceiptTaoCan)
    MyListView mLvCashReceiptTaoCan;
    @BindView(R.id.tv_cashReceiptTotalJinbi)
    TextView mTvCashReceiptTotalJinbi;
    @BindView(R.id.tv_cashReceiptTotalMoney)
    TextView mTvCashReceiptTotalMoney;
    @BindView(R.id.btn_cashReceiptOk)
    Button mBtnCashReceiptOk;
    /**
     * Package rows shown by the adapter. Each row's inputgold holds the gold the user entered for
     * it, and getDikouJinbiTotal sums these.
     */
    private List<TuiSongCashPopupBeans.DataBean.TclistBean> mTclist = new ArrayList<>();
    private CashReceiptTaoCanLvAdapter mAdapter;
    private TuiSongCashPopupBeans mTuiSongCashPopupBeans;
    /**
     * Order price before any discount. Every total shown is this minus the gold total or minus the
     * coupon price.
     */
    private double mTotalprice = 0D;
    @BindView(R.id.tcPrice)
    TextView tcPrice;
    @BindView(R.id.jinBiDkJinE)
    TextView jinBiDkJinE;
    @BindView(R.id.yhqDkJinE)
    TextView yhqDkJinE;
    @BindView(R.id.chooseYHQ)
    TextView chooseYHQ;
    private YHQSelectPopup mYhqPop;
    /**
     * User's gold balance. A submit goes through only if the entered gold total does not exceed
     * it.
     */
    private int mMyjifen;
    /**
     * Empty string means no coupon is selected. onCallBack2 tests isEmpty on it, and it is sent as
     * is in the settlement request.
     */
    private String mYhqId = "";
    /**
     * Discount of the selected coupon, 0 when none. It is sent as cutprice on submit.
     */
    private double mCutprice = 0D;

    @Override
    protected int getLayout() {
        return R.layout.activity_cash_gold_dui_huan_yhq;
    }

    @Override
    protected void initData() {
        // Passing this as the callback routes the popup's choice to onSelectYHQ.
        mYhqPop = new YHQSelectPopup(this, this);
        // This can be null if the extra is absent. bindUiView then returns early and the list
        // stays empty.
        mTuiSongCashPopupBeans = (TuiSongCashPopupBeans) getIntent().getSerializableExtra("DATA_BEAN_KEY");
        setCustomTitle();
        bindUiView();
        // The adapter gets this as its OnObjectCallBack2, so every gold input change arrives in
        // onCallBack2. bindUiView has already filled mTclist before setDataList.
        mAdapter = new CashReceiptTaoCanLvAdapter(this, this);
        mLvCashReceiptTaoCan.setAdapter(mAdapter);
        mAdapter.setDataList(mTclist);
    }

    private void setCustomTitle() {
        mCustomCashPush.setTitleText("套餐金币抵扣")
                .setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void bindUiView() {
        // The early returns keep the default labels and also skip the initial coupon-count query.
        if (mTuiSongCashPopupBeans == null)
            return;
        List<TuiSongCashPopupBeans.DataBean> list = mTuiSongCashPopupBeans.getData();
        if (list == null || list.isEmpty())
            return;
        // Only the first DataBean is used. Submit also reads the order number from index 0.
        TuiSongCashPopupBeans.DataBean dataBean = list.get(0);
        if (dataBean != null) {
            mTclist.addAll(mTuiSongCashPopupBeans.getData().get(0).getTclist());
            String mlsname = dataBean.getMlsname();
            mTotalprice = dataBean.getTotalprice();
            mMyjifen = dataBean.getMyjifen();
            if (!TextUtils.isEmpty(mlsname)) {
                mTvCashReceiptCustomerName.setText(mlsname);
            } else {
                mTvCashReceiptCustomerName.setText("null");
            }
            tcPrice.setText("￥" + mTotalprice);
            mTvCashReceiptTotalMoney.setText("￥" + mTotalprice);
            mTvCashReceiptTotalJinbi.setText("当前剩余" + mMyjifen + "金币");
        }
        // Type 0 only refreshes the "可使用N张" label.
        sendGetCoupinTips(0);
    }

    @OnClick({R.id.btn_cashReceiptOk, R.id.chooseYHQ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cashReceiptOk:
                // Example: balance 50 with entries 30 and 30 gives 60, so the "金币不足" toast shows
                // and nothing is sent.
                int totalDkGold = getDikouJinbiTotal();
                if (mMyjifen >= totalDkGold) {
                    // The button is disabled while the request is in flight to block a second
                    // submit. Both failure paths in sendPostEndJie_yhq re-enable it.
                    mBtnCashReceiptOk.setClickable(false);
                    // Any exception while building the request ends in a retry toast instead of a
                    // crash.
                    try {
                        EndJieSuanYHQReqBean bean = getEndJieBean();
                        sendPostEndJie_yhq(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showToast(this, "服务器数据异常，请重试");
                    }

                } else {
                    mBtnCashReceiptOk.setClickable(true);
                    showCustomToast("金币不足", 2);
                }
                break;
            case R.id.chooseYHQ:
                Constant.hideSoftInput(this);
                // With gold in use, confirming the dialog zeros every row, refreshes the list and
                // the remaining-balance label, and only then opens the picker. Cancelling changes
                // nothing.
                if (getDikouJinbiTotal() > 0) {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("优惠券不可与金币抵扣同享")
                            .setContentText("使用优惠券金币抵扣将被重置")
                            .setConfirmText("确认").setCancelText("取消").showCancelButton(true).setCancelClickListener(null)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    for (int i = 0; i < mTclist.size(); i++) {
                                        mTclist.get(i).setInputgold(0);
                                    }
                                    mAdapter.setDataList(mTclist);
                                    // After the reset the total is 0, so this shows the full
                                    // balance, and getDikouJinbiTotal also resets the gold
                                    // discount label to -￥0.0.
                                    mTvCashReceiptTotalJinbi.setText("当前剩余" + (mMyjifen - getDikouJinbiTotal()) + "金币");
                                    if (!mTclist.isEmpty()) {
                                        // Type 1 fetches coupons and opens the picker popup.
                                        sendGetCoupinTips(1);
                                    } else {
                                        showCustomToast("数据异常", 2);
                                    }
                                    sweetAlertDialog.dismiss();
                                }
                            }).show();
                } else {
                    if (!mTclist.isEmpty()) {
                        sendGetCoupinTips(1);
                    } else {
                        showCustomToast("数据异常", 2);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the adapter for each edit with the typed text, the EditText and the row index.
     */
    @Override
    public void onCallBack2(String inputGold, View view, int position) {
        // Warns only when a coupon was selected. The coupon fields below are cleared either way.
        if (!mYhqId.isEmpty()) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("优惠券不可与金币抵扣同享")
                    .setContentText("优惠券已被取消")
                    .setConfirmText("确定").showCancelButton(false).setCancelClickListener(null).setConfirmClickListener(null).show();
        }
        // Refreshes the count label, which also restores the grey colour set while no coupon is
        // chosen.
        sendGetCoupinTips(0);
        yhqDkJinE.setText("-￥0.0");
        mYhqId = "";
        mCutprice = 0D;
        // paygold is the most gold this package accepts.
        int paygold = mTclist.get(position).getPaygold();

        try {
            int dkJinBi = 0;
            if (!TextUtils.isEmpty(inputGold)) {
                dkJinBi = Integer.parseInt(inputGold);
            }
            // Example: paygold 20 and input "25" shows the error "最高可抵扣20金币", empties the field
            // and stores 0 for that row.
            if (dkJinBi > paygold) {
                ((EditText) view).setError("最高可抵扣" + paygold + "金币");
                ((EditText) view).setText("");
                mTclist.get(position).setInputgold(0);
            } else {
                mTclist.get(position).setInputgold(dkJinBi);
            }
            // Example: balance 100, gold total 30 and price 200.0 show 70 remaining, -￥30.0 and
            // ￥170.0, so one gold counts as one currency unit.
            int dikouJinbiTotal = getDikouJinbiTotal();
            mTvCashReceiptTotalJinbi.setText("当前剩余" + (mMyjifen - dikouJinbiTotal) + "金币");
            jinBiDkJinE.setText("-￥" + dikouJinbiTotal / 1.0);
            mTvCashReceiptTotalMoney.setText("￥" + (mTotalprice - dikouJinbiTotal));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sums inputgold over all rows. As a side effect it rewrites the gold discount label, so every
     * caller also refreshes that label.
     */
    private int getDikouJinbiTotal() {
        int dikouJinbiTotal = 0;
        for (int i = 0; i < mTclist.size(); i++) {
            dikouJinbiTotal += mTclist.get(i).getInputgold();
        }
        jinBiDkJinE.setText("-￥" + dikouJinbiTotal / 1.0);
        return dikouJinbiTotal;
    }

    @Override
    public void onSelectYHQ(String yhqId, double price) {
        mYhqId = yhqId;
        mCutprice = price;
        yhqDkJinE.setText("-￥" + price);
        if (!yhqId.isEmpty()) {
            chooseYHQ.setText("已选中1张");
            chooseYHQ.setTextColor(0xFFFF0000);
        } else {
            sendGetCoupinTips(0);
        }
        // The picker only opens once the gold total is zero, so only the coupon price is
        // subtracted here.
        mTvCashReceiptTotalMoney.setText("￥" + (mTotalprice - price));
    }

    /**
     * Runs the request on the io scheduler and handles the result on the main thread. On success
     * the server's price goes to the payment page with the order number and type "1", and this
     * screen finishes.
     */
    private void sendPostEndJie_yhq(EndJieSuanYHQReqBean bean) {


        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<EndJieSuanResBean> observable = apiService.postEndJie_yhq(bean);


        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EndJieSuanResBean>() {
                    @Override
                    public void call(EndJieSuanResBean endJieSuanResBean) {
                        if (endJieSuanResBean.isSuccess()) {
                            Intent intent = new Intent(CashGoldPushDuiHuanYHQActivity.this, SelectPaymentNewActivity.class);
                            intent.putExtra("orderno", mTuiSongCashPopupBeans.getData().get(0).getXhorderno());
                            intent.putExtra("price", endJieSuanResBean.getData());
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            mBtnCashReceiptOk.setClickable(true);
                            Toast.makeText(CashGoldPushDuiHuanYHQActivity.this, "请求延迟，请重试···", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBtnCashReceiptOk.setClickable(true);
                        Toast.makeText(CashGoldPushDuiHuanYHQActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Builds one XjtcmodelBean per row, including rows with 0 gold. Without a coupon, yhqid is ""
     * and cutprice is 0.
     */
    private EndJieSuanYHQReqBean getEndJieBean() {
        int totalDkGold = getDikouJinbiTotal();
        EndJieSuanYHQReqBean bean = new EndJieSuanYHQReqBean();
        List<EndJieSuanYHQReqBean.XjtcmodelBean> xjtcmodelBeanList = new ArrayList<>();

        TuiSongCashPopupBeans.DataBean dataBean = mTuiSongCashPopupBeans.getData().get(0);
        bean.setOrderno(dataBean.getXhorderno());
        bean.setTotaljinbi(totalDkGold);
        for (int i = 0; i < mTclist.size(); i++) {
            EndJieSuanYHQReqBean.XjtcmodelBean xjtcBean = new EndJieSuanYHQReqBean.XjtcmodelBean();

            TuiSongCashPopupBeans.DataBean.TclistBean tclistBean = mTclist.get(i);

            xjtcBean.setDkjb(tclistBean.getInputgold());
            xjtcBean.setTcid(tclistBean.getTcid());
            xjtcmodelBeanList.add(xjtcBean);
        }
        bean.setXjtcmodel(xjtcmodelBeanList);
        bean.setCutprice(mCutprice);
        bean.setYhqid(mYhqId);
        return bean;
    }

    /**
     * Asks for page 1 with up to 100 coupons. Store and user ids come from SPUtils with "" as the
     * default, and each package is listed with its quantity and tcid.
     */
    private void sendGetCoupinTips(final int type) {
        GetConponTipsReqBean bean = new GetConponTipsReqBean();
        List<GetConponTipsReqBean.ProidBean> proidBeanList = new ArrayList<>();
        bean.setPage(1);
        bean.setLimit(100);
        bean.setStoreid(SPUtils.get(this, "mdid", "") + "");
        bean.setUserid(SPUtils.get(this, "userid", "") + "");
        bean.setType(1);
        for (int i = 0; i < mTclist.size(); i++) {
            GetConponTipsReqBean.ProidBean proidBean = new GetConponTipsReqBean.ProidBean();
            proidBean.setNumber(mTclist.get(i).getSl() + "");
            proidBean.setPid(mTclist.get(i).getTcid());
            proidBeanList.add(proidBean);
        }
        bean.setProid(proidBeanList);

        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetConponTipsResBean> observable = apiService.getConponTips(bean);


        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetConponTipsResBean>() {
                    @Override
                    public void call(final GetConponTipsResBean bean) {
                        // Type 0 only updates the label. Any other type fills the popup, marking
                        // the current mYhqId, shows it, and recomputes the total.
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
                            mTvCashReceiptTotalMoney.setText("￥" + (mTotalprice - getDikouJinbiTotal()));
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored: the label keeps its previous text and no popup appears.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });


    }
}
