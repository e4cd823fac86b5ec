/*
 * Connects DaoJiQgCommitOrderActivity's annotated fields and its onViewClicked handler to the
 * views in its layout. The constructor looks up each view by id and stores it in the matching
 * activity field. It also gives the two clickable views a debounced listener that forwards to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.example.cloudcat.cloudcat.ui.daojimoney.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class DaoJiQgCommitOrderActivity_ViewBinding implements Unbinder {
  private DaoJiQgCommitOrderActivity target;

  private View rlChooseMlsView;
  private View tvCommitView;

  @UiThread
  public DaoJiQgCommitOrderActivity_ViewBinding(DaoJiQgCommitOrderActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaoJiQgCommitOrderActivity_ViewBinding(final DaoJiQgCommitOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvMdName = Utils.findRequiredViewAsType(source, R.id.tv_mdName, "field 'mTvMdName'", TextView.class);
    target.mTvChooseMls = Utils.findRequiredViewAsType(source, R.id.tv_chooseMls, "field 'mTvChooseMls'", TextView.class);
    // A required lookup throws an exception naming the field when the id is missing, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.rl_chooseMls, "field 'mRlChooseMls' and method 'onViewClicked'");
    target.mRlChooseMls = Utils.castView(view, R.id.rl_chooseMls, "field 'mRlChooseMls'", RelativeLayout.class);
    // The view is kept so that unbind can remove its listener later.
    rlChooseMlsView = view;
    // DebouncingOnClickListener filters out a click that follows another in quick succession
    // before passing it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'mTvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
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
    DaoJiQgCommitOrderActivity target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMdName = null;
    target.mTvChooseMls = null;
    target.mRlChooseMls = null;
    target.mTvPhone = null;
    target.mTvPayPrice = null;
    target.mTvCommit = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // listeners.
    rlChooseMlsView.setOnClickListener(null);
    rlChooseMlsView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
