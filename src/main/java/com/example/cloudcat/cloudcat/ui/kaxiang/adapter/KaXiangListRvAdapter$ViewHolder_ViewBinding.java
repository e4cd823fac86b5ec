/*
 * Binds the five views of a list row holder by id from the item view: picture, title, price,
 * deduction label and old price. unbind nulls them. Each lookup throws if the id is absent or the
 * view has another type. The target is held only until unbind, and a second unbind throws because
 * the target is already null.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class KaXiangListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
    private KaXiangListRvAdapter.ViewHolder target;

    @UiThread
    public KaXiangListRvAdapter$ViewHolder_ViewBinding(KaXiangListRvAdapter.ViewHolder target,
                                                       View source) {
        this.target = target;

        target.mImgItemKaXiangPic = Utils.findRequiredViewAsType(source, R.id.img_itemKaXiangPic,
                "field 'mImgItemKaXiangPic'", ImageView.class);
        target.mTvItemKaXiangTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemKaXiangTitle,
                "field 'mTvItemKaXiangTitle'", TextView.class);
        target.mTvItemKaXiangPrice = Utils.findRequiredViewAsType(source, R.id.tv_itemKaXiangPrice,
                "field 'mTvItemKaXiangPrice'", TextView.class);
        // This field name has no leading m and is kept exactly as the holder declares it.
        target.TvItemJinBiDk = Utils.findRequiredViewAsType(source, R.id.itemJinBiDk, "field 'TvItemJinBiDk'", TextView.class);
        target.mTvItemKaXiangOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_itemKaXiangOldPrice,
                "field 'mTvItemKaXiangOldPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KaXiangListRvAdapter.ViewHolder target = this.target;
        // The target is copied to a local before the field is nulled, so a repeated unbind throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, holder code that still touches these fields sees null.
        target.mImgItemKaXiangPic = null;
        target.mTvItemKaXiangTitle = null;
        target.mTvItemKaXiangPrice = null;
        target.TvItemJinBiDk = null;
        target.mTvItemKaXiangOldPrice = null;
    }
}
