/*
 * Screen where the user applies coins against a card order before it is submitted. initData reads
 * the order number from the intent, then starts two independent requests: one for the order,
 * filling mDegold, the price, contact data and package list, and one for the user's coin balance,
 * filling mMyTotalJinbi. Both values start at -1, and the text watcher and the submit click
 * re-issue the matching request and stop while either one is still -1. On submit the entered
 * amount is checked against both limits, the discounted price is sent to the server, and on
 * success the push detail screen opens and this one finishes.
 */
package com.example.cloudcat.cloudcat.ui.myorder.activity.card;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.decoration.DividerListItemDecoration;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.PersonalInformationBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.myorder.adapter.KxCashOrderRvAdapter;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetKxCashOrderInfoResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description: 金币抵扣页面
 */
public class MineOrderCashKxDkActivity extends BaseActivity {


    private KxCashOrderRvAdapter mAdapter;
    /**
     * Largest number of coins this order accepts; -1 means the order info has not arrived yet.
     */
    private int mDegold = -1;
    /**
     * Order price; coins are subtracted from it at one currency unit per coin.
     */
    private double mTotalprice;
    private String mMlstel;
    /**
     * User's coin balance. It stays -1 until the balance request succeeds, and also after a failed
     * request, even though the label then shows zero.
     */
    private int mMyTotalJinbi = -1;
    private String mOrderno;
    /**
     * Turns message 0, sent from the Retrofit error callbacks, into a network failure toast on the
     * main thread; other message codes are consumed without any effect.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    T.showToast(MineOrderCashKxDkActivity.this, "网络访问失败，请检查网络设置");
                    break;
            }
            return true;
        }
    });
    @BindView(R.id.tv_obligationAddress)
    TextView mTvObligationAddress;
    @BindView(R.id.rl_obligationAddress)
    RelativeLayout mRlObligationAddress;
    @BindView(R.id.tv_kxOrderNum)
    TextView mTvKxOrderNum;
    @BindView(R.id.tv_kxOrderMlsName)
    TextView mTvKxOrderMlsName;
    @BindView(R.id.tv_kxOrderMlsPhone)
    TextView mTvKxOrderMlsPhone;
    @BindView(R.id.tv_kxOrderTime)
    TextView mTvKxOrderTime;
    @BindView(R.id.rv_kxConstant)
    RecyclerView mRvKxConstant;
    @BindView(R.id.tv_jinbiYE)
    TextView mTvJinBiYE;
    @BindView(R.id.et_inputJinBi)
    EditText mEtInputJinBi;
    @BindView(R.id.tv_kxOrderMoney)
    TextView mTvKxOrderMoney;
    @BindView(R.id.tv_kxCommitOrder)
    TextView mTvKxCommitOrder;
    @BindView(R.id.tv_kxOrderAddress)
    TextView mTvKxOrderAddress;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_order_kx_dkl;
    }

    @Override
    protected void initData() {
        // Read first because both the order request and the submit call use it; it is null if the
        // caller passed no ORDER_KEY.
        mOrderno = getIntent().getStringExtra("ORDER_KEY");
        // The adapter must exist before the order response arrives, since bindUiView hands the
        // package list to it.
        setRvAdpater();
        sendGetTotalJinBi();
        sendGetKxcashOrderInfo(mOrderno);
        initListener();
    }

    private void setRvAdpater() {
        mAdapter = new KxCashOrderRvAdapter(this);
        mRvKxConstant.setLayoutManager(new LinearLayoutManager(this));
        mRvKxConstant.addItemDecoration(new DividerListItemDecoration(this));
        mRvKxConstant.setAdapter(mAdapter);
    }

    private void bindUiView(GetKxCashOrderInfoResBean getKxCashOrderInfoResBean) {
        // Only the first entry of data is used; an empty list would throw here.
        GetKxCashOrderInfoResBean.DataBean dataBean = getKxCashOrderInfoResBean.getData().get(0);
        mDegold = dataBean.getDegold();
        String mlsname = dataBean.getUname();
        mMlstel = dataBean.getTelphone();
        mTotalprice = dataBean.getTotalprice();
        String fuwutime = dataBean.getKdtime();

        // The hint shows the per-order coin cap, not the user's balance.
        mEtInputJinBi.setHint("最多可抵" + mDegold);
        mTvKxOrderNum.setText(mOrderno);
        mTvKxOrderMlsPhone.setText(mMlstel);
        mTvKxOrderMlsName.setText(mlsname);
        mTvKxOrderTime.setText(fuwutime);
        mTvKxOrderMoney.setText("￥" + mTotalprice);
        mAdapter.setTclistBeanList(dataBean.getKxtclist());
        // The address comes from the saved preference saddress, not from the order response.
        mTvKxOrderAddress.setText("" + SPUtils.get(this, "saddress", ""));
    }

    private void initListener() {
        mEtInputJinBi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the shown price on every edit. A value that parseInt rejects is
                // caught, and the price label keeps its previous text.
                try {
                    // While a limit is unknown, the edit only re-requests it, and the price is not
                    // updated until a later edit.
                    if (mDegold == -1) {
                        sendGetKxcashOrderInfo(mOrderno);
                        return;
                    }
                    if (mMyTotalJinbi == -1) {
                        sendGetTotalJinBi();
                        return;
                    }
                    int texJinbi = 0;
                    if (!TextUtils.isEmpty(editable.toString())) {
                        texJinbi = Integer.parseInt(editable.toString());
                    }

                    // An amount over the order cap but within the balance gets the cap error; an
                    // amount over the balance gets the balance error whatever the cap is. In both
                    // cases the price falls back to the full amount: with cap 20 and balance 50,
                    // an input of 30 shows the cap error and the full price.
                    if (texJinbi > mDegold && texJinbi <= mMyTotalJinbi) {
                        mEtInputJinBi.setError("最高可抵" + mDegold + "金币");
                        texJinbi = 0;
                    } else if (texJinbi > mMyTotalJinbi) {
                        mEtInputJinBi.setError("金币不足，当前剩余" + mMyTotalJinbi + "金币");
                        texJinbi = 0;
                    }

                    // Works in hundredths: with price 88.5 and 10 coins, (8850 - 1000) / 100 gives
                    // 78.5.
                    mTvKxOrderMoney.setText("￥ " + ((mTotalprice * 100 - texJinbi * 100.0)) / 100);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Only the submit view is bound to this handler.
     */
    @OnClick(R.id.tv_kxCommitOrder)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kxCommitOrder:
                // Same not-yet-loaded guard as the text watcher: a submit at this point only
                // triggers the missing request.
                if (mDegold == -1) {
                    sendGetKxcashOrderInfo(mOrderno);
                    return;
                }
                if (mMyTotalJinbi == -1) {
                    sendGetTotalJinBi();
                    return;
                }

