package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.AppRunner;
import standin.Db;
import standin.StandIn;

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
        // A hidden view hides its whole subtree, so a label inside a GONE or INVISIBLE parent
        // never matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The whole text must equal the label, so a label that is only part of a longer text is
        // not found.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Sets the text directly, with no key events, and only works when the id is a TextView on this
     * activity.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Waits until the screen shows every part; on timeout fails with what it shows. */
    static void waitText(Activity a, String... parts) {
        try {
            AppRunner.idleUntil(() -> {
                String t = text(a);
                for (String p : parts) if (!t.contains(p)) return false;
                return true;
            }, 20000);
        } catch (AssertionError e) {
            throw new AssertionError(a.getClass().getSimpleName() + " shows:\n" + text(a));
        }
    }

    /** Clicks the shown view with this text, or the nearest clickable view holding it. */
    static void click(Activity a, String s) {
        click(a.getWindow().getDecorView(), s);
    }

    static void click(View root, String s) {
        View v = find(root, s);
        if (v == null) throw new AssertionError("no view shows " + s + " in:\n" + AppRunner.visibleText(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Waits for row {@code position} of the list {@code rvId} under the root and clicks it. */
    static void clickRow(Activity a, int rvId, int position) {
        clickRow(a.getWindow().getDecorView(), rvId, position);
    }

    static void clickRow(View root, int rvId, int position) {
        // Waits both for the list to exist and for the row to be laid out. A row that never
        // scrolls into view keeps this waiting until the timeout.
        AppRunner.idleUntil(() -> root.findViewById(rvId) != null
                && ((RecyclerView) root.findViewById(rvId)).findViewHolderForAdapterPosition(position) != null, 20000);
        ((RecyclerView) root.findViewById(rvId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Chooses WeChat Pay on the payment screen and pays; the server then hears from the channel, as WeChat's server would tell it. */
    static void payByWeChat(StandIn server, Activity pay) throws IOException {
        pay.findViewById(R.id.rl_wxPay).performClick();
        // The channel must register as chosen before the pay button is pressed.
        AppRunner.settle(200);
        pay.findViewById(R.id.SelectPay_Button).performClick();
        String orderno = pay.getIntent().getStringExtra("orderno");
        // The notice carries the payno the server stores with the payment, so the row has to exist
        // before it is read.
        AppRunner.idleUntil(() -> !server.db.where("payments", "orderno", orderno).isEmpty(), 20000);
        // Any status other than 200 means the server did not accept the paid notice.
        if (notify(server, Db.str(server.db.one("payments", "orderno", orderno), "payno")) != 200) throw new AssertionError("notify refused");
    }

    /** The pay channel's notice to the server that the charge with this number is paid. */
    static int notify(StandIn server, String payno) throws IOException {
        // NO_PROXY keeps a system proxy setting off this loopback call. The POST has no body;
        // payno travels in the query.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/ymmyAPIThree/Yunhe/notify?out_trade_no=" + payno)
                .openConnection(java.net.Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        return c.getResponseCode();
    }

    /** The code of the SMS the server sent to the phone, once it has sent one. */
    static String smsCode(StandIn server, String phone) {
        AppRunner.idleUntil(() -> server.db.one("sms", "telphone", phone) != null, 20000);
        AppRunner.settle(300);
        return Db.str(server.db.one("sms", "telphone", phone), "code");
    }

    /** The text of the latest dialog while it shows, else "". */
    static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns "" rather than null when nothing shows, so callers can call contains directly.
        return d == null || !d.isShowing() ? "" : AppRunner.visibleText(d.getWindow().getDecorView());
    }

    /** The text of the latest toast, plain or custom. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Unlike dialogText, this returns null when no toast has been shown, so
        // toast().contains(...) throws in that case.
        if (t == null) return null;
        // A custom toast has its own view, and its text is read from that view. A plain one has no
        // view, so the shadow's text is used.
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : AppRunner.visibleText(t.getView()).trim();
    }

    /** The platform WebView inside a (possibly X5) web view. */
    static android.webkit.WebView systemWebView(View v) {
        // Depth-first, so the first platform WebView found wins.
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = systemWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
