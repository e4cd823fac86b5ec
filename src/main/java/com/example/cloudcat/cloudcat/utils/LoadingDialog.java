/*
 * Shares one loading dialog across callers. getInstance creates it lazily with a fixed layout, and
 * dismiss drops the shared instance so the next request builds a fresh one.
 */
package com.example.cloudcat.cloudcat.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.example.cloudcat.cloudcat.R;

public class LoadingDialog extends Dialog {
    private volatile static LoadingDialog mSingleton = null;
    /**
     * Double-checked locking on the volatile field yields one instance under concurrent calls.
     * Only the call that creates the instance has its context used.
     */
    public static LoadingDialog getInstance(Context context){
        if (mSingleton == null){
            synchronized (LoadingDialog.class){
                if (mSingleton == null){
                    mSingleton = new LoadingDialog(context);
                }
            }
        }
        return mSingleton;
    }

    public LoadingDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.custom_loading_view_layout);
    }




    /**
     * Clearing the field after super.dismiss makes the next getInstance build a new dialog with
     * that caller's context.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mSingleton = null;
    }
}
