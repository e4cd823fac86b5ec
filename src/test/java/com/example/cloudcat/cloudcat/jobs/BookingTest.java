/*
 * Books in-store and home visits under Robolectric against the server started before each test,
 * with customer 13800000001 logged in first. Each test builds a booking screen and calls fill,
 * which walks the therapist list, the own-package list and the time popup, returning each child
 * screen's result with giveBack. The tests then read the new service rows and time slots from
 * server.db.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.SubscribeDoorActivity;
import com.example.cloudcat.cloudcat.act.other_all.SubscribeShopActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Book an in-store or home visit with a therapist, packages and a free time. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        // Logging in first lets the booking screens load data for customer 1001.
        AppRunner.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        AppRunner.stopServer();
    }

    @Test
    public void bookInStoreThenThatTimeIsTaken() {
        SubscribeShopActivity shop = Robolectric.buildActivity(SubscribeShopActivity.class).setup().get();
        fill(shop, R.id.SubscribeShopActivity_Teacher, R.id.SubscribeShopActivity_Combo, R.id.SubscribeShopActivity_Time);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The first slot of the day is 10:00 to 11:00, shown after the date and four spaces.
        Screens.waitText(shop, today + "    10:00 - 11:00");
        PackageTest.click(shop.findViewById(R.id.Subscribe_Button));
        AppRunner.idleUntil(shop::isFinishing, 20000);
        List<JsonObject> booked = bookings();
        assertEquals(1, booked.size());
        // yytime joins date and start time; yytype 0 is the in-store kind, against 1 in
        // bookHomeVisit.
        assertEquals(today + " 10:00", Db.str(booked.get(0), "yytime"));
        assertEquals(0.0, Db.num(booked.get(0), "yytype"), 0);
        // The chosen package, tcid 301, is recorded inside the lines JSON text.
        assertTrue(Db.str(booked.get(0), "lines").contains("\"tcid\":301"));
        // The booking leaves three yyslots rows for therapist 2001, the first one in the list.
        assertEquals(3, server.db.where("yyslots", "userid", 2001).size());

        SubscribeShopActivity again = Robolectric.buildActivity(SubscribeShopActivity.class).setup().get();
        fill(again, R.id.SubscribeShopActivity_Teacher, R.id.SubscribeShopActivity_Combo, R.id.SubscribeShopActivity_Time);
        // Choosing the same therapist and first time again is refused as soon as the time is
        // picked.
        assertEquals("您选择的美疗师时间被占用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastStartOfTheDayCanBeBooked() {
        SubscribeShopActivity shop = Robolectric.buildActivity(SubscribeShopActivity.class).setup().get();
        fill(shop, R.id.SubscribeShopActivity_Teacher, R.id.SubscribeShopActivity_Combo, R.id.SubscribeShopActivity_Time);
        shop.findViewById(R.id.SubscribeShopActivity_Time).performClick();
        GridView grid = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Subscribe_GridView);
        // Index 0 shows 10:00 and index 19 shows 19:30, so starts are half an hour apart; a
        // one-hour visit starting there ends at 20:30.
        AppRunner.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 22, 20000);
        // Clicks a row the adapter builds for position 19 rather than one laid out in the grid.
        grid.getAdapter().getView(19, null, grid).findViewById(R.id.Subscribe_LinearLayout).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Screens.waitText(shop, today + "    19:30 - 20:30");
        PackageTest.click(shop.findViewById(R.id.Subscribe_Button));
        AppRunner.idleUntil(shop::isFinishing, 20000);
        assertEquals(today + " 19:30", Db.str(bookings().get(0), "yytime"));
    }

    @Test
    public void bookHomeVisit() {
        SubscribeDoorActivity door = Robolectric.buildActivity(SubscribeDoorActivity.class).setup().get();
        fill(door, R.id.SubscribeDoorActivity_Teacher, R.id.SubscribeDoorActivity_Combo, R.id.SubscribeDoorActivity_Time);
        PackageTest.click(door.findViewById(R.id.SubscribeDoor_Button));
        AppRunner.idleUntil(door::isFinishing, 20000);
        JsonObject booked = bookings().get(0);
        // yytype 1 marks a home visit, and mlsid holds the therapist chosen by fill, 2001.
        assertEquals(1.0, Db.num(booked, "yytype"), 0);
        assertEquals(2001.0, Db.num(booked, "mlsid"), 0);
    }

    @Test
    public void bookingWithoutTherapistIsRefused() {
        SubscribeShopActivity shop = Robolectric.buildActivity(SubscribeShopActivity.class).setup().get();
        PackageTest.click(shop.findViewById(R.id.Subscribe_Button));
        Dialog tip = ShadowDialog.getLatestDialog();
        // Submitting with nothing chosen stops at the therapist prompt and creates no booking.
        assertTrue(AppRunner.visibleText(tip.getWindow().getDecorView()).contains("请选择美疗师"));
        assertTrue(bookings().isEmpty());
    }

    /** The service orders booked in this test (the seeded ones were made earlier). */
    private List<JsonObject> bookings() {
        // Only rows for user 1001 whose order number starts with YY count.
        return server.db.rows("services", o -> Db.is(o, "userid", 1001) && Db.str(o, "xhorderno").startsWith("YY"));
    }

    /** Picks the first therapist, one session of the first own package, and the first time of today. */
    private static void fill(Activity a, int teacherRow, int comboRow, int timeRow) {
        a.findViewById(teacherRow).performClick();
        Activity teachers = Screens.follow(a);
        ListView list = teachers.findViewById(R.id.SelectTeacher_ListView);
        AppRunner.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000);
        // performItemClick with a freshly built row view for position 0 selects the first
        // therapist.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        giveBack(a, teachers);

        a.findViewById(comboRow).performClick();
        Activity combos = Screens.follow(a);
        ListView mine = combos.findViewById(R.id.MineComboFragment_ListView);
        AppRunner.idleUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() > 0, 20000);
        View row = mine.getAdapter().getView(0, null, mine);
        // MineCombo_Add adds one session of the first package before the list's confirm button is
        // pressed.
        PackageTest.click(row.findViewById(R.id.MineCombo_Add));
        PackageTest.click(combos.findViewById(R.id.MineComboFragment_Button));
        giveBack(a, combos);

        a.findViewById(timeRow).performClick();
        // The time picker is a popup window, found through the application's shadow as the latest
        // one shown.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = pop.getContentView().findViewById(R.id.Subscribe_GridView);
        AppRunner.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 20000);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.Subscribe_LinearLayout).performClick();
    }

    /**
     * The child must already be finishing. The intent the caller started for result is peeked, not
     * consumed, and its result code and data are delivered with receiveResult, since Robolectric
     * does not do this on its own.
     */
    private static void giveBack(Activity to, Activity from) {
        ShadowActivity s = Shadows.shadowOf(from);
        assertTrue(from.isFinishing());
        Intent started = Shadows.shadowOf(to).peekNextStartedActivityForResult().intent;
        Shadows.shadowOf(to).receiveResult(started, s.getResultCode(), s.getResultIntent());
    }
}
