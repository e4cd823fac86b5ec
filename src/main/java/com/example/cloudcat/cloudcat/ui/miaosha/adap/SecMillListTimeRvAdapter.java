/*
 * Renders each TermListBean as a time-slot tab: a label chosen by the status, a look chosen by the
 * selection flag, and the title as the time text.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.adap;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.TermListBean;

public class SecMillListTimeRvAdapter extends BaseQuickAdapter<TermListBean,BaseViewHolder>{
    public SecMillListTimeRvAdapter() {
        super(R.layout.item_sec_mill_list_time_rv_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, TermListBean item) {
       RelativeLayout mRlItemSmlBg =helper.getView(R.id.rl_itemSmlBg);
       TextView mTvItemSmlText =helper.getView(R.id.tv_itemSmlText);
       TextView mTvItemSmlTime = helper.getView(R.id.tv_itemSmlTime);
       // Status 2 shows "秒杀中", and every other value shows "即将开始".
       if(item.getStatus() == 2){
           mTvItemSmlText.setText("秒杀中");
       }else {
           mTvItemSmlText.setText("即将开始");
       }
        // Both branches set the background, label color, typeface and time color, so a recycled
        // holder never keeps the previous row's style. A selected tab gets the mipmap background,
        // a bold #FF59DCE0 label and white time text. An unselected tab gets a white background, a
        // normal grey label and dark time text.
        if(item.isSelect()){
            mRlItemSmlBg.setBackgroundResource(R.mipmap.sec_mill_limit_time_bg_icon);
            mTvItemSmlText.setTextColor(Color.parseColor("#FF59DCE0"));
            mTvItemSmlText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvItemSmlTime.setTextColor(Color.WHITE);
        }else {
            mRlItemSmlBg.setBackgroundColor(Color.WHITE);
            mTvItemSmlText.setTextColor(Color.parseColor("#FFBDBDBD"));
            mTvItemSmlText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvItemSmlTime.setTextColor(Color.parseColor("#FF414141"));
        }
        mTvItemSmlTime.setText(item.getTitle());
    }
}
