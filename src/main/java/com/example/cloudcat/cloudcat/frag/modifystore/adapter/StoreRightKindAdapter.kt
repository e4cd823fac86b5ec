/*
 * Shows each GetNewProMenuResBean.Data entry as a tile in item_store_right_kind, with a picture
 * and its tname. The ViewHolder sizes the picture once from the screen width, and convert fills
 * the picture and name for each position.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetNewProMenuResBean
import com.example.cloudcat.cloudcat.utils.GlideUtils

class StoreRightKindAdapter : BaseQuickAdapter<GetNewProMenuResBean.Data, StoreRightKindAdapter.ViewHolder>(R.layout.item_store_right_kind) {

    override fun convert(helper: StoreRightKindAdapter.ViewHolder?, item: GetNewProMenuResBean.Data?) {
        // A null imgs or null item sets banner_defult explicitly, so a recycled tile never keeps
        // another entry's picture.
        if (item?.imgs != null) {
            GlideUtils.loadPic(mContext, item?.imgs, helper?.proImg)
        } else {
            helper?.proImg?.setImageResource(R.mipmap.banner_defult)
        }
        // A null item passes null here, which a TextView shows as empty text.
        helper?.proName?.text = item?.tname
    }


    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        var proImg: ImageView? = null
        var proName: TextView? = null


        init {
            proImg = view.findViewById(R.id.proImg)
            proName = view.findViewById(R.id.proName)

            // 可以通过代码设置图片控件的宽高
            val WIDTH = 204
            val HEIGTH = 173
            // Integer division comes first: 1080 / 9 = 120, times 3 = 360 px. On a 1088 px screen
            // the dropped remainder gives 360 instead of 362.67.
            val widthd = mContext.resources.displayMetrics.widthPixels / 9 * 3
            val scale = (WIDTH.toFloat()) / HEIGTH
            // Keeps the 204:173 ratio: 360 / (204 / 173) ≈ 305.29, truncated to 305 px.
            val height = (widthd / scale).toInt()
            var lp = proImg?.getLayoutParams()
            lp?.height = height
            lp?.width = widthd
            proImg?.setLayoutParams(lp)
        }


    }
}
