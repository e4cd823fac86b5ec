/*
 * Declares an empty support Fragment with no layout or behavior of its own.
 */
package com.example.cloudcat.cloudcat.frag.other_all;

import android.support.v4.app.Fragment;

public class ObligationFragment extends Fragment {
}
