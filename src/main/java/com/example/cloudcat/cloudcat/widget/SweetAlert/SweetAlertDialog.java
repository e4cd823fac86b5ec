/*
 * A dialog whose whole layout is built in code: a root column holding an icon, a title, a content
 * line and a row with cancel and confirm buttons. The constructor builds the views, sets them as
 * content, then applies the type and the default confirm text. Setters change both the stored
 * value and the view, so they work before or after show. Both buttons send clicks to onClick,
 * which calls the matching listener or else dismisses.
 */
package com.example.cloudcat.cloudcat.widget.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert dialog with a type icon, a title, a content line and cancel/confirm buttons. The views
 * are built in code, so the setters work before and after show(), and changeAlertType swaps the
 * type icon. A button without a listener just dismisses the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Valid types are 1 to 3; any other value hides the icon.
     */
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    /**
     * Made once in the constructor and reused; the setters only change their text and visibility.
     */
    private final TextView mIcon, mTitle, mContent, mCancel, mConfirm;
    /**
     * Kept only for the getters; the views hold what is shown.
     */
    private String mTitleText, mContentText, mCancelText, mConfirmText;
    private OnSweetClickListener mCancelClickListener, mConfirmClickListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Minimum width and padding in dp, so at density 3 the dialog is at least 840 px wide.
        root.setMinimumWidth((int) (280 * dp));
        root.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (20 * dp));
        // A white rounded background on the root; the window's own background is made transparent
        // further on, so only this shape shows.
        root.setBackground(rounded(Color.WHITE, 6 * dp));
        mIcon = addText(root, 40);
        mTitle = addText(root, 18);
        mTitle.setTextColor(0xFF575757);
        mContent = addText(root, 14);
        mContent.setTextColor(0xFF797979);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        root.addView(buttons);
        mCancel = addButton(buttons, 0xFFD0D0D0, dp);
        mConfirm = addButton(buttons, 0xFFAEDEF4, dp);
        // Cancel starts hidden and appears only after showCancelButton(true).
        mCancel.setVisibility(View.GONE);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        // Without a transparent window background, the default dialog frame would show around the
        // rounded root.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        changeAlertType(alertType);
        // Gives the confirm button a label even if the caller never sets one.
        setConfirmText("OK");
    }

    private TextView addText(LinearLayout parent, int sp) {
        TextView tv = new TextView(getContext());
        // setTextSize with one argument is in sp.
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 0, 0, (int) (10 * getContext().getResources().getDisplayMetrics().density));
        parent.addView(tv);
        return tv;
    }

    /**
     * Each button is a rounded, coloured TextView that sends its clicks to this dialog's onClick.
     */
    private TextView addButton(LinearLayout parent, int color, float dp) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setPadding((int) (24 * dp), (int) (8 * dp), (int) (24 * dp), (int) (8 * dp));
        tv.setBackground(rounded(color, 4 * dp));
        tv.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 8 dp on each side plus 10 dp above gives 16 dp between the two buttons and a gap under
        // the content.
        lp.setMargins((int) (8 * dp), (int) (10 * dp), (int) (8 * dp), 0);
        parent.addView(tv, lp);
        return tv;
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Can be called after show to swap the icon. An out-of-range type also hides the icon.
     */
    public void changeAlertType(int alertType) {
        if (alertType == ERROR_TYPE) {
            mIcon.setText("✕");
            mIcon.setTextColor(0xFFF27474);
        } else if (alertType == SUCCESS_TYPE) {
            mIcon.setText("✓");
            mIcon.setTextColor(0xFFA5DC86);
        } else if (alertType == WARNING_TYPE) {
            mIcon.setText("!");
            mIcon.setTextColor(0xFFF8BB86);
        }
        mIcon.setVisibility(alertType >= ERROR_TYPE && alertType <= WARNING_TYPE ? View.VISIBLE : View.GONE);
    }

    public String getTitleText() {
        return mTitleText;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        mTitle.setText(text);
        // Null or empty text hides the title, so the dialog closes up around it.
        mTitle.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public String getContentText() {
        return mContentText;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        mContent.setText(text);
        mContent.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public String getCancelText() {
        return mCancelText;
    }

    /**
     * Setting cancel text does not make the button visible; showCancelButton does that.
     */
    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        mCancel.setText(text);
        return this;
    }

    public String getConfirmText() {
        return mConfirmText;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        mConfirm.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        mCancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button counts as cancel; only the two buttons have this
        // listener.
        OnSweetClickListener listener = v == mConfirm ? mConfirmClickListener : mCancelClickListener;
        if (listener != null) {
            // With a listener set, the dialog stays open unless the listener dismisses it.
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
