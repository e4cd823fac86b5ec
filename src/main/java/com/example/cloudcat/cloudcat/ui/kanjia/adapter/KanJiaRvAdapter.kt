/*
 * Binds one bargain item into a row of the given layout: Glide loads the item's pimages into the
 * picture view, then the name, the price turned into text and a fixed button label are filled in.
 */
package com.example.cloudcat.cloudcat.ui.kanjia.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.ui.kanjia.bean.KanJiaListResBean

/**
 * 砍价列表适配器
 */

class KanJiaRvAdapter(mContext: Context, data: List<KanJiaListResBean.DataBean>)
    : BaseQuickAdapter<KanJiaListResBean.DataBean, BaseViewHolder>(R.layout.item_pintuan_rv_adapter,data) {



    override fun convert(helper: BaseViewHolder, item: KanJiaListResBean.DataBean) {
        Glide.with(mContext).load(item.pimages).into(helper.getView<View>(R.id.img_itemPinTuan) as ImageView)
        helper.setText(R.id.tv_itemPinTuanIntro,item.pname)
        helper.setText(R.id.tv_itemPinTuanPrice,""+item.price)
        helper.setText(R.id.btn_itemPinTuanText,"去砍价 >")
    }
}
