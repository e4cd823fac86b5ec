/*
 * Connects HomeHdFragment's seven view fields to views found by id under a given root, and clears
 * them again on unbind. The constructor assigns every field, and unbind sets the same fields and
 * the stored target to null.
 */
package com.example.cloudcat.cloudcat.frag.modifyhd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.MyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeHdFragment_ViewBinding implements Unbinder {
    private HomeHdFragment target;

    @UiThread
    public HomeHdFragment_ViewBinding(HomeHdFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the quoted
        // field name appears in that error; the field is never left null.
        target.mRlNoHd = Utils.findRequiredViewAsType(source, R.id.rl_noHd, "field 'mRlNoHd'", RelativeLayout.class);
        target.mLlHdConstant = Utils.findRequiredViewAsType(source, R.id.ll_hdConstant, "field 'mLlHdConstant'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRvHd = Utils.findRequiredViewAsType(source, R.id.rv_hd, "field 'mRvHd'", MyRecycleView.class);
        target.mJjksIcon = Utils.findRequiredViewAsType(source, R.id.jjksIcon, "field 'mJjksIcon'", ImageView.class);
        target.mRvHdJjks = Utils.findRequiredViewAsType(source, R.id.rv_hd_jjks, "field 'mRvHdJjks'", MyRecycleView.class);
        target.mTvNoLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_noLoginTips, "field 'mTvNoLoginTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHdFragment target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these to null is what makes HomeHdFragment's mRefreshLayout null checks return
        // early in late network callbacks.
        target.mRlNoHd = null;
        target.mLlHdConstant = null;
        target.mRefreshLayout = null;
        target.mRvHd = null;
        target.mJjksIcon = null;
        target.mRvHdJjks = null;
        target.mTvNoLoginTips = null;
    }
}
