/*
 * Shows the details of one order whose number comes in the intent, and offers cancel, pay or
 * confirm actions depending on an integer state that is also passed in. initData picks which
 * action layout is visible from that state, sets up long-press copying and the list adapter, then
 * requests the order from the server. bindUiView fills the views from the first record of the
 * reply and keeps the total price for the pay action. Clicks on the three buttons go through
 * onViewClicked: cancel asks first and then sends a request, pay opens the payment screen with the
 * stored total, and confirm sends a state change. A successful cancel or confirm closes the
 * screen.
 */
package com.example.cloudcat.cloudcat.ui.myorder.activity.card;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.myorder.adapter.KxCashOrderYhqRvAdapter;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetKxCashOrderInfoResBean;
import com.example.cloudcat.cloudcat.ui.myorder.event.ScrollEvent;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *  我的订单,可兴推送的订单的详情
 */
public class MineOrderCashKxPushDetailActivity extends BaseActivity {

    @BindView(R.id.tv_kxOrderMlsName)
    TextView mTvKxOrderMlsName;
    @BindView(R.id.tv_kxOrderMlsPhone)
    TextView mTvKxOrderMlsPhone;
    @BindView(R.id.rv_kxConstant)
    RecyclerView mRvKxConstant;
    @BindView(R.id.tv_kxOrderMoney)
    TextView mTvKxOrderMoney;
    @BindView(R.id.btn_kxOrderCancel)
    Button mBtnKxOrderCancel;
    @BindView(R.id.btn_kxOrderPayNow)
    Button mBtnKxOrderPayNow;
    @BindView(R.id.ll_kxOrder1)
    LinearLayout mLlKxOrder1;
    @BindView(R.id.btn_kxOrderQueRen)
    Button mBtnKxOrderQueRen;
    @BindView(R.id.ll_kxOrder2)
    LinearLayout mLlKxOrder2;

