/*
 * Binds the VIP variant of the payment-confirmation screen into the activity's fields: the same
 * views as the plain screen plus spec, count, privilege-price and red-packet views. Clicks on four
 * views all go to the activity's single onViewClicked handler. The constructor must run on the UI
 * thread once the layout exists. unbind must be called only once; it clears every assigned field
 * and detaches the four listeners.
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

public class PacketReceiptYHQVipActivity_ViewBinding implements Unbinder {
  private PacketReceiptYHQVipActivity target;

  /**
   * Views that received click listeners are stored here only so unbind can remove those listeners;
   * llChooseYHQView and rlChooseRedView have no field on the activity, so these are their only
   * references.
   */
  private View rlSelectionMlsView;

  private View tcCommitOrderView;

  private View llChooseYHQView;

  private View rlChooseRedView;

  @UiThread
  public PacketReceiptYHQVipActivity_ViewBinding(PacketReceiptYHQVipActivity target) {
    // Binds against the window's decor view, so setContentView must have run first or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacketReceiptYHQVipActivity_ViewBinding(final PacketReceiptYHQVipActivity target,
      View source) {
    this.target = target;

    View view;
    // Every findRequiredViewAsType throws IllegalStateException when the id is missing from the
    // inflated layout or the view is not of the requested class; a failure leaves the earlier
    // fields set and the later ones unset.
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
    // The view is found once and reused, both cast into the field and given a listener, and the
    // description string names both bindings for the error message.
    view = Utils.findRequiredView(source, R.id.rl_selectionMls, "field 'mRlSelectionMls' and method 'onViewClicked'");
    target.mRlSelectionMls = Utils.castView(view, R.id.rl_selectionMls, "field 'mRlSelectionMls'", RelativeLayout.class);
    rlSelectionMlsView = view;
    // Debouncing ignores a click that arrives before the previous one's reset has run on the main
    // thread, preventing double actions such as submitting the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Four views share this handler, so onViewClicked has to branch on the clicked view's id.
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
    target.guiGeDesc = Utils.findRequiredViewAsType(source, R.id.guiGeDesc, "field 'guiGeDesc'", TextView.class);
    target.tcCount = Utils.findRequiredViewAsType(source, R.id.tcCount, "field 'tcCount'", TextView.class);
    target.cardZheKouImg = Utils.findRequiredViewAsType(source, R.id.cardZheKouImg, "field 'cardZheKouImg'", ImageView.class);
    // The field rlTeQuanPrice is bound from the id rlTequanPrice, whose spelling differs in case;
    // the layout id must keep that spelling.
    target.rlTeQuanPrice = Utils.findRequiredViewAsType(source, R.id.rlTequanPrice, "field 'rlTeQuanPrice'", RelativeLayout.class);
    target.tcTeQuanPrice = Utils.findRequiredViewAsType(source, R.id.tcTeQuanPrice, "field 'tcTeQuanPrice'", TextView.class);
    target.redDkJinE = Utils.findRequiredViewAsType(source, R.id.redDkJinE, "field 'redDkJinE'", TextView.class);
    target.redIcon = Utils.findRequiredViewAsType(source, R.id.redIcon, "field 'redIcon'", ImageView.class);
    // Click-only bindings: these two views get listeners but no field on the activity.
    view = Utils.findRequiredView(source, R.id.llChooseYHQ, "method 'onViewClicked'");
    llChooseYHQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The red-packet chooser feeds the same onViewClicked handler as the coupon chooser above.
    view = Utils.findRequiredView(source, R.id.rlChooseRed, "method 'onViewClicked'");
    rlChooseRedView = view;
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
    PacketReceiptYHQVipActivity target = this.target;
    // Throws on a repeated unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means any later unbind call fails the null check above.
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
    target.guiGeDesc = null;
    target.tcCount = null;
    target.cardZheKouImg = null;
    target.rlTeQuanPrice = null;
    target.tcTeQuanPrice = null;
    target.redDkJinE = null;
    target.redIcon = null;

    // Detaching each listener releases the anonymous listeners that captured the activity, so the
    // view tree no longer keeps it reachable.
    rlSelectionMlsView.setOnClickListener(null);
    rlSelectionMlsView = null;
    tcCommitOrderView.setOnClickListener(null);
    tcCommitOrderView = null;
    llChooseYHQView.setOnClickListener(null);
    llChooseYHQView = null;
    rlChooseRedView.setOnClickListener(null);
    rlChooseRedView = null;
  }
}
