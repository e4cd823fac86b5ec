/*
 * Shows a list of KxlistBean entries in a RecyclerView, one row per entry, with a name, a quantity
 * line and a price line in the three text views of the item_obligation2 layout. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its views in ViewHolder, then calls
 * onBindViewHolder to fill that row for a position, and getItemCount sets the range of positions.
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

public class ObligationThreeActivitAdapter extends RecyclerView.Adapter<ObligationThreeActivitAdapter.ViewHolder> {

    Context mContext;
    /**
     * The caller's list is stored as passed, not copied, so the caller must call the adapter's
     * notify methods after changing it; a null list makes getItemCount throw.
     */
    List<TuiSongCashPopupBeans.DataBean.KxlistBean> mList;
    LayoutInflater mLayoutInflater;

    public ObligationThreeActivitAdapter(List<TuiSongCashPopupBeans.DataBean.KxlistBean> list,
                                        Context context) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView still does the attaching itself.
        View view = mLayoutInflater.inflate(R.layout.item_obligation2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mObligationText1.setText(mList.get(position).getKxname());
        // Values are joined by string concatenation, so a null quantity or price shows as the text
        // "null".
        holder.mObligationText2.setText("数量:" + mList.get(position).getSl());
        holder.mObligationText3.setText("价格:" + mList.get(position).getPrice() + "元");
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes when entries before it are inserted or
        // removed.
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
