/*
 * Fills each mineaccount_item row from one MineAccountBeans.DataBean; the BaseQuickAdapter base
 * class holds and recycles the rows' data.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.MineAccountBeans;

public class MineAccountAdapter extends BaseQuickAdapter<MineAccountBeans.DataBean, BaseViewHolder> {


    public MineAccountAdapter() {
        super(R.layout.mineaccount_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineAccountBeans.DataBean item) {
        // getReamk, getCztime and getPrice go straight into the text, time and money views, with
        // no formatting.
        helper.setText(R.id.MineAccount_TextView, item.getReamk());
        helper.setText(R.id.MineAccount_Time, item.getCztime());
        helper.setText(R.id.MineAccount_Money, item.getPrice());
    }
}
