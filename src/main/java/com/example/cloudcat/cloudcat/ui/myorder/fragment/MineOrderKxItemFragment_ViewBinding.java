/*
 * Connects MineOrderKxItemFragment's list and loading view fields to its layout by id and clears
 * them on unbind. The constructor fails if an id is missing or its view has another type. After
 * unbind the target is null, so a second unbind throws IllegalStateException.
 */
package com.example.cloudcat.cloudcat.ui.myorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MineOrderKxItemFragment_ViewBinding implements Unbinder {
  private MineOrderKxItemFragment target;

  @UiThread
  public MineOrderKxItemFragment_ViewBinding(MineOrderKxItemFragment target, View source) {
    this.target = target;

    target.mRvMineOrderList = Utils.findRequiredViewAsType(source, R.id.rv_mineOrderList, "field 'mRvMineOrderList'", XRecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderKxItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this field is null, mHandler in MineOrderKxItemFragment skips its spinner calls.
    target.mRvMineOrderList = null;
    target.mLoading = null;
  }
}
