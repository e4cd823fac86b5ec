/*
 * RecyclerView adapter for detail entries. Each row shows a picture, a "name(leixing)" title and
 * an arrow whose visibility and click behavior depend on ctype. setDataBeanList copies the given
 * entries into the adapter's own list and refreshes; until it is first called, the count is 0.
 * Tapping a row with ctype 2 opens GoodsDetailsActivity with the pid and an IS_FROM_KA_XIANG flag,
 * and other rows do nothing. Each holder sizes its picture to a sixth of the screen width at a
 * 640:542 ratio.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.KaXiangDetailResBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class KaXiangDetailRvAdapter extends RecyclerView.Adapter<KaXiangDetailRvAdapter.ViewHolder> {
    private List<KaXiangDetailResBean.DataBean> mDataBeanList;
    private Context mContext;

    public KaXiangDetailRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is created lazily on first use; the entries are copied, so later changes to the
     * caller's list do not reach the adapter. A null argument makes addAll throw.
     */
    public void setDataBeanList(List<KaXiangDetailResBean.DataBean> dataBeanList) {
        if (null == mDataBeanList) {
            mDataBeanList = new ArrayList<>();
        }
        mDataBeanList.clear();
        mDataBeanList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_kx_detail_rv_adapter, parent, false));
    }

    /**
     * ctype: 1 隐藏箭头，点击无跳转
     * ctype: 2 显示箭头，点击跳转至商品详情
     */

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final KaXiangDetailResBean.DataBean dataBean = mDataBeanList.get(position);
        // Declared final so the click listener captures the value read at bind time.
        final int ctype = dataBean.getCtype();
        String name = dataBean.getName();
        String simg = dataBean.getSimg();
        String leixing = dataBean.getLeixing();

        GlideUtils.loadPic(mContext, simg, holder.mImgItemKaXiangPic);

        // Only 1 and 2 change the arrow; any other ctype leaves whatever visibility the recycled
        // holder had last.
        if (ctype == 1) {
            holder.mImgItemKxDetailJianTou.setVisibility(View.INVISIBLE);
        } else if (ctype == 2) {
            holder.mImgItemKxDetailJianTou.setVisibility(View.VISIBLE);
        }
        // For example, name "A" and leixing "B" give "A(B)"; a null field prints as "null".
        holder.mTvItemKaXiangTitle.setText(name + "(" + leixing + ")");

        // Each bind sets a new listener, which replaces the one left on the recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ctype == 2) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("IS_FROM_KA_XIANG", true);
                    intent.putExtra("pid", dataBean.getPid());
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first setDataBeanList call, when the list is still null.
        return null == mDataBeanList ? 0 : mDataBeanList.size();
    }

    /**
     * Non-static, so the constructor can read the adapter's mContext for the screen width.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_itemKxDetailPic)
        ImageView mImgItemKaXiangPic;
        @BindView(R.id.tv_itemKxDetailName)
        TextView mTvItemKaXiangTitle;
        @BindView(R.id.img_kxDetailJianTou)
        ImageView mImgItemKxDetailJianTou;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            int imgWidth = 640;
            int imgHeight = 542;
            // Worked example: on a 1080 px wide screen, itemWidth is 180 and the ratio is about
            // 1.1808, so the height is 180*542/640 = 152.4, truncated to 152.
            int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
            //图片宽度取屏幕宽度的六分之一，按原图宽高比求出高度
            int itemWidth = widthPixels / 6;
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
