/*
 * RecyclerView adapter that shows TuiSongCashPopupBeans.DataBean.TclistBean entries, one
 * item_obligation2 row per entry. onCreateViewHolder inflates a row and the ViewHolder finds its
 * three text views once; onBindViewHolder then writes the name from getTcmc, the quantity after a
 * label and the price for the bound position.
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

public class UnderwayObliCashAdapter extends RecyclerView.Adapter<UnderwayObliCashAdapter.ViewHolder>{

    Context mContext;
    List<TuiSongCashPopupBeans.DataBean.TclistBean>mList;
    LayoutInflater mLayoutInflater;

    public UnderwayObliCashAdapter(List<TuiSongCashPopupBeans.DataBean.TclistBean>mList, Context mContext) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }



    @Override
    public UnderwayObliCashAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row keep its own layout params
        // while the RecyclerView adds it itself.
        View view = mLayoutInflater.inflate(R.layout.item_obligation2,parent,false);
        UnderwayObliCashAdapter.ViewHolder viewHolder = new UnderwayObliCashAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mObligationText1.setText(mList.get(position).getTcmc());
        holder.mObligationText2.setText("数量:"+mList.get(position).getSl());
        // A price of 20 reads "￥20元".
        holder.mObligationText3.setText("￥"+mList.get(position).getPrice()+"元");
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not follow an entry when the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be set up before the data arrives.
        return mList==null?0:mList.size();
    }

    /**
     * Finds the row's text views once, when the row is created, so each bind only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView mObligationText1, mObligationText2, mObligationText3;
        public ViewHolder(View itemView) {
            super(itemView);
            mObligationText1 = (TextView) itemView.findViewById(R.id.obligation_text1);
            mObligationText2 = (TextView) itemView.findViewById(R.id.obligation_text2);
            mObligationText3 = (TextView) itemView.findViewById(R.id.obligation_text3);
        }
    }
}
