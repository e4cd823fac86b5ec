/*
 * Shows the checkout screen for a card item passed in through the intent, lets the user pick a
 * therapist and spend gold coins against the price, then creates the order and opens the payment
 * screen. initData does its setup in a fixed order: it registers with EventBus, reads the DataBean
 * extra, fills the views, attaches the coin watcher and starts the coin-balance request. The
 * balance lands in mMyTotalJinbi, which both the text watcher and the submit handler check input
 * against. The therapist choice arrives separately as a KxSelectMlsEvent that sets mMlsId.
 * Submitting checks both, calls sendCreateKxOrder, and only a successful reply moves on to
 * payment.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.CreateKxOrderResBean;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.GetKxDetailsResBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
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
 * 卡项提交订单页
 */
public class KxCommitOrderActivity extends BaseActivity {

    @BindView(R.id.custom_kxCommitTitle)
    MyCustomTitle mCustomKxCommitTitle;
    @BindView(R.id.tv_kxCommitMdName)
    TextView mTvKxCommitMdName;
    @BindView(R.id.Confirm_Teacher)
    TextView mConfirmTeacher;
    @BindView(R.id.rl_kxCommitChooseMls)
    RelativeLayout mRlKxCommitChooseMls;
    @BindView(R.id.Confirm_Phone)
    TextView mConfirmPhone;
    @BindView(R.id.tv_showChooseAddress)
    TextView mTvShowChooseAddress;
    @BindView(R.id.rl_choseAddress)
    RelativeLayout mRlChoseAddress;
    @BindView(R.id.img_KxCommitPic)
    ImageView mImgKxCommitPic;
    @BindView(R.id.tv_KxCommitProName)
    TextView mTvKxCommitProName;
    @BindView(R.id.tv_KxCommitPrice)
    TextView mTvKxCommitPrice;
    @BindView(R.id.tv_kxCommitPayPrice)
    TextView mTvKxCommitPayPrice;
    @BindView(R.id.tv_kxCommitOrder)
    TextView mTvKxCommitOrder;
    @BindView(R.id.et_inputJinBi)
    EditText mEtInputJinBi;
    @BindView(R.id.tv_jinbiYE)
    TextView mTvJinBiYE;
    @BindView(R.id.Confirm_address)
    TextView Confirm_address;

