/*
 * Start-up tests run in Robolectric against a server that AppRunner starts before each test and
 * stops after it. With no preferences written, the first test goes from splash to guide to main
 * and expects home-tab content plus the activity_splash flag. The other two tests write that flag
 * and a stored phone and password before launch. They then check where launch leads and what the
 * log-in leaves in preferences.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.content.Context;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.act.other_all.GuideActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppRunner;
import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Launch, first-run guide, silent re-login, on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails, so the server is stopped before the next
        // test's setUp starts another.
        AppRunner.stopServer();
    }

    @Test
    public void firstLaunchShowsGuideThenHomeTabFromServer() {
        Activity splash = AppRunner.launch();
        GuideActivity guide = AppRunner.follow(splash, 20000);
        guide.findViewById(R.id.tv_guideSkip).performClick();
        Main2Activity main = AppRunner.follow(guide, 20000);
        // Polls until both texts are on screen at once; asserting right after the skip tap could
        // see the main screen before its content is shown.
        AppRunner.idleUntil(() -> AppRunner.visibleText(main.getWindow().getDecorView()).contains("如何判断自己的肤质")
                && AppRunner.visibleText(main.getWindow().getDecorView()).contains("氨基酸温和洁面乳"), 20000);
        String text = AppRunner.visibleText(main.getWindow().getDecorView());
        // The whole screen text is the failure message, so a miss prints what was actually shown.
        assertTrue(text, text.contains("氨基酸温和洁面乳"));
        // Passing through the guide leaves activity_splash true in the config preferences; the
        // next two tests write that same value to begin past the guide.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("activity_splash", false));
    }

    @Test
    public void storedAccountLogsInSilently() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the flag is stored before launch() runs; apply() would
        // write in the background.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("activity_splash", true).commit();
        SpUtil.setBooleanValue(app, "islogin", true);
        SPUtils.put(app, "phone_plain", "13800000001");
        SPUtils.put(app, "pwd_plain", "123456");
        Main2Activity main = AppRunner.follow(AppRunner.launch(), 20000);
        // String.valueOf compares text whatever type SPUtils.get returns, e.g. a stored Integer
        // 1001 and a stored "1001" both give "1001".
        assertEquals("1001", String.valueOf(SPUtils.get(app, "userid", "")));
        assertEquals("83", String.valueOf(SPUtils.get(app, "mdid", "")));
        assertTrue(SpUtil.getBooleanValue(main, "islogin"));
    }

    @Test
    public void storedAccountWithWrongPasswordGoesToLogIn() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("activity_splash", true).commit();
        SpUtil.setBooleanValue(app, "islogin", true);
        SPUtils.put(app, "phone_plain", "13800000001");
        SPUtils.put(app, "pwd_plain", "wrong");
        Activity next = AppRunner.follow(AppRunner.launch(), 20000);
        assertEquals("LoginActivity", next.getClass().getSimpleName());
        // A rejected stored password also clears the islogin flag written above.
        assertTrue(!SpUtil.getBooleanValue(app, "islogin"));
    }
}
