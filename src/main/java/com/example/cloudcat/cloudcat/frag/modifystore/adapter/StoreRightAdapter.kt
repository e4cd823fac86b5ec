/*
 * Binds GetProductListByPTypeNewResBean.Data items to rows of item_store_right_new, with the same
 * text binding as the other product adapter but a smaller image box. The ViewHolder caches its
 * views and sizes the image once per holder from the screen width. For each position, convert
 * writes the image and texts into those views, and a null holder or a view missing from the layout
 * skips that write.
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

class StoreRightAdapter : BaseQuickAdapter<GetProductListByPTypeNewResBean.Data, StoreRightAdapter.ViewHolder>(R.layout.item_store_right_new) {

    override fun convert(helper: StoreRightAdapter.ViewHolder?, item: GetProductListByPTypeNewResBean.Data?) {
        // A null item or image URL shows the default picture, so a recycled row does not keep the
        // previous product's image; the rest of the row is still bound.
        helper?.proImg?.let { GlideUtils.loadPic(mContext, item?.pimages, it) }
        // With a null item no text view is written; only the image call above runs.
        item?.let {
            val jbdk = item.jbdk
            val price = item.price
            val spsl = item.spsl
            val prodesc = item.pdis
            // The strike-through for this value is set once in the ViewHolder; a null field prints
            // as the word null.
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
     * Inner so that init can use the enclosing adapter's mContext.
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
            val WIDTH = 187
            val HEIGTH = 159
            // Scales before truncating: 1080 px × 0.249 = 268.92, kept as 268 px, just under a
            // quarter of the screen.
            val widthd = (mContext.resources.displayMetrics.widthPixels * 0.249).toInt()
            val scale = (WIDTH.toFloat()) / HEIGTH
            // Keeps the 187:159 ratio: 268 / (187 / 159) ≈ 227.87, truncated to 227 px.
            val height = (widthd / scale).toInt()
            // Writing the params back through setLayoutParams makes the view lay itself out again
            // at the new size.
            var lp = proImg?.getLayoutParams()
            lp?.height = height
            lp?.width = widthd
            proImg?.setLayoutParams(lp)
        }


    }
}
