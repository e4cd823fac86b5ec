/*
 * Shows label images, where each list entry is a string handed to GlideUtils.loadPic for the
 * item_jiaobiao view.
 */
package com.example.cloudcat.cloudcat.ui.cloudpackage.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.utils.GlideUtils;

import java.util.List;

/**
 * 描述：产品标签
 */
public class PackageJiaoBiaoRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PackageJiaoBiaoRvAdapter(@Nullable List<String> data) {
        super(R.layout.item_package_jiaobiao_rv_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // mContext here is the field inherited from BaseQuickAdapter.
        GlideUtils.loadPic(mContext, item, (ImageView) helper.getView(R.id.item_jiaobiao));

    }
}
