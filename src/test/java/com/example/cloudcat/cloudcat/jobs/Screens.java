package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.AppRunner;

/** Small helpers that several job tests share. */
final class Screens {
    private Screens() {
    }

    /** Creates and shows the next screen of the app that the activity starts. */
    static <T extends Activity> T follow(Activity from) {
        return AppRunner.follow(from, 20000);
    }

    /** The text shown on the activity's window. */
    static String text(Activity a) {
        return AppRunner.visibleText(a.getWindow().getDecorView());
    }

    /** The first shown TextView under the view whose text is exactly the label. */
    static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
