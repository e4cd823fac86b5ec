/*
 * Binds list entries to rows of item_pintuan_rv_adapter, showing an image, the price, a name and a
 * state text per row. The adapter keeps its own list, filled only through setDataBeanList. On each
 * bind it hands the row view and position to the OnItemClickListener so the owner can attach click
 * handling.
 */
package com.example.cloudcat.cloudcat.ui.kanjia.adapter;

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
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;
import com.example.cloudcat.cloudcat.ui.kanjia.bean.GetMyCanyuKanJiaListResBean;

import java.util.ArrayList;
import java.util.List;

public class MyCanYuKanJiaRvAdapter extends RecyclerView.Adapter<MyCanYuKanJiaRvAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener<Integer> mListener;
    /**
     * Null until the first setDataBeanList call. getItemCount reports zero in that state, so
     * onBindViewHolder is not reached before data arrives.
     */
    private List<GetMyCanyuKanJiaListResBean.DataBean> mDataBeanList;

    public MyCanYuKanJiaRvAdapter(Context context, OnItemClickListener<Integer> listener) {

        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pintuan_rv_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetMyCanyuKanJiaListResBean.DataBean dataBean = mDataBeanList.get(position);
        String mimgs = dataBean.getPimages();
        double price = dataBean.getPrice();
        dataBean.getPname();
        String gname = dataBean.getPname();
        // An empty or null image URL skips the Glide load, and an empty or null name skips the
        // text update. Either way the view keeps its current content.
        if (!TextUtils.isEmpty(mimgs)) {
            Glide.with(mContext)
                    .load(mimgs)
                    .centerCrop()
                    .into(holder.mImgItemPinTuan);
        }
        // The double is shown in Java's default text form, so a price of 530 appears as "530.0".
        holder.mTvItemPinTuanPrice.setText(price + "");
        if (!TextUtils.isEmpty(gname)) {
            holder.mTvItemPinTuanIntro.setText(gname);
        }
        String state = dataBean.getState();
        holder.mBtnItemPinTuanText.setText(state);
        // Runs on every bind, including rebinds of recycled holders, so the listener always
        // receives the row's current position.
        mListener.onClick(holder.itemView, position);
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen until this is called again. Every call redraws all rows.
     */
    public void setDataBeanList(List<GetMyCanyuKanJiaListResBean.DataBean> dataBeanList) {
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
     * Looks up the four row views once per holder, so binding does not search the view tree again.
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
