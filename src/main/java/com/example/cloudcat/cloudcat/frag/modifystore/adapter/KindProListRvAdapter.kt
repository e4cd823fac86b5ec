/*
 * Binds GetProductListByPTypeNewResBean.Data items to rows of the item_kind_pro_list layout
 * through BaseQuickAdapter. The inner ViewHolder finds its views once and sizes the image when a
 * holder is created. After that, convert only writes item values into those cached views, so the
 * image size follows the screen width and never the item. All view access goes through nullable
 * references, so a null holder or a view id missing from the layout skips that write instead of
 * throwing.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetProductListByPTypeNewResBean
import com.example.cloudcat.cloudcat.utils.GlideUtils

class KindProListRvAdapter : BaseQuickAdapter<GetProductListByPTypeNewResBean.Data, KindProListRvAdapter.ViewHolder>(R.layout.item_kind_pro_list) {

    override fun convert(helper: KindProListRvAdapter.ViewHolder?, item: GetProductListByPTypeNewResBean.Data?) {
        // A null item or image URL shows the default picture, so a recycled row does not keep the
        // previous product's image; the rest of the row is still bound.
        helper?.proImg?.let { GlideUtils.loadPic(mContext, item?.pimages, it) }
        // With a null item no text view is written; only the image call above runs.
        item?.let {
            val jbdk = item.jbdk
            val price = item.price
            val spsl = item.spsl
            val prodesc = item.pdis
            // Kotlin string templates print a null field as the word null, here and in the lines
            // below.
            helper?.proOldPrice?.text = "￥ ${item.oldprice} "
            helper?.proName?.text = item.pname
            helper?.proGuige?.text = item.gglx
            helper?.proPrice?.text = "￥ $price"
            helper?.proCount?.text = "x $spsl"
            helper?.jbdkDesc?.text = "金币最多抵扣 $jbdk 元"
            helper?.proDesc?.text = prodesc
        }
    }

    /**
     * Declared inner so that init can read the enclosing adapter's mContext for the screen width.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        var proImg: ImageView? = null
        var proName: TextView? = null
        var proGuige: TextView? = null
        var proPrice: TextView? = null
        var proOldPrice: TextView? = null
        var proCount: TextView? = null
        var jbdkDesc: TextView? = null
        var proDesc: TextView? = null

        init {
            proImg = view.findViewById(R.id.proImg)
            proName = view.findViewById(R.id.proName)
            proGuige = view.findViewById(R.id.proGuige)
            proPrice = view.findViewById(R.id.proPrice)
            proOldPrice = view.findViewById(R.id.proOldPrice)
            proCount = view.findViewById(R.id.proCount)
            jbdkDesc = view.findViewById(R.id.jbdkDesc)
            proDesc = view.findViewById(R.id.proDesc)
            //带有删除线的原价
            val paint = proOldPrice?.getPaint()
            paint?.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)

            // 可以通过代码设置图片控件的宽高
            val WIDTH = 268
            val HEIGTH = 227
            // Integer division runs before the multiply: a 1080 px screen gives 1080 / 8 = 135,
            // times 3 = 405 px, about three eighths of the width.
            val widthd = mContext.resources.displayMetrics.widthPixels / 8 * 3
            val scale = (WIDTH.toFloat()) / HEIGTH
            // Height keeps the 268:227 ratio: 405 / (268 / 227) ≈ 343.04, truncated to 343 px.
            val height = (widthd / scale).toInt()
            var lp = proImg?.getLayoutParams()
            lp?.height = height
            lp?.width = widthd
            proImg?.setLayoutParams(lp)


        }


    }
}
