/*
 * Drives the app under Robolectric through seckill, bargain and countdown purchase flows against a
 * StandIn server that setUp starts before every test. Every test logs in through AppRunner. Each
 * then reaches its screen either by clicking rows and taking the started activity with
 * Screens.follow, or by building the activity directly. It then polls with AppRunner.idleUntil
 * until the loaded text appears. Assertions read server.db rows after each action to confirm the
 * orders, states and therapist ids the server recorded. Some tests also edit rows or replace a
 * route mid-test to steer later responses.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.act.pintuan.PinTuanChooseMlsActivity;
import com.example.cloudcat.cloudcat.ui.daojimoney.activity.DaoJiQgCommitOrderActivity;
import com.example.cloudcat.cloudcat.ui.daojimoney.activity.DaoJiQiangGouDetailActivity;
import com.example.cloudcat.cloudcat.ui.kanjia.acitivity.KanJiaDetailActivity;
import com.example.cloudcat.cloudcat.ui.kanjia.acitivity.KanJiaListActivity;
import com.example.cloudcat.cloudcat.ui.kanjia.acitivity.MyCanYuKanJiaDetailActivity;
import com.example.cloudcat.cloudcat.ui.kanjia.acitivity.MyCanYuKanJiaListActivity;
import com.example.cloudcat.cloudcat.ui.miaosha.act.SecMillConfirmOrderActivity;
import com.example.cloudcat.cloudcat.ui.miaosha.act.SecMillOrderDetailActivity;
import com.example.cloudcat.cloudcat.ui.miaosha.act.SecMillOrderListActivity;
import com.example.cloudcat.cloudcat.ui.miaosha.act.SecMillProDetailActivity;
import com.example.cloudcat.cloudcat.ui.miaosha.act.SecMillProListActivity;
import com.example.cloudcat.cloudcat.ui.miaosha.act.SecMillSelectMlsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.follow;
import static com.example.cloudcat.cloudcat.jobs.Screens.dialogText;
import static com.example.cloudcat.cloudcat.jobs.Screens.clickRow;
import static com.example.cloudcat.cloudcat.jobs.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Seckill, my seckill orders, bargaining and countdown purchase. */
@RunWith(RobolectricTestRunner.class)
public class SeckillBargainTest {
    /**
     * Assigned anew in setUp before every test. Tests query its db rows to check what the app
     * sent, and change rows or routes to shape later responses.
     */
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // Settling comes before stopping, so anything the app does while settling still finds the
        // server started.
        AppRunner.settle(500);
        AppRunner.stopServer();
    }

    @Test
    public void grabSeckillItemAndGoToPayment() {
        // Row 4 of the home list starts the seckill product list. follow returns the activity that
        // the click started.
        Activity main = AppRunner.logIn("13800000001", "123456");
        clickRow(main, R.id.rv_homeList, 4);
        SecMillProListActivity list = follow(main);
        AppRunner.idleUntil(() -> text(list).contains("玻尿酸补水面膜"), 20000);
        assertTrue(text(list).contains("本期剩余时间"));
        clickRow(list, R.id.rv_msLImitPro, 0);
        SecMillProDetailActivity detail = follow(list);
        AppRunner.idleUntil(() -> text(detail).contains("¥9.9"), 20000);
        // After the buy click, the server must hold exactly one order for user 1001 and product
        // 101, in state 1, and the product's consumeNum must read 4.
        detail.findViewById(R.id.btn_secMillBuy).performClick();
        SecMillConfirmOrderActivity confirm = follow(detail);
        List<JsonObject> orders = server.db.rows("spikeorders", o -> Db.is(o, "userid", 1001) && Db.is(o, "pid", 101));
        assertEquals(1, orders.size());
        assertEquals(1, (int) Db.num(orders.get(0), "state"));
        assertEquals(4, (int) Db.num(server.db.one("spikeproducts", "ids", 101), "consumeNum"));
        // The order number taken from the db row must appear on the confirm screen and must be
        // carried on to payment.
        String orderNo = Db.str(orders.get(0), "orderNo");
        assertTrue(text(confirm), text(confirm).contains(orderNo) && text(confirm).contains("玻尿酸补水面膜"));
        confirm.findViewById(R.id.btn_smConfirmPay).performClick();
        // getNextStartedActivity returns the intent that the pay button started without running
        // it, so its extras can be checked directly.
        Intent pay = org.robolectric.Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(SelectPaymentNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderNo, pay.getStringExtra("orderno"));
        // The price extra is 990, a hundred times the 9.9 shown on the detail screen.
        assertEquals(990d, pay.getDoubleExtra("price", 0), 0.001);
        assertEquals("secmill", pay.getStringExtra("type"));

        // A second buy from the same detail screen must bring up the refusal toast and leave the
        // single order row unchanged.
        detail.findViewById(R.id.btn_secMillBuy).performClick();
        AppRunner.idleUntil(() -> ShadowToast.getLatestToast() != null
                && AppRunner.visibleText(ShadowToast.getLatestToast().getView()).contains("每人限抢一件"), 20000);
        assertEquals(1, server.db.rows("spikeorders", o -> Db.is(o, "userid", 1001) && Db.is(o, "pid", 101)).size());

        // a session the server lists without an entry in its product map has no products
        StandIn.Handler index = org.robolectric.util.ReflectionHelpers.<java.util.Map<String, StandIn.Handler>>getField(server, "routes").get("spike/index");
        // The wrapper calls the handler captured above, which was read from the private routes map
        // before this replacement. Reading routes afterwards would return the wrapper itself and
        // recurse. Removing key 2 from productList keeps the session list but drops one session's
        // products.
        server.on("spike/index", r -> {
            JsonObject out = index.handle(r).getAsJsonObject();
            out.getAsJsonObject("data").getAsJsonObject("productList").remove("2");
            return out;
        });
        // A new list activity is built so that its first load goes through the replaced route.
        SecMillProListActivity again = Robolectric.buildActivity(SecMillProListActivity.class).setup().get();
        AppRunner.idleUntil(() -> text(again).contains("玻尿酸补水面膜"), 20000);
        ((android.support.v7.widget.RecyclerView) again.findViewById(R.id.rv_msLimitTime)).scrollToPosition(1);
        // Row 1 of the session strip is the session whose products were removed. Once its
        // countdown texts appear, the first session's product name must be gone.
        clickRow(again, R.id.rv_msLimitTime, 1);
        Screens.waitText(again, "距开始还有", "活动未开始");
        assertFalse(text(again).contains("玻尿酸补水面膜"));
    }

    @Test
    public void soldOutSeckillItemCannotBeBought() {
        AppRunner.logIn("13800000001", "123456");
        // Product 102 in session 1 must load with the buy button hidden and the ended text shown.
        Intent intent = new Intent().putExtra("PRO_ID", "102").putExtra("PRO_TID", "1");
        SecMillProDetailActivity detail = Robolectric.buildActivity(SecMillProDetailActivity.class, intent).setup().get();
        AppRunner.idleUntil(() -> text(detail).contains("胶原蛋白眼膜"), 20000);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_secMillBuy).getVisibility());
        assertTrue(text(detail).contains("秒杀已结束"));
    }

    @Test
    public void upcomingSeckillOpensWhenItsCountdownEnds() {
        AppRunner.logIn("13800000001", "123456");
        Intent intent = new Intent().putExtra("PRO_ID", "103").putExtra("PRO_TID", "2");
        SecMillProDetailActivity detail = Robolectric.buildActivity(SecMillProDetailActivity.class, intent).setup().get();
        AppRunner.idleUntil(() -> text(detail).contains("肩颈舒缓体验"), 20000);
        // Product 103 belongs to session 2, which has not opened yet, so the buy button starts
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_secMillBuy).getVisibility());
        // the server keeps real time: its session opens now, while the app's clock runs down the countdown
        server.db.one("spiketerms", "ids", 2).addProperty("start", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        // Advancing the main looper by 22 hours runs the countdown callbacks posted there until
        // they reach zero. The detail must then show the running text and a visible buy button.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(22, java.util.concurrent.TimeUnit.HOURS);
        Screens.waitText(detail, "后秒杀结束");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_secMillBuy).getVisibility());
    }

    @Test
    public void useSeckillOrderWithChosenTherapist() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        // The mine tab's row 4 leads to the seckill order list.
        main.findViewById(R.id.fragment_mine).performClick();
        clickRow(main, R.id.rv_mine1, 4);
        SecMillOrderListActivity orders = follow(main);
        AppRunner.idleUntil(() -> text(orders).contains("胶原蛋白眼膜"), 20000);
        clickRow(orders, R.id.rv_secMillOrder, 0);
        SecMillOrderDetailActivity detail = follow(orders);
        AppRunner.idleUntil(() -> text(detail).contains("MS2019031500001"), 20000);
        assertTrue(text(detail).contains("云猫美容总店"));

        // Confirming use with no therapist picked only shows a toast, and order 1 keeps state 2.
        detail.findViewById(R.id.queRenShouHuo).performClick();
        AppRunner.idleUntil(() -> "请先选择美疗师".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals(2, (int) Db.num(server.db.one("spikeorders", "id", 1), "state"));

        // Picking the first therapist row writes mlsid 2001 to order 1 before the order is
        // confirmed, and the detail shows the chosen name.
        detail.findViewById(R.id.mlsName).performClick();
        SecMillSelectMlsActivity mls = follow(detail);
        android.widget.ListView lv = mls.findViewById(R.id.SelectTeacher_ListView);
        AppRunner.idleUntil(() -> lv.getAdapter().getCount() > 0, 20000);
        lv.performItemClick(null, 0, 0);
        AppRunner.idleUntil(() -> text(detail).contains("王老师"), 20000);
        assertEquals(2001, (int) Db.num(server.db.one("spikeorders", "id", 1), "mlsid"));

        // With a therapist set, confirming finishes the detail screen and moves order 1 to state
        // 3.
        detail.findViewById(R.id.queRenShouHuo).performClick();
        AppRunner.idleUntil(detail::isFinishing, 20000);
        assertEquals(3, (int) Db.num(server.db.one("spikeorders", "id", 1), "state"));
    }

    @Test
    public void startBargainAndSeeItInMyBargains() {
        AppRunner.logIn("13800000001", "123456");
        // The bargain list is built directly rather than reached by clicking.
        Activity list = Robolectric.buildActivity(KanJiaListActivity.class).setup().get();
        AppRunner.idleUntil(() -> text(list).contains("水光焕颜护理"), 20000);
        clickRow(list, R.id.rv_kanJiaList, 0);
        KanJiaDetailActivity detail = follow(list);
        AppRunner.idleUntil(() -> text(detail).contains("298.0"), 20000);
        // Starting a bargain adds one kanjiatuans row for user 1001. A second press gets the
        // already-started dialog, and the count stays at 1.
        detail.findViewById(R.id.btn_pinTuan).performClick();
        AppRunner.idleUntil(() -> dialogText().contains("发起砍价成功"), 20000);
        assertEquals(1, server.db.where("kanjiatuans", "userid", 1001).size());
        detail.findViewById(R.id.btn_pinTuan).performClick();
        AppRunner.idleUntil(() -> dialogText().contains("您已发起过该商品的砍价"), 20000);
        assertEquals(1, server.db.where("kanjiatuans", "userid", 1001).size());

        // The user's bargain list opens from the detail screen. Row 1 must lead to the bargain
        // just started, since its TUAN_ID extra has to equal that row's tuanid.
        detail.findViewById(R.id.btn_myCanYuPt).performClick();
        MyCanYuKanJiaListActivity mine = follow(detail);
        clickRow(mine, R.id.rv_pinTuanList, 1);
        MyCanYuKanJiaDetailActivity team = follow(mine);
        assertEquals((int) Db.num(server.db.where("kanjiatuans", "userid", 1001).get(0), "tuanid"), team.getIntent().getIntExtra("TUAN_ID", 0));
        AppRunner.idleUntil(() -> text(team).contains("水光焕颜护理") && text(team).contains("298.0"), 20000);
    }

    @Test
    public void buyAtCountdownPriceAndGoToPayment() {
        AppRunner.logIn("13800000001", "123456");
        // The controller is kept so that the finally block takes the activity through pause, stop
        // and destroy even when an assertion fails.
        org.robolectric.android.controller.ActivityController<DaoJiQiangGouDetailActivity> c = Robolectric.buildActivity(DaoJiQiangGouDetailActivity.class).setup();
        DaoJiQiangGouDetailActivity detail = c.get();
        try {
            AppRunner.idleUntil(() -> text(detail).contains("深层补水护理·倒计抢购"), 20000);
            detail.findViewById(R.id.btn_pinTuan).performClick();
            DaoJiQgCommitOrderActivity commit = follow(detail);
            // The toast is read straight after the click with no idling, and the looper is idled
            // afterwards before the next click.
            commit.findViewById(R.id.tv_commit).performClick();
            assertEquals("请选择美疗师", ShadowToast.getTextOfLatestToast());
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            commit.findViewById(R.id.rl_chooseMls).performClick();
            PinTuanChooseMlsActivity mls = follow(commit);
            android.widget.ListView lv = mls.findViewById(R.id.lv_pinTuanChooseMls);
            AppRunner.idleUntil(() -> lv.getAdapter().getCount() > 0, 20000);
            // Choosing the first therapist fills the commit screen. Committing again then opens
            // payment for a new downorders row.
            lv.performItemClick(null, 0, 0);
            AppRunner.idleUntil(() -> text(commit).contains("王老师"), 20000);
            commit.findViewById(R.id.tv_commit).performClick();
            SelectPaymentNewActivity pay = follow(commit);
            JsonObject order = server.db.one("downorders", "orderno", pay.getIntent().getStringExtra("orderno"));
            double price = Db.num(order, "totalprice");
            // Any stored totalprice from 98 to 189 inclusive passes. The payment extra must equal
            // it exactly, and the order must carry therapist 2001 and type 2.
            assertTrue(String.valueOf(price), price >= 98 && price <= 189);
            assertEquals(price, pay.getIntent().getDoubleExtra("price", 0), 0.001);
            assertEquals("2", pay.getIntent().getStringExtra("type"));
            assertEquals(2001, (int) Db.num(order, "mlsid"));
        } finally {
            c.pause().stop().destroy();
        }
    }
}
