/*
 * Connects PacketReceiptActivity's annotated fields to the views in its layout and routes clicks
 * on the selection row and the commit button to onViewClicked. The constructor looks up each view
 * by id, checks that it exists and has the expected type, and stores it in the activity. The two
 * clickable views are also kept here so that unbind can remove their listeners. unbind may run
 * only once after construction and nulls every field it set.
 */
package com.example.cloudcat.cloudcat.ui.buypacket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class PacketReceiptActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulled by unbind, which is how a second unbind is detected.
   */
  private PacketReceiptActivity target;

  /**
   * Selection row view, kept only so unbind can detach its click listener.
   */
  private View view2131755793;

  /**
   * Commit button view, kept for the same reason.
   */
  private View view2131755801;

  @UiThread
  public PacketReceiptActivity_ViewBinding(PacketReceiptActivity target) {
    // With no explicit source, views are searched in the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacketReceiptActivity_ViewBinding(final PacketReceiptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
    target.mTvTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_tcPhoneNum, "field 'mTvTvPhoneNum'", TextView.class);
    target.mTvTcCommitMdName = Utils.findRequiredViewAsType(source, R.id.tv_tcCommitMdName, "field 'mTvTcCommitMdName'", TextView.class);
    target.mImgTcPic = Utils.findRequiredViewAsType(source, R.id.img_tcPic, "field 'mImgTcPic'", ImageView.class);
    target.mTvTcName = Utils.findRequiredViewAsType(source, R.id.tv_tcName, "field 'mTvTcName'", TextView.class);
    target.mTvTcPrice = Utils.findRequiredViewAsType(source, R.id.tv_tcPrice, "field 'mTvTcPrice'", TextView.class);
    target.mTvTcOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_tcOldPrice, "field 'mTvTcOldPrice'", TextView.class);
    target.mTvTcChooseMlsName = Utils.findRequiredViewAsType(source, R.id.tv_tcMlsName, "field 'mTvTcChooseMlsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_selectionMls, "field 'mRlSelectionMls' and method 'onViewClicked'");
    target.mRlSelectionMls = Utils.castView(view, R.id.rl_selectionMls, "field 'mRlSelectionMls'", RelativeLayout.class);
    view2131755793 = view;
    // Debouncing listener that drops rapid repeat clicks before passing the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTcTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_tcTotalPrice, "field 'mTvTcTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tcCommitOrder, "field 'mTvTcCommitOrder' and method 'onViewClicked'");
    target.mTvTcCommitOrder = Utils.castView(view, R.id.tv_tcCommitOrder, "field 'mTvTcCommitOrder'", TextView.class);
    view2131755801 = view;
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
    PacketReceiptActivity target = this.target;
    // A second call fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlParent = null;
    target.mTvTvPhoneNum = null;
    target.mTvTcCommitMdName = null;
    target.mImgTcPic = null;
    target.mTvTcName = null;
    target.mTvTcPrice = null;
    target.mTvTcOldPrice = null;
    target.mTvTcChooseMlsName = null;
    target.mRlSelectionMls = null;
    target.mTvTcTotalPrice = null;
    target.mTvTcCommitOrder = null;

    // Listeners are detached so the views no longer hold callbacks that reference the activity.
    view2131755793.setOnClickListener(null);
    view2131755793 = null;
    view2131755801.setOnClickListener(null);
    view2131755801 = null;
  }
}
