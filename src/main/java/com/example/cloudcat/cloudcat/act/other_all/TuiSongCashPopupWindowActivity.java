/*
 * Shows a full-screen cash-order confirmation popup for the order passed in as the "khid" and
 * "xhorderno" extras. On creation it starts two independent requests. An OkGo load of the order
 * summary fills the header, item list and totals, and stores the response in
 * mTuiSongCashPopupBeans. An RxJava load of the reward (打赏) options stores its isAdd flag in
 * mIsAdd and fills the reward RecyclerView. The push button reads both results: type 10 orders
 * show a confirmation and close, orders with an active reward list submit the chosen options and
 * go to payment, and the rest ask the server about coupon or gold use before opening the exchange
 * screen or the payment screen.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.cashduihuan.CashGoldPushDuiHuanYHQVipActivity;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.TuiSongCashPopupWindowAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.TuiSongCashThreeAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.TuiSongCashTwoAdapter;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.NormalObjectResBean;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.dashang.adapter.RootDaShangRvAdapter;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardReqBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardResBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.GetPackageARewardListResBean;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyListView;
import com.lzy.okgo.OkGo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TuiSongCashPopupWindowActivity extends FragmentActivity {
    private ImageView mCashImage1;
    private ImageView mCashImage2;
    private ImageView mCashImage3;
    private ImageView mCashImage4;
    private ImageView mCashImage5;
    private TextView mCashMoney;
    private CircleImageView mCircleImageView;
    private TextView mCashName;
    private MyListView mCashListViewOne;
    private MyListView mCashListViewTwo;
    private MyListView mCashListViewThree;
    private TextView mCashPriceAll;
    private Button mPushButton;
    private String khid;
    /**
     * Backing list held by mTuiSongCashPopupWindowAdapter; initData refills this same instance
     * with clear/addAll so the adapter keeps seeing it, so the field must not be reassigned.
     */
    List<TuiSongCashPopupBeans.DataBean.TclistBean> mList1 = new ArrayList<>();
    private TuiSongCashPopupWindowAdapter mTuiSongCashPopupWindowAdapter;
    private TuiSongCashTwoAdapter mTuiSongCashTwoAdapter;
    private TuiSongCashThreeAdapter mTuiSongCashThreeAdapter;
    /**
     * Order total from the summary response; shown in the header and footer, and sent as the price
     * to the payment screen when the coupon/gold check does not succeed.
     */
    private double money;
    private String xhorderno;
    /**
     * Stays null until the summary request succeeds with a non-empty data list; the push button
     * checks it before reading data element 0.
     */
    private TuiSongCashPopupBeans mTuiSongCashPopupBeans;
    private RootDaShangRvAdapter mAdapter;
    /**
     * -2 means the reward list has not given a usable answer (still loading, server failure or
     * network error, since those paths leave it untouched); -1 means the server said to hide
     * rewards; other values are the server's isAdd flag, and the button submits rewards only for 0
     * or 1.
     */
    private int mIsAdd = -2;//是否显示打赏
    private RecyclerView mRvCashDashang;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_popup_window);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // Both extras are read before initData, which sends them as query parameters; a missing
        // extra stays null.
        khid = intent.getStringExtra("khid");
        xhorderno = intent.getStringExtra("xhorderno");
        initViews();
        initData();
        initListeners();

        // The reward adapter is created before the reward request starts, because that request's
        // success path calls setIsAdd and setDateBeanList on it.
        mAdapter = new RootDaShangRvAdapter(this);
        mRvCashDashang.setAdapter(mAdapter);
        sendGetPackageARewardList(xhorderno, 1);
        // The summary request was already started in initData, and its success callback calls
        // notifyDataSetChanged on this adapter.
        mTuiSongCashPopupWindowAdapter = new TuiSongCashPopupWindowAdapter(mList1, this);
        mCashListViewOne.setAdapter(mTuiSongCashPopupWindowAdapter);


    }

    private void initViews() {

        mCashImage1 = (ImageView) findViewById(R.id.Cash_Image1);
        mCashImage2 = (ImageView) findViewById(R.id.Cash_Image2);
        mCashImage3 = (ImageView) findViewById(R.id.Cash_Image3);
        mCashImage4 = (ImageView) findViewById(R.id.Cash_Image4);
        mCashImage5 = (ImageView) findViewById(R.id.Cash_Image5);
        mCashMoney = (TextView) findViewById(R.id.Cash_Money);
        mCircleImageView = (CircleImageView) findViewById(R.id.Cash_imageView);
        mCashName = (TextView) findViewById(R.id.Cash_Name);
        mCashListViewOne = (MyListView) findViewById(R.id.Cash_ListViewOne);
        mCashListViewTwo = (MyListView) findViewById(R.id.Cash_ListViewTwo);
        mCashListViewThree = (MyListView) findViewById(R.id.Cash_ListViewThree);
        mCashPriceAll = (TextView) findViewById(R.id.Cash_PriceAll);
        mPushButton = (Button) findViewById(R.id.Push_Button);
        mRvCashDashang = (RecyclerView) findViewById(R.id.rv_cashDashang);
        mRvCashDashang.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvCashDashang.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    /**
     * 获取后台是否显示打赏数据
     */
    private void sendGetPackageARewardList(String order, int type) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetPackageARewardListResBean> observable = apiService.getPackageARewardList(order, type);
        // The request runs on the IO scheduler and results arrive on the main thread, so both
        // callbacks can touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPackageARewardListResBean>() {
                    @Override
                    public void call(GetPackageARewardListResBean data) {
                        if (data.isSuccess()) {
                            GetPackageARewardListResBean.DataBean dataBean = data.getData();
                            // Storing isAdd in mIsAdd is what moves the push button from the
                            // coupon/gold path to the reward-submission path.
                            int isFlds = dataBean.getIsAdd();
                            mIsAdd = isFlds;
                            if (isFlds == -1) {
                                //-1不显示
                                mRvCashDashang.setVisibility(View.GONE);
                            } else {
                                // 显示
                                mAdapter.setIsAdd(isFlds);
                                mAdapter.setDateBeanList(dataBean);
                            }
                        } else {
                            // A server-side failure leaves mIsAdd at -2, so the push button falls
                            // back to sendIsYhqOrJinBi.
                            T.showToast(TuiSongCashPopupWindowActivity.this, data.getMsg());
                            mRvCashDashang.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network error also leaves mIsAdd at -2 and hides the reward list.
                        T.showToast(TuiSongCashPopupWindowActivity.this, "网络访问失败，请检查网络设置");
                        mRvCashDashang.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 发送确认不放弃打赏
     */
    private void sendAddPackageAReward(AddPackageARewardReqBean addPackageARewardReqBean) {
        // Submits the selected reward ids; on success the amount sent to payment is the price
        // returned by the server, not the locally loaded money.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<AddPackageARewardResBean> observable = apiService.addPackageAReward(addPackageARewardReqBean);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddPackageARewardResBean>() {
                    @Override
                    public void call(AddPackageARewardResBean data) {
                        if (data.isSuccess()) {
                            // The negated test fails for a negative price and for NaN alike: "-1"
                            // shows the 订单异常 toast, while "0" or "25.5" goes on to payment. An
                            // empty order number also shows the toast.
                            if (TextUtils.isEmpty(xhorderno) || !(Double.parseDouble(data.getData().getPrice()) >= 0)) {
                                Toast.makeText(TuiSongCashPopupWindowActivity.this, "该订单异常，请重新下单", Toast.LENGTH_SHORT).show();
                            } else {
                                //去支付
                                Intent intent = new Intent(TuiSongCashPopupWindowActivity.this, SelectPaymentNewActivity.class);
                                intent.putExtra("orderno", xhorderno);
                                intent.putExtra("price", Double.parseDouble(data.getData().getPrice()));
                                // Type "1" is the same value the coupon/gold path passes to the
                                // payment screen.
                                intent.putExtra("type","1");
                                startActivity(intent);
                                // Finishing removes the popup from the back stack, so leaving the
                                // payment screen does not return here.
                                finish();
                            }
                        } else {
                            // A server rejection keeps the popup open so the user can choose
                            // again.
                            T.showToast(TuiSongCashPopupWindowActivity.this, data.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showToast(TuiSongCashPopupWindowActivity.this, "网络访问失败，请检查网络设置");
                    }
                });

    }

    /**
     * 发送的数据
     */
    private void getAddPackageARewardResBean() {
        // Type 1 matches the type used when the reward list was fetched in onCreate.
        AddPackageARewardReqBean addPackageARewardReqBean = new AddPackageARewardReqBean();
        addPackageARewardReqBean.setOrderno(xhorderno);
        addPackageARewardReqBean.setType(1);
        // This runs only when mIsAdd is 0 or 1, which happens only after a successful reward
        // request that also called setDateBeanList on the adapter.
        GetPackageARewardListResBean.DataBean dateBean = mAdapter.getDateBean();
        List<Integer> ids = new ArrayList<>();
        // getList is a list of groups, each a list of options; each option with selected == 1 adds
        // its ids value.
        for (int i = 0; i < dateBean.getList().size(); i++) {
            for (int j = 0; j < dateBean.getList().get(i).size(); j++) {
                GetPackageARewardListResBean.DataBean.ListBean listBean = dateBean.getList().get(i).get(j);
                if (listBean.getSelected() == 1) {
                    ids.add(listBean.getIds());
                }
            }
        }
        // The number of picked ids must equal the number of groups: with 3 groups and picks in
        // only 2, ids.size() is 2, not 3, so the user is asked to choose an amount and nothing is
        // sent.
        if (ids.size() != dateBean.getList().size()) {
            T.showToast(this, "请选择打赏金额");
        } else {
            addPackageARewardReqBean.setIdslist(ids);
            //追加打赏
            sendAddPackageAReward(addPackageARewardReqBean);
        }

    }

    private void initData() {

        // The GET request is tagged with this activity and carries the khid and xhorderno taken
        // from the launching intent.
        OkGo.get(UrlContant.GetCashorderModel_user)
                .tag(this)
                .params("khid", khid)
                .params("xhorderno", xhorderno)
                .execute(new CustomCallBackNoLoading<TuiSongCashPopupBeans>(this) {
                    @Override
                    public void onSuccess(TuiSongCashPopupBeans tuiSongCashPopupBeans, Call call, Response response) {
                        if (tuiSongCashPopupBeans.isSuccess()) {
                            // Only the first data element is used, both for display and later for
                            // type and order number; a null or empty data list leaves the screen
                            // blank and mTuiSongCashPopupBeans null.
                            if (tuiSongCashPopupBeans.getData() != null && tuiSongCashPopupBeans.getData().size() > 0) {
                                mTuiSongCashPopupBeans = tuiSongCashPopupBeans;
                                // A null tclist keeps the current rows; otherwise the shared list
                                // is replaced in place and the adapter is notified.
                                if (tuiSongCashPopupBeans.getData().get(0).getTclist() != null) {
                                    mList1.clear();
                                    mList1.addAll(tuiSongCashPopupBeans.getData().get(0).getTclist());
                                    mTuiSongCashPopupWindowAdapter.notifyDataSetChanged();
                                }
                                Glide.with(TuiSongCashPopupWindowActivity.this).load(tuiSongCashPopupBeans.getData().get(0).getMlsface()).into(mCircleImageView);
                                // money is a double printed with Java's default formatting, e.g. a
                                // totalprice of 128.5 gives "RMB:128.5" and "128.5元".
                                money = tuiSongCashPopupBeans.getData().get(0).getTotalprice();
                                mCashMoney.setText("RMB:" + money);
                                mCashName.setText(tuiSongCashPopupBeans.getData().get(0).getMlsname());
                                mCashPriceAll.setText(money + "元");

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's onError runs first, then the network toast.
                        super.onError(call, response, e);
                        Toast.makeText(TuiSongCashPopupWindowActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initListeners() {
        mPushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded summary there is no type or order data to act on, so only the
                // failure toast shows.
                if (mTuiSongCashPopupBeans != null) {
                    // Type 10 orders take no payment here: either alert button closes the popup.
                    if (mTuiSongCashPopupBeans.getData().get(0).getType() == 10) {
                        Constant.customAlert(TuiSongCashPopupWindowActivity.this,
                                "确认成功，请在'我的订单-品项-已完成'中查看",
                                new OnObjectCallBack<View>() {
                                    @Override
                                    public void onCallBack(View data) {
                                        finish();
                                    }
                                }, new OnObjectCallBack<View>() {
                                    @Override
                                    public void onCallBack(View data) {
                                        finish();
                                    }
                                });

                    } else {
                        // Worked cases: mIsAdd 0 or 1 submits rewards; -1 (hidden) or -2 (no
                        // answer) goes to the coupon/gold check; any other value enters this
                        // branch but matches neither 0 nor 1, so the click does nothing.
                        if (mIsAdd != -1 && mIsAdd != -2) {
                            if (mIsAdd == 1 || mIsAdd == 0) {
                                getAddPackageARewardResBean();
                            }
                        } else {
                            sendIsYhqOrJinBi(xhorderno);//判断是否使用优惠券或者金币通知
                        }

                    }
                } else {
                    T.showToast(TuiSongCashPopupWindowActivity.this, "获取订单信息失败");
                }


            }
        });
    }

    /**
     * 判断是否使用优惠券或者金币通知
     */
    private void sendIsYhqOrJinBi(final String orderno) {
        // A success response opens the exchange screen; a non-success response goes straight to
        // payment with the locally loaded total.
        Observable<NormalObjectResBean> observable = RetrofitAPIManager.provideClientApi().isyhq_jinbi_red(orderno);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalObjectResBean>() {
                    @Override
                    public void call(NormalObjectResBean data) {
                        if (data.isSuccess()) {
                            Intent intent = new Intent(TuiSongCashPopupWindowActivity.this, CashGoldPushDuiHuanYHQVipActivity.class);
                            // This branch takes the order number from the loaded summary, while
                            // the payment branch below uses the orderno argument, which is
                            // xhorderno from the intent.
                            intent.putExtra("SpKey_ORDER_NO", mTuiSongCashPopupBeans.getData().get(0).getXhorderno());
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(TuiSongCashPopupWindowActivity.this, SelectPaymentNewActivity.class);
                            intent.putExtra("orderno", orderno);
                            intent.putExtra("price", money);
                            intent.putExtra("type","1");
                            startActivity(intent);
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    // A network error leaves the popup open and shows no message.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
