/*
 * Connects a MineOrderNewActivity's fields to views found by id and routes clicks on one image
 * view to onViewClicked(). The one-argument constructor searches the window's decor view, the
 * two-argument one any given root. A missing id or wrong view type throws at once, naming the
 * field. unbind() nulls the fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.example.cloudcat.cloudcat.ui.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class MineOrderNewActivity_ViewBinding implements Unbinder {
  private MineOrderNewActivity target;

  /**
   * Kept so unbind() can detach the click listener from the same view.
   */
  private View imgMineOrderBackView;

  @UiThread
  public MineOrderNewActivity_ViewBinding(MineOrderNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderNewActivity_ViewBinding(final MineOrderNewActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVpMineOrder = Utils.findRequiredViewAsType(source, R.id.vp_mineOrder, "field 'mVpMineOrder'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_mineOrderBack, "field 'mImgMineOrderBack' and method 'onViewClicked'");
    target.mImgMineOrderBack = Utils.castView(view, R.id.img_mineOrderBack, "field 'mImgMineOrderBack'", ImageView.class);
    imgMineOrderBackView = view;
    // The ButterKnife debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // reaches onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMineOrderBack = null;
    target.mTvTitle = null;
    target.mVpMineOrder = null;

    imgMineOrderBackView.setOnClickListener(null);
    imgMineOrderBackView = null;
  }
}
