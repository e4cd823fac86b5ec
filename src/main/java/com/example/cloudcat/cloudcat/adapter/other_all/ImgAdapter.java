/*
 * Binds a list of image address strings to a RecyclerView, one image per row. Each row inflates
 * item_img, and Glide loads the string at that position into the row's ImageView.
 * MineEvaluateAdapter builds one of these on each bind to fill its three-column picture grid.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;

import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.MHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's changes show only after a notify call on this
     * adapter.
     */
    private List<String> list;

    public ImgAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MHolder(LayoutInflater.from(mContext).inflate(R.layout.item_img, parent, false));
    }

    @Override
    public void onBindViewHolder(MHolder holder, int position) {
        // If loading fails, the app logo drawable is shown in place of the picture.
        Glide.with(mContext).load(list.get(position)).error(mContext.getResources().getDrawable(R.mipmap.ic_logo)).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MHolder extends RecyclerView.ViewHolder {
        private ImageView img;

        public MHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_img_img);
        }
    }
}
