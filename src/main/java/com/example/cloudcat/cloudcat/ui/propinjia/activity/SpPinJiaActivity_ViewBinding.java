/*
 * Connects SpPinJiaActivity's annotated view fields to views found under a root view and routes
 * clicks on the submit text to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root, and the two-argument constructor does the lookups. unbind reverses the work,
 * nulling the fields and detaching the click listener.
 */
package com.example.cloudcat.cloudcat.ui.propinjia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.Show3PicView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SpPinJiaActivity_ViewBinding implements Unbinder {
    private SpPinJiaActivity target;

    private View view2131756005;

    @UiThread
    public SpPinJiaActivity_ViewBinding(SpPinJiaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpPinJiaActivity_ViewBinding(final SpPinJiaActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type, so the
        // layout and the field types must stay in step.
        target.mImgSpPic = Utils.findRequiredViewAsType(source, R.id.img_spPic, "field 'mImgSpPic'", ImageView.class);
        target.mEtSpPingJia = Utils.findRequiredViewAsType(source, R.id.et_spPingJia, "field 'mEtSpPingJia'", EditText.class);
        target.mSpvPinJiaPic = Utils.findRequiredViewAsType(source, R.id.spv_pinJiaPic, "field 'mSpvPinJiaPic'", Show3PicView.class);
        target.mImgSpPinJiaUpload = Utils.findRequiredViewAsType(source, R.id.img_spPinJiaUpload, "field 'mImgSpPinJiaUpload'", ImageView.class);
        target.mStarBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'mStarBar'", MaterialRatingBar.class);
        View view = Utils.findRequiredView(source, R.id.tv_uploadPinJia, "field 'mTvUploadPinJia' and method 'onViewClicked'");
        target.mTvUploadPinJia = Utils.castView(view, R.id.tv_uploadPinJia, "field 'mTvUploadPinJia'", TextView.class);
        // Kept so unbind can remove the click listener from this same view.
        view2131756005 = view;
        // The debouncing listener ignores a repeat click until the main thread has moved on, which
        // cuts down on double submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpPinJiaActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgSpPic = null;
        target.mEtSpPingJia = null;
        target.mSpvPinJiaPic = null;
        target.mImgSpPinJiaUpload = null;
        target.mStarBar = null;
        target.mTvUploadPinJia = null;

        view2131756005.setOnClickListener(null);
        view2131756005 = null;
    }
}
