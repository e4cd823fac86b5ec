/*
 * A plain PopupWindow that offers take photo, pick from album and cancel, reporting all three to
 * the caller's single listener. That listener must tell the rows apart by view id. The window
 * fills the width, wraps its height, takes focus and sits on a half-transparent black background.
 * Lifting a finger above the photo_pop panel dismisses it.
 */
package com.example.cloudcat.cloudcat.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.cloudcat.cloudcat.R;

public class SelectPicPopup extends PopupWindow {
    private View mMenuView;
    private RelativeLayout takePhotoBtn, pickPhotoBtn, cancelBtn;

    @SuppressLint("InflateParams")
    public SelectPicPopup(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.set_popupwindow, null);
        takePhotoBtn = (RelativeLayout) mMenuView
                .findViewById(R.id.set_head_photograph);
        pickPhotoBtn = (RelativeLayout) mMenuView.findViewById(R.id.set_head_album);
        cancelBtn = (RelativeLayout) mMenuView.findViewById(R.id.set_head_canel);
        cancelBtn.setOnClickListener(itemsOnClick);
        pickPhotoBtn.setOnClickListener(itemsOnClick);
        takePhotoBtn.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // The ARGB value has alpha 0x80, about half opacity, over black.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                // Compares the release point's y inside the root view with photo_pop's top edge.
                // With the panel top at 400, a release at y 100 dismisses the popup and one at 500
                // does not. Returning true consumes every touch on the root.
                int height = mMenuView.findViewById(R.id.photo_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
