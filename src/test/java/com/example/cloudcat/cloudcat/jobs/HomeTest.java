/*
 * Drives the home-side screens under Robolectric against the server AppRunner starts before each
 * test and stops after it: each test logs in, taps views, and checks what is shown and what the
 * server's db holds. A screen started by a tap is reached either with follow, which yields the
 * started activity, or with next, which only returns its Intent. windows and inWindows reach views
 * in popups and dialogs, which an activity's findViewById cannot see. dayCell, shownIn and ticked
 * read the sign-in calendar. Most waits poll a condition with AppRunner.idleUntil under a limit of
 * 20000.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.meiwen.CloudCatBeautifulDetailsActivity;
import com.example.cloudcat.cloudcat.act.meiwen.CloudCatBeautifulNewActivity;
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.HomeBannerDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.MineAccountActivity;
import com.example.cloudcat.cloudcat.act.other_all.NotificationsActivity;
import com.example.cloudcat.cloudcat.act.other_all.NotifyListActivity;
import com.example.cloudcat.cloudcat.act.other_all.PlatformToPushDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.SignInActivity;
import com.example.cloudcat.cloudcat.frag.modifyhd.HdH5Activity;
import com.example.cloudcat.cloudcat.ui.home_act_c_type4.HomeActType4Activity;
import com.example.cloudcat.cloudcat.ui.notify.NotifyActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppRunner;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.follow;
import static com.example.cloudcat.cloudcat.jobs.Screens.systemWebView;
import static com.example.cloudcat.cloudcat.jobs.Screens.waitText;
import static com.example.cloudcat.cloudcat.jobs.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Db.num;

/** The home tab, promotions, the new-user red packet, activities, articles, notifications, sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Handle to the running server; its db is read to check results and written to seed data the
     * app then loads.
     */
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        AppRunner.stopServer();
    }

    /** The root views of the shown windows (activities, popups, dialogs), oldest first. */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            // WindowManagerGlobal is a hidden platform class, so its singleton and its private
            // mViews list of window roots are reached by reflection.
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object inst = g.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            // Copied into a new list so that windows opening or closing while a caller loops don't
            // change the list being walked.
            return new ArrayList<>((List<View>) f.get(inst));
        } catch (ReflectiveOperationException e) {
            // A missing class or field becomes an AssertionError, which fails the calling test
            // without making callers handle a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The view with this id in the newest shown window holding one, or null. */
    static View inWindows(int id) {
        List<View> roots = windows();
        // Walks from the newest root down, so when a popup and the activity behind it both hold
        // the id, the popup's view wins.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            // Only the root's visibility is checked; a window that exists but is hidden is passed
            // over for older ones.
            if (v != null && roots.get(i).isShown()) return v;
        }
        // Null when no shown window holds the id, which tests use to assert that a popup has
        // closed.
        return null;
    }

    /** The next screen the app starts, once it starts one (the home tab's pending permission request is passed over). */
    static Intent next(Activity from) {
        AppRunner.idleUntil(() -> {
            Intent i = Shadows.shadowOf(from).peekNextStartedActivity();
            // getNextStartedActivity takes the permission request off the queue, so a later poll
            // can peek at what the app starts after it.
            if (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) Shadows.shadowOf(from).getNextStartedActivity();
            // The wait ends only on an intent that names a component; intents without one keep it
            // polling.
            return i != null && i.getComponent() != null;
        }, 20000);
        // Takes the intent the last poll peeked and removes it, so a further call to next sees the
        // start after it.
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void homeTabShowsServerContentAndOpensEntries() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        // Both texts come from the server's data, so seeing them shows that the product and
        // article lists have loaded.
        waitText(main, "氨基酸温和洁面乳");
        waitText(main, "如何判断自己的肤质");
        String text = AppRunner.visibleText(main.getWindow().getDecorView());
        assertTrue(text, text.contains("深层补水护理") && text.contains("云养猫") && text.contains("签到"));
        // The badge's second child holds the shown count, 2 for this user.
        assertEquals("2", ((TextView) ((ViewGroup) main.findViewById(R.id.qBadgeView)).getChildAt(1)).getText().toString());
        // Switches the home list to another category, whose entry must then appear.
        main.findViewById(R.id.tv_homeHealthy).performClick();
        waitText(main, "肩颈放松操");
        click(main, "美学");
        Intent next = next(main);
        assertEquals(CloudCatBeautifulNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void promotionsOpenBannerPopupAndAdSlot() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        // The promotion image sits in a popup over the home tab, outside the activity's view tree,
        // so it is found through inWindows.
        AppRunner.idleUntil(() -> inWindows(R.id.imgHomeAct) != null, 20000);
        inWindows(R.id.imgHomeAct).performClick();
        // follow's result is assigned to the expected activity type, so a different screen fails
        // here with a ClassCastException.
        HomeActType4Activity popupPage = follow(main);
        waitText(popupPage, "烟酰胺亮肤精华");
        click(popupPage, "氨基酸温和洁面乳");
        // Tapping a product on the popup page passes its id as the pid extra; 501 is that product
        // in the server's data.
        assertEquals(501, next(popupPage).getIntExtra("pid", 0));

        ViewGroup banner = main.findViewById(R.id.HomeFragment_Banner);
        // Banner images arrive after loading; firstImage stays null until one with a click
        // listener exists.
        AppRunner.idleUntil(() -> firstImage(banner) != null, 20000);
        firstImage(banner).performClick();
        HomeBannerDetailsActivity details = follow(main);
        // The banner tap is reported to the server, and the click count of banner 1 must reach 1
        // before the page's content is checked.
        AppRunner.idleUntil(() -> num(server.db.one("banners", "bid", 1), "clicks") == 1, 20000);
        // The details page renders the banner's HTML through loadDataWithBaseURL in a platform
        // WebView, so the exact markup passed is compared.
        assertEquals("<p>总店周年庆，全场项目8折</p>", Shadows.shadowOf(systemWebView(details.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data);

        main.findViewById(R.id.img_520).performClick();
        Intent goods = next(main);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(501, goods.getIntExtra("pid", 0));
    }

    /**
     * Depth-first in child order: returns the first ImageView that has a click listener, skipping
     * images that can't be tapped, or null when the subtree has none.
     */
    static View firstImage(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = firstImage(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void newUserRedPacketIsClaimedAndShowsGold() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        // A task popup shows first and must be closed with ssTaskDelete before the red packet
        // image can be reached.
        AppRunner.idleUntil(() -> inWindows(R.id.ssTaskDelete) != null, 20000);
        inWindows(R.id.ssTaskDelete).performClick();
        AppRunner.idleUntil(() -> inWindows(R.id.RedPacket_ImageView) != null, 20000);
        inWindows(R.id.RedPacket_ImageView).performClick();
        // Waits on both sides: the Examine button must be shown and the user's islhb flag on the
        // server must be 1, marking the packet as claimed.
        AppRunner.idleUntil(() -> inWindows(R.id.RedPacket_Examine) != null && inWindows(R.id.RedPacket_Examine).isShown()
                && num(server.db.user("1001"), "islhb") == 1, 20000);
        // Claiming adds gold, leaving this user with a total of 30.
        assertEquals(30, num(server.db.user("1001"), "jbtotal"), 0);
        // The claim is also kept locally under islhb, as the string 1.
        assertEquals("1", SPUtils.get(main, "islhb", ""));
        inWindows(R.id.RedPacket_Examine).performClick();
        Intent next = next(main);
        assertEquals(MineAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("TYPE_KEY", 0));
        // The popup closes on the tap, so no shown window holds the button any more.
        assertTrue(inWindows(R.id.RedPacket_Examine) == null);
    }

    @Test
    public void beautyArticleIsReadCollectedAndUncollected() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        waitText(main, "美学");
        click(main, "美学");
        CloudCatBeautifulNewActivity list = follow(main);
        waitText(list, "如何判断自己的肤质");
        click(list, "如何判断自己的肤质");
        CloudCatBeautifulDetailsActivity article = follow(list);
        // The article's id travels as the mxid extra; 702 is the one tapped.
        assertEquals(702, article.getIntent().getIntExtra("mxid", 0));
        View collect = article.findViewById(R.id.CloudCatBeautifulDetails_MyCollect);
        // The collect button turning clickable marks the article as loaded; the server's read
        // count is checked only after that.
        AppRunner.idleUntil(collect::isClickable, 20000);
        assertEquals(216, num(server.db.one("articles", "mid", 702), "myueducishu"), 0);
        collect.performClick();
        AppRunner.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        // Collecting adds one row for user 1001 with type 1 and the article as pid.
        assertEquals(1, server.db.rows("collections", c -> num(c, "userid") == 1001 && num(c, "type") == 1 && num(c, "pid") == 702).size());
        // A second tap on the same button removes the collection instead of adding a duplicate.
        collect.performClick();
        AppRunner.idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        // No user filter here: after uncollecting, no type-1 row for article 702 remains at all.
        assertEquals(0, server.db.rows("collections", c -> num(c, "type") == 1 && num(c, "pid") == 702).size());
        article.findViewById(R.id.CloudCatBeautifulDetails_Share).performClick();
        // Share opens a popup window, found through inWindows because it lies outside the
        // activity's view tree.
        assertTrue(inWindows(R.id.GoodsDetails_Popupwindow_WeiXin).isShown());
    }

    @Test
    public void notificationsAreReadByCategoryAndLotteryOpensPrize() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        waitText(main, "签到");
        // The view with id HomeFragment_SignIn opens NotifyActivity, the screen of notification
        // categories.
        main.findViewById(R.id.HomeFragment_SignIn).performClick();
        NotifyActivity notify = follow(main);
        waitText(notify, "新人专享福利已发放");
        String text = AppRunner.visibleText(notify.getWindow().getDecorView());
        // The category screen must show the article-recommendation entry but not the
        // booking-success text.
        assertTrue(text, text.contains("美学文章推荐") && !text.contains("预约成功"));
        notify.findViewById(R.id.ymxx).performClick();
        // ymxx opens one category's message list.
        NotificationsActivity messages = follow(notify);
        waitText(messages, "您的预约已确认");
        click(messages, "欢迎来到云猫美容");
        // Tapping a message opens a page whose address, carrying nid 1, comes in the url extra.
        Intent details = next(messages);
        assertEquals(PlatformToPushDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("http://www.shop-host.example/ymmyh5/message.html?nid=1", details.getStringExtra("url"));
        // Opening the message is reported to the server, which sets notification 1's state to 0.
        AppRunner.idleUntil(() -> num(server.db.one("notifications", "nid", 1), "state") == 0, 20000);

        // cj opens another category list, whose lottery message leads to a prize product, 503.
        notify.findViewById(R.id.cj).performClick();
        NotificationsActivity lottery = follow(notify);
        waitText(lottery, "恭喜您在春季抽奖中获奖");
        click(lottery, "恭喜您在春季抽奖中获奖");
        Intent prize = next(lottery);
        assertEquals(GoodsDetailsActivity.class.getName(), prize.getComponent().getClassName());
        assertEquals(503, prize.getIntExtra("pid", 0));

        // Seeds a notification of ntype 23 for user 1001, which the list screen picks up on its
        // next load.
        server.db.add("notifications", "nid", new com.google.gson.Gson().fromJson("{userid:1001,title:'春季套餐促销',"
                + "fbtime:'2019-03-09 10:00:00',fbcontent:'',ntype:23,state:1,nimages:'',cilckid:'301'}", com.google.gson.JsonObject.class));
        // NotifyListActivity is built directly, so its list is fetched anew and includes the
        // seeded row.
        NotifyListActivity home = Robolectric.buildActivity(NotifyListActivity.class).setup().get();
        android.widget.ListView rows = home.findViewById(R.id.NotifyList_ListView);
        // The list is complete when its row count equals the user's rows in the db, the one just
        // added included.
        AppRunner.idleUntil(() -> rows.getCount() == server.db.where("notifications", "userid", 1001).size(), 20000);
        // The seeded notification is expected as the last row, and tapping it must pass its ntype
        // on.
        rows.performItemClick(null, rows.getCount() - 1, 0);
        assertEquals(23, next(home).getIntExtra("ntype", 0));
    }

    @Test
    public void dailySignInTicksTodayOnce() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        waitText(main, "签到");
        click(main, "签到");
        SignInActivity sign = follow(main);
        android.widget.Button button = sign.findViewById(R.id.btn_signIn);
        // the layout's button already reads 签到; a tap signs only once the server has said signing is open
        AppRunner.idleUntil(() -> button.getText().toString().equals("签到") && button.isClickable()
                && org.robolectric.util.ReflectionHelpers.<Boolean>getField(sign, "mIsCanSign"), 20000);
        button.performClick();
        // The label changes once the server accepts the sign-in.
        AppRunner.idleUntil(() -> button.getText().toString().equals("今日已签到"), 20000);
        assertEquals(1, server.db.where("signins", "userid", 1001).size());
        // ticked counts visible check images in the calendar; exactly one means only today is
        // marked.
        assertEquals(1, ticked(sign.findViewById(R.id.cv_punchCard)));
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        // Waits for layout so the size and position checks in shownIn read real values.
        AppRunner.idleUntil(() -> dayCell(sign.findViewById(R.id.cv_punchCard), today).isLaidOut(), 20000);
        View signed = dayCell(sign.findViewById(R.id.cv_punchCard), today);
        // Another day must stay unchecked: day 1, or day 2 when today is the 1st.
        View unsigned = dayCell(sign.findViewById(R.id.cv_punchCard), today == 1 ? 2 : 1);
        assertTrue(shownIn(signed, signed.findViewById(R.id.tv_day_of_month)) && shownIn(signed, signed.findViewById(R.id.iv_checkin_already)));
        // The check image must hold a drawable, not merely be visible.
        assertTrue(((ImageView) signed.findViewById(R.id.iv_checkin_already)).getDrawable() != null);
        assertTrue(shownIn(unsigned, unsigned.findViewById(R.id.tv_day_of_month)) && !unsigned.findViewById(R.id.iv_checkin_already).isShown());

        // A fresh SignInActivity loads the state from the server again and must open already
        // showing the signed label and one tick.
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        android.widget.Button second = again.findViewById(R.id.btn_signIn);
        AppRunner.idleUntil(() -> second.getText().toString().equals("今日已签到") && ticked(again.findViewById(R.id.cv_punchCard)) == 1, 20000);
        second.performClick();
        // settle(500) gives any request the repeat tap might send time to reach the server before
        // the row count is read.
        AppRunner.settle(500);
        assertEquals(1, server.db.where("signins", "userid", 1001).size());
    }

    /** The calendar cell whose day number is {@code day}. */
    static View dayCell(View calendar, int day) {
        ArrayList<View> days = new ArrayList<>();
        // findViewsWithText matches substrings, ignoring case, so asking for 1 also returns cells
        // such as 11 and 21; the loop keeps only the day-number view whose text is exactly the
        // day.
        calendar.findViewsWithText(days, String.valueOf(day), View.FIND_VIEWS_WITH_TEXT);
        for (View t : days) if (t.getId() == R.id.tv_day_of_month && String.valueOf(day).contentEquals(((TextView) t).getText())) return (View) t.getParent();
        // A day missing from the calendar fails the test.
        throw new AssertionError("no day " + day);
    }

    /** The view is shown, has a size and lies inside the cell. */
    static boolean shownIn(View cell, View v) {
        // Edge positions are relative to v's parent and are compared with the cell's width and
        // height; a view with zero width or height fails even when visible.
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getLeft() >= 0 && v.getTop() >= 0
                && v.getRight() <= cell.getWidth() && v.getBottom() <= cell.getHeight();
    }

    static int ticked(View v) {
        // A hidden or gone view ends the count for its whole subtree, so checks inside hidden
        // cells are not counted.
        if (v.getVisibility() != View.VISIBLE) return 0;
        int n = v.getId() == R.id.iv_checkin_already ? 1 : 0;
        // A group carrying the id counts itself and then adds each child's count.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += ticked(((ViewGroup) v).getChildAt(i));
        return n;
    }

    @Test
    public void activitiesTabOpensActivityPageAndItsLinks() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        // Switches to the activities tab; its fragment's views exist only after that, hence the
        // wait.
        main.findViewById(R.id.fragment_hd).performClick();
        AppRunner.idleUntil(() -> main.findViewById(R.id.rv_hd) != null, 20000);
        android.support.v7.widget.RecyclerView current = main.findViewById(R.id.rv_hd);
        android.support.v7.widget.RecyclerView coming = main.findViewById(R.id.rv_hd_jjks);
        // The server offers one current activity and one coming one, so each list holds a single
        // row.
        AppRunner.idleUntil(() -> current.getChildCount() == 1 && coming.getChildCount() == 1, 20000);
        current.getChildAt(0).performClick();
        HdH5Activity page = follow(main);
        // systemWebView finds the page's platform WebView, whose shadow records the loaded URL,
        // the bridge and the client.
        android.webkit.WebView web = systemWebView(page.getWindow().getDecorView());
        assertEquals("http://www.shop-host.example/ymmyh5/hd1.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // The activity itself is registered as the JavaScript interface androidhd, so calling
        // activityList does what the page's script would do.
        HdH5Activity bridge = (HdH5Activity) Shadows.shadowOf(web).getJavascriptInterface("androidhd");
        bridge.activityList(1, "502");
        Intent goods = next(page);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(502, goods.getIntExtra("pid", 0));
        // Type 13 fills the {0} in the address with the user's id, 1001, and passes the result as
        // STRING_KEY.
        bridge.activityList(13, "http://www.shop-host.example/ymmyh5/gift.html?userid={0}");
        assertEquals("http://www.shop-host.example/ymmyh5/gift.html?userid=1001", next(page).getStringExtra("STRING_KEY"));
        android.webkit.WebViewClient links = Shadows.shadowOf(web).getWebViewClient();
        links.shouldOverrideUrlLoading(web, "http://www.shop-host.example/ymmyh5/hd2.html");
        // A link to the same host loads inside the WebView, where the bridge stays reachable.
        assertEquals("http://www.shop-host.example/ymmyh5/hd2.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // a link to another site opens in the browser, away from the page's androidhd bridge
        links.shouldOverrideUrlLoading(web, "http://www.other-site.example/");
        // The last loaded URL is unchanged, so the other site's link never loaded in the WebView.
        assertEquals("http://www.shop-host.example/ymmyh5/hd2.html", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals("http://www.other-site.example/", Shadows.shadowOf(page).getNextStartedActivity().getDataString());
        // Type 2 switches the main screen to the store tab and closes the activity page.
        bridge.activityList(2, "");
        AppRunner.idleUntil(() -> ((android.widget.RadioButton) main.findViewById(R.id.fragment_store)).isChecked(), 20000);
        assertTrue(page.isFinishing());
    }
}
