/*
 * Binds vote list rows through BaseQuickAdapter. The superclass takes the row layout and the item
 * list, then calls convert once per row with that row's DataBean, which fills one image and five
 * text fields.
 */
package com.example.cloudcat.cloudcat.ui.vote.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.vote.bean.VoteMlsShowResBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VoteRvAdapter extends BaseQuickAdapter<VoteMlsShowResBean.DataBean, BaseViewHolder> {
    private Context mContext;

    /**
     * Stores the context so convert can hand it to Glide for image loading.
     */
    public VoteRvAdapter(Context context, List<VoteMlsShowResBean.DataBean> data) {
        super(R.layout.item_vote_mls_show_rv_adapter, data);

        this.mContext = context;
    }

    /**
     * Glide loads the image into the circular view first, then the texts are set. The numeric
     * fields are concatenated after fixed prefixes, so a ranking of 3 shows as NO.3.
     */
    @Override
    protected void convert(BaseViewHolder helper, VoteMlsShowResBean.DataBean item) {
        Glide.with(mContext).load(item.getImg()).into((CircleImageView) helper.getView(R.id.img_itemVotePic));
        helper.setText(R.id.tv_itemVoteName, item.getMlsname());
        helper.setText(R.id.tv_itemVotePhone, item.getTelphone());
        helper.setText(R.id.tv_itemVoteMdName, item.getStorename());
        helper.setText(R.id.tv_itemVoteCount, "票数 " + item.getVotecount());
        helper.setText(R.id.tv_itemVoteRanking, "NO." + item.getRanking());
    }
}
