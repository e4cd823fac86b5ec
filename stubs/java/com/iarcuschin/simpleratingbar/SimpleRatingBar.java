// Stand-in for SimpleRatingBar: a small framework RatingBar.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {

    /**
     * Library srb_ attributes are ignored; this draws the framework's small rating bar.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public void setIndicator(boolean indicator) {
        setIsIndicator(indicator);
    }
}
