/*
 * Shows evaluation rows in the same layout as the goods detail list: name, star rating from zhpf,
 * text and up to three photos from a comma-separated string. When type is 1 all entries are
 * listed; otherwise at most the first three are. Each bind first resets the photo row and its
 * three slots to visible, then hides the ones not needed. Tapping a photo slot opens
 * FreindCircleViewPhotoActy at that slot's index, with the row's full image list and its size.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.cloudcat.cloudcat.act.other_all.FreindCircleViewPhotoActy;
import com.example.cloudcat.cloudcat.entity.GoodsDetailsBeans;

import java.util.ArrayList;
import java.util.List;

/**全部评价的adapter
 */

public class GoodsDetailsPJAllAdapter extends RecyclerView.Adapter<GoodsDetailsPJAllAdapter.ViewHolder> {

    private List<GoodsDetailsBeans.DataBean.EvaluationListBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int type;//1,为点open时，展开，0点close时，收起
    /**
     * The type only affects getItemCount; it is fixed at construction and binding is the same for
     * both values.
     */
    public GoodsDetailsPJAllAdapter( int type,List<GoodsDetailsBeans.DataBean.EvaluationListBean> list, Context context) {
        this.type = type;
        this.mList = list;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item root are not applied.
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

        // Exact comparison against 1 to 5 sets how many stars are shown; for example, 2 shows
        // stars 1 and 2 and hides 3 to 5. Values outside those whole numbers match no branch.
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



        // A new list is made on every bind and captured by the three click listeners, so each
        // holder's listeners open the images of the row it was last bound to.
        final ArrayList<String> imgList = new ArrayList<>();
        String uploadImages = mList.get(position).getUploadimages();
        if(!TextUtils.isEmpty(uploadImages)){
            // Each comma-separated part is one image URL; "x,y" gives two entries.
            String[] strs = uploadImages.split(",");
            for (int i = 0, len = strs.length; i < len; i++) {
                imgList.add(strs[i]);
            }
        }

        // Resetting every slot and the row to visible first means a recycled holder does not keep
        // slots hidden by an earlier row with fewer images.
        holder.mGoodDetailsImageOne.setVisibility(View.VISIBLE);
        holder.mGoodDetailsImageTwo.setVisibility(View.VISIBLE);
        holder.mGoodDetailsImageThree.setVisibility(View.VISIBLE);
        holder.mLlEvaluate.setVisibility(View.VISIBLE);
        if (imgList.size()==0){
            // With no images the whole photo row is hidden.
            holder.mLlEvaluate.setVisibility(View.GONE);
        }else if (imgList.size()==1){
            Glide.with(mContext).load(imgList.get(0)).into(holder.mGoodDetailsImageOne);
            // INVISIBLE rather than GONE keeps the unused slots' space, so one image stays in the
            // first slot's place with two blank slots beside it.
            holder.mGoodDetailsImageTwo.setVisibility(View.INVISIBLE);
            holder.mGoodDetailsImageThree.setVisibility(View.INVISIBLE);
        }else if (imgList.size()==2){
            Glide.with(mContext).load(imgList.get(0)).into(holder.mGoodDetailsImageOne);
            Glide.with(mContext).load(imgList.get(1)).into(holder.mGoodDetailsImageTwo);
            holder.mGoodDetailsImageThree.setVisibility(View.INVISIBLE);
        }else if (imgList.size()>=3){
            Glide.with(mContext).load(imgList.get(0)).into(holder.mGoodDetailsImageOne);
            Glide.with(mContext).load(imgList.get(1)).into(holder.mGoodDetailsImageTwo);
            // With more than three images, the three slots show the first three.
            Glide.with(mContext).load(imgList.get(2)).into(holder.mGoodDetailsImageThree);
        }


        // The first slot opens the viewer at index 0; picCount is the full image count, so 5
        // images give picCount 5 even though only three are shown.
        holder.mGoodDetailsImageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FreindCircleViewPhotoActy.class);
                    intent.putExtra("picCount",imgList.size());
                    Bundle bd = new Bundle();
                    bd.putInt("picPosition", 0);
                    bd.putStringArrayList("picData",imgList);
                    intent.putExtra("picData", bd);
                    mContext.startActivity(intent);
            }
        });
        // The second slot opens at index 1; it is only visible when there are at least two images,
        // so index 1 exists when it is tapped.
        holder.mGoodDetailsImageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FreindCircleViewPhotoActy.class);
                intent.putExtra("picCount",imgList.size());
                Bundle bd = new Bundle();
                bd.putInt("picPosition", 1);
                bd.putStringArrayList("picData",imgList);
                intent.putExtra("picData", bd);
                mContext.startActivity(intent);
            }
        });
        // The third slot opens at index 2, for example the third of five images, with all five
        // URLs passed on.
        holder.mGoodDetailsImageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FreindCircleViewPhotoActy.class);
                intent.putExtra("picCount",imgList.size());
                Bundle bd = new Bundle();
                bd.putInt("picPosition", 2);
                bd.putStringArrayList("picData",imgList);
                intent.putExtra("picData", bd);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Both branches overwrite the starting value. Type 1 gives the full size, or 0 for a null
        // list; any other type gives the size capped at three, so 7 entries give 3 and 2 give 2.
        int size = 3;
        if(type==1){
            size = mList == null ?0: mList.size();
        }else{
            size =mList.size()<3? mList.size():3;
        }
        return size;
    }

    /**
     * Same view lookups as the goods detail adapter's holder, against the same goods_details_item
     * layout.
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
