/*
 * Click callback that receives the clicked view and its typed data item.
 */
package com.example.cloudcat.cloudcat.interfaces;

import android.view.View;

public interface OnItemClickListener <T> {
    void onClick(View view, T data);
}
