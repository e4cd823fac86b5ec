/*
 * Overrides no hooks, so it parses exactly like CustomCallBack and shows nothing during the
 * request.
 */
package com.example.cloudcat.cloudcat.okgo;

import android.content.Context;

/**
 * 不显示加载框的网络请求回调
 */
public abstract class CustomCallBackNoLoading<T> extends CustomCallBack<T> {

    public CustomCallBackNoLoading() {
    }

    public CustomCallBackNoLoading(Context context) {
        super(context);
    }
}
