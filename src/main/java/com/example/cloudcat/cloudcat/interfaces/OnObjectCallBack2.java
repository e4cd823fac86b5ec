/*
 * Generic callback that passes a value, a view and a position.
 */
package com.example.cloudcat.cloudcat.interfaces;

import android.view.View;

public interface OnObjectCallBack2<T> {
    void onCallBack2(T t, View view, int position);
}
