/*
 * Binds the KxCommitOrderActivity views by id and routes clicks on the therapist row, the address
 * row and the submit button to its onViewClicked, implementing ButterKnife's Unbinder so the
 * binding can be undone. The constructors look up each view under the given source view and fail
 * if a required id is missing or has the wrong type. They keep the three clickable views so their
 * listeners can be removed later. unbind clears the target's fields and those listeners, and a
 * second call throws.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

public class KxCommitOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null in unbind, which is how a second
   * unbind is detected.
   */
  private KxCommitOrderActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View mRlKxCommitChooseMlsView;
  private View mRlChoseAddressView;
  private View mTvKxCommitOrderView;

  @UiThread
  public KxCommitOrderActivity_ViewBinding(KxCommitOrderActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KxCommitOrderActivity_ViewBinding(final KxCommitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomKxCommitTitle = Utils.findRequiredViewAsType(source, R.id.custom_kxCommitTitle, "field 'mCustomKxCommitTitle'", MyCustomTitle.class);
    target.mTvKxCommitMdName = Utils.findRequiredViewAsType(source, R.id.tv_kxCommitMdName, "field 'mTvKxCommitMdName'", TextView.class);
    target.mConfirmTeacher = Utils.findRequiredViewAsType(source, R.id.Confirm_Teacher, "field 'mConfirmTeacher'", TextView.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the plain view
    // is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.rl_kxCommitChooseMls, "field 'mRlKxCommitChooseMls' and method 'onViewClicked'");
    target.mRlKxCommitChooseMls = Utils.castView(view, R.id.rl_kxCommitChooseMls, "field 'mRlKxCommitChooseMls'", RelativeLayout.class);
    mRlKxCommitChooseMlsView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come in quick succession, so
    // rapid taps deliver one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mConfirmPhone = Utils.findRequiredViewAsType(source, R.id.Confirm_Phone, "field 'mConfirmPhone'", TextView.class);
    target.mTvShowChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_showChooseAddress, "field 'mTvShowChooseAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choseAddress, "field 'mRlChoseAddress' and method 'onViewClicked'");
    target.mRlChoseAddress = Utils.castView(view, R.id.rl_choseAddress, "field 'mRlChoseAddress'", RelativeLayout.class);
    mRlChoseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgKxCommitPic = Utils.findRequiredViewAsType(source, R.id.img_KxCommitPic, "field 'mImgKxCommitPic'", ImageView.class);
    target.mTvKxCommitProName = Utils.findRequiredViewAsType(source, R.id.tv_KxCommitProName, "field 'mTvKxCommitProName'", TextView.class);
    target.mTvKxCommitPrice = Utils.findRequiredViewAsType(source, R.id.tv_KxCommitPrice, "field 'mTvKxCommitPrice'", TextView.class);
    target.mTvKxCommitPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_kxCommitPayPrice, "field 'mTvKxCommitPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kxCommitOrder, "field 'mTvKxCommitOrder' and method 'onViewClicked'");
    target.mTvKxCommitOrder = Utils.castView(view, R.id.tv_kxCommitOrder, "field 'mTvKxCommitOrder'", TextView.class);
    mTvKxCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInputJinBi = Utils.findRequiredViewAsType(source, R.id.et_inputJinBi, "field 'mEtInputJinBi'", EditText.class);
    target.mTvJinBiYE = Utils.findRequiredViewAsType(source, R.id.tv_jinbiYE, "field 'mTvJinBiYE'", TextView.class);
    target.Confirm_address = Utils.findRequiredViewAsType(source, R.id.Confirm_address, "field 'Confirm_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KxCommitOrderActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.mCustomKxCommitTitle = null;
    target.mTvKxCommitMdName = null;
    target.mConfirmTeacher = null;
    target.mRlKxCommitChooseMls = null;
    target.mConfirmPhone = null;
    target.mTvShowChooseAddress = null;
    target.mRlChoseAddress = null;
    target.mImgKxCommitPic = null;
    target.mTvKxCommitProName = null;
    target.mTvKxCommitPrice = null;
    target.mTvKxCommitPayPrice = null;
    target.mTvKxCommitOrder = null;
    target.mEtInputJinBi = null;
    target.mTvJinBiYE = null;
    target.Confirm_address = null;

    // Removing the listeners drops the references to the activity held by the anonymous listener
    // classes.
    mRlKxCommitChooseMlsView.setOnClickListener(null);
    mRlKxCommitChooseMlsView = null;
    mRlChoseAddressView.setOnClickListener(null);
    mRlChoseAddressView = null;
    mTvKxCommitOrderView.setOnClickListener(null);
    mTvKxCommitOrderView = null;
  }
}
