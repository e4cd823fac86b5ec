/*
 * Wires the background ImageView of a plan list item into its ViewHolder, and later drops that
 * reference through unbind.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class ShouShenPlanRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShouShenPlanRvAdapter.ViewHolder target;

  @UiThread
  public ShouShenPlanRvAdapter$ViewHolder_ViewBinding(ShouShenPlanRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source holds no view with this id or the view is not an ImageView; the quoted text
    // names the field in that error.
    target.mImgItemSjLmBg = Utils.findRequiredViewAsType(source, R.id.img_itemSjLmBg, "field 'mImgItemSjLmBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouShenPlanRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgItemSjLmBg = null;
  }
}
