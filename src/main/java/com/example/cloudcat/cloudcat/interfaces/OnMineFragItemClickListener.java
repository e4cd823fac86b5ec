/*
 * Click callback that receives a view, typed data and an int.
 */
package com.example.cloudcat.cloudcat.interfaces;

import android.view.View;

/**
 * 我的页面
 */
public interface OnMineFragItemClickListener <T> {

    void onClick(View view, T data, int top);

}
