/*
 * Drives the app in Robolectric against a local test server through buying packages and
 * money-saving cards. Each test logs in and sets the wallet balance in the server's database. It
 * then walks from the home screen through the list, details, order and payment screens, taking
 * each next screen with follow. It checks both the text the screens show and the rows the server
 * records. The static helpers share one pattern: act, then run the main looper through
 * AppRunner.idleUntil until a condition holds or the timeout fails the test.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.GoShopServeActivity;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.ui.buypacket.activity.PacketReceiptYHQVipActivity;
import com.example.cloudcat.cloudcat.ui.cloudpackage.activity.CloudComboNewGroupPackageNameActivity;
import com.example.cloudcat.cloudcat.ui.cloudpackage.activity.SalesPromotionDetailsNewGroupActivity;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.toast;
import static com.example.cloudcat.cloudcat.jobs.Screens.text;
import static com.example.cloudcat.cloudcat.jobs.Screens.waitText;
import static com.example.cloudcat.cloudcat.jobs.Screens.find;
import static com.example.cloudcat.cloudcat.jobs.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The package library, a package's page, and buying it through the cashier screens. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {
    /**
     * The server started for the current test; tests use its db both to seed values before acting
     * and to check the rows the app's requests leave behind.
     */
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        // Started before every test so each test's first login and screen loads have a server to
        // reach.
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        AppRunner.stopServer();
    }

    @Test
    public void buyPackageFromLibraryOpensPaymentAndPayingCreditsSessions() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        // A wallet of 300 is enough for the 258 this order ends up costing, so paying from the
        // wallet alone can succeed.
        Db.set(server.db.user("1001"), "mywallet", 300);
        clickText(main, "品项库", 20000);
        CloudComboNewGroupPackageNameActivity library = follow(main);
        waitText(library, "深层补水护理", "身体护理");
        assertTrue(text(library).contains("198.0"));
        clickText(library, "深层补水护理", 5000);

        SalesPromotionDetailsNewGroupActivity details = follow(library);
        waitText(details, "90分钟", "深层补水护理", "198");
        click(details.findViewById(R.id.Sales_Promotion_MyCollect));
        // Waits until exactly one collection row exists with pid 301 and type 2; a second row
        // would keep the count at two and time the test out.
        AppRunner.idleUntil(() -> server.db.rows("collections", c -> Db.is(c, "pid", 301) && Db.is(c, "type", 2)).size() == 1, 20000);
        // Lets the collect request and any requests it starts finish before the next click, so the
        // 90-minute option is picked on a page that no responses are still changing.
        quiet();
        clickText(details, "90分钟", 5000);
        // Choosing the 90-minute option changes the shown price from 198 to 268.
        waitText(details, "268");
        click(details.findViewById(R.id.tv_tcBuy));

        PacketReceiptYHQVipActivity receipt = follow(details);
        assertTrue(text(receipt).contains("深层补水护理"));
        click(receipt.findViewById(R.id.tv_tcCommitOrder));
        // Committing before a therapist is chosen must be refused with a toast and must not open
        // the payment screen.
        assertTrue(toast().contains("请选择美疗师"));
        click(receipt.findViewById(R.id.rl_selectionMls));
        pickFirstTherapist(receipt);
        waitText(receipt, "王老师");
        waitText(receipt, "当前剩余20金币");
        ((EditText) receipt.findViewById(R.id.et_inputJinBi)).setText("10");
        click(receipt.findViewById(R.id.tv_tcCommitOrder));

        SelectPaymentNewActivity pay = follow(receipt);
        assertEquals(258.0, pay.getIntent().getDoubleExtra("price", 0), 0.001);
        JsonObject order = server.db.one("orders", "orderno", pay.getIntent().getStringExtra("orderno"));
        assertEquals(10.0, Db.num(server.db.user("1001"), "jbtotal"), 0.001);
        payFromWallet(pay, 300);
        // The order read before paying has state 2 once the wallet payment returns.
        assertEquals(2.0, Db.num(order, "state"), 0);

        // Opens the booking screen on its own to check the bought package among the owned ones,
        // with the third row showing the 268.0 option just paid for.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), GoShopServeActivity.class).putExtra("chooseid", "83").putExtra("flag", "1");
        ListView mine = Robolectric.buildActivity(GoShopServeActivity.class, pick).setup().get().findViewById(R.id.MineComboFragment_ListView);
        AppRunner.idleUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 3, 20000);
        assertTrue(AppRunner.visibleText(mine.getAdapter().getView(2, null, mine)).contains("￥268.0"));
        // The owned row for this user and tcid 302 holds 1 remaining session after the purchase.
        JsonObject owned = server.db.rows("owned", o -> Db.is(o, "khid", 1001) && Db.is(o, "tcid", 302)).get(0);
        assertEquals(1.0, Db.num(owned, "shengyushuliang"), 0.001);
    }

    @Test
    public void buyPackageWithCouponPaysLessAndUsesTheCoupon() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        // An empty wallet makes the payment screen show a balance of 0.0, so only the coupon can
        // lower the amount.
        Db.set(server.db.user("1001"), "mywallet", 0);
        clickText(main, "品项库", 20000);
        Activity library = follow(main);
        clickText(library, "深层补水护理", 20000);
        Activity details = follow(library);
        waitText(details, "90分钟", "198");
        click(details.findViewById(R.id.tv_tcBuy));

        Activity receipt = follow(details);
        click(receipt.findViewById(R.id.rl_selectionMls));
        pickFirstTherapist(receipt);
        waitText(receipt, "王老师", "可使用1张");
        pick(receipt.findViewById(R.id.llChooseYHQ), "满150减30");
        // The 30-off coupon takes the 198 package to 198 - 30 = 168.
        waitText(receipt, "￥168.00");
        click(receipt.findViewById(R.id.tv_tcCommitOrder));

        SelectPaymentNewActivity pay = follow(receipt);
        waitText(pay, "可消费余额0.0元", "确认支付¥168.00");
        // The coupon row with ids 3 is marked used as soon as the order is committed, before any
        // payment.
        assertEquals(1, Db.num(server.db.one("coupons", "ids", 3), "used"), 0);
    }

    /** Opens a coupon or red-packet list with the view and picks the row showing the title. */
    static void pick(View opener, String title) {
        // Recorded first so the wait below accepts only a popup opened after this click, not one
        // left from earlier.
        PopupWindow before = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(opener);
        // A one-slot array lets the lambda store the popup it finds for use after the wait.
        PopupWindow[] w = new PopupWindow[1];
        AppRunner.idleUntil(() -> (w[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != before
                && find(w[0].getContentView(), title) != null, 20000);
        Screens.click(w[0].getContentView(), title);
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the screen's own chain of requests has ended (no OkGo call running over a few turns of the main looper). */
    static void quiet() {
        okhttp3.Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        int[] still = new int[1];
        // Counts consecutive looper checks with no running or queued OkGo call and resets to 0 on
        // any busy check; five quiet checks in a row are needed, so a request started from a
        // callback between checks is not missed.
        AppRunner.idleUntil(() -> (still[0] = d.runningCallsCount() + d.queuedCallsCount() == 0 ? still[0] + 1 : 0) >= 5, 20000);
    }

    /** Pays on the payment screen with the whole of the wallet's balance. */
    static void payFromWallet(SelectPaymentNewActivity pay, double balance) {
        // The wait text is built from the double, so 300 must appear as "300.0"; a balance that is
        // not shown fails the wait.
        waitText(pay, "可消费余额" + balance + "元");
        click(pay.findViewById(R.id.SelectPay_Button));
        // The payment is taken as done once the next screen shows the wallet payment label.
        waitText(follow(pay), "余额支付");
    }

    @Test
    public void buyMoneySavingCardGivesItsSessionsOncePaid() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        Db.set(server.db.user("1001"), "mywallet", 1000);
        clickText(main, "省钱卡项", 20000);
        Activity list = follow(main);
        waitText(list, "补水护理年卡");
        clickText(list, "补水护理年卡", 5000);
        Activity card = follow(list);
        waitText(card, "补水护理年卡", "深层补水护理(10次)", "氨基酸温和洁面乳(1支)");
        click(card.findViewById(R.id.btn_kxDetailBuy));

        Activity commit = follow(card);
        waitText(commit, "补水护理年卡");
        click(commit.findViewById(R.id.rl_kxCommitChooseMls));
        pickFirstTherapist(commit);
        waitText(commit, "王老师", "当前剩余20金币");
        EditText gold = commit.findViewById(R.id.et_inputJinBi);
        // Typing 30 coins when only 20 remain sets an error on the field and empties it, as the
        // next two asserts check.
        gold.setText("30");
        assertEquals("金币不足，当前剩余20金币", String.valueOf(gold.getError()));
        assertEquals("", gold.getText().toString());
        gold.setText("20");
        click(commit.findViewById(R.id.tv_kxCommitOrder));

        SelectPaymentNewActivity pay = follow(commit);
        assertEquals("kx_pay", pay.getIntent().getStringExtra("type"));
        // The card price is 999, since paying 20 coins gives 999 - 20 = 979 and the 100-off coupon
        // in the next test gives 899.
        assertEquals(979.0, pay.getIntent().getDoubleExtra("price", 0), 0.001);
        String orderno = pay.getIntent().getStringExtra("orderno");
        assertEquals(0.0, Db.num(server.db.user("1001"), "jbtotal"), 0.001);
        payFromWallet(pay, 1000);
        click(main.findViewById(R.id.fragment_mine));
        // The card row for the order appears only after the server handles the payment, so the
        // test waits for it rather than reading it at once.
        AppRunner.idleUntil(() -> server.db.one("cards", "orderno", orderno) != null, 20000);
        assertTrue(Db.str(server.db.one("cards", "orderno", orderno), "items").contains("深层补水护理"));
    }

    @Test
    public void buyMoneySavingCardWithCoupon() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        Db.set(server.db.user("1001"), "mywallet", 0);
        clickText(main, "省钱卡项", 20000);
        Activity list = follow(main);
        clickText(list, "补水护理年卡", 20000);
        Activity card = follow(list);
        waitText(card, "金币最多抵扣", "深层补水护理(10次)");
        click(card.findViewById(R.id.btn_kxDetailBuy));

        Activity commit = follow(card);
        click(commit.findViewById(R.id.rl_kxCommitChooseMls));
        pickFirstTherapist(commit);
        waitText(commit, "王老师", "当前剩余20金币", "可使用1张");
        pick(commit.findViewById(R.id.llChooseYHQ), "满500减100");
        waitText(commit, "￥899.00");
        click(commit.findViewById(R.id.tv_kxCommitOrder));

        SelectPaymentNewActivity pay = follow(commit);
        waitText(pay, "可消费余额0.0元", "确认支付¥899.00");
        assertEquals(1, Db.num(server.db.one("coupons", "ids", 4), "used"), 0);
    }

    @Test
    public void olderPathFromBookingGoesThroughTheCashPlan() {
        AppRunner.logIn("13800000001", "123456");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), GoShopServeActivity.class).putExtra("chooseid", "83").putExtra("flag", "1");
        GoShopServeActivity booking = Robolectric.buildActivity(GoShopServeActivity.class, pick).setup().get();
        click(booking.findViewById(R.id.GoShop_RadioButton2));
        GridView all = booking.findViewById(R.id.AllCombo_MyGridView);
        AppRunner.idleUntil(() -> all.getAdapter() != null && all.getAdapter().getCount() == 3, 20000);
        // Clicks the third grid item, passing 2 as both its position and its id.
        all.performItemClick(all.getAdapter().getView(2, null, all), 2, 2);

        Activity details = follow(booking);
        waitText(details, "肩颈舒缓理疗", "158");
        click(details.findViewById(R.id.tv_tcBuy));
        Activity receipt = follow(details);
        click(receipt.findViewById(R.id.tv_tcCommitOrder));
        assertEquals("请选择美疗师", ShadowToast.getTextOfLatestToast());
        click(receipt.findViewById(R.id.rl_selectionMls));
        pickFirstTherapist(receipt);
        waitText(receipt, "王老师");
        click(receipt.findViewById(R.id.tv_tcCommitOrder));

        Activity plan = follow(receipt);
        waitText(plan, "总计金额：158.0元", "林小美");
        String orderno = plan.getIntent().getStringExtra("CASH_ORDER");
        // State 1 is the unpaid order shown on the cash plan screen, before its pay button is
        // pressed.
        assertEquals(1.0, Db.num(server.db.one("orders", "orderno", orderno), "state"), 0);
        click(plan.findViewById(R.id.btn_tcOrderPay));
        SelectPaymentNewActivity pay = follow(plan);
        assertEquals(orderno, pay.getIntent().getStringExtra("orderno"));
        assertEquals(158.0, pay.getIntent().getDoubleExtra("price", 0), 0.001);
    }

    static void pickFirstTherapist(Activity from) {
        // The click on the therapist row started the selection screen; follow opens it so its list
        // can be used.
        Activity mls = follow(from);
        ListView teachers = mls.findViewById(R.id.SelectTeacher_ListView);
        // The list fills from a server response, so row 0 exists only once the adapter count is
        // above zero.
        AppRunner.idleUntil(() -> teachers.getAdapter().getCount() > 0, 20000);
        teachers.performItemClick(teachers.getAdapter().getView(0, null, teachers), 0, 0);
    }

    /** Waits for a shown view with this text and clicks it or its nearest clickable parent. */
    static void clickText(Activity a, String label, long ms) {
        View[] found = new View[1];
        // Searches the whole window again on every looper check, so a label that appears after the
        // screen loads is still found before the timeout.
        AppRunner.idleUntil(() -> (found[0] = find(a.getWindow().getDecorView(), label)) != null, ms);
        View v = found[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** Clicks like a tap: ButterKnife's listeners take a second click only after the main looper has run. */
    static void click(View v) {
        v.performClick();
        // Runs posted work at once, so screens started or toasts shown by the click exist when the
        // caller looks for them.
        ShadowLooper.idleMainLooper();
    }
}
