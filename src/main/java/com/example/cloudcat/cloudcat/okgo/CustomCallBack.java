/*
 * Converts each successful OkGo response body into the type argument given by the concrete
 * subclass. onError prints the stack trace after the base handling has run.
 */
package com.example.cloudcat.cloudcat.okgo;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求回调：把返回的 JSON 用 Gson 解析成子类声明的泛型类型 T，
 * 调用方写作 new CustomCallBack<Bean>(context) {...}，T 取自匿名子类的泛型父类。
 */
public abstract class CustomCallBack<T> extends AbsCallback<T> {
    protected Context mContext;

    public CustomCallBack() {
    }

    public CustomCallBack(Context context) {
        mContext = context;
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        Class<?> clazz = getClass();
        // Walks up from the runtime class until it finds a parameterized superclass, so a subclass
        // of CustomCallBackWithLoading<Bean> also resolves Bean. The first type argument found is
        // the one used.
        while (!(clazz.getGenericSuperclass() instanceof ParameterizedType)) {
            clazz = clazz.getSuperclass();
        }
        Type type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response.body().string(), type);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        e.printStackTrace();
    }
}
