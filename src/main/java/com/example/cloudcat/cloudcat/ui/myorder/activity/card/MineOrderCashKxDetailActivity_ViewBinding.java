/*
 * Looks up the widgets of the cash order detail screen in a root view, stores each one in the
 * matching field of the activity, and routes clicks on the two image icons and the three buttons
 * to the activity's single onViewClicked method. Each clickable view is also kept in a private
 * field of this binding so that unbind can detach its listener later. The constructor must run on
 * the UI thread after the layout is in place. unbind may run once only, and a second call throws
 * IllegalStateException.
 */
package com.example.cloudcat.cloudcat.ui.myorder.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class MineOrderCashKxDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private MineOrderCashKxDetailActivity target;

  /**
   * Kept only so unbind can clear the click listener on the call icon; the other View fields of
   * this class serve the same purpose for their own views.
   */
  private View callPhoneView;

  private View sendMessageView;

  /**
   * Uses the whole window decor view as the search root, so the activity's content view must
   * already be set when this runs.
   */
  @UiThread
  public MineOrderCashKxDetailActivity_ViewBinding(MineOrderCashKxDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing from source, and castView or
   * findRequiredViewAsType throws if the view has another class, so a layout change that drops or
   * retypes one of these ids fails here at bind time.
   */
  @UiThread
  public MineOrderCashKxDetailActivity_ViewBinding(final MineOrderCashKxDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, holding it between the lookup, the cast into the activity
    // field and the listener setup.
    View view;
    target.mTvObligationAddress = Utils.findRequiredViewAsType(source, R.id.tv_obligationAddress, "field 'mTvObligationAddress'", TextView.class);
    target.mRlObligationAddress = Utils.findRequiredViewAsType(source, R.id.rl_obligationAddress, "field 'mRlObligationAddress'", RelativeLayout.class);
    target.mTvKxOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderNum, "field 'mTvKxOrderNum'", TextView.class);
    target.mTvKxOrderMlsName = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderMlsName, "field 'mTvKxOrderMlsName'", TextView.class);
    target.mTvKxOrderMlsPhone = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderMlsPhone, "field 'mTvKxOrderMlsPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_kxOrderCallPhone, "field 'mImgKxOrderCallPhone' and method 'onViewClicked'");
    target.mImgKxOrderCallPhone = Utils.castView(view, R.id.img_kxOrderCallPhone, "field 'mImgKxOrderCallPhone'", ImageView.class);
    callPhoneView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls onViewClicked once; the activity tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kxOrderSendMessage, "field 'mImgKxOrderSendMessage' and method 'onViewClicked'");
    target.mImgKxOrderSendMessage = Utils.castView(view, R.id.img_kxOrderSendMessage, "field 'mImgKxOrderSendMessage'", ImageView.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvKxOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderTime, "field 'mTvKxOrderTime'", TextView.class);
    target.mTvKxOrderCardName = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderCardName, "field 'mTvKxOrderCardName'", TextView.class);
    target.mTvKxOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderMoney, "field 'mTvKxOrderMoney'", TextView.class);
    // The cancel, pay now and confirm buttons go through the same four steps as the two icons:
    // find, cast into the field, remember, attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_kxOrderCancel, "field 'mBtnKxOrderCancel' and method 'onViewClicked'");
    target.mBtnKxOrderCancel = Utils.castView(view, R.id.btn_kxOrderCancel, "field 'mBtnKxOrderCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kxOrderPayNow, "field 'mBtnKxOrderPayNow' and method 'onViewClicked'");
    target.mBtnKxOrderPayNow = Utils.castView(view, R.id.btn_kxOrderPayNow, "field 'mBtnKxOrderPayNow'", Button.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlKxOrder1 = Utils.findRequiredViewAsType(source, R.id.ll_kxOrder1, "field 'mLlKxOrder1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_kxOrderQueRen, "field 'mBtnKxOrderQueRen' and method 'onViewClicked'");
    target.mBtnKxOrderQueRen = Utils.castView(view, R.id.btn_kxOrderQueRen, "field 'mBtnKxOrderQueRen'", Button.class);
    queRenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlKxOrder2 = Utils.findRequiredViewAsType(source, R.id.ll_kxOrder2, "field 'mLlKxOrder2'", LinearLayout.class);
  }

  /**
   * Clears the target first so a second call fails at the null check, then nulls all fifteen bound
   * fields and removes the five click listeners so the views stop calling into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineOrderCashKxDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvObligationAddress = null;
    target.mRlObligationAddress = null;
    target.mTvKxOrderNum = null;
    target.mTvKxOrderMlsName = null;
    target.mTvKxOrderMlsPhone = null;
    target.mImgKxOrderCallPhone = null;
    target.mImgKxOrderSendMessage = null;
    target.mTvKxOrderTime = null;
    target.mTvKxOrderCardName = null;
    target.mTvKxOrderMoney = null;
    target.mBtnKxOrderCancel = null;
    target.mBtnKxOrderPayNow = null;
    target.mLlKxOrder1 = null;
    target.mBtnKxOrderQueRen = null;
    target.mLlKxOrder2 = null;

    // These View fields were set by the constructor, which the target check above proves has run.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
    queRenView.setOnClickListener(null);
    queRenView = null;
  }

  /**
   * Declared after unbind but handled like the fields at the top: set in the constructor, cleared
   * in unbind.
   */
  private View cancelView;

  private View payNowView;

  private View queRenView;
}
