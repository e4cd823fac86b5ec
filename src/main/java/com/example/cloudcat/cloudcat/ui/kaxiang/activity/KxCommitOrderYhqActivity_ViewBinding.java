/*
 * Wires the order-confirmation activity's view fields to views in its layout and sends clicks on
 * three of them to the activity's onViewClicked. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up each required view by id, casts it
 * and stores it in the matching activity field. For each clickable view it also keeps its own
 * reference so that unbind can detach the listener. unbind clears everything and may run only
 * once, after construction.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

/**
 * The target is held only between construction and unbind; once unbind sets it to null, the
 * binding counts as cleared.
 */
public class KxCommitOrderYhqActivity_ViewBinding implements Unbinder {
    private KxCommitOrderYhqActivity target;

    /**
     * These three are kept only so unbind can remove their click listeners; the activity fields
     * hold the same views under their cast types.
     */
    private View rlKxCommitChooseMlsView;
    private View tvKxCommitOrderView;
    private View llChooseYHQView;

    @UiThread
    public KxCommitOrderYhqActivity_ViewBinding(KxCommitOrderYhqActivity target) {
        // Searching from the decor view finds ids anywhere in the window, so this must run after
        // the content view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KxCommitOrderYhqActivity_ViewBinding(final KxCommitOrderYhqActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text only names the field in that error message.
        target.mCustomKxCommitTitle = Utils.findRequiredViewAsType(source, R.id.custom_kxCommitTitle,
                "field 'mCustomKxCommitTitle'", MyCustomTitle.class);
        target.mTvKxCommitMdName = Utils.findRequiredViewAsType(source, R.id.tv_kxCommitMdName,
                "field 'mTvKxCommitMdName'", TextView.class);
        target.mConfirmTeacher = Utils.findRequiredViewAsType(source, R.id.Confirm_Teacher,
                "field 'mConfirmTeacher'", TextView.class);
        View view;
        // Clickable views are found untyped first, so the same reference can get a listener, be
        // cast into the field and be kept for unbind.
        view = Utils.findRequiredView(source, R.id.rl_kxCommitChooseMls,
                "field 'mRlKxCommitChooseMls' and method 'onViewClicked'");
        target.mRlKxCommitChooseMls = Utils.castView(view, R.id.rl_kxCommitChooseMls,
                "field 'mRlKxCommitChooseMls'", RelativeLayout.class);
        rlKxCommitChooseMlsView = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a double tap triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three listeners share onViewClicked, which must tell the source apart from
                // the view it is passed.
                target.onViewClicked(clickedView);
            }
        });
        target.mConfirmPhone = Utils.findRequiredViewAsType(source, R.id.Confirm_Phone,
                "field 'mConfirmPhone'", TextView.class);
        target.mImgKxCommitPic = Utils.findRequiredViewAsType(source, R.id.img_KxCommitPic,
                "field 'mImgKxCommitPic'", ImageView.class);
        target.mTvKxCommitProName = Utils.findRequiredViewAsType(source, R.id.tv_KxCommitProName,
                "field 'mTvKxCommitProName'", TextView.class);
        target.mTvKxCommitPrice = Utils.findRequiredViewAsType(source, R.id.tv_KxCommitPrice,
                "field 'mTvKxCommitPrice'", TextView.class);
        target.mTvKxCommitPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_kxCommitPayPrice,
                "field 'mTvKxCommitPayPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_kxCommitOrder,
                "field 'mTvKxCommitOrder' and method 'onViewClicked'");
        target.mTvKxCommitOrder = Utils.castView(view, R.id.tv_kxCommitOrder,
                "field 'mTvKxCommitOrder'", TextView.class);
        tvKxCommitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtInputJinBi = Utils.findRequiredViewAsType(source, R.id.et_inputJinBi,
                "field 'mEtInputJinBi'", EditText.class);
        target.mTvJinBiYE = Utils.findRequiredViewAsType(source, R.id.tv_jinbiYE,
                "field 'mTvJinBiYE'", TextView.class);
        target.Confirm_address = Utils.findRequiredViewAsType(source, R.id.Confirm_address,
                "field 'Confirm_address'", TextView.class);
        target.mChooseYHQ = Utils.findRequiredViewAsType(source, R.id.chooseYHQ,
                "field 'mChooseYHQ'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llChooseYHQ,
                "field 'mLlChooseYHQ' and method 'onViewClicked'");
        target.mLlChooseYHQ = Utils.castView(view, R.id.llChooseYHQ,
                "field 'mLlChooseYHQ'", LinearLayout.class);
        llChooseYHQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mProPrice = Utils.findRequiredViewAsType(source, R.id.proPrice,
                "field 'mProPrice'", TextView.class);
        target.mYhqDkJinE = Utils.findRequiredViewAsType(source, R.id.yhqDkJinE,
                "field 'mYhqDkJinE'", TextView.class);
        target.mJinBiDkJinE = Utils.findRequiredViewAsType(source, R.id.jinBiDkJinE,
                "field 'mJinBiDkJinE'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KxCommitOrderYhqActivity target = this.target;
        // The target is copied to a local before the field is nulled, so a second unbind reaches
        // this check and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any activity code that still touches these fields finds null rather than a
        // detached view.
        target.mCustomKxCommitTitle = null;
        target.mTvKxCommitMdName = null;
        target.mConfirmTeacher = null;
        target.mRlKxCommitChooseMls = null;
        target.mConfirmPhone = null;
        target.mImgKxCommitPic = null;
        target.mTvKxCommitProName = null;
        target.mTvKxCommitPrice = null;
        target.mTvKxCommitPayPrice = null;
        target.mTvKxCommitOrder = null;
        target.mEtInputJinBi = null;
        target.mTvJinBiYE = null;
        target.Confirm_address = null;
        target.mChooseYHQ = null;
        target.mLlChooseYHQ = null;
        target.mProPrice = null;
        target.mYhqDkJinE = null;
        target.mJinBiDkJinE = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // anonymous listener.
        rlKxCommitChooseMlsView.setOnClickListener(null);
        rlKxCommitChooseMlsView = null;
        tvKxCommitOrderView.setOnClickListener(null);
        tvKxCommitOrderView = null;
        llChooseYHQView.setOnClickListener(null);
        llChooseYHQView = null;
    }
}
