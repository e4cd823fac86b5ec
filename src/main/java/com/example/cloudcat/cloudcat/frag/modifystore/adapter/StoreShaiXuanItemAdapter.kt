/*
 * Binds GetNewProMenuResBean.Data entries into item_store_shaixuan_item rows, showing each entry's
 * tname and showing the indicator only on the checked entry.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetNewProMenuResBean

class StoreShaiXuanItemAdapter : BaseQuickAdapter<GetNewProMenuResBean.Data, BaseViewHolder>(R.layout.item_store_shaixuan_item) {
    override fun convert(helper: BaseViewHolder?, item: GetNewProMenuResBean.Data?) {
        // A null item or isCheck throws NullPointerException. INVISIBLE keeps the indicator's
        // space, so the row layout stays the same either way.
        if (item?.isCheck ?: throw NullPointerException("")) {
            helper?.getView<View>(R.id.indicator)?.visibility = View.VISIBLE
        } else {
            helper?.getView<View>(R.id.indicator)?.visibility = View.INVISIBLE
        }
        helper?.setText(R.id.storeShuaixuanStr, item?.tname)
    }
}
