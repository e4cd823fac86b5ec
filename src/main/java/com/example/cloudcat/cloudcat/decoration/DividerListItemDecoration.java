package com.example.cloudcat.cloudcat.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Draws the theme's list divider below every item of a vertical list.
 */
public class DividerListItemDecoration extends DividerItemDecoration {

    /**
     * Dividers are drawn after every item, including the last one.
     */
    public DividerListItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
