/*
 * Wraps a PopupWindow and dims the host activity's whole window while it is open, by animating
 * WindowManager.LayoutParams.alpha between 1.0 and 0.4. The constructor sets up the popup and
 * registers a dismiss listener. Each show method dims and then shows at a gravity. Every dismissal
 * ends in that listener, which fades alpha back to 1.0 and calls the optional close listener. The
 * window and lp are captured once from the activity, so all animators write to the same params
 * object.
 */
package com.example.cloudcat.cloudcat.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.interfaces.PopouWindowCloseListener;

public class PopouwindowUtils {

    /**
     * The content actually shown in the popup, taken from the constructor's rootView argument.
     */
    public View popView;
    /**
     * The anchor for showAtLocation, taken from the constructor's view argument.
     */
    public View rootView;
    public PopupWindow popupWindow;
    private Window window;
    /**
     * A single attributes object. Each animator frame changes its alpha and reapplies it with
     * setAttributes.
     */
    private WindowManager.LayoutParams lp;
    private PopouWindowCloseListener listener;

    /**
     * The view argument serves as anchor and initial content, then setContentView swaps in
     * rootView, at full width and wrapped height. The background drawable, outside touch and focus
     * together let taps outside the popup close it.
     */
    public PopouwindowUtils(Activity activity, Context mContext, View view, View rootView) {
        super();
        this.popView = rootView;
        this.rootView = view;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popFade);
        window = activity.getWindow();
        lp = window.getAttributes();

        /* * 恢复窗口
         */

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.4f, 1.0f);
                valueAnimator.setDuration(300);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        lp.alpha = (float) animation.getAnimatedValue();
                        window.setAttributes(lp);
                    }
                });
                valueAnimator.start();
                // The close listener is notified only if addCloseListener has been called.
                if (listener != null) {
                    listener.closeIt();
                }
            }
        });

    }

    /**
     * Dims over 300 ms and shows the popup centered. When the dim ends it waits 500 ms and then
     * dismisses, after which the listener fades back over another 300 ms, about 1100 ms in all.
     */
    public void autoShowAndClose() {
        if (popupWindow != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.4f);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lp.alpha = (float) animation.getAnimatedValue();
                    window.setAttributes(lp);
                }
            });
            valueAnimator.start();
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            // Added after start, it still fires, because the animation ends on a later frame.
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The Handler binds to the thread running the animator callback and posts the
                    // dismiss there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();

                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops notifications because onDismiss checks
     * for null.
     */
    public void addCloseListener(PopouWindowCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Same dim as showInCenter but anchored to the bottom edge. These two dim over 500 ms, against
     * 300 ms in autoShowAndClose.
     */
    public void ShowInBottom() {
        if (popupWindow != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.4f);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lp.alpha = (float) animation.getAnimatedValue();
                    window.setAttributes(lp);
                }
            });
            valueAnimator.start();
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void showInCenter() {
        if (popupWindow != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.4f);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lp.alpha = (float) animation.getAnimatedValue();
                    window.setAttributes(lp);
                }
            });
            valueAnimator.start();
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Starts a fade back to 1.0, then dismisses at once. popupWindow.dismiss also runs the
     * constructor's dismiss listener, which notifies the close listener.
     */
    public void dismiss() {
        if (popupWindow != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.4f, 1f);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lp.alpha = (float) animation.getAnimatedValue();
                    window.setAttributes(lp);
                }
            });
            valueAnimator.start();
            popupWindow.dismiss();
        }
    }


}
