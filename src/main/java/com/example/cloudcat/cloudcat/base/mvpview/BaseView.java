package com.example.cloudcat.cloudcat.base.mvpview;

import android.content.Context;

/**
 * MVP中View层的公共接口；BaseActivity/BaseFragment已实现这两个方法
 */
public interface BaseView {

    void onServerError(Throwable t);

    Context getRContext();
}