    private String mMlstel;
    /**
     * Order number from the "ORDER_KEY" extra, or null if that extra is absent; it drives the
     * detail request, the displayed number and the cancel, pay and confirm actions.
     */
    private String mOrderno;
    /**
     * Shows the order's package list (kxtclist); it must exist before the detail reply arrives
     * because bindUiView hands the list to it.
     */
    private KxCashOrderYhqRvAdapter mAdapter;
    @BindView(R.id.tv_kxOrderAddress)
    TextView mTvKxOrderAddress;
    @BindView(R.id.oldPrice)
    TextView oldPrice;
    @BindView(R.id.yhqDk)
    TextView yhqDk;
    @BindView(R.id.jinBiDk)
    TextView jinBiDk;
    @BindView(R.id.mdName)
    TextView mMdName;
    @BindView(R.id.iv_kxOrderProPic)
    ImageView mIvKxOrderProPic;
    @BindView(R.id.tv_kxOrderProName)
    TextView mTvKxOrderProName;
    @BindView(R.id.tv_kxOrderProPrice)
    TextView mTvKxOrderProPrice;
    @BindView(R.id.tv_kxOrderCount)
    TextView mTvKxOrderCount;
    @BindView(R.id.tv_kxOrderNum)
    TextView mTvKxOrderNum;
    @BindView(R.id.tv_kxOrderTime)
    TextView mTvKxOrderTime;
    @BindView(R.id.paymentWay)
    TextView mPaymentWay;
    @BindView(R.id.rlPaymentWay)
    RelativeLayout mRlPaymentWay;
    @BindView(R.id.paymentTime)
    TextView mPaymentTime;
    @BindView(R.id.rlPaymentTime)
    RelativeLayout mRlPaymentTime;
    @BindView(R.id.tv_orderPrice)
    TextView mTvOrderPrice;
    @BindView(R.id.rl_qianBaoZf)
    RelativeLayout mRlQianBaoZf;
    @BindView(R.id.tv_qianBaoZfPrice)
    TextView mTvQianBaoZfPrice;
    /**
     * Total price of the loaded order, passed to the payment screen; it stays 0.0 until the detail
     * request succeeds, so pressing pay before then passes 0.0.
     */
    private double mTotalprice;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_order_kx_push_detail;
    }

    /**
     * Steps run in a fixed order: visibility from the state, long-press listener, adapter, then
     * the network request, so the adapter is ready when bindUiView runs.
     */
    @Override
    protected void initData() {
        /**
         * 先隐藏第二处操作布局,根据不同的状态设置两处不同的操作的显示
         */
        mLlKxOrder2.setVisibility(View.GONE);
        mOrderno = getIntent().getStringExtra("ORDER_KEY");
        // A missing extra gives -1, which falls to the last branch and hides both action layouts;
        // 1 shows the cancel and pay row, 2 shows only the confirm row, 4 and unknown values show
        // neither, and 100 shows the cancel and pay row without cancel.
        int state = getIntent().getIntExtra("TYPE_KEY", -1);
        if(state == 4){
            mLlKxOrder1.setVisibility(View.GONE);
        }else if(state == 1){
            //未付款
            mLlKxOrder1.setVisibility(View.VISIBLE);
        }else if(state == 2){
            mLlKxOrder1.setVisibility(View.GONE);
            mLlKxOrder2.setVisibility(View.VISIBLE);
        }else if(state == 100){
            //全部（包含被取消的） 屏蔽取消按钮
            mBtnKxOrderCancel.setVisibility(View.INVISIBLE);
            // INVISIBLE above hides the cancel button but keeps its space in the row, so the pay
            // button stays where it was.
            mLlKxOrder1.setVisibility(View.VISIBLE);
        }else{
            mLlKxOrder1.setVisibility(View.GONE);
            mLlKxOrder2.setVisibility(View.GONE);
        }
        initLongClickListener();
        setRvAdpater();
        sendGetKxcashOrderInfo(mOrderno);
    }

    /**
     * Long-pressing the order number copies its current text; returning true consumes the event so
     * no ordinary click follows.
     */
    private void initLongClickListener() {
        mTvKxOrderNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Constant.copyToClipboard(mContext, mTvKxOrderNum.getText().toString());
                return true;
            }
        });
    }

    private void setRvAdpater() {
        mAdapter = new KxCashOrderYhqRvAdapter(MineOrderCashKxPushDetailActivity.this);
        // Items are laid out in a vertical list.
        mRvKxConstant.setLayoutManager(new LinearLayoutManager(MineOrderCashKxPushDetailActivity.this));
        mRvKxConstant.setAdapter(mAdapter);
    }

    /**
     * Reads only the first entry of getData(), so the reply needs at least one record. Amounts are
     * joined straight from their values, so a total of 88.0 shows as "¥88.0".
     */
    private void bindUiView(GetKxCashOrderInfoResBean resBean) {
        GetKxCashOrderInfoResBean.DataBean bean = resBean.getData().get(0);
        String mlsname = bean.getMlsname();
        mMlstel = bean.getMlstelphone();
        mTotalprice = bean.getTotalprice();
        String fuwutime = bean.getKdtime();
        mTvKxOrderNum.setText(mOrderno);
        mTvKxOrderMlsPhone.setText(mMlstel);
        mTvKxOrderMlsName.setText(mlsname);
        mTvKxOrderTime.setText(fuwutime);
        mTvKxOrderMoney.setText("¥" + mTotalprice);
        oldPrice.setText("￥" + bean.getOldprice());
        yhqDk.setText("-￥" + bean.getYhqdikou());
        jinBiDk.setText("-￥" + bean.getJinbidikou());
        mAdapter.setTclistBeanList(bean.getKxtclist());

        mTvKxOrderAddress.setText(bean.getSaddress());
        mMdName.setText(bean.getStorename());
        String paytypestr = bean.getPaytype();
        String paytime = bean.getPaytime();
        // With no payment type both payment rows are hidden; with a type but no time only the time
        // row is hidden. Nothing here sets these rows visible, so when shown they keep their
        // layout default.
        if (TextUtils.isEmpty(paytypestr)) {
            mRlPaymentTime.setVisibility(View.GONE);
            mRlPaymentWay.setVisibility(View.GONE);
        } else {
            mPaymentWay.setText(paytypestr);
            if (TextUtils.isEmpty(paytime)) {
                mRlPaymentTime.setVisibility(View.GONE);
            } else {
                mPaymentTime.setText(paytime);
            }
        }

        GlideUtils.loadPic(mContext, bean.getCimg(), mIvKxOrderProPic);
        mTvKxOrderProName.setText(bean.getCname());
        mTvKxOrderProPrice.setText("¥" + bean.getPrice());
        mTvKxOrderCount.setText("x" + bean.getSl());

        double realprice = bean.getRealprice();
        double cutprice = bean.getCutprice();
        int sfshowcutprice = bean.getSfshowcutprice();
        mTvOrderPrice.setText( "¥" + realprice);
        mTvQianBaoZfPrice.setText("-¥" + cutprice);
        // The wallet deduction row appears for any nonzero sfshowcutprice, so 0 hides it while 1
        // or 2 show it.
        if(sfshowcutprice == 0){
            mRlQianBaoZf.setVisibility(View.GONE);
        }else{
            mRlQianBaoZf.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for the three action buttons, chosen by view id.
     */
    @OnClick({R.id.btn_kxOrderCancel, R.id.btn_kxOrderPayNow, R.id.btn_kxOrderQueRen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_kxOrderCancel:
                // The delete_dialog layout is put on the dialog's window after show(); its cancel
                // button only dismisses, its confirm button sends the cancel request and then
                // dismisses.
                final AlertDialog alert = new AlertDialog.Builder(MineOrderCashKxPushDetailActivity.this).create();
                alert.show();
                alert.getWindow().setContentView(R.layout.delete_dialog);
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alert.dismiss();
                    }
                });
                ((TextView) (alert.getWindow().findViewById(R.id.cart_delete_content))).setText("您确定取消订单吗");
                alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendCancelKxOrder(mOrderno);
                        alert.dismiss();
                    }
                });
                break;
            case R.id.btn_kxOrderPayNow:
                // Passes a type tag, the stored total and the order number to the payment screen,
                // then finishes this one so it is no longer on the back stack.
                Intent intent = new Intent(this, SelectPaymentNewActivity.class);
                intent.putExtra("type", "kx_receipt_pay");
                intent.putExtra("price", mTotalprice);
                intent.putExtra("orderno", mOrderno);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_kxOrderQueRen:
                //状态为4 是已完成或者已服务
                sendComfirmKXOrderState(mOrderno, 4);
                break;
        }
    }

    /**
     * On success the server message is shown as toast type 1, the screen is closed and a
     * ScrollEvent carrying the rb_mineOrderKx2 id is posted; finish only schedules the close, so
     * the post still runs. On failure the message is shown as toast type 2.
     */
    private void sendComfirmKXOrderState(String orderno, int type) {
        Observable<NormalResponseBean> observable = RetrofitAPIManager.provideClientApi().confirmKXorderState(orderno,type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        if(normalResponseBean.isSuccess()) {
                            showCustomToast(normalResponseBean.getMsg(), 1);
                            finish();
                            EventBus.getDefault().post(new ScrollEvent(R.id.rb_mineOrderKx2));
                        } else {
                            showCustomToast(normalResponseBean.getMsg(), 2);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * In RxJava 1, subscribeOn affects the whole chain wherever it is placed, so the request runs
     * on the io scheduler and the result arrives on the main thread. A reply that is not a success
     * leaves the views unchanged, and a network error shows a centred toast.
     */
    private void sendGetKxcashOrderInfo(String mOrderno) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetKxCashOrderInfoResBean> observable = apiService.getkxCashOrderInfo(mOrderno);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<GetKxCashOrderInfoResBean>() {
                    @Override
                    public void call(GetKxCashOrderInfoResBean resBean) {
                        if(resBean.isSuccess()){
                            bindUiView(resBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToastCenter("网络访问失败，请检查网络设置");
                    }
                });
    }


    /**
     * The server message is shown for both outcomes, and the screen closes only when the cancel
     * succeeded.
     */
    private void sendCancelKxOrder(String orderno) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.cancelKxOrderState(orderno);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        showToastCenter(normalResponseBean.getMsg());
                        if(normalResponseBean.isSuccess()){
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToastCenter("网络访问失败，请检查网络设置");
                    }
                });
    }
}
