/*
 * Shows a centered dialog that scales in and out, with share, OK and close buttons. OK and close
 * just dismiss it. Share dismisses it and opens a BlurSlideFromBottomPopup carrying the same data
 * bean. setDataBean must therefore be called before share is tapped, or that sheet only reports an
 * error.
 */
package com.example.cloudcat.cloudcat.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.jianshen.beans.GetSchexeDetailsQuestResBean;

import razerdp.basepopup.BasePopupWindow;

public class ScalePopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private View popupView;
    private GetSchexeDetailsQuestResBean.DataBean mDataBean;

    public ScalePopup(Context context) {
        super(context);
        mContext = context;
        bindEvent();
    }

    public void setDataBean(GetSchexeDetailsQuestResBean.DataBean dataBean) {
        mDataBean = dataBean;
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
        popupView = createPopupById(R.layout.dialog_ss_task_popup);
        return popupView;
    }

    @Override
    public View onCreateAnimateView() {
        return popupView.findViewById(R.id.rl_dialogAnim);
    }

    private void bindEvent() {
        if (null != popupView) {
            popupView.findViewById(R.id.btn_dialogShare).setOnClickListener(this);
            popupView.findViewById(R.id.btn_dialogOk).setOnClickListener(this);
            popupView.findViewById(R.id.ssTaskDelete).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialogShare: {
                dismiss();//首先先销毁当前弹窗
                // The cast requires the constructor's context to be an Activity; any other context
                // throws ClassCastException at this point.
                BlurSlideFromBottomPopup bottomPopup = new BlurSlideFromBottomPopup((Activity) mContext);
                // The bean is passed on as-is, and a null bean leads the share sheet to show its
                // error toast.
                bottomPopup.setDataBean(mDataBean);
                bottomPopup.showPopupWindow();
                break;
            }
            // Falls through so that OK and the close icon share one branch.
            case R.id.btn_dialogOk:
            case R.id.ssTaskDelete: {
                dismiss();
                break;
            }
        }
    }
}
