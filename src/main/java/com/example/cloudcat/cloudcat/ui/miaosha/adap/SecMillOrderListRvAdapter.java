/*
 * Binds each order item to a row showing its creation time, its title and its price prefixed with
 * "¥".
 */
package com.example.cloudcat.cloudcat.ui.miaosha.adap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillOrderListResBean;

public class SecMillOrderListRvAdapter extends BaseQuickAdapter<SecMillOrderListResBean.DataBean.ListBean,BaseViewHolder>{
    public SecMillOrderListRvAdapter() {
        super(R.layout.item_sec_mill_order_list_rv_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecMillOrderListResBean.DataBean.ListBean item) {
        String time = item.getCreatTime();
        // The price is a double, so the concatenation below prints it the way Double.toString
        // does: 12.5 becomes "¥12.5" and 12 becomes "¥12.0".
        double orderPrice = item.getPrice();
        String name = item.getTitle();
        helper.setText(R.id.tv_itemSmDt, time)
                .setText(R.id.tv_itemSmName, name)
                .setText(R.id.tv_itemSmOrderPrice, "¥"+orderPrice);

    }
}
