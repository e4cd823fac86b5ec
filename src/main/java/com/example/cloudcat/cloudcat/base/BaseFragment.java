/*
 * Inflates the subclass's layout, binds ButterKnife views to it, then calls configView, so
 * configView can use the bound views. mContext is set in onAttach and is used by the toast helpers
 * and getRContext. Bindings are released in onDestroyView, and the fragment itself may outlive
 * that.
 */
package com.example.cloudcat.cloudcat.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.cloudcat.cloudcat.utils.T;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载布局、绑定控件后调用configView()
 */
public abstract class BaseFragment extends Fragment {
    public Context mContext;
    public View mView;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        configView();
        return mView;
    }

    protected abstract int getLayoutId();

    protected abstract void configView();

    public void showToast(String msg) {
        T.showToast(mContext, msg);
    }

    public void showToastCenter(String msg) {
        T.showToastCenter(mContext, msg);
    }

    /**
     * @param type 1成功 2失败 3提示
     */
    public void showCustomToast(String msg, int type) {
        T.showCustomToast(mContext, msg, type);
    }

    public void onServerError(Throwable t) {
        showToast("服务器请求错误：" + t.getMessage());
    }

    public Context getRContext() {
        return mContext;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here drops the view references with the view, and the next onCreateView binds
        // again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
