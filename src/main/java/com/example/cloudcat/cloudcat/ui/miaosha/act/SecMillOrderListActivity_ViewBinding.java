/*
 * Binds the order list activity's pager and tab layout by id from the given root view, and unbind
 * clears both fields. A second unbind throws, because the first call nulls target.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.flyco.tablayout.CommonTabLayout;

public class SecMillOrderListActivity_ViewBinding implements Unbinder {
  private SecMillOrderListActivity target;

  @UiThread
  public SecMillOrderListActivity_ViewBinding(SecMillOrderListActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecMillOrderListActivity_ViewBinding(SecMillOrderListActivity target, View source) {
    this.target = target;

    target.mVpSecMillOrder = Utils.findRequiredViewAsType(source, R.id.vp_secMillOrder, "field 'mVpSecMillOrder'", ViewPager.class);
    target.mTlSecMillOrder = Utils.findRequiredViewAsType(source, R.id.tl_secMillOrder, "field 'mTlSecMillOrder'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecMillOrderListActivity target = this.target;
    // Guards against releasing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpSecMillOrder = null;
    target.mTlSecMillOrder = null;
  }
}
