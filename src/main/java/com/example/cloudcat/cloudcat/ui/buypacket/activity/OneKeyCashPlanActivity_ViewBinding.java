/*
 * Connects OneKeyCashPlanActivity's @BindView fields to views looked up under a source view, and
 * routes taps on the message icon, phone icon, cancel button and pay button to onViewClicked. Each
 * lookup is required, so a missing view or wrong type fails with a message naming the field. The
 * four clickable views are kept in fields so unbind can detach their listeners. unbind also nulls
 * every bound field on the activity and refuses to run twice.
 */
package com.example.cloudcat.cloudcat.ui.buypacket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.example.cloudcat.cloudcat.widget.MyListView;

public class OneKeyCashPlanActivity_ViewBinding implements Unbinder {
  private OneKeyCashPlanActivity target;

  /**
   * This and the next three fields hold the four click-bound views, in binding order, only so
   * unbind can remove their listeners.
   */
  private View view2131755781;

  private View view2131755782;

  private View view2131755787;

  private View view2131755788;

  @UiThread
  public OneKeyCashPlanActivity_ViewBinding(OneKeyCashPlanActivity target) {
    // The one-argument form binds against the activity window's decor view, so every id is
    // searched in the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyCashPlanActivity_ViewBinding(final OneKeyCashPlanActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomOneKeyCashOrderTitle = Utils.findRequiredViewAsType(source, R.id.custom_oneKeyCashOrderTitle, "field 'mCustomOneKeyCashOrderTitle'", MyCustomTitle.class);
    target.mTvCashPlanOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_cashPlanOrderNo, "field 'mTvCashPlanOrderNo'", TextView.class);
    target.mTvCashOrderCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_cashOrderCustomerName, "field 'mTvCashOrderCustomerName'", TextView.class);
    // The view is looked up untyped and then cast, so the raw View can also be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.img_cashOrderMessage, "field 'mImgCashOrderMessage' and method 'onViewClicked'");
    target.mImgCashOrderMessage = Utils.castView(view, R.id.img_cashOrderMessage, "field 'mImgCashOrderMessage'", ImageView.class);
    view2131755781 = view;
    // A DebouncingOnClickListener wraps the handler so rapid repeated taps are debounced before
    // reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_costOrderPhone, "field 'mImgCashOrderPhone' and method 'onViewClicked'");
    target.mImgCashOrderPhone = Utils.castView(view, R.id.img_costOrderPhone, "field 'mImgCashOrderPhone'", ImageView.class);
    view2131755782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCashOrderCustomerPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_costOrderCustomerPhoneNum, "field 'mTvCashOrderCustomerPhoneNum'", TextView.class);
    target.mLvTcOrderShow = Utils.findRequiredViewAsType(source, R.id.lv_tcOrderShow, "field 'mLvTcOrderShow'", MyListView.class);
    target.mTvCashPlanMoneySum = Utils.findRequiredViewAsType(source, R.id.tv_cashPlanMoneySum, "field 'mTvCashPlanMoneySum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tcOrderCancel, "field 'mBtnTcOrderCancel' and method 'onViewClicked'");
    target.mBtnTcOrderCancel = Utils.castView(view, R.id.btn_tcOrderCancel, "field 'mBtnTcOrderCancel'", Button.class);
    view2131755787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tcOrderPay, "field 'mBtnTcOrderPay' and method 'onViewClicked'");
    target.mBtnTcOrderPay = Utils.castView(view, R.id.btn_tcOrderPay, "field 'mBtnTcOrderPay'", Button.class);
    view2131755788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCashOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_cashOrderTime, "field 'mTvCashOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeyCashPlanActivity target = this.target;
    // The target is cleared below, so a second unbind fails here instead of nulling fields on a
    // stale reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomOneKeyCashOrderTitle = null;
    target.mTvCashPlanOrderNo = null;
    target.mTvCashOrderCustomerName = null;
    target.mImgCashOrderMessage = null;
    target.mImgCashOrderPhone = null;
    target.mTvCashOrderCustomerPhoneNum = null;
    target.mLvTcOrderShow = null;
    target.mTvCashPlanMoneySum = null;
    target.mBtnTcOrderCancel = null;
    target.mBtnTcOrderPay = null;
    target.mTvCashOrderTime = null;

    // The listeners capture target, so each one is removed and its view reference dropped to
    // release the activity.
    view2131755781.setOnClickListener(null);
    view2131755781 = null;
    view2131755782.setOnClickListener(null);
    view2131755782 = null;
    view2131755787.setOnClickListener(null);
    view2131755787 = null;
    view2131755788.setOnClickListener(null);
    view2131755788 = null;
  }
}
