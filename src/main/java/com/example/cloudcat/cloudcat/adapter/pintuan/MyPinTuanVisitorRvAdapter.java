/*
 * Shows the participants of one group-buy as rows with an avatar and a user name. The list can
 * come from the constructor or later from setPeoplistBeen, and getItemCount returns 0 while it is
 * null. Unlike the other list adapters here, it takes no item listener.
 */
package com.example.cloudcat.cloudcat.adapter.pintuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.pintuan.GetMyPGroupListResBean;

import java.util.ArrayList;
import java.util.List;

public class MyPinTuanVisitorRvAdapter extends RecyclerView.Adapter<MyPinTuanVisitorRvAdapter.ViewHolder> {

    /**
     * Held by reference when passed to the constructor. A later setPeoplistBeen therefore clears
     * and refills the caller's list object, not a copy.
     */
    private List<GetMyPGroupListResBean.DataBean.PeoplistBean> mPeoplistBeen;
    private Context mContext;

    public MyPinTuanVisitorRvAdapter(List<GetMyPGroupListResBean.DataBean.PeoplistBean> peoplistBeen,
                                     Context context) {
        mPeoplistBeen = peoplistBeen;
        mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_my_pin_tuan_visitor_rv_adap, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetMyPGroupListResBean.DataBean.PeoplistBean peoplistBean = mPeoplistBeen.get(position);
        String uImage = peoplistBean.getUimage();
        String userName = peoplistBean.getUsername();
        // An empty URL skips loading. error() shows banner_defult when the load fails.
        if (!TextUtils.isEmpty(uImage)) {
            Glide.with(mContext).load(uImage).error(R.mipmap.banner_defult).into(holder.mImgMyPTVisitor);
        }
        // An empty name leaves whatever text the recycled holder showed before.
        if (!TextUtils.isEmpty(userName)) {
            holder.mTvMyPTVisitorName.setText(userName);
        }
    }

    @Override
    public int getItemCount() {
        return mPeoplistBeen == null ? 0 : mPeoplistBeen.size();
    }

    /**
     * Creates the list first if none was given, then clears it, adds the new entries and redraws
     * all rows.
     */
    public void setPeoplistBeen(List<GetMyPGroupListResBean.DataBean.PeoplistBean> peoplistBeen) {
        if (mPeoplistBeen == null) {
            mPeoplistBeen = new ArrayList<>();
        }
        mPeoplistBeen.clear();
        mPeoplistBeen.addAll(peoplistBeen);
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgMyPTVisitor;
        private TextView mTvMyPTVisitorName;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgMyPTVisitor = (ImageView) itemView.findViewById(R.id.img_myPTVisitor);
            mTvMyPTVisitorName = (TextView) itemView.findViewById(R.id.tv_myPTVisitorName);
        }
    }
}
