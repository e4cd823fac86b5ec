/*
 * Runs the group-buy screens end to end under Robolectric against the server from
 * AppRunner.startServer, and reads its db field to check the orders the screens created or
 * changed. Two tests enter a group and carry it through therapist choice, address choice where
 * needed, and the payment screen. One enters through the JavaScript bridge of the H5 list page,
 * the other through an intent that carries an invite code. The other two tests open orders from
 * the My tab's group-buy list, then pay, cancel or confirm pickup. Each test starts its own server
 * in setUp and stops it in tearDown.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.addressmanager.AddressManagerNewActivity;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.act.pintuan.MyPinTuanActivity;
import com.example.cloudcat.cloudcat.act.pintuan.MyPinTuanDetailActivity;
import com.example.cloudcat.cloudcat.act.pintuan.PinTuanChooseMlsActivity;
import com.example.cloudcat.cloudcat.act.pintuan.PinTuanCommitActivity;
import com.example.cloudcat.cloudcat.act.pintuan.PinTuanDetailActivity;
import com.example.cloudcat.cloudcat.act.pintuan.PinTuanListH5Activity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.follow;
import static com.example.cloudcat.cloudcat.jobs.Screens.clickRow;
import static com.example.cloudcat.cloudcat.jobs.Screens.systemWebView;
import static com.example.cloudcat.cloudcat.jobs.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Group buying and my group-buy orders. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, including failed ones, so the server from setUp is
        // stopped before the next test starts one again.
        AppRunner.stopServer();
    }

    /** Picks the first therapist in the commit screen's picker. */
    private static void chooseTherapist(PinTuanCommitActivity commit) {
        commit.findViewById(R.id.rl_pinTuanChooseMLs).performClick();
        PinTuanChooseMlsActivity mls = follow(commit);
        ListView lv = mls.findViewById(R.id.lv_pinTuanChooseMls);
        // The list fills only after its data arrives, so the wait requires the adapter to hold at
        // least one row; before that there is no position 0 to click.
        AppRunner.idleUntil(() -> lv.getAdapter().getCount() > 0, 20000);
        // A null view is passed and only the position matters; position 0 is the therapist that
        // the first test later expects as mlsid 2001.
        lv.performItemClick(null, 0, 0);
        // Returns only once the commit screen shows the chosen name, so callers can press commit
        // straight after and the choice is already applied.
        AppRunner.idleUntil(() -> text(commit).contains("王老师"), 20000);
    }

    @Test
    public void openGroupFromH5ListAndGoToPayment() throws Exception {
        Activity main = AppRunner.logIn("13800000001", "123456");
        // Row 3 of the home list opens the H5 group-buy list screen.
        clickRow(main, R.id.rv_homeList, 3);
        PinTuanListH5Activity list = follow(main);
        // The web view and a loaded URL must both exist before they are read; the assertion below
        // requires that URL to carry mdid=83.
        AppRunner.idleUntil(() -> systemWebView(list.getWindow().getDecorView()) != null
                && Shadows.shadowOf(systemWebView(list.getWindow().getDecorView())).getLastLoadedUrl() != null, 20000);
        android.webkit.WebView page = systemWebView(list.getWindow().getDecorView());
        assertEquals("http://www.shop-host.example/ymmyh5/pintuan.html?mdid=83", Shadows.shadowOf(page).getLastLoadedUrl());
        // The H5 page reaches the app through the object registered as androidobj. It is typed
        // only as Object here, so enterbgdetails is called by reflection with group id "3".
        Object js = Shadows.shadowOf(page).getJavascriptInterface("androidobj");
        js.getClass().getMethod("enterbgdetails", String.class).invoke(js, "3");

        PinTuanDetailActivity detail = follow(list);
        AppRunner.idleUntil(() -> text(detail).contains("肩颈理疗双人团"), 20000);
        assertTrue(text(detail).contains("已拼2件"));
        detail.findViewById(R.id.btn_pinTuan).performClick();
        PinTuanCommitActivity commit = follow(detail);
        commit.findViewById(R.id.tv_pinTuanCommit).performClick();
        // Pressing commit before any therapist is chosen must stop on a toast.
        assertEquals("请选择美疗师", ShadowToast.getTextOfLatestToast());

        chooseTherapist(commit);
        commit.findViewById(R.id.tv_pinTuanCommit).performClick();
        SelectPaymentNewActivity pay = follow(commit);
        // Exactly one row with state 1 must exist for user 1001 and group 3. Its mlsid is the
        // therapist picked, and its bgorderno is the order number the payment screen receives with
        // price 79.
        List<JsonObject> mine = server.db.rows("pgorders", o -> Db.is(o, "userid", 1001) && Db.is(o, "gpid", 3) && Db.is(o, "state", 1));
        assertEquals(1, mine.size());
        assertEquals(2001, (int) Db.num(mine.get(0), "mlsid"));
        assertEquals(Db.str(mine.get(0), "bgorderno"), pay.getIntent().getStringExtra("orderno"));
        assertEquals(79d, pay.getIntent().getDoubleExtra("price", 0), 0.001);
        assertEquals("pintuan", pay.getIntent().getStringExtra("type"));
    }

    @Test
    public void joinGroupByInviteCodeWithDeliveryAddress() {
        AppRunner.logIn("13800000001", "123456");
        // ITEM_ID selects group 2 and TYPE_KEY carries the invite code PT1002A, which must come
        // through to the payment intent and the stored order.
        Intent shared = new Intent().putExtra("ITEM_ID", 2).putExtra("TYPE_KEY", "PT1002A");
        PinTuanDetailActivity detail = Robolectric.buildActivity(PinTuanDetailActivity.class, shared).setup().get();
        AppRunner.idleUntil(() -> text(detail).contains("玫瑰精油身体乳三人团"), 20000);
        detail.findViewById(R.id.btn_pinTuan).performClick();
        PinTuanCommitActivity commit = follow(detail);
        chooseTherapist(commit);
        commit.findViewById(R.id.tv_pinTuanCommit).performClick();
        // With a therapist chosen but no address, commit stops on a different toast than in the
        // first test, so this order needs both choices.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        commit.findViewById(R.id.rl_choseAddress).performClick();
        AddressManagerNewActivity addresses = follow(commit);
        // Row 0 is the address the order later records as addressid 1; the wait ends when its
        // street shows back on the commit screen.
        clickRow(addresses, R.id.rv_addressManager, 0);
        AppRunner.idleUntil(() -> text(commit).contains("文三路100号2幢301"), 20000);
        commit.findViewById(R.id.tv_pinTuanCommit).performClick();
        SelectPaymentNewActivity pay = follow(commit);
        assertEquals("PT1002A", pay.getIntent().getStringExtra("invitecode"));
        // The order row is found by the number the payment screen received, which ties the screen
        // to the db row.
        JsonObject order = server.db.one("pgorders", "bgorderno", pay.getIntent().getStringExtra("orderno"));
        assertEquals("PT1002A", Db.str(order, "invitecode"));
        assertEquals(1, (int) Db.num(order, "addressid"));
        assertEquals(1001, (int) Db.num(order, "userid"));
    }

    /**
     * Waits until some fragment whose arguments hold TYPE_KEY equal to type has a view, then
     * returns that fragment's view. Bundle.getInt yields 0 for a missing key, so type 0 would also
     * match fragments without that key.
     */
    private static View tab(FragmentActivity a, int type) {
        AppRunner.idleUntil(() -> a.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getArguments() != null && f.getArguments().getInt("TYPE_KEY") == type && f.getView() != null), 20000);
        // Returns the view of the first fragment whose key matches; the AssertionError is reached
        // only when no fragment matches.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("TYPE_KEY") == type) return f.getView();
        }
        throw new AssertionError();
    }

    @Test
    public void payThenCancelUnpaidGroupOrder() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_mine).performClick();
        clickRow(main, R.id.rv_mine1, 3);
        MyPinTuanActivity mine = follow(main);
        // The first row of the type-1 tab is order PT2019032100002; paying from it must send type
        // pintuan_my and price 99.
        clickRow(tab(mine, 1), R.id.rv_myPinTuanList, 0);
        MyPinTuanDetailActivity detail = follow(mine);
        assertTrue(text(detail).contains("PT2019032100002"));
        detail.findViewById(R.id.btn_myPTDetailPayNow).performClick();
        SelectPaymentNewActivity pay = follow(detail);
        assertEquals("PT2019032100002", pay.getIntent().getStringExtra("orderno"));
        assertEquals("pintuan_my", pay.getIntent().getStringExtra("type"));
        assertEquals(99d, pay.getIntent().getDoubleExtra("price", 0), 0.001);

        // A new detail is opened from the list instead of reusing detail. Its cancel button must
        // finish that screen and leave the order in state 3.
        clickRow(tab(mine, 1), R.id.rv_myPinTuanList, 0);
        MyPinTuanDetailActivity again = follow(mine);
        again.findViewById(R.id.btn_myPTDetailCancelOrder).performClick();
        AppRunner.idleUntil(again::isFinishing, 20000);
        assertEquals(3, (int) Db.num(server.db.one("pgorders", "bgorderno", "PT2019032100002"), "state"));
    }

    @Test
    public void confirmPickupOfFormedGroup() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_mine).performClick();
        clickRow(main, R.id.rv_mine1, 3);
        MyPinTuanActivity mine = follow(main);
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.vp_myPinTuan)).setCurrentItem(1);
        // With the pager moved to its second page, the first row of the type-2 tab opens the
        // detail of the group the test later reads as PT2019031000003.
        clickRow(tab(mine, 2), R.id.rv_myPinTuanList, 0);
        MyPinTuanDetailActivity detail = follow(mine);
        assertTrue(text(detail).contains("拼团已完成"));
        // Confirming pickup must finish the screen and move that order to state 4.
        detail.findViewById(R.id.btn_myPinTuanDetailGetGoods).performClick();
        AppRunner.idleUntil(detail::isFinishing, 20000);
        JsonObject order = server.db.one("pgorders", "bgorderno", "PT2019031000003");
        assertEquals(4, (int) Db.num(order, "state"));
    }
}
