/*
 * Lists package categories as cards with a title, subtitle and icon, highlighting the selected
 * one. Its ViewHolder caches the views and sizes the icon once per created cell; convert fills the
 * text through the helper, loads simg with GlideUtils and swaps the card background on the bean's
 * seletor flag.
 */
package com.example.cloudcat.cloudcat.ui.cloudpackage.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.ui.cloudpackage.bean.GetpackageTypeResBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;

import java.util.List;

/**
 * 描述：套餐分类适配器
 */
public class PackageTypeRvAdapter extends BaseQuickAdapter<GetpackageTypeResBean.DataBean, PackageTypeRvAdapter.ViewHolder> {

    public PackageTypeRvAdapter(@Nullable List<GetpackageTypeResBean.DataBean> data) {
        super(R.layout.item_package_type_rv_adapter, data);
    }

    @Override
    protected void convert(ViewHolder helper, GetpackageTypeResBean.DataBean item) {
        helper.setText(R.id.itemTypeTitle, item.getCname());
        helper.setText(R.id.itemTypeSubTitle, item.getSubtitle());
        GlideUtils.loadPic(mContext, item.getSimg(),helper.itemTypeImg);
        // Both states set a background, so recycled cards don't carry over the previous card's
        // selection.
        if (item.isSeletor()){
            helper.packageTypeBg.setBackgroundResource(R.mipmap.lcbq_bg_selector);
        }else {
            helper.packageTypeBg.setBackgroundResource(R.mipmap.lcbq_bg_unselector);
        }
        
        
    }


    /**
     * Inner so it can use the adapter's mContext when sizing the icon.
     */
    class ViewHolder extends BaseViewHolder {

        ImageView itemTypeImg;
        TextView itemTypeTitle;
        TextView itemTypeSubTitle;
        RelativeLayout packageTypeBg;

        public ViewHolder(View view) {
            super(view);
            itemTypeImg = view.findViewById(R.id.itemTypeImg);
            itemTypeTitle = view.findViewById(R.id.itemTypeTitle);
            itemTypeSubTitle = view.findViewById(R.id.itemTypeSubTitle);
            // The icon is sized with 30 by 30 and a width of 9% of the screen width, e.g. 97 px on
            // a 1080 px screen.
            packageTypeBg = view.findViewById(R.id.packageTypeBg);

            //单独换设置宽高比例,图片大
            Constant.configImageView(mContext, 30, 30, (int) (Constant.getScreenWidth(mContext) * 0.09), itemTypeImg);
        }
    }

}
