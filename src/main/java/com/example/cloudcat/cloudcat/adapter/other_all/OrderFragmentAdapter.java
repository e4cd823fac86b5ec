/*
 * Binds ObligationFragmentBeans.DataBean orders into order_pin_xiang_item rows through
 * BaseQuickAdapter, which inflates the layout passed to super and calls convert once per bound
 * item. convert fills the order number, staff name, phone, package name, purchase time and total.
 * It shows or hides an icon from two state fields, and it registers the phone and message views as
 * child-click targets.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.ObligationFragmentBeans;

public class OrderFragmentAdapter extends BaseQuickAdapter<ObligationFragmentBeans.DataBean,BaseViewHolder> {


    public OrderFragmentAdapter() {
        super(R.layout.order_pin_xiang_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ObligationFragmentBeans.DataBean obligationFragmentBeans) {



        helper.setText(R.id.Order_OddNumber,"订单号："+obligationFragmentBeans.getXhorderno());
        helper.setText(R.id.Order_Name,"美疗师："+obligationFragmentBeans.getMlsname());
        helper.setText(R.id.Order_Number,obligationFragmentBeans.getTelphone());
        // A null or empty package name is shown as the literal text "null" and not as a blank.
        helper.setText(R.id.Order_ContentName1,TextUtils.isEmpty(obligationFragmentBeans.getTcname())?"null":obligationFragmentBeans.getTcname());
        helper.setText(R.id.Order_Time,"购买时间："+obligationFragmentBeans.getCreatetime());
        helper.setText(R.id.Order_Money,"￥："+obligationFragmentBeans.getTotalprice());

        ImageView iv = helper.getView(R.id.iv_shixiaoOrder);
        // The icon shows only when type is 0 and cutoffstate is 0; type 0 with cutoffstate 1, or
        // type 2, hides it. Every branch sets visibility, so a recycled row never keeps the state
        // of an earlier order.
        if (obligationFragmentBeans.getType()==0){
            if (obligationFragmentBeans.getCutoffstate()==0){
                iv.setVisibility(View.VISIBLE);
            }else{
                iv.setVisibility(View.INVISIBLE);
            }

        }else{
            iv.setVisibility(View.INVISIBLE);
        }

        // Taps on these two views reach the host only through the adapter's item-child click
        // listener, which must be set by whoever owns the adapter.
        helper.addOnClickListener(R.id.Order_Phone);
        helper.addOnClickListener(R.id.Order_Message);

    }
}
