/*
 * Builds a dark rounded tip dialog in code that shows a check or cross for the states "success"
 * and "fail" and a spinner for anything else. The theme constructor registers the new instance in
 * a static field; the three-argument constructor does not show itself but forwards text and state
 * to that registered dialog. Values set before show are stored and applied when onCreate builds
 * the views, and dismiss unregisters the dialog.
 */
package com.example.cloudcat.cloudcat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提示框：state为"success"、"fail"，或""（进行中，显示转圈）。
 * 用 new MyTipDialog(context, R.style.MyDialog) 创建并show，
 * 之后 new MyTipDialog(context, text, state) 会更新当前显示的提示框的文字和状态。
 */
public class MyTipDialog extends Dialog {
    /**
     * Latest dialog made by the theme constructor; a later one replaces it, and without one the
     * three-argument constructor does nothing visible.
     */
    private static MyTipDialog sCurrent;
    private String mText = "";
    private String mState = "";
    private TextView mTvIcon;
    private ProgressBar mProgressBar;
    private TextView mTvText;

    public MyTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        sCurrent = this;
    }

    public MyTipDialog(Context context, String text, String state) {
        super(context);
        if (sCurrent != null) {
            sCurrent.setTextAndState(text, state);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth(dp(120));
        GradientDrawable bg = new GradientDrawable();
        // ARGB black at alpha 0xCC, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        mTvIcon = new TextView(context);
        mTvIcon.setTextColor(Color.WHITE);
        mTvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        root.addView(mTvIcon);
        mProgressBar = new ProgressBar(context);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));
        mTvText = new TextView(context);
        mTvText.setTextColor(Color.WHITE);
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvText.setGravity(Gravity.CENTER);
        mTvText.setPadding(0, dp(10), 0, 0);
        root.addView(mTvText);
        setContentView(root);
        // Applies text and state stored before the views existed.
        showTextAndState();
    }

    public void setTextAndState(String text, String state) {
        mText = text;
        mState = state;
        showTextAndState();
    }

    private void showTextAndState() {
        // Views exist only after onCreate, so earlier calls just store the values.
        if (mTvText == null) {
            return;
        }
        mTvText.setText(mText);
        boolean success = "success".equals(mState);
        boolean fail = "fail".equals(mState);
        mTvIcon.setText(success ? "✔" : "✘");
        // Only the exact strings count; null, "" or any other value hides the icon and shows the
        // spinner.
        mTvIcon.setVisibility(success || fail ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(success || fail ? View.GONE : View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Guards against an older dialog clearing the registration of a newer one.
        if (sCurrent == this) {
            sCurrent = null;
        }
        super.dismiss();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
