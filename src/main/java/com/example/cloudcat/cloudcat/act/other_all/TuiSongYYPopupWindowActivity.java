/*
 * Shows a full-screen review screen for the order whose number arrives in the launching Intent,
 * where the user rates service attitude and skill, writes a review and may choose tip options.
 * onCreate loads the order details (technician name, photo, id, total price and item rows) through
 * OkGo, and the tip options through Retrofit and RxJava. The tip response's isAdd value is cached
 * in mIsAdd and decides what the submit button does. Submitting either posts the review and then
 * confirms the order, or first submits the tip selection. A positive tip price hands off to the
 * payment screen with the ratings in a bundle, and a zero price falls through to posting the
 * review. The submit button is made unclickable while a request runs, and the failure paths shown
 * make it clickable again.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.TuiSongYYPopupWindowAdapter;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.EvaluateBeans;
import com.example.cloudcat.cloudcat.entity.TuiSongYYPopupWindowBeans;
import com.example.cloudcat.cloudcat.entity.TuiSongyyBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.dashang.adapter.RootDaShangRvAdapter;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardReqBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardResBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.GetPackageARewardListResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TuiSongYYPopupWindowActivity extends FragmentActivity {
    private TextView mTuisongYYOne;
    private TextView mTuisongYYTwo;
    private TextView mTuisongYYThree;
    private TextView mTuisongYYFour;
    private TextView mTuisongYYFive;
    private TextView mTuisongYYSix;
    private EditText mTuiSongYYEditText;
    private ImageView mTuiSongStar1;
    private ImageView mTuiSongStar2;
    private ImageView mTuiSongStar3;
    private ImageView mTuiSongStar4;
    private ImageView mTuiSongStar5;
    private TuiSongYYPopupWindowAdapter mTuiSongYYPopupWindowAdapter;
    /**
     * Rows for the order's item list; initData clears and refills this same list so the adapter
     * built in onCreate sees new rows after notifyDataSetChanged.
     */
    private List<TuiSongYYPopupWindowBeans.DataBean.TclistBean> mList = new ArrayList<>();
    private String str;
    private String result;
    private TextView mPushMoney;
    private CircleImageView mPopProductImg;
    private TextView mTuiSongName;
    private MyListView mTuiSongListView;
    private TextView mPushPriceAll;
    private Button mPushButton;
    /**
     * Order number read from the Intent extra "xhorderno"; it is sent with the detail, tip, review
     * and confirmation requests.
     */
    private String xhorderno;
    private String khid;
    /**
     * Technician id, set only by a successful initData response; while it is empty the submit
     * button refuses to proceed.
     */
    private String mlsid;
    private String strUTF8;
    private String mlsname;
    /**
     * Service-attitude rating sent as "fuwutaidu" and passed to payment as FUWU_TAIDU; the three
     * attitude options set it to 2, 1 or 0, and it starts at the first option's value.
     */
    private int server = 2;
    /**
     * Skill rating sent as "zhuanyejineng" and passed to payment as SKILL_PJ; set to 2, 1 or 0 by
     * the second row of options, the same way as server.
     */
    private int skill = 2;
    private View buttonClose;
    /**
     * Tip mode: -2 until a successful tip-list response replaces it; -1 comes from the server when
     * tipping is not offered. The submit handler treats -2 and -1 as review-only and 0 or 1 as
     * tip-then-pay.
     */
    private int mIsAdd = -2;

    private RecyclerView mRvTuiSongDaShang;
    private RootDaShangRvAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuisong_popup_window);
        // Hides the status bar so the screen shows full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // Neither extra is checked here; an absent order number reaches the requests as null.
        xhorderno = intent.getStringExtra("xhorderno");
        khid = intent.getStringExtra("khid");
        initViews();
        initData();
        initListeners();
        // The tip adapter must exist before the tip-list response arrives, because that callback
        // writes isAdd and the data into it.
        mAdapter = new RootDaShangRvAdapter(this);
        mRvTuiSongDaShang.setAdapter(mAdapter);
        // Type 3 matches the type that getAddPackageARewardResBean puts into the submit request,
        // so the options listed and the options submitted belong to the same kind.
        sendGetPackageARewardList(xhorderno, 3);

        // initData's response calls notifyDataSetChanged on this adapter, so it has to be set
        // before that response is handled.
        mTuiSongYYPopupWindowAdapter = new TuiSongYYPopupWindowAdapter(mList, TuiSongYYPopupWindowActivity.this);
        mTuiSongListView.setAdapter(mTuiSongYYPopupWindowAdapter);
    }

    private void initViews() {
        mTuisongYYOne = (TextView) findViewById(R.id.TuisongYY_One);
        mTuisongYYTwo = (TextView) findViewById(R.id.TuisongYY_Two);
        mTuisongYYThree = (TextView) findViewById(R.id.TuisongYY_Three);
        mTuisongYYFour = (TextView) findViewById(R.id.TuisongYY_Four);
        mTuisongYYFive = (TextView) findViewById(R.id.TuisongYY_Five);
        mTuisongYYSix = (TextView) findViewById(R.id.TuisongYY_Six);
        mTuiSongYYEditText = (EditText) findViewById(R.id.TuiSongYY_EditText);
        mTuiSongStar1 = (ImageView) findViewById(R.id.TuiSong_Star1);
        mTuiSongStar2 = (ImageView) findViewById(R.id.TuiSong_Star2);
        mTuiSongStar3 = (ImageView) findViewById(R.id.TuiSong_Star3);
        mTuiSongStar4 = (ImageView) findViewById(R.id.TuiSong_Star4);
        mTuiSongStar5 = (ImageView) findViewById(R.id.TuiSong_Star5);
        mPushMoney = (TextView) findViewById(R.id.Push_Money);
        mPopProductImg = (CircleImageView) findViewById(R.id.pop_product_img);
        mTuiSongName = (TextView) findViewById(R.id.TuiSong_Name);
        mTuiSongListView = (MyListView) findViewById(R.id.TuiSong_ListView);
        mPushPriceAll = (TextView) findViewById(R.id.Push_PriceAll);
        mPushButton = (Button) findViewById(R.id.Push_Button);
        buttonClose = findViewById(R.id.close);

        mRvTuiSongDaShang = (RecyclerView) findViewById(R.id.rv_tuiSongDaShang);
        // A vertical list with dividers for the tip option groups.
        mRvTuiSongDaShang.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvTuiSongDaShang.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * 获取打赏列表
     * @param order 订单号
     */
    private void sendGetPackageARewardList(String order, int type) {
        // The request runs on the io scheduler, and results come back on the main thread so the
        // callbacks can touch views directly.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetPackageARewardListResBean> observable = apiService.getPackageARewardList(order, type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPackageARewardListResBean>() {
                    @Override
                    public void call(GetPackageARewardListResBean bean) {
                        if (bean.isSuccess()) {
                            GetPackageARewardListResBean.DataBean dataBean = bean.getData();
                            // Caching isAdd lets the submit handler choose between review-only and
                            // tip submission without asking the server again.
                            int isAdd = dataBean.getIsAdd();
                            mIsAdd = isAdd;
                            // -1 means no tipping, so the list is hidden; any other value goes to
                            // the adapter together with the option groups.
                            if (isAdd == -1) {
                                mRvTuiSongDaShang.setVisibility(View.GONE);
                            } else {
                                mAdapter.setIsAdd(isAdd);
                                mAdapter.setDateBeanList(dataBean);
                            }
                        } else {
                            // On a server failure or a network error mIsAdd keeps its previous
                            // value, -2 on first load, so the submit handler posts only the
                            // review.
                            T.showToast(TuiSongYYPopupWindowActivity.this, bean.getMsg());
                            mRvTuiSongDaShang.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showToast(TuiSongYYPopupWindowActivity.this, "网络访问失败，请检查网络设置");
                        mRvTuiSongDaShang.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 提交打赏
     * @param bean
     */
    private void sendAddPackageAReward(AddPackageARewardReqBean bean) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<AddPackageARewardResBean> observable = apiService.addPackageAReward(bean);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddPackageARewardResBean>() {
                    @Override
                    public void call(AddPackageARewardResBean bean) {
                        // The response price decides the next step. For example "12.5" opens
                        // payment for 12.5, "0" posts the review, and an empty order number or a
                        // negative price shows the abnormal-order toast.
                        if (bean.isSuccess()) {
                            if (!TextUtils.isEmpty(xhorderno) && Double.parseDouble(bean.getData().getPrice()) > 0) {
                                // The bundle carries the ratings, review text and technician name
                                // to the payment screen, so the review goes with the payment
                                // instead of being posted here.
                                Bundle bundle = new Bundle();
                                bundle.putInt("FUWU_TAIDU", server);
                                bundle.putInt("SKILL_PJ", skill);
                                bundle.putString("CONTENT_PJ", mTuiSongYYEditText.getText().toString());
                                bundle.putString("MLS_NAME", mlsname);
                                Intent intent = new Intent(TuiSongYYPopupWindowActivity.this, SelectPaymentNewActivity.class);
                                intent.putExtra("orderno", xhorderno);
                                intent.putExtra("price", Double.parseDouble(bean.getData().getPrice()));
                                intent.putExtra("MLS_ID", mlsid);
                                intent.putExtra("BUNDLE_KEY", bundle);
                                intent.putExtra("type", "dashang");
                                startActivity(intent);
                                // Closing here leaves the submit button unclickable, which is
                                // harmless because the screen is gone.
                                finish();
                            } else if (!TextUtils.isEmpty(xhorderno) && Double.parseDouble(bean.getData().getPrice()) == 0) {
                                // A zero-priced tip needs no payment, so the review is posted
                                // directly; sendPostPingLun then confirms the order because mIsAdd
                                // is 0 or 1 on this path.
                                sendPostPingLun(mTuiSongYYEditText.getText().toString());
                            } else {
                                Toast.makeText(TuiSongYYPopupWindowActivity.this, "该订单异常，请重新下单", Toast.LENGTH_SHORT).show();
                                mPushButton.setClickable(true);
                            }
                        } else {
                            // Every failure path re-enables the button so the user can retry.
                            mPushButton.setClickable(true);
                            T.showToast(TuiSongYYPopupWindowActivity.this, bean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPushButton.setClickable(true);
                        T.showToast(TuiSongYYPopupWindowActivity.this, "网络访问失败，请检查网络设置");
                    }
                });
    }

    /**
     * 获取请求addPackageAReward的对象
     */
    private AddPackageARewardReqBean getAddPackageARewardResBean() {
        // Builds the tip request from the adapter's current data; it reads the list groups, so it
        // depends on the tip list having loaded.
        AddPackageARewardReqBean bean = new AddPackageARewardReqBean();
        bean.setOrderno(xhorderno);
        bean.setType(3);
        GetPackageARewardListResBean.DataBean dateBean = mAdapter.getDateBean();
        List<Integer> ids = new ArrayList<>();
        // getList() holds groups of options. The id of each option whose selected flag is 1 is
        // collected, scanning group by group.
        for (int i = 0; i < dateBean.getList().size(); i++) {
            for (int j = 0; j < dateBean.getList().get(i).size(); j++) {
                GetPackageARewardListResBean.DataBean.ListBean listBean = dateBean.getList().get(i).get(j);
                if (listBean.getSelected() == 1) {
                    ids.add(Integer.valueOf(listBean.getIds()));
                }
            }
        }
        // One selection per group is required. For example, 3 groups with one pick each give 3 ids
        // and a request; if one group is untouched, 2 ids differ from 3 groups, so null is
        // returned and the button is disabled.
        if (ids.size() != dateBean.getList().size()) {
            mPushButton.setEnabled(false);
            return null;
        }
        bean.setIdslist(ids);
        return bean;
    }

    private void initData() {
        ((GetRequest) ((GetRequest) OkGo.get(UrlContant.GetXHOrderInfoData)
                .tag(this))
                .params("xhorderno", xhorderno, new boolean[0]))
                .execute(new CustomCallBackNoLoading<TuiSongYYPopupWindowBeans>(this) {
                    @Override
                    public void onSuccess(TuiSongYYPopupWindowBeans tuiSongYYPopupWindowBeans, Call call, Response response) {
                        // An unsuccessful response or missing data changes nothing on screen and
                        // leaves mlsid empty, so a later submit shows the abnormal-order toast.
                        if (tuiSongYYPopupWindowBeans.isSuccess() && tuiSongYYPopupWindowBeans.getData() != null) {
                            mList.clear();
                            mList.addAll(tuiSongYYPopupWindowBeans.getData().getTclist());
                            mlsname = tuiSongYYPopupWindowBeans.getData().getMlsname();
                            mTuiSongName.setText(mlsname);
                            // The same total is shown twice, prefixed with "RMB:" here and
                            // suffixed with "元" below.
                            mPushMoney.setText("RMB:" + tuiSongYYPopupWindowBeans.getData().getTotaljiage());
                            Glide.with(TuiSongYYPopupWindowActivity.this).load(tuiSongYYPopupWindowBeans.getData().getMlsface()).into(mPopProductImg);
                            mPushPriceAll.setText(tuiSongYYPopupWindowBeans.getData().getTotaljiage() + "元");
                            mlsid = tuiSongYYPopupWindowBeans.getData().getMlsid();
                            mTuiSongYYPopupWindowAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initListeners() {
        mPushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocking clicks first prevents a second submission while requests run; every
                // early exit below restores clickability.
                mPushButton.setClickable(false);
                // 评价
                String pingjia = mTuiSongYYEditText.getText().toString();
                // mlsid is required by both the review and the confirmation requests, so nothing
                // is sent until the order details have loaded.
                if (TextUtils.isEmpty(mlsid)) {
                    T.showToast(TuiSongYYPopupWindowActivity.this, "该服务订单异常，请重试");
                    mPushButton.setClickable(true);
                    return;
                }
                // A non-empty review is required on every path, including the tipping path.
                if (!TextUtils.isEmpty(pingjia)) {
                    // 不可打赏时只提交评价，否则提交打赏
                    if (mIsAdd == -1 || mIsAdd == -2) {
                        sendPostPingLun(pingjia);
                    } else if (mIsAdd == 0 || mIsAdd == 1) {
                        if (getAddPackageARewardResBean() != null) {
                            sendAddPackageAReward(getAddPackageARewardResBean());
                        } else {
                            T.showToast(TuiSongYYPopupWindowActivity.this, "请选择打赏金额");
                            // The builder disabled the button when it returned null, so both
                            // enabled and clickable are restored here.
                            mPushButton.setEnabled(true);
                            mPushButton.setClickable(true);
                        }
                    }
                } else {
                    T.showToast(TuiSongYYPopupWindowActivity.this, "请对本次服务进行评价");
                    mPushButton.setClickable(true);
                }
            }
        });

        // The first three options form the attitude group: the chosen one turns red, the other two
        // turn black, and server takes 2, 1 or 0 in that order.
        mTuisongYYOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTuisongYYOne.setTextColor(getResources().getColor(R.color.reds));
                mTuisongYYTwo.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYThree.setTextColor(getResources().getColor(R.color.black));
                server = 2;
            }
        });

        mTuisongYYTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTuisongYYOne.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYTwo.setTextColor(getResources().getColor(R.color.reds));
                mTuisongYYThree.setTextColor(getResources().getColor(R.color.black));
                server = 1;
            }
        });

        mTuisongYYThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTuisongYYOne.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYTwo.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYThree.setTextColor(getResources().getColor(R.color.reds));
                server = 0;
            }
        });

        // The second three options form the skill group, handled the same way, setting skill to 2,
        // 1 or 0.
        mTuisongYYFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTuisongYYFour.setTextColor(getResources().getColor(R.color.reds));
                mTuisongYYFive.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYSix.setTextColor(getResources().getColor(R.color.black));
                skill = 2;
            }
        });

        mTuisongYYFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTuisongYYFour.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYFive.setTextColor(getResources().getColor(R.color.reds));
                mTuisongYYSix.setTextColor(getResources().getColor(R.color.black));
                skill = 1;
            }
        });

        mTuisongYYSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTuisongYYFour.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYFive.setTextColor(getResources().getColor(R.color.black));
                mTuisongYYSix.setTextColor(getResources().getColor(R.color.reds));
                skill = 0;
            }
        });

        // The close view is one of the ways out of this screen, because the back button is
        // intercepted.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 确认服务单
     */
    private void sendQueRenFuwuDan() {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(UrlContant.UpdateHXorderState_forandroid).tag(this)
                .params("orderno", xhorderno, new boolean[0]))
                .params("type", 2, new boolean[0]))
                .params("tag", mlsid, new boolean[0]))
                .params("appkey", "YOUR_APP_KEY", new boolean[0]))
                .params("scre", "YOUR_APP_SECRET", new boolean[0])
                .params("typelx", "14", new boolean[0])
                .params("content", 1, new boolean[0])
                .execute(new CustomCallBackNoLoading<TuiSongyyBeans>(this) {
                    @Override
                    public void onSuccess(TuiSongyyBeans tuiSongyyBeans, Call call, Response response) {
                        // Success ends the flow by closing the screen; failure re-enables the
                        // button so the user can submit again.
                        if (tuiSongyyBeans.isSuccess()) {
                            T.showToast(TuiSongYYPopupWindowActivity.this, "评价成功");
                            finish();
                        } else {
                            mPushButton.setClickable(true);
                            T.showToast(TuiSongYYPopupWindowActivity.this, "评价失败");
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        mPushButton.setClickable(true);
                        T.showToast(TuiSongYYPopupWindowActivity.this, "网络访问失败，请检查网络设置");
                    }
                });
    }

    /**
     * 评价
     *
     * @param pingjia
     */
    private void sendPostPingLun(final String pingjia) {
        // The store id and user name come from SPUtils with empty-string defaults; concatenating
        // with "" turns the stored Object into a String.
        Object mdidO = SPUtils.get(this, "mdid", "");
        String mdid = mdidO + "";
        Object nameO = SPUtils.get(this, "name", "");
        String name = nameO + "";
        // The map becomes the JSON body, combining the two ratings, the review text, the order,
        // the store and the technician.
        HashMap<String, Object> map = new HashMap<>();
        map.put("fuwutaidu", server);
        map.put("zhuanyejineng", skill);
        map.put("pjcontent", pingjia);
        map.put("orderno", xhorderno);
        map.put("mdid", mdid);
        map.put("mlsid", mlsid);
        map.put("username", name);
        map.put("mlsname", mlsname);
        JSONObject jsonObject = new JSONObject(map);
        ((PostRequest) OkGo.post(UrlContant.pjservices).upJson(jsonObject.toString()).tag(this))
                .execute(new CustomCallBackNoLoading<EvaluateBeans>() {
                    @Override
                    public void onSuccess(EvaluateBeans evaluateBeans, Call call, Response response) {
                        if (evaluateBeans.isSuccess()) {
                            // The review-only states and a tip order priced at zero go on to
                            // confirm the order here.
                            if (mIsAdd == -1 || mIsAdd == -2) {
                                sendQueRenFuwuDan();
                            } else if (mIsAdd == 0 || mIsAdd == 1) {
                                sendQueRenFuwuDan();
                            }
                        } else {
                            // A failed review re-enables the button without a toast; the
                            // confirmation request is not sent.
                            mPushButton.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network error also re-enables the button and shows the network-failure
                        // toast.
                        mPushButton.setClickable(true);
                        Toast.makeText(TuiSongYYPopupWindowActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * super is not called, so Back never closes the screen; the user is asked to write a review
     * instead.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, "请填写评价", Toast.LENGTH_SHORT).show();
    }
}
