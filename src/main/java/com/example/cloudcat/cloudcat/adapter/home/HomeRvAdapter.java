/*
 * Binds home entries to a RecyclerView grid. The host passes the list through setBeanList, which
 * keeps that reference and redraws every row; until then the item count is 0. Each bind fills the
 * icon, label and badge from the bean, then gives the row view and position to the host's
 * listener.
 */
package com.example.cloudcat.cloudcat.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.HomeNewEnterBean;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;

import java.util.List;

/**
 * Home grid of entries: icon, label and, when count is above 0, a count badge.
 */
public class HomeRvAdapter extends RecyclerView.Adapter<HomeRvAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener<Integer> mListener;
    private List<HomeNewEnterBean> mBeanList;

    public HomeRvAdapter(Context context, OnItemClickListener<Integer> listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * The list is kept by reference, so later edits to it only appear after another notify.
     */
    public void setBeanList(List<HomeNewEnterBean> beanList) {
        mBeanList = beanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding only happens for positions below getItemCount, which is 0 while the list is
        // null, so the list is set by the time this runs.
        HomeNewEnterBean bean = mBeanList.get(position);
        holder.mImgIcon.setImageResource(bean.getResId());
        holder.mTvDes.setText(bean.getDes());
        // The badge text is set even for 0, but the badge is GONE unless the count is positive:
        // count 3 shows "3", and count 0 takes no space.
        holder.mTvCount.setText(String.valueOf(bean.getCount()));
        holder.mTvCount.setVisibility(bean.getCount() > 0 ? View.VISIBLE : View.GONE);
        // The listener runs on every bind with the row view and its position; it attaches the
        // click handling itself.
        mListener.onClick(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgIcon;
        private TextView mTvDes;
        private TextView mTvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgIcon = (ImageView) itemView.findViewById(R.id.img_homeRvIcon);
            mTvDes = (TextView) itemView.findViewById(R.id.tv_homeRvDes);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_homeRvCount);
        }
    }
}