    /**
     * Card item received from the previous screen; its price, degold, ids and oldprice are all
     * strings and are parsed where arithmetic is needed.
     */
    private GetKxDetailsResBean.DataBean mDataBean;
    /**
     * Id of the chosen therapist; stays empty until onMessageEvent receives a selection, and
     * submit refuses to proceed while it is empty.
     */
    private String mMlsId = "";
    /**
     * Coin balance from the account request; -1 means not fetched yet, which the watcher treats as
     * no balance limit and submit treats as a reason to request it again.
     */
    private int mMyTotalJinbi = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_kx_commit_an_order;
    }

    @Override
    protected void initData() {
        //注册EventBus
        EventBus.getDefault().register(this);
        //接收上个页面的数据
        mDataBean = (GetKxDetailsResBean.DataBean) getIntent().getSerializableExtra("DATA_BEAN_KEY");
        //绑定界面展示的数据
        bindUIView();
        //初始化监听
        initListener();
        //获取我的总金币数
        sendGetTotalJinBi();
    }

    //绑定界面展示
    private void bindUIView() {
        //商户名称
        String storename = "" + SPUtils.get(this, "storename", "");
        //是否需要派送,0不需要（隐藏地址），1需要（显示地址）
        String isexpress = mDataBean.getIsexpress();
        // 卡项名称
        String cname = mDataBean.getCname();
        // 项目价格
        String price = mDataBean.getPrice();
        //项目图片
        String cimg = mDataBean.getCimg();
        //抵扣金币,0表示不能抵扣，
        String degold = mDataBean.getDegold();
        // degold is the most coins this item accepts, and zero or less disables the coin field
        // entirely; parseInt throws NumberFormatException on a non-numeric value.
        int deduction = Integer.parseInt(degold);
        if (deduction <= 0) { //表示不能使用抵扣
            mEtInputJinBi.setEnabled(false);
        } else {
            mEtInputJinBi.setEnabled(true);
        }
        Confirm_address.setText("" + SPUtils.get(this, "saddress", ""));
        mEtInputJinBi.setHint("请输入抵扣金币");
        mTvKxCommitPrice.setText("￥ " + price);
        mTvKxCommitProName.setText(cname);
        mTvKxCommitMdName.setText(storename);
        mTvKxCommitPayPrice.setText("￥ " + price);
        // An isexpress value other than 0 or 1 leaves the address row at its layout visibility.
        if ("0".equals(isexpress)) {
            mRlChoseAddress.setVisibility(View.GONE);
        } else if ("1".equals(isexpress)) {
            mRlChoseAddress.setVisibility(View.VISIBLE);
        }
        //配置ImageView的大小，宽为屏幕宽度的1/4
        Constant.configImageView(this, 96, 81, Constant.getScreenWidth(this) / 4, mImgKxCommitPic);
        GlideUtils.loadPic(this, cimg, mImgKxCommitPic);
    }

    //初始化监听事件
    private void initListener() {
        //改变抵扣金币事件，更新支付金额
        mEtInputJinBi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    //最高可抵扣金币数
                    int paygold = Integer.parseInt(mDataBean.getDegold());
                    int inputJinbi = 0;
                    // Empty text counts as zero coins, so deleting the input restores the full
                    // price.
                    if (TextUtils.isEmpty(s.toString())) {
                        inputJinbi = 0;
                    } else {
                        inputJinbi = Integer.parseInt(s.toString());
                    }
                    // When input exceeds both limits the balance message wins over the degold
                    // message; every balance check is skipped while mMyTotalJinbi is still -1.
                    if (inputJinbi > paygold) {
                        if (mMyTotalJinbi >= 0 && inputJinbi > mMyTotalJinbi) {
                            inputJinbi = 0;
                            mEtInputJinBi.setError("金币不足，当前剩余" + mMyTotalJinbi + "金币");
                            mEtInputJinBi.setText("");
                        } else {
                            inputJinbi = 0;
                            mEtInputJinBi.setError("最高可抵" + paygold + "金币");
                            mEtInputJinBi.setText("");
                        }
                    } else {
                        if (mMyTotalJinbi >= 0 && inputJinbi > mMyTotalJinbi) {
                            inputJinbi = 0;
                            mEtInputJinBi.setError("金币不足，当前剩余" + mMyTotalJinbi + "金币");
                            mEtInputJinBi.setText("");
                        }
                    }
                    //动态改变 当前剩余金币
                    if (mMyTotalJinbi >= 0) {
                        mTvJinBiYE.setText("当前剩余" + (mMyTotalJinbi - inputJinbi) + "金币");
                    }
                    double price = Double.parseDouble(mDataBean.getPrice());
                    //动态改变支付金额
                    mTvKxCommitPayPrice.setText("￥ " + ((price * 100) - (inputJinbi * 100.0)) / 100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.rl_kxCommitChooseMls, R.id.rl_choseAddress, R.id.tv_kxCommitOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_kxCommitChooseMls: //选择美疗师
                Intent store = new Intent(this, KxSelectMlsActivity.class);
                startActivity(store);
                break;
            case R.id.tv_kxCommitOrder://提交订单
                // Submit checks run in order: therapist chosen, balance known, coin amount valid,
                // then stored store and user ids present.
                if (TextUtils.isEmpty(mMlsId)) {
                    showCustomToast("请选择美疗师", 3);
                    return;
                }
                // Submit is refused until the balance is known; this re-sends the request and the
                // user has to tap again.
                if (mMyTotalJinbi == -1) { //金币余额尚未获取
                    sendGetTotalJinBi();
                    return;
                }
                //最高可抵扣金币数
                int paygold = Integer.parseInt(mDataBean.getDegold());
                double price = Double.parseDouble(mDataBean.getPrice());
                int inputJinbi = 0;
                if (!TextUtils.isEmpty(mEtInputJinBi.getText().toString())) {
                    try {
                        inputJinbi = Integer.parseInt(mEtInputJinBi.getText().toString());
                        // Each rejection below clears the field, redraws the pay price at zero
                        // coins and returns without sending the order.
                        if (inputJinbi > paygold && inputJinbi < mMyTotalJinbi) {
                            showToastCenter("最高可抵" + paygold + "金币");
                            inputJinbi = 0;
                            mEtInputJinBi.setText("");
                            mTvKxCommitPayPrice.setText("￥ " + ((price * 100) - (inputJinbi * 100.0)) / 100);
                            return;
                        } else {
                            if (inputJinbi > mMyTotalJinbi) {
                                inputJinbi = 0;
                                mEtInputJinBi.setText("");
                                mTvKxCommitPayPrice.setText("￥ " + ((price * 100) - (inputJinbi * 100.0)) / 100);
                                showToastCenter("金币不足，当前剩余" + mMyTotalJinbi + "金币");
                                return;
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        inputJinbi = 0;
                        showToastCenter("金币抵扣数量异常，请重新输入");
                        mEtInputJinBi.setText("");
                        mTvKxCommitPayPrice.setText("￥ " + ((price * 100) - (inputJinbi * 100.0)) / 100);
                        return;
                    }
                }
                String mdid = "" + SPUtils.get(this, "mdid", "");
                String userid = "" + SPUtils.get(this, "userid", "");
                if (mDataBean != null && !TextUtils.isEmpty(mdid) && !TextUtils.isEmpty(userid)) {
                    // Disabling the button before the request keeps repeated taps from creating
                    // duplicate orders; sendCreateKxOrder re-enables it on failure.
                    mTvKxCommitOrder.setClickable(false);
                    // realPrice is sent as the string of the same hundredths computation, for
                    // example "148.0", and oldprice goes as total.
                    sendCreateKxOrder(mDataBean.getIds(), mDataBean.getOldprice()
                            , "" + ((Double.parseDouble(mDataBean.getPrice()) * 100) - (inputJinbi * 100.0)) / 100, mMlsId, mdid, userid, inputJinbi);
                } else {
                    showToastCenter("订单异常,请重新购买");
                }
                break;
        }
    }

    //获取账户的总金币数
    private void sendGetTotalJinBi() {
        // Fetches the account record for the stored user id and takes jbtotal from the first entry
        // of its data list as the balance. On error the label reads zero, but mMyTotalJinbi keeps
        // its old value, so after a first failure submit stays blocked behind another fetch.
        OkGo.<PersonalInformationBeans>get(UrlContant.GetMy)
                .tag(this)
                .params("userid", "" + SPUtils.get(this, "userid", ""))
                .execute(new CustomCallBackNoLoading<PersonalInformationBeans>(KxCommitOrderActivity.this) {
                    @Override
                    public void onSuccess(PersonalInformationBeans personalInformationBeans, Call call, Response response) {
                        // A reply with isSuccess false changes nothing, which leaves the balance
                        // unknown if this was the first fetch.
                        if (personalInformationBeans.isSuccess()) {
                            mMyTotalJinbi = personalInformationBeans.getData().get(0).getJbtotal();
                            mTvJinBiYE.setText("当前剩余" + mMyTotalJinbi + "金币");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mTvJinBiYE.setText("当前剩余0金币");
                    }
                });
    }

    /**
     * 提交订单的网络请求
     *
     * @param ids          卡项id
     * @param total        原价
     * @param realPrice    真正的金额
     * @param mlsId        美疗师id
     * @param storeId      商户id
     * @param userId       用户id
     * @param deductAmount 抵扣金币数
     */
    private void sendCreateKxOrder(String ids, String total, String realPrice, String mlsId
            , String storeId, String userId, int deductAmount) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<CreateKxOrderResBean> createKxOrderResBeanObservable = apiService.createKxOrder(ids, total, realPrice, mlsId, storeId, userId, deductAmount);
        // The request runs on the io scheduler and the reply is handled on the main thread, since
        // both handlers touch views.
        createKxOrderResBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CreateKxOrderResBean>() {
                    @Override
                    public void call(CreateKxOrderResBean normalResponseBean) {
                        // On success the order number from getData and the parsed realPrice go to
                        // the payment screen with type kx_pay, and finish closes this screen.
                        if (normalResponseBean.isSuccess()) {
                            Intent intent = new Intent(KxCommitOrderActivity.this, SelectPaymentNewActivity.class);
                            intent.putExtra("type", "kx_pay");
                            //实际支付金额
                            intent.putExtra("price", Double.parseDouble(realPrice));
                            intent.putExtra("orderno", normalResponseBean.getData());
                            startActivity(intent);
                            finish();
                        } else {
                            // Failures re-enable submit, undoing the setClickable(false) made
                            // before the request.
                            mTvKxCommitOrder.setClickable(true);
                            showToast(normalResponseBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mTvKxCommitOrder.setClickable(true);
                        showToast("网络访问失败，请检查网络设置");
                    }
                });
    }

    /**
     * EventBus 回调，接收选中的美疗师
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KxSelectMlsEvent event) {
        // Shows the chosen therapist's name and phone and stores the id that submit checks for.
        String mlsId = event.getMlsId();
        String mlsName = event.getMlsName();
        String mlsPhone = event.getMlsPhone();
        mConfirmPhone.setText(mlsPhone);
        mConfirmTeacher.setText(mlsName);
        mMlsId = mlsId;
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initData, so this activity no longer receives events once
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
