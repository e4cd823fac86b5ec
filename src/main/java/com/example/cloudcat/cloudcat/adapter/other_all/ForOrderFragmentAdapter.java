/*
 * Binds ForOrderServiceFragmentBeans.DataBean orders into order_item rows through
 * BaseQuickAdapter, which inflates the layout given to the constructor and calls convert once per
 * row. Each row shows the labelled order number, mlsname, phone, joined package names, time and
 * total. The phone, message and money views are hidden, yet phone and message are still registered
 * as child click targets.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.ForOrderServiceFragmentBeans;

public class ForOrderFragmentAdapter extends BaseQuickAdapter<ForOrderServiceFragmentBeans.DataBean,BaseViewHolder> {
    public ForOrderFragmentAdapter() {
        super(R.layout.order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForOrderServiceFragmentBeans.DataBean item) {
        helper.setText(R.id.Order_OddNumber,"订单号："+item.getXhorderno());
        helper.setText(R.id.Order_Name,"美疗师："+item.getMlsname());
        helper.setText(R.id.Order_Number,item.getTelphone());
        // Names are joined with ",\n\t\r" between them and nothing after the last, so A and B give
        // "A,\n\t\rB". An empty list leaves only the label.
        StringBuilder text=new StringBuilder();
        for (int i = 0; i < item.getTclist().size(); i++) {
            String title=item.getTclist().get(i).getTcname();
            text.append(title);
            if (i<item.getTclist().size()-1){
                text.append(",\n\t\r");
            }
        }
        helper.setText(R.id.Order_ContentName1,"订单内容："+text.toString());
        helper.setText(R.id.Order_Time,"确认时间："+item.getYytime());
        helper.setText(R.id.Order_Money,"￥："+item.getZongjia());
        // INVISIBLE keeps the views' space in the layout, unlike GONE.
        helper.getView(R.id.Order_Phone).setVisibility(View.INVISIBLE);
        helper.getView(R.id.Order_Message).setVisibility(View.INVISIBLE);
        helper.getView(R.id.Order_Money).setVisibility(View.INVISIBLE);
        // addOnClickListener routes taps on these ids to the adapter's item-child click listener;
        // invisible views do not receive taps.
        helper.addOnClickListener(R.id.Order_Phone);
        helper.addOnClickListener(R.id.Order_Message);

    }
}
