/*
 * Shows a fixed list of icon-and-label rows in a RecyclerView, pairing each label in a string
 * array with the drawable at the same index in a resource-id array. The adapter does not handle
 * clicks itself: on every bind it passes the row view, its position and the type given at
 * construction to a listener, so one listener can serve several such lists and tell them apart.
 */
package com.example.cloudcat.cloudcat.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.interfaces.OnMineFragItemClickListener;

public class MineRvAdapter extends RecyclerView.Adapter<MineRvAdapter.ViewHolder> {
    private Context mContext;

    private String[] mTestStrArr;
    private int[] mResIdArr;
    private OnMineFragItemClickListener<Integer> mListener;
    /**
     * Never read by the adapter itself; it is only forwarded to the listener on each bind.
     */
    private int type;

    public MineRvAdapter(Context context, int type, String[] testStrArr, int[] resIdArr, OnMineFragItemClickListener<Integer> listener) {
        mContext = context;
        mTestStrArr = testStrArr;
        mResIdArr = resIdArr;
        mListener = listener;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_mine_rv_adapter, parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The resource-id array must have at least as many entries as the label array, because
        // getItemCount counts labels only.
        holder.mImgIcon.setImageResource(mResIdArr[position]);
        holder.mTvText.setText(mTestStrArr[position]);
        mListener.onClick(holder.itemView,position,type);
    }

    @Override
    public int getItemCount() {
        return mTestStrArr == null ? 0 : mTestStrArr.length ;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mImgIcon;
        private TextView mTvText;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            mTvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

}
