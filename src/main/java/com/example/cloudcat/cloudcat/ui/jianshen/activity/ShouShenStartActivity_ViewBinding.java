/*
 * Connects ShouShenStartActivity to its layout. The constructor looks up each bound view by id
 * under a source view and assigns it to the activity's field. On four of those views it also
 * installs click listeners that forward to onViewClicked. Those four views are kept in this
 * object's own fields so that unbind can later remove their listeners. unbind clears every view
 * field on the activity and then those listeners, and may be called only once.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.SaundProgressBar;

public class ShouShenStartActivity_ViewBinding implements Unbinder {
  private ShouShenStartActivity target;

  /**
   * These four fields hold the views that received click listeners. unbind uses them to detach the
   * listeners after the activity's fields have been cleared.
   */
  private View view2131755980;

  private View view2131755981;

  private View view2131755983;

  private View view2131755990;

  @UiThread
  public ShouShenStartActivity_ViewBinding(ShouShenStartActivity target) {
    // Without an explicit source view, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouShenStartActivity_ViewBinding(final ShouShenStartActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view has another type, and the quoted field
    // name is used in that error message.
    target.mRlShouShenStart = Utils.findRequiredViewAsType(source, R.id.rl_shouShenStart, "field 'mRlShouShenStart'", RelativeLayout.class);
    // Clickable views are found and then cast in two steps, so the same view reference can be kept
    // for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.img_shouSBack, "field 'mImgShouSBack' and method 'onViewClicked'");
    target.mImgShouSBack = Utils.castView(view, R.id.img_shouSBack, "field 'mImgShouSBack'", ImageView.class);
    view2131755980 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later pass
    // of the main thread, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouSBack, "field 'mTvShouSBack' and method 'onViewClicked'");
    target.mTvShouSBack = Utils.castView(view, R.id.tv_shouSBack, "field 'mTvShouSBack'", TextView.class);
    view2131755981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are looked up and assigned in one step.
    target.mTvShouSTitle = Utils.findRequiredViewAsType(source, R.id.tv_shouSTitle, "field 'mTvShouSTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shouSlsjl, "field 'mTvShouSlsjl' and method 'onViewClicked'");
    target.mTvShouSlsjl = Utils.castView(view, R.id.tv_shouSlsjl, "field 'mTvShouSlsjl'", TextView.class);
    view2131755983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgSsStartTop = Utils.findRequiredViewAsType(source, R.id.img_ssStartTop, "field 'mImgSsStartTop'", ImageView.class);
    target.mTvSsStartName = Utils.findRequiredViewAsType(source, R.id.tv_ssStartName, "field 'mTvSsStartName'", TextView.class);
    target.mTvSsStartCount = Utils.findRequiredViewAsType(source, R.id.tv_ssStartCount, "field 'mTvSsStartCount'", TextView.class);
    target.mRegularprogressbar = Utils.findRequiredViewAsType(source, R.id.regularprogressbar, "field 'mRegularprogressbar'", SaundProgressBar.class);
    target.mTvShouSDesc = Utils.findRequiredViewAsType(source, R.id.tv_shouSDesc, "field 'mTvShouSDesc'", TextView.class);
    target.mWvShouSConstant = Utils.findRequiredViewAsType(source, R.id.wv_shouSConstant, "field 'mWvShouSConstant'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_tiaoZhanNow, "field 'mBtnTiaoZhanNow' and method 'onViewClicked'");
    target.mBtnTiaoZhanNow = Utils.castView(view, R.id.btn_tiaoZhanNow, "field 'mBtnTiaoZhanNow'", Button.class);
    view2131755990 = view;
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
    ShouShenStartActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlShouShenStart = null;
    target.mImgShouSBack = null;
    target.mTvShouSBack = null;
    target.mTvShouSTitle = null;
    target.mTvShouSlsjl = null;
    target.mImgSsStartTop = null;
    target.mTvSsStartName = null;
    target.mTvSsStartCount = null;
    target.mRegularprogressbar = null;
    target.mTvShouSDesc = null;
    target.mWvShouSConstant = null;
    target.mBtnTiaoZhanNow = null;

    // Listeners are removed through the references kept in this object, because the activity's
    // fields are already null by this point.
    view2131755980.setOnClickListener(null);
    view2131755980 = null;
    view2131755981.setOnClickListener(null);
    view2131755981 = null;
    view2131755983.setOnClickListener(null);
    view2131755983 = null;
    view2131755990.setOnClickListener(null);
    view2131755990 = null;
  }
}
