// Stand-in for OkGo 2.x com.lzy.okgo.callback.AbsCallback: body conversion off the main thread, results on it.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    /** Main thread, before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Background thread; the returned value is handed to onSuccess. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no response arrived. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Main thread, after onSuccess or onError. */
    public void onAfter(T t, Exception e) {
    }
}
