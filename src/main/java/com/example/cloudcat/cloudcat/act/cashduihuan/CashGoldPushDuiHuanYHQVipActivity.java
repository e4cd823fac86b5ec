/*
 * Shows a cash package order and works out what the customer still pays once the VIP price, gold
 * coins entered per package, a red packet and a coupon are applied, then submits that split.
 * initData reads the order number and fetches the order and the coin balance. bindUiView fills the
 * shared package list, then asks for the VIP price, the coupon count and the red packet state.
 * Coin edits, coupon picks and red packet picks each rewrite the shared deduction fields and
 * recompute the total as mTotalprice minus coins, red packet and coupon. Coins and a coupon cannot
 * be combined, so entering coins clears the coupon and choosing a coupon while coins are entered
 * first offers to reset them.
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
import com.example.cloudcat.cloudcat.adapter.cashduihuan.CashReceiptTaoCanRedLvAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.MineAccountBeans;
import com.example.cloudcat.cloudcat.entity.cashjinbi.EndJieSuanResBean;
import com.example.cloudcat.cloudcat.entity.cashjinbi.EndJieSuanYHQVipReqBean;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack2;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.ScalProductPrice_VipResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsReqBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetMyRedResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.redpop.RedSelectPopup;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.yhqpop.YHQSelectPopup;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetMyOrderSpInfoNewRedResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.example.cloudcat.cloudcat.widget.MyListView;
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @detail 收银台-现金套餐-金币抵扣+优惠券+vip   Vip先原价减去特权  再优惠券 金币
 */
