/*
 * Lists the user's own group-buy plans. setDataBeanList copies a response list and refreshes the
 * adapter, getItemCount reports its size, and onBindViewHolder writes the order number, therapist
 * name, content, time and price into each row behind a Chinese label prefix. One LayoutInflater is
 * built from the context in the constructor and reused for every row. The listener is called with
 * the row view and its position on each bind.
 */
package com.example.cloudcat.cloudcat.adapter.pintuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.pintuan.GetMyPGroupListResBean;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyPinTuanRvAdapter extends RecyclerView.Adapter<MyPinTuanRvAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setDataBeanList first runs; getItemCount returns 0 until then.
     */
    private List<GetMyPGroupListResBean.DataBean> mDataBeanList;
    private OnItemClickListener<Integer> mListener;
    /**
     * Created once in the constructor, so onCreateViewHolder does not look up an inflater for each
     * new row.
     */
    private LayoutInflater mLayoutInflater;

    public MyPinTuanRvAdapter(Context  mContext, OnItemClickListener<Integer> listener) {
        this.mContext = mContext;
        this.mListener = listener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_my_pin_tuan_rv_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetMyPGroupListResBean.DataBean dataBean = mDataBeanList.get(position);

        String bgOrderNo = dataBean.getBgorderno();
        String  mlsName= dataBean.getMlsname();
        String  gName= dataBean.getGname();
        double price = dataBean.getPrice();
        String  creatTime= dataBean.getCrdt();
        // Each text field is set only when its value is non-empty. Otherwise the TextView keeps
        // what the layout or a previously bound row put there.
        if (!TextUtils.isEmpty(bgOrderNo)){
            holder.Order_OddNumber.setText("计划单号："+bgOrderNo);
        }
        if (!TextUtils.isEmpty(mlsName)){
            holder.Order_Name.setText("美疗师："+ mlsName);
        }
        if (!TextUtils.isEmpty(gName)){
            holder.Order_ContentName1.setText("拼团内容："+ gName);
        }
        if (!TextUtils.isEmpty(creatTime)){
            holder.Order_Time.setText("拼团时间："+ creatTime);
        }

        // The price is always written, even when it is zero. For example, 12.5 gives "￥：12.5" and
        // 0 gives "￥：0.0".
        holder.Order_Money.setText("￥："+price);

        // Called on every bind with the row view and its position, so the caller can attach its
        // own handling to that row.
        mListener.onClick(holder.itemView,position);
    }

    @Override
    public int getItemCount() {
        return mDataBeanList == null ? 0 : mDataBeanList.size();
    }

    /**
     * Replaces the contents of the adapter's own list with the given entries and redraws all rows.
     * A null argument makes addAll throw NullPointerException.
     */
    public void setDataBeanList(List<GetMyPGroupListResBean.DataBean> dataBeanList) {
        if (mDataBeanList == null) {
            mDataBeanList = new ArrayList<>();
        }
        mDataBeanList.clear();
        mDataBeanList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's TextViews from item_my_pin_tuan_rv_adapter once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView Order_OddNumber;
        private TextView Order_Name;
        private TextView Order_Number;
        private TextView Order_ContentName1;
        private TextView Order_Time;
        private TextView Order_Money;

        public ViewHolder(View convertView) {
            super(convertView);
            Order_OddNumber = (TextView) convertView.findViewById(R.id.Order_OddNumber);
            Order_Name = (TextView) convertView.findViewById(R.id.Order_Name);
            Order_Number = (TextView) convertView.findViewById(R.id.Order_Number);
            Order_ContentName1 = (TextView) convertView.findViewById(R.id.Order_ContentName1);
            Order_Time = (TextView) convertView.findViewById(R.id.Order_Time);
            Order_Money = (TextView) convertView.findViewById(R.id.Order_Money);
        }
    }
}
