/*
 * Looks up the fragment's list and refresh-layout views by ID in the inflated layout and assigns
 * them to its fields, then sets those fields back to null on unbind.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecMillOrderListFragment_ViewBinding implements Unbinder {
  private SecMillOrderListFragment target;

  @UiThread
  public SecMillOrderListFragment_ViewBinding(SecMillOrderListFragment target, View source) {
    this.target = target;

    target.mRvSecMillOrder = Utils.findRequiredViewAsType(source, R.id.rv_secMillOrder, "field 'mRvSecMillOrder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecMillOrderListFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment's response handler checks mRefreshLayout before
    // using it.
    target.mRvSecMillOrder = null;
    target.mRefreshLayout = null;
  }
}
