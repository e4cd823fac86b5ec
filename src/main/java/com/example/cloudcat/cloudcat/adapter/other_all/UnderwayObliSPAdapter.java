/*
 * RecyclerView adapter that shows ObligationActivityBeans.DataBean.CplistBean entries, one
 * item_obligation2 row per entry. The ViewHolder finds the three text views when a row is created;
 * each bind then writes the name from getPname, the count from getSpcount after a quantity label,
 * and the price between the ￥ sign and the yuan unit.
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

public class UnderwayObliSPAdapter extends RecyclerView.Adapter<UnderwayObliSPAdapter.ViewHolder> {

    Context mContext;
    /**
     * Kept exactly as passed and must not be null, since getItemCount calls size on it directly.
     */
    List<ObligationActivityBeans.DataBean.CplistBean>mList;
    LayoutInflater mLayoutInflater;

    public UnderwayObliSPAdapter(List<ObligationActivityBeans.DataBean.CplistBean>mList, Context mContext) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }



    @Override
    public UnderwayObliSPAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row keep its own layout params
        // while the RecyclerView adds it itself.
        View view = mLayoutInflater.inflate(R.layout.item_obligation2,parent,false);
        UnderwayObliSPAdapter.ViewHolder viewHolder = new UnderwayObliSPAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mObligationText1.setText(mList.get(position).getPname());
        holder.mObligationText2.setText("数量:"+mList.get(position).getSpcount());
        // A price of 30 reads "￥30元".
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
