/*
 * Shows the caller's image paths in a RecyclerView with Glide, followed by one add tile.
 * getItemCount and onBindViewHolder share one rule: positions below mUrls.size() are images, and
 * the position equal to it is the add tile. Taps go to two optional listeners set by the host, and
 * the adapter never changes the list itself.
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
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickPositionListener;

import java.util.List;

/**
 * Grid of picked image paths, each with a delete button, followed by an add tile while fewer
 * than MAX_COUNT images are picked. The list is the caller's own; it calls notifyDataSetChanged
 * after changing it.
 */
public class BeautifulCircleImageUploadAdapter extends RecyclerView.Adapter<BeautifulCircleImageUploadAdapter.ViewHolder> {
    /**
     * The add tile goes away at 9 images: 8 paths give 9 items with the add tile last, and 9 paths
     * give 9 items that are all images.
     */
    private static final int MAX_COUNT = 9;

    private Context mContext;
    private List<String> mUrls;
    private OnItemClickPositionListener mOnItemClickListener;
    private OnItemClickListener<String> mOnItemDeleteListener;

    public BeautifulCircleImageUploadAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    /**
     * Called for every tile; positions from urls.size() on are the add tile.
     */
    public void setOnItemClickListener(OnItemClickPositionListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Called with the path whose delete button was tapped.
     */
    public void setOnItemDeleteListener(OnItemClickListener<String> listener) {
        mOnItemDeleteListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position < mUrls.size()) {
            Glide.with(mContext).load(mUrls.get(position)).into(holder.mImgPic);
            holder.mImgDelete.setVisibility(View.VISIBLE);
        } else {
            // A recycled holder may still have a pending Glide load from an image row. Clearing it
            // keeps that load from replacing the add icon later.
            Glide.clear(holder.mImgPic);
            holder.mImgPic.setImageResource(android.R.drawable.ic_menu_add);
            holder.mImgDelete.setVisibility(View.GONE);
        }
        // The listeners read holder.getAdapterPosition() when tapped rather than the bound
        // position, so they report the row's current place after items shift.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are optional, and a tap with none set does nothing.
                if (mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.onClick(v, mUrls.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 3 paths give 4 items: 3 images and the add tile.
        return mUrls.size() < MAX_COUNT ? mUrls.size() + 1 : mUrls.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgPic;
        private ImageView mImgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgPic = (ImageView) itemView.findViewById(R.id.img_uploadPic);
            mImgDelete = (ImageView) itemView.findViewById(R.id.img_uploadDelete);
        }
    }
}
