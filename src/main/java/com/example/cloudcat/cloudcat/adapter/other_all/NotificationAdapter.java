/*
 * Binds platform notifications to notifylist_item rows, each showing an icon chosen by
 * notification type, a title, a date, HTML-rendered content and an unread dot.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.PlatformToPushBeans;

public class NotificationAdapter extends BaseQuickAdapter<PlatformToPushBeans.DataBean, BaseViewHolder> {

    public NotificationAdapter() {
        super(R.layout.notifylist_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformToPushBeans.DataBean item) {
        ImageView ivIcon = helper.getView(R.id.icon);
        int ntype = item.getNtype();
        // Types 1, 3, 13 and 21 each get their own icon. For any other type this method sets none,
        // so the image comes from the layout or from the row's previous binding.
        if (ntype == 1) {
            ivIcon.setImageResource(R.mipmap.notify_xx_icon);
        } else if (ntype == 3) {
            ivIcon.setImageResource(R.mipmap.notify_mx_icon);
        } else if (ntype == 13) {
            ivIcon.setImageResource(R.mipmap.notify_hb_icon);
        } else if (ntype == 21) {
            ivIcon.setImageResource(R.mipmap.notify_cj_icon);
        }

        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.date, item.getFbtime());
        // The content is parsed as HTML, so its tags render as styling rather than as text.
        helper.setText(R.id.content, Html.fromHtml(item.getFbcontent()));
        // The dot shows only when state equals 1.
        helper.getView(R.id.reddot).setVisibility(item.getState() == 1 ? View.VISIBLE : View.GONE);
    }
}
