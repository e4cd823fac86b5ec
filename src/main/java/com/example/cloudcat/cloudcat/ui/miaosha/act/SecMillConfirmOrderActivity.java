/*
 * Reads every value from Intent extras in initData, fills the views once and makes no network
 * call. Two extras are held as finals so the pay button's listener can use them later. Two prices
 * travel separately: PRO_PRICE is only shown as text, while PRICE_KEY is parsed and handed on to
 * payment together with the order number.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.act;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

/**
 * 秒杀确认订单：显示抢到的商品与订单号（order/confirm 已在详情页建单），支付走 SelectPaymentNewActivity 的 "secmill"
 */
public class SecMillConfirmOrderActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_sec_mill_confirm_order;
    }

    @Override
    protected void initData() {
        ((MyCustomTitle) findViewById(R.id.actionBar)).setTitleText("确认订单");
        // Declared final so the anonymous click listener below can capture them.
        final String orderNo = getIntent().getStringExtra("ORDER_NO");
        final String orderPrice = getIntent().getStringExtra("PRICE_KEY");
        // Shown as both the item price and the amount to pay; no quantity is applied.
        String price = getIntent().getStringExtra("PRO_PRICE");
        GlideUtils.loadPic(mContext, getIntent().getStringExtra("PRO_IMAGE"), (ImageView) findViewById(R.id.iv_smConfirmPic));
        ((TextView) findViewById(R.id.tv_smConfirmName)).setText(getIntent().getStringExtra("PRO_NAME"));
        ((TextView) findViewById(R.id.tv_smConfirmPrice)).setText("¥" + price);
        TextView oldPrice = (TextView) findViewById(R.id.tv_smConfirmOldPrice);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice.setText("¥" + getIntent().getStringExtra("PRO_OLD_PRICE"));
        ((TextView) findViewById(R.id.tv_smConfirmOrderNo)).setText("订单编号：" + orderNo);
        ((TextView) findViewById(R.id.tv_smConfirmTotal)).setText("实付：¥" + price);
        findViewById(R.id.btn_smConfirmPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectPaymentNewActivity.class);
                intent.putExtra("orderno", orderNo);
                // PRICE_KEY must hold plain numeric text, because Double.parseDouble throws on
                // null or on text such as "¥9.9"; "9.90" arrives as 9.9.
                intent.putExtra("price", Double.parseDouble(orderPrice));
                intent.putExtra("type", "secmill");
                startActivity(intent);
                // Finishing here removes this screen, so going back from payment does not return
                // to it.
                finish();
            }
        });
    }
}
