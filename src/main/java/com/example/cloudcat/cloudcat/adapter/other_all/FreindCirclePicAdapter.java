/*
 * Shows an image grid in which each cell is a square a quarter of the given width, loaded with
 * Glide from each entry's lagerimgs value. Tapping a cell opens FreindCircleViewPhotoActy with the
 * image count, the tapped position and the full list of image URLs. The URL list is built once in
 * the constructor from the same entries the cells are loaded from.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.FreindCircleViewPhotoActy;
import com.example.cloudcat.cloudcat.entity.BeautifulCircleEntity;

import java.util.ArrayList;
import java.util.List;

public class FreindCirclePicAdapter extends RecyclerView.Adapter {
    private ArrayList<String> urls;
    private Context mContext;
    private List<BeautifulCircleEntity.DataBean.ImgeslistBean> data;
    private int width;

    public FreindCirclePicAdapter(Context mContext, int width, List<BeautifulCircleEntity.DataBean.ImgeslistBean> data) {
        this.mContext = mContext;
        this.width = width;
        this.data = data;
        // The URL list is filled only here, so later changes to the data list are not reflected in
        // what the viewer receives.
        urls = new ArrayList<>();
        for (BeautifulCircleEntity.DataBean.ImgeslistBean bean : data) {
            urls.add(bean.getLagerimgs());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CirclePicHodler(LayoutInflater.from(mContext).inflate(R.layout.freindcircle_rcv_pic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is captured at bind time and becomes the viewer's starting index when the
        // cell is tapped.
        final int mPosition = holder.getAdapterPosition();
        final CirclePicHodler hodler = (CirclePicHodler) holder;
        ViewGroup.LayoutParams params = hodler.img.getLayoutParams();
        // Width and height both become a quarter of the given width, so 400 gives a 100 by 100
        // cell.
        params.width = width / 4;
        params.height = width / 4;
        hodler.img.setLayoutParams(params);
        // If the load fails, the app's ic_logo image is shown instead.
        Glide.with(mContext).load(data.get(position).getLagerimgs()).error(R.mipmap.ic_logo).crossFade().into(hodler.img);
        hodler.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FreindCircleViewPhotoActy.class);
                intent.putExtra("picCount",data.size());
                Bundle bd = new Bundle();
                bd.putInt("picPosition", mPosition);
                bd.putStringArrayList("picData", urls);
                // The position and the URLs travel in a Bundle stored under the "picData" extra,
                // while the count is a separate top-level extra.
                intent.putExtra("picData", bd);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class CirclePicHodler extends RecyclerView.ViewHolder {
        private ImageView img;

        public CirclePicHodler(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.circle_rcv_pic_item_img);
        }
    }
}
