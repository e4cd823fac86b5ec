/*
 * Binds the views of UpgradeVipActivity's layout to its fields and wires taps, then clears both in
 * unbind. Each of the twenty ids is looked up under a root view, cast to the field's widget type
 * and stored on the activity. Only toChooseMls and payment get a debounced listener that calls the
 * activity's onViewClicked, and those two views are kept here so unbind can remove the listeners.
 * Unlike BuyVipActivity_ViewBinding, the gold and blue rows are bound as plain fields with no
 * click handling, and mUpgradeStr is also bound.
 */
package com.example.cloudcat.cloudcat.ui.vip.buyvip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class UpgradeVipActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here means the bindings were already cleared.
   */
  private UpgradeVipActivity target;

  /**
   * Holds a clickable view only so unbind can detach its listener.
   */
  private View mToChooseMlsView;

  private View mPaymentView;

  @UiThread
  public UpgradeVipActivity_ViewBinding(UpgradeVipActivity target) {
    // Looks up ids under the window's decor view, which covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeVipActivity_ViewBinding(final UpgradeVipActivity target, View source) {
    // Any missing id makes findRequiredView or findRequiredViewAsType throw IllegalStateException
    // naming the field, so the layout must hold all twenty ids.
    this.target = target;

    View view;
    target.mBuyVipAccount = Utils.findRequiredViewAsType(source, R.id.buyVipAccount, "field 'mBuyVipAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toChooseMls, "field 'mToChooseMls' and method 'onViewClicked'");
    target.mToChooseMls = Utils.castView(view, R.id.toChooseMls, "field 'mToChooseMls'", TextView.class);
    mToChooseMlsView = view;
    // The listener keeps the final target parameter, so the activity stays reachable from this
    // view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckedGoldCard = Utils.findRequiredViewAsType(source, R.id.checkedGoldCard, "field 'mCheckedGoldCard'", CheckBox.class);
    target.mGoldCardName = Utils.findRequiredViewAsType(source, R.id.goldCardName, "field 'mGoldCardName'", TextView.class);
    target.mLimitedTimeGold = Utils.findRequiredViewAsType(source, R.id.limitedTimeGold, "field 'mLimitedTimeGold'", ImageView.class);
    target.mGoldCardPrice = Utils.findRequiredViewAsType(source, R.id.goldCardPrice, "field 'mGoldCardPrice'", TextView.class);
    target.mGoldCardOldPrice = Utils.findRequiredViewAsType(source, R.id.goldCardOldPrice, "field 'mGoldCardOldPrice'", TextView.class);
    // The card rows get no listener, so tapping a row here never reaches onViewClicked.
    target.mRlGold = Utils.findRequiredViewAsType(source, R.id.rlGold, "field 'mRlGold'", RelativeLayout.class);
    target.mCheckedBlueCard = Utils.findRequiredViewAsType(source, R.id.checkedBlueCard, "field 'mCheckedBlueCard'", CheckBox.class);
    target.mBlueCardName = Utils.findRequiredViewAsType(source, R.id.BlueCardName, "field 'mBlueCardName'", TextView.class);
    target.mLimitedTimeBlue = Utils.findRequiredViewAsType(source, R.id.limitedTimeBlue, "field 'mLimitedTimeBlue'", ImageView.class);
    target.mBlueCardPrice = Utils.findRequiredViewAsType(source, R.id.blueCardPrice, "field 'mBlueCardPrice'", TextView.class);
    target.mBlueCardOldPrice = Utils.findRequiredViewAsType(source, R.id.blueCardOldPrice, "field 'mBlueCardOldPrice'", TextView.class);
    target.mRlBlue = Utils.findRequiredViewAsType(source, R.id.rlBlue, "field 'mRlBlue'", RelativeLayout.class);
    target.mUpgradeStr = Utils.findRequiredViewAsType(source, R.id.upgradeStr, "field 'mUpgradeStr'", TextView.class);
    target.mBuyVipTips = Utils.findRequiredViewAsType(source, R.id.buyVipTips, "field 'mBuyVipTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payment, "field 'mPayment' and method 'onViewClicked'");
    target.mPayment = Utils.castView(view, R.id.payment, "field 'mPayment'", TextView.class);
    mPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserAgreement = Utils.findRequiredViewAsType(source, R.id.userAgreement, "field 'mUserAgreement'", TextView.class);
    target.mImgTequan = Utils.findRequiredViewAsType(source, R.id.img_tequan, "field 'mImgTequan'", ImageView.class);
    target.mWhichCardPrivilege = Utils.findRequiredViewAsType(source, R.id.whichCardPrivilege, "field 'mWhichCardPrivilege'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeVipActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyVipAccount = null;
    target.mToChooseMls = null;
    target.mCheckedGoldCard = null;
    target.mGoldCardName = null;
    target.mLimitedTimeGold = null;
    target.mGoldCardPrice = null;
    target.mGoldCardOldPrice = null;
    target.mRlGold = null;
    target.mCheckedBlueCard = null;
    target.mBlueCardName = null;
    target.mLimitedTimeBlue = null;
    target.mBlueCardPrice = null;
    target.mBlueCardOldPrice = null;
    target.mRlBlue = null;
    target.mUpgradeStr = null;
    target.mBuyVipTips = null;
    target.mPayment = null;
    target.mUserAgreement = null;
    target.mImgTequan = null;
    target.mWhichCardPrivilege = null;

    // Nulling this.target alone would leave the activity held by the anonymous listeners, so each
    // one is removed here.
    mToChooseMlsView.setOnClickListener(null);
    mToChooseMlsView = null;
    mPaymentView.setOnClickListener(null);
    mPaymentView = null;
  }
}
