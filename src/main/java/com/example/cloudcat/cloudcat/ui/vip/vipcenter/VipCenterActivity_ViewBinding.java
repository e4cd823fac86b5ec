/*
 * Butter Knife-style view binder for VipCenterActivity. The constructor finds each required view
 * in the source tree and stores it in the activity's fields. It also attaches debounced click
 * listeners to the three tab layouts, and each forwards the clicked view to onViewClicked, which
 * switches on its id. unbind reverses all of this and may run once only.
 */
package com.example.cloudcat.cloudcat.ui.vip.vipcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

public class VipCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VipCenterActivity target;

  /**
   * Tab views are kept here so unbind can remove their click listeners after the activity's fields
   * have been cleared.
   */
  private View vcTabView;
  private View flTabView;
  private View myVipTabView;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // Without an explicit source, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    // Utils throws if a required view is missing or has the wrong type. The quoted field text is
    // used only in that error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", MyCustomTitle.class);
    target.mFlVipCenter = Utils.findRequiredViewAsType(source, R.id.fl_vipCenter, "field 'mFlVipCenter'", FrameLayout.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mVcIcon = Utils.findRequiredView(source, R.id.vcIcon, "field 'mVcIcon'");
    target.mVcTxt = Utils.findRequiredViewAsType(source, R.id.vcTxt, "field 'mVcTxt'", TextView.class);
    // Found once and then cast, so the same View instance both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_tabVc, "field 'mLlTabVc' and method 'onViewClicked'");
    target.mLlTabVc = Utils.castView(view, R.id.ll_tabVc, "field 'mLlTabVc'", LinearLayout.class);
    vcTabView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlIcon = Utils.findRequiredView(source, R.id.flIcon, "field 'mFlIcon'");
    target.mFlTxt = Utils.findRequiredViewAsType(source, R.id.flTxt, "field 'mFlTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tabFl, "field 'mLlTabFl' and method 'onViewClicked'");
    target.mLlTabFl = Utils.castView(view, R.id.ll_tabFl, "field 'mLlTabFl'", LinearLayout.class);
    flTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMvipIcon = Utils.findRequiredView(source, R.id.mvipIcon, "field 'mMvipIcon'");
    target.mMvipTxt = Utils.findRequiredViewAsType(source, R.id.mvipTxt, "field 'mMvipTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tabMyVip, "field 'mLlTabMyVip' and method 'onViewClicked'");
    target.mLlTabMyVip = Utils.castView(view, R.id.ll_tabMyVip, "field 'mLlTabMyVip'", LinearLayout.class);
    myVipTabView = view;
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
    VipCenterActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mFlVipCenter = null;
    target.mLine = null;
    target.mVcIcon = null;
    target.mVcTxt = null;
    target.mLlTabVc = null;
    target.mFlIcon = null;
    target.mFlTxt = null;
    target.mLlTabFl = null;
    target.mMvipIcon = null;
    target.mMvipTxt = null;
    target.mLlTabMyVip = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    vcTabView.setOnClickListener(null);
    vcTabView = null;
    flTabView.setOnClickListener(null);
    flTabView = null;
    myVipTabView.setOnClickListener(null);
    myVipTabView = null;
  }
}
