/*
 * Binds the detail screen's views and click handlers for MyPinTuanDetailActivity in the
 * ButterKnife style. The constructor looks up each required view in the source view by id, stores
 * it in the activity's field, and sends clicks on the share, get-goods, cancel and pay buttons to
 * the single onViewClicked method. unbind reverses this: it clears every field it set, detaches
 * the four listeners and forgets the target, after which a second call throws.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.example.cloudcat.cloudcat.widget.countdownview.CountdownView;

public class MyPinTuanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeat unbind is detected.
   */
  private MyPinTuanDetailActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners, which hold a
   * reference to target.
   */
  private View btnMyPinTuanShareView;
  private View btnMyPinTuanDetailGetGoodsView;
  private View btnMyPTDetailCancelOrderView;
  private View btnMyPTDetailPayNowView;

  @UiThread
  public MyPinTuanDetailActivity_ViewBinding(MyPinTuanDetailActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPinTuanDetailActivity_ViewBinding(final MyPinTuanDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field in the quoted text if the id
    // is missing from the layout or has a different type.
    target.mCustomMyPinTuanDetailTitle = Utils.findRequiredViewAsType(source, R.id.custom_myPinTuanDetailTitle, "field 'mCustomMyPinTuanDetailTitle'", MyCustomTitle.class);
    target.mTvMyPtDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_myPtDetailOrderNumber, "field 'mTvMyPtDetailOrderNumber'", TextView.class);
    target.mTvMyPtDetailCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_myPtDetailCustomerName, "field 'mTvMyPtDetailCustomerName'", TextView.class);
    target.mTvMyPtDetailNumber = Utils.findRequiredViewAsType(source, R.id.tv_myPtDetailNumber, "field 'mTvMyPtDetailNumber'", TextView.class);
    target.mTvMyPTDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_myPTDetailTime, "field 'mTvMyPTDetailTime'", TextView.class);
    target.mTvMyPTDetailName = Utils.findRequiredViewAsType(source, R.id.tv_myPTDetailName, "field 'mTvMyPTDetailName'", TextView.class);
    target.mOrderDetailsMoney = Utils.findRequiredViewAsType(source, R.id.OrderDetails_Money, "field 'mOrderDetailsMoney'", TextView.class);
    target.mTvMyPtDetailMdAddress = Utils.findRequiredViewAsType(source, R.id.tv_myPtDetailMdAddress, "field 'mTvMyPtDetailMdAddress'", TextView.class);
    target.mTvMyPtDetailReceiveGoods = Utils.findRequiredViewAsType(source, R.id.tv_myPtDetailReceiveGoods, "field 'mTvMyPtDetailReceiveGoods'", TextView.class);
    target.mTvMyPTDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_myPTDetailAddress, "field 'mTvMyPTDetailAddress'", TextView.class);
    target.mRlMyPTDetailAddress = Utils.findRequiredViewAsType(source, R.id.rl_myPTDetailAddress, "field 'mRlMyPTDetailAddress'", RelativeLayout.class);
    target.mObligationLinear = Utils.findRequiredViewAsType(source, R.id.Obligation_Linear, "field 'mObligationLinear'", LinearLayout.class);
    target.mRvMyPTDetailVisitor = Utils.findRequiredViewAsType(source, R.id.rv_myPTDetailVisitor, "field 'mRvMyPTDetailVisitor'", RecyclerView.class);
    target.mCvCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'mCvCountdownView'", CountdownView.class);
    target.mTvPTDetailOver = Utils.findRequiredViewAsType(source, R.id.tv_myPTDetailOver, "field 'mTvPTDetailOver'", TextView.class);
    target.mLlMyPtDetailSuccess = Utils.findRequiredViewAsType(source, R.id.ll_myPtDetailSuccess, "field 'mLlMyPtDetailSuccess'", LinearLayout.class);
    target.mImgMyPtDetailMessage = Utils.findRequiredViewAsType(source, R.id.img_myPtDetailMessage, "field 'mImgMyPtDetailMessage'", ImageView.class);
    target.mImgMyPtDetailPhone = Utils.findRequiredViewAsType(source, R.id.img_myPtDetailPhone, "field 'mImgMyPtDetailPhone'", ImageView.class);
    target.mTvPtMdAddress = Utils.findRequiredViewAsType(source, R.id.tv_myPTMdAddress, "field 'mTvPtMdAddress'", TextView.class);
    // Clickable views are found first as plain Views so they can be stored and given a listener,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_myPinTuanShare, "field 'mBtnMyPinTuanShare' and method 'onViewClicked'");
    target.mBtnMyPinTuanShare = Utils.castView(view, R.id.btn_myPinTuanShare, "field 'mBtnMyPinTuanShare'", Button.class);
    btnMyPinTuanShareView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share this method, so it has to tell them apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myPinTuanDetailGetGoods, "field 'mBtnMyPTDetailGetGoods' and method 'onViewClicked'");
    target.mBtnMyPTDetailGetGoods = Utils.castView(view, R.id.btn_myPinTuanDetailGetGoods, "field 'mBtnMyPTDetailGetGoods'", Button.class);
    btnMyPinTuanDetailGetGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myPTDetailCancelOrder, "field 'mBtnMyPTDetailCancelOrder' and method 'onViewClicked'");
    target.mBtnMyPTDetailCancelOrder = Utils.castView(view, R.id.btn_myPTDetailCancelOrder, "field 'mBtnMyPTDetailCancelOrder'", Button.class);
    btnMyPTDetailCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myPTDetailPayNow, "field 'mBtnMyPTDetailPayNow' and method 'onViewClicked'");
    target.mBtnMyPTDetailPayNow = Utils.castView(view, R.id.btn_myPTDetailPayNow, "field 'mBtnMyPTDetailPayNow'", Button.class);
    btnMyPTDetailPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super, or the fields and listeners here stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPinTuanDetailActivity target = this.target;
    // A second call fails with this exception instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    target.mCustomMyPinTuanDetailTitle = null;
    target.mBtnMyPTDetailCancelOrder = null;
    target.mBtnMyPTDetailPayNow = null;
    target.mTvMyPtDetailOrderNumber = null;
    target.mTvMyPtDetailCustomerName = null;
    target.mTvMyPtDetailNumber = null;
    target.mTvMyPTDetailTime = null;
    target.mTvMyPTDetailName = null;
    target.mOrderDetailsMoney = null;
    target.mTvMyPtDetailMdAddress = null;
    target.mTvMyPtDetailReceiveGoods = null;
    target.mTvMyPTDetailAddress = null;
    target.mRlMyPTDetailAddress = null;
    target.mObligationLinear = null;
    target.mRvMyPTDetailVisitor = null;
    target.mCvCountdownView = null;
    target.mBtnMyPTDetailGetGoods = null;
    target.mTvPTDetailOver = null;
    target.mBtnMyPinTuanShare = null;
    target.mLlMyPtDetailSuccess = null;
    target.mImgMyPtDetailMessage = null;
    target.mImgMyPtDetailPhone = null;
    target.mTvPtMdAddress = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listener classes.
    btnMyPinTuanShareView.setOnClickListener(null);
    btnMyPinTuanShareView = null;
    btnMyPinTuanDetailGetGoodsView.setOnClickListener(null);
    btnMyPinTuanDetailGetGoodsView = null;
    btnMyPTDetailCancelOrderView.setOnClickListener(null);
    btnMyPTDetailCancelOrderView = null;
    btnMyPTDetailPayNowView.setOnClickListener(null);
    btnMyPTDetailPayNowView = null;
  }
}
