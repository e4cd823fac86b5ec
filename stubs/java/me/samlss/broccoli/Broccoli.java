// Stand-in for Broccoli: registers the views to be greyed out while loading (the caller never shows them).
package me.samlss.broccoli;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Broccoli {

    private final List<View> mPlaceholders = new ArrayList<>();

    public Broccoli addPlaceholders(View... views) {
        mPlaceholders.addAll(Arrays.asList(views));
        return this;
    }
}
