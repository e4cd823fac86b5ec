/*
 * Static helpers that show a short toast, either at the default position, centred, or centred on a
 * custom view with a mark above the text. Each call makes and shows a new toast.
 */
package com.example.cloudcat.cloudcat.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast工具
 */
public class T {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of
        // its default place.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 带图标的居中Toast
     *
     * @param type 1成功 2失败 3提示
     */
    public static void showCustomToast(Context context, String msg, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        // Padding and corner radius are in dp and scaled by density; at density 2, 16 dp gives 32
        // px.
        int pad = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB colour with alpha 0xCC, a mostly opaque black behind the white text.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        TextView icon = new TextView(context);
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        // Type 1 shows ✔ and 2 shows ✘; any other value, including 3 or 0, falls through to "!".
        icon.setText(type == 1 ? "✔" : type == 2 ? "✘" : "!");
        layout.addView(icon);
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        text.setText(msg);
        layout.addView(text);
        // A Toast made with the constructor has no view, so setView must come before show.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
