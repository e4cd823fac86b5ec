/*
 * Binds each product category row in the left-hand list, styling it as selected or unselected from
 * the item's isCheck flag and showing its ptypename. Selection is stored in the data items, so
 * code that changes isCheck must notify the adapter before rows restyle.
 */
package com.example.cloudcat.cloudcat.frag.store.newstore.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetPtypeListResBean

/**
 * 商品列表界面的商品类别列表适配器（左边）
 */
class StoreLeftAdapter :
        BaseQuickAdapter<GetPtypeListResBean.Data, BaseViewHolder>(R.layout.item_old_store_left) {
    override fun convert(helper: BaseViewHolder?, item: GetPtypeListResBean.Data?) {
        // The !! throws NullPointerException for a null item or a null isCheck before any view is
        // touched.
        when (item?.isCheck!!) {
            true -> {
                helper?.getView<View>(R.id.rootLeft)?.setBackgroundColor(Color.WHITE)
                helper?.getView<TextView>(R.id.storeLeftText)?.setTextColor(Color.parseColor("#59DCE0"))
                helper?.getView<View>(R.id.indicator)?.visibility = View.VISIBLE
            }
            false -> {
                helper?.getView<View>(R.id.rootLeft)?.setBackgroundColor(Color.parseColor("#F6F6F6"))
                helper?.getView<TextView>(R.id.storeLeftText)?.setTextColor(Color.parseColor("#666666"))
                helper?.getView<View>(R.id.indicator)?.visibility = View.INVISIBLE
            }
        }
        helper?.setText(R.id.storeLeftText, item!!.ptypename)
    }
}
