/*
 * Binds the coin deduction screen's widgets from a root view into the activity's fields and wires
 * the submit text view to onViewClicked through a debouncing listener. The constructor runs on the
 * UI thread once the layout is set, and unbind undoes both steps; a second unbind throws
 * IllegalStateException.
 */
package com.example.cloudcat.cloudcat.ui.myorder.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class MineOrderCashKxDkActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private MineOrderCashKxDkActivity target;

  /**
   * Held only so unbind can remove the submit click listener.
   */
  private View commitOrderView;

  /**
   * Searches the window decor view, so setContentView must have run before this.
   */
  @UiThread
  public MineOrderCashKxDkActivity_ViewBinding(MineOrderCashKxDkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws if its id is missing from source or the view is not of the
   * named class, so a layout that drops or retypes one of these ids fails when binding.
   */
  @UiThread
  public MineOrderCashKxDkActivity_ViewBinding(final MineOrderCashKxDkActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvObligationAddress = Utils.findRequiredViewAsType(source, R.id.tv_obligationAddress, "field 'mTvObligationAddress'", TextView.class);
    target.mRlObligationAddress = Utils.findRequiredViewAsType(source, R.id.rl_obligationAddress, "field 'mRlObligationAddress'", RelativeLayout.class);
    target.mTvKxOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderNum, "field 'mTvKxOrderNum'", TextView.class);
    target.mTvKxOrderMlsName = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderMlsName, "field 'mTvKxOrderMlsName'", TextView.class);
    target.mTvKxOrderMlsPhone = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderMlsPhone, "field 'mTvKxOrderMlsPhone'", TextView.class);
    target.mTvKxOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderTime, "field 'mTvKxOrderTime'", TextView.class);
    target.mRvKxConstant = Utils.findRequiredViewAsType(source, R.id.rv_kxConstant, "field 'mRvKxConstant'", RecyclerView.class);
    target.mTvJinBiYE = Utils.findRequiredViewAsType(source, R.id.tv_jinbiYE, "field 'mTvJinBiYE'", TextView.class);
    target.mEtInputJinBi = Utils.findRequiredViewAsType(source, R.id.et_inputJinBi, "field 'mEtInputJinBi'", EditText.class);
    target.mTvKxOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderMoney, "field 'mTvKxOrderMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kxCommitOrder, "field 'mTvKxCommitOrder' and method 'onViewClicked'");
    target.mTvKxCommitOrder = Utils.castView(view, R.id.tv_kxCommitOrder, "field 'mTvKxCommitOrder'", TextView.class);
    commitOrderView = view;
    // The debouncing listener ignores a tap that follows another too closely, so a double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvKxOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_kxOrderAddress, "field 'mTvKxOrderAddress'", TextView.class);
  }

  /**
   * Clears the target before the fields so a repeated call fails at the null check, then nulls all
   * twelve fields and detaches the submit listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineOrderCashKxDkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvObligationAddress = null;
    target.mRlObligationAddress = null;
    target.mTvKxOrderNum = null;
    target.mTvKxOrderMlsName = null;
    target.mTvKxOrderMlsPhone = null;
    target.mTvKxOrderTime = null;
    target.mRvKxConstant = null;
    target.mTvJinBiYE = null;
    target.mEtInputJinBi = null;
    target.mTvKxOrderMoney = null;
    target.mTvKxCommitOrder = null;
    target.mTvKxOrderAddress = null;

    commitOrderView.setOnClickListener(null);
    commitOrderView = null;
  }
}
