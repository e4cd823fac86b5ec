/*
 * Connects KaXiangDetialActivity's annotated fields and its Buy click to views under a root view,
 * and undoes this on unbind. The constructor looks up each view by id and type and puts a
 * debounced click listener on the Buy button. unbind clears the fields and that listener, and may
 * run only once per instance.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.example.cloudcat.cloudcat.widget.MyRecycleView;

public class KaXiangDetialActivity_ViewBinding implements Unbinder {
  private KaXiangDetialActivity target;

  /**
   * Kept so unbind can remove the listener installed on it.
   */
  private View btnKxDetailBuyView;

  @UiThread
  public KaXiangDetialActivity_ViewBinding(KaXiangDetialActivity target) {
    // With only the activity given, its window's decor view is the search root, so every id must
    // be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaXiangDetialActivity_ViewBinding(final KaXiangDetialActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into the message.
    target.mCustomKxDetailTitle = Utils.findRequiredViewAsType(source, R.id.custom_kxDetailTitle, "field 'mCustomKxDetailTitle'", MyCustomTitle.class);
    target.mImgKxDetailPic = Utils.findRequiredViewAsType(source, R.id.img_kxDetailPic, "field 'mImgKxDetailPic'", ImageView.class);
    target.mTvKxDetailName = Utils.findRequiredViewAsType(source, R.id.tv_kxDetailName, "field 'mTvKxDetailName'", TextView.class);
    target.mTvKxDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_kxDetailPrice, "field 'mTvKxDetailPrice'", TextView.class);
    target.mTvKxDetailOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_kxDetailOldPrice, "field 'mTvKxDetailOldPrice'", TextView.class);
    target.mRvKxXiangmuList = Utils.findRequiredViewAsType(source, R.id.rv_kxXiangmuList, "field 'mRvKxXiangmuList'", MyRecycleView.class);
    target.mWvkxDetail = Utils.findRequiredViewAsType(source, R.id.wb_kxDetail, "field 'mWvkxDetail'", WebView.class);
    target.mTvKaDetailJinbiDk = Utils.findRequiredViewAsType(source, R.id.tv_kaDetailJinBiDk, "field 'mTvKaDetailJinbiDk'", TextView.class);
    View view;
    // The button is found untyped first so the same view can be both cast into the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_kxDetailBuy, "field 'mBtnKxDetailBuy' and method 'onViewClicked'");
    target.mBtnKxDetailBuy = Utils.castView(view, R.id.btn_kxDetailBuy, "field 'mBtnKxDetailBuy'", Button.class);
    btnKxDetailBuyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // quick double tap opens the order screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KaXiangDetialActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomKxDetailTitle = null;
    target.mImgKxDetailPic = null;
    target.mTvKxDetailName = null;
    target.mTvKxDetailPrice = null;
    target.mTvKxDetailOldPrice = null;
    target.mRvKxXiangmuList = null;
    target.mWvkxDetail = null;
    target.mTvKaDetailJinbiDk = null;
    target.mBtnKxDetailBuy = null;

    // Removing the listener drops the view's reference back to the activity through the anonymous
    // listener.
    btnKxDetailBuyView.setOnClickListener(null);
    btnKxDetailBuyView = null;
  }
}
