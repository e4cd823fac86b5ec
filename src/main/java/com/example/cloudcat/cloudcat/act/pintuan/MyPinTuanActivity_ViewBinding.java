/*
 * Binds MyPinTuanActivity's three view fields for ButterKnife. The constructor looks each id up in
 * a source view and assigns it, and unbind clears the fields again. The one-argument constructor
 * uses the activity window's decor view as the source, so the layout must already be set.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

public class MyPinTuanActivity_ViewBinding implements Unbinder {

    private MyPinTuanActivity target;

    @UiThread
    public MyPinTuanActivity_ViewBinding(MyPinTuanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPinTuanActivity_ViewBinding(MyPinTuanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that names the field when the id is missing
        // or the view has another type.
        target.mCustomMyPinTuan = Utils.findRequiredViewAsType(source, R.id.custom_myPinTuan, "field 'mCustomMyPinTuan'", MyCustomTitle.class);
        target.mTlMyPinTuan = Utils.findRequiredViewAsType(source, R.id.tl_myPinTuan, "field 'mTlMyPinTuan'", TabLayout.class);
        target.mVpMyPinTuan = Utils.findRequiredViewAsType(source, R.id.vp_myPinTuan, "field 'mVpMyPinTuan'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPinTuanActivity target = this.target;
        // target doubles as the bound flag. It is set to null on the first unbind, so a second
        // call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomMyPinTuan = null;
        target.mTlMyPinTuan = null;
        target.mVpMyPinTuan = null;
    }
}
