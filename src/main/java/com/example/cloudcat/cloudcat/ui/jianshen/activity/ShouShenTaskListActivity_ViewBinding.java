/*
 * Connects ShouShenTaskListActivity's view fields and click handler to its layout. The constructor
 * looks up each view by id under the source view and stores it in the activity field. For the back
 * image, the back text and the share text, it also keeps the view and attaches a debouncing
 * listener that forwards to onViewClicked. unbind reverses this by nulling every activity field
 * and removing those three listeners, and it may run only once per binding.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class ShouShenTaskListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the binding as already cleared.
   */
  private ShouShenTaskListActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View view2131755991;

  private View view2131755992;

  private View view2131755994;

  @UiThread
  public ShouShenTaskListActivity_ViewBinding(ShouShenTaskListActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouShenTaskListActivity_ViewBinding(final ShouShenTaskListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has the wrong type,
    // and the message names the field.
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_taskListBack, "field 'mImgTaskListBack' and method 'onViewClicked'");
    target.mImgTaskListBack = Utils.castView(view, R.id.img_taskListBack, "field 'mImgTaskListBack'", ImageView.class);
    view2131755991 = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so rapid repeated
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taskListBack, "field 'mTvTaskListBack' and method 'onViewClicked'");
    target.mTvTaskListBack = Utils.castView(view, R.id.tv_taskListBack, "field 'mTvTaskListBack'", TextView.class);
    view2131755992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTaskListTitle = Utils.findRequiredViewAsType(source, R.id.tv_taskListTitle, "field 'mTvTaskListTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_taskListShare, "field 'mTvTaskListShare' and method 'onViewClicked'");
    target.mTvTaskListShare = Utils.castView(view, R.id.tv_taskListShare, "field 'mTvTaskListShare'", TextView.class);
    view2131755994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_taskList, "field 'mRvTaskList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouShenTaskListActivity target = this.target;
    // A second unbind call fails here instead of dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlParent = null;
    target.mImgTaskListBack = null;
    target.mTvTaskListBack = null;
    target.mTvTaskListTitle = null;
    target.mTvTaskListShare = null;
    target.mRvTaskList = null;

    // Removing the listeners drops their reference to the activity.
    view2131755991.setOnClickListener(null);
    view2131755991 = null;
    view2131755992.setOnClickListener(null);
    view2131755992 = null;
    view2131755994.setOnClickListener(null);
    view2131755994 = null;
  }
}
