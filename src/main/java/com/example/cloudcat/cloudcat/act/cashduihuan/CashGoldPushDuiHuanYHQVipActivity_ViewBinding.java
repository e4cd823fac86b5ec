/*
 * Attaches the views of a CashGoldPushDuiHuanYHQVipActivity layout to that activity's fields and
 * routes three clickable views to its single onViewClicked handler. Each lookup must find a view
 * of the right type, or construction fails with a message naming the field. The three click
 * targets are also kept here so that unbind can detach their listeners. unbind then clears every
 * field it set, and it works only once per binding.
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

public class CashGoldPushDuiHuanYHQVipActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null by unbind, which is how a second unbind is detected.
     */
    private CashGoldPushDuiHuanYHQVipActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners: the OK button, chooseYHQ and
     * rlChooseRed, in that order.
     */
    private View view2131755320;
    private View view2131755322;
    private View view2131755326;

    @UiThread
    public CashGoldPushDuiHuanYHQVipActivity_ViewBinding(CashGoldPushDuiHuanYHQVipActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashGoldPushDuiHuanYHQVipActivity_ViewBinding(final CashGoldPushDuiHuanYHQVipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.mCustomCashPush = Utils.findRequiredViewAsType(source, R.id.custom_cashPush, "field 'mCustomCashPush'", MyCustomTitle.class);
        target.mImgCashReceiptCustomer = Utils.findRequiredViewAsType(source, R.id.img_cashReceiptCustomer, "field 'mImgCashReceiptCustomer'", ImageView.class);
        target.mTvCashReceiptCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_cashReceiptCustomerName, "field 'mTvCashReceiptCustomerName'", TextView.class);
        target.mRlCashReceiptCustomer = Utils.findRequiredViewAsType(source, R.id.rl_cashReceiptCustomer, "field 'mRlCashReceiptCustomer'", RelativeLayout.class);
        target.mLvCashReceiptTaoCan = Utils.findRequiredViewAsType(source, R.id.lv_cashReceiptTaoCan, "field 'mLvCashReceiptTaoCan'", MyListView.class);
        target.mTvCashReceiptTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_cashReceiptTotalMoney, "field 'mTvCashReceiptTotalMoney'", TextView.class);
        // The view is looked up and then cast in two steps because it is both stored in a field
        // and used as a click target.
        view = Utils.findRequiredView(source, R.id.btn_cashReceiptOk, "field 'mBtnCashReceiptOk' and method 'onViewClicked'");
        target.mBtnCashReceiptOk = Utils.castView(view, R.id.btn_cashReceiptOk, "field 'mBtnCashReceiptOk'", Button.class);
        view2131755320 = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before its reset
        // runs on the main thread. All three targets call the same onViewClicked, so the activity
        // must tell them apart by the view passed in.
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
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCashReceiptTotalJinbi = Utils.findRequiredViewAsType(source, R.id.tv_cashReceiptTotalJinbi, "field 'mTvCashReceiptTotalJinbi'", TextView.class);
        target.redIcon = Utils.findRequiredViewAsType(source, R.id.redIcon, "field 'redIcon'", ImageView.class);
        target.rlTeQuanPrice = Utils.findRequiredViewAsType(source, R.id.rlTequanPrice, "field 'rlTeQuanPrice'", RelativeLayout.class);
        target.cardZheKouImg = Utils.findRequiredViewAsType(source, R.id.cardZheKouImg, "field 'cardZheKouImg'", ImageView.class);
        target.tcTeQuanPrice = Utils.findRequiredViewAsType(source, R.id.tcTeQuanPrice, "field 'tcTeQuanPrice'", TextView.class);
        target.redDkJinE = Utils.findRequiredViewAsType(source, R.id.redDkJinE, "field 'redDkJinE'", TextView.class);
        // rlChooseRed has no field on the activity. Only its click listener is bound, and the view
        // is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.rlChooseRed, "method 'onViewClicked'");
        view2131755326 = view;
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
        CashGoldPushDuiHuanYHQVipActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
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
        target.redIcon = null;
        target.rlTeQuanPrice = null;
        target.cardZheKouImg = null;
        target.tcTeQuanPrice = null;
        target.redDkJinE = null;

        // Removing the listeners drops the anonymous objects that capture the activity, so the
        // views no longer reach it after unbind.
        view2131755320.setOnClickListener(null);
        view2131755320 = null;
        view2131755322.setOnClickListener(null);
        view2131755322 = null;
        view2131755326.setOnClickListener(null);
        view2131755326 = null;
    }
}
