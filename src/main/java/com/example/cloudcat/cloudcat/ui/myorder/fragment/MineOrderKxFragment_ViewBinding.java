/*
 * Connects MineOrderKxFragment's button, group and pager fields to the views in its inflated
 * layout and clears them again. The constructor looks up each id in source and assigns the view,
 * failing if a view is absent or of another type. unbind nulls the fields and the stored target.
 */
package com.example.cloudcat.cloudcat.ui.myorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class MineOrderKxFragment_ViewBinding implements Unbinder {
  private MineOrderKxFragment target;

  @UiThread
  public MineOrderKxFragment_ViewBinding(MineOrderKxFragment target, View source) {
    this.target = target;

    target.mRbMineOrderKx1 = Utils.findRequiredViewAsType(source, R.id.rb_mineOrderKx1, "field 'mRbMineOrderKx1'", RadioButton.class);
    target.mRbMineOrderKxDaiqueRen = Utils.findRequiredViewAsType(source, R.id.rb_mineOrderKxDaiqueRen, "field 'mRbMineOrderKxDaiqueRen'", RadioButton.class);
    // The field mRbMineOrderKx3 receives the view with id rb_mineOrderKx2, which is the id that
    // resetViewPager maps to page index 2.
    target.mRbMineOrderKx3 = Utils.findRequiredViewAsType(source, R.id.rb_mineOrderKx2, "field 'mRbMineOrderKx3'", RadioButton.class);
    target.mRgMineOrderKx = Utils.findRequiredViewAsType(source, R.id.rg_mineOrderKx, "field 'mRgMineOrderKx'", RadioGroup.class);
    target.mVpMineOrderKx = Utils.findRequiredViewAsType(source, R.id.vp_mineOrderKx, "field 'mVpMineOrderKx'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderKxFragment target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbMineOrderKx1 = null;
    target.mRbMineOrderKxDaiqueRen = null;
    target.mRbMineOrderKx3 = null;
    target.mRgMineOrderKx = null;
    target.mVpMineOrderKx = null;
  }
}
