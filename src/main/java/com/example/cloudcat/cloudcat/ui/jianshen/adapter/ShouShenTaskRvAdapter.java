/*
 * Lists the tasks of one plan with title, requirement, optional description and a punch state, and
 * lets the hosting code react to taps. Data arrives through setDateBeanList, which copies it into
 * the adapter's own list and redraws; onBindViewHolder renders each entry's expanded flag and
 * selected state and, when a listener was given, hands it the row's clickable views. The adapter
 * changes no entry itself, so the caller must update the data and reset or notify the list.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.interfaces.OnRvItemCallBack;
import com.example.cloudcat.cloudcat.ui.jianshen.beans.GetSchexeDetailsQuestResBean;

import java.util.ArrayList;
import java.util.List;

public class ShouShenTaskRvAdapter extends RecyclerView.Adapter<ShouShenTaskRvAdapter.ViewHolder> {
    private List<GetSchexeDetailsQuestResBean.DataBean.QuestListBean> mDateBeanList;
    private Context mContext;
    /**
     * Null when built with the one-argument constructor; rows then get no callback.
     */
    private OnRvItemCallBack mListener;

    public ShouShenTaskRvAdapter(Context context) {
        mContext = context;
    }

    public ShouShenTaskRvAdapter(Context context, OnRvItemCallBack listener) {
        mContext = context;
        mListener = listener;
    }

    //设置数据
    public void setDateBeanList(List<GetSchexeDetailsQuestResBean.DataBean.QuestListBean> dataBeanList) {
        // Same copy into the adapter's own list as in the plan adapter: a null argument throws
        // from addAll, and an empty one clears all rows.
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shou_shen_task_rv_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GetSchexeDetailsQuestResBean.DataBean.QuestListBean dataBean = mDateBeanList.get(position);
        String title = dataBean.getTitle();
        String freq = dataBean.getFreq();
        int selected = dataBean.getSelected();
        String dsc = dataBean.getDsc();
        final boolean isShow = dataBean.isShow();

        holder.mTvItemRvTaskName.setText(title);
        holder.mTvItemRvTaskYaoQiu.setText(freq);
        // The explicit empty text matters because holders are recycled: without it a row with no
        // description would keep the previous row's text.
        if (!TextUtils.isEmpty(dsc)){
            holder.mTvItemRvTaskDesc.setText(dsc);
        }else {
            holder.mTvItemRvTaskDesc.setText("");
        }

        // The isShow flag drives both the arrow icon and whether the description takes space at
        // all; GONE removes it from layout.
        if (isShow){
            holder.mImgArrowShow.setImageResource(R.mipmap.arrow_top);
            holder.mTvItemRvTaskDesc.setVisibility(View.VISIBLE);
        }else {
            holder.mImgArrowShow.setImageResource(R.mipmap.arrow_down);
            holder.mTvItemRvTaskDesc.setVisibility(View.GONE);
        }

        // selected 0 draws the gray outlined label, 1 the themed filled one; any other value
        // leaves the label as the recycled view last had it.
        if (selected == 0) {
            holder.mTvItemRvTaskPunch.setBackground(mContext.getResources().getDrawable(R.drawable.button_cirle_gray_kuang_shape));
            holder.mTvItemRvTaskPunch.setTextColor(mContext.getResources().getColor(R.color.punchGray));
            holder.mTvItemRvTaskPunch.setText("打卡  +");

        } else if (selected == 1) {
            holder.mTvItemRvTaskPunch.setBackground(mContext.getResources().getDrawable(R.drawable.button_cirle_mian_theme_shape));
            holder.mTvItemRvTaskPunch.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mTvItemRvTaskPunch.setText("已打卡");
        }

        if (mListener != null) {
            // Called on every bind, not on click: the listener gets null first, then the frame and
            // the punch label in that order, and the row's position at bind time.
            mListener.onRvItemClick(null, new View[]{holder.mFlItemDownTop,holder.mTvItemRvTaskPunch}, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDateBeanList == null ? 0 : mDateBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_itemRvTaskName)
        TextView mTvItemRvTaskName;
        @BindView(R.id.tv_itemRvTaskYaoQiu)
        TextView mTvItemRvTaskYaoQiu;        //要求
        @BindView(R.id.tv_itemRvTaskPunch)
        TextView mTvItemRvTaskPunch;         //打卡
        @BindView(R.id.tv_itemRvTaskDesc)
        TextView mTvItemRvTaskDesc;          //描述
        @BindView(R.id.img_itemArrowShow)
        ImageView mImgArrowShow;             //图片 箭头 显示
        @BindView(R.id.fl_itemDownTop)
        FrameLayout mFlItemDownTop;



        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
