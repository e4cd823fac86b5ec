/*
 * Connects the activity's annotated view fields to views found under a given root and sends clicks
 * on the cancel, pay and confirm buttons to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is required, so binding stops with an exception
 * if an id is missing or has the wrong view type. unbind clears all those fields and listeners and
 * can run only once per binding.
 */
package com.example.cloudcat.cloudcat.ui.myorder.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class MineOrderCashKxPushDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, so a second unbind is detected.
   */
  private MineOrderCashKxPushDetailActivity target;

  /**
   * The cancel button, kept so unbind can remove its listener; the next two fields hold the pay
   * and confirm buttons for the same reason.
   */
  private View view2131755661;

  private View view2131755662;

  private View view2131755664;

  @UiThread
  public MineOrderCashKxPushDetailActivity_ViewBinding(
      MineOrderCashKxPushDetailActivity target) {
    // Uses the decor view as the root, so every id is searched for in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderCashKxPushDetailActivity_ViewBinding(
      final MineOrderCashKxPushDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not the given class; the
    // quoted text names the field in that error.
    target.mTvKxOrderMlsName = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderMlsName, "field 'mTvKxOrderMlsName'", TextView.class);
    target.mTvKxOrderMlsPhone = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderMlsPhone, "field 'mTvKxOrderMlsPhone'", TextView.class);
    target.mRvKxConstant = Utils.findRequiredViewAsType(source, R.id.rv_kxConstant, "field 'mRvKxConstant'", RecyclerView.class);
    target.mTvKxOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderMoney, "field 'mTvKxOrderMoney'", TextView.class);
    View view;
    // Each action button is looked up once, cast into its field, stored for unbind, and then given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.btn_kxOrderCancel, "field 'mBtnKxOrderCancel' and method 'onViewClicked'");
    target.mBtnKxOrderCancel = Utils.castView(view, R.id.btn_kxOrderCancel, "field 'mBtnKxOrderCancel'", Button.class);
    view2131755661 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before handing one to onViewClicked,
    // which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kxOrderPayNow, "field 'mBtnKxOrderPayNow' and method 'onViewClicked'");
    target.mBtnKxOrderPayNow = Utils.castView(view, R.id.btn_kxOrderPayNow, "field 'mBtnKxOrderPayNow'", Button.class);
    view2131755662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlKxOrder1 = Utils.findRequiredViewAsType(source, R.id.ll_kxOrder1, "field 'mLlKxOrder1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_kxOrderQueRen, "field 'mBtnKxOrderQueRen' and method 'onViewClicked'");
    target.mBtnKxOrderQueRen = Utils.castView(view, R.id.btn_kxOrderQueRen, "field 'mBtnKxOrderQueRen'", Button.class);
    view2131755664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlKxOrder2 = Utils.findRequiredViewAsType(source, R.id.ll_kxOrder2, "field 'mLlKxOrder2'", LinearLayout.class);
    target.mTvKxOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderAddress, "field 'mTvKxOrderAddress'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.yhqDk = Utils.findRequiredViewAsType(source, R.id.yhqDk, "field 'yhqDk'", TextView.class);
    target.jinBiDk = Utils.findRequiredViewAsType(source, R.id.jinBiDk, "field 'jinBiDk'", TextView.class);
    target.mMdName = Utils.findRequiredViewAsType(source, R.id.mdName, "field 'mMdName'", TextView.class);
    target.mIvKxOrderProPic = Utils.findRequiredViewAsType(source, R.id.iv_kxOrderProPic, "field 'mIvKxOrderProPic'", ImageView.class);
    target.mTvKxOrderProName = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderProName, "field 'mTvKxOrderProName'", TextView.class);
    target.mTvKxOrderProPrice = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderProPrice, "field 'mTvKxOrderProPrice'", TextView.class);
    target.mTvKxOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderCount, "field 'mTvKxOrderCount'", TextView.class);
    target.mTvKxOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderNum, "field 'mTvKxOrderNum'", TextView.class);
    target.mTvKxOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderTime, "field 'mTvKxOrderTime'", TextView.class);
    target.mPaymentWay = Utils.findRequiredViewAsType(source, R.id.paymentWay, "field 'mPaymentWay'", TextView.class);
    target.mRlPaymentWay = Utils.findRequiredViewAsType(source, R.id.rlPaymentWay, "field 'mRlPaymentWay'", RelativeLayout.class);
    target.mPaymentTime = Utils.findRequiredViewAsType(source, R.id.paymentTime, "field 'mPaymentTime'", TextView.class);
    target.mRlPaymentTime = Utils.findRequiredViewAsType(source, R.id.rlPaymentTime, "field 'mRlPaymentTime'", RelativeLayout.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderPrice, "field 'mTvOrderPrice'", TextView.class);
    target.mRlQianBaoZf = Utils.findRequiredViewAsType(source, R.id.rl_qianBaoZf, "field 'mRlQianBaoZf'", RelativeLayout.class);
    target.mTvQianBaoZfPrice = Utils.findRequiredViewAsType(source, R.id.tv_qianBaoZfPrice, "field 'mTvQianBaoZfPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes any later call fail with
    // "Bindings already cleared."
    MineOrderCashKxPushDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKxOrderMlsName = null;
    target.mTvKxOrderMlsPhone = null;
    target.mRvKxConstant = null;
    target.mTvKxOrderMoney = null;
    target.mBtnKxOrderCancel = null;
    target.mBtnKxOrderPayNow = null;
    target.mLlKxOrder1 = null;
    target.mBtnKxOrderQueRen = null;
    target.mLlKxOrder2 = null;
    target.mTvKxOrderAddress = null;
    target.oldPrice = null;
    target.yhqDk = null;
    target.jinBiDk = null;
    target.mMdName = null;
    target.mIvKxOrderProPic = null;
    target.mTvKxOrderProName = null;
    target.mTvKxOrderProPrice = null;
    target.mTvKxOrderCount = null;
    target.mTvKxOrderNum = null;
    target.mTvKxOrderTime = null;
    target.mPaymentWay = null;
    target.mRlPaymentWay = null;
    target.mPaymentTime = null;
    target.mRlPaymentTime = null;
    target.mTvOrderPrice = null;
    target.mRlQianBaoZf = null;
    target.mTvQianBaoZfPrice = null;

    // The stored buttons have their listeners removed, so none of them keeps a reference back to
    // the activity after unbinding.
    view2131755661.setOnClickListener(null);
    view2131755661 = null;
    view2131755662.setOnClickListener(null);
    view2131755662 = null;
    view2131755664.setOnClickListener(null);
    view2131755664 = null;
  }
}
