/*
 * Generic callback that hands one typed value to its listener.
 */
package com.example.cloudcat.cloudcat.interfaces;

public interface OnObjectCallBack<T> {
    void onCallBack(T t);
}
