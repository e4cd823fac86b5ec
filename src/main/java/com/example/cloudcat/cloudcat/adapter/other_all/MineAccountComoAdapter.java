/*
 * Lists MineAccountComoBeans entries one per row, reusing MineAccountAdapter's mineaccount_item
 * layout and giving the time and money views labelled text.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.MineAccountComoBeans;

public class MineAccountComoAdapter extends BaseQuickAdapter<MineAccountComoBeans.DataBean,BaseViewHolder> {

    public MineAccountComoAdapter() {
        super(R.layout.mineaccount_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineAccountComoBeans.DataBean item) {
        helper.setText(R.id.MineAccount_TextView,item.getTcmc());
        helper.setText(R.id.MineAccount_Time,"最近消费："+item.getTjtime());
        // The count sits between a label and a unit suffix, so a count of 3 shows as 剩余次数：3次.
        helper.setText(R.id.MineAccount_Money,"剩余次数："+item.getShengyushuliang()+"次");
    }
}
