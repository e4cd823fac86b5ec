/*
 * RecyclerView adapter for list rows. Each row shows a picture, a name, the current price and a
 * struck-through old price, plus a gold-coin deduction label that is filled in but kept invisible.
 * setDataBeanList copies entries into the adapter's own list and refreshes; until it is first
 * called, the count is 0. Tapping any row opens KaXiangDetialActivity with the row's ids as
 * ITEM_ID. Each holder sizes its picture to a third of the screen width at a 640:542 ratio.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.kaxiang.activity.KaXiangDetialActivity;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.KaXiangListResBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class KaXiangListRvAdapter extends RecyclerView.Adapter<KaXiangListRvAdapter.ViewHolder> {
    private List<KaXiangListResBean.DataBean> mDataBeanList;
    private Context mContext;

    public KaXiangListRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is created lazily on first use; the entries are copied, so the caller's list stays
     * separate. A null argument makes addAll throw.
     */
    public void setDataBeanList(List<KaXiangListResBean.DataBean> dataBeanList) {
        if (null == mDataBeanList) {
            mDataBeanList = new ArrayList<>();
        }
        mDataBeanList.clear();
        mDataBeanList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_kaxiang_list_rv_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener opens the entry bound at this position.
        final KaXiangListResBean.DataBean dataBean = mDataBeanList.get(position);
        String cimg = dataBean.getCimg();
        String cname = dataBean.getCname();
        String price = dataBean.getPrice();
        String oldprice = dataBean.getOldprice();

        String degold = dataBean.getDegold();//抵扣金币


        GlideUtils.loadPic(mContext, cimg, holder.mImgItemKaXiangPic);

        // Prices are shown as stored, with the "￥" sign in front; "99" becomes "￥99", and null
        // becomes "￥null".
        holder.mTvItemKaXiangOldPrice.setText("￥" + oldprice);
        holder.mTvItemKaXiangPrice.setText("￥" + price);
        holder.mTvItemKaXiangTitle.setText(cname);

        // The text is set even though the next step hides the view; INVISIBLE keeps its space in
        // the row, unlike GONE.
        holder.TvItemJinBiDk.setText("金币最多抵扣" + degold + "元");

        // setFlags replaces the paint's flags with only the strike-through flag, and this runs on
        // every bind of the recycled view.
        holder.mTvItemKaXiangOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.TvItemJinBiDk.setVisibility(View.INVISIBLE);

        // Each bind sets a new listener, which replaces the one left on the recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, KaXiangDetialActivity.class);
                intent.putExtra("ITEM_ID", dataBean.getIds());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first setDataBeanList call, when the list is still null.
        return null == mDataBeanList ? 0 : mDataBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_itemKaXiangPic)
        ImageView mImgItemKaXiangPic;
        @BindView(R.id.tv_itemKaXiangTitle)
        TextView mTvItemKaXiangTitle;
        @BindView(R.id.tv_itemKaXiangPrice)
        TextView mTvItemKaXiangPrice;
        @BindView(R.id.tv_itemKaXiangOldPrice)
        TextView mTvItemKaXiangOldPrice;
        @BindView(R.id.itemJinBiDk)
        TextView TvItemJinBiDk;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            int imgWidth = 640;
            int imgHeight = 542;
            // Worked example: on a 1080 px wide screen, itemWidth is 360, so the height is
            // 360*542/640 = 304.875, truncated to 304.
            int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
            //图片宽度取屏幕宽度的三分之一，按原图宽高比求出高度
            int itemWidth = widthPixels / 3;
            float ratio = imgWidth / (float) imgHeight;
            int itemHeight = (int) (itemWidth / ratio);
            //将宽高设置到view上
            ViewGroup.LayoutParams layoutParams = mImgItemKaXiangPic.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemWidth;
            mImgItemKaXiangPic.setLayoutParams(layoutParams);
        }
    }
}
