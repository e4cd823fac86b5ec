package com.example.cloudcat.cloudcat.ui.cloudpackage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields from a root view and clears them
 * again on unbind.
 */
public class PackageItemFrag_ViewBinding implements Unbinder {
  private PackageItemFrag target;

  @UiThread
  public PackageItemFrag_ViewBinding(PackageItemFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field in the message.
    target.mRvTcShow = Utils.findRequiredViewAsType(source, R.id.rv_tcShow, "field 'mRvTcShow'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageItemFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call to unbind hits the check above and throws.
    this.target = null;

    target.mRvTcShow = null;
    target.refresh = null;
  }
}
