/*
 * Binds one GetMyRedResBean list entry into an item_red_select row: texts are copied from the
 * bean, the price gets an asset font, and a selection marker follows the item's flag.
 */
package com.example.cloudcat.cloudcat.ui.confirmOrderNew.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetMyRedResBean

class RedSelectItemAdapter : BaseQuickAdapter<GetMyRedResBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_red_select) {

    override fun convert(helper: BaseViewHolder?, item: GetMyRedResBean.DataBean.ListBean?) {
        // The price is truncated to a whole number before display, so 12.8 shows as 12.
        helper?.setText(R.id.price,"".plus(item?.price?.toInt()))
        helper?.setText(R.id.title,item?.title)
        helper?.setText(R.id.reqstr,item?.reqstr)
        helper?.setText(R.id.dtstr,item?.dtstr)

        helper?.getView<TextView>(R.id.price)?.typeface = Typeface.createFromAsset(mContext.assets, "fonts/Impact.ttf")

        // isSelect must be set on every item: null throws, true shows selectBiaoQ, and false
        // removes it from the layout with GONE.
        var isSelect=item?.isSelect
        if (isSelect== null){
            throw NullPointerException()
        }else if (isSelect){
            helper?.getView<ImageView>(R.id.selectBiaoQ)?.visibility=View.VISIBLE
        }else{
            helper?.getView<ImageView>(R.id.selectBiaoQ)?.visibility=View.GONE
        }

    }
}
