/*
 * Renders each product line of an order as a row showing its picture, name, unit price and
 * quantity. BaseQuickAdapter inflates the given layout for each row and calls convert with that
 * row's item.
 */
package com.example.cloudcat.cloudcat.ui.myorder.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetMyOrderSpInfoNewRedResBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;

import java.util.List;

public class OrderItemRvAdapter extends BaseQuickAdapter<GetMyOrderSpInfoNewRedResBean.DataBean.PlistBean, BaseViewHolder> {
    public OrderItemRvAdapter(@Nullable List<GetMyOrderSpInfoNewRedResBean.DataBean.PlistBean> data) {
        super(R.layout.item_order_item_rv_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyOrderSpInfoNewRedResBean.DataBean.PlistBean item) {
        GlideUtils.loadPic(mContext, item.getPackageimgs(), (ImageView) helper.getView(R.id.itemOrderPic));
        helper.setText(R.id.itemOrderSpName, item.getTcmc());
        // Price and quantity are plain string joins, so a price of "29.9" and a quantity of 2 show
        // as "¥29.9" and "x 2".
        helper.setText(R.id.itemOrderSpPrice, "¥" + item.getSpprice());
        helper.setText(R.id.itemOrderSpCount, "x " + item.getSl());
    }
}
