/*
 * Renders each service spec as a tag label whose background switches between the selected and
 * unselected shapes according to the bean's selector flag.
 */
package com.example.cloudcat.cloudcat.ui.cloudpackage.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.cloudpackage.bean.PackageGuigeResBean;

import java.util.List;

/**
 * 描述：服务规格适配器
 */
public class PackageGuigeRvAdapter extends BaseQuickAdapter<PackageGuigeResBean, BaseViewHolder> {

    public PackageGuigeRvAdapter(@Nullable List<PackageGuigeResBean> data) {
        super(R.layout.item_package_guige_rv_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageGuigeResBean item) {
        helper.setText(R.id.item_guige, item.getTags());
        View view = helper.getView(R.id.item_guige);
        // Both branches set a background, so a recycled cell never keeps the previous item's look;
        // a changed flag shows once the adapter is notified.
        if (item.isSelector()){
            view.setBackgroundResource(R.drawable.package_guige_selector_bg_shape);
        }else {
            view.setBackgroundResource(R.drawable.package_guige_unselector_bg_shape);
        }
    }
}
