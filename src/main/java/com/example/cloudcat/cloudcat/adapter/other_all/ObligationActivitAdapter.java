/*
 * Shows the product lines of an order, as CplistBean entries, in a RecyclerView. Each row uses the
 * item_obligation2 layout and shows a name, quantity and price. The list is kept by reference from
 * the constructor and must not be null, because getItemCount reads its size.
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

public class ObligationActivitAdapter extends RecyclerView.Adapter<ObligationActivitAdapter.ViewHolder> {

    Context mContext;
    List<ObligationActivityBeans.DataBean.CplistBean> mList;
    LayoutInflater mLayoutInflater;


    public ObligationActivitAdapter(List<ObligationActivityBeans.DataBean.CplistBean> list, Context context) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // parameters and leaves attaching to the RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_obligation2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mObligationText1.setText(mList.get(position).getPname());
        // Quantity and price get fixed text prefixes, so a price of 58 shows as ￥58.
        holder.mObligationText2.setText("数量:" + mList.get(position).getSpcount());
        holder.mObligationText3.setText("￥"+mList.get(position).getPrice());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView mObligationText1;
        TextView mObligationText2;
        TextView mObligationText3;

        /**
         * Child views are looked up once, when the holder is created, and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mObligationText1 = (TextView) itemView.findViewById(R.id.obligation_text1);
            mObligationText2 = (TextView) itemView.findViewById(R.id.obligation_text2);
            mObligationText3 = (TextView) itemView.findViewById(R.id.obligation_text3);
        }
    }
}
