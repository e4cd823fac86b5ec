/*
 * Finds the refresh layout and the order RecyclerView by id in the fragment's root view and stores
 * them in its fields, then sets both to null on unbind. A missing id or a wrong view type throws
 * during binding. Calling unbind twice throws IllegalStateException, since the target is cleared
 * the first time.
 */
package com.example.cloudcat.cloudcat.frag.other_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnderwayFragment_ViewBinding implements Unbinder {
  private UnderwayFragment target;

  @UiThread
  public UnderwayFragment_ViewBinding(UnderwayFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ForService_ListView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'ForService_ListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderwayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.ForService_ListView = null;
  }
}
