/*
 * Gives a VipWelfareFrag its progress bar and its WebView, from com.tencent.smtt.sdk rather than
 * android.webkit, by looking up ids under the root passed to the constructor. Both lookups throw
 * right away if the id is absent or the view is of another type. unbind() clears target before the
 * fields, so calling it twice throws IllegalStateException.
 */
package com.example.cloudcat.cloudcat.ui.vip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.tencent.smtt.sdk.WebView;

public class VipWelfareFrag_ViewBinding implements Unbinder {
  private VipWelfareFrag target;

  @UiThread
  public VipWelfareFrag_ViewBinding(VipWelfareFrag target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWvWelfare = Utils.findRequiredViewAsType(source, R.id.wv_welfare, "field 'mWvWelfare'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipWelfareFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWvWelfare = null;
  }
}
