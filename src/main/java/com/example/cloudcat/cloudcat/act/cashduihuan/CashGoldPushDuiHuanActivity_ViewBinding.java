/*
 * Connects CashGoldPushDuiHuanActivity's annotated view fields to views looked up by id, and
 * routes the confirm button's clicks to onViewClicked. The constructor fills every field and
 * attaches the click listener. unbind later nulls those fields and removes the listener. It works
 * only once, because a second call finds the target already cleared and throws.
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

public class CashGoldPushDuiHuanActivity_ViewBinding implements Unbinder {
    private CashGoldPushDuiHuanActivity target;

    /**
     * Kept so unbind can still detach the click listener after the target's button field has been
     * set to null.
     */
    private View viewBtnCashReceiptOk;

    @UiThread
    public CashGoldPushDuiHuanActivity_ViewBinding(CashGoldPushDuiHuanActivity target) {
        // Uses the activity window's decor view as the root for all the lookups below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashGoldPushDuiHuanActivity_ViewBinding(final CashGoldPushDuiHuanActivity target, View source) {
        this.target = target;

        target.mCustomCashPush = Utils.findRequiredViewAsType(source, R.id.custom_cashPush, "field 'mCustomCashPush'", MyCustomTitle.class);
        target.mImgCashReceiptCustomer = Utils.findRequiredViewAsType(source, R.id.img_cashReceiptCustomer, "field 'mImgCashReceiptCustomer'", ImageView.class);
        target.mTvCashReceiptCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_cashReceiptCustomerName, "field 'mTvCashReceiptCustomerName'", TextView.class);
        target.mRlCashReceiptCustomer = Utils.findRequiredViewAsType(source, R.id.rl_cashReceiptCustomer, "field 'mRlCashReceiptCustomer'", RelativeLayout.class);
        target.mLvCashReceiptTaoCan = Utils.findRequiredViewAsType(source, R.id.lv_cashReceiptTaoCan, "field 'mLvCashReceiptTaoCan'", MyListView.class);
        target.mTvCashReceiptTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_cashReceiptTotalMoney, "field 'mTvCashReceiptTotalMoney'", TextView.class);
        // Required lookups throw when the id is absent from the layout, and the message names the
        // field and method involved.
        View view = Utils.findRequiredView(source, R.id.btn_cashReceiptOk, "field 'mBtnCashReceiptOk' and method 'onViewClicked'");
        target.mBtnCashReceiptOk = Utils.castView(view, R.id.btn_cashReceiptOk, "field 'mBtnCashReceiptOk'", Button.class);
        viewBtnCashReceiptOk = view;
        // The debouncing listener drops clicks that come in quick succession, on top of the
        // activity's own setClickable guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvCashReceiptTotalJinbi = Utils.findRequiredViewAsType(source, R.id.tv_cashReceiptTotalJinbi, "field 'mTvCashReceiptTotalJinbi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashGoldPushDuiHuanActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomCashPush = null;
        target.mImgCashReceiptCustomer = null;
        target.mTvCashReceiptCustomerName = null;
        target.mRlCashReceiptCustomer = null;
        target.mLvCashReceiptTaoCan = null;
        target.mTvCashReceiptTotalMoney = null;
        target.mBtnCashReceiptOk = null;
        target.mTvCashReceiptTotalJinbi = null;

        viewBtnCashReceiptOk.setOnClickListener(null);
        viewBtnCashReceiptOk = null;
    }
}
