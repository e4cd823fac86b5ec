/*
 * Confirms and submits an order for a card item whose details arrive as a serialized bean in the
 * launching intent. The form shows price, product and store data, takes a therapist choice that
 * comes back as an EventBus event from KxSelectMlsActivity, and takes one discount: gold coins
 * typed into a field or one coupon picked from YHQSelectPopup. Only one discount applies at a
 * time, because editing the coin field drops any chosen coupon and opening the coupon picker while
 * coins are deducted first asks to reset them. Each change recomputes the payable total as price
 * minus coin deduction minus coupon amount. Submitting checks the therapist, the loaded coin
 * balance and the coin input, then creates the order and hands the server's order number and price
 * to the payment screen.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.example.cloudcat.cloudcat.event.KxSelectMlsEvent;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.yhqpop.YHQSelectPopup;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.CreateKxOrderYhqResBean;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.GetKxDetailsResBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.LoadingDialog;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog;
import com.lzy.okgo.OkGo;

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
 * 卡项的订单提交
 */

public class KxCommitOrderYhqActivity extends BaseActivity implements YHQSelectPopup.OnSelectYHQIdCallBack{
    @BindView(R.id.img_KxCommitPic)
    ImageView mImgKxCommitPic;
    @BindView(R.id.tv_KxCommitPrice)
    TextView mTvKxCommitPrice;
    @BindView(R.id.tv_KxCommitProName)
    TextView mTvKxCommitProName;
    @BindView(R.id.rl_kxCommitChooseMls)
    RelativeLayout mRlKxCommitChooseMls;
    @BindView(R.id.proPrice)
    TextView mProPrice;
    @BindView(R.id.yhqDkJinE)
    TextView mYhqDkJinE;
    @BindView(R.id.tv_jinbiYE)
    TextView mTvJinBiYE;
    @BindView(R.id.jinBiDkJinE)
    TextView mJinBiDkJinE;
    @BindView(R.id.tv_kxCommitMdName)
    TextView mTvKxCommitMdName;
    @BindView(R.id.tv_kxCommitPayPrice)
    TextView mTvKxCommitPayPrice;
    @BindView(R.id.tv_kxCommitOrder)
    TextView mTvKxCommitOrder;
    @BindView(R.id.Confirm_address)
    TextView Confirm_address;
    @BindView(R.id.Confirm_Teacher)
    TextView mConfirmTeacher;
    @BindView(R.id.Confirm_Phone)
    TextView mConfirmPhone;
    @BindView(R.id.et_inputJinBi)
    EditText mEtInputJinBi;
    @BindView(R.id.chooseYHQ)
    TextView mChooseYHQ;
    @BindView(R.id.llChooseYHQ)
    LinearLayout mLlChooseYHQ;
    @BindView(R.id.custom_kxCommitTitle)
    MyCustomTitle mCustomKxCommitTitle;

    /**
     * Card item details from the "DATA_BEAN_KEY" extra. The handlers parse its price and degold
     * strings directly, so they rely on the bean having been passed.
     */
    private GetKxDetailsResBean.DataBean mDataBean;
    //默认创建订单时 没有选择美疗师，美疗师ID传“”
    private String mMlsId = "";
    private Dialog mLoadingDialog;

    /**
     * The user's coin balance, where -1 means it is not loaded yet. While it is -1 the input
     * watcher applies only the degold cap, and submit refetches the balance instead of ordering.
     */
    private int mMyTotalJinbi = -1;
    /**
     * The card item id, set only in bindUIView. Coupon lookups and the picker depend on it.
     */
    private String mKxid;
    /**
     * Created in initData with this activity as its callback, so a choice made in the popup
     * arrives in onSelectYHQ.
     */
    private YHQSelectPopup mYhqPop;

