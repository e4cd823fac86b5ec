/*
 * Gives every screen one startup order: register with BaseApplication, optionally make the status
 * bar translucent, set the layout, bind ButterKnife views, then call initView and initData.
 * Subclasses supply getLayout and initData, and both init methods can use bound views because
 * binding runs first. onDestroy undoes the binding and the registration.
 */
package com.example.cloudcat.cloudcat.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.example.cloudcat.cloudcat.utils.T;

import java.util.Stack;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：设置布局、绑定控件、加入BaseApplication的页面栈
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public Activity mActivity;
    public BaseApplication mApplication;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        mApplication = (BaseApplication) getApplication();
        mApplication.addActivity(this);
        // This is checked before the layout is set, so an override cannot depend on this screen's
        // views.
        if (isSetTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A layout id of 0 skips setContentView and leaves the content to the subclass, but
        // binding still runs.
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        // Binding comes after setContentView so the annotated views exist when it looks them up.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initData();

    protected void initView() {
    }

    /**
     * 是否让内容延伸到状态栏下（沉浸式）
     */
    protected boolean isSetTranslucentStatus() {
        return false;
    }

    public Stack<Activity> getActivityList() {
        return mApplication.getActivityList();
    }

    public void showToast(String msg) {
        T.showToast(this, msg);
    }

    public void showToastCenter(String msg) {
        T.showToastCenter(this, msg);
    }

    /**
     * @param type 1成功 2失败 3提示
     */
    public void showCustomToast(String msg, int type) {
        T.showCustomToast(this, msg, type);
    }

    public void onServerError(Throwable t) {
        // The text is the throwable's message, and a null message shows as "null".
        showToast("服务器请求错误：" + t.getMessage());
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Removing the screen here keeps the application's stack from holding destroyed screens.
        mApplication.removeActivity(this);
        super.onDestroy();
    }
}
