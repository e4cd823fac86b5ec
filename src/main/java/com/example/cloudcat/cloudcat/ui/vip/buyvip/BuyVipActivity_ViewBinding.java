/*
 * Binds the views of BuyVipActivity's layout to the activity's fields and routes taps back to it,
 * then undoes both in unbind. The constructor looks up each of the nineteen ids under a root view,
 * casts each view to its widget type and stores it on the activity. Four views get a debounced
 * listener that forwards to the activity's onViewClicked: toChooseMls, the gold row, the blue row
 * and payment. Those four views are also kept in this object so unbind can detach their listeners,
 * and unbind may run only once.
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

public class BuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private BuyVipActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field holds the same
   * view cast to its widget type.
   */
  private View mToChooseMlsView;

  private View mRlGoldView;

  private View mRlBlueView;

  private View mPaymentView;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    // Assigned first so that unbind can find the activity once construction finishes.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when an id is absent, and the quoted
    // text names the field in the message, so a layout missing any of these ids fails here and not
    // later as a null field.
    target.mBuyVipAccount = Utils.findRequiredViewAsType(source, R.id.buyVipAccount, "field 'mBuyVipAccount'", TextView.class);
    // Clickable views are fetched untyped first so the same View can be cast for the field and
    // also kept for its listener.
    view = Utils.findRequiredView(source, R.id.toChooseMls, "field 'mToChooseMls' and method 'onViewClicked'");
    target.mToChooseMls = Utils.castView(view, R.id.toChooseMls, "field 'mToChooseMls'", TextView.class);
    mToChooseMlsView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before it re-enables itself on the
    // main thread, so a quick double tap calls onViewClicked once; the listener captures the final
    // target parameter, not this.target.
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
    view = Utils.findRequiredView(source, R.id.rlGold, "field 'mRlGold' and method 'onViewClicked'");
    target.mRlGold = Utils.castView(view, R.id.rlGold, "field 'mRlGold'", RelativeLayout.class);
    mRlGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckedBlueCard = Utils.findRequiredViewAsType(source, R.id.checkedBlueCard, "field 'mCheckedBlueCard'", CheckBox.class);
    target.mBlueCardName = Utils.findRequiredViewAsType(source, R.id.BlueCardName, "field 'mBlueCardName'", TextView.class);
    target.mLimitedTimeBlue = Utils.findRequiredViewAsType(source, R.id.limitedTimeBlue, "field 'mLimitedTimeBlue'", ImageView.class);
    target.mBlueCardPrice = Utils.findRequiredViewAsType(source, R.id.blueCardPrice, "field 'mBlueCardPrice'", TextView.class);
    target.mBlueCardOldPrice = Utils.findRequiredViewAsType(source, R.id.blueCardOldPrice, "field 'mBlueCardOldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBlue, "field 'mRlBlue' and method 'onViewClicked'");
    target.mRlBlue = Utils.castView(view, R.id.rlBlue, "field 'mRlBlue'", RelativeLayout.class);
    mRlBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    BuyVipActivity target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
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
    target.mBuyVipTips = null;
    target.mPayment = null;
    target.mUserAgreement = null;
    target.mImgTequan = null;
    target.mWhichCardPrivilege = null;

    // The anonymous listeners still hold the activity after this.target is nulled, so detaching
    // them is what releases it from these views.
    mToChooseMlsView.setOnClickListener(null);
    mToChooseMlsView = null;
    mRlGoldView.setOnClickListener(null);
    mRlGoldView = null;
    mRlBlueView.setOnClickListener(null);
    mRlBlueView = null;
    mPaymentView.setOnClickListener(null);
    mPaymentView = null;
  }
}
