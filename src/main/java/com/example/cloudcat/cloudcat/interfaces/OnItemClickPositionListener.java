/*
 * Click callback that receives the clicked view and its position.
 */
package com.example.cloudcat.cloudcat.interfaces;

import android.view.View;

public interface OnItemClickPositionListener {

    void onClick(View view, int positiong);

}
