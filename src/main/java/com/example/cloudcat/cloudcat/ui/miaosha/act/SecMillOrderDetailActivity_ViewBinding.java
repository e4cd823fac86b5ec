/*
 * Binds the SecMillOrderDetailActivity's views by looking up each required view by id under the
 * given root view, casting it and storing it in the activity's fields. It also attaches a
 * debouncing click listener to the queRenShouHuo button that forwards to onViewClicked. unbind
 * reverses this by nulling every field and detaching that listener. It may run only once: the
 * first call clears target, so a second call throws.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class SecMillOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  private SecMillOrderDetailActivity target;

  /**
   * Holds the queRenShouHuo view so that unbind can remove the click listener from that exact view
   * after the activity's fields are nulled.
   */
  private View view2131755862;

  @UiThread
  public SecMillOrderDetailActivity_ViewBinding(SecMillOrderDetailActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecMillOrderDetailActivity_ViewBinding(final SecMillOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found, and the description string names the field
    // and method in that failure message.
    view = Utils.findRequiredView(source, R.id.queRenShouHuo, "field 'mQueRenShouHuo' and method 'onViewClicked'");
    target.mQueRenShouHuo = Utils.castView(view, R.id.queRenShouHuo, "field 'mQueRenShouHuo'", Button.class);
    view2131755862 = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been dispatched,
    // so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views need no listener, so each one is found and type-checked in a single
    // call.
    target.mLlObligationBottom = Utils.findRequiredViewAsType(source, R.id.ll_obligationBottom, "field 'mLlObligationBottom'", LinearLayout.class);
    target.mMdName = Utils.findRequiredViewAsType(source, R.id.mdName, "field 'mMdName'", TextView.class);
    target.mMdAddress = Utils.findRequiredViewAsType(source, R.id.mdAddress, "field 'mMdAddress'", TextView.class);
    target.mMlsName = Utils.findRequiredViewAsType(source, R.id.mlsName, "field 'mMlsName'", TextView.class);
    target.mMlsTelephone = Utils.findRequiredViewAsType(source, R.id.mlsTelephone, "field 'mMlsTelephone'", TextView.class);
    target.mIvSmOrderPic = Utils.findRequiredViewAsType(source, R.id.iv_smOrderPic, "field 'mIvSmOrderPic'", ImageView.class);
    target.mTvSmOrderSpName = Utils.findRequiredViewAsType(source, R.id.tv_smOrderSpName, "field 'mTvSmOrderSpName'", TextView.class);
    target.mTvSmOrderSpPrice = Utils.findRequiredViewAsType(source, R.id.tv_smOrderSpPrice, "field 'mTvSmOrderSpPrice'", TextView.class);
    target.mTvSmOrderSpCount = Utils.findRequiredViewAsType(source, R.id.tv_smOrderSpCount, "field 'mTvSmOrderSpCount'", TextView.class);
    target.mSpTotalPrice = Utils.findRequiredViewAsType(source, R.id.spTotalPrice, "field 'mSpTotalPrice'", TextView.class);
    target.mRealPrice = Utils.findRequiredViewAsType(source, R.id.realPrice, "field 'mRealPrice'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'mOrderNo'", TextView.class);
    target.mKdTime = Utils.findRequiredViewAsType(source, R.id.kdTime, "field 'mKdTime'", TextView.class);
    target.mPaymentWay = Utils.findRequiredViewAsType(source, R.id.paymentWay, "field 'mPaymentWay'", TextView.class);
    target.mPaymentTime = Utils.findRequiredViewAsType(source, R.id.paymentTime, "field 'mPaymentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecMillOrderDetailActivity target = this.target;
    // Copying target into a local first lets the fields below still be cleared after this.target
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQueRenShouHuo = null;
    target.mLlObligationBottom = null;
    target.mMdName = null;
    target.mMdAddress = null;
    target.mMlsName = null;
    target.mMlsTelephone = null;
    target.mIvSmOrderPic = null;
    target.mTvSmOrderSpName = null;
    target.mTvSmOrderSpPrice = null;
    target.mTvSmOrderSpCount = null;
    target.mSpTotalPrice = null;
    target.mRealPrice = null;
    target.mOrderNo = null;
    target.mKdTime = null;
    target.mPaymentWay = null;
    target.mPaymentTime = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view reference.
    view2131755862.setOnClickListener(null);
    view2131755862 = null;
  }
}
