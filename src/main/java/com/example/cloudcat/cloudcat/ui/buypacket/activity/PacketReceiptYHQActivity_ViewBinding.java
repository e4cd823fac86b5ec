/*
 * Binds the payment-confirmation screen's views into the activity's fields and routes clicks on
 * three of them to the activity's single onViewClicked handler. The constructor runs all lookups
 * against a root view and must be called on the UI thread after the layout exists. unbind reverses
 * it: it clears every assigned field and detaches the listeners, and may be called only once per
 * binding.
 */
package com.example.cloudcat.cloudcat.ui.buypacket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class PacketReceiptYHQActivity_ViewBinding implements Unbinder {
  private PacketReceiptYHQActivity target;

  /**
   * Views that received click listeners are kept here only so unbind can detach them;
   * llChooseYHQView has no matching field on the activity, so this is its only reference.
   */
  private View rlSelectionMlsView;

  private View tcCommitOrderView;

  private View llChooseYHQView;

  @UiThread
  public PacketReceiptYHQActivity_ViewBinding(PacketReceiptYHQActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacketReceiptYHQActivity_ViewBinding(final PacketReceiptYHQActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is absent from the layout
    // or the view is of another type, aborting the binding with the earlier fields already
    // assigned.
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
    target.mTvTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_tcPhoneNum, "field 'mTvTvPhoneNum'", TextView.class);
    target.mdAddress = Utils.findRequiredViewAsType(source, R.id.Confirm_address, "field 'mdAddress'", TextView.class);
    target.mTvTcCommitMdName = Utils.findRequiredViewAsType(source, R.id.tv_tcCommitMdName, "field 'mTvTcCommitMdName'", TextView.class);
    target.mImgTcPic = Utils.findRequiredViewAsType(source, R.id.img_tcPic, "field 'mImgTcPic'", ImageView.class);
    target.mTvTcName = Utils.findRequiredViewAsType(source, R.id.tv_tcName, "field 'mTvTcName'", TextView.class);
    target.mTvTcPrice = Utils.findRequiredViewAsType(source, R.id.tv_tcPrice, "field 'mTvTcPrice'", TextView.class);
    target.mTvTcOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_tcOldPrice, "field 'mTvTcOldPrice'", TextView.class);
    target.mEtInputJinBi = Utils.findRequiredViewAsType(source, R.id.et_inputJinBi, "field 'mEtInputJinBi'", EditText.class);
    target.mTvTcChooseMlsName = Utils.findRequiredViewAsType(source, R.id.tv_tcMlsName, "field 'mTvTcChooseMlsName'", TextView.class);
    // Looked up untyped first because the same view serves both the field and the click listener;
    // the description names both so a missing-view error says which binding needed it.
    view = Utils.findRequiredView(source, R.id.rl_selectionMls, "field 'mRlSelectionMls' and method 'onViewClicked'");
    target.mRlSelectionMls = Utils.castView(view, R.id.rl_selectionMls, "field 'mRlSelectionMls'", RelativeLayout.class);
    rlSelectionMlsView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has run
    // on the main thread, which guards against double submission from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same handler, so onViewClicked must tell them apart
        // by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTcTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_tcTotalPrice, "field 'mTvTcTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tcCommitOrder, "field 'mTvTcCommitOrder' and method 'onViewClicked'");
    target.mTvTcCommitOrder = Utils.castView(view, R.id.tv_tcCommitOrder, "field 'mTvTcCommitOrder'", TextView.class);
    tcCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jinbiYE = Utils.findRequiredViewAsType(source, R.id.jinbiYE, "field 'jinbiYE'", TextView.class);
    target.chooseYHQ = Utils.findRequiredViewAsType(source, R.id.chooseYHQ, "field 'chooseYHQ'", TextView.class);
    target.proPrice = Utils.findRequiredViewAsType(source, R.id.proPrice, "field 'proPrice'", TextView.class);
    target.yhqDkJinE = Utils.findRequiredViewAsType(source, R.id.yhqDkJinE, "field 'yhqDkJinE'", TextView.class);
    target.jinBiDkJinE = Utils.findRequiredViewAsType(source, R.id.jinBiDkJinE, "field 'jinBiDkJinE'", TextView.class);
    // Only a click binding: the activity gets no field for this view, just the listener.
    view = Utils.findRequiredView(source, R.id.llChooseYHQ, "method 'onViewClicked'");
    llChooseYHQView = view;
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
    PacketReceiptYHQActivity target = this.target;
    // A second unbind, or one after a failed clear, throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a later call hits the check above.
    this.target = null;

    target.mLlParent = null;
    target.mTvTvPhoneNum = null;
    target.mdAddress = null;
    target.mTvTcCommitMdName = null;
    target.mImgTcPic = null;
    target.mTvTcName = null;
    target.mTvTcPrice = null;
    target.mTvTcOldPrice = null;
    target.mEtInputJinBi = null;
    target.mTvTcChooseMlsName = null;
    target.mRlSelectionMls = null;
    target.mTvTcTotalPrice = null;
    target.mTvTcCommitOrder = null;
    target.jinbiYE = null;
    target.chooseYHQ = null;
    target.proPrice = null;
    target.yhqDkJinE = null;
    target.jinBiDkJinE = null;

    // Removing the listeners drops the anonymous listeners that captured the activity, so the
    // views stop holding a reference to it.
    rlSelectionMlsView.setOnClickListener(null);
    rlSelectionMlsView = null;
    tcCommitOrderView.setOnClickListener(null);
    tcCommitOrderView = null;
    llChooseYHQView.setOnClickListener(null);
    llChooseYHQView = null;
  }
}