    /**
     * Coins currently deducted. The total subtracts them one for one from the price, so 20 coins
     * lower a price of 100 to 80.
     */
    private int mJinBiCutPrice = 0;
    /**
     * The selected coupon id, where "0" means no coupon. The coin watcher resets it to "0", and
     * the popup callback may set it to an empty string.
     */
    private String mYhqId = "0";
    /**
     * The coupon's deduction amount, subtracted from the price along with the coins.
     */
    private double mYHQCutprice = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_kx_commit_an_order_yhq;
    }

    @Override
    protected void initData() {
        // Registered before anything else so therapist events are received. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        mDataBean = (GetKxDetailsResBean.DataBean) getIntent().getSerializableExtra("DATA_BEAN_KEY");
        mYhqPop = new YHQSelectPopup(this,this);
        // Without a bean the UI is not filled and mKxid stays null, but the coin balance is still
        // fetched.
        if (mDataBean != null) {
            bindUIView();
        }
        initListener();
        sendGetTotalJinBi();
    }

    /**
     * 设置UI界面
     */
    private void bindUIView() {
        // Appending "" turns the stored preference value into a String, whatever its type.
        String storename = SPUtils.get(this, "storename", "") + "";
        mKxid = mDataBean.getIds();
        mDataBean.getIsexpress();
        String cname = mDataBean.getCname();
        String price = mDataBean.getPrice();
        String cimg = mDataBean.getCimg();
        String degold = mDataBean.getDegold();

        // degold is the maximum number of coins this item accepts and must be an integer string. A
        // value of zero or less disables the coin field entirely.
        if (Integer.parseInt(degold) <= 0) {
            mEtInputJinBi.setEnabled(false);
        } else {
            mEtInputJinBi.setEnabled(true);
        }

        Confirm_address.setText(SPUtils.get(this, "saddress", "") + "");

        mEtInputJinBi.setHint("请输入抵扣金币");
        mTvKxCommitPrice.setText("￥ " + price);
        mTvKxCommitProName.setText(cname);
        mTvKxCommitMdName.setText(storename);
        // The payable total starts at the full price because no discount has been applied yet.
        mTvKxCommitPayPrice.setText("￥ " + price);

        //商品图片适配
        Constant.configImageView(this, 96, 81, Constant.getScreenWidth(this) / 4, mImgKxCommitPic);
        // The image view is sized first and then loaded, so Glide fills the adjusted bounds.
        GlideUtils.loadPic(this, cimg, mImgKxCommitPic);

        //获取优惠券
        sendGetCoupinTips_kx(mKxid, 0);
    }


    /**
     * 监听金币的输入
     */
    private void initListener() {
        // The watcher fires on every edit, including the setText("") calls made below and in the
        // coupon confirm dialog. Those re-enter afterTextChanged with an empty string, which
        // counts as zero coins.
        mEtInputJinBi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any coin edit cancels the coupon. The warning appears only when mYhqId differs
                // from "0".
                if(!"0".equals(mYhqId)){
                    new SweetAlertDialog(mContext, 3)
                            .setTitleText("优惠券不可与金币抵扣同享")
                            .setContentText("优惠券已被取消")
                            .setConfirmText("确定")
                            .showCancelButton(false)
                            .setCancelClickListener(null)
                            .setConfirmClickListener(null)
                            .show();
                }
                // Refreshes the coupon label back to the available count (type 0), replacing
                // "已选中1张".
                sendGetCoupinTips_kx(mKxid, 0);
                mYhqDkJinE.setText("-￥0.0");
                mYhqId = "0";
                mYHQCutprice = 0;

                int degold;
                int inputJinbi = 0;
                try {
                    degold = Integer.parseInt(mDataBean.getDegold());
                    if (!TextUtils.isEmpty(editable.toString())) {
                        inputJinbi = Integer.parseInt(editable.toString());
                    }
                    // Example with degold 50 and balance 100: an input of 60 triggers the cap
                    // error. With balance 40 the same 60 fails this test and triggers the
                    // insufficient-coins error instead. While the balance is -1, only the cap is
                    // checked.
                    if (inputJinbi > degold && (mMyTotalJinbi < 0 || inputJinbi <= mMyTotalJinbi)) {
                        mEtInputJinBi.setError("最高可抵" + degold + "金币");
                        // Clearing the field re-runs this watcher with zero. Setting inputJinbi to
                        // 0 keeps the rest of this pass consistent with the cleared field.
                        mEtInputJinBi.setText("");
                        inputJinbi = 0;
                    } else if (mMyTotalJinbi >= 0 && inputJinbi > mMyTotalJinbi) {
                        mEtInputJinBi.setError("金币不足，当前剩余" + mMyTotalJinbi+"金币");
                        mEtInputJinBi.setText("");
                        inputJinbi = 0;
                    }
                    // The remaining balance is shown only once it has been loaded.
                    if (mMyTotalJinbi >= 0) {
                        mTvJinBiYE.setText("当前剩余" + (mMyTotalJinbi - inputJinbi) + "金币");
                    }

                    double price = Double.parseDouble(mDataBean.getPrice());

                    // Example: price "100", 20 coins and no coupon gives 80, passed to
                    // Constant.toBigDecimal with 2.
                    mTvKxCommitPayPrice.setText("￥ "
                            + Constant.toBigDecimal(2, price - inputJinbi - mYHQCutprice));

                    // Dividing by 1.0 makes the label a decimal, so 20 coins shows as "-￥20.0".
                    mJinBiDkJinE.setText("-￥" + (inputJinbi / 1.0));
                    mJinBiCutPrice = inputJinbi;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    mTvJinBiYE.setText("当前剩余" + (mMyTotalJinbi - inputJinbi) + "金币");

                    double price = Double.parseDouble(mDataBean.getPrice());
                    mTvKxCommitPayPrice.setText("￥ "
                            + Constant.toBigDecimal(2, price - inputJinbi - mYHQCutprice));

                    mJinBiDkJinE.setText("-￥" + (inputJinbi / 1.0));
                    mJinBiCutPrice = inputJinbi;
                }
            }
        });
    }

    @OnClick({R.id.rl_kxCommitChooseMls, R.id.tv_kxCommitOrder, R.id.llChooseYHQ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llChooseYHQ:
                // Hides the keyboard so it does not cover the dialog or popup that follows.
                Constant.hideSoftInput(mActivity);
                // While coins are deducted, the picker opens only after the user confirms the
                // reset. Cancelling leaves both the coins and the coupon unchanged.
                if(mJinBiCutPrice>0){
                    new SweetAlertDialog(mContext, 3)
                            .setTitleText("优惠券不可与金币抵扣同享")
                            .setContentText("使用优惠券金币抵扣将被重置")
                            .setConfirmText("确认")
                            .setCancelText("取消")
                            .showCancelButton(true)
                            .setCancelClickListener(null)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    mJinBiCutPrice = 0;
                                    // Clearing the field also fires the watcher, which resets the
                                    // coupon and recomputes. The explicit updates below repeat
                                    // that result with zero coins.
                                    mEtInputJinBi.setText("");
                                    mTvJinBiYE.setText("当前剩余" + (mMyTotalJinbi - mJinBiCutPrice) + "金币");
                                    mTvKxCommitPayPrice.setText("￥ "
                                            + Constant.toBigDecimal(2, Double.parseDouble(mDataBean.getPrice()) - mJinBiCutPrice - mYHQCutprice));
                                    mJinBiDkJinE.setText("-￥" + (mJinBiCutPrice / 1.0));
                                    // Type 1 fetches the coupons and opens the popup when the
                                    // response arrives.
                                    sendGetCoupinTips_kx(mKxid, 1);
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                }else{
                    // The picker is fetched only when a card id is known.
                    if(!TextUtils.isEmpty(mKxid)){
                        sendGetCoupinTips_kx(mKxid, 1);
                    }
                }

                break;
            case R.id.rl_kxCommitChooseMls:
                // The chosen therapist comes back through onMessageEvent, not through an activity
                // result.
                Intent intent = new Intent(this, KxSelectMlsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_kxCommitOrder:
                // The guards run in order: a therapist must be chosen, and the balance must be
                // loaded. If the balance is not loaded, it is refetched and the user has to tap
                // again.
                if (TextUtils.isEmpty(mMlsId)) {
                    showCustomToast("请选择美疗师", 3);
                    return;
                } else if (mMyTotalJinbi == -1) {
                    sendGetTotalJinBi();
                    return;
                }

                int inputJinbi = 0;
                //抵扣金币数的金币数
                int degold;

                // Unlike the watcher, these parses are not inside a try block.
                degold = Integer.parseInt(mDataBean.getDegold());
                double price = Double.parseDouble(mDataBean.getPrice());
                if (!TextUtils.isEmpty(mEtInputJinBi.getText().toString())) {
                    try {
                        inputJinbi = Integer.parseInt(mEtInputJinBi.getText().toString());
                        // Re-checks the input because the watcher may have run before the balance
                        // loaded. With degold 50 and balance 100, an input of 60 shows the cap
                        // message and an input of 120 shows the shortage. Each failing branch
                        // clears the field and returns without ordering.
                        if (inputJinbi > degold && inputJinbi < mMyTotalJinbi) {
                            showToastCenter("最高可抵" + degold + "金币");
                            mEtInputJinBi.setText("");
                            inputJinbi = 0;
                            mTvKxCommitPayPrice.setText("￥ "
                                    + Constant.toBigDecimal(2, price - inputJinbi - mYHQCutprice));
                            return;
                        } else if (inputJinbi > mMyTotalJinbi) {
                            showToastCenter("金币不足，当前剩余" + mMyTotalJinbi + "金币");
                            mEtInputJinBi.setText("");
                            inputJinbi = 0;
                            mTvKxCommitPayPrice.setText("￥ "
                                    + Constant.toBigDecimal(2, price - inputJinbi - mYHQCutprice));
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showToastCenter("金币抵扣数量异常，请重新输入");
                        inputJinbi = 0;
                        mEtInputJinBi.setText("");
                        mTvKxCommitPayPrice.setText("￥ "
                                + Constant.toBigDecimal(2, price - inputJinbi - mYHQCutprice));
                        return;
                    }
                }

                // Both the store id and the user id come from preferences, and the order is
                // created only if both are non-empty.
                String mdid = SPUtils.get(this, "mdid", "") + "";
                String userid = SPUtils.get(this, "userid", "") + "";
                if (mDataBean != null && !TextUtils.isEmpty(mdid) && !TextUtils.isEmpty(userid)) {
                    // Disabled to block repeated orders while the request is in flight.
                    // sendCreateKxOrder_yhq re-enables it on failure.
                    mTvKxCommitOrder.setClickable(false);
                    //创建一个卡项订单
                    sendCreateKxOrder_yhq(mDataBean.getIds(), mDataBean.getOldprice(), mDataBean.getPrice(),
                            mMlsId, mdid, userid, inputJinbi,mYhqId,mYHQCutprice);
                } else {
                    showToastCenter("订单异常,请重新购买");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取优惠券：type为0时只显示可用数量，否则弹出优惠券选择框
     */
    private void sendGetCoupinTips_kx(String kxid, final int type) {
        // The user and store ids are read through the UtilsKt helpers rather than SPUtils.
        String userid = UtilsKt.getUserIdReturnString(mContext);
        String storeid = UtilsKt.getMdIdReturnString(mContext);
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetConponTipsResBean> observable = apiService.getConponTips_kx(userid,storeid,kxid,1,1000);
        // The request runs on the io scheduler and delivers on the main thread, because the
        // callbacks update views.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetConponTipsResBean>() {
                    @Override
                    public void call(GetConponTipsResBean bean) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        // Type 0 only resets the label to grey and shows how many coupons are
                        // available, falling back to 0 when data is null.
                        if(type == 0){
                            mChooseYHQ.setTextColor(Color.parseColor("#FF818181"));
                            if(bean.getData() != null){
                                mChooseYHQ.setText("可使用"+bean.getData().getCount()+"张");
                            }else{
                                mChooseYHQ.setText("可使用0张");
                            }
                        }else{
                            // The current id is passed along so the popup can reflect the existing
                            // selection. The total is recomputed with the current deductions.
                            mYhqPop.setDataBean(bean, mYhqId);
                            mYhqPop.showPopupWindow();
                            mTvKxCommitPayPrice.setText("￥"+Constant.toBigDecimal(2, Double.parseDouble(mDataBean.getPrice()) - mJinBiCutPrice-mYHQCutprice));
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the labels are left unchanged, and no popup opens.
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 获取用户总的金币
     */
    private void sendGetTotalJinBi() {
        // Tagged with this activity, so OkGo can cancel the request by that tag.
        OkGo.get(UrlContant.GetMy)
                .tag(this)
                .params("userid", SPUtils.get(this, "userid", "") + "")
                .execute(new CustomCallBackNoLoading<PersonalInformationBeans>(this) {
                    @Override
                    public void onSuccess(PersonalInformationBeans personalInformationBeans, Call call, Response response) {
                        // The balance comes from the first entry of the data list. An unsuccessful
                        // reply leaves it at -1.
                        if (personalInformationBeans.isSuccess()) {
                            mMyTotalJinbi = personalInformationBeans.getData().get(0).getJbtotal();
                            mTvJinBiYE.setText("当前剩余" + mMyTotalJinbi + "金币");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only the label changes on error. mMyTotalJinbi stays -1, so submit will
                        // try to fetch the balance again.
                        mTvJinBiYE.setText("当前剩余0金币");
                    }
                });
    }

    /**
     * 卡项生成订单
     *
     * @param ids        卡项
     * @param oldprice   原始价格
     * @param realPrice  现价
     * @param mlsId      美疗师id
     * @param storeId    门店id
     * @param userId     用户id
     * @param deGold     金币抵扣数量
     */
    private void sendCreateKxOrder_yhq(String ids, String oldprice, String realPrice, String mlsId,
                                   String storeId, String userId, int deGold,String yhquserids,double cutprice) {
        // The shared LoadingDialog instance is dismissed in both the success and error callbacks.
        LoadingDialog.getInstance(mContext).show();

        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<CreateKxOrderYhqResBean> observable =
                apiService.createKxOrder_yhq (ids, oldprice, realPrice, mlsId, storeId, userId,deGold,yhquserids,cutprice);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CreateKxOrderYhqResBean>() {
                    @Override
                    public void call(CreateKxOrderYhqResBean normalResponseBean) {
                        LoadingDialog.getInstance(mContext).dismiss();
                        // On success the payment screen gets type "kx_pay" and the price and order
                        // number from the response, not the locally shown total. finish() keeps
                        // Back from returning to this form.
                        if (normalResponseBean.isSuccess()) {
                            Intent intent = new Intent(KxCommitOrderYhqActivity.this, SelectPaymentNewActivity.class);
                            intent.putExtra("type", "kx_pay");
                            intent.putExtra("price", normalResponseBean.getData().getPrice());
                            intent.putExtra("orderno", normalResponseBean.getData().getOrderno());
                            startActivity(intent);
                            finish();
                        } else {
                            // A rejected order re-enables the submit button and shows the server
                            // message.
                            mTvKxCommitOrder.setClickable(true);
                            showToast(normalResponseBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure restores the button so the user can retry.
                        LoadingDialog.getInstance(mContext).dismiss();
                        mTvKxCommitOrder.setClickable(true);
                        showToast("网络访问失败，请检查网络设置");
                    }
                });
    }

    @Override
    public void onSelectYHQ(String id, double cutprice) {
        mYHQCutprice = cutprice;
        mYhqId = id;
        mYhqDkJinE.setText("-￥"+cutprice);
        // A non-empty id marks one coupon as chosen. An empty id means the selection was cleared,
        // so the available count is fetched again.
        if(!id.isEmpty()){
            mChooseYHQ.setText("已选中1张");
            mChooseYHQ.setTextColor(Color.RED);
        }else{
            sendGetCoupinTips_kx(mKxid,0);
        }
        // Example: price 100 with no coins and a coupon worth 15 gives 85.
        mTvKxCommitPayPrice.setText("￥"+Constant.toBigDecimal(2, Double.parseDouble(mDataBean.getPrice()) - mJinBiCutPrice-mYHQCutprice));
    }

    /**
     * 接收美疗师改变的通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KxSelectMlsEvent event) {
        //美疗师id
        String mlsId = event.getMlsId();
        //美疗师姓名
        String mlsName = event.getMlsName();
        //美疗师电话
        String mlsPhone = event.getMlsPhone();
        mConfirmPhone.setText(mlsPhone);
        mConfirmTeacher.setText(mlsName);
        // Storing the id is what lets the submit guard pass.
        mMlsId = mlsId;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration made in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
