/*
 * onBefore shows the dialog obtained from mContext after the base hook has run, and onAfter
 * dismisses the dialog from the same lookup.
 */
package com.example.cloudcat.cloudcat.okgo;

import android.content.Context;

import com.example.cloudcat.cloudcat.utils.LoadingDialog;
import com.lzy.okgo.request.BaseRequest;

/**
 * 请求期间显示 LoadingDialog 的网络请求回调，请求结束（成功或失败）后关闭
 */
public abstract class CustomCallBackWithLoading<T> extends CustomCallBack<T> {

    /**
     * Unlike the other callbacks, this class has no no-argument constructor, because both hooks
     * need mContext to obtain the dialog.
     */
    public CustomCallBackWithLoading(Context context) {
        super(context);
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        LoadingDialog.getInstance(mContext).show();
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        LoadingDialog.getInstance(mContext).dismiss();
    }
}
