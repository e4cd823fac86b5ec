/*
 * Fills one notice row: an icon and a label are chosen from the notice's ntype, then the content
 * and time text are set.
 */
package com.example.cloudcat.cloudcat.ui.notify

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.entity.PlatformToPushBeans

/**
 * 自定义通知界面适配器
 */
class NotiifyRvAdapter : BaseQuickAdapter<PlatformToPushBeans.DataBean, BaseViewHolder>(R.layout.item_notify_rv_adapter) {
    /**
     * Both arguments are nullable, so every view call uses safe calls; a null item leaves type
     * null and skips all four branches.
     */
    override fun convert(helper: BaseViewHolder?, item: PlatformToPushBeans.DataBean?) {
        val type = item?.ntype
        if (type != null && type == 1){
            helper?.getView<ImageView>(R.id.notifyTypeIcon)?.setImageResource(R.mipmap.notify_xx_icon)
            helper?.setText(R.id.notifyTypeName,"云猫消息")
        } else if (type != null && type == 3){
            helper?.getView<ImageView>(R.id.notifyTypeIcon)?.setImageResource(R.mipmap.notify_mx_icon)
            helper?.setText(R.id.notifyTypeName,"云猫美学")
        }else if (type != null && type == 13){
            helper?.getView<ImageView>(R.id.notifyTypeIcon)?.setImageResource(R.mipmap.notify_hb_icon)
            helper?.setText(R.id.notifyTypeName,"新用户红包")
        }else if (type != null && type == 21){
            helper?.getView<ImageView>(R.id.notifyTypeIcon)?.setImageResource(R.mipmap.notify_cj_icon)
            helper?.setText(R.id.notifyTypeName,"抽奖")
        }

        // For type codes other than 1, 3, 13 and 21, the icon and label views are not set here.
        // Content and time are set for every row, including when item is null.
        helper?.setText(R.id.notifyConstant,item?.fbcontent)
        helper?.setText(R.id.notifyTime,item?.fbtime)
    }
}
