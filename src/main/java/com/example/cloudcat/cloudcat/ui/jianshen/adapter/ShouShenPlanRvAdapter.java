/*
 * Shows plan entries as image cards and opens the start screen for the tapped one. Data comes in
 * through setDateBeanList, which copies it into the adapter's own list and redraws all rows; each
 * bound row loads its image with Glide and keeps that entry's id for the click.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.jianshen.activity.ShouShenStartActivity;
import com.example.cloudcat.cloudcat.ui.jianshen.beans.GetSchExeListResBean;

import java.util.ArrayList;
import java.util.List;

public class ShouShenPlanRvAdapter extends RecyclerView.Adapter<ShouShenPlanRvAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until the first setDateBeanList call; getItemCount then reports zero rows.
     */
    private List<GetSchExeListResBean.DataBean> mDateBeanList;

    public ShouShenPlanRvAdapter(Context context) {
        mContext = context;
    }

    //设置数据
    public void setDateBeanList(List<GetSchExeListResBean.DataBean> dataBeanList) {
        // Clear plus addAll keeps one list instance and copies the caller's entries, so later
        // edits to the caller's list show only after another call; a null argument throws from
        // addAll.
        if (mDateBeanList == null) {
            mDateBeanList = new ArrayList<>();
        }
        mDateBeanList.clear();
        mDateBeanList.addAll(dataBeanList);
        //更新数据
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shou_shen_plan_rv_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetSchExeListResBean.DataBean dataBean = mDateBeanList.get(position);
        String imgs = dataBean.getImgs();
        // ids is final so the listener below can capture it; each bind replaces the listener, so a
        // recycled row opens the entry it now shows.
        final int ids = dataBean.getIds();

        Glide.with(mContext)
                .load(imgs)
                .error(R.mipmap.banner_defult)
                .into(holder.mImgItemSjLmBg);

        //跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShouShenStartActivity.class);
                intent.putExtra("ITEM_ID",ids);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDateBeanList == null ? 0 : mDateBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_itemSjLmBg)
        ImageView mImgItemSjLmBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
