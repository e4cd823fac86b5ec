/*
 * Assigns a QianBaoDetailActivity's progress bar and com.tencent.smtt.sdk WebView fields by id and
 * sends clicks on the ib_back view to onViewClicked(). That view gets no field on the activity;
 * the binding keeps it in ibBackView so unbind() can remove the listener. Lookups throw at once on
 * a missing id or wrong type. unbind() nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.example.cloudcat.cloudcat.ui.qianbaoyu_e;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.tencent.smtt.sdk.WebView;

public class QianBaoDetailActivity_ViewBinding implements Unbinder {
  private QianBaoDetailActivity target;

  private View ibBackView;

  @UiThread
  public QianBaoDetailActivity_ViewBinding(QianBaoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QianBaoDetailActivity_ViewBinding(final QianBaoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebViewHtml5 = Utils.findRequiredViewAsType(source, R.id.webViewHtml5, "field 'mWebViewHtml5'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // Debounced, so rapid repeated taps reach onViewClicked() once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QianBaoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebViewHtml5 = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
