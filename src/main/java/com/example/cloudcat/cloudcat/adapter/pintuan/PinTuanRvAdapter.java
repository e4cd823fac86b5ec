/*
 * Lists open group-buy offers. Each bind sets a fixed join-button label, the image, the price and
 * the name. The ViewHolder sizes the image to the screen width when it is created, so the height
 * is computed once per inflated row, not on every bind. It shares its item layout with
 * MyCanYuPinTuanRvAdapter.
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
import com.example.cloudcat.cloudcat.entity.pintuan.PinTuanListResBean;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:拼团
 */

public class PinTuanRvAdapter extends RecyclerView.Adapter<PinTuanRvAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener<Integer> mListener;
    /**
     * Null until setDataBeanList first runs; getItemCount returns 0 until then.
     */
    private List<PinTuanListResBean.DataBean> mDataBeanList;

    public PinTuanRvAdapter(Context context, OnItemClickListener<Integer> listener) {
        mContext = context;
        mListener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is passed on so the ViewHolder can read the display width.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pintuan_rv_adapter, parent, false), mContext);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PinTuanListResBean.DataBean dataBean = mDataBeanList.get(position);
        String mimgs = dataBean.getMimgs();
        double price = dataBean.getPrice();
        String subtitle = dataBean.getSubtitle();
        String gname = dataBean.getGname();
        // The same label is written on every row, replacing whatever the shared layout holds.
        holder.mBtnPinTuanText.setText("去拼单 >");
        // An empty image URL or name is skipped, so a recycled holder keeps its earlier image or
        // text.
        if (!TextUtils.isEmpty(mimgs)) {
            Glide.with(mContext).load(mimgs).centerCrop().into(holder.mImgItemPinTuan);
        }
        // Uses Java's double formatting, so 99 shows as "99.0".
        holder.mTvItemPinTuanPrice.setText(price + "");
        if (!TextUtils.isEmpty(gname)) {
            holder.mTvItemPinTuanIntro.setText(gname);
        }
        // Called on every bind with the row view and its position, so the caller can attach its
        // own handling to that row.
        mListener.onClick(holder.itemView, position);
    }

    /**
     * Copies the entries into the adapter's own list and redraws all rows. A null argument makes
     * addAll throw NullPointerException.
     */
    public void setDataBeanList(List<PinTuanListResBean.DataBean> dataBeanList) {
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgItemPinTuan;
        private TextView mTvItemPinTuanIntro;
        private TextView mTvItemPinTuanPrice;
        private Button mBtnPinTuanText;


        /**
         * The context is used only to read the display metrics for sizing the image.
         */
        public ViewHolder(View itemView, Context context) {
            super(itemView);
            mImgItemPinTuan = (ImageView) itemView.findViewById(R.id.img_itemPinTuan);
            mTvItemPinTuanIntro = (TextView) itemView.findViewById(R.id.tv_itemPinTuanIntro);
            mTvItemPinTuanPrice = (TextView) itemView.findViewById(R.id.tv_itemPinTuanPrice);
            mBtnPinTuanText = (Button) itemView.findViewById(R.id.btn_itemPinTuanText);

            // Stretch the image to screen width, keeping a 640:572 aspect ratio
            int imgW = 640;
            int imgH = 572;
            int rvW = context.getResources().getDisplayMetrics().widthPixels;
            float whRatio = ((float) imgW) / (imgH);
            // Example: on a screen 1080 px wide the ratio is 640/572 ≈ 1.119, and 1080 / 1.119 ≈
            // 965.25, which the int cast truncates to 965.
            int rvH = (int) (rvW / whRatio);
            // Edits the params inflated from the layout and sets them back, so the view applies
            // the new width and height.
            ViewGroup.LayoutParams layoutParams = mImgItemPinTuan.getLayoutParams();
            layoutParams.height = rvH;
            layoutParams.width = rvW;
            mImgItemPinTuan.setLayoutParams(layoutParams);
        }
    }
}
