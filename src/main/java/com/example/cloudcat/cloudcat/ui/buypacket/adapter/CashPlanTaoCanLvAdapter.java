/*
 * Feeds rows to a list widget. setTclistBeen copies the items into the adapter's own list and
 * notifies the widget, which then calls getCount and getView for each visible row. getView reuses
 * recycled rows through a holder kept in the view's tag, and fills name, count and price from the
 * item at that position.
 */
package com.example.cloudcat.cloudcat.ui.buypacket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;

import java.util.ArrayList;
import java.util.List;

public class CashPlanTaoCanLvAdapter extends BaseAdapter {
    /**
     * Stays null until the first setTclistBeen call. getCount reports 0 in that state, so getView
     * is not asked for rows before data arrives.
     */
    private List<TuiSongCashPopupBeans.DataBean.TclistBean> mTclistBeen;
    private Context mContext;

    public CashPlanTaoCanLvAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mTclistBeen == null ? 0 : mTclistBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mTclistBeen == null ? null : mTclistBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashPlanTcViewHolder holder;
        // A fresh row is inflated and its views are looked up once. The holder is stored as the
        // tag, so later reuse skips findViewById.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_one_key_cash_plan_tc_lv_adapter, parent, false);
            holder = new CashPlanTcViewHolder(convertView);
            convertView.setTag(holder);

        }else {
            holder = (CashPlanTcViewHolder) convertView.getTag();
        }

        // The label is made visible for row 0 only; other rows get back the layout's own
        // visibility, so a recycled view that once showed row 0 does not keep the label.
        if(position == 0){
            holder.mTvCashPlanTc1.setVisibility(View.VISIBLE);
        }else {
            holder.mTvCashPlanTc1.setVisibility(holder.mTc1DefaultVisibility);
        }

        TuiSongCashPopupBeans.DataBean.TclistBean tclistBean = mTclistBeen.get(position);
        String tcmc = tclistBean.getTcmc();
        double price = tclistBean.getPrice();
        int sl = tclistBean.getSl();
        // A null or empty tcmc skips setText, so a recycled row keeps the name of the row it
        // showed before.
        if(!TextUtils.isEmpty(tcmc)){
            holder.mTvCashPlanTcName.setText(tcmc);//套餐名称
        }
        holder.mTvCashPlanTcCount.setText("数量："+sl);//数量
        // price is a double, so Java's string conversion shows 100 as 100.0 and 12.5 as 12.5.
        holder.mTvCashPlanTcPrice.setText("价格："+price+"元");//价格

        return convertView;
    }

    public void setTclistBeen(List<TuiSongCashPopupBeans.DataBean.TclistBean> tclistBeen) {
        if(mTclistBeen == null){
            mTclistBeen = new ArrayList<>();
        }
        // The items are copied, so later edits to the caller's list stay unseen until the next
        // call. A null argument makes addAll throw NullPointerException.
        mTclistBeen.clear();
        mTclistBeen.addAll(tclistBeen);
        notifyDataSetChanged();
    }

    static class CashPlanTcViewHolder{
        TextView mTvCashPlanTc1;
        TextView mTvCashPlanTcName;
        TextView mTvCashPlanTcCount;
        TextView mTvCashPlanTcPrice;
        int mTc1DefaultVisibility;
        CashPlanTcViewHolder(View view){
            mTvCashPlanTc1 = view.findViewById(R.id.tv_cashPlanTc1);
            // Read right after lookup, before getView ever changes it, so it records the
            // visibility declared in the layout.
            mTc1DefaultVisibility = mTvCashPlanTc1.getVisibility();
            mTvCashPlanTcName = view.findViewById(R.id.tv_cashPlanTcName);
            mTvCashPlanTcCount = view.findViewById(R.id.tv_cashPlanTcCount);
            mTvCashPlanTcPrice = view.findViewById(R.id.tv_cashPlanTcPrice);
        }
    }
}
