/*
 * Binds each view field of SecMillProListActivity to its view in a layout source, and clears them
 * all again in unbind. The one-argument constructor takes the activity window's decor view as the
 * source, so it needs the content view to be set already. The two-argument constructor looks up
 * every id, stores the target, and fails on the first view that is missing or of another type.
 * unbind clears the stored target before clearing the fields, so each binding can be unbound only
 * once.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.countdownview.CountdownView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecMillProListActivity_ViewBinding implements Unbinder {
    private SecMillProListActivity target;

    @UiThread
    public SecMillProListActivity_ViewBinding(SecMillProListActivity target) {
        // Uses the decor view because it is the root of the window's whole hierarchy, so every id
        // set by the activity's layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecMillProListActivity_ViewBinding(SecMillProListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not an instance of the given
        // class, and the quoted string names the field in that error message.
        target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
        target.mIvMsTopImage = Utils.findRequiredViewAsType(source, R.id.iv_msTopImage, "field 'mIvMsTopImage'", ImageView.class);
        target.mRvMsLimitTime = Utils.findRequiredViewAsType(source, R.id.rv_msLimitTime, "field 'mRvMsLimitTime'", RecyclerView.class);
        target.mRlCountDownTime = Utils.findRequiredViewAsType(source, R.id.rl_countDownTime, "field 'mRlCountDownTime'", RelativeLayout.class);
        target.mTvSecMillListTips = Utils.findRequiredViewAsType(source, R.id.tv_secMillListTips, "field 'mTvSecMillListTips'", TextView.class);
        target.mCvCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'mCvCountdownView'", CountdownView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRvMsLImitPro = Utils.findRequiredViewAsType(source, R.id.rv_msLImitPro, "field 'mRvMsLImitPro'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecMillProListActivity target = this.target;
        // A second call arrives with target already null and throws here, before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding its views after unbind.
        target.mLlParent = null;
        target.mIvMsTopImage = null;
        target.mRvMsLimitTime = null;
        target.mRlCountDownTime = null;
        target.mTvSecMillListTips = null;
        target.mCvCountdownView = null;
        target.mRefreshLayout = null;
        target.mRvMsLImitPro = null;
    }
}
