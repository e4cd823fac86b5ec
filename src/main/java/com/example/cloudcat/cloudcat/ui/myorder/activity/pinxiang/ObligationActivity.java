/*
 * Shows an unpaid order, lets the user cancel it, and sends them on to payment, to a reward choice
 * before payment, or to an exchange screen. initData reads the order number, type, khid and isjbdk
 * from the launching Intent. It requests share info for every order. For type 0 it also loads the
 * cash order and the reward list, and for type 1 it loads the goods order. The responses fill the
 * views and overwrite the shared fields order and price, and the reward list also sets mIsAdd. The
 * pay button reads all three fields to pick its route, and the cancel button maps type to the
 * value the cancel request expects.
 */
package com.example.cloudcat.cloudcat.ui.myorder.activity.pinxiang;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.cashduihuan.CashGoldPushDuiHuanYHQVipActivity;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.ObligationActivitAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.ObligationFourActivitAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.ObligationThreeActivitAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.ObligationTwoActivitAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.ObligationActivityBeans;
import com.example.cloudcat.cloudcat.entity.ObligationBeans;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.pop.ShareBottomPopup;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.dashang.adapter.RootDaShangRvAdapter;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardReqBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardResBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.GetPackageARewardListResBean;
import com.example.cloudcat.cloudcat.ui.myorder.beans.OrderShareResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ObligationActivity extends BaseActivity {
    private RelativeLayout mActivitySubscribeOrderDetails;
    private TextView mOrderDetailsCode;
    private TextView mOrderDetailsName;
    private TextView mTextView3;
    private TextView mOrderDetailsNumber;
    private ImageView mOrderDetailsPhone;
    private ImageView mOrderDetailsMessage;
    private TextView mOrderDetailsTime;

    private TextView mOrderDetailsMoney;
    private LinearLayout mObligation_Linear;
    private TextView jinBiDk;
    private TextView yhqDk;
    private TextView oldPrice;
    /**
     * These three lists hold the tclist, kxlist and cplist of the first cash-order element; each
     * is cleared and refilled on success and backs a new adapter built at that moment.
     */
    private List<TuiSongCashPopupBeans.DataBean.TclistBean> mList2 = new ArrayList<>();
    private List<TuiSongCashPopupBeans.DataBean.KxlistBean> mList3 = new ArrayList<>();
    private List<TuiSongCashPopupBeans.DataBean.CplistBean> mList4 = new ArrayList<>();
    private Button mObligationButton1;
    private Button mObligationButton2;
    /**
     * Created in initData over mList1. For type 0, initNetWork later replaces it on
     * mOrderDetailsListView with the Two adapter, so it only stays visible on the goods-order
     * path.
     */
    private ObligationActivitAdapter mObligationActivitAdapter;
    private ObligationTwoActivitAdapter mObligationTwoActivitAdapter;
    private ObligationThreeActivitAdapter mObligationThreeActivitAdapter;
    private ObligationFourActivitAdapter mObligationFourActivitAdapter;
    private RecyclerView mOrderDetailsListView;
    /**
     * Filled only by initNetWorkGold; mObligationActivitAdapter is bound to this same list
     * instance, so refilling it and calling notifyDataSetChanged is enough to redraw.
     */
    private List<ObligationActivityBeans.DataBean.CplistBean> mList1 = new ArrayList<>();
    /**
     * Starts at -1.0 so the pay button's price >= 0 check rejects payment until an order response
     * has set a real total.
     */
    private Double price = -1.0;
    /**
     * First taken from the "orderno" extra, then replaced by the order number in whichever order
     * response arrives; cancel, reward submission and payment all send this current value.
     */
    private String order;
    /**
     * type comes from the "type" extra and defaults to -1. initData loads the cash order only for
     * 0 and the goods order only for 1, so any other value loads share info alone. isjbdk also
     * defaults to -1 and selects the pay button's branch.
     */
    private int type, isjbdk;
    private String khid;
    /**
     * Holds the whole cash-order response, stored even when it is unsuccessful; the pay button's
     * isjbdk == 0 branch checks it for null or empty data before reading its first element.
     */
    private TuiSongCashPopupBeans mTuiSongCashPopupBeans;
    private TextView mTvObligationAddress;
    private RelativeLayout mRlObligationAddress;
    private RecyclerView mOrderDetailsListView2;
    private RecyclerView mOrderDetailsListView3;

    private TextView OrderDetails_address;
    private RecyclerView mRvDaShangRoot;
    /**
     * Reward list adapter; it keeps the selection state that getAddPackageARewardResBean reads
     * back through getDateBean().
     */
    private RootDaShangRvAdapter mAdapter;

    private FrameLayout mFlShare;
    /**
     * Created lazily in sendOrderShare, and only when the server enables sharing; its parameters
     * are refreshed on every such response.
     */
    private ShareBottomPopup mBottomPopup;

    @Override
    protected int getLayout() {
        return R.layout.activity_obligation;
    }

    /**
     * Order matters here: the views must be found before any adapter or listener uses them, and
     * mAdapter must be attached before the reward list request, whose callback fills it.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        order = intent.getStringExtra("orderno");
        type = intent.getIntExtra("type", -1);
        khid = intent.getStringExtra("khid");
        isjbdk = intent.getIntExtra("isjbdk", -1);
        initViews();
        mAdapter = new RootDaShangRvAdapter(this);
        mRvDaShangRoot.setAdapter(mAdapter);
        initListeners();
        sendOrderShare(order);
        // The reward list is requested with type 1 only on the cash-order path, so mIsAdd can
        // leave -2 only when type is 0.
        if (type == 0) {
            initNetWork();
            sendGetPackageARewardList(order, 1);
        } else if (type == 1) {
            initNetWorkGold();
        }
        // initNetWorkGold calls notifyDataSetChanged on this adapter in its callback, which relies
        // on the response arriving after this assignment at the end of initData.
        mObligationActivitAdapter = new ObligationActivitAdapter(mList1, this);
        mOrderDetailsListView.setLayoutManager(new LinearLayoutManager(this));
        mOrderDetailsListView.setAdapter(mObligationActivitAdapter);
    }


    /**
     * Looks up every view the screen touches; later methods assume these fields are set, so this
     * must run first.
     */
    private void initViews() {
        mObligation_Linear = findViewById(R.id.Obligation_Linear);
        mActivitySubscribeOrderDetails = (RelativeLayout) findViewById(R.id.activity_subscribe_order_details);
        mOrderDetailsCode = (TextView) findViewById(R.id.OrderDetails_Code);
        mOrderDetailsName = (TextView) findViewById(R.id.OrderDetails_Name);
        mTextView3 = (TextView) findViewById(R.id.textView3);
        mOrderDetailsNumber = (TextView) findViewById(R.id.OrderDetails_Number);
        mOrderDetailsPhone = (ImageView) findViewById(R.id.OrderDetails_Phone);
        mOrderDetailsMessage = (ImageView) findViewById(R.id.OrderDetails_Message);
        mOrderDetailsTime = (TextView) findViewById(R.id.OrderDetails_Time);
        mOrderDetailsListView = (RecyclerView) findViewById(R.id.OrderDetails_ListView);
        mOrderDetailsListView2 = (RecyclerView) findViewById(R.id.OrderDetails_ListView2);
        mOrderDetailsListView3 = (RecyclerView) findViewById(R.id.OrderDetails_ListView3);

        mOrderDetailsMoney = (TextView) findViewById(R.id.OrderDetails_Money);
        mObligationButton1 = (Button) findViewById(R.id.Obligation_Button1);
        mObligationButton2 = (Button) findViewById(R.id.Obligation_Button2);

        mTvObligationAddress = (TextView) findViewById(R.id.tv_obligationAddress);
        mRlObligationAddress = (RelativeLayout) findViewById(R.id.rl_obligationAddress);


        OrderDetails_address = (TextView) findViewById(R.id.OrderDetails_address);
        // Shows the address stored under "saddress" in SharedPreferences, with an empty default;
        // concatenating "" turns the stored value into a String for setText.
        OrderDetails_address.setText(SPUtils.get(this, "saddress", "") + "");
        mRvDaShangRoot = (RecyclerView) findViewById(R.id.rv_dashangRoot);
        mRvDaShangRoot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mFlShare = (FrameLayout) findViewById(R.id.fl_share);

        oldPrice = (TextView) findViewById(R.id.oldPrice);
        yhqDk = (TextView) findViewById(R.id.yhqDk);
        jinBiDk = (TextView) findViewById(R.id.jinBiDk);

    }

    /**
     * Requests share settings for the order on an IO thread and handles the reply on the main
     * thread. Only a successful reply with isshare == 1 makes the share frame visible and hands
     * the image, url, title and subtitle to the popup; any other reply leaves the frame as the
     * layout set it.
     */
    private void sendOrderShare(String orderno) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<OrderShareResBean> observable = apiService.orderShare(orderno);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderShareResBean>() {
                    @Override
                    public void call(OrderShareResBean orderShareResBean) {
                        if (orderShareResBean.isSuccess()) {
                            if (orderShareResBean.getData().getIsshare() == 1) {
                                mFlShare.setVisibility(View.VISIBLE);
                                String shareimg = orderShareResBean.getData().getShareimg();
                                String shareurl = orderShareResBean.getData().getShareurl();
                                String title = orderShareResBean.getData().getTitle();
                                String subtitle = orderShareResBean.getData().getSubtitle();
                                if (mBottomPopup == null) {
                                    mBottomPopup = new ShareBottomPopup(ObligationActivity.this);
                                }
                                mBottomPopup.setParameter(shareimg, shareurl, title, subtitle);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Inside this method type is the parameter (1 from initData), not the field. On success, isAdd
     * is stored in mIsAdd: -1 hides the reward list, and any other value goes to the adapter
     * together with the data. A failed or unreachable request hides the list and leaves mIsAdd at
     * -2, so the pay button then pays directly.
     */
    private void sendGetPackageARewardList(String orderno, int type) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetPackageARewardListResBean> observable = apiService.getPackageARewardList(orderno, type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPackageARewardListResBean>() {
                    @Override
                    public void call(GetPackageARewardListResBean mGetPackageARewardListResBean) {
                        if (mGetPackageARewardListResBean.isSuccess()) {
                            GetPackageARewardListResBean.DataBean dataBean = mGetPackageARewardListResBean.getData();
                            int isAdd = dataBean.getIsAdd();
                            // Stored before branching, so -1 is recorded too, and the pay button
                            // then takes the direct-payment route.
                            mIsAdd = isAdd;
                            if (isAdd == -1) {
                                mRvDaShangRoot.setVisibility(View.GONE);
                            } else {
                                mAdapter.setIsAdd(isAdd);
                                mAdapter.setDateBeanList(dataBean);
                            }
                        } else {
                            T.showToast(ObligationActivity.this, mGetPackageARewardListResBean.getMsg());
                            mRvDaShangRoot.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            T.showToast(ObligationActivity.this, "网络访问失败，请检查网络设置");
                            mRvDaShangRoot.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the chosen reward ids. On success the server's price string is parsed, and if order is
     * non-empty and the price is at least 0, payment opens with that price instead of the field
     * price. For example, a returned "12.5" is passed as 12.5, and a negative value only shows a
     * toast.
     */
    private void sendAddPackageAReward(AddPackageARewardReqBean bean) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<AddPackageARewardResBean> observable = apiService.addPackageAReward(bean);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddPackageARewardResBean>() {
                    @Override
                    public void call(AddPackageARewardResBean mAddPackageARewardResBean) {
                        if (mAddPackageARewardResBean.isSuccess()) {
                            if (!TextUtils.isEmpty(order) && Double.parseDouble(mAddPackageARewardResBean.getData().getPrice()) >= 0) {
                                Intent intent = new Intent(ObligationActivity.this, SelectPaymentNewActivity.class);
                                intent.putExtra("orderno", order);
                                intent.putExtra("price", Double.parseDouble(mAddPackageARewardResBean.getData().getPrice()));
                                // "1" is the payment type the pay button also uses for type 0;
                                // this path is only reached on the cash-order flow, because only
                                // that flow loads the reward list.
                                intent.putExtra("type", "1");
                                startActivity(intent);
                                // Finishing removes this screen, so going back from payment does
                                // not return to the unpaid order.
                                finish();
                            } else {
                                T.showToast(ObligationActivity.this, "该订单异常，请重新下单");
                            }

                        } else {
                            T.showToast(ObligationActivity.this, mAddPackageARewardResBean.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            T.showToast(ObligationActivity.this, "网络访问失败，请检查网络设置");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the reward request from order, type 1 and the ids of every item whose selected flag
     * is 1, across all groups. It sends only when the number of collected ids equals the number of
     * groups. For example, three groups with selections in groups 0 and 2 give 2 ids, so a toast
     * is shown and nothing is sent.
     */
    private void getAddPackageARewardResBean() {
        AddPackageARewardReqBean bean = new AddPackageARewardReqBean();
        bean.setOrderno(order);
        bean.setType(1);
        GetPackageARewardListResBean.DataBean dateBean = mAdapter.getDateBean();
        List<Integer> ids = new ArrayList<>();

        // getList() is a list of groups, and each group is a list of amount options; the nested
        // loop walks every option in every group.
        for (int i = 0; i < dateBean.getList().size(); i++) {
            for (int j = 0; j < dateBean.getList().get(i).size(); j++) {
                GetPackageARewardListResBean.DataBean.ListBean listBean = dateBean.getList().get(i).get(j);
                if (listBean.getSelected() == 1) {
                    ids.add(listBean.getIds());
                }
            }
        }

        // every reward group needs exactly one selected amount
        if (ids.size() != dateBean.getList().size()) {
            T.showToast(this, "请选择打赏金额");
        } else {
            bean.setIdslist(ids);
            sendAddPackageAReward(bean);
        }
    }

    /**
     * Loads the goods order by order number. On a successful reply with non-null data it fills the
     * header, the price breakdown and the total, shows the address row only when raddress is
     * non-empty, refreshes mList1 from cplist and wires the phone and message icons. Errors go
     * only to the base callback's onError.
     */
    private void initNetWorkGold() {
        OkGo.get(UrlContant.GetMyorderSPInfo_New)
                .tag(this)
                .params("orderno", order)
                .execute(new CustomCallBackNoLoading<ObligationActivityBeans>(ObligationActivity.this) {
                    @Override
                    public void onSuccess(ObligationActivityBeans mObligationActivityBeans, Call call, Response response) {

                        if (mObligationActivityBeans.isSuccess() && mObligationActivityBeans.getData() != null) {
                            // If the server returns a null order number, the code text keeps its
                            // old value but order becomes null, and the pay button's isEmpty check
                            // then refuses payment.
                            order = mObligationActivityBeans.getData().getOrderno();
                            if (order != null) {
                                mOrderDetailsCode.setText(order);
                            }

                            // Original price, coupon deduction and gold deduction are shown as
                            // given, with the deductions prefixed by a minus sign.
                            oldPrice.setText("￥" + mObligationActivityBeans.getData().getOldprice());
                            yhqDk.setText("-￥" + mObligationActivityBeans.getData().getYhqdikou());
                            jinBiDk.setText("-￥" + mObligationActivityBeans.getData().getJinbidikou());
                            mOrderDetailsName.setText(mObligationActivityBeans.getData().getMlsname());
                            mOrderDetailsNumber.setText(mObligationActivityBeans.getData().getMlstelphone());

                            mOrderDetailsTime.setText(mObligationActivityBeans.getData().getCreatetime());

                            String raddress = mObligationActivityBeans.getData().getRaddress();
                            if (!TextUtils.isEmpty(raddress)) {
                                mRlObligationAddress.setVisibility(View.VISIBLE);
                            }
                            mTvObligationAddress.setText(raddress + "");

                            // The total both drives the text, for example 88.0 shows as "88.0元",
                            // and becomes the price the pay button sends to the payment screen.
                            price = mObligationActivityBeans.getData().getTotalprice();
                            if (String.valueOf(price) != null) {
                                mOrderDetailsMoney.setText(String.valueOf(price) + "元");
                            }
                            if (mObligationActivityBeans.getData().getCplist() != null && mObligationActivityBeans.getData().getCplist().size() >= 0) {
                                mList1.clear();
                                mList1.addAll(mObligationActivityBeans.getData().getCplist());
                                mObligationActivitAdapter.notifyDataSetChanged();


                            }

                            // Both listeners capture this response and read telphone at click
                            // time. ACTION_DIAL only opens the dialer with the number filled in,
                            // and the smsto URI opens a message composer to that number.
                            mOrderDetailsPhone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mObligationActivityBeans.getData().getTelphone()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });

                            mOrderDetailsMessage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + mObligationActivityBeans.getData().getTelphone()));
                                    startActivity(intent);
                                }
                            });
                        }


                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Loads the cash order by khid and xhorderno and reads only the first data element. Each of
     * the three lists gets a fresh adapter and LinearLayoutManager, and for mOrderDetailsListView
     * this replaces the adapter set in initData. Unlike the goods path, the time shown here comes
     * from yytime.
     */
    private void initNetWork() {
        OkGo.get(UrlContant.GetCashorderModel_user)
                .tag(this)
                .params("khid", khid)
                .params("xhorderno", order)
                .execute(new CustomCallBackNoLoading<TuiSongCashPopupBeans>(ObligationActivity.this) {
                    @Override
                    public void onSuccess(TuiSongCashPopupBeans mObligationCashActivityBeans, Call call, Response response) {
                        // Stored before the success check, which is why the pay button still
                        // guards against null or empty data itself.
                        mTuiSongCashPopupBeans = mObligationCashActivityBeans;
                        if (mObligationCashActivityBeans.isSuccess()) {
                            if (mObligationCashActivityBeans.getData() != null) {
                                // The response's xhorderno replaces order, so cancelling and
                                // paying use the server's number from this point on.
                                order = mObligationCashActivityBeans.getData().get(0).getXhorderno();
                                if (order != null) {
                                    mOrderDetailsCode.setText(order);
                                }
                                mOrderDetailsName.setText(mObligationCashActivityBeans.getData().get(0).getMlsname());
                                mOrderDetailsNumber.setText(mObligationCashActivityBeans.getData().get(0).getMlstelphone());
                                mOrderDetailsTime.setText(mObligationCashActivityBeans.getData().get(0).getYytime());
                                oldPrice.setText("￥" + mObligationCashActivityBeans.getData().get(0).getOldprice());
                                yhqDk.setText("-￥" + mObligationCashActivityBeans.getData().get(0).getYhqdikou());
                                jinBiDk.setText("-￥" + mObligationCashActivityBeans.getData().get(0).getJinbidikou());
                                price = mObligationCashActivityBeans.getData().get(0).getTotalprice();
                                if (String.valueOf(price) != null) {
                                    mOrderDetailsMoney.setText(String.valueOf(price) + "元");
                                }
                                // Each list is copied into its own field list before its adapter
                                // is built, so the adapters keep working on the field lists rather
                                // than on the response's lists.
                                if (mObligationCashActivityBeans.getData().get(0).getTclist() != null && mObligationCashActivityBeans.getData().get(0).getTclist().size() >= 0) {
                                    mList2.clear();
                                    mList2.addAll(mObligationCashActivityBeans.getData().get(0).getTclist());
                                    mObligationTwoActivitAdapter = new ObligationTwoActivitAdapter(mList2, ObligationActivity.this);
                                    mOrderDetailsListView.setLayoutManager(new LinearLayoutManager(ObligationActivity.this));
                                    mOrderDetailsListView.setAdapter(mObligationTwoActivitAdapter);
                                }


                                if (mObligationCashActivityBeans.getData().get(0).getKxlist() != null && mObligationCashActivityBeans.getData().get(0).getKxlist().size() >= 0) {
                                    mList3.clear();
                                    mList3.addAll(mObligationCashActivityBeans.getData().get(0).getKxlist());
                                    mObligationThreeActivitAdapter = new ObligationThreeActivitAdapter(mList3, ObligationActivity.this);
                                    mOrderDetailsListView2.setLayoutManager(new LinearLayoutManager(ObligationActivity.this));
                                    mOrderDetailsListView2.setAdapter(mObligationThreeActivitAdapter);
                                }

                                if (mObligationCashActivityBeans.getData().get(0).getCplist() != null && mObligationCashActivityBeans.getData().get(0).getCplist().size() >= 0) {
                                    mList4.clear();
                                    mList4.addAll(mObligationCashActivityBeans.getData().get(0).getCplist());
                                    mObligationFourActivitAdapter = new ObligationFourActivitAdapter(mList4, ObligationActivity.this);
                                    mOrderDetailsListView3.setLayoutManager(new LinearLayoutManager(ObligationActivity.this));
                                    mOrderDetailsListView3.setAdapter(mObligationFourActivitAdapter);
                                }


                                mOrderDetailsPhone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mObligationCashActivityBeans.getData().get(0).getTelphone()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });

                                mOrderDetailsMessage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + mObligationCashActivityBeans.getData().get(0).getTelphone()));
                                        startActivity(intent);
                                    }
                                });
                            }

                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * Value sent to CancelOrder: type 1 maps to 0 and type 0 maps to 1, so the cancel request
     * receives the opposite code to the screen's type.
     */
    private int types;
    /**
     * -2 means no reward list reply has succeeded yet, -1 means the server reported no reward, and
     * any other value was passed to the reward adapter. The pay button pays directly for -2 and -1
     * and submits a reward for 0 and 1.
     */
    private int mIsAdd = -2;


    /**
     * Wires the cancel, pay and share controls; these handlers read order, price, mIsAdd and
     * mTuiSongCashPopupBeans at click time, so they follow whatever the latest responses set.
     */
    private void initListeners() {

        mObligationButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show() comes before setContentView because an AlertDialog installs its own
                // content when it is first shown; setting the window content afterwards replaces
                // that with delete_dialog.
                AlertDialog alert = new AlertDialog.Builder(ObligationActivity.this).create();
                alert.show();
                alert.getWindow().setContentView(R.layout.delete_dialog);
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText("您确定取消订单吗");
                alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a type other than 0 or 1, confirming only closes the dialog and
                        // sends no cancel request.
                        if (type == 1) {
                            types = 0;
                            CancelOrder(types);
                        } else if (type == 0) {
                            types = 1;
                            CancelOrder(types);
                        }
                        alert.dismiss();

                    }
                }); //确定
            }

        });

        mObligationButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route depends on isjbdk, type and mIsAdd. Type 1 never loads rewards, so mIsAdd
                // stays -2 and payment opens with type "2". Type 0 with isjbdk 1 pays directly or
                // submits a reward, depending on mIsAdd. isjbdk 0 with type 0 opens the exchange
                // screen, and any other combination does nothing.
                if (isjbdk == 1 || type == 1) {
                    if (mIsAdd == -2 || mIsAdd == -1) {
                        // Before an order response arrives, price is still -1.0, so this shows the
                        // abnormal-order toast instead of opening payment.
                        if (!TextUtils.isEmpty(order) && price >= 0) {
                            Intent intent = new Intent(ObligationActivity.this, SelectPaymentNewActivity.class);

                            intent.putExtra("orderno", order);
                            intent.putExtra("price", price);
                            if (type == 0) {
                                intent.putExtra("type", "1");
                            } else if (type == 1) {
                                intent.putExtra("type", "2");
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(ObligationActivity.this, "订单异常，请重新下单", Toast.LENGTH_SHORT).show();
                        }
                    } else if (mIsAdd == 0 || mIsAdd == 1) {
                        getAddPackageARewardResBean();
                    }


                } else if (isjbdk == 0) {
                    // The cash-order response may be missing, unsuccessful or empty, and the first
                    // element is read below, so each of those cases stops here with a toast.
                    if (mTuiSongCashPopupBeans == null || mTuiSongCashPopupBeans.getData() == null || mTuiSongCashPopupBeans.getData().isEmpty()) {
                        Toast.makeText(ObligationActivity.this, "订单异常，请重新下单", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent intent = new Intent(ObligationActivity.this, CashGoldPushDuiHuanYHQVipActivity.class);
                    // The exchange screen receives the cash order's own xhorderno under the
                    // "SpKey_ORDER_NO" key, not the order field.
                    intent.putExtra("SpKey_ORDER_NO", mTuiSongCashPopupBeans.getData().get(0).getXhorderno());
                    if (type == 0) {
                        intent.putExtra("type", "1");
                    } else if (type == 1) {
                        intent.putExtra("type", "2");
                    }
                    startActivity(intent);
                    finish();
                }

            }
        });

        mFlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share frame is only made visible after sendOrderShare has created the popup,
                // so this click is expected only once sharing is enabled.
                mBottomPopup.showPopupWindow();
            }
        });
    }

    //取消订单接口
    private void CancelOrder(int types) {
        // Sends the current order with the mapped types value. On success it shows a toast and
        // finishes the screen, and otherwise it shows a failure toast and stays. Request errors go
        // only to the base callback, because onError is not overridden.
        OkGo.get(UrlContant.CancelOrder)
                .tag(this)
                .params("orderno", order)
                .params("type", types)
                .execute(new CustomCallBackNoLoading<ObligationBeans>(ObligationActivity.this) {
                    @Override
                    public void onSuccess(ObligationBeans obligationBeans, Call call, Response response) {
                        if (obligationBeans.isSuccess()) {
                            T.showToast(ObligationActivity.this, "取消成功");
                            finish();
                        } else {
                            T.showToast(ObligationActivity.this, "取消失败");
                        }
                    }
                });
    }

    /**
     * Its public (View) signature is what an android:onClick attribute in a layout needs; it just
     * closes the screen.
     */
    public void Obligation_Back(View view) {
        finish();
    }


}
