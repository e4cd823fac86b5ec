/*
 * Shows a list of KxlistBean entries in a RecyclerView, one item_obligation2 row each, with the
 * entry's name, its quantity after a "数量:" label, and its price between "￥" and "元". The adapter
 * keeps a reference to the caller's list, so the item count and row contents follow whatever that
 * list holds each time the RecyclerView asks.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;

import java.util.List;

public class CompleteActivitTwoAdapter extends RecyclerView.Adapter<CompleteActivitTwoAdapter.ViewHolder> {
    LayoutInflater mLayoutInflater;
    List<TuiSongCashPopupBeans.DataBean.KxlistBean> mList;
    Context mContext;

    public CompleteActivitTwoAdapter(List<TuiSongCashPopupBeans.DataBean.KxlistBean> mList, Context context) {
        mContext=context;
        this.mList=mList;
        // The inflater is built once from the given context and reused for every row created in
        // onCreateViewHolder.
        mLayoutInflater= LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params; RecyclerView attaches
        // the row itself.
        View view=mLayoutInflater.inflate(R.layout.item_obligation2,parent,false);
        ViewHolder viewholder=new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mObligationText1.setText(mList.get(position).getKxname());
        holder.mObligationText2.setText("数量:"+mList.get(position).getSl());
        // The price is concatenated as is, so a price of 12.5 shows as ￥12.5元, with no rounding or
        // number formatting.
        holder.mObligationText3.setText("￥"+mList.get(position).getPrice()+"元");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they stay tied to an item only while the list order does not
        // change.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mObligationText1;
        TextView mObligationText2;
        TextView mObligationText3;
        public ViewHolder(View itemView) {
            super(itemView);
            mObligationText1=(TextView) itemView.findViewById(R.id.obligation_text1);
            mObligationText2=(TextView) itemView.findViewById(R.id.obligation_text2);
            mObligationText3=(TextView) itemView.findViewById(R.id.obligation_text3);
        }
    }
}
