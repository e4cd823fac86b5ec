/*
 * Shows the product lines of a TuiSongCashPopupBeans entry in a RecyclerView. Each row uses the
 * item_obligation layout and shows a name, quantity and price, with the quantity taken from getSl.
 * The list is kept by reference from the constructor and must not be null, because getItemCount
 * reads its size.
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

public class ObligationFourActivitAdapter extends RecyclerView.Adapter<ObligationFourActivitAdapter.ViewHolder> {

    Context mContext;
    List<TuiSongCashPopupBeans.DataBean.CplistBean> mList;
    LayoutInflater mLayoutInflater;


    public ObligationFourActivitAdapter(List<TuiSongCashPopupBeans.DataBean.CplistBean> list, Context context) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_obligation, null);
        ViewHolder holder = new ViewHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mObligationText1.setText(mList.get(position).getPname());
        // Quantity gets a label prefix, so a quantity of 2 shows as 数量:2.
        holder.mObligationText2.setText("数量:" + mList.get(position).getSl());
        // Price is wrapped in a label and a unit, so 12.5 shows as 价格:12.5元.
        holder.mObligationText3.setText("价格:" + mList.get(position).getPrice()+"元");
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
         * Child views are looked up once per holder, when the RecyclerView creates it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mObligationText1 = (TextView) itemView.findViewById(R.id.obligation_text1);
            mObligationText2 = (TextView) itemView.findViewById(R.id.obligation_text2);
            mObligationText3 = (TextView) itemView.findViewById(R.id.obligation_text3);
        }
    }
}
