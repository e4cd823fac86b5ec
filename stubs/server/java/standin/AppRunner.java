// Runs the app under Robolectric against the stand-in server: starts the server, points the JVM's HTTP proxy at it, and waits on the main looper.
package standin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

public final class AppRunner {
    private static StandIn server;

    private AppRunner() {
    }

    /** Starts the stand-in server on a free port and routes the app's HTTP and HTTPS through it. */
    public static StandIn startServer() throws IOException {
        server = new StandIn(0);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
        System.setProperty("javax.net.ssl.trustStore", new File(TlsTunnel.KEYSTORE).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TlsTunnel.PASSWORD);
        return server;
    }

    public static void stopServer() {
        // runs what the test left queued, e.g. ButterKnife's re-enabling of clicks, which is shared by all tests
        ShadowLooper.idleMainLooper();
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while so that pending requests and delayed messages finish. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another of the app's screens, then creates and shows that one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, long millis) {
        final Intent[] next = new Intent[1];
        // intents with no component (the system's permission dialog) are not screens of the app
        idleUntil(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null, millis);
        try {
            Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity as the launcher intent does. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.example.cloudcat.cloudcat", "com.example.cloudcat.cloudcat.act.other_all.MineSplashActivity");
        return Robolectric.buildActivity(com.example.cloudcat.cloudcat.act.other_all.MineSplashActivity.class, main).setup().get();
    }

    /** Logs in through the app's own log-in screen and returns the main screen it opens. */
    public static Activity logIn(String phone, String password) {
        Activity login = Robolectric.buildActivity(com.example.cloudcat.cloudcat.act.other_all.LoginActivity.class).setup().get();
        ((TextView) login.findViewById(com.example.cloudcat.cloudcat.R.id.Login_phone)).setText(phone);
        ((TextView) login.findViewById(com.example.cloudcat.cloudcat.R.id.login_PassWord)).setText(password);
        login.findViewById(com.example.cloudcat.cloudcat.R.id.Login_Button).performClick();
        return follow(login, 20000);
    }

    /** The text of every shown TextView (buttons included) under the view, one a line. */
    public static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
