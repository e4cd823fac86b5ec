/*
 * RecyclerView adapter that shows TuiSongCashPopupBeans.DataBean.CplistBean entries, one
 * item_obligation row per entry. The ViewHolder finds the three text views when a row is created;
 * each bind then writes the name from getPname, the quantity after a label, and the price between
 * the ￥ sign and the yuan unit.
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

public class UnderwayObliCashThreeAdapter extends RecyclerView.Adapter<UnderwayObliCashThreeAdapter.ViewHolder>{

    Context mContext;
    /**
     * Kept exactly as passed and must not be null, since getItemCount calls size on it directly.
     */
    List<TuiSongCashPopupBeans.DataBean.CplistBean>mList;
    LayoutInflater mLayoutInflater;

    public UnderwayObliCashThreeAdapter(List<TuiSongCashPopupBeans.DataBean.CplistBean>mList, Context mContext) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }



    @Override
    public UnderwayObliCashThreeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the view is not attached here; the RecyclerView adds it when
        // it lays out its rows.
        View view = mLayoutInflater.inflate(R.layout.item_obligation,null);
        UnderwayObliCashThreeAdapter.ViewHolder viewHolder = new UnderwayObliCashThreeAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mObligationText1.setText(mList.get(position).getPname());
        holder.mObligationText2.setText("数量:"+mList.get(position).getSl());
        // A price of 15 reads "￥15元".
        holder.mObligationText3.setText("￥"+mList.get(position).getPrice()+"元");
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not follow an entry when the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three text views once per created row, so each bind only sets text.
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
