/*
 * Shows at most the first three evaluations of a goods entry, one row each. A row holds the user's
 * name, a star rating, the evaluation text and up to three uploaded photos. The stars come from
 * zhpf: that many of the five star views are shown and the rest hidden. The photos come from a
 * comma-separated uploadimages string. getItemCount caps the row count at three, so entries after
 * the third are never bound.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.GoodsDetailsBeans;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsAdapter extends RecyclerView.Adapter<GoodsDetailsAdapter.ViewHolder> {

    List<GoodsDetailsBeans.DataBean.EvaluationListBean> mList;
    Context mContext;
    LayoutInflater mLayoutInflater;
    public GoodsDetailsAdapter(List<GoodsDetailsBeans.DataBean.EvaluationListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item layout's root are not applied
        // when it is inflated.
        View view = mLayoutInflater.inflate(R.layout.goods_details_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String uname = mList.get(position).getUname();
        if(!TextUtils.isEmpty(uname)){
            holder.mGoodDetailsName.setText(uname);
        }else {
            // An empty or null name shows the literal text "null".
            holder.mGoodDetailsName.setText("null");
        }

        // The rating is compared exactly against the whole numbers 1 to 5; for example, 3 shows
        // stars 1 to 3 and hides 4 and 5. Any other value matches no branch, so the star views
        // keep their current visibility.
        double size = mList.get(position).getZhpf();
        if(size==1){
            holder.mGoodDetailsImg1.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg2.setVisibility(View.GONE);
            holder.mGoodDetailsImg3.setVisibility(View.GONE);
            holder.mGoodDetailsImg4.setVisibility(View.GONE);
            holder.mGoodDetailsImg5.setVisibility(View.GONE);

        }else if(size==2){
            holder.mGoodDetailsImg1.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg2.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg3.setVisibility(View.GONE);
            holder.mGoodDetailsImg4.setVisibility(View.GONE);
            holder.mGoodDetailsImg5.setVisibility(View.GONE);
        }else if(size==3){
            holder.mGoodDetailsImg1.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg2.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg3.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg4.setVisibility(View.GONE);
            holder.mGoodDetailsImg5.setVisibility(View.GONE);
        }else if(size==4){
            holder.mGoodDetailsImg1.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg2.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg3.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg4.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg5.setVisibility(View.GONE);
        }else if(size==5){
            holder.mGoodDetailsImg1.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg2.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg3.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg4.setVisibility(View.VISIBLE);
            holder.mGoodDetailsImg5.setVisibility(View.VISIBLE);
        }
        holder.mGoodDetailsTitle.setText(mList.get(position).getPcontent());



        List<String> ImgList = new ArrayList<>();
        String uploadImages = mList.get(position).getUploadimages();
        if(!TextUtils.isEmpty(uploadImages)){
            // Each comma-separated part becomes one image URL, so "a,b,c,d" gives four entries;
            // split drops trailing empty parts.
            String[] strs = uploadImages.split(",");
            for (int i = 0, len = strs.length; i < len; i++) {
                ImgList.add(strs[i]);
            }
        }

        // The photo row is hidden only when there are no images. Slots beyond the image count keep
        // whatever a recycled holder loaded before, and with more than three images only the
        // first three are shown.
        if (ImgList.size()==0){
            holder.mLlEvaluate.setVisibility(View.GONE);
        }else if (ImgList.size()==1){
            holder.mLlEvaluate.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(ImgList.get(0)).into(holder.mGoodDetailsImageOne);
        }else if (ImgList.size()==2){
            holder.mLlEvaluate.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(ImgList.get(0)).into(holder.mGoodDetailsImageOne);
            Glide.with(mContext).load(ImgList.get(1)).into(holder.mGoodDetailsImageTwo);
        }else if (ImgList.size()>=3){
            holder.mLlEvaluate.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(ImgList.get(0)).into(holder.mGoodDetailsImageOne);
            Glide.with(mContext).load(ImgList.get(1)).into(holder.mGoodDetailsImageTwo);
            Glide.with(mContext).load(ImgList.get(2)).into(holder.mGoodDetailsImageThree);

        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position, so ids follow position rather than the evaluation
        // itself.
        return position;
    }

    @Override
    public int getItemCount() {
        int size = 0;

            // The count is the list size capped at three: 2 entries give 2 and 5 entries give 3.
            if(mList.size()<=3){
                size = mList.size();
            }else if(mList.size()>=3){
                size = 3;
            }

        return size;
    }

    /**
     * Holds the name, the five star views, the text, the photo row and its three image slots found
     * in goods_details_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mGoodDetailsName;
        ImageView mGoodDetailsImg1,mGoodDetailsImg2,mGoodDetailsImg3,mGoodDetailsImg4,mGoodDetailsImg5;
        TextView mGoodDetailsTitle;
        LinearLayout mLlEvaluate;
        ImageView mGoodDetailsImageOne,mGoodDetailsImageTwo,mGoodDetailsImageThree;

        public ViewHolder(View itemView) {
            super(itemView);
            mGoodDetailsName = itemView.findViewById(R.id.Good_Details_Name);
            mGoodDetailsImg1 = itemView.findViewById(R.id.GoodDetails_img1);
            mGoodDetailsImg2 = itemView.findViewById(R.id.GoodDetails_img2);
            mGoodDetailsImg3 = itemView.findViewById(R.id.GoodDetails_img3);
            mGoodDetailsImg4 = itemView.findViewById(R.id.GoodDetails_img4);
            mGoodDetailsImg5 = itemView.findViewById(R.id.GoodDetails_img5);
            mGoodDetailsTitle = itemView.findViewById(R.id.Good_Details_Title);
            mLlEvaluate = itemView.findViewById(R.id.ll_itemEvaluate);
            mGoodDetailsImageOne = itemView.findViewById(R.id.Good_Details_ImageOne);
            mGoodDetailsImageTwo = itemView.findViewById(R.id.Good_Details_ImageTwo);
            mGoodDetailsImageThree = itemView.findViewById(R.id.Good_Details_ImageThree);
        }
    }
}
