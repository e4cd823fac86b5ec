/*
 * Checks which screen the app opens when a push notification is tapped, and the payment, rating
 * and confirmation flows on those screens. setUp logs in before each test. tapPush sends the
 * opened-notification broadcast, with pushtype, updateid and clickid in its JSON extra, and
 * returns the intent the receiver starts; show then builds that activity from the intent. Results
 * are read from the next started intent, toasts, and rows in the server's db, including user
 * 1001's gold total.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.cashduihuan.CashGoldPushDuiHuanYHQVipActivity;
import com.example.cloudcat.cloudcat.act.jpush.activity.DaiQueRenOrderPushDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.TuiSongCashPopupWindowActivity;
import com.example.cloudcat.cloudcat.act.other_all.TuiSongYYPopupWindowActivity;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.act.redpacket.HongBaoYuLanActivity;
import com.example.cloudcat.cloudcat.ui.myorder.activity.card.MineOrderCashKxDkActivity;
import com.example.cloudcat.cloudcat.ui.myorder.activity.card.MineOrderCashKxPushDetailActivity;
import com.example.cloudcat.cloudcat.ui.notify.NotifyActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.text;
import static com.example.cloudcat.cloudcat.jobs.Screens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Screens opened by tapping a push notification (MyReceiver). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        // Each test starts logged in as user 1001, whose rows the assertions read.
        AppRunner.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        AppRunner.settle(200);
        AppRunner.stopServer();
    }

    /** Sends the broadcast the push service sends when the user taps a notification; returns the intent the app then starts. */
    private Intent tapPush(String pushtype, String updateid, String clickid) {
        Application app = RuntimeEnvironment.getApplication();
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) ;
        JsonObject extra = new JsonObject();
        extra.addProperty("pushtype", pushtype);
        extra.addProperty("updateid", updateid);
        extra.addProperty("clickid", clickid);
        // The package and category aim the broadcast at this app's receiver, and the extra carries
        // the three fields as JSON.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra.toString()));
        Intent[] next = new Intent[1];
        // Any start ends the wait; the returned intent names the screen the receiver chose.
        AppRunner.idleUntil(() -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null, 20000);
        return next[0];
    }

    /** Waits for the cashier's member price, whose answer resets the total; gold, coupons and red packets are chosen after it. */
    private static void memberPrice(Activity cashier) {
        // The member price text is non-empty once that answer has been applied.
        AppRunner.idleUntil(() -> ((TextView) cashier.findViewById(R.id.tcTeQuanPrice)).length() > 0, 20000);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T show(Intent intent) throws ClassNotFoundException {
        // The started screen is not launched by itself, so it is built from the intent's class
        // name, with the intent as its own.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void pushedBillOpensCashierWithItsItems() throws Exception {
        // pushtype 11 with a bill number opens TuiSongCashPopupWindowActivity.
        Intent in = tapPush("11", "1001", "XJ20190404004");
        assertEquals(TuiSongCashPopupWindowActivity.class.getName(), in.getComponent().getClassName());
        Activity bill = show(in);
        waitText(bill, "RMB:198.0");
        assertTrue(text(bill).contains("王老师"));
        assertTrue(text(bill).contains("深层补水护理"));
        bill.findViewById(R.id.Push_Button).performClick();
        Activity cashier = AppRunner.follow(bill, 20000);
        assertEquals(CashGoldPushDuiHuanYHQVipActivity.class, cashier.getClass());
        memberPrice(cashier);
        waitText(cashier, "当前剩余20金币");
        waitText(cashier, "￥198");
        ((EditText) cashier.findViewById(R.id.et_inputGold)).setText("10");
        waitText(cashier, "￥188");
        cashier.findViewById(R.id.btn_cashReceiptOk).performClick();
        AppRunner.idleUntil(cashier::isFinishing, 20000);
        Intent pay = Shadows.shadowOf(cashier).getNextStartedActivity();
        assertEquals(SelectPaymentNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("XJ20190404004", pay.getStringExtra("orderno"));
        assertEquals(188.0, pay.getDoubleExtra("price", 0), 0.001);
        // Gold is deducted on the server, 20 less the 10 used leaving 10, and the order's total
        // becomes 188.
        assertEquals(10, Db.num(server.db.user("1001"), "jbtotal"), 0);
        assertEquals(188, Db.num(server.db.one("orders", "orderno", "XJ20190404004"), "total"), 0);

        boolean[] asked = new boolean[1];
        // Replaces the bill endpoint's reply with an empty list, so a second bill screen gets no
        // order data.
        server.on("MeiLShi/GetCashorderModel_User", r -> {
            asked[0] = true;
            return new com.google.gson.JsonParser().parse("{success:true,data:[]}");
        });
        // Built from the same intent, this screen loads the empty reply.
        Activity gone = show(in);
        AppRunner.idleUntil(() -> asked[0], 20000);
        // settle(500) lets the empty reply be handled before the tap.
        AppRunner.settle(500);
        gone.findViewById(R.id.Push_Button).performClick();
        // With no order data the button shows a toast instead of opening the cashier.
        assertEquals("获取订单信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushedBillTakesCouponAndRedPacket() throws Exception {
        Activity bill = show(tapPush("11", "1001", "XJ20190404004"));
        waitText(bill, "RMB:198.0");
        bill.findViewById(R.id.Push_Button).performClick();
        Activity cashier = AppRunner.follow(bill, 20000);
        memberPrice(cashier);
        // The coupon count shows once the cashier has loaded the user's coupons.
        waitText(cashier, "可使用1张");
        PackageTest.pick(cashier.findViewById(R.id.chooseYHQ), "满150减30");
        PackageTest.pick(cashier.findViewById(R.id.rlChooseRed), "新人红包");
        // 198 less 30 from the coupon is 168, so reaching 163 means the red packet takes off 5.
        waitText(cashier, "￥163.00");
        cashier.findViewById(R.id.btn_cashReceiptOk).performClick();
        AppRunner.idleUntil(cashier::isFinishing, 20000);
        assertEquals(163.0, Shadows.shadowOf(cashier).getNextStartedActivity().getDoubleExtra("price", 0), 0.001);
        // The coupon and the red packet are then marked on the server.
        assertEquals(1, Db.num(server.db.one("coupons", "ids", 3), "used"), 0);
        assertEquals(1, Db.num(server.db.one("reds", "ids", 1), "state"), 0);
    }

    @Test
    public void pushedBillThatTakesNoDiscountGoesStraightToPayment() throws Exception {
        Activity bill = show(tapPush("11", "1001", "XJ20190406006"));
        waitText(bill, "RMB:158.0");
        AppRunner.idleUntil(() -> text(bill).contains("加购面膜"), 20000);
        // Picking the add-on raises 158 by 9.9, to 167.9.
        MyOrdersTest.pickGridItem(bill, "加购面膜");
        bill.findViewById(R.id.Push_Button).performClick();
        // With no discounts to choose, the bill screen itself finishes and opens payment.
        AppRunner.idleUntil(bill::isFinishing, 20000);
        Intent pay = Shadows.shadowOf(bill).getNextStartedActivity();
        assertEquals(SelectPaymentNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(167.9, pay.getDoubleExtra("price", 0), 0.001);
        assertEquals("1", pay.getStringExtra("type"));
        // The add-on's 9.9 is stored as the order's rewardprice.
        assertEquals(9.9, Db.num(server.db.one("orders", "orderno", "XJ20190406006"), "rewardprice"), 0.001);
    }

    @Test
    public void rateFinishedServiceFromPush() throws Exception {
        // pushtype 12 opens the service rating popup.
        Intent in = tapPush("12", "1001", "XH20190410001");
        assertEquals(TuiSongYYPopupWindowActivity.class.getName(), in.getComponent().getClassName());
        Activity rate = show(in);
        waitText(rate, "RMB:198.0");
        // After this toggle the server holds fuwutaidu 0.
        rate.findViewById(R.id.TuisongYY_Three).performClick();
        ((EditText) rate.findViewById(R.id.TuiSongYY_EditText)).setText("准时又细心");
        rate.findViewById(R.id.Push_Button).performClick();
        AppRunner.idleUntil(rate::isFinishing, 20000);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject s = server.db.one("services", "xhorderno", "XH20190410001");
        // A stored rating moves the service from state 3 to 2.
        assertEquals(2, Db.num(s, "state"), 0);
        assertEquals(0, Db.num(s, "fuwutaidu"), 0);
        assertEquals("准时又细心", Db.str(s, "pjcontent"));
    }

    @Test
    public void rateServiceWithoutTipFromPushStoresReview() throws Exception {
        Activity rate = show(tapPush("12", "1001", "XH20190411002"));
        waitText(rate, "不打赏", "RMB:");
        // Choosing the no-tip option, the rating is stored and the popup closes.
        MyOrdersTest.pickGridItem(rate, "不打赏");
        ((EditText) rate.findViewById(R.id.TuiSongYY_EditText)).setText("手法很轻柔");
        rate.findViewById(R.id.Push_Button).performClick();
        AppRunner.idleUntil(rate::isFinishing, 20000);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject s = server.db.one("services", "xhorderno", "XH20190411002");
        assertEquals(2, Db.num(s, "state"), 0);
        assertEquals("手法很轻柔", Db.str(s, "pjcontent"));
    }

    @Test
    public void pushedServiceRatingNeedsText() throws Exception {
        Activity rate = show(tapPush("12", "1001", "XH20190410001"));
        waitText(rate, "RMB:198.0");
        rate.findViewById(R.id.Push_Button).performClick();
        // Without text the popup refuses with a toast, and the service stays in state 3.
        assertEquals("请对本次服务进行评价", ShadowToast.getTextOfLatestToast());
        assertEquals(3, Db.num(server.db.one("services", "xhorderno", "XH20190410001"), "state"), 0);
    }

    @Test
    public void confirmCardConsumptionFromPush() throws Exception {
        // pushtype 16 opens the confirmation of a card consumption.
        Intent in = tapPush("16", "1001", "CXXH20190412001");
        assertEquals(DaiQueRenOrderPushDetailsActivity.class.getName(), in.getComponent().getClassName());
        Activity confirm = show(in);
        waitText(confirm, "总计金额：108.0元");
        assertTrue(text(confirm).contains("面部深层清洁"));
        ((EditText) confirm.findViewById(R.id.et_pingJia)).setText("很舒服");
        confirm.findViewById(R.id.DaiFuOrder_Button).performClick();
        AppRunner.idleUntil(confirm::isFinishing, 20000);
        // Confirming sets the consumption to state 2, and the card it draws on then shows 8 and 3
        // left on its two items.
        assertEquals(2, Db.num(server.db.one("services", "xhorderno", "CXXH20190412001"), "state"), 0);
        JsonObject card = server.db.one("cards", "orderno", "CX20190320001");
        assertEquals(8, Db.num(card.getAsJsonArray("items").get(0).getAsJsonObject(), "left"), 0);
        assertEquals(3, Db.num(card.getAsJsonArray("items").get(1).getAsJsonObject(), "left"), 0);
    }

    @Test
    public void offsetCardBillWithGoldThenPay() throws Exception {
        // pushtype 18 opens the gold offset screen for a card bill.
        Intent in = tapPush("18", "1001", "CXXF20190413001");
        assertEquals(MineOrderCashKxDkActivity.class.getName(), in.getComponent().getClassName());
        Activity dk = show(in);
        waitText(dk, "当前剩余20金币");
        waitText(dk, "￥136.0");
        ((EditText) dk.findViewById(R.id.et_inputJinBi)).setText("10");
        // Committing with 10 gold opens the bill at 136 less 10, which is 126.
        dk.findViewById(R.id.tv_kxCommitOrder).performClick();
        Activity bill = AppRunner.follow(dk, 20000);
        assertEquals(MineOrderCashKxPushDetailActivity.class, bill.getClass());
        waitText(bill, "¥126.0");
        bill.findViewById(R.id.btn_kxOrderPayNow).performClick();
        Intent pay = Shadows.shadowOf(bill).getNextStartedActivity();
        assertEquals("kx_receipt_pay", pay.getStringExtra("type"));
        assertEquals(126.0, pay.getDoubleExtra("price", 0), 0.001);
        // Gold drops from 20 to 10, and the bill records 10 as its offset.
        assertEquals(10, Db.num(server.db.user("1001"), "jbtotal"), 0);
        assertEquals(10, Db.num(server.db.one("kxbills", "orderno", "CXXF20190413001"), "jinbidikou"), 0);
    }

    @Test
    public void goldOffsetAboveTheBillLimitIsRefused() throws Exception {
        Activity dk = show(tapPush("18", "1001", "CXXF20190413001"));
        waitText(dk, "当前剩余20金币");
        waitText(dk, "￥136.0");
        ((EditText) dk.findViewById(R.id.et_inputJinBi)).setText("15");
        // 15 is above the bill's limit of 10 gold, so the commit is refused.
        dk.findViewById(R.id.tv_kxCommitOrder).performClick();
        assertEquals("最高可抵10金币", ShadowToast.getTextOfLatestToast());
        // No gold is taken, and the total stays at 20.
        assertEquals(20, Db.num(server.db.user("1001"), "jbtotal"), 0);
    }

    @Test
    public void otherPushTypesOpenTheirScreens() {
        // pushtype 13 opens the red packet preview, with clickid passed as its TXT_URL.
        Intent red = tapPush("13", "1001", "http://www.shop-host.example/hongbao/1");
        assertEquals(HongBaoYuLanActivity.class.getName(), red.getComponent().getClassName());
        assertEquals("http://www.shop-host.example/hongbao/1", red.getStringExtra("TXT_URL"));
        // pushtype 21 opens product 503 even though clickid is 0.
        Intent prize = tapPush("21", "1001", "0");
        assertEquals(503, prize.getIntExtra("pid", 0));
        // Each tapPush drains earlier starts first, so one test can check several pushes in a row.
        Intent other = tapPush("3", "1001", "701");
        assertEquals(NotifyActivity.class.getName(), other.getComponent().getClassName());
    }
}
