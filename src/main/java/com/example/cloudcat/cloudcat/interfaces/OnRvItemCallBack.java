/*
 * List item click callback, given the view, related views and a position.
 */
package com.example.cloudcat.cloudcat.interfaces;

import android.view.View;

public interface OnRvItemCallBack {

    void onRvItemClick(View view, View[] views, int posiotn);

}