                // Empty input submits with zero coins, which means the full price.
                int texJinbi = 0;
                if (!TextUtils.isEmpty(mEtInputJinBi.getText().toString())) {
                    try {
                        texJinbi = Integer.parseInt(mEtInputJinBi.getText().toString());

                        // Unlike the watcher, a rejected amount here clears the field, resets the
                        // price label to the full amount and aborts the submit.
                        if (texJinbi > mDegold && texJinbi <= mMyTotalJinbi) {
                            showToastCenter("最高可抵" + mDegold + "金币");
                            mEtInputJinBi.setText("");
                            texJinbi = 0;
                            mTvKxOrderMoney.setText("￥ " + ((mTotalprice * 100 - texJinbi * 100.0)) / 100);
                            return;
                        } else if (texJinbi > mMyTotalJinbi) {
                            showToastCenter("金币不足，当前剩余" + mMyTotalJinbi + "金币");
                            mEtInputJinBi.setText("");
                            texJinbi = 0;
                            mTvKxOrderMoney.setText("￥ " + ((mTotalprice * 100 - texJinbi * 100.0)) / 100);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showToastCenter("金币抵扣数量异常，请重新输入");
                        texJinbi = 0;
                        mEtInputJinBi.setText("");
                        mTvKxOrderMoney.setText("￥ " + ((mTotalprice * 100 - texJinbi * 100.0)) / 100);
                        return;
                    }
                }

                // The user id is read from saved preferences as text, with an empty default when
                // none is stored.
                String userid = "" + SPUtils.get(this, "userid", "");
                // Sends the same discounted price the label shows, computed with the hundredths
                // formula.
                sendUpdateYhKxDingDanInfo(mOrderno, texJinbi, ((mTotalprice * 100 - texJinbi * 100.0)) / 100, userid);

                break;
        }
    }

    /**
     * 抵扣
     */
    private void sendUpdateYhKxDingDanInfo(String orderno, int texJinbi, double totalPrice, String userid) {
        // Runs the update request on the io scheduler and handles the reply on the main thread. On
        // success it opens MineOrderCashKxPushDetailActivity with the order number and TYPE_KEY
        // 100, and finishes this screen so that back does not return to it. A server refusal shows
        // the server's message, and a transport error goes through mHandler.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.updateYhKxDingDanInfo(orderno, texJinbi, totalPrice, userid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        if (normalResponseBean.isSuccess()) {
                            Intent intent2 = new Intent(MineOrderCashKxDkActivity.this, MineOrderCashKxPushDetailActivity.class);
                            intent2.putExtra("ORDER_KEY", mOrderno);
                            intent2.putExtra("TYPE_KEY", 100);
                            startActivity(intent2);
                            finish();
                        } else {
                            showToast(normalResponseBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mHandler.sendEmptyMessage(0);
                    }
                });

    }

    /**
     * Fetches the order info on the io scheduler, because subscribeOn applies wherever it sits in
     * the chain, and delivers the result on the main thread. Only a successful response reaches
     * bindUiView; an unsuccessful one is ignored, so mDegold stays -1 and the next edit or submit
     * asks again.
     */
    private void sendGetKxcashOrderInfo(String orderno) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetKxCashOrderInfoResBean> observable = apiService.getkxCashOrderInfo(orderno);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<GetKxCashOrderInfoResBean>() {
                    @Override
                    public void call(GetKxCashOrderInfoResBean getKxCashOrderInfoResBean) {
                        if (getKxCashOrderInfoResBean.isSuccess()) {
                            bindUiView(getKxCashOrderInfoResBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mHandler.sendEmptyMessage(0);
                    }
                });
    }

    /**
     * Loads the user's coin balance through OkGo. Success stores the balance and updates the
     * label. An error leaves mMyTotalJinbi at -1 and only changes the label, so a later edit or
     * submit requests the balance again.
     */
    private void sendGetTotalJinBi() {
        OkGo.get(UrlContant.GetMy)
                .tag(this)
                .params("userid", String.valueOf(SPUtils.get(this, "userid", "")))
                .execute(new CustomCallBackNoLoading<PersonalInformationBeans>(this) {
                    @Override
                    public void onSuccess(PersonalInformationBeans personalInformationBeans, Call call, Response response) {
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
}
