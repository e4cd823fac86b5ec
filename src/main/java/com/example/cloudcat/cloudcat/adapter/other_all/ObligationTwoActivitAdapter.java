/*
 * Shows TclistBean entries in a RecyclerView with the same item_obligation2 row and three text
 * views as the KxlistBean adapter beside it. The name comes from getTcmc and the price is prefixed
 * with the currency sign instead of followed by a unit. onCreateViewHolder inflates and caches the
 * views, and onBindViewHolder fills them for each position.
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

public class ObligationTwoActivitAdapter extends RecyclerView.Adapter<ObligationTwoActivitAdapter.ViewHolder> {

    Context mContext;
    /**
     * The list is held by reference; changes made by the caller appear only after a notify call,
     * and a null list makes getItemCount throw.
     */
    List<TuiSongCashPopupBeans.DataBean.TclistBean> mList;
    LayoutInflater mLayoutInflater;

    public ObligationTwoActivitAdapter(List<TuiSongCashPopupBeans.DataBean.TclistBean> list,
                                       Context context) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false means the row gets the parent's layout params but is attached by
        // RecyclerView, not by the inflater.
        View view = mLayoutInflater.inflate(R.layout.item_obligation2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mObligationText1.setText(mList.get(position).getTcmc());
        holder.mObligationText2.setText("数量:" + mList.get(position).getSl());
        // A price of 12.5 shows as "￥12.5"; a null price shows as "￥null".
        holder.mObligationText3.setText("￥" + mList.get(position).getPrice());
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an entry when the list shifts.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mObligationText1, mObligationText2, mObligationText3;

        public ViewHolder(View itemView) {
            super(itemView);
            mObligationText1 = (TextView) itemView.findViewById(R.id.obligation_text1);
            mObligationText2 = (TextView) itemView.findViewById(R.id.obligation_text2);
            mObligationText3 = (TextView) itemView.findViewById(R.id.obligation_text3);


        }

    }
}
