/*
 * Connects the included-product row holder to the name and count text views of its row by id. The
 * constructor throws if either id is missing or not a TextView. unbind clears both fields and may
 * run only once.
 */
package com.example.cloudcat.cloudcat.ui.myorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class KxCashOrderYhqRvAdapter$OneKeyCostPlanRvViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; null once unbind has run.
   */
  private KxCashOrderYhqRvAdapter.OneKeyCostPlanRvViewHolder target;

  @UiThread
  public KxCashOrderYhqRvAdapter$OneKeyCostPlanRvViewHolder_ViewBinding(
      KxCashOrderYhqRvAdapter.OneKeyCostPlanRvViewHolder target, View source) {
    this.target = target;

    target.mTvItemCostPlanTcName = Utils.findRequiredViewAsType(source, R.id.tv_itemCostPlanTcName, "field 'mTvItemCostPlanTcName'", TextView.class);
    target.mTvItemCostPlanTcCount = Utils.findRequiredViewAsType(source, R.id.tv_itemCostPlanTcCount, "field 'mTvItemCostPlanTcCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KxCashOrderYhqRvAdapter.OneKeyCostPlanRvViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemCostPlanTcName = null;
    target.mTvItemCostPlanTcCount = null;
  }
}
