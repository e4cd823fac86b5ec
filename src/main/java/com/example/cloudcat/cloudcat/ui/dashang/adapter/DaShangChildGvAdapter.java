/*
 * Grid adapter that draws each reward option of one group as a price tile with a label and an
 * icon, styled by the entry's selected flag. The owner fills it through setDateBeanList, which
 * copies the given entries into the adapter's list and redraws the grid. getView reuses inflated
 * row views through a ViewHolder kept in the view tag. A selected flag of 1 gives a themed
 * background with white text and 0 gives a grey outline with deep grey text. Within each case a
 * price of "0" shows the crying icon and any other price shows the smiling icon.
 */
package com.example.cloudcat.cloudcat.ui.dashang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.dashang.beans.GetPackageARewardListResBean;

import java.util.ArrayList;
import java.util.List;

public class DaShangChildGvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stays null when the one-argument constructor is used. The two-argument constructor keeps the
     * caller's list as is, without copying it.
     */
    private List<GetPackageARewardListResBean.DataBean.ListBean> mDateBeanList;
    public DaShangChildGvAdapter(Context context){
        this.mContext = context;
    }
    public DaShangChildGvAdapter(List<GetPackageARewardListResBean.DataBean.ListBean> list, Context context){
        this.mDateBeanList = list;
        this.mContext = context;
    }

    public List<GetPackageARewardListResBean.DataBean.ListBean> getDateBeanList(){
        return mDateBeanList;
    }
    /**
     * The list is created on first use, then emptied and refilled from the argument, so the
     * adapter's own list reference never changes. notifyDataSetChanged then makes the grid call
     * getView again for every cell.
     */
    public void setDateBeanList(List<GetPackageARewardListResBean.DataBean.ListBean> list){
        if(mDateBeanList == null){
            mDateBeanList = new ArrayList<>();
        }
        mDateBeanList.clear();
        mDateBeanList.addAll(list);
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // With no list set the count is 0, so getView is not asked for any cell and never reaches
        // the unguarded get in getView.
        return mDateBeanList == null ? 0 : mDateBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDateBeanList == null ? null : mDateBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh view is inflated and its holder cached only when there is nothing to recycle.
        // Otherwise the cached holder is read back from the tag, which avoids repeated
        // findViewById lookups.
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_da_shang_child,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        }else {
            holder = (ViewHolder) view.getTag();
        }
        GetPackageARewardListResBean.DataBean.ListBean item = mDateBeanList.get(i);
        String price = item.getPrice();
        final String labeltext = item.getLabeltext();
        int selected = item.getSelected();
        // The price string is shown after a yuan sign, so a price of "12" displays as "￥12".
        holder.mTvItemGvPrice.setText("￥" + price);
        holder.mTvItemGvDesc.setText(labeltext);
        // Only the values 1 and 0 change the styling. With any other value, a recycled view keeps
        // the colours and icon of the cell it last showed.
        if(selected == 1){
            holder.mFlItemPriceBg.setBackgroundResource(R.drawable.button_cirle_mian_theme_shape);
            // Calling equals on the literal is null-tolerant: a null price is treated like any
            // non-zero price and gets the smiling icon.
            if("0".equals(price)){
                holder.mTvItemGvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mTvItemGvDesc.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mImgItemGvBiaoqing.setImageResource(R.drawable.cry_white);
            }else {
                holder.mTvItemGvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mTvItemGvDesc.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mImgItemGvBiaoqing.setImageResource(R.drawable.smile_white);
            }
        }else if(selected == 0){
            holder.mFlItemPriceBg.setBackgroundResource(R.drawable.button_cirle_gray_kuang_shape);
            if("0".equals(price)){
                holder.mTvItemGvPrice.setTextColor(mContext.getResources().getColor(R.color.text_gray_deep));
                holder.mTvItemGvDesc.setTextColor(mContext.getResources().getColor(R.color.text_gray_deep));
                holder.mImgItemGvBiaoqing.setImageResource(R.drawable.cry_gray);
            }else {
                holder.mTvItemGvPrice.setTextColor(mContext.getResources().getColor(R.color.text_gray_deep));
                holder.mTvItemGvDesc.setTextColor(mContext.getResources().getColor(R.color.text_gray_deep));
                holder.mImgItemGvBiaoqing.setImageResource(R.drawable.smile_gray);
            }
        }

        return view;
    }



    /**
     * 避免每个View初始化，节约内存
     */
    static class ViewHolder{
        TextView mTvItemGvPrice,mTvItemGvDesc;
        ImageView mImgItemGvBiaoqing;
        RelativeLayout mFlItemPriceBg;
        /**
         * Looks up the two texts, the icon and the background container once for each inflated
         * cell view.
         */
        public ViewHolder(View view){
            mTvItemGvPrice = (TextView) view.findViewById(R.id.tv_itemGvPrice);
            mTvItemGvDesc = (TextView) view.findViewById(R.id.tv_itemGvDesc);
            mImgItemGvBiaoqing = (ImageView) view.findViewById(R.id.img_itemGvBiaoQing);
            mFlItemPriceBg = (RelativeLayout) view.findViewById(R.id.fl_itemPriceBg);
        }

    }
}
