/*
 * Static helpers with no shared state: screen and status-bar sizes, soft keyboard, clipboard,
 * dialogs, phone and SMS actions, rounding and TabLayout spacing. Several only forward to UtilsKt
 * functions, while the rest call Android APIs directly, so each call stands alone.
 */
package com.example.cloudcat.cloudcat.constant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack;
import com.example.cloudcat.cloudcat.utils.UtilsKt;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 常用的静态工具方法
 */
public class Constant {

    public static int getScreenWidth(Context context) {
        return UtilsKt.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStateBar1(Context context) {
        // getIdentifier returns 0 when no status_bar_height dimension exists, so the method then
        // returns 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void hideSoftInput(Context context) {
        // Non-Activity contexts are ignored silently, since the helper takes an Activity.
        if (context instanceof Activity) {
            UtilsKt.hideSoftInput((Activity) context);
        }
    }

    /**
     * 按设计图宽高比设置ImageView的宽高
     *
     * @param width 显示宽度(px)，高度按 imgHeight/imgWidth 等比算出
     */
    public static void configImageView(Context context, int imgWidth, int imgHeight, int width, ImageView img) {
        // Argument order differs: UtilsKt takes the ImageView before the display width.
        UtilsKt.selfAdaptionImageView(context, imgWidth, imgHeight, img, width);
    }

    /**
     * 保留scale位小数（四舍五入）
     */
    public static BigDecimal toBigDecimal(int scale, double value) {
        // Double.toString keeps the shortest decimal form, so 2.675 rounds to 2.68 here, while new
        // BigDecimal(2.675) would give 2.67; NaN or infinite input throws NumberFormatException.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces any existing clip; the label is null.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void callTelphone(String telphone, Activity activity) {
        UtilsKt.callTelphone(telphone, activity);
    }

    public static void sendMessage(String number, String message, Activity activity) {
        UtilsKt.sendMessage(number, message, activity);
    }

    /**
     * 未登录时提示登录，确定后进入登录页
     */
    public static void loginActivityYes(Context context) {
        UtilsKt.showLoginAlert(context);
    }

    public static boolean isApkInDebug(Context context) {
        // Reads the debuggable bit of the installed app's flags, which is fixed by how the app was
        // built.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 确认框：取消、确定后关闭并回调被点击的View，回调可为null
     */
    public static void customAlert(Context context, String message, final OnObjectCallBack<View> cancel, final OnObjectCallBack<View> confirm) {
        // Pressing back closes the dialog without calling either callback.
        final AlertDialog alert = new AlertDialog.Builder(context).create();
        // show() comes first because the dialog installs its own layout on first show, which would
        // replace content set earlier.
        alert.show();
        alert.getWindow().setContentView(R.layout.delete_dialog);
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText(message);
        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback runs; a null callback just closes the dialog.
                alert.dismiss();
                if (cancel != null) cancel.onCallBack(v);
            }
        });
        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                if (confirm != null) confirm.onCallBack(v);
            }
        });
    }

    /**
     * 标题+内容+一个“知道了”按钮的对话框
     */
    public static void showTextButtonDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("知道了", null).show();
    }

    /**
     * 设置TabLayout指示器左右的间距(dp)
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // Assumes TabLayout's first child is the strip holding one view per tab.
        ViewGroup tabStrip = (ViewGroup) tabs.getChildAt(0);
        // Truncates: 5 dp at density 1.5 gives 7.5 px, stored as 7.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, context.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, context.getResources().getDisplayMetrics());
        // Only tabs present now change, so call this after all tabs are added.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 shares the strip equally; the margins then inset each tab
            // inside its share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
