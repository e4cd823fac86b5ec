/*
 * Single-method view contract that receives a Throwable reported as a server error.
 */
package com.example.cloudcat.cloudcat.base.mvpview;

/**
 * MVP中View层的公共接口；BaseActivity/BaseFragment已实现onServerError
 */
public interface BaseView {

    void onServerError(Throwable t);
}
