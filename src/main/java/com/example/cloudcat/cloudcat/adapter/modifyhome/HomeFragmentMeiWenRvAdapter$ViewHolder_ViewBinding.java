/*
 * Looks up the four views of a HomeFragmentMeiWenRvAdapter row by id and stores them in its
 * ViewHolder fields, then nulls those fields again on unbind. Each lookup throws an exception
 * naming the field if the id is missing or the view has a different type.
 */
package com.example.cloudcat.cloudcat.adapter.modifyhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class HomeFragmentMeiWenRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragmentMeiWenRvAdapter.ViewHolder target;

  @UiThread
  public HomeFragmentMeiWenRvAdapter$ViewHolder_ViewBinding(HomeFragmentMeiWenRvAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can reach the same holder later.
    this.target = target;

    target.mImgItemHomeIcon = Utils.findRequiredViewAsType(source, R.id.img_itemHomeIcon, "field 'mImgItemHomeIcon'", ImageView.class);
    target.mTvItemHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemHomeTitle, "field 'mTvItemHomeTitle'", TextView.class);
    target.mTvItemHomeTime = Utils.findRequiredViewAsType(source, R.id.tv_itemHomeTime, "field 'mTvItemHomeTime'", TextView.class);
    target.mTvItemHomeRead = Utils.findRequiredViewAsType(source, R.id.tv_itemHomeRead, "field 'mTvItemHomeRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentMeiWenRvAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgItemHomeIcon = null;
    target.mTvItemHomeTitle = null;
    target.mTvItemHomeTime = null;
    target.mTvItemHomeRead = null;
  }
}
