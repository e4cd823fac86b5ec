/*
 * Finds the fragment's two radio buttons, its radio group and its view pager by id in the given
 * root view, and stores them in the fragment's fields. unbind later sets those same four fields
 * back to null. The constructor is meant for the UI thread. A second unbind throws, because the
 * first one already cleared the target.
 */
package com.example.cloudcat.cloudcat.frag.other_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class OrderServerFragment_ViewBinding implements Unbinder {
  private OrderServerFragment target;

  @UiThread
  public OrderServerFragment_ViewBinding(OrderServerFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type, so the layout must contain all four ids with these widget types.
    target.OrderServer_RadioButton2 = Utils.findRequiredViewAsType(source, R.id.OrderServer_RadioButton2, "field 'OrderServer_RadioButton2'", RadioButton.class);
    target.OrderServer_RadioButton3 = Utils.findRequiredViewAsType(source, R.id.OrderServer_RadioButton3, "field 'OrderServer_RadioButton3'", RadioButton.class);
    target.OrderServer_RadioGroup = Utils.findRequiredViewAsType(source, R.id.OrderServer_RadioGroup, "field 'OrderServer_RadioGroup'", RadioGroup.class);
    target.OrderServer_ViewPager = Utils.findRequiredViewAsType(source, R.id.OrderServer_ViewPager, "field 'OrderServer_ViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderServerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OrderServer_RadioButton2 = null;
    target.OrderServer_RadioButton3 = null;
    target.OrderServer_RadioGroup = null;
    target.OrderServer_ViewPager = null;
  }
}
