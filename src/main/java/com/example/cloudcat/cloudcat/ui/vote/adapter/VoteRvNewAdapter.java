/*
 * A plain RecyclerView adapter for the same vote rows as VoteRvAdapter. It keeps its own copy of
 * the item list, inflates the row layout once per holder and fills holder fields that ButterKnife
 * binds. Data reaches it only through setDateBeanList, which replaces the whole list and redraws
 * every row.
 */
package com.example.cloudcat.cloudcat.ui.vote.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.vote.bean.VoteMlsShowResBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VoteRvNewAdapter extends RecyclerView.Adapter<VoteRvNewAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Stays null until the first setDateBeanList call, and getItemCount treats null as zero rows.
     */
    private List<VoteMlsShowResBean.DataBean> mDateBeanList;

    public VoteRvNewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list stay
     * unseen until this runs again. A null argument makes addAll throw.
     */
    public void setDateBeanList(List<VoteMlsShowResBean.DataBean> dateBeanList) {
        if (mDateBeanList == null) {
            mDateBeanList = new ArrayList<>();
        }
        mDateBeanList.clear();
        mDateBeanList.addAll(dateBeanList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // and leaves attaching to it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vote_mls_show_rv_adapter, parent, false));
    }

    /**
     * Reads the item at position and writes the same values and prefixes as VoteRvAdapter.convert,
     * for example a vote count of 12 after the fixed label.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder helper, int position) {
        VoteMlsShowResBean.DataBean item = mDateBeanList.get(position);
        Glide.with(mContext).load(item.getImg()).into(helper.mImgItemVotePic);
        helper.mTvItemVoteName.setText(item.getMlsname());
        helper.mTvItemVotePhone.setText(item.getTelphone());
        helper.mTvItemVoteMdName.setText(item.getStorename());
        helper.mTvItemVoteCount.setText("票数 " + item.getVotecount());
        helper.mTvItemVoteRanking.setText("NO." + item.getRanking());
    }

    @Override
    public int getItemCount() {
        return mDateBeanList == null ? 0 : mDateBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_itemVotePic)
        CircleImageView mImgItemVotePic;
        @BindView(R.id.tv_itemVoteName)
        TextView mTvItemVoteName;
        @BindView(R.id.tv_itemVotePhone)
        TextView mTvItemVotePhone;
        @BindView(R.id.tv_itemVoteMdName)
        TextView mTvItemVoteMdName;
        @BindView(R.id.tv_itemVoteCount)
        TextView mTvItemVoteCount;
        @BindView(R.id.tv_itemVoteRanking)
        TextView mTvItemVoteRanking;
        @BindView(R.id.tv_itemVote)
        TextView mTvItemVote;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
