/*
 * Robolectric tests that log in, drive the content screens of the app and check both what the
 * views show and which rows the server stores. Each test gets a fresh server from setUp, so reads
 * through server.db see only the seeded rows plus that test's own actions. Screen changes are
 * caught with follow or next. Screens that Robolectric does not start itself are built from the
 * captured intent, and their results are handed back with receiveResult on the caller's shadow.
 * The static helpers find list rows by visible text, fake picked photos, open the mine tab and
 * wait for a WebView's first load.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.about.AboutUsActivity;
import com.example.cloudcat.cloudcat.act.beaucircle.BeautifulCirclePostActivity;
import com.example.cloudcat.cloudcat.act.beaucircle.BeautifulCircleRecommendActivity;
import com.example.cloudcat.cloudcat.act.duihuan.DuiHuanCodeDetailInfoActivity;
import com.example.cloudcat.cloudcat.act.other_all.CommonCommentActivity;
import com.example.cloudcat.cloudcat.act.other_all.FreindCircleViewPhotoActy;
import com.example.cloudcat.cloudcat.act.other_all.H5FeedBackActivity;
import com.example.cloudcat.cloudcat.act.other_all.QRCodeActivity;
import com.example.cloudcat.cloudcat.act.other_all.SuggestionFeedbackActivity;
import com.example.cloudcat.cloudcat.act.other_all.WebViewActivity;
import com.example.cloudcat.cloudcat.act.signin.YunMaoFeedActivity;
import com.example.cloudcat.cloudcat.frag.modifyhd.HdH5Activity;
import com.example.cloudcat.cloudcat.ui.html5.HtmlActivity;
import com.example.cloudcat.cloudcat.ui.myyhq.GetDisticketActivity;
import com.example.cloudcat.cloudcat.ui.myyhq.GetSkinAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import standin.AppRunner;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.MyOrdersTest.confirmDialog;
import static com.example.cloudcat.cloudcat.jobs.Screens.follow;
import static com.example.cloudcat.cloudcat.jobs.Screens.find;
import static com.example.cloudcat.cloudcat.jobs.HomeTest.inWindows;
import static com.example.cloudcat.cloudcat.jobs.HomeTest.next;
import static com.example.cloudcat.cloudcat.jobs.Screens.systemWebView;
import static com.example.cloudcat.cloudcat.jobs.Screens.click;
import static com.example.cloudcat.cloudcat.jobs.Screens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Db.num;
import static standin.Db.str;

/** Beauty circle, invite, complaint, franchise, cache, about, and the H5 pages with their JS bridges. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * Set before every test by setUp; tests read server.db to check what the app actually sent.
     */
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps likes, comments and feedback rows from leaking between
        // tests.
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        AppRunner.stopServer();
    }

    /** The list row (direct child of the list) that shows the text. */
    static View row(ViewGroup list, String text) {
        // Only children currently attached to the list are searched, and the first one whose text
        // contains the string wins, so a longer text that contains a shorter one can shadow it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.visibleText(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The failure message carries the list's whole visible text so a missing row can be
        // diagnosed from the log.
        throw new AssertionError("no row with " + text + "\n" + AppRunner.visibleText(list));
    }

    /**
     * Writes a small file named picked.jpg into the activity's cache directory and returns its
     * absolute path, used as a faked picker result. Each call rewrites the same file, so repeated
     * calls return the same path.
     */
    static String picture(Activity a) throws IOException {
        File f = new File(a.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        return f.getAbsolutePath();
    }

    /**
     * Logs in, switches to the mine tab and waits up to 20 seconds until R.id.rl_mineMdTouSu
     * exists, which shows the tab's content has been inflated before callers click its rows.
     */
    static Activity myTab() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_mine).performClick();
        AppRunner.idleUntil(() -> main.findViewById(R.id.rl_mineMdTouSu) != null, 20000);
        return main;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void beautyCircleLikeCommentPostAndDelete() throws IOException {
        // Logging in through AppRunner makes the account's user id 1001, which the database checks
        // below filter on.
        Activity main = AppRunner.logIn("13800000001", "123456");
        waitText(main, "美丽圈");
        click(main, "美丽圈");
        // follow returns the activity that main just started, so the rest of the test works on the
        // circle screen.
        BeautifulCircleRecommendActivity circle = follow(main);
        ViewGroup list = circle.findViewById(R.id.list);
        waitText(circle, "坚持补水效果更好哦");
        // The full text is read from the seeded moment with mqid 1 rather than written out here,
        // so the assertions track the seed data.
        String full = str(server.db.one("moments", "mqid", 1), "neirong");
        View longPost = row(list, full);
        // A long post starts collapsed to three lines.
        assertEquals(3, ((TextView) longPost.findViewById(R.id.fragment_circle_rcv_item_tv_lillte)).getMaxLines());
        // Collapsed: the full text appears once, with the expand label and without the collapse
        // label.
        assertTextOnce(longPost, full, "展开", "收起");
        // A short post needs no toggle, so no label is required and the expand label must be
        // absent.
        assertTextOnce(row(list, "周末去总店做了肩颈理疗"), "周末去总店做了肩颈理疗", null, "展开");
        // Expanding swaps the labels; clicking the other view collapses the post again, and the
        // text must still appear only once.
        longPost.findViewById(R.id.fragment_circle_rcv_item_ll_little).performClick();
        assertTextOnce(longPost, full, "收起", "展开");
        longPost.findViewById(R.id.fragment_circle_rcv_item_ll_more).performClick();
        assertTextOnce(longPost, full, "展开", "收起");
        // The first click must create exactly one like row for moment 1 by user 1001; the second
        // click must remove every like by that user, so the button toggles.
        row(list, "今天做了深层补水").findViewById(R.id.fragment_circle_rcv_item_img_dz).performClick();
        AppRunner.idleUntil(() -> server.db.rows("likes", l -> num(l, "mqid") == 1 && num(l, "userid") == 1001).size() == 1, 20000);
        row(list, "今天做了深层补水").findViewById(R.id.fragment_circle_rcv_item_img_dz).performClick();
        AppRunner.idleUntil(() -> server.db.rows("likes", l -> num(l, "userid") == 1001).isEmpty(), 20000);

        // The comment box opens in its own window rather than in the activity layout, so its views
        // are found through inWindows.
        row(list, "今天做了深层补水").findViewById(R.id.fragment_circle_rcv_item_img_pl).performClick();
        ((EditText) inWindows(R.id.freindcircle_input_edt)).setText("看起来很有效");
        inWindows(R.id.freindcircle_input_send).performClick();
        waitText(circle, "看起来很有效");
        // Exactly one stored comment with this text, commenter 1001 and moment 1 proves the send
        // happened once.
        assertEquals(1, server.db.rows("comments", c -> "看起来很有效".equals(str(c, "plnr")) && num(c, "plzid") == 1001 && num(c, "mqid") == 1).size());
        // Long-clicking the comment's own list item, not the post row, offers deletion;
        // confirmDialog accepts it and the row must then leave the database.
        View comment = commentRow(row(list, "看起来很有效"), "看起来很有效");
        comment.performLongClick();
        confirmDialog();
        AppRunner.idleUntil(() -> server.db.where("comments", "plnr", "看起来很有效").isEmpty(), 20000);

        // Reporting opens a dialog; its first option shows the success toast at once, since the
        // toast is read right after the click with no wait.
        row(list, "今天做了深层补水").findViewById(R.id.tv_juBao).performClick();
        AppRunner.idleUntil(() -> inWindows(R.id.dialog_jubao1) != null, 20000);
        inWindows(R.id.dialog_jubao1).performClick();
        assertEquals("举报成功，平台将会在24小时之内处理", ShadowToast.getTextOfLatestToast());

        // Tapping the post's first picture must open the photo viewer with a picture count of 1.
        HomeTest.firstImage(row(list, "今天做了深层补水").findViewById(R.id.fragment_circle_rcv_item_rcv_pic)).performClick();
        Intent photos = next(circle);
        assertEquals(FreindCircleViewPhotoActy.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getIntExtra("picCount", 0));

        // The post screen is not started by Robolectric, so it is built from the captured intent;
        // postIntent is kept to hand the result back later.
        circle.findViewById(R.id.post).performClick();
        Intent postIntent = next(circle);
        BeautifulCirclePostActivity post = Robolectric.buildActivity(BeautifulCirclePostActivity.class, postIntent).setup().get();
        ((EditText) post.findViewById(R.id.edit_text)).setText("   ");
        ViewGroup grid = post.findViewById(R.id.grid);
        // The first grid cell opens the picker; its result carries one path under the key
        // "result".
        grid.getChildAt(0).performClick();
        Intent picker = next(post);
        Shadows.shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(picture(post)))));
        post.findViewById(R.id.submit).performClick();
        // The refusal is awaited because submitting goes through the server before the toast
        // appears.
        AppRunner.idleUntil(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()), 20000);
        ((EditText) post.findViewById(R.id.edit_text)).setText("新买的精华很好用");
        post.findViewById(R.id.submit).performClick();
        AppRunner.idleUntil(post::isFinishing, 20000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The stored moment must hold exactly the one uploaded image.
        assertEquals(1, server.db.where("moments", "neirong", "新买的精华很好用").get(0).getAsJsonArray("imgeslist").size());
        // Delivering RESULT_OK for the original post intent makes the circle reload and show the
        // new post.
        Shadows.shadowOf(circle).receiveResult(postIntent, Activity.RESULT_OK, null);
        waitText(circle, "新买的精华很好用");

        ((EditText) circle.findViewById(R.id.et_meiquanSearch)).setText("肩颈");
        circle.findViewById(R.id.tv_meiquanSearch).performClick();
        AppRunner.idleUntil(() -> !AppRunner.visibleText(list).contains("新买的精华很好用"), 20000);
        // Deleting the matching own post must remove moment 2 from the database and then from the
        // list.
        row(list, "周末去总店做了肩颈理疗").findViewById(R.id.delete).performClick();
        confirmDialog();
        AppRunner.idleUntil(() -> server.db.where("moments", "mqid", 2).isEmpty(), 20000);
        AppRunner.idleUntil(() -> !AppRunner.visibleText(list).contains("周末去总店做了肩颈理疗"), 20000);
    }

    @Test
    public void myBeautyCircleShowsOnlyMyPosts() {
        // The "my circle" entry sits on the mine tab, so the test starts there.
        Activity main = myTab();
        waitText(main, "美圈");
        click(main, "美圈");
        BeautifulCircleRecommendActivity mine = follow(main);
        // The circle screen is reused for the user's own posts and is switched by this boolean
        // extra.
        assertTrue(mine.getIntent().getBooleanExtra("IS_MEIQUAN_MY", false));
        waitText(mine, "周末去总店做了肩颈理疗");
        String text = AppRunner.visibleText(mine.getWindow().getDecorView());
        // The page title must show, and a post by another user must not.
        assertTrue(text, text.contains("我的美圈") && !text.contains("今天做了深层补水"));
    }

    /** The row shows the text once, with the word {@code shown} and without {@code hidden}. */
    static void assertTextOnce(View row, String text, String shown, String hidden) {
        // A newline is put in front so every label test can require a newline on both sides,
        // matching a whole line of visible text instead of part of the post. Example: with shown
        // "展开", the check passes only if "\n展开\n" occurs. The text itself must occur exactly once,
        // since its first and last index must be equal.
        String all = "\n" + AppRunner.visibleText(row);
        assertTrue(all, all.indexOf(text) >= 0 && all.indexOf(text) == all.lastIndexOf(text)
                && (shown == null || all.contains("\n" + shown + "\n")) && !all.contains("\n" + hidden + "\n"));
    }

    static View commentRow(View v, String text) {
        // Climbs from the view showing the text to the item that is a direct child of its nearest
        // RecyclerView, which is the view that reacts to long clicks.
        View r = find(v, text);
        while (!(r.getParent() instanceof android.support.v7.widget.RecyclerView)) r = (View) r.getParent();
        return r;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void beautyCircleRefusesEmptyComment() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        waitText(main, "美丽圈");
        click(main, "美丽圈");
        BeautifulCircleRecommendActivity circle = follow(main);
        waitText(circle, "今天做了深层补水");
        row(circle.findViewById(R.id.list), "今天做了深层补水").findViewById(R.id.fragment_circle_rcv_item_img_pl).performClick();
        inWindows(R.id.freindcircle_input_send).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        // One is the seeded comment count for moment 1, so no new row was added.
        assertEquals(1, server.db.where("comments", "mqid", 1).size());
    }

    @Test
    public void storeComplaintIsStored() {
        Activity main = myTab();
        main.findViewById(R.id.rl_mineMdTouSu).performClick();
        SuggestionFeedbackActivity page = follow(main);
        ((EditText) page.findViewById(R.id.Suggestion_EditText)).setText("前台等候时间太长");
        page.findViewById(R.id.ForgetPassWord_Button).performClick();
        AppRunner.idleUntil(() -> !server.db.where("feedback", "userid", 1001).isEmpty(), 20000);
        assertEquals("前台等候时间太长", str(server.db.where("feedback", "userid", 1001).get(0), "fkcontent"));
        assertEquals("83", str(server.db.where("feedback", "userid", 1001).get(0), "mdid"));
        AppRunner.idleUntil(page::isFinishing, 20000);
    }

    @Test
    public void emptyComplaintIsRefused() {
        Activity main = myTab();
        main.findViewById(R.id.rl_mineMdTouSu).performClick();
        SuggestionFeedbackActivity page = follow(main);
        // Submitting with empty input must show a dialog asking for content, store nothing and
        // keep the page open.
        page.findViewById(R.id.ForgetPassWord_Button).performClick();
        // A short settle lets the dialog appear before it is read.
        AppRunner.settle(300);
        assertTrue(AppRunner.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先输入内容"));
        assertTrue(server.db.where("feedback", "userid", 1001).isEmpty());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void clearCacheEmptiesCacheDirectory() throws IOException {
        Activity main = myTab();
        File cached = new File(main.getCacheDir(), "img/cached.jpg");
        cached.getParentFile().mkdirs();
        // createNewFile returning true proves the file did not exist before, so its later absence
        // comes from the clearing.
        assertTrue(cached.createNewFile());
        main.findViewById(R.id.rl_mineClean).performClick();
        confirmDialog();
        AppRunner.idleUntil(() -> AppRunner.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("清除缓存成功"), 20000);
        assertTrue(!cached.exists());
        // The success dialog must then dismiss itself.
        AppRunner.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000);
    }

    @Test
    public void aboutUsShowsAppAndVersion() throws Exception {
        Activity main = myTab();
        main.findViewById(R.id.rl_mineAboutUs).performClick();
        AboutUsActivity about = follow(main);
        String text = AppRunner.visibleText(about.getWindow().getDecorView());
        // The expected version comes from the package manager at run time, so the check follows
        // whatever version the build sets.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(text, version != null && text.contains("版本号：V" + version));
    }

    @Test
    public void inviteFriendsShowsInvitationForUser() {
        Activity main = myTab();
        waitText(main, "邀请好友");
        click(main, "邀请好友");
        QRCodeActivity qr = follow(main);
        String link = ((TextView) qr.findViewById(R.id.tv_qrCodeLink)).getText().toString();
        // The invitation link must end with this user's id, and the QR image must have a drawable.
        assertTrue(link, link.endsWith("invite2.html?uid=1001"));
        assertTrue(((android.widget.ImageView) qr.findViewById(R.id.iv_qrCode)).getDrawable() != null);
    }

    @Test
    public void franchiseInfoOpensServerPage() {
        Activity main = myTab();
        main.findViewById(R.id.rl_zhaoShang).performClick();
        GetSkinAddressActivity page = follow(main);
        // The page's content is in a platform WebView; the test waits until its shadow records a
        // loaded URL.
        android.webkit.WebView web = systemWebView(page.getWindow().getDecorView());
        AppRunner.idleUntil(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null, 20000);
        // The exact URL carries the logged-in user id as its query.
        assertEquals("http://www.shop-host.example/ymmyh5/zhaoshang.html?userid=1001", Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(AppRunner.visibleText(page.getWindow().getDecorView()).contains("合作加盟"));
    }

    /**
     * Finds the platform WebView in the activity's decor view and waits up to 20 seconds for its
     * first load, so callers can check the URL or take its JavaScript interface.
     */
    static android.webkit.WebView loaded(Activity a) {
        android.webkit.WebView web = systemWebView(a.getWindow().getDecorView());
        AppRunner.idleUntil(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null, 20000);
        return web;
    }

    @Test
    public void cloudCatPageHandsItsCodeToRedeemScreen() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        waitText(main, "云养猫");
        click(main, "云养猫");
        YunMaoFeedActivity feed = follow(main);
        android.webkit.WebView web = loaded(feed);
        assertEquals("http://www.shop-host.example/ymmyh5/feedcat.html?userid=1001", Shadows.shadowOf(web).getLastLoadedUrl());
        ((YunMaoFeedActivity) Shadows.shadowOf(web).getJavascriptInterface("android")).jumpDh("YM2019GIFT");
        DuiHuanCodeDetailInfoActivity redeem = follow(feed);
        assertEquals("YM2019GIFT", redeem.getIntent().getStringExtra("DUIHUAN_CODE"));
        // The redeem screen must look the code up and show the product it belongs to.
        waitText(redeem, "氨基酸温和洁面乳");
    }

    @Test
    public void skinTestCommentWithPhotoGoesBackToPage() throws IOException {
        Activity main = AppRunner.logIn("13800000001", "123456");
        waitText(main, "皮肤测试");
        click(main, "皮肤测试");
        WebViewActivity skin = follow(main);
        android.webkit.WebView web = loaded(skin);
        assertEquals("http://www.shop-host.example/ymmyh5/skin.html?userid=1001", Shadows.shadowOf(web).getLastLoadedUrl());
        // The interface named "cat" is the WebViewActivity itself, so its bridge methods are
        // called directly as the page's script would.
        WebViewActivity cat = (WebViewActivity) Shadows.shadowOf(web).getJavascriptInterface("cat");
        cat.shopping("504");
        // shopping takes the product id as a string and passes it on as an int extra.
        assertEquals(504, next(skin).getIntExtra("pid", 0));
        // passValue starts the comment screen; its intent is kept so the result can be handed
        // back.
        cat.passValue("83");
        Intent commentIntent = next(skin);
        CommonCommentActivity comment = Robolectric.buildActivity(CommonCommentActivity.class, commentIntent).setup().get();
        comment.findViewById(R.id.submit).performClick();
        // An empty comment is refused before anything is uploaded.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.edit_text)).setText("服务很专业");
        ((android.widget.RatingBar) comment.findViewById(R.id.rating)).setRating(4);
        ((ViewGroup) comment.findViewById(R.id.grid)).getChildAt(0).performClick();
        Intent picker = next(comment);
        Shadows.shadowOf(comment).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(picture(comment)))));
        comment.findViewById(R.id.submit).performClick();
        AppRunner.idleUntil(comment::isFinishing, 20000);
        // The only upload row is the picture just sent, so its stored name is what must come back.
        String photo = str(server.db.rows("uploads", u -> true).get(0), "name");
        Intent result = Shadows.shadowOf(comment).getResultIntent();
        assertEquals(photo, result.getStringExtra("images"));
        // Handing the result to the skin screen makes it call the page's shopComment, passing the
        // user id, the value from passValue, the text, the rating and the image name. Example:
        // rating 4 and text "服务很专业" give '1001','83','服务很专业','4' followed by the photo name.
        Shadows.shadowOf(skin).receiveResult(commentIntent, Activity.RESULT_OK, result);
        assertEquals("javascript:shopComment('1001','83','服务很专业','4','" + photo + "');", Shadows.shadowOf(web).getLastLoadedUrl());

        // feedBack passes the skin type on to the feedback screen.
        cat.feedBack("混合性");
        Intent feedbackIntent = next(skin);
        H5FeedBackActivity feedback = Robolectric.buildActivity(H5FeedBackActivity.class, feedbackIntent).setup().get();
        feedback.findViewById(R.id.evaluate_parent).performClick();
        // The rating choice opens in a popup window; action_2 must map to the label '满意' in the
        // call below.
        inWindows(R.id.action_2).performClick();
        ((EditText) feedback.findViewById(R.id.edit_text)).setText("结果比较准确");
        feedback.findViewById(R.id.submit).performClick();
        // The result is taken without waiting for the screen to finish, so submitting sets it at
        // once.
        Shadows.shadowOf(skin).receiveResult(feedbackIntent, Activity.RESULT_OK, Shadows.shadowOf(feedback).getResultIntent());
        // The empty third argument is the image list, since no picture was added.
        assertEquals("javascript:addfeedBack('满意','结果比较准确','','1001','混合性');", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void skinTestFeedbackKeepsNineOfElevenPictures() throws IOException {
        Activity main = AppRunner.logIn("13800000001", "123456");
        waitText(main, "皮肤测试");
        click(main, "皮肤测试");
        WebViewActivity skin = follow(main);
        ((WebViewActivity) Shadows.shadowOf(loaded(skin)).getJavascriptInterface("cat")).feedBack("混合性");
        H5FeedBackActivity feedback = Robolectric.buildActivity(H5FeedBackActivity.class, next(skin)).setup().get();
        int shown = 0;
        for (int n : new int[]{3, 3, 2, 3}) {
            // The cell at index shown sits just after the pictures already placed, which is where
            // the add cell is.
            Screens.clickRow(feedback, R.id.grid, shown);
            // picture returns the same path each time, so a round of n picks is n copies of one
            // file.
            ArrayList<String> picked = new ArrayList<>(Collections.nCopies(n, picture(feedback)));
            Shadows.shadowOf(feedback).receiveResult(next(feedback), Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
            shown = Math.min(9, shown + n);
        }
        assertEquals(9, ((android.support.v7.widget.RecyclerView) feedback.findViewById(R.id.grid)).getAdapter().getItemCount());
        ((EditText) feedback.findViewById(R.id.edit_text)).setText("结果比较准确");
        feedback.findViewById(R.id.submit).performClick();
        AppRunner.idleUntil(feedback::isFinishing, 20000);
        // The comma-separated image list must hold nine entries, one per kept picture.
        assertEquals(9, Shadows.shadowOf(feedback).getResultIntent().getStringExtra("images").split(",").length);
    }

    @Test
    public void welfareExchangeOpensUserPage() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        waitText(main, "福利兑换");
        click(main, "福利兑换");
        HtmlActivity page = follow(main);
        // The welfare page must load with the user id in its query and show its title.
        assertEquals("http://www.shop-host.example/ymmyh5/welfare.html?userid=1001", Shadows.shadowOf(loaded(page)).getLastLoadedUrl());
        assertTrue(AppRunner.visibleText(page.getWindow().getDecorView()).contains("福利兑换"));
    }

    @Test
    public void platformCouponsPageOpensFromActivityLink() {
        // The login is needed only for its effect: the expected URL below carries the logged-in
        // user id.
        AppRunner.logIn("13800000001", "123456");
        // The activity page is built directly with its URL under STRING_KEY, as another screen
        // would start it.
        Intent start = new Intent().putExtra("STRING_KEY", "http://www.shop-host.example/ymmyh5/hd1.html");
        HdH5Activity hd = Robolectric.buildActivity(HdH5Activity.class, start).setup().get();
        ((HdH5Activity) Shadows.shadowOf(systemWebView(hd.getWindow().getDecorView())).getJavascriptInterface("androidhd")).activityList(10, "");
        GetDisticketActivity coupons = follow(hd);
        assertEquals("http://www.shop-host.example/ymmyh5/discard.html?userid=1001", Shadows.shadowOf(loaded(coupons)).getLastLoadedUrl());
    }
}
