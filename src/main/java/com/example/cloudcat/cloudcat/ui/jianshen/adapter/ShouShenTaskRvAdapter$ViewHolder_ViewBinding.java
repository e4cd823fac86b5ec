/*
 * Binds the six views of a task list item into its ViewHolder: four labels, the arrow image and a
 * FrameLayout. Construction looks each one up by id and fails fast on any missing view; unbind
 * clears all six and may run only once.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class ShouShenTaskRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShouShenTaskRvAdapter.ViewHolder target;

  @UiThread
  public ShouShenTaskRvAdapter$ViewHolder_ViewBinding(ShouShenTaskRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, with the
    // quoted field name in the message.
    target.mTvItemRvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_itemRvTaskName, "field 'mTvItemRvTaskName'", TextView.class);
    target.mTvItemRvTaskYaoQiu = Utils.findRequiredViewAsType(source, R.id.tv_itemRvTaskYaoQiu, "field 'mTvItemRvTaskYaoQiu'", TextView.class);
    target.mTvItemRvTaskPunch = Utils.findRequiredViewAsType(source, R.id.tv_itemRvTaskPunch, "field 'mTvItemRvTaskPunch'", TextView.class);
    target.mTvItemRvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_itemRvTaskDesc, "field 'mTvItemRvTaskDesc'", TextView.class);
    target.mImgArrowShow = Utils.findRequiredViewAsType(source, R.id.img_itemArrowShow, "field 'mImgArrowShow'", ImageView.class);
    target.mFlItemDownTop = Utils.findRequiredViewAsType(source, R.id.fl_itemDownTop, "field 'mFlItemDownTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouShenTaskRvAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemRvTaskName = null;
    target.mTvItemRvTaskYaoQiu = null;
    target.mTvItemRvTaskPunch = null;
    target.mTvItemRvTaskDesc = null;
    target.mImgArrowShow = null;
    target.mFlItemDownTop = null;
  }
}
