/*
 * Binds the views of a SelectPaymentNewActivity layout to the activity's fields and sends clicks
 * on rl_wxPay, rl_zfbPay and SelectPay_Button to its onViewClicked. The constructor finds, casts
 * and stores each view on the target. It also keeps the three clickable views so that unbind can
 * detach their listeners later. unbind clears all of this and works only once.
 */
package com.example.cloudcat.cloudcat.act.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class SelectPaymentNewActivity_ViewBinding implements Unbinder {
  private SelectPaymentNewActivity target;

  /**
   * Held only so that unbind can remove the click listeners these views carry.
   */
  private View rlWxPayView;
  private View rlZfbPayView;
  private View selectPayButtonView;

  @UiThread
  public SelectPaymentNewActivity_ViewBinding(SelectPaymentNewActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPaymentNewActivity_ViewBinding(final SelectPaymentNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvShengYuQianBaoJinE = Utils.findRequiredViewAsType(source, R.id.tv_shengYuQianBaoJinE, "field 'mTvShengYuQianBaoJinE'", TextView.class);
    target.mCbIsPayForYuE = Utils.findRequiredViewAsType(source, R.id.cb_isPayForYuE, "field 'mCbIsPayForYuE'", CheckBox.class);
    target.mCbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wxPay, "field 'mCbWxPay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_wxPay, "field 'mRlWxPay' and method 'onViewClicked'");
    target.mRlWxPay = Utils.castView(view, R.id.rl_wxPay, "field 'mRlWxPay'", RelativeLayout.class);
    rlWxPayView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its posted re-enable
    // runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbZfbPay = Utils.findRequiredViewAsType(source, R.id.cb_zfbPay, "field 'mCbZfbPay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_zfbPay, "field 'mRlZfbPay' and method 'onViewClicked'");
    target.mRlZfbPay = Utils.castView(view, R.id.rl_zfbPay, "field 'mRlZfbPay'", RelativeLayout.class);
    rlZfbPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SelectPay_Button, "field 'mSelectPayButton' and method 'onViewClicked'");
    target.mSelectPayButton = Utils.castView(view, R.id.SelectPay_Button, "field 'mSelectPayButton'", Button.class);
    selectPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPaymentNewActivity target = this.target;
    // Clearing target first means a second unbind throws here instead of touching fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShengYuQianBaoJinE = null;
    target.mCbIsPayForYuE = null;
    target.mCbWxPay = null;
    target.mRlWxPay = null;
    target.mCbZfbPay = null;
    target.mRlZfbPay = null;
    target.mSelectPayButton = null;

    // The listeners are anonymous classes that hold the activity, so removing them stops these
    // views from keeping it reachable.
    rlWxPayView.setOnClickListener(null);
    rlWxPayView = null;
    rlZfbPayView.setOnClickListener(null);
    rlZfbPayView = null;
    selectPayButtonView.setOnClickListener(null);
    selectPayButtonView = null;
  }
}
