package com.example.cloudcat.cloudcat.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Placeholder shown in place of an empty list; the host toggles it with setVisibility.
 */
public class EmptyDataView extends LinearLayout {

    public EmptyDataView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the text is added whether the view is built in code or
     * inflated from XML.
     */
    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tv = new TextView(context);
        tv.setText("暂无数据");
        tv.setTextColor(Color.GRAY);
        addView(tv);
    }
}
