/*
 * Assigns a GetDisticketActivity's WebView and progress bar fields from views found by id, and
 * clears them in unbind(). The one-argument constructor searches the window's decor view, so the
 * layout must already be set or the lookups throw. A missing id or wrong type throws immediately,
 * naming the field. unbind() nulls target first, so a second call throws IllegalStateException.
 */
package com.example.cloudcat.cloudcat.ui.myyhq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.tencent.smtt.sdk.WebView;

public class GetDisticketActivity_ViewBinding implements Unbinder {
  private GetDisticketActivity target;

  @UiThread
  public GetDisticketActivity_ViewBinding(GetDisticketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetDisticketActivity_ViewBinding(GetDisticketActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetDisticketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mProgressBar = null;
  }
}
