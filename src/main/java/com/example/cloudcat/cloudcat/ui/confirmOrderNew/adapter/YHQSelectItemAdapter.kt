/*
 * Binds one CouponBean into an item_yhq_select row, copying amounts and texts and rendering the
 * details as HTML. The selection marker, the expandable detail panel and the background follow the
 * bean's isSelect, isOpen and state fields. The open-detail button is registered as a child click,
 * so the hosting screen decides what tapping it does.
 */
package com.example.cloudcat.cloudcat.ui.confirmOrderNew.adapter

import android.graphics.Typeface
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsResBean

class YHQSelectItemAdapter : BaseQuickAdapter<GetConponTipsResBean.DataBean.CouponBean, BaseViewHolder>(R.layout.item_yhq_select) {

    override fun convert(helper: BaseViewHolder?, item: GetConponTipsResBean.DataBean.CouponBean?) {
        helper?.setText(R.id.cutprice,"".plus(item?.cutprice?.toInt()))
        // Both amounts are truncated with toInt, so a reqprice of 99.5 is shown as 99 inside the
        // fixed prefix and suffix.
        helper?.setText(R.id.reqprice,"满".plus(item?.reqprice?.toInt()).plus("元可用"))
        helper?.setText(R.id.title,item?.title)
        helper?.setText(R.id.subtitle,item?.subtitle)
        helper?.setText(R.id.invaliddt,item?.invaliddt)
        helper?.setText(R.id.itemWvInfo,Html.fromHtml(item?.details))

        helper?.getView<TextView>(R.id.cutprice)?.typeface = Typeface.createFromAsset(mContext.assets, "fonts/Impact.ttf")

        var isSelect=item?.isSelect
        if (isSelect== null){
            throw NullPointerException()
        }else if (isSelect){
            helper?.getView<ImageView>(R.id.selectBiaoQ)?.visibility=View.VISIBLE
        }else{
            helper?.getView<ImageView>(R.id.selectBiaoQ)?.visibility=View.GONE
        }

        // item is non-null here, since isSelect was read from it
        if (item!!.isOpen){
            helper?.getView<FrameLayout>(R.id.detailInfo)?.visibility=View.VISIBLE
        }else{
            helper?.getView<FrameLayout>(R.id.detailInfo)?.visibility=View.GONE
        }

        // Only states 0 and 1 pick a background; any other value keeps whatever background the
        // recycled row already had.
        if (item.state==0){
            helper?.getView<RelativeLayout>(R.id.itemBg)?.setBackgroundResource(R.mipmap.item_yhq_unuser_bg)
        }else if (item.state==1){
            helper?.getView<RelativeLayout>(R.id.itemBg)?.setBackgroundResource(R.mipmap.item_yhq_bg)
        }

        helper?.addOnClickListener(R.id.openDetailInfo)
    }
}
