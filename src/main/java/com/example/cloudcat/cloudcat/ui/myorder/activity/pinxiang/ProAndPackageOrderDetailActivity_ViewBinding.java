/*
 * Connects the order-detail activity to the views of its layout and handles their teardown. The
 * constructor looks up each required view by id, casts it to the expected widget type and stores
 * it in a field of the activity. Six of those views also get a click listener that forwards to the
 * activity's single onViewClicked handler. The binding keeps the activity and those six views
 * until unbind, which clears every activity field, detaches the listeners and may be called only
 * once.
 */
package com.example.cloudcat.cloudcat.ui.myorder.activity.pinxiang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

public class ProAndPackageOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ProAndPackageOrderDetailActivity target;

  /**
   * This and the five fields below keep the clickable views on the binding itself, so unbind can
   * still reach them after it has nulled the matching activity fields.
   */
  private View cancelOrderView;

  private View paymentNowView;

  private View btnPjView;

  private View flShareView;

  private View imgClickLotteryView;

  private View queRenShouhuoView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's layout must already be in place or the required lookups fail.
   */
  @UiThread
  public ProAndPackageOrderDetailActivity_ViewBinding(ProAndPackageOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView / findRequiredViewAsType call throws if the id is absent from source or
   * the view has another type, so a layout missing any of these ids fails here rather than later
   * with a null field.
   */
  @UiThread
  public ProAndPackageOrderDetailActivity_ViewBinding(final ProAndPackageOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // For views that only need a field, lookup and cast are done in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Clickable views are looked up and cast in two steps because the uncast View is reused for
    // the listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.cancelOrder, "field 'mCancelOrder' and method 'onViewClicked'");
    target.mCancelOrder = Utils.castView(view, R.id.cancelOrder, "field 'mCancelOrder'", Button.class);
    cancelOrderView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, so onViewClicked has to tell them apart
        // by the view it is given, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentNow, "field 'mPaymentNow' and method 'onViewClicked'");
    target.mPaymentNow = Utils.castView(view, R.id.paymentNow, "field 'mPaymentNow'", Button.class);
    paymentNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPj, "field 'mBtnPj' and method 'onViewClicked'");
    target.mBtnPj = Utils.castView(view, R.id.btnPj, "field 'mBtnPj'", Button.class);
    btnPjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container is only bound to a field and gets no click listener.
    target.mLlObligationBottom = Utils.findRequiredViewAsType(source, R.id.ll_obligationBottom, "field 'mLlObligationBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_share, "field 'mFlShare' and method 'onViewClicked'");
    target.mFlShare = Utils.castView(view, R.id.fl_share, "field 'mFlShare'", FrameLayout.class);
    flShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMdName = Utils.findRequiredViewAsType(source, R.id.mdName, "field 'mMdName'", TextView.class);
    target.mMdAddress = Utils.findRequiredViewAsType(source, R.id.mdAddress, "field 'mMdAddress'", TextView.class);
    target.mMlsName = Utils.findRequiredViewAsType(source, R.id.mlsName, "field 'mMlsName'", TextView.class);
    target.mMlsTelephone = Utils.findRequiredViewAsType(source, R.id.mlsTelephone, "field 'mMlsTelephone'", TextView.class);
    target.mRlSHAddress = Utils.findRequiredViewAsType(source, R.id.rlShAddress, "field 'mRlSHAddress'", LinearLayout.class);
    target.mReceiveAddress = Utils.findRequiredViewAsType(source, R.id.receiveAddress, "field 'mReceiveAddress'", TextView.class);
    target.mSpList = Utils.findRequiredViewAsType(source, R.id.spList, "field 'mSpList'", RecyclerView.class);
    target.mSpTotalPrice = Utils.findRequiredViewAsType(source, R.id.spTotalPrice, "field 'mSpTotalPrice'", TextView.class);
    target.mTeQuanPrice = Utils.findRequiredViewAsType(source, R.id.teQuanPrice, "field 'mTeQuanPrice'", TextView.class);
    target.mTeQuanIcon = Utils.findRequiredViewAsType(source, R.id.teQuanIcon, "field 'mTeQuanIcon'", ImageView.class);
    target.mRlTeQuan = Utils.findRequiredViewAsType(source, R.id.rlTeQuan, "field 'mRlTeQuan'", RelativeLayout.class);
    target.mYunFeiPrice = Utils.findRequiredViewAsType(source, R.id.yunFeiPrice, "field 'mYunFeiPrice'", TextView.class);
    target.mRlYunFei = Utils.findRequiredViewAsType(source, R.id.rlYunFei, "field 'mRlYunFei'", RelativeLayout.class);
    target.mYhqDikou = Utils.findRequiredViewAsType(source, R.id.yhqDikou, "field 'mYhqDikou'", TextView.class);
    target.mJinBiDikou = Utils.findRequiredViewAsType(source, R.id.jinBiDikou, "field 'mJinBiDikou'", TextView.class);
    target.mRedDikou = Utils.findRequiredViewAsType(source, R.id.redDikou, "field 'mRedDikou'", TextView.class);
    target.mRealPrice = Utils.findRequiredViewAsType(source, R.id.realPrice, "field 'mRealPrice'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'mOrderNo'", TextView.class);
    target.mKdTime = Utils.findRequiredViewAsType(source, R.id.kdTime, "field 'mKdTime'", TextView.class);
    target.mRlPaymentWay = Utils.findRequiredViewAsType(source, R.id.rlPaymentWay, "field 'mRlPaymentWay'", RelativeLayout.class);
    target.mPaymentWay = Utils.findRequiredViewAsType(source, R.id.paymentWay, "field 'mPaymentWay'", TextView.class);
    target.mRlPaymentTime = Utils.findRequiredViewAsType(source, R.id.rlPaymentTime, "field 'mRlPaymentTime'", RelativeLayout.class);
    target.mPaymentTime = Utils.findRequiredViewAsType(source, R.id.paymentTime, "field 'mPaymentTime'", TextView.class);
    target.mRvDashangRoot = Utils.findRequiredViewAsType(source, R.id.rv_dashangRoot, "field 'mRvDashangRoot'", RecyclerView.class);
    target.mIvShiXiaoOrder = Utils.findRequiredViewAsType(source, R.id.iv_shixiaoOrder, "field 'mIvShiXiaoOrder'", ImageView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'mOrderPrice'", TextView.class);
    target.mQianBaoZf = Utils.findRequiredViewAsType(source, R.id.qianBaoZF, "field 'mQianBaoZf'", TextView.class);
    target.mRlQianBaoZf = Utils.findRequiredViewAsType(source, R.id.rl_qianBaoZf, "field 'mRlQianBaoZf'", RelativeLayout.class);
    // The lottery image is the one ImageView in this set that also gets the shared click listener.
    view = Utils.findRequiredView(source, R.id.img_ClickLottery, "field 'mImgClickLottery' and method 'onViewClicked'");
    target.mImgClickLottery = Utils.castView(view, R.id.img_ClickLottery, "field 'mImgClickLottery'", ImageView.class);
    imgClickLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queRenShouHuo, "field 'mQueRenShouhuo' and method 'onViewClicked'");
    target.mQueRenShouhuo = Utils.castView(view, R.id.queRenShouHuo, "field 'mQueRenShouhuo'", Button.class);
    queRenShouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once after construction; after it returns, the activity's view fields
   * are all null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProAndPackageOrderDetailActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the bindings count as released even if a later line
    // fails.
    this.target = null;

    // Nulling each field leaves the activity holding no reference to the views once they are gone.
    target.title = null;
    target.mCancelOrder = null;
    target.mPaymentNow = null;
    target.mBtnPj = null;
    target.mLlObligationBottom = null;
    target.mFlShare = null;
    target.mMdName = null;
    target.mMdAddress = null;
    target.mMlsName = null;
    target.mMlsTelephone = null;
    target.mRlSHAddress = null;
    target.mReceiveAddress = null;
    target.mSpList = null;
    target.mSpTotalPrice = null;
    target.mTeQuanPrice = null;
    target.mTeQuanIcon = null;
    target.mRlTeQuan = null;
    target.mYunFeiPrice = null;
    target.mRlYunFei = null;
    target.mYhqDikou = null;
    target.mJinBiDikou = null;
    target.mRedDikou = null;
    target.mRealPrice = null;
    target.mOrderNo = null;
    target.mKdTime = null;
    target.mRlPaymentWay = null;
    target.mPaymentWay = null;
    target.mRlPaymentTime = null;
    target.mPaymentTime = null;
    target.mRvDashangRoot = null;
    target.mIvShiXiaoOrder = null;
    target.mOrderPrice = null;
    target.mQianBaoZf = null;
    target.mRlQianBaoZf = null;
    target.mImgClickLottery = null;
    target.mQueRenShouhuo = null;

    // Each anonymous listener captures the activity, so removing it also stops the view from
    // keeping the activity reachable.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    paymentNowView.setOnClickListener(null);
    paymentNowView = null;
    btnPjView.setOnClickListener(null);
    btnPjView = null;
    flShareView.setOnClickListener(null);
    flShareView = null;
    imgClickLotteryView.setOnClickListener(null);
    imgClickLotteryView = null;
    queRenShouhuoView.setOnClickListener(null);
    queRenShouhuoView = null;
  }
}
