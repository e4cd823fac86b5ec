/*
 * Fills KaXiangListActivity's title, list and loading-view fields from a root view by id and type,
 * and clears them on unbind, which may run only once.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.LoadingView;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class KaXiangListActivity_ViewBinding implements Unbinder {
  private KaXiangListActivity target;

  @UiThread
  public KaXiangListActivity_ViewBinding(KaXiangListActivity target) {
    // The window's decor view is the search root, so the ids must be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaXiangListActivity_ViewBinding(KaXiangListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mCustomKaXiangTitle = Utils.findRequiredViewAsType(source, R.id.custom_KaXiangTitle, "field 'mCustomKaXiangTitle'", MyCustomTitle.class);
    target.mRvKaxiangList = Utils.findRequiredViewAsType(source, R.id.rv_kaxiangList, "field 'mRvKaxiangList'", XRecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaXiangListActivity target = this.target;
    // A repeated unbind fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomKaXiangTitle = null;
    target.mRvKaxiangList = null;
    target.mLoading = null;
  }
}
