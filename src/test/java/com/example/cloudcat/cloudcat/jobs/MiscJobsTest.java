/*
 * Tests screens that are built directly with Robolectric.buildActivity rather than reached through
 * login: store announcements, the therapist vote ranking, friend remarks and the slimming-plan
 * task list. setUp starts the server and writes userid 1001 and mdid 83 into SPUtils, so these
 * screens run as user 1001 at store 83; the remark test later finds 1001 stored as bzuserid. Each
 * test waits for visible text through AppRunner.idleUntil. It then checks the server's db for what
 * the screen sent, such as remarks on user 1002 or punch rows.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.chatting.ChattingDetailsActivity;
import com.example.cloudcat.cloudcat.act.chatting.ChattingModifyRemarksActivity;
import com.example.cloudcat.cloudcat.act.gonggao.CloudCatNoticeActivity;
import com.example.cloudcat.cloudcat.act.gonggao.CloudCatNoticeDetailsActivity;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.ui.jianshen.activity.ShouShenPlanKindActivity;
import com.example.cloudcat.cloudcat.ui.jianshen.activity.ShouShenStartActivity;
import com.example.cloudcat.cloudcat.ui.jianshen.activity.ShouShenTaskListActivity;
import com.example.cloudcat.cloudcat.ui.vote.activity.VoteActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.MyOrdersTest.findContaining;
import static com.example.cloudcat.cloudcat.jobs.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Slimming plans, therapist vote ranking, store announcements, friend remarks. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {
    private StandIn server;
    /**
     * The Robolectric application context, used both for the SPUtils writes in setUp and for the
     * intent built in openFriend.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        // Written after the server starts; remark rows later carry this id as bzuserid.
        SPUtils.put(app, "userid", "1001");
        SPUtils.put(app, "mdid", "83");
    }

    @After
    public void tearDown() {
        AppRunner.stopServer();
    }

    @Test
    public void announcementsListTypeOneNoticesAndOpenOne() {
        CloudCatNoticeActivity list = Robolectric.buildActivity(CloudCatNoticeActivity.class).setup().get();
        // The wait targets one notice title. After it, the screen text must also hold a second
        // notice with its summary, and must leave out a third notice.
        AppRunner.idleUntil(() -> text(list).contains("五一门店营业时间调整"), 20000);
        String shown = text(list);
        assertTrue(shown, shown.contains("东湖店盛大开业") && shown.contains("东湖店开业期间护理项目8折。"));
        assertFalse(shown, shown.contains("系统维护通知"));
        // findContaining finds the view that shows this text; clicking it must open the detail for
        // notice gid 2.
        findContaining(list.getWindow().getDecorView(), "东湖店开业期间").performClick();
        CloudCatNoticeDetailsActivity details = AppRunner.follow(list, 5000);
        assertEquals("2", details.getIntent().getStringExtra("gid"));
        AppRunner.idleUntil(() -> text(details).contains("东湖店盛大开业"), 20000);
        WebView web = details.findViewById(R.id.CloudCatNoticeDetails_WebView);
        // The body is loaded as HTML data rather than a URL, so the check reads the data from the
        // last loadDataWithBaseURL call.
        assertEquals("<p>东湖店开业期间护理项目8折。</p>", Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void voteRankingSearchesAndFollowsTheServerCount() {
        VoteActivity vote = Robolectric.buildActivity(VoteActivity.class).setup().get();
        AppRunner.idleUntil(() -> text(vote).contains("陈老师"), 20000);
        String shown = text(vote);
        // indexOf compares positions in the screen text, so this checks that 王老师 ranks above 李老师,
        // not only that both are present.
        assertTrue(shown, shown.indexOf("王老师") < shown.indexOf("李老师") && shown.contains("票数 128") && shown.contains("NO.3"));
        ((EditText) vote.findViewById(R.id.et_voteInput)).setText("东湖");
        vote.findViewById(R.id.btn_voteSearch).performClick();
        // Searching for 东湖 must drop 王老师 from the list; the wait ends when that name is gone.
        AppRunner.idleUntil(() -> !text(vote).contains("王老师"), 20000);
        shown = text(vote);
        assertTrue(shown, shown.contains("李老师") && shown.contains("云猫美容东湖店") && shown.contains("NO.2") && !shown.contains("陈老师"));
        // Raises therapist 2003's votecount to 200 on the server, then searches with an empty
        // field. The test then expects 陈老师 to move ahead of 王老师, so the order follows the server
        // count.
        Db.set(server.db.one("votes", "mlsid", 2003), "votecount", 200);
        ((EditText) vote.findViewById(R.id.et_voteInput)).setText("");
        vote.findViewById(R.id.btn_voteSearch).performClick();
        AppRunner.idleUntil(() -> text(vote).contains("票数 200"), 20000);
        shown = text(vote);
        assertTrue(shown, shown.indexOf("陈老师") < shown.indexOf("王老师"));
    }

    /**
     * Builds the friend detail for id 1002 from an intent, waits until its name and phone show,
     * then taps the remark row. It returns the screen that the tap starts. Each call builds a
     * fresh detail screen, so a second call shows whatever remark the server holds at that point.
     */
    private ChattingModifyRemarksActivity openFriend() {
        Intent intent = new Intent(app, ChattingDetailsActivity.class).putExtra("id", "1002").putExtra("name", "阿青").putExtra("phone", "13800000003");
        ChattingDetailsActivity details = Robolectric.buildActivity(ChattingDetailsActivity.class, intent).setup().get();
        AppRunner.idleUntil(() -> text(details).contains("微信用户阿青") && text(details).contains("13800000003"), 20000);
        details.findViewById(R.id.Chatting_Remake_rl).performClick();
        return AppRunner.follow(details, 5000);
    }

    @Test
    public void friendRemarkIsAddedThenChanged() {
        ChattingModifyRemarksActivity edit = openFriend();
        EditText field = edit.findViewById(R.id.ChattingModifyRemarks_ed);
        field.setText("阿青-老顾客");
        edit.findViewById(R.id.ChattingModifyRemarks_Button).performClick();
        // Saving a first remark must toast 添加成功, start Main2Activity, and store on user 1002 both
        // the remark and the id 1001 of the user who set it.
        AppRunner.idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals(Main2Activity.class.getName(), Shadows.shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals("阿青-老顾客", Db.str(server.db.user("1002"), "bzm"));
        assertEquals("1001", Db.str(server.db.user("1002"), "bzuserid"));

        // The second open must prefill the saved remark; saving changed text must toast 修改成功
        // instead.
        edit = openFriend();
        field = edit.findViewById(R.id.ChattingModifyRemarks_ed);
        assertEquals("阿青-老顾客", field.getText().toString());
        field.setText("阿青");
        edit.findViewById(R.id.ChattingModifyRemarks_Button).performClick();
        AppRunner.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("阿青", Db.str(server.db.user("1002"), "bzm"));
    }

    @Test
    public void emptyNewRemarkIsNotSent() {
        ChattingModifyRemarksActivity edit = openFriend();
        // Nothing was typed, so the remark field is empty when save is pressed.
        edit.findViewById(R.id.ChattingModifyRemarks_Button).performClick();
        // After settle(1000) there must be no toast, no started screen, and no bzm property on
        // user 1002.
        AppRunner.settle(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(edit).getNextStartedActivity());
        assertFalse(server.db.user("1002").has("bzm"));
    }

    /**
     * Looks the row up by adapter position. RecyclerView has a holder only for rows currently
     * bound, so position i must be laid out.
     */
    private static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void slimmingPlanTasksArePunchedAndShared() {
        ShouShenPlanKindActivity plans = Robolectric.buildActivity(ShouShenPlanKindActivity.class).setup().get();
        RecyclerView planList = plans.findViewById(R.id.rv_shoushenplan);
        // Both plan rows must be laid out before row 0 is clicked.
        AppRunner.idleUntil(() -> planList.getChildCount() == 2, 20000);
        row(planList, 0).performClick();
        ShouShenStartActivity start = AppRunner.follow(plans, 5000);
        AppRunner.idleUntil(() -> text(start).contains("21天瘦身挑战"), 20000);
        assertTrue(text(start), text(start).contains("已有1人参加") && text(start).contains("立刻挑战"));

        start.findViewById(R.id.btn_tiaoZhanNow).performClick();
        ShouShenTaskListActivity tasks = AppRunner.follow(start, 5000);
        RecyclerView taskList = tasks.findViewById(R.id.rv_taskList);
        AppRunner.idleUntil(() -> text(tasks).contains("快走30分钟"), 20000);
        // Punches the first two tasks one at a time. n is a separate final copy because the lambda
        // cannot capture the changing i.
        for (int i = 0; i < 2; i++) {
            final int n = i + 1;
            row(taskList, i).findViewById(R.id.tv_itemRvTaskPunch).performClick();
            // split with limit -1 keeps trailing empty pieces, so k marks give k+1 pieces. After
            // the second punch n is 2, and the text must split into 3, meaning both rows show the
            // punched mark.
            AppRunner.idleUntil(() -> text(tasks).split("已打卡", -1).length == n + 1, 20000);
        }
        // The date is formatted as yyyy-MM-dd to match the punch rows' dt field, so only punches
        // made today are counted.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(2, server.db.rows("punches", p -> Db.is(p, "userid", "1001") && Db.is(p, "dt", today)).size());

        // After both tasks are punched a popup must be showing. Its share button must bring up a
        // newer popup that holds the WeiXin option.
        PopupWindow done = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(done.isShowing());
        done.getContentView().findViewById(R.id.btn_dialogShare).performClick();
        AppRunner.settle(500);
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing() && share.getContentView().findViewById(R.id.tv_sharePopWeiXin) != null);

        // A new start screen built from the same intent must now show 继续挑战 and two participants.
        ShouShenStartActivity again = Robolectric.buildActivity(ShouShenStartActivity.class, start.getIntent()).setup().get();
        AppRunner.idleUntil(() -> text(again).contains("继续挑战"), 20000);
        assertTrue(text(again), text(again).contains("已有2人参加"));
        assertEquals(5, ((ProgressBar) again.findViewById(R.id.regularprogressbar)).getProgress());

        // Punching row 0 again must change its label to the text awaited below, and the user's
        // punch rows on the server are then counted.
        row(taskList, 0).findViewById(R.id.tv_itemRvTaskPunch).performClick();
        AppRunner.idleUntil(() -> text(tasks).contains("打卡  +"), 20000);
        assertEquals(1, server.db.rows("punches", p -> Db.is(p, "userid", "1001")).size());
    }
}
