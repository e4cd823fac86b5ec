/*
 * Lists TclistBean entries in the item_obligation2 layout. Each row shows the entry's tcmc, its sl
 * after "数量:", and its price wrapped as "￥…元".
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

public class CompleteActivitAdapter extends RecyclerView.Adapter<CompleteActivitAdapter.ViewHolder>{

    Context mContext;
    LayoutInflater mLayoutInflater;
    List<TuiSongCashPopupBeans.DataBean.TclistBean> mList;

    /**
     * Keeps the caller's list by reference, so changes show once the host notifies the adapter; a
     * null list fails in getItemCount.
     */
    public CompleteActivitAdapter(List<TuiSongCashPopupBeans.DataBean.TclistBean> mList, Context context) {
        mContext =context;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Inflates against the parent without attaching, so RecyclerView adds the view itself and
       // the layout params from the XML still apply.
       View view  = mLayoutInflater.inflate(R.layout.item_obligation2, parent, false);
       return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mObligationText1.setText(mList.get(position).getTcmc());
        holder.mObligationText2.setText("数量:"+mList.get(position).getSl());
        // For example, a price of 58 is shown as "￥58元".
        holder.mObligationText3.setText("￥"+mList.get(position).getPrice()+"元");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Calls size directly, so the list must not be null.
        return mList.size();
    }

    /**
     * Caches the three text views of item_obligation2 for rebinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView mObligationText1;
        TextView mObligationText2;
        TextView mObligationText3;

        public ViewHolder(View itemView) {
            super(itemView);
            mObligationText1 = itemView.findViewById(R.id.obligation_text1);
            mObligationText2=  itemView.findViewById(R.id.obligation_text2);
            mObligationText3=  itemView.findViewById(R.id.obligation_text3);
        }
    }

}
