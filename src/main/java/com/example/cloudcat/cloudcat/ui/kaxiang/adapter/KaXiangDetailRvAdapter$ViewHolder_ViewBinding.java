/*
 * Binds the three views of a detail row holder (picture, name text and arrow image) by id from the
 * item view, then clears them on unbind. Each lookup throws if the id is missing or the view has a
 * different type. unbind may run once; the nulled target makes a second call throw.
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

public class KaXiangDetailRvAdapter$ViewHolder_ViewBinding implements Unbinder {
    private KaXiangDetailRvAdapter.ViewHolder target;

    @UiThread
    public KaXiangDetailRvAdapter$ViewHolder_ViewBinding(KaXiangDetailRvAdapter.ViewHolder target,
                                                         View source) {
        this.target = target;

        target.mImgItemKaXiangPic = Utils.findRequiredViewAsType(source, R.id.img_itemKxDetailPic,
                "field 'mImgItemKaXiangPic'", ImageView.class);
        target.mTvItemKaXiangTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemKxDetailName,
                "field 'mTvItemKaXiangTitle'", TextView.class);
        target.mImgItemKxDetailJianTou = Utils.findRequiredViewAsType(source, R.id.img_kxDetailJianTou,
                "field 'mImgItemKxDetailJianTou'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KaXiangDetailRvAdapter.ViewHolder target = this.target;
        // The target is copied to a local before the field is nulled, so a repeated unbind throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgItemKaXiangPic = null;
        target.mTvItemKaXiangTitle = null;
        target.mImgItemKxDetailJianTou = null;
    }
}
