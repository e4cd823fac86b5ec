/*
 * Binds the views of the product detail screen to the activity's fields and wires two click
 * targets. The constructor looks up each view by resource id and assigns it to a field of the
 * activity. It also keeps the buy button and back image in fields of its own, so that unbind can
 * later remove their click listeners. unbind nulls every bound field and both listeners, and it
 * can succeed only once per binding.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.SecMillProgressBar;
import com.example.cloudcat.cloudcat.widget.countdownview.CountdownView;
import com.tencent.smtt.sdk.WebView;

public class SecMillProDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks this binding as already
   * released.
   */
  private SecMillProDetailActivity target;

  /**
   * Holds the buy button so that unbind can detach the click listener attached in the constructor.
   */
  private View view2131755939;

  /**
   * Holds the back image so that unbind can detach its click listener.
   */
  private View view2131755275;

  @UiThread
  public SecMillProDetailActivity_ViewBinding(SecMillProDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecMillProDetailActivity_ViewBinding(final SecMillProDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has a different type; the
    // quoted string names the field in that error message.
    target.mIvSecMillProPic = Utils.findRequiredViewAsType(source, R.id.iv_secMillProPic, "field 'mIvSecMillProPic'", ImageView.class);
    target.mCvCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'mCvCountdownView'", CountdownView.class);
    target.mTvSecMillOverText = Utils.findRequiredViewAsType(source, R.id.tv_secMillOverText, "field 'mTvSecMillOverText'", TextView.class);
    target.mTvSecMillDetailProName = Utils.findRequiredViewAsType(source, R.id.tv_secMillDetailProName, "field 'mTvSecMillDetailProName'", TextView.class);
    target.mTvSecMillDetailProDesc = Utils.findRequiredViewAsType(source, R.id.tv_secMillDetailProDesc, "field 'mTvSecMillDetailProDesc'", TextView.class);
    target.mTvSecMillDetailProPrice = Utils.findRequiredViewAsType(source, R.id.tv_secMillDetailProPrice, "field 'mTvSecMillDetailProPrice'", TextView.class);
    target.mTvSecMillDetailProOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_secMillDetailProOldPrice, "field 'mTvSecMillDetailProOldPrice'", TextView.class);
    target.mPbSecMillSaleProgress = Utils.findRequiredViewAsType(source, R.id.pb_secMillSaleProgress, "field 'mPbSecMillSaleProgress'", SecMillProgressBar.class);
    target.mWvSecMillDetial = Utils.findRequiredViewAsType(source, R.id.wv_secMillDetial, "field 'mWvSecMillDetial'", WebView.class);
    // This view is both a field and a click target, so it is found untyped first, then cast for
    // the field, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_secMillBuy, "field 'mBtnSecMillBuy' and method 'onViewClicked'");
    target.mBtnSecMillBuy = Utils.castView(view, R.id.btn_secMillBuy, "field 'mBtnSecMillBuy'", Button.class);
    view2131755939 = view;
    // ButterKnife's debouncing listener swallows repeat clicks that arrive in quick succession, so
    // a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The buy button and the back image both call the same onViewClicked, so the view passed
        // in is the only way to tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.mBtnSecMillOver = Utils.findRequiredViewAsType(source, R.id.btn_secMillOver, "field 'mBtnSecMillOver'", Button.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecMillProDetailActivity target = this.target;
    // A second call to unbind fails here rather than running on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields ensures that any later call stops at the check above.
    this.target = null;

    target.mIvSecMillProPic = null;
    target.mCvCountdownView = null;
    target.mTvSecMillOverText = null;
    target.mTvSecMillDetailProName = null;
    target.mTvSecMillDetailProDesc = null;
    target.mTvSecMillDetailProPrice = null;
    target.mTvSecMillDetailProOldPrice = null;
    target.mPbSecMillSaleProgress = null;
    target.mWvSecMillDetial = null;
    target.mBtnSecMillBuy = null;
    target.mBtnSecMillOver = null;
    target.mBack = null;
    target.mRlBg = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view2131755939.setOnClickListener(null);
    view2131755939 = null;
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
  }
}
