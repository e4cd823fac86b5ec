/*
 * Butter Knife binding for LoadingView. The constructor finds seven child views by id, assigns
 * them to the target's fields, and routes clicks on the loaded button to the target's onClick.
 * unbind undoes this by nulling those fields and removing the click listener. It works once; a
 * second call throws.
 */
package com.example.cloudcat.cloudcat.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class LoadingView_ViewBinding implements Unbinder {
  private LoadingView target;

  /**
   * Kept apart from target.btn_loaded so unbind can still remove the listener after the target's
   * fields are cleared.
   */
  private View btnLoadedView;

  @UiThread
  public LoadingView_ViewBinding(LoadingView target) {
    // The target view itself serves as the root in which ids are searched.
    this(target, target);
  }

  @UiThread
  public LoadingView_ViewBinding(final LoadingView target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw with the quoted field description if the id is missing or the
    // view is of the wrong type.
    target.ll_over = Utils.findRequiredViewAsType(source, R.id.ll_over, "field 'll_over'", LinearLayout.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.tv_loaded = Utils.findRequiredViewAsType(source, R.id.tv_loaded, "field 'tv_loaded'", TextView.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    // Looked up once and used both for the field and for the click listener, which is why the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.btn_loaded, "field 'btn_loaded' and method 'onClick'");
    target.btn_loaded = Utils.castView(view, R.id.btn_loaded, "field 'btn_loaded'", TextView.class);
    btnLoadedView = view;
    // The debouncing listener drops rapid repeated clicks, so onClick is not run several times for
    // one quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.iv_loaded = Utils.findRequiredViewAsType(source, R.id.iv_loaded, "field 'iv_loaded'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingView target = this.target;
    // Because target is cleared on the first call, a second unbind throws here instead of touching
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_over = null;
    target.ll_loading = null;
    target.tv_loaded = null;
    target.tv_loading = null;
    target.btn_loaded = null;
    target.iv_loading = null;
    target.iv_loaded = null;

    // Removing the listener drops the anonymous class, which holds a reference to the target.
    btnLoadedView.setOnClickListener(null);
    btnLoadedView = null;
  }
}
