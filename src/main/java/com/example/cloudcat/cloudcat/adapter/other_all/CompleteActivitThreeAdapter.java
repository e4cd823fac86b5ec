/*
 * Lists CplistBean entries from the push cash popup bean using item_obligation2. Each row shows
 * the pname, the sl quantity after "数量:", and the price as "￥…元".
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

public class CompleteActivitThreeAdapter extends RecyclerView.Adapter<CompleteActivitThreeAdapter.ViewHolder>{

    Context mContext;
    LayoutInflater mLayoutInflater;
    List<TuiSongCashPopupBeans.DataBean.CplistBean> mList;

    /**
     * Stores the given list without copying, so the host must notify the adapter after changing
     * it; a null list fails as soon as getItemCount runs.
     */
    public CompleteActivitThreeAdapter(List<TuiSongCashPopupBeans.DataBean.CplistBean> list, Context context){
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent for layout params but lets RecyclerView do the attaching.
        View view  = mLayoutInflater.inflate(R.layout.item_obligation2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mObligationText1.setText(mList.get(position).getPname());
        holder.mObligationText2.setText("数量:"+mList.get(position).getSl());
        // For example, a price of 120 is shown as "￥120元".
        holder.mObligationText3.setText("￥"+mList.get(position).getPrice()+"元");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Item count follows the stored list directly.
        return mList.size();
    }

    /**
     * Keeps the three text views of one row so rebinding skips the lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView mObligationText1;
        TextView mObligationText2;
        TextView mObligationText3;

        public ViewHolder(View itemView) {
            super(itemView);
            mObligationText1 = (TextView)itemView.findViewById(R.id.obligation_text1);
            mObligationText2=  (TextView)itemView.findViewById(R.id.obligation_text2);
            mObligationText3=  (TextView)itemView.findViewById(R.id.obligation_text3);
        }
    }

}