public class CashGoldPushDuiHuanYHQVipActivity extends BaseActivity implements OnObjectCallBack2<String>
        , YHQSelectPopup.OnSelectYHQIdCallBack, RedSelectPopup.OnSelectRedIdCallBack {
    @BindView(R.id.custom_cashPush)
    MyCustomTitle mCustomCashPush;
    @BindView(R.id.rl_cashReceiptCustomer)
    RelativeLayout mRlCashReceiptCustomer;
    @BindView(R.id.img_cashReceiptCustomer)
    ImageView mImgCashReceiptCustomer;
    @BindView(R.id.tv_cashReceiptCustomerName)
    TextView mTvCashReceiptCustomerName;
    @BindView(R.id.lv_cashReceiptTaoCan)
    MyListView mLvCashReceiptTaoCan;
    @BindView(R.id.tv_cashReceiptTotalJinbi)
    TextView mTvCashReceiptTotalJinbi;
    @BindView(R.id.tv_cashReceiptTotalMoney)
    TextView mTvCashReceiptTotalMoney;
    @BindView(R.id.btn_cashReceiptOk)
    Button mBtnCashReceiptOk;
    /**
     * Order number read from the "SpKey_ORDER_NO" intent extra; it keys the order fetch, the
     * settlement request and the payment screen.
     */
    private String mOrderno;
    private CashReceiptTaoCanRedLvAdapter mAdapter;
    /**
     * Coin balance, taken from the totalprice of the first record returned by GetMyjinbi and cut
     * to an int; it stays 0 until that response arrives.
     */
    private int mMyjifen;
    @BindView(R.id.chooseYHQ)
    TextView chooseYHQ;
    @BindView(R.id.redIcon)
    ImageView redIcon;

    @BindView(R.id.cardZheKouImg)
    ImageView cardZheKouImg;
    @BindView(R.id.rlTequanPrice)
    RelativeLayout rlTeQuanPrice;
    @BindView(R.id.tcTeQuanPrice)
    TextView tcTeQuanPrice;

    /**
     * Selected red packet id, where 0 means none; onSelectRed treats 0 as a cleared choice.
     */
    private int mRedId=0;
    /**
     * Amount the selected red packet takes off the total, 0 when none is chosen.
     */
    private double mRedCutPrice=0;
    private RedSelectPopup mRedPopup;
    /**
     * Packages of the order, shared with the adapter; each item's inputgold holds the coins
     * entered for it and is what getDikouJinbiTotal sums.
     */
    private List<GetMyOrderSpInfoNewRedResBean.DataBean.PlistBean> mTclist = new ArrayList<>();
    /**
     * Base price for every total. It starts as the order's sptotalprice and is replaced by the VIP
     * price once scalProductPrice_vip succeeds.
     */
    private double mTotalprice=0;
    private YHQSelectPopup mYhqPop;
    /**
     * Selected coupon id, where the empty string means no coupon; onCallBack2 and onSelectYHQ test
     * it with isEmpty.
     */
    private String mYhqId="";
    private double mYhqCutprice=0;
    private GetMyOrderSpInfoNewRedResBean mBean;
    /**
     * Membership level read from SPUtils: 0 plain user, 1 blue card, 2 gold card. It picks the
     * discount badge and is sent as memid.
     */
    private int mViprate;
    @BindView(R.id.tcPrice)
    TextView tcPrice;
    @BindView(R.id.jinBiDkJinE)
    TextView jinBiDkJinE;
    @BindView(R.id.redDkJinE)
    TextView redDkJinE;
    @BindView(R.id.yhqDkJinE)
    TextView yhqDkJinE;

    @Override
    protected int getLayout() {
        return R.layout.activity_cash_gold_dui_huan_yhq_vip;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mOrderno = intent.getStringExtra("SpKey_ORDER_NO");
        // The popups get this activity as their selection callback, so picks come back through
        // onSelectYHQ and onSelectRed.
        mYhqPop = new YHQSelectPopup(this, this);
        mRedPopup = new RedSelectPopup(this,this);
        setCustomTitle();
        // The adapter also gets this activity as its callback; onCallBack2 takes the edited text,
        // the edited view and the row position.
        mAdapter = new CashReceiptTaoCanRedLvAdapter(this, this);
        mLvCashReceiptTaoCan.setAdapter(mAdapter);
        // The adapter is given the list while it is still empty, so it renders nothing until
        // bindUiView adds the packages to this same list.
        mAdapter.setDataList(mTclist);
        //获取订单信息
        sendGetCashOrderInfo_new_red();
        sendGetMyJinbi();

    }

    private void setCustomTitle() {
        mCustomCashPush.setTitleText("套餐金币抵扣").setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void sendGetMyJinbi() {
        OkGo.get(UrlContant.GetMyjinbi).tag(this)
                .params("userid", "" + SPUtils.get(this, "userid", ""))
                .params("type", 1)
                .params("page", 1)
                .params("limit", 20)
                .execute(new CustomCallBackNoLoading<MineAccountBeans>(this) {
                    @Override
                    public void onSuccess(MineAccountBeans mineAccountBeans, Call call, Response
                            response) {
                        if (mineAccountBeans.isSuccess()) {
                            // Only the first data entry is read, and any fraction is dropped by
                            // the int cast.
                            mMyjifen = (int) mineAccountBeans.getData().get(0).getTotalprice();
                            mTvCashReceiptTotalJinbi.setText("当前剩余" + mMyjifen + "金币");
                        }
                    }
                });
    }


    private void sendGetCashOrderInfo_new_red() {
        Observable<GetMyOrderSpInfoNewRedResBean> observable = RetrofitAPIManager.provideClientApi()
                .getCashorderModel_User_New(UtilsKt.getUserIdReturnString(mContext), mOrderno);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMyOrderSpInfoNewRedResBean>() {
                    @Override
                    public void call(GetMyOrderSpInfoNewRedResBean bean) {
                        if (bean.isSuccess()) {
                            bindUiView(bean);
                        } else {
                            // A failed order response only shows its message; the error callback
                            // below does nothing, so the list stays empty.
                            showCustomToast(bean.getMsg(), 2);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Expects a non-empty data list whose first entry has at least one package. Packages are
     * appended to mTclist, so the list grows on each call.
     */
    private void bindUiView(GetMyOrderSpInfoNewRedResBean bean) {
        mBean = bean;
        //会员卡状态 0 普通用户  1 蓝卡会员   2 金卡会员
        mViprate = (Integer) SPUtils.get(mContext, "SpKey_VIP_RATE", 0);
        // Plain users have no privilege price, so that row is hidden; levels 1 and 2 only swap the
        // badge image.
        if ( mViprate==0) {
            rlTeQuanPrice.setVisibility(View.GONE);
        }else if(mViprate==1)
        {
            cardZheKouImg.setImageResource(R.mipmap.lanka_zhekou);

        }else if(mViprate==2){
            cardZheKouImg.setImageResource(R.mipmap.jinka_zhekou);

        }

        if (bean != null) {
            GetMyOrderSpInfoNewRedResBean.DataBean dataBean = bean.getData().get(0);
            mTclist.addAll(dataBean.getPlist());
            mAdapter.setDataList(mTclist);
            String mlsname = dataBean.getMlsname();
            // An empty sptotalprice counts as 0 and keeps parseDouble from throwing.
            mTotalprice = Double.parseDouble(TextUtils.isEmpty(dataBean.getSptotalprice())?"0":dataBean.getSptotalprice());

            if (!TextUtils.isEmpty(mlsname)) {
                mTvCashReceiptCustomerName.setText(mlsname);
            } else {
                // An empty beautician name is shown as the literal text "null".
                mTvCashReceiptCustomerName.setText("null");
            }
            tcPrice.setText("￥"+mTotalprice);
            mTvCashReceiptTotalMoney.setText("￥" + Constant.toBigDecimal(2, mTotalprice));
            //获取vip价格
            scalProductPrice_vip(dataBean.getPlist().get(0).getTcid(),dataBean.getSptotalprice()+"",
                    UtilsKt.getUserIdReturnString(mContext), UtilsKt.getMdIdReturnString(mContext));
            // Argument 0 in both calls only refreshes the labels (coupon count, red packet icon);
            // it does not open a popup.
            sendGetCoupinTips(0);
            sendGetMyRed(0);

        }
    }
    @OnClick({R.id.btn_cashReceiptOk, R.id.chooseYHQ, R.id.rlChooseRed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cashReceiptOk:
                // The sum is recomputed from the list on each tap, so it matches the latest edits.
                int totalDkGold = getDikouJinbiTotal();

                // Example: a balance of 120 with 30 + 50 coins entered passes (120 >= 80);
                // entering 130 fails and shows "金币不足".
                if (mMyjifen >=  totalDkGold) {
                    // The button is disabled before the request so repeated taps cannot submit
                    // twice; the failure paths in sendPostEndJie_yhq_vip enable it again.
                    mBtnCashReceiptOk.setClickable(false);
                    try {
                        sendPostEndJie_yhq_vip(getEndJieBean());
                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showToast(CashGoldPushDuiHuanYHQVipActivity.this, "服务器数据异常，请重试");
                    }

                } else {
                    mBtnCashReceiptOk.setClickable(true);
                    showCustomToast("金币不足", 2);
                }

                break;
            case R.id.chooseYHQ:
                //选择优惠券
                Constant.hideSoftInput(this);
                // Coins and a coupon are exclusive. With coins entered, the user must confirm that
                // all coins are reset before the coupon list opens.
                if (getDikouJinbiTotal() > 0) {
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

                                    // Each package's coins are set back to 0, so after the refresh
                                    // the label shows the whole balance again.
                                    for (int i = 0; i < mTclist.size(); i++) {
                                        mTclist.get(i).setInputgold(0);
                                    }
                                    mAdapter.setDataList(mTclist);
                                    mTvCashReceiptTotalJinbi.setText("当前剩余" + (mMyjifen - getDikouJinbiTotal()) + "金币");
                                    if (!mTclist.isEmpty()) {
                                        // Type 1 asks for the usable coupons and opens the popup
                                        // when they arrive.
                                        sendGetCoupinTips(1);
                                    } else {
                                        showCustomToast("数据异常", 2);
                                    }


                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                } else {

                    if (!mTclist.isEmpty()) {
                        sendGetCoupinTips(1);
                    } else {
                        showCustomToast("数据异常", 2);
                    }


                }
                break;
            case R.id.rlChooseRed:
                // mBean is set only by bindUiView, so the red packet list can open only after the
                // order has loaded.
                if (mBean != null) {
                    sendGetMyRed(1);
                } else {
                    showCustomToast("数据异常，请返回重试", 2);
                }
                break;

        }
    }


    /**
     * Runs when a package's coin field changes. Entering coins always drops the coupon, with a
     * dialog only if one was selected. Example: with paygold 50, typing 60 sets an error, clears
     * the field and stores 0; typing 40 stores 40.
     */
    @Override
    public void onCallBack2(String jinbiText, View view, int position) {
        if (!mYhqId.isEmpty()) {
            new SweetAlertDialog(this, 3)
                    .setTitleText("优惠券不可与金币抵扣同享")
                    .setContentText("优惠券已被取消")
                    .setConfirmText("确定")
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .show();
        }
        // Resets the coupon label to the usable count, since the coupon is cleared just below.
        sendGetCoupinTips(0);
        yhqDkJinE.setText("-￥0.0");
        mYhqId = "";
        mYhqCutprice=0;
        // The row's paygold is the most coins that package accepts.
        int paygold = mTclist.get(position).getPaygold();
        try {
            int dkJinBi;
            // An empty field counts as 0 coins.
            if (!TextUtils.isEmpty(jinbiText)) {
                dkJinBi = Integer.parseInt(jinbiText);
            }else {
                dkJinBi = 0;
            }

            if (dkJinBi > paygold) {
                ((EditText) view).setError("最高可抵扣" + paygold+"金币");
                ((EditText) view).setText("");
                mTclist.get(position).setInputgold(0);
            } else {
                mTclist.get(position).setInputgold(dkJinBi);
            }
            int dikouJinbiTotal = getDikouJinbiTotal();

                // The remaining balance is shown as balance minus all entered coins, and can go
                // negative; the confirm button checks the real limit.
                mTvCashReceiptTotalJinbi.setText("当前剩余" + (mMyjifen - dikouJinbiTotal) + "金币");

            // One coin takes off one yuan, so 30 coins show as "-￥30.0".
            jinBiDkJinE.setText("-￥"+dikouJinbiTotal/1d);

            // mYhqCutprice is already 0 here. Example: 100 − 30 coins − 5 red packet = ￥65.00.
            mTvCashReceiptTotalMoney.setText("￥" + Constant.toBigDecimal(2,mTotalprice-dikouJinbiTotal-mRedCutPrice-mYhqCutprice));


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }




    }

    /**
     * Sums inputgold over all packages. It also refreshes the coin deduction label on each call,
     * so any caller that recalculates a total keeps that label current.
     */
    private int getDikouJinbiTotal() {
        int dikouJinbiTotal = 0;
        for (int i = 0; i < mTclist.size(); i++) {
            dikouJinbiTotal += mTclist.get(i).getInputgold();
        }
        jinBiDkJinE.setText("-￥"+dikouJinbiTotal/1d);
        return dikouJinbiTotal;
    }



    /**
     * 选择优惠券回调
     *
     * @param yhqId
     * @param price
     */
    @Override
    public void onSelectYHQ(String yhqId, double price) {
        // The coupon value is stored before the total is recomputed, so later recalculations
        // include it.
        mYhqId = yhqId;
        mYhqCutprice = price;
        yhqDkJinE.setText("-￥"+price);
        if (!yhqId.isEmpty()) {
            chooseYHQ.setText("已选中1张");
            chooseYHQ.setTextColor(Color.RED);
        } else {
            //获取可使用优惠券数量
            sendGetCoupinTips(0);

        }
        // Example: 100 − 20 coupon − 0 red packet − 0 coins = ￥80.00.
        mTvCashReceiptTotalMoney.setText("￥" + Constant.toBigDecimal(2, mTotalprice-price-mRedCutPrice-getDikouJinbiTotal()));

    }

    /**
     * 选择红包
     * @param redId
     * @param price
     */

    @Override
    public void onSelectRed(int redId, double price) {
        mRedId=redId;
        mRedCutPrice=price;
        redDkJinE.setText("-￥"+mRedCutPrice);
        // A red packet id of 0 means cleared, so the icon is refreshed from the server count.
        if (redId!=0){
            redIcon.setImageResource(R.mipmap.red_yixuanzhong_icon);
        }else{
            sendGetMyRed(0);
        }
        // The same formula as the other totals, here using the new red packet value.
        double payPrice =    mTotalprice - getDikouJinbiTotal() - mYhqCutprice - price;
        mTvCashReceiptTotalMoney.setText("￥" + Constant.toBigDecimal(2, payPrice));

    }


    private void sendPostEndJie_yhq_vip(EndJieSuanYHQVipReqBean bean) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        // The request is sent to postEndJie_yhq_red with the coins, coupon, red packet and VIP
        // fields built by getEndJieBean.
        Observable<EndJieSuanResBean> observable = apiService.postEndJie_yhq_red(bean);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EndJieSuanResBean>() {
                    @Override
                    public void call(EndJieSuanResBean endJieSuanResBean) {
                        if (endJieSuanResBean.isSuccess()) {
                            // On success, the price from the response goes to the payment screen
                            // with type "1", and this screen closes.
                            Intent intent = new Intent(CashGoldPushDuiHuanYHQVipActivity.this, SelectPaymentNewActivity.class);
                            intent.putExtra("orderno", mOrderno);
                            intent.putExtra("price", endJieSuanResBean.getData());
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            mBtnCashReceiptOk.setClickable(true);
                            Toast.makeText(CashGoldPushDuiHuanYHQVipActivity.this, "请求延迟，请重试···", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        mBtnCashReceiptOk.setClickable(true);
                        Toast.makeText(CashGoldPushDuiHuanYHQVipActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the settlement request from the current state. Each package gets a line holding its
     * tcid and its own coins (dkjb), and the coin total is sent as well.
     */
    private EndJieSuanYHQVipReqBean getEndJieBean() {
        int totalDkGold = getDikouJinbiTotal();
        EndJieSuanYHQVipReqBean bean = new EndJieSuanYHQVipReqBean();
        List<EndJieSuanYHQVipReqBean.XjtcmodelBean> xjtcmodelBeanList = new ArrayList<>();

        bean.setOrderno(mOrderno);
        bean.setTotaljinbi(totalDkGold);


        for (int i = 0; i < mTclist.size(); i++) {
            EndJieSuanYHQVipReqBean.XjtcmodelBean xjtcBean = new EndJieSuanYHQVipReqBean.XjtcmodelBean();
            GetMyOrderSpInfoNewRedResBean.DataBean.PlistBean tclistBean = mTclist.get(i);
            xjtcBean.setDkjb(tclistBean.getInputgold());
            xjtcBean.setTcid(tclistBean.getTcid());

            xjtcmodelBeanList.add(xjtcBean);

        }
        bean.setXjtcmodel(xjtcmodelBeanList);

        bean.setCutprice(mYhqCutprice);
        bean.setYhqid(mYhqId);
        bean.setRedid(mRedId);
        bean.setRedcutprice(mRedCutPrice);
        // tqprice is mTotalprice, which is the VIP price if that response has already arrived and
        // the raw order total if not.
        bean.setTqprice(mTotalprice);
        //vip等级  蓝卡1   金卡2

        bean.setMemid(mViprate);
        return bean;
    }


    /**
     * 获取可使用优惠券  //type   0 获取数量   1 取可用优惠券列表
     */

    private void sendGetCoupinTips( final int type) {

        GetConponTipsReqBean bean = new GetConponTipsReqBean();
        List<GetConponTipsReqBean.ProidBean> proidBeanList = new ArrayList<>();

        bean.setPage(1);
        // Asks for page 1 with up to 100 entries.
        bean.setLimit(100);
        bean.setStoreid(""+SPUtils.get(this,"mdid",""));
        bean.setUserid(""+SPUtils.get(this,"userid",""));
        bean.setType(1);//0 会员价 1 套餐原价
        for (int i = 0; i < mTclist.size(); i++) {
            GetConponTipsReqBean.ProidBean proidBean = new GetConponTipsReqBean.ProidBean();
            proidBean.setNumber(""+mTclist.get(i).getSl());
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
                    public void call(GetConponTipsResBean bean) {
                        if (type == 0) {
                            //获取可使用优惠券数量
                            chooseYHQ.setTextColor(Color.parseColor("#FF818181"));
                            // A missing data object is shown as zero usable coupons.
                            if (bean.getData() != null) {
                                chooseYHQ.setText("可使用" + bean.getData().getCount() + "张");
                            } else {
                                chooseYHQ.setText("可使用0张");
                            }
                        } else {
                            //获取可使用优惠券列表
                            mYhqPop.setDataBean(bean, mYhqId);
                            mYhqPop.showPopupWindow();
                            // The total is redrawn before any choice is made; the choice itself
                            // comes back through onSelectYHQ.
                            mTvCashReceiptTotalMoney.setText("￥" + Constant.toBigDecimal(2, mTotalprice-getDikouJinbiTotal()-mRedCutPrice-mYhqCutprice));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * 获取我的红包数量
     *
     * @param  type 0 获取数量   1  红包列表
     */

    private void sendGetMyRed(final int type) {
        String userid = "" + SPUtils.get(this, "userid", "");
        Observable<GetMyRedResBean> observable = RetrofitAPIManager.provideClientApi()
                .getMyRed(userid, 0, 1, 100);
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
                            } else {
                                if (type == 1) {

                                    mRedPopup.setDataBean(bean, mRedId);
                                    mRedPopup.showPopupWindow();
                                }
                            }


                        } else {
                            // A failed response, like a network error below, shows the icon for no
                            // usable red packet.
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
     * On success mTotalprice becomes the VIP price, and an empty price counts as 0.
     */
    private void scalProductPrice_vip(int pid, String price, String userid, String storeid) {

        Observable<ScalProductPrice_VipResBean> observable = RetrofitAPIManager.provideClientApi().scalProductPrice_vip(pid,price,userid,storeid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ScalProductPrice_VipResBean>() {
                    @Override
                    public void call(ScalProductPrice_VipResBean bean) {
                        if(bean.isSuccess()){
                            mTotalprice=Double.parseDouble(bean.getData().getPrice().isEmpty()?"0":bean.getData().getPrice());
                            tcTeQuanPrice.setText("￥"+Constant.toBigDecimal(2,mTotalprice));
                            // The total is reset to the VIP price alone, without the deductions
                            // entered so far; the next edit or pick recomputes it with them.
                            mTvCashReceiptTotalMoney.setText("￥" + Constant.toBigDecimal(2, mTotalprice));



                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
