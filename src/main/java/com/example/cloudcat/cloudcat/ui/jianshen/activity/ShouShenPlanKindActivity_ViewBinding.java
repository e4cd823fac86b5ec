/*
 * Binds the activity's single RecyclerView field from a view hierarchy and clears it again on
 * unbind.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class ShouShenPlanKindActivity_ViewBinding implements Unbinder {
  private ShouShenPlanKindActivity target;

  @UiThread
  public ShouShenPlanKindActivity_ViewBinding(ShouShenPlanKindActivity target) {
    // With no explicit source view, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouShenPlanKindActivity_ViewBinding(ShouShenPlanKindActivity target, View source) {
    this.target = target;

    target.mRvShoushenplan = Utils.findRequiredViewAsType(source, R.id.rv_shoushenplan, "field 'mRvShoushenplan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouShenPlanKindActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvShoushenplan = null;
  }
}
