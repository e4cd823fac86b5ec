/*
 * Connects a My2019OneFragment to its layout. The constructor finds each required view under
 * source by id, stores most of them in the fragment's fields, and attaches a debounced click
 * listener to twelve views that all forward to the fragment's onViewClicked. Each clickable view
 * is also kept in this object's own field so that unbind can detach its listener. unbind must run
 * once, after binding, and clears both the fragment's fields and the listeners.
 */
package com.example.cloudcat.cloudcat.frag.modifymine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public class My2019OneFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here marks the binding as already cleared,
   * which makes a second unbind throw.
   */
  private My2019OneFragment target;

  /**
   * Each of these twelve fields keeps one clickable view for unbind. Six of those views
   * (imgSetting, tvSetting, toVipTeQuan, rlQianBaoYuE, rlTaoCan, rlJinBi) have no matching
   * fragment field, so these are their only stored references.
   */
  private View imgSettingView;
  private View tvSettingView;
  private View vipIdentityBgView;
  private View toVipTeQuanView;
  private View rlMineModifyPwdView;
  private View rlMineMdTouSuView;
  private View rlMineCleanView;
  private View rlMineAboutUsView;
  private View rlZhaoShangView;
  private View rlQianBaoYuEView;
  private View rlTaoCanView;
  private View rlJinBiView;

  /**
   * Must be called on the main thread, after source holds every id used below. findRequiredView
   * throws IllegalStateException naming the field or method when an id is missing, and castView
   * and findRequiredViewAsType throw when a view has another type; the description strings appear
   * only in those messages.
   */
  @UiThread
  public My2019OneFragment_ViewBinding(final My2019OneFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied into that view's own field
    // before the next lookup overwrites it.
    View view;
    target.mMineFragmentHead = Utils.findRequiredViewAsType(source, R.id.MineFragment_Head, "field 'mMineFragmentHead'", CircleImageView.class);
    target.mMineFragmentLogin = Utils.findRequiredViewAsType(source, R.id.MineFragment_Login, "field 'mMineFragmentLogin'", TextView.class);
    target.mMineFragmentName = Utils.findRequiredViewAsType(source, R.id.MineFragment_Name, "field 'mMineFragmentName'", TextView.class);
    target.mMineFragmentPhone = Utils.findRequiredViewAsType(source, R.id.MineFragment_Phone, "field 'mMineFragmentPhone'", TextView.class);
    target.mTvQianBaoYuE = Utils.findRequiredViewAsType(source, R.id.tv_qianbaoYuE, "field 'mTvQianBaoYuE'", TextView.class);
    target.mTvJinBiShengYuCount = Utils.findRequiredViewAsType(source, R.id.tv_jinBiShengYuCount, "field 'mTvJinBiShengYuCount'", TextView.class);
    target.mTvTaoCanShengYuTimes = Utils.findRequiredViewAsType(source, R.id.tv_taoCanShengYuTimes, "field 'mTvTaoCanShengYuTimes'", TextView.class);
    target.mRvMine1 = Utils.findRequiredViewAsType(source, R.id.rv_mine1, "field 'mRvMine1'", RecyclerView.class);
    target.mRvMine2 = Utils.findRequiredViewAsType(source, R.id.rv_mine2, "field 'mRvMine2'", RecyclerView.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.mQyDesc = Utils.findRequiredViewAsType(source, R.id.qyDesc, "field 'mQyDesc'", TextView.class);
    target.mToVipCenter = Utils.findRequiredViewAsType(source, R.id.toVipCenter, "field 'mToVipCenter'", TextView.class);
    target.mIdentityVip = Utils.findRequiredViewAsType(source, R.id.identityVip, "field 'mIdentityVip'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Each clickable view follows the same three steps: look it up, keep it in a field, and set a
    // listener that passes the clicked view to onViewClicked. onViewClicked receives that view as
    // its argument to tell the twelve sources apart.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
    imgSettingView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier accepted click is
    // still waiting to be re-enabled on the main thread. That guard is shared by every such
    // listener, so two quick taps on different views run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener holds target, so while it stays attached the view keeps the
        // fragment reachable.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is both a fragment field and a click source. findRequiredView checks that it
    // exists, castView then checks that it is a RelativeLayout, and the same instance goes to the
    // fragment and to vipIdentityBgView.
    view = Utils.findRequiredView(source, R.id.vipIdentityBg, "field 'mRlVipIdentityBg' and method 'onViewClicked'");
    target.mRlVipIdentityBg = Utils.castView(view, R.id.vipIdentityBg, "field 'mRlVipIdentityBg'", RelativeLayout.class);
    vipIdentityBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toVipTeQuan, "method 'onViewClicked'");
    toVipTeQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next five RelativeLayout views, through rl_zhaoShang, follow the same field-plus-click
    // pattern as vipIdentityBg.
    view = Utils.findRequiredView(source, R.id.rl_mineModifyPwd, "field 'mRlMineModifyPwd' and method 'onViewClicked'");
    target.mRlMineModifyPwd = Utils.castView(view, R.id.rl_mineModifyPwd, "field 'mRlMineModifyPwd'", RelativeLayout.class);
    rlMineModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mineMdTouSu, "field 'mRlMineMdTouSu' and method 'onViewClicked'");
    target.mRlMineMdTouSu = Utils.castView(view, R.id.rl_mineMdTouSu, "field 'mRlMineMdTouSu'", RelativeLayout.class);
    rlMineMdTouSuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mineClean, "field 'mRlMineClean' and method 'onViewClicked'");
    target.mRlMineClean = Utils.castView(view, R.id.rl_mineClean, "field 'mRlMineClean'", RelativeLayout.class);
    rlMineCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mineAboutUs, "field 'mRlMineAboutUs' and method 'onViewClicked'");
    target.mRlMineAboutUs = Utils.castView(view, R.id.rl_mineAboutUs, "field 'mRlMineAboutUs'", RelativeLayout.class);
    rlMineAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhaoShang, "field 'mRlZhaoShang' and method 'onViewClicked'");
    target.mRlZhaoShang = Utils.castView(view, R.id.rl_zhaoShang, "field 'mRlZhaoShang'", RelativeLayout.class);
    rlZhaoShangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three click sources have no fragment field and are reachable only through this
    // object.
    view = Utils.findRequiredView(source, R.id.rl_qianBaoYuE, "method 'onViewClicked'");
    rlQianBaoYuEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_taoCan, "method 'onViewClicked'");
    rlTaoCanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jinBi, "method 'onViewClicked'");
    rlJinBiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass overriding this must call super.unbind(). The method reads target into a local and
   * nulls the field first, so a second call finds null and throws instead of clearing an already
   * released fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    My2019OneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment holds no references to this layout's views, and fragment code
    // that touches them after unbind sees null.
    target.mMineFragmentHead = null;
    target.mMineFragmentLogin = null;
    target.mMineFragmentName = null;
    target.mMineFragmentPhone = null;
    target.mTvQianBaoYuE = null;
    target.mTvJinBiShengYuCount = null;
    target.mTvTaoCanShengYuTimes = null;
    target.mRvMine1 = null;
    target.mRvMine2 = null;
    target.mRlMineModifyPwd = null;
    target.mRlMineMdTouSu = null;
    target.mRlMineClean = null;
    target.mRlMineAboutUs = null;
    target.mRlZhaoShang = null;
    target.top = null;
    target.mQyDesc = null;
    target.mToVipCenter = null;
    target.mIdentityVip = null;
    target.mRlVipIdentityBg = null;
    target.mRefreshLayout = null;

    // Each listener is removed before its field is nulled. Reversing the order would drop the only
    // reference to views such as imgSettingView and leave their listeners attached, along with the
    // fragment those listeners capture.
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    vipIdentityBgView.setOnClickListener(null);
    vipIdentityBgView = null;
    toVipTeQuanView.setOnClickListener(null);
    toVipTeQuanView = null;
    rlMineModifyPwdView.setOnClickListener(null);
    rlMineModifyPwdView = null;
    rlMineMdTouSuView.setOnClickListener(null);
    rlMineMdTouSuView = null;
    rlMineCleanView.setOnClickListener(null);
    rlMineCleanView = null;
    rlMineAboutUsView.setOnClickListener(null);
    rlMineAboutUsView = null;
    rlZhaoShangView.setOnClickListener(null);
    rlZhaoShangView = null;
    rlQianBaoYuEView.setOnClickListener(null);
    rlQianBaoYuEView = null;
    rlTaoCanView.setOnClickListener(null);
    rlTaoCanView = null;
    rlJinBiView.setOnClickListener(null);
    rlJinBiView = null;
  }
}
