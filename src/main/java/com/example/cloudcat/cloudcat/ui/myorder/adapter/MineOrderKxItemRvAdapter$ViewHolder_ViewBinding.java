/*
 * Wires the eight view fields of an order row holder to views found by id in an inflated row, and
 * releases them again. The constructor stores the holder, then looks up each required view, checks
 * its type and writes it straight into the holder's fields. unbind clears the stored holder before
 * nulling those fields, so the binding can be undone only once.
 */
package com.example.cloudcat.cloudcat.ui.myorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class MineOrderKxItemRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineOrderKxItemRvAdapter.ViewHolder target;

  @UiThread
  public MineOrderKxItemRvAdapter$ViewHolder_ViewBinding(MineOrderKxItemRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // class; the quoted field name is used only in that error message.
    target.mOrderOddNumber = Utils.findRequiredViewAsType(source, R.id.Order_OddNumber, "field 'mOrderOddNumber'", TextView.class);
    target.mOrderName = Utils.findRequiredViewAsType(source, R.id.Order_Name, "field 'mOrderName'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.Order_Number, "field 'mOrderNumber'", TextView.class);
    target.mOrderPhone = Utils.findRequiredViewAsType(source, R.id.Order_Phone, "field 'mOrderPhone'", ImageView.class);
    target.mOrderMessage = Utils.findRequiredViewAsType(source, R.id.Order_Message, "field 'mOrderMessage'", ImageView.class);
    target.mOrderContentName1 = Utils.findRequiredViewAsType(source, R.id.Order_ContentName1, "field 'mOrderContentName1'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.Order_Time, "field 'mOrderTime'", TextView.class);
    target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.Order_Money, "field 'mOrderMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderKxItemRvAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderOddNumber = null;
    target.mOrderName = null;
    target.mOrderNumber = null;
    target.mOrderPhone = null;
    target.mOrderMessage = null;
    target.mOrderContentName1 = null;
    target.mOrderTime = null;
    target.mOrderMoney = null;
  }
}
