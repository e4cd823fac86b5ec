/*
 * Binds product rows in the right-hand list through a custom ViewHolder that looks up its views
 * once and sizes the product image when the holder is created. convert then only fills those
 * cached views with each item's image, name, spec, price, quantity and coin-deduction text.
 */
package com.example.cloudcat.cloudcat.frag.store.newstore.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetProductListByPTypeNewResBean
import com.example.cloudcat.cloudcat.utils.GlideUtils

/**
 * 商品列表页面商品
 */
class StoreOldRightAdapter :
        BaseQuickAdapter<GetProductListByPTypeNewResBean.Data, StoreOldRightAdapter.ViewHolder>
        (R.layout.item_old_store_right) {
    override fun convert(helper: ViewHolder?, item: GetProductListByPTypeNewResBean.Data?) {
        // The !! throws NullPointerException when item or pimages is null, which lets the later
        // item accesses skip safe calls.
        GlideUtils.loadPic(mContext, item?.pimages!!, helper?.proImg)

        val jbdk = item.jbdk
        val price = item.price
        val spsl = item.spsl

        helper?.proName?.text = item.pname
        helper?.proGuige?.text = item.gglx
        helper?.proPrice?.text = "￥$price"
        helper?.proCount?.text = "x $spsl"
        helper?.jbdkDesc?.text = "金币最多抵扣 $jbdk 元"
    }

    /**
     * Inner so it can read the adapter's mContext to measure the screen.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        var proImg: ImageView? = null

        var proName: TextView? = null
        var proGuige: TextView? = null
        var proPrice: TextView? = null
        var proCount: TextView? = null
        var jbdkDesc: TextView? = null

        init {
            proImg = view.findViewById(R.id.proImg)
            proName = view.findViewById(R.id.proName)
            proGuige = view.findViewById(R.id.proGuige)
            proPrice = view.findViewById(R.id.proPrice)
            proCount = view.findViewById(R.id.proCount)
            jbdkDesc = view.findViewById(R.id.jbdkDesc)

            val imgWidth = 640
            val imgHeight = 542

            //获取手机的宽度
            var screenWidth = (mContext.resources.displayMetrics.widthPixels * .249).toInt()
            // The image takes about a quarter of the screen width, and its height keeps the
            // 640:542 ratio. For example, a 1080 px screen gives a width of 268 px, and 268 /
            // (640/542) ≈ 226.96 truncates to a height of 226 px.
            var screenHeight = (screenWidth / (imgWidth.toFloat() / imgHeight)).toInt()
            val layoutParams = proImg?.layoutParams
            layoutParams?.height = screenHeight
            layoutParams?.width = screenWidth
            proImg?.layoutParams = layoutParams
        }
    }
}
