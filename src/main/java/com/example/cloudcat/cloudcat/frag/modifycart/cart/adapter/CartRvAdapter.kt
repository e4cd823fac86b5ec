/*
 * Binds each cart entry to a row of the item_cart_list layout. convert sets the checkbox, loads
 * the product image, and fills the name, price, spec and count texts. It also registers the
 * collect, delete, subtract, add and checkbox views for child clicks, so the adapter's child click
 * listener gets those taps and can tell them apart by view id. ViewHolder looks up the row views
 * once, when it is created, and sizes the product image and the two icons from the screen width.
 */
package com.example.cloudcat.cloudcat.frag.modifycart.cart.adapter

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GetMyGwcListResBean
import com.example.cloudcat.cloudcat.utils.getScreenWidth
import com.example.cloudcat.cloudcat.utils.selfAdaptionImageView

class CartRvAdapter(var context: Context) : BaseQuickAdapter<GetMyGwcListResBean.Data, CartRvAdapter.ViewHolder>(R.layout.item_cart_list){

    override fun convert(helper: ViewHolder?, item: GetMyGwcListResBean.Data?) {

        // The item and its isCheck must be non-null here; otherwise the !! throws before any view
        // is filled.
        helper?.getView<CheckBox>(R.id.checkItem)?.isChecked = item?.isCheck!!

        // Uses the context given to the adapter, not the row view's context, to load pimages into
        // proImg.
        Glide.with(context).load(item!!.pimages).into(helper?.getView<ImageView>(R.id.proImg)!!)

        // The price string is shown as it comes in the bean, with no formatting.
        var price: String = item.price

        // BaseQuickAdapter routes taps on these ids to its item child click listener, so one
        // handler serves all five controls.
        helper?.run {
            addOnClickListener(R.id.collect)
            addOnClickListener(R.id.delete)
            addOnClickListener(R.id.btn_subtract)
            addOnClickListener(R.id.btn_add)
            addOnClickListener(R.id.checkItem)
            setText(R.id.proName,"" + item.pname)
            setText(R.id.proMoney,price)
            setText(R.id.proGuige,item.gglx)
            // counts is turned into text because passing an Int to setText would be read as a
            // string resource id.
            setText(R.id.proCount,item.counts.toString())
        }
    }

    /**
     * Declared inner so that init can reach the adapter's context for sizing.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        /**
         * Each field stays null until init assigns it from the inflated row.
         */
        var checkItem : CheckBox? = null
        var proImg: ImageView? = null//产品图片
        var proName: TextView? = null//产品名称
        var proGuige: TextView? = null //商品规格
        var proMoney: TextView? = null //商品价格
        var proCount: TextView? = null //商品数量
        var collect: ImageView? = null //收藏按钮
        var delete: ImageView? = null//删除按钮

        init {
            checkItem = view.findViewById<CheckBox>(R.id.checkItem)
            proImg = view.findViewById<ImageView>(R.id.proImg)
            proName = view.findViewById<TextView>(R.id.proName)
            proGuige = view.findViewById<TextView>(R.id.proGuige)
            proMoney = view.findViewById<TextView>(R.id.proMoney)
            proCount = view.findViewById<TextView>(R.id.proCount)
            collect = view.findViewById<ImageView>(R.id.collect)
            delete = view.findViewById<ImageView>(R.id.delete)
            // The target width is 26% of the screen width, cut down by toInt; for example, a 1080
            // px screen gives 280.8, which becomes 280.
            selfAdaptionImageView(context, 82, 82, proImg!!, (getScreenWidth(context) * 0.26).toInt())
            // The collect and delete icons each take 16% of the screen width, so a 1080 px screen
            // gives 172.
            selfAdaptionImageView(context, 52, 22, collect!!,  (getScreenWidth(context) * 0.16).toInt())
            selfAdaptionImageView(context, 52, 22, delete!!,  (getScreenWidth(context) * 0.16).toInt())
        }
    }

}
