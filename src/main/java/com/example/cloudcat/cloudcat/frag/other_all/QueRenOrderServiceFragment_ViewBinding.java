package com.example.cloudcat.cloudcat.frag.other_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Finds the order RecyclerView and the refresh layout by id in the fragment's root view and
 * assigns them to the fragment's fields, then sets both to null on unbind. A missing id or a wrong
 * view type throws while binding. A second unbind throws IllegalStateException because the target
 * has already been cleared.
 */
public class QueRenOrderServiceFragment_ViewBinding implements Unbinder {
  private QueRenOrderServiceFragment target;

  @UiThread
  public QueRenOrderServiceFragment_ViewBinding(QueRenOrderServiceFragment target, View source) {
    this.target = target;

    target.mRvFwOrderList = Utils.findRequiredViewAsType(source, R.id.rv_fwOrderList, "field 'mRvFwOrderList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueRenOrderServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFwOrderList = null;
    target.mRefreshLayout = null;
  }
}
