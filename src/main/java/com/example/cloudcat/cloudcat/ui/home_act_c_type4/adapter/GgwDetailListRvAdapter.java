/*
 * Shows a list of products as cards, each with a picture, name, price and a fixed "立即购买 >" button
 * label. A caller supplies rows through setDataBeanList, which copies them into the adapter's own
 * list and asks the RecyclerView to redraw. getItemCount reports zero until that first call. Each
 * ViewHolder sizes its image to the full screen width at a fixed 640:542 aspect ratio, and
 * onBindViewHolder fills the views from the row at the given position.
 */
package com.example.cloudcat.cloudcat.ui.home_act_c_type4.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;
import com.example.cloudcat.cloudcat.ui.home_act_c_type4.bean.GgwDetailListResBean;

import java.util.ArrayList;
import java.util.List;

public class GgwDetailListRvAdapter extends RecyclerView.Adapter<GgwDetailListRvAdapter.ViewHolder> {
    /**
     * Created by the first setDataBeanList call and reused after that; it is null before then.
     */
    private List<GgwDetailListResBean.DataBean.ListBean> mDataBeanList;
    private Context mContext;
    /**
     * Typed on Integer because it is handed the row position.
     */
    private OnItemClickListener<Integer> mListener;

    public GgwDetailListRvAdapter(Context context, OnItemClickListener<Integer> listener){
        mContext = context;
        mListener = listener;
    }
    @Override
    public GgwDetailListRvAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pintuan_rv_adapter
                ,parent,false),mContext);
    }

    @Override
    public void onBindViewHolder(GgwDetailListRvAdapter.ViewHolder holder, final int position) {
        GgwDetailListResBean.DataBean.ListBean dataBean = mDataBeanList.get(position);
        String mimgs = dataBean.getPimages();
        double price = dataBean.getPrice();
        String pname = dataBean.getPname();

        holder.mBtnPinTuanText.setText("立即购买 >");
        // A null or empty image URL skips the Glide request, so no load is started for that row.
        if(!TextUtils.isEmpty(mimgs)) {
            Glide.with(mContext).load(mimgs).centerCrop().into(holder.mImgItemPinTuan);
        }
        // Concatenating a double with a string uses Java's double formatting, so a price of 99
        // shows as "99.0".
        holder.mTvItemPinTuanPrice.setText(""+price);
        if(!TextUtils.isEmpty(pname)) {
            holder.mTvItemPinTuanIntro.setText(pname);
        }

        mListener.onClick(holder.itemView,position);
    }

    /**
     * The list is cleared and refilled rather than replaced, so later changes to the caller's list
     * are not seen until this is called again. The argument must not be null, because addAll would
     * throw after the old rows were already cleared.
     */
    public void setDataBeanList(List<GgwDetailListResBean.DataBean.ListBean> dataBeanList){
        if(mDataBeanList == null){
            mDataBeanList = new ArrayList<GgwDetailListResBean.DataBean.ListBean>();
        }
        mDataBeanList.clear();
        mDataBeanList.addAll(dataBeanList);

        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mDataBeanList == null ? 0 : mDataBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mImgItemPinTuan;
        private TextView mTvItemPinTuanIntro;
        private TextView mTvItemPinTuanPrice;
        private Button mBtnPinTuanText;
        public ViewHolder(View itemView,Context context){
            super(itemView);
            mImgItemPinTuan = (ImageView) itemView.findViewById(R.id.img_itemPinTuan);
            mTvItemPinTuanIntro = (TextView) itemView.findViewById(R.id.tv_itemPinTuanIntro);
            mTvItemPinTuanPrice = (TextView) itemView.findViewById(R.id.tv_itemPinTuanPrice);
            mBtnPinTuanText = (Button) itemView.findViewById(R.id.btn_itemPinTuanText);
            // The image height follows the screen width at the 640:542 ratio. On a 1080-pixel-wide
            // screen, rate is about 1.1808, and height is (int)(1080 / 1.1808), which is 914.
            int imgWidth = 640;
            int imgHeight = 542;

            int width = context.getResources().getDisplayMetrics().widthPixels;
            float rate = (float) imgWidth/imgHeight;

            int height = (int) (width/rate);

            // The size is set once when the holder is created, not on each bind, so every row's
            // image has the same size.
            ViewGroup.LayoutParams imglpp = mImgItemPinTuan.getLayoutParams();
            imglpp.height = height;
            imglpp.width = width;
            mImgItemPinTuan.setLayoutParams(imglpp);
        }
    }
}
