/*
 * Shows the details of one appointment order, using only values passed in the launching Intent:
 * order code, name, phone, time, service type and an optional serialized order bean. getLayout
 * supplies the screen layout. initData copies the extras into fields, then finds the views, fills
 * them and wires the listeners, in that order, because the later steps use the views found first.
 * The order bean, when present, supplies the item list and the total. The phone and message icons
 * pass the stored telphone to the dialer or to a messaging app.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.SubscribeActivitAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.ForOrderServiceFragmentBeans;

/**
 * 预约订单详情
 */
public class SubscribeOrderDetailsActivity extends BaseActivity {

    RelativeLayout mSubscribe_RelativeLayout;
    private LinearLayout mActivitySubscribeOrderDetails;
    private TextView mSubscribeOrderDetailsDerver;
    private TextView mSubscribeOrderDetailsCode;
    private TextView mSubscribeOrderDetailsName;
    private TextView mTextView3;
    private TextView mSubscribeOrderDetailsNumber;
    private ImageView mSubscribeOrderDetailsPhone;
    private ImageView mSubscribeOrderDetailsMessage;
    private TextView mSubscribeOrderDetailsTime;
    private TextView mSubscribeOrderDetailsMoney;

    /**
     * These are read once in initData; telphone is also read later by both click listeners, so it
     * must already be set when the user taps either icon.
     */
    private String order;
    private String mlsname;
    private String telphone;
    private String yytime;
    private String yytype;
    String position;

    private ListView mSubscribeOrderDetailsListView;
    private SubscribeActivitAdapter mSubscribeActivitAdapter;
    /**
     * This stays null when the launcher sends no "dataBean" extra; in that case the item list gets
     * no adapter and the total is left as the layout shows it.
     */
    private ForOrderServiceFragmentBeans.DataBean mDataBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_subscribe_order_details;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        order = intent.getStringExtra("order");
        mlsname = intent.getStringExtra("mlsname");
        telphone = intent.getStringExtra("telphone");
        yytime = intent.getStringExtra("yytime");
        yytype = intent.getStringExtra("yytype");

        // getSerializableExtra returns null for a missing extra; a value of a different type would
        // make this cast throw ClassCastException.
        mDataBean = (ForOrderServiceFragmentBeans.DataBean) intent.getSerializableExtra("dataBean");

        // initDatas and initListeners dereference view fields assigned in initViews, so running
        // either of them first would throw NullPointerException.
        initViews();
        initDatas();
        initListeners();

        if (mDataBean != null) {
            // The list rows come from the bean's getTclist(); the adapter is attached only after
            // initViews has found the ListView.
            mSubscribeActivitAdapter = new SubscribeActivitAdapter(mDataBean.getTclist(), this);
            mSubscribeOrderDetailsListView.setAdapter(mSubscribeActivitAdapter);
        }
    }

    private void initViews() {
        mSubscribe_RelativeLayout = (RelativeLayout) findViewById(R.id.Subscribe_RelativeLayout);
        mActivitySubscribeOrderDetails = (LinearLayout) findViewById(R.id.activity_subscribe_order_details);

        //编号
        mSubscribeOrderDetailsCode = (TextView) findViewById(R.id.SubscribeOrderDetails_Code);
        //名字
        mSubscribeOrderDetailsName = (TextView) findViewById(R.id.SubscribeOrderDetails_Name);
        mTextView3 = (TextView) findViewById(R.id.textView3);
        //手机号
        mSubscribeOrderDetailsNumber = (TextView) findViewById(R.id.SubscribeOrderDetails_Number);
        //打电话
        mSubscribeOrderDetailsPhone = (ImageView) findViewById(R.id.SubscribeOrderDetails_Phone);
        //发消息
        mSubscribeOrderDetailsMessage = (ImageView) findViewById(R.id.SubscribeOrderDetails_Message);
        //预约类型和时间
        mSubscribeOrderDetailsTime = (TextView) findViewById(R.id.SubscribeOrderDetails_Time);
        mSubscribeOrderDetailsDerver = (TextView) findViewById(R.id.SubscribeOrderDetails_Derver);
        //展示的ListView
        mSubscribeOrderDetailsListView = (ListView) findViewById(R.id.SubscribeOrderDetails_ListView);
        //总计
        mSubscribeOrderDetailsMoney = (TextView) findViewById(R.id.SubscribeOrderDetails_Money);

    }

    private void initDatas() {
        // A yytype of "-1" skips the label; any other value, including null, lets the label be
        // set.
        if (!"-1".equals(yytype)) {
            // The service label is keyed on yytype: "0" shows in-store and "1"
            // shows home service; any other value leaves the layout's text.
            if ("0".equals(yytype)) {
                mSubscribeOrderDetailsDerver.setText("到店服务");
            } else if ("1".equals(yytype)) {
                mSubscribeOrderDetailsDerver.setText("上门服务");
            }
        }

        mSubscribeOrderDetailsCode.setText(order);
        mSubscribeOrderDetailsName.setText(mlsname);
        mSubscribeOrderDetailsNumber.setText(telphone);
        // The yytime string is shown verbatim in the time field.
        mSubscribeOrderDetailsTime.setText(yytime);

        // The total is concatenated with no formatting, so a getZongjia() of 128 shows "总计金额：128元"
        // and a null value shows "总计金额：null元".
        if (mDataBean != null) mSubscribeOrderDetailsMoney.setText("总计金额：" + mDataBean.getZongjia() + "元");
    }

    private void initListeners() {
        //打电话
        mSubscribeOrderDetailsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with "tel:" plus the number filled in, and the
                // user still places the call; a null telphone yields "tel:null".
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telphone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        //发送信息
        mSubscribeOrderDetailsMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "smsto:" URI opens a messaging app addressed to telphone with an empty
                // message body.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + telphone));
                startActivity(intent);
            }
        });
    }
}
