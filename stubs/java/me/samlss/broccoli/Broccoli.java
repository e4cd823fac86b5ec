// Stand-in for Broccoli: the placeholders it would grey out while loading are never shown by the caller, so it keeps none.
package me.samlss.broccoli;

import android.view.View;

public class Broccoli {

    /**
     * The views are ignored here, unlike the library, which records them as placeholders.
     */
    public Broccoli addPlaceholders(View... views) {
        return this;
    }
}
