/*
 * Shows the user's joined group-buy entries as a list. setDataBeanList copies a response list into
 * the adapter and refreshes it, getItemCount reports its size, and onBindViewHolder fills each
 * recycled row with image, price, name and a state label. Rows use the same item layout as
 * PinTuanRvAdapter, so both adapters depend on the same view ids. The listener given at
 * construction is called once for every row bind.
 */
package com.example.cloudcat.cloudcat.adapter.pintuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.pintuan.MyCanYuPtListResBean;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我参与的拼团
 */

public class MyCanYuPinTuanRvAdapter extends RecyclerView.Adapter<MyCanYuPinTuanRvAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and as the Glide context for loading images.
     */
    private Context mContext;
    private OnItemClickListener<Integer> mListener;
    /**
     * Stays null until setDataBeanList first runs; getItemCount returns 0 while it is null, so no
     * row is bound before data arrives.
     */
    private List<MyCanYuPtListResBean.DataBean> mDataBeanList;

    public MyCanYuPinTuanRvAdapter(Context context, OnItemClickListener<Integer> listener) {
        mContext = context;
        mListener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pintuan_rv_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyCanYuPtListResBean.DataBean dataBean = mDataBeanList.get(position);
        String mimgs = dataBean.getMimgs();
        double price = dataBean.getPrice();
        String subtitle = dataBean.getSubtitle();
        String gname = dataBean.getGname();
        // Empty values are skipped, not cleared, so a recycled holder keeps the image or name of
        // the row it showed before.
        if (!TextUtils.isEmpty(mimgs)) {
            Glide.with(mContext).load(mimgs).centerCrop().into(holder.mImgItemPinTuan);
        }
        // String concatenation uses Java's double formatting, so a price of 99 shows as "99.0".
        holder.mTvItemPinTuanPrice.setText(price + "");
        if (!TextUtils.isEmpty(gname)) {
            holder.mTvItemPinTuanIntro.setText(gname);
        }
        // States 0, 1 and 2 pick the completed, in-progress and ended labels. Any other value
        // leaves the button text from the holder's previous row.
        int state = dataBean.getState();
        if (state == 0) {
            holder.mBtnItemPinTuanText.setText("已完成 >>");
        } else if (state == 1) {
            holder.mBtnItemPinTuanText.setText("进行中 >>");
        } else if (state == 2) {
            holder.mBtnItemPinTuanText.setText("已结束 >>");
        }

        // Runs on every bind and passes the row view and its adapter position, so the caller can
        // attach its own handling to that row.
        mListener.onClick(holder.itemView, position);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. A null argument makes addAll throw NullPointerException. notifyDataSetChanged
     * redraws every row.
     */
    public void setDataBeanList(List<MyCanYuPtListResBean.DataBean> dataBeanList) {
        if (mDataBeanList == null) {
            mDataBeanList = new ArrayList<>();
        }
        mDataBeanList.clear();
        mDataBeanList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataBeanList == null ? 0 : mDataBeanList.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgItemPinTuan;
        private TextView mTvItemPinTuanIntro;
        private TextView mTvItemPinTuanPrice;
        private Button mBtnItemPinTuanText;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgItemPinTuan = (ImageView) itemView.findViewById(R.id.img_itemPinTuan);
            mTvItemPinTuanIntro = (TextView) itemView.findViewById(R.id.tv_itemPinTuanIntro);
            mTvItemPinTuanPrice = (TextView) itemView.findViewById(R.id.tv_itemPinTuanPrice);
            mBtnItemPinTuanText = (Button) itemView.findViewById(R.id.btn_itemPinTuanText);
        }
    }
}
