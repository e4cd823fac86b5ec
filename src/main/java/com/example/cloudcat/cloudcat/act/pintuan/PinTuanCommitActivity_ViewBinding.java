/*
 * Connects each @BindView field of PinTuanCommitActivity to its view and clears them again on
 * unbind. Each field is looked up by its resource id through findRequiredViewAsType, which fails
 * when the id is missing or the view has another type. unbind nulls every field and clears the
 * stored target.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

@SuppressWarnings("UnusedValue")
public class PinTuanCommitActivity_ViewBinding implements Unbinder {
  private PinTuanCommitActivity target;

  @UiThread
  public PinTuanCommitActivity_ViewBinding(PinTuanCommitActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinTuanCommitActivity_ViewBinding(PinTuanCommitActivity target, View source) {
    // The target is kept so that unbind can later null the same fields.
    this.target = target;

    target.mCustomPinTuanCommit = Utils.findRequiredViewAsType(source, R.id.custom_pinTuanCommit, "field 'mCustomPinTuanCommit'", MyCustomTitle.class);
    target.mImgPinTuanCommit = Utils.findRequiredViewAsType(source, R.id.img_pinTuanCommit, "field 'mImgPinTuanCommit'", ImageView.class);
    target.mTvPinTuanCommitPName = Utils.findRequiredViewAsType(source, R.id.tv_pinTuanCommitPName, "field 'mTvPinTuanCommitPName'", TextView.class);
    target.mTvPinTuanCommitPPrice = Utils.findRequiredViewAsType(source, R.id.tv_pinTuanCommitPPrice, "field 'mTvPinTuanCommitPPrice'", TextView.class);
    target.mTvPinTuanCommitPOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_pinTuanCommitPOldPrice, "field 'mTvPinTuanCommitPOldPrice'", TextView.class);
    target.mConfirmShop = Utils.findRequiredViewAsType(source, R.id.Confirm_Shop, "field 'mConfirmShop'", TextView.class);
    target.mTvPinTuanMLSName = Utils.findRequiredViewAsType(source, R.id.tv_pinTuanMLSName, "field 'mTvPinTuanMLSName'", TextView.class);
    target.mRlPinTuanChooseMLs = Utils.findRequiredViewAsType(source, R.id.rl_pinTuanChooseMLs, "field 'mRlPinTuanChooseMLs'", RelativeLayout.class);
    target.mTvPinTuanPhone = Utils.findRequiredViewAsType(source, R.id.tv_pinTuanPhone, "field 'mTvPinTuanPhone'", TextView.class);
    target.mTvPinTuanChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_pinTuanChooseAddress, "field 'mTvPinTuanChooseAddress'", TextView.class);
    target.mRlChoseAddress = Utils.findRequiredViewAsType(source, R.id.rl_choseAddress, "field 'mRlChoseAddress'", RelativeLayout.class);
    target.mTvPinTuanCommit = Utils.findRequiredViewAsType(source, R.id.tv_pinTuanCommit, "field 'mTvPinTuanCommit'", TextView.class);
    target.mTvPinTuanPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pinTuanPayPrice, "field 'mTvPinTuanPayPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinTuanCommitActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call finds null here and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views after unbinding.
    target.mCustomPinTuanCommit = null;
    target.mImgPinTuanCommit = null;
    target.mTvPinTuanCommitPName = null;
    target.mTvPinTuanCommitPPrice = null;
    target.mTvPinTuanCommitPOldPrice = null;
    target.mConfirmShop = null;
    target.mTvPinTuanMLSName = null;
    target.mRlPinTuanChooseMLs = null;
    target.mTvPinTuanPhone = null;
    target.mTvPinTuanChooseAddress = null;
    target.mRlChoseAddress = null;
    target.mTvPinTuanCommit = null;
    target.mTvPinTuanPayPrice = null;
  }
}
