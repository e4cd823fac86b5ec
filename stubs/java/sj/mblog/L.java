// Stand-in for MBLog's L: logs to android.util.Log.
package sj.mblog;

import android.util.Log;

public final class L {

    private L() {
    }

    public static void e(Object msg) {
        Log.e("L", String.valueOf(msg));
    }
}
