/*
 * Shows a bottom sheet with four report reasons and a cancel button that slides up on show and
 * down on dismiss. Picking any reason shows the same centered confirmation toast and closes the
 * sheet, while cancel just closes it. The click handler does no other work with the chosen reason.
 */
package com.example.cloudcat.cloudcat.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;

import razerdp.basepopup.BasePopupWindow;

public class JuBaoBottomPopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private View popupView;

    public JuBaoBottomPopup(Context context) {
        super(context);
        mContext = context;
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 300);
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.dialog_jubao_popup);
        return popupView;
    }

    @Override
    public View onCreateAnimateView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    /**
     * Listeners attach only when popupView already exists, and all five buttons share the one
     * onClick below.
     */
    private void bindEvent() {
        if (null != popupView) {
            popupView.findViewById(R.id.dialog_jubao1).setOnClickListener(this);
            popupView.findViewById(R.id.dialog_jubao2).setOnClickListener(this);
            popupView.findViewById(R.id.dialog_jubao3).setOnClickListener(this);
            popupView.findViewById(R.id.dialog_jubao4).setOnClickListener(this);
            popupView.findViewById(R.id.tv_cancelPopJuBao).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A toast is built on every click, including cancel, but it is shown only in the four
        // reason branches; the gravity flags center it on screen.
        Toast toast = Toast.makeText(mContext, "举报成功，平台将会在24小时之内处理", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        // The four reason cases are identical, so which reason was chosen changes nothing beyond
        // showing the toast.
        switch (v.getId()) {
            case R.id.dialog_jubao1: {
                toast.show();
                dismiss();
                break;
            }
            case R.id.dialog_jubao2: {
                toast.show();
                dismiss();
                break;
            }
            case R.id.dialog_jubao3: {
                toast.show();
                dismiss();
                break;
            }
            case R.id.dialog_jubao4: {
                toast.show();
                dismiss();
                break;
            }
            case R.id.tv_cancelPopJuBao: {
                dismiss();
                break;
            }
        }
    }
}
