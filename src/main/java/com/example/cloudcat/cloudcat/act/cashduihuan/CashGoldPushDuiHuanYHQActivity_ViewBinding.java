/*
 * Connects the activity's annotated fields to its layout views by id. It also routes clicks on the
 * confirm button and the coupon selector to onViewClicked. unbind reverses this: it nulls every
 * field and detaches both click listeners.
 */
package com.example.cloudcat.cloudcat.act.cashduihuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.example.cloudcat.cloudcat.widget.MyListView;

public class CashGoldPushDuiHuanYHQActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null by unbind, which makes a second unbind detectable.
     */
    private CashGoldPushDuiHuanYHQActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131755320;
    private View view2131755322;

    @UiThread
    public CashGoldPushDuiHuanYHQActivity_ViewBinding(CashGoldPushDuiHuanYHQActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashGoldPushDuiHuanYHQActivity_ViewBinding(final CashGoldPushDuiHuanYHQActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent from the layout or the view has the
        // wrong type. The message names the field.
        target.mCustomCashPush = Utils.findRequiredViewAsType(source, R.id.custom_cashPush, "field 'mCustomCashPush'", MyCustomTitle.class);
        target.mImgCashReceiptCustomer = Utils.findRequiredViewAsType(source, R.id.img_cashReceiptCustomer, "field 'mImgCashReceiptCustomer'", ImageView.class);
        target.mTvCashReceiptCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_cashReceiptCustomerName, "field 'mTvCashReceiptCustomerName'", TextView.class);
        target.mRlCashReceiptCustomer = Utils.findRequiredViewAsType(source, R.id.rl_cashReceiptCustomer, "field 'mRlCashReceiptCustomer'", RelativeLayout.class);
        target.mLvCashReceiptTaoCan = Utils.findRequiredViewAsType(source, R.id.lv_cashReceiptTaoCan, "field 'mLvCashReceiptTaoCan'", MyListView.class);
        target.mTvCashReceiptTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_cashReceiptTotalMoney, "field 'mTvCashReceiptTotalMoney'", TextView.class);
        // The confirm button is bound both to a field and to onViewClicked, so it is looked up
        // once and cast afterwards.
        view = Utils.findRequiredView(source, R.id.btn_cashReceiptOk, "field 'mBtnCashReceiptOk' and method 'onViewClicked'");
        target.mBtnCashReceiptOk = Utils.castView(view, R.id.btn_cashReceiptOk, "field 'mBtnCashReceiptOk'", Button.class);
        view2131755320 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, which
        // limits repeated submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tcPrice = Utils.findRequiredViewAsType(source, R.id.tcPrice, "field 'tcPrice'", TextView.class);
        target.jinBiDkJinE = Utils.findRequiredViewAsType(source, R.id.jinBiDkJinE, "field 'jinBiDkJinE'", TextView.class);
        target.yhqDkJinE = Utils.findRequiredViewAsType(source, R.id.yhqDkJinE, "field 'yhqDkJinE'", TextView.class);
        view = Utils.findRequiredView(source, R.id.chooseYHQ, "field 'chooseYHQ' and method 'onViewClicked'");
        target.chooseYHQ = Utils.castView(view, R.id.chooseYHQ, "field 'chooseYHQ'", TextView.class);
        view2131755322 = view;
        // The coupon selector gets the same debounced forwarding to onViewClicked as the confirm
        // button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCashReceiptTotalJinbi = Utils.findRequiredViewAsType(source, R.id.tv_cashReceiptTotalJinbi, "field 'mTvCashReceiptTotalJinbi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashGoldPushDuiHuanYHQActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomCashPush = null;
        target.mImgCashReceiptCustomer = null;
        target.mTvCashReceiptCustomerName = null;
        target.mRlCashReceiptCustomer = null;
        target.mLvCashReceiptTaoCan = null;
        target.mTvCashReceiptTotalMoney = null;
        target.mBtnCashReceiptOk = null;
        target.tcPrice = null;
        target.jinBiDkJinE = null;
        target.yhqDkJinE = null;
        target.chooseYHQ = null;
        target.mTvCashReceiptTotalJinbi = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        view2131755320.setOnClickListener(null);
        view2131755320 = null;
        view2131755322.setOnClickListener(null);
        view2131755322 = null;
    }
}
