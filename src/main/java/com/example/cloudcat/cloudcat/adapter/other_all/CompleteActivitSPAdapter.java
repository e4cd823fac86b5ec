/*
 * Lists CplistBean order products in the same item_obligation2 layout used by the other order
 * adapters. Each row shows the product name, its spcount after "数量:", and its price as "￥…元".
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.ObligationActivityBeans;

import java.util.List;

public class CompleteActivitSPAdapter extends RecyclerView.Adapter<CompleteActivitSPAdapter.ViewHolder> {

    Context mContext;
    LayoutInflater mLayoutInflater;
    List<ObligationActivityBeans.DataBean.CplistBean> mList;

    /**
     * Keeps the caller's list by reference, so changes appear after the host calls a notify
     * method; the list must not be null, because getItemCount reads its size.
     */
    public CompleteActivitSPAdapter(List<ObligationActivityBeans.DataBean.CplistBean> mList, Context context) {
        mContext = context;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the layout's params, and RecyclerView
        // attaches the view itself.
        View view = mLayoutInflater.inflate(R.layout.item_obligation2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mObligationText1.setText(mList.get(position).getPname());
        // For example, an spcount of 3 reads "数量:3".
        holder.mObligationText2.setText("数量:" + mList.get(position).getSpcount());
        holder.mObligationText3.setText("￥" + mList.get(position).getPrice() + "元");
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's three text views, found once per inflated view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mObligationText1;
        TextView mObligationText2;
        TextView mObligationText3;

        public ViewHolder(View itemView) {
            super(itemView);
            mObligationText1 = itemView.findViewById(R.id.obligation_text1);
            mObligationText2 = itemView.findViewById(R.id.obligation_text2);
            mObligationText3 = itemView.findViewById(R.id.obligation_text3);
        }
    }

}
