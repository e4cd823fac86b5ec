/*
 * Connects a cost-plan row holder to the four text views of its row layout by id, casting each to
 * TextView. The constructor throws if any id is missing or has another type. unbind clears the
 * four fields and may run only once, because the cleared target is what marks the binding as
 * released.
 */
package com.example.cloudcat.cloudcat.ui.myorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class KxCashOrderRvAdapter$OneKeyCostPlanRvViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; null after unbind.
   */
  private KxCashOrderRvAdapter.OneKeyCostPlanRvViewHolder target;

  @UiThread
  public KxCashOrderRvAdapter$OneKeyCostPlanRvViewHolder_ViewBinding(
      KxCashOrderRvAdapter.OneKeyCostPlanRvViewHolder target, View source) {
    this.target = target;

    // The lookup is made within the row's own view, so the ids must be present in the inflated row
    // layout.
    target.mTvServiceConstant = Utils.findRequiredViewAsType(source, R.id.tv_serviceConstant, "field 'mTvServiceConstant'", TextView.class);
    target.mTvItemCostPlanTcName = Utils.findRequiredViewAsType(source, R.id.tv_itemCostPlanTcName, "field 'mTvItemCostPlanTcName'", TextView.class);
    target.mTvItemCostPlanTcCount = Utils.findRequiredViewAsType(source, R.id.tv_itemCostPlanTcCount, "field 'mTvItemCostPlanTcCount'", TextView.class);
    target.mTvItemCostPlanTcPrice = Utils.findRequiredViewAsType(source, R.id.tv_itemCostPlanTcPrice, "field 'mTvItemCostPlanTcPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KxCashOrderRvAdapter.OneKeyCostPlanRvViewHolder target = this.target;
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvServiceConstant = null;
    target.mTvItemCostPlanTcName = null;
    target.mTvItemCostPlanTcCount = null;
    target.mTvItemCostPlanTcPrice = null;
  }
}
