/*
 * Lists user evaluations in a RecyclerView: each row shows the user's name, avatar, text and star
 * score, plus a three-column grid of uploaded pictures. The comma-separated picture string is
 * split into a list, and a new ImgAdapter shows that list in the row's nested RecyclerView. The
 * grid is hidden when the list is empty.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.MineEvaluateBean;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class MineEvaluateAdapter extends RecyclerView.Adapter<MineEvaluateAdapter.MyHolder> {
   private Context mContext;
   /**
    * Held by reference; the caller must notify the adapter after changing it.
    */
   private List<MineEvaluateBean.DataBean> list;
    public MineEvaluateAdapter(Context mContext, List<MineEvaluateBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView name,content;
        private ImageView img,pic;
        private RecyclerView recyclerView;
        SimpleRatingBar ratingBar;
        private SimpleRatingBar starBar;

        public MyHolder(View itemView) {
            super(itemView);

            view = itemView;
            name = view.findViewById(R.id.user_name);
            content = view.findViewById(R.id.evaluate_content);
            pic = view.findViewById(R.id.user_pic);
            starBar = view.findViewById(R.id.starBar);
            recyclerView = view.findViewById(R.id.evaluate_grid);
            // Indicator mode makes the bar only display the score, without taking touch input.
            starBar.setIndicator(true);


        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mineevaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        MineEvaluateBean.DataBean bean = list.get(position);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.name.setText(bean.getUname());
        holder.content.setText(bean.getPcontent());
        holder.starBar.setRating(bean.getZhpf());
        // The app logo is shown if the avatar fails to load.
        Glide.with(mContext).load(bean.getLittleimg()).error(mContext.getResources().getDrawable(R.mipmap.ic_logo)).into(holder.pic);
        List<String> list1 = new ArrayList<>();
        // getUploadimages must not be null. For example, "a.jpg,,b.jpg" splits into three entries,
        // the blank one is dropped, and the grid gets two images.
        for (String img : bean.getUploadimages().split(",")) {
            // an empty upload list splits into a single blank entry
            if (!img.isEmpty()) {
                list1.add(img);
            }
        }
        // Visibility is set in both branches because the holder may be reused from a row in the
        // opposite state.
        if (list1.size() == 0) {
            holder.recyclerView.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);
        }
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new adapter is built on each bind, so the grid always shows this row's pictures and
        // never a recycled row's.
        ImgAdapter adapter = new ImgAdapter(mContext, list1);
        holder.recyclerView.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
