/*
 * Runs a checkout screen for a single package, where the user can lower the price with gold coins,
 * a red packet or a coupon, and then submit the order. initData must run bindData before the
 * coupon request, because that request returns early while mPackageX is null. It then asks the
 * server for the coin balance, the coupon count and the red packet state, and a VIP price request
 * replaces mTotalprice if it succeeds. The discount fields and the coin EditText are shared state:
 * the popups report choices through onSelectYHQ and onSelectRed, and each recompute subtracts the
 * current discounts from mTotalprice. Coins and a coupon exclude each other, and submitting needs
 * a therapist id delivered by KxSelectMlsEvent.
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
import com.example.cloudcat.cloudcat.ui.buypacket.bean.OneKeyCashReceiptYHQVipReqBean;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.ScalProductPrice_VipResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsReqBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetMyRedResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.redpop.RedSelectPopup;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.yhqpop.YHQSelectPopup;
import com.example.cloudcat.cloudcat.ui.kaxiang.activity.KxSelectMlsActivity;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.LoadingDialog;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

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

public class PacketReceiptYHQVipActivity extends BaseActivity implements YHQSelectPopup.OnSelectYHQIdCallBack, RedSelectPopup.OnSelectRedIdCallBack {

    @BindView(R.id.img_tcPic)
    ImageView mImgTcPic;
    @BindView(R.id.tv_tcName)
    TextView mTvTcName;
    @BindView(R.id.tv_tcPrice)
    TextView mTvTcPrice;
    @BindView(R.id.tv_tcOldPrice)
    TextView mTvTcOldPrice;
    @BindView(R.id.guiGeDesc)
    TextView guiGeDesc;
    @BindView(R.id.et_inputJinBi)
    EditText mEtInputJinBi;
    @BindView(R.id.tv_tcTotalPrice)
    TextView mTvTcTotalPrice;
    @BindView(R.id.tv_tcCommitMdName)
    TextView mTvTcCommitMdName;
    @BindView(R.id.tv_tcCommitOrder)
    TextView mTvTcCommitOrder;
    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;
    @BindView(R.id.rl_selectionMls)
    RelativeLayout mRlSelectionMls;
    @BindView(R.id.tv_tcMlsName)
    TextView mTvTcChooseMlsName;
    @BindView(R.id.tv_tcPhoneNum)
    TextView mTvTvPhoneNum;
    @BindView(R.id.Confirm_address)
    TextView mdAddress;

    /**
     * Package read from the intent extra "DATA_BEAN_KEY". When it is null, bindData shows an error
     * toast and most click paths return early. Its yid, price and paygold drive both the display
     * and the order request.
     */
    private SalesPromotionDetailsBeans.DataBean.PackageBean mPackageX;

    @BindView(R.id.proPrice)
    TextView proPrice;
    @BindView(R.id.redDkJinE)
    TextView redDkJinE;
    @BindView(R.id.redIcon)
    ImageView redIcon;
    @BindView(R.id.yhqDkJinE)
    TextView yhqDkJinE;
    @BindView(R.id.chooseYHQ)
    TextView chooseYHQ;
    @BindView(R.id.cardZheKouImg)
    ImageView cardZheKouImg;
    @BindView(R.id.rlTequanPrice)
    RelativeLayout rlTeQuanPrice;
    @BindView(R.id.tcTeQuanPrice)
    TextView tcTeQuanPrice;
    @BindView(R.id.jinBiDkJinE)
    TextView jinBiDkJinE;
    @BindView(R.id.jinbiYE)
    TextView jinbiYE;
    @BindView(R.id.tcCount)
    TextView tcCount;

    /**
     * VIP tier read from prefs key "SpKey_VIP_RATE". A value of 0 hides the privilege price row, 1
     * and 2 pick the card discount image, and the value is also sent as tqid.
     */
    private int mViprate;
    private YHQSelectPopup mYhqPop;
    private RedSelectPopup mRedPopup;
    /**
     * Set by the red packet popup through onSelectRed and sent as redpackid.
     */
    private int mRedId = 0;//mRedId=0 未选择
    private double mRedCutPrice = 0;
    /**
     * Set by the coupon popup. Any edit of the coin field resets it to "".
     */
    private String mYhqId = "";//mYHqId=""未选择优惠券
    private double mYhqCutprice = 0;
    /**
     * Coin balance from the GetMy request. It stays 0 until that reply arrives, so any positive
     * coin entry typed before then exceeds the balance and is reset to 0.
     */
    private int mMyTotalJinbi =0;
    /**
     * Filled only by onMessageEvent. While it is empty, submitting stops with a toast.
     */
    private String mMlsId = "";
    /**
     * Base amount that every discount is subtracted from. It starts as the package price and is
     * replaced by the VIP price when scalProductPrice_vip succeeds. It is sent as tqprice.
     */
    private double mTotalprice = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_packet_receipt_yhq_vip;
    }

    @Override
    protected void initData() {
        // Registered before any request so that therapist selection events can arrive; onDestroy
        // undoes this.
        EventBus.getDefault().register(this);
        mYhqPop = new YHQSelectPopup(this, this);
        mRedPopup = new RedSelectPopup(this, this);
        // Must come before sendGetCoupinTips(0), since that call does nothing until mPackageX is
        // set here.
        bindData();
        initListener();
        sendGetTotalJinBi();
        sendGetCoupinTips(0);
        sendGetMyRed(0);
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
            public void afterTextChanged(Editable s) {//若输入金币则取消优惠券
                if (!mYhqId.isEmpty()){
                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("优惠券不可与金币抵扣同享")
                            .setContentText("优惠券已被取消")
                            .setConfirmText("确定")
                            .showCancelButton(false)
                            .setCancelClickListener(null)
                            .setConfirmClickListener(null)
                            .show();
                }

                // Refreshes the grey "available count" label, because the previous "selected"
                // state no longer applies.
                sendGetCoupinTips(0);
                yhqDkJinE.setText("-￥0.0");
                mYhqId = "";
                mYhqCutprice = 0;

                // Maximum coins this package accepts; it is compared with the typed amount below.
                int paygold = mPackageX.getPaygold();//可抵扣金币
                try {
                    int dkJinBi=0;
                    // An empty field counts as 0 coins, which resets the labels to the full
                    // balance.
                    if (!TextUtils.isEmpty(s)) {
                        dkJinBi = Integer.parseInt(s.toString());
                    }


                    // Example with paygold 50 and balance 100: typing 60 lands here and the amount
                    // is treated as 0. With paygold 50 and balance 30, typing 40 skips this branch
                    // and fails the balance check below.
                    if (dkJinBi>paygold&&dkJinBi<= mMyTotalJinbi ){
                            mEtInputJinBi.setError("最高可抵"+paygold+"金币");
                            dkJinBi=0;
                    }else if (dkJinBi>mMyTotalJinbi){
                        mEtInputJinBi.setError("金币不足，当前剩余"+mMyTotalJinbi+"金币");
                        dkJinBi=0;
                    }

                    // Only the labels change here; the field keeps the rejected text, so the
                    // submit check re-validates it.
                    jinbiYE.setText("当前剩余"+(mMyTotalJinbi-dkJinBi)+"金币");
                    // Dividing by 1.0 turns the int into a double for display, so 20 shows as
                    // "-￥20.0".
                    jinBiDkJinE.setText("-￥"+dkJinBi/1.0);
                    // The coupon cut is not subtracted here because it was just cleared above.
                    // Example: 100 - 20 coins - 5 red = "￥ 65.00".
                    mTvTcTotalPrice.setText("￥ " + Constant.toBigDecimal(2, mTotalprice - dkJinBi - mRedCutPrice));

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void sendGetTotalJinBi() {
        GetRequest request =
                OkGo.get(UrlContant.GetMy)
                        .tag(this)
                        .params("userid", String.valueOf(SPUtils.get(this, "userid", "")));

        request.execute(new CustomCallBackNoLoading<PersonalInformationBeans>(PacketReceiptYHQVipActivity.this) {
            @Override
            public void onSuccess(PersonalInformationBeans personalInformationBeans, Call call, Response response) {
                if (personalInformationBeans.isSuccess()) {
                    // Reads the balance from the first element of the returned data list.
                    mMyTotalJinbi = personalInformationBeans.getData().get(0).getJbtotal();
                    jinbiYE.setText("当前剩余"+mMyTotalJinbi+"金币");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only the label shows 0; mMyTotalJinbi keeps whatever value it held before.
                jinbiYE.setText("当前剩余0金币");
            }
        });
    }

    private void bindData() {

        Constant.configImageView(this, 640, 542, Constant.getScreenWidth(this) / 3, mImgTcPic);
        // Draws the original price with a strike-through.
        mTvTcOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mPackageX = (SalesPromotionDetailsBeans.DataBean.PackageBean) getIntent().getSerializableExtra("DATA_BEAN_KEY");
        mViprate = (int) SPUtils.get(mContext, "SpKey_VIP_RATE", 0);
        if (mViprate == 0) {
            rlTeQuanPrice.setVisibility(View.GONE);
        } else if (mViprate == 1) {
            cardZheKouImg.setImageResource(R.mipmap.lanka_zhekou);
        } else if (mViprate == 2) {
            cardZheKouImg.setImageResource(R.mipmap.jinka_zhekou);
        }


        if (mPackageX != null) {

            String originalpricestr = mPackageX.getOriginalpricestr(); //原价
            try {
                // If the price string does not parse, mTotalprice stays 0 until the VIP price
                // reply arrives.
                mTotalprice = Double.parseDouble(mPackageX.getPrice());//总价
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            String pname = mPackageX.getPname();//名字
            String packageimgs = mPackageX.getPackageimgs();//图片
            int paygold = mPackageX.getPaygold();
            // A package with no coin allowance disables coin entry entirely.
            if (paygold<=0){
                mEtInputJinBi.setEnabled(false);
            }else{
                mEtInputJinBi.setEnabled(true);
            }
            mEtInputJinBi.setHint("输入金币数");
            String storename = "" + SPUtils.get(PacketReceiptYHQVipActivity.this, "storename", "");
            mdAddress.setText(""+SPUtils.get(this,"saddress", ""));
            mTvTcCommitMdName.setText(storename);
            mTvTcName.setText(pname + "     x 1");
            mTvTcPrice.setText("￥" + mTotalprice);
            proPrice.setText("￥" + mTotalprice);
            mTvTcOldPrice.setText(originalpricestr);
            mTvTcTotalPrice.setText("￥" + Constant.toBigDecimal(2, mTotalprice));
            GlideUtils.loadPic(this, packageimgs, mImgTcPic);
            String guigeStr = "规格:" + mPackageX.getFwcount() + "次";
            guiGeDesc.setText(guigeStr);
            // Asks for the VIP-adjusted price using the package id, its price string and the user
            // and store ids.
            scalProductPrice_vip(mPackageX.getYid(), mPackageX.getPrice(), UtilsKt.getUserIdReturnString(mContext), UtilsKt.getMdIdReturnString(mContext));
        } else {
            showToastCenter("数据异常，请返回刷新后重试");
        }
    }

    private void scalProductPrice_vip(int pid, String price, String userid, String mdid) {
        Observable<ScalProductPrice_VipResBean> observable = RetrofitAPIManager.provideClientApi().scalProductPrice_vip(pid, price, userid, mdid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ScalProductPrice_VipResBean>() {
                               @Override
                               public void call(ScalProductPrice_VipResBean bean) {
                                   if (bean.isSuccess()) {
                                       // An empty price string is treated as 0. This overwrites
                                       // the total label with the undiscounted price, even if
                                       // discounts were already applied on screen.
                                       mTotalprice = Double.parseDouble(bean.getData().getPrice().isEmpty() ? "0" : bean.getData().getPrice());
                                       tcTeQuanPrice.setText("￥" + Constant.toBigDecimal(2, mTotalprice));
                                       mTvTcTotalPrice.setText("￥" + Constant.toBigDecimal(2, mTotalprice));
                                   }
                               }
                           },
                new Action1<Throwable>() {
                    // Errors are ignored, so the package price from bindData stays in effect.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Parses the raw field text as a double, so an empty or non-numeric field gives 0. The typed
     * amount is returned as is, without the paygold or balance limits the watcher applies. It also
     * rewrites the coin discount label as a side effect.
     */
    private double getDikouJinbiTotal(){
        double dikouJinbiTotal=0;
        try{
            dikouJinbiTotal = Double.parseDouble(mEtInputJinBi.getText().toString());
            jinBiDkJinE.setText("-￥"+dikouJinbiTotal/1.0);

        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return dikouJinbiTotal;
    }



    /**
     * Routes the red packet, coupon, therapist and submit taps.
     */
    @OnClick({R.id.rlChooseRed,R.id.llChooseYHQ, R.id.rl_selectionMls, R.id.tv_tcCommitOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlChooseRed:
                if (mPackageX != null) {
                    // Type 1 opens the red packet popup once the list arrives.
                    sendGetMyRed(1);
                } else {
                    showCustomToast("数据异常，请返回重试", 2);
                }
                break;

            case R.id.llChooseYHQ:
                // Hides the keyboard first so the popup or dialog is not covered.
                Constant.hideSoftInput(this);
                // Coupons and coins cannot combine, so a positive coin entry requires confirmation
                // before the coupon list opens.
                if (getDikouJinbiTotal()>0){
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("优惠券不可与金币抵扣同享")
                            .setContentText("使用优惠券金币抵扣将被重置")
                            .setConfirmText("确认")
                            .setCancelText("取消")
                            .showCancelButton(true)
                            .setCancelClickListener(null)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Clearing the field also fires the text watcher, which resets
                                    // the coupon and the coin labels. After that,
                                    // getDikouJinbiTotal returns 0, so the full balance is shown.
                                    mEtInputJinBi.setText("");
                                    jinbiYE.setText("当前剩余"+(mMyTotalJinbi-(int)getDikouJinbiTotal())+"金币");
                                    sendGetCoupinTips(1);
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();

                }else{
                    sendGetCoupinTips(1);
                }

                break;
            case R.id.rl_selectionMls://选择美疗师
                // The chosen therapist comes back through onMessageEvent, not through an activity
                // result.
                startActivity(new Intent(this, KxSelectMlsActivity.class));
                break;
            case R.id.tv_tcCommitOrder://提交订单
                if (TextUtils.isEmpty(mMlsId)) {
                    showCustomToast("请选择美疗师", 2);
                    return;
                }

                if (mPackageX == null) {
                    showCustomToast("数据异常，请返回重试", 2);
                    return;
                }

                //for check
                String inputJBStr = mEtInputJinBi.getText().toString();
                if (!inputJBStr.isEmpty()){
                    try {
                        int inputJB = Integer.parseInt(inputJBStr);
                        if (inputJB > mPackageX.getPaygold() || inputJB > mMyTotalJinbi){
                            showCustomToast("金币抵扣数量异常", 2);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showCustomToast("金币抵扣数量异常", 2);
                        return;
                    }
                }

                // Builds the order from the current discount fields and the coin text.
                postCashReceiptRequest(getPostCashReceiptBean());

                break;
        }
    }

    /**
     * Type 0 only updates the available-count label. Any other value opens the coupon popup with
     * mYhqId preselected and recomputes the total.
     */
    private void sendGetCoupinTips(int type) {
        if (mPackageX == null) {
            return;
        }
        GetConponTipsReqBean bean = new GetConponTipsReqBean();
        // Asks for coupons valid for exactly one unit of this package, on the first page of up to
        // 100 entries.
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
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetConponTipsResBean>() {
                               @Override
                               public void call(GetConponTipsResBean bean) {
                                   // A null data object is shown as zero available coupons.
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
                                       // Subtracts coins, red packet and coupon together from
                                       // mTotalprice.
                                       mTvTcTotalPrice.setText("￥" + Constant.toBigDecimal(2, mTotalprice - getDikouJinbiTotal() - mRedCutPrice - mYhqCutprice));
                                   }
                               }
                           },
                new Action1<Throwable>() {
                    // Failures are ignored, so the label and popup keep their previous state.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Type 0 sets the red packet icon by how many unused packets exist. Type 1 opens the popup
     * with mRedId preselected.
     */
    private void sendGetMyRed(int type) {
        String userid = "" + SPUtils.get(this, "userid", "");
        // Fetches the user's red packets from offset 0, page 1, up to 100 entries.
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
                                       // A failed reply shows the no-packet icon for either type,
                                       // without opening the popup.
                                       redIcon.setImageResource(R.mipmap.red_wukeyong_icon);

                                   }
                               }
                           },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network error is handled the same way as a failed reply.
                        redIcon.setImageResource(R.mipmap.red_wukeyong_icon);
                    }
                });
    }

    /**
     * Shows a loading dialog that both callbacks dismiss. On success, the first returned order's
     * number and new total go to the payment screen with type "1", and this screen finishes.
     */
    public void postCashReceiptRequest(OneKeyCashReceiptYHQVipReqBean bean) {
        LoadingDialog.getInstance(mContext).show();
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<AddCashorder_yhqResBean> observable = apiService.addCashorder_yhq_red(bean);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddCashorder_yhqResBean>() {
                               @Override
                               public void call(AddCashorder_yhqResBean responseBody) {
                                   LoadingDialog.getInstance(mContext).dismiss();
                                   boolean success = responseBody.isSuccess();

                                   if (success) {

                                       Intent intent = new Intent(mContext, SelectPaymentNewActivity.class);
                                       intent.putExtra("orderno", responseBody.getData().get(0).getOrderno());
                                       intent.putExtra("price", responseBody.getData().get(0).getTotalpricenew());
                                       intent.putExtra("type", "1");
                                       startActivity(intent);

                                       finish();
                                   } else {
                                       mTvTcCommitOrder.setClickable(true);
                                       // The server message is shown, and the user stays on this
                                       // screen to try again.
                                       Snackbar.make(mLlParent, responseBody.getMsg(), Snackbar.LENGTH_SHORT).show();
                                   }

                               }
                           },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadingDialog.getInstance(mContext).dismiss();
                        Snackbar.make(mLlParent, "网络访问失败，请检查网络设置", Snackbar.LENGTH_SHORT).show();
                        mTvTcCommitOrder.setClickable(true);
                    }
                });
    }

    /**
     * Callers must check mPackageX first, since it is dereferenced here and in getTcList.
     * totalprice carries the package's own price string, while tqprice carries the VIP-adjusted
     * mTotalprice.
     */
    private OneKeyCashReceiptYHQVipReqBean getPostCashReceiptBean() {
        OneKeyCashReceiptYHQVipReqBean bean = new OneKeyCashReceiptYHQVipReqBean();

        bean.setTotalprice(mPackageX.getPrice());
        bean.setKhid("" + SPUtils.get(this, "userid", ""));
        bean.setMlsid(mMlsId);
        bean.setCplist(getCpList());
        bean.setKxlist(getKxList());
        bean.setTclist(getTcList());
        bean.setYhqid(mYhqId);
        bean.setCutprice(mYhqCutprice);
        bean.setRedpackid(mRedId);
        bean.setRedprice(mRedCutPrice);
        bean.setTqprice(mTotalprice);
        bean.setTqid(mViprate);

        return bean;
    }

    /**
     * Always empty; only the package list carries an item.
     */
    private List<OneKeyCashReceiptYHQVipReqBean.CplistBean> getCpList() {
        List<OneKeyCashReceiptYHQVipReqBean.CplistBean> cpList = new ArrayList<>();
        return cpList;
    }

    /**
     * Always empty, like the product list.
     */
    private List<OneKeyCashReceiptYHQVipReqBean.KxlistBean> getKxList() {
        List<OneKeyCashReceiptYHQVipReqBean.KxlistBean> kxList = new ArrayList<>();
        return kxList;
    }

    /**
     * Coins are parsed as an int, and an empty or invalid entry sends 0. The list holds one entry
     * with quantity 1 and fwcount 0.
     */
    private List<OneKeyCashReceiptYHQVipReqBean.TclistBean> getTcList() {
        String inputJinBiStr = mEtInputJinBi.getText().toString();

        int paygold=0;
        if (!inputJinBiStr.isEmpty()){
            try {
                paygold = Integer.parseInt(inputJinBiStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        List<OneKeyCashReceiptYHQVipReqBean.TclistBean> tcList = new ArrayList<>();

        OneKeyCashReceiptYHQVipReqBean.TclistBean bean = new OneKeyCashReceiptYHQVipReqBean.TclistBean();
        bean.setMdid("" + SPUtils.get(this, "mdid", ""));
        bean.setTcmc(mPackageX.getPname());
        bean.setPrice(mPackageX.getPrice());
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
     * Delivered on the main thread when the therapist picker posts its event. The stored id
     * unblocks submitting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KxSelectMlsEvent event) {
        String mlsId = event.getMlsId();
        String mlsName = event.getMlsName();
        String mlsPhone = event.getMlsPhone();
        mTvTvPhoneNum.setText(mlsPhone);
        mTvTcChooseMlsName.setText(mlsName);
        mMlsId = mlsId;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super to match the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSelectYHQ(String yhqId, double price) {

        // The popup reports an empty id when the user deselects, with the price it chose for that
        // case.
        mYhqId = yhqId;
        mYhqCutprice = price;
        yhqDkJinE.setText("-￥" + price);
        if (!yhqId.isEmpty()) {
            chooseYHQ.setText("已选中1张");
            chooseYHQ.setTextColor(Color.RED);
        } else {//mYHqId=""
            // On deselection, the label returns to the available-count text.
            sendGetCoupinTips(0);
        }

        // Example: mTotalprice 100, coins 20, red packet 5 and coupon 10 give "￥65.00".
        mTvTcTotalPrice.setText("￥" + Constant.toBigDecimal(2, mTotalprice - getDikouJinbiTotal() - mRedCutPrice - price));
    }

    @Override
    public void onSelectRed(int redId, double price) {
        // A redId of 0 means no red packet is selected.
        mRedId = redId;
        mRedCutPrice = price;
        redDkJinE.setText("-￥" + mRedCutPrice);
        if (redId != 0) {
            redIcon.setImageResource(R.mipmap.red_yixuanzhong_icon);
        } else {
            // Refreshes the icon to the available or none state instead of "selected".
            sendGetMyRed(0);
        }
        // Example: 100 - 0 coins - 10 coupon - 8 red packet = 82.00.
        double payPrice = mTotalprice - getDikouJinbiTotal() - mYhqCutprice - price;
        mTvTcTotalPrice.setText("￥" + Constant.toBigDecimal(2, payPrice));
    }
}
