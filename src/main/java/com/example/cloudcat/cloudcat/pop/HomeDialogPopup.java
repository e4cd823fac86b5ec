/*
 * Shows a centered pop-up that scales in and out, holding one image loaded from a URL and a close
 * button. setDataBean takes the URL, sizes the image view to three quarters of the screen width
 * with height following the picture, and loads it through GlideUtils. setOnClickListener attaches
 * a caller's handler to that same image view. Both methods do nothing if the image view was not
 * found when bindEvent ran.
 */
package com.example.cloudcat.cloudcat.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.utils.GlideUtils;

import razerdp.basepopup.BasePopupWindow;

public class HomeDialogPopup extends BasePopupWindow {
    private Context mContext;
    private View popupView;

    private ImageView mImgHomeAct;
    private String mImgUrl;

    public HomeDialogPopup(Context context) {
        super(context);
        mContext = context;
        bindEvent();
    }

    public void setDataBean(String imgUrl) {
        mImgUrl = imgUrl;
        if (mImgHomeAct != null) {
            int realWidth = 508;
            int realHeight = 803;
            int wph[] = new int[2];
            wph[0] = mContext.getResources().getDisplayMetrics().widthPixels;
            wph[1] = mContext.getResources().getDisplayMetrics().heightPixels;
            float tempK = (float) realWidth / (float) realHeight;
            // This cast requires the image's parent in dialog_home_popup to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImgHomeAct.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            // Division happens before multiplication: on a 1080-pixel-wide screen this gives 1080
            // / 4 * 3 = 810, and on a 1082-pixel screen it gives 270 * 3 = 810 as well.
            layoutParams.width = wph[0] / 4 * 3;
            mImgHomeAct.setLayoutParams(layoutParams);
            mImgHomeAct.setAdjustViewBounds(true);// 使图片的高度自适应缩放
            // The caps are the full screen height and width, which bound the image view to the
            // display.
            mImgHomeAct.setMaxHeight(wph[1]);
            mImgHomeAct.setMaxWidth(wph[0]);
            GlideUtils.loadPic(mContext, mImgUrl, mImgHomeAct);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.dialog_home_popup);
        return popupView;
    }

    @Override
    public View onCreateAnimateView() {
        return popupView.findViewById(R.id.rl_dialogAnim);
    }

    private void bindEvent() {
        if (null != popupView) {
            // The image view is looked up only here; setDataBean and setOnClickListener both
            // depend on this field.
            mImgHomeAct = (ImageView) popupView.findViewById(R.id.imgHomeAct);
            popupView.findViewById(R.id.ssTaskDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Takes effect only if the image view was found during construction; otherwise the handler is
     * silently dropped.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        if (mImgHomeAct != null)
            mImgHomeAct.setOnClickListener(onClickListener);
    }
}
