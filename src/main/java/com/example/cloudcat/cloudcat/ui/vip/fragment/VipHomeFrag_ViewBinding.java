/*
 * Binds VipHomeFrag's annotated fields to views in the inflated layout by id, and connects clicks
 * on the buyNow view to onViewClicked. findRequiredViewAsType fails when a view is missing or has
 * a different type. unbind reverses this once: it nulls every bound field and detaches the click
 * listener, and a second call throws.
 */
package com.example.cloudcat.cloudcat.ui.vip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.MyScrollView;

public class VipHomeFrag_ViewBinding implements Unbinder {
  private VipHomeFrag target;

  /**
   * Kept so that unbind can remove the click listener from this same view after the fragment's own
   * field has been nulled.
   */
  private View buyNowView;

  @UiThread
  public VipHomeFrag_ViewBinding(final VipHomeFrag target, View source) {
    this.target = target;

    View view;
    target.mSlVipHome = Utils.findRequiredViewAsType(source, R.id.slVipHome, "field 'mSlVipHome'", MyScrollView.class);
    target.mVpCard = Utils.findRequiredViewAsType(source, R.id.vpCard, "field 'mVpCard'", ViewPager.class);
    target.mDotGold = Utils.findRequiredViewAsType(source, R.id.dotGold, "field 'mDotGold'", ImageView.class);
    target.mDotBlue = Utils.findRequiredViewAsType(source, R.id.dotBlue, "field 'mDotBlue'", ImageView.class);
    target.mCardPrivilegeDesc = Utils.findRequiredViewAsType(source, R.id.cardPrivilegeDesc, "field 'mCardPrivilegeDesc'", TextView.class);
    target.mCardPrice = Utils.findRequiredViewAsType(source, R.id.cardPrice, "field 'mCardPrice'", TextView.class);
    target.mCardOldPrice = Utils.findRequiredViewAsType(source, R.id.cardOldPrice, "field 'mCardOldPrice'", TextView.class);
    target.mBuyNowText = Utils.findRequiredViewAsType(source, R.id.buyNowText, "field 'mBuyNowText'", TextView.class);
    // One lookup serves both the mBuyNow field and the click handler, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.buyNow, "field 'mBuyNow' and method 'onViewClicked'");
    target.mBuyNow = Utils.castView(view, R.id.buyNow, "field 'mBuyNow'", LinearLayout.class);
    buyNowView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mImgTequan = Utils.findRequiredViewAsType(source, R.id.iv_tequan, "field 'mImgTequan'", ImageView.class);
    target.mImgTeQuan1 = Utils.findRequiredViewAsType(source, R.id.iv_tequan1, "field 'mImgTeQuan1'", ImageView.class);
    target.mImgTeQuan2 = Utils.findRequiredViewAsType(source, R.id.iv_tequan2, "field 'mImgTeQuan2'", ImageView.class);
    target.mImgTeQuan3 = Utils.findRequiredViewAsType(source, R.id.iv_tequan3, "field 'mImgTeQuan3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipHomeFrag target = this.target;
    // target is cleared before anything else, so a repeated unbind fails with this exception
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlVipHome = null;
    target.mVpCard = null;
    target.mDotGold = null;
    target.mDotBlue = null;
    target.mCardPrivilegeDesc = null;
    target.mCardPrice = null;
    target.mCardOldPrice = null;
    target.mBuyNowText = null;
    target.mBuyNow = null;
    target.mImgTequan = null;
    target.mImgTeQuan1 = null;
    target.mImgTeQuan2 = null;
    target.mImgTeQuan3 = null;

    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
