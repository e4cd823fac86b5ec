/*
 * Shows one order's details, taken from extras in the launching Intent, and loads a reward ranking
 * for that order from the server. initData first reads the extras into fields. initViews then
 * binds the views, initDataThis fills the text, and initLiteners wires the phone, SMS and copy
 * actions. They run in that order because each step uses fields the previous one set. The reward
 * list is fetched with RxJava on an IO thread and shown or hidden on the main thread depending on
 * the reply. The store address and store name come from SPUtils rather than from the Intent.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.QueRenSubscribeActivitAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.ForOrderServiceFragmentBeans;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.dashang.adapter.RootDaShangRvAdapter;
import com.example.cloudcat.cloudcat.ui.dashang.beans.GetPackageARewardListResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {
    private TextView mOrderDetailsActivityCode;
    private TextView mOrderDetailsName;
    private TextView mOrderDetailsNumber;
    private TextView mOrderDetailsTime;
    private TextView mOrderDetailsDerver;
    private TextView mOrderDetailsMoney;
    private ImageView mOrderDetailsPhone;
    private ImageView mOrderDetailsMessage;
    ListView OrderDetails_ListView;
    private String order;
    private String mlsname;
    private String telphone;
    private String yytime;
    private String yytype;
    private QueRenSubscribeActivitAdapter mSubscribeActivitAdapter;
    List<ForOrderServiceFragmentBeans.DataBean> mList = new ArrayList<>();
    private ForOrderServiceFragmentBeans.DataBean mDataBean;
    private TextView mTextView3;

    RelativeLayout mOrder_details_RelativeLayout;//到店还是上门

    private LinearLayout mActivityOrderDetails;
    private TextView OrderDetails_address;
    private TextView mMdName;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Each string extra is null when the caller omits it. initDataThis compares yytype with
        // literals on the left, so a null value there does not throw.
        order = intent.getStringExtra("order");
        mlsname = intent.getStringExtra("mlsname");
        telphone = intent.getStringExtra("telphone");
        yytime = intent.getStringExtra("yytime");
        yytype = intent.getStringExtra("yytype");
        // The order bean arrives as a Serializable extra and is cast back. It is null when the
        // extra is absent.
        mDataBean = (ForOrderServiceFragmentBeans.DataBean) intent.getSerializableExtra("dataBean");

        initViews();
        initDataThis();
        initLiteners();

        //处理打赏榜的view
        mAdapter = new RootDaShangRvAdapter(this);
        mRvFwDaShang.setAdapter(mAdapter);
        sendGetPackageARewardList(order, 3);

        // This fallback runs after initDataThis. So when no dataBean extra was passed, the
        // total-amount text stays unset, while the package list still gets an adapter built from
        // an empty DataBean.
        if (mDataBean == null) {
            mDataBean = new ForOrderServiceFragmentBeans.DataBean();
        }
        mSubscribeActivitAdapter = new QueRenSubscribeActivitAdapter(mDataBean.getTclist(), this);
        OrderDetails_ListView.setAdapter(mSubscribeActivitAdapter);
    }

    private RootDaShangRvAdapter mAdapter;
    private MyRecycleView mRvFwDaShang;

    //请求打赏榜的
    private void sendGetPackageARewardList(String order, int type) {
        // Subscribed on the IO scheduler and observed on the main thread, so the callbacks can
        // change view visibility.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetPackageARewardListResBean> observable =
                apiService.getPackageARewardList(order, type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPackageARewardListResBean>() {
                    @Override
                    public void call(GetPackageARewardListResBean resBean) {
                        if (resBean.isSuccess()) {
                            GetPackageARewardListResBean.DataBean dataBean =
                                    resBean.getData();
                            // isAdd -1 hides the reward list. Any other value shows it and is
                            // passed to the adapter with the data. For example, isAdd 0 makes the
                            // list visible and calls setIsAdd(0).
                            int isAdd = dataBean.getIsAdd();
                            if (isAdd == -1) {
                                mRvFwDaShang.setVisibility(View.GONE);
                            } else {
                                mRvFwDaShang.setVisibility(View.VISIBLE);
                                mAdapter.setIsAdd(isAdd);
                                mAdapter.setDateBeanList(dataBean);
                            }
                        } else {
                            // A reply with success false hides the list, just like isAdd -1.
                            mRvFwDaShang.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        // A network failure only shows a toast. The list keeps whatever visibility
                        // the layout or an earlier reply gave it.
                        T.showToast(mContext, "网络访问失败，请检查网络设置");
                    }
                });
    }

    private void initViews() {
        mOrder_details_RelativeLayout = (RelativeLayout) findViewById(R.id.Order_details_RelativeLayout);
        mActivityOrderDetails = (LinearLayout) findViewById(R.id.activity_order_details);
        mOrderDetailsActivityCode = (TextView) findViewById(R.id.OrderDetailsActivity_Code);
        mOrderDetailsName = (TextView) findViewById(R.id.OrderDetails_Name);
        mTextView3 = (TextView) findViewById(R.id.textView3);
        mOrderDetailsNumber = (TextView) findViewById(R.id.OrderDetails_Number);
        mOrderDetailsPhone = (ImageView) findViewById(R.id.OrderDetails_Phone);
        mOrderDetailsMessage = (ImageView) findViewById(R.id.OrderDetails_Message);
        mOrderDetailsTime = (TextView) findViewById(R.id.OrderDetails_Time);
        mOrderDetailsDerver = (TextView) findViewById(R.id.OrderDetails_Derver);
        OrderDetails_ListView = (ListView) findViewById(R.id.OrderDetails_ListView);
        mOrderDetailsMoney = (TextView) findViewById(R.id.OrderDetails_Money);
        mRvFwDaShang = (MyRecycleView) findViewById(R.id.rv_fwDaShang);
        // The reward list gets a vertical, non-reversed LinearLayoutManager here, before any
        // adapter data is laid out.
        mRvFwDaShang.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        // A divider height of zero removes the lines between package rows.
        OrderDetails_ListView.setDividerHeight(0);

        OrderDetails_address = (TextView) findViewById(R.id.OrderDetails_address);
        // The address and store name come from saved preferences, not the Intent. The "" prefix
        // converts the stored value to text.
        OrderDetails_address.setText("" + SPUtils.get(this, "saddress", ""));

        mMdName = (TextView) findViewById(R.id.mdName);
        mMdName.setText("" + SPUtils.get(this, "storename", ""));
    }

    private void initDataThis() {
        // yytype decides the service-mode row. "-1" hides it, "0" shows it labelled in-store
        // service, and "1" shows it labelled home service. Any other value, null included, leaves
        // the row as the layout defines it.
        if ("-1".equals(yytype)) {
            mOrder_details_RelativeLayout.setVisibility(View.GONE);
        } else {
            if ("0".equals(yytype)) {
                mOrder_details_RelativeLayout.setVisibility(View.VISIBLE);
                mOrderDetailsDerver.setText("到店服务");
            } else if ("1".equals(yytype)) {
                mOrder_details_RelativeLayout.setVisibility(View.VISIBLE);
                mOrderDetailsDerver.setText("上门服务");
            }

        }

        mOrderDetailsActivityCode.setText(order);
        mOrderDetailsName.setText(mlsname);
        mOrderDetailsNumber.setText(telphone);
        mOrderDetailsTime.setText(yytime);
        // The total is written as 总计金额：<zongjia>元, and only when a dataBean extra was passed in.
        if (mDataBean != null) {
            mOrderDetailsMoney.setText("总计金额：" + mDataBean.getZongjia() + "元");
        }

    }

    private void initLiteners() {
        mOrderDetailsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but places no call
                // itself, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telphone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mOrderDetailsMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The smsto: URI opens a messaging app addressed to the same number.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + telphone));
                startActivity(intent);
            }
        });
        mOrderDetailsActivityCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-pressing the order number copies its displayed text. Returning true
                // consumes the press.
                Constant.copyToClipboard(mContext, mOrderDetailsActivityCode.getText().toString());
                return true;
            }
        });
    }


}
