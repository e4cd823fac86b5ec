/*
 * Draws the left-hand list of GetNewProMenuResBean.Data entries. The checked entry gets a white
 * background, its own text colour and a visible indicator, and every other entry gets the grey
 * style. Both branches set all three properties, so a recycled row never keeps the previous
 * entry's look.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetNewProMenuResBean

class StoreLeftAdapter : BaseQuickAdapter<GetNewProMenuResBean.Data, BaseViewHolder>(R.layout.item_store_left) {
    override fun convert(helper: BaseViewHolder?, item: GetNewProMenuResBean.Data?) {
        // A null item or a null isCheck throws NullPointerException with an empty message before
        // anything is bound.
        if (item?.isCheck?:throw NullPointerException("")) {
            helper?.getView<View>(R.id.rootLeft)?.setBackgroundColor(Color.WHITE)
            helper?.getView<TextView>(R.id.storeLeftText)?.setTextColor(Color.parseColor("#59DCE0"))
            helper?.getView<View>(R.id.indicator)?.visibility=View.VISIBLE
        } else {
            helper?.getView<View>(R.id.rootLeft)?.setBackgroundColor(Color.parseColor("#F6F6F6"))
            helper?.getView<TextView>(R.id.storeLeftText)?.setTextColor(Color.parseColor("#838282"))
            // INVISIBLE rather than GONE keeps the indicator's space, so the text does not shift
            // when the selection moves.
            helper?.getView<View>(R.id.indicator)?.visibility=View.INVISIBLE
        }
        helper?.setText(R.id.storeLeftText, item?.tname)
        // When isShowSplit is true the split uses the same colour as the unchecked background, and
        // it is darker only when false; a null value throws, after the text is already set.
        if (!(item?.isShowSplit?:throw NullPointerException(""))) {
            helper?.getView<View>(R.id.split_bg)?.setBackgroundColor(Color.parseColor("#d9d9d9"))
        } else {
            helper?.getView<View>(R.id.split_bg)?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        }
    }
}
