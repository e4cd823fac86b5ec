/*
 * Covers the cart, order confirmation, gold coins and payment against the server started before
 * each test, logging in as customer 1001 in each test. The tall w360dp-h1200dp screen lets long
 * pages lay out more of their rows. Tests drive screens with Screens helpers that click by text,
 * wait for text and read toasts. They finally check orders, carts, coupons, wallet and payment
 * rows in server.db. Small helpers pick a therapist, open the payment screen for an order directly
 * and detect each newly shown popup.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.PaySuccessActivity;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity;
import com.example.cloudcat.cloudcat.frag.modifycart.cart.CartFrag;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.activity.ConfirmAnOrderYHQActivity;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.activity.ConfirmAnOrderYHQVipActivity;
import com.example.cloudcat.cloudcat.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.toast;
import static com.example.cloudcat.cloudcat.jobs.Screens.click;
import static com.example.cloudcat.cloudcat.jobs.Screens.follow;
import static com.example.cloudcat.cloudcat.jobs.Screens.text;
import static com.example.cloudcat.cloudcat.jobs.Screens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart, confirming an order, gold exchange and payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CartOrderTest {
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        AppRunner.stopServer();
    }

    @Test
    public void cartCheckAddOneAndSettle() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_cart).performClick();
        waitText(main, "烟酰胺亮肤精华");
        main.findViewById(R.id.checkItem).performClick();
        // Ticking the row brings the total to ¥199.50, the price of one; btn_add raises the count
        // to 2, giving ¥399.00.
        waitText(main, "￥199.50");
        main.findViewById(R.id.btn_add).performClick();
        waitText(main, "￥399.00");
        // The count change is saved on the server, on cart row gwcid 1.
        assertEquals(2, Db.num(server.db.one("carts", "gwcid", 1), "counts"), 0);
        main.findViewById(R.id.settlement).performClick();
        ConfirmAnOrderYHQVipActivity confirm = follow(main);
        waitText(confirm, "烟酰胺亮肤精华");
        // The confirm screen is opened from the cart with flag 2.
        assertEquals(2, confirm.getIntent().getIntExtra("flag", 0));
    }

    @Test
    public void cartFavouriteDeleteAndClear() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("pid", 501)).setup().get();
        waitText(goods, "氨基酸温和洁面乳");
        goods.findViewById(R.id.GoodsDetails_Cart).performClick();
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000);
        // Confirming the add-to-cart dialog closes the details page and shows the cart on the main
        // screen.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.cart_delete_confirm).performClick();
        waitText(main, "氨基酸温和洁面乳");
        waitText(main, "烟酰胺亮肤精华");
        assertTrue(goods.isFinishing());
        // Exactly one CartFrag must exist, so showing the cart did not add a second copy.
        assertEquals(1, ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CartFrag).count());
        main.findViewById(R.id.collect).performClick();
        AppRunner.idleUntil(() -> String.valueOf(toast()).endsWith("收藏成功"), 20000);
        // Collecting writes one collections row for user 1001 and product 502.
        assertEquals(1, server.db.rows("collections", c -> Db.is(c, "userid", 1001) && Db.is(c, "pid", 502)).size());
        main.findViewById(R.id.checkAll).performClick();
        // Ticking all sums both rows: 199.50 plus 89.00 gives ¥288.50.
        waitText(main, "￥288.50");
        main.findViewById(R.id.delete).performClick();
        AppRunner.idleUntil(() -> !text(main).contains("烟酰胺亮肤精华"), 20000);
        // Deleting removed cart row gwcid 1 on the server, while the other product stays.
        assertTrue(server.db.where("carts", "gwcid", 1).isEmpty());
        // the ticked row's price leaves the total that checkout passes on
        waitText(main, "￥89.00");
        main.findViewById(R.id.settlement).performClick();
        // The settle button passes that total to the next screen as the price extra, 89.
        assertEquals(89, follow(main).getIntent().getDoubleExtra("price", 0), 0.001);
        main.findViewById(R.id.clearCart).performClick();
        // Clearing asks for confirmation, and every cart row of user 1001 goes.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppRunner.idleUntil(() -> !text(main).contains("氨基酸温和洁面乳"), 20000);
        assertTrue(server.db.where("carts", "userid", 1001).isEmpty());
    }

    @Test
    public void confirmCartOrderWithAddressTherapistCouponAndRedPacket() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_cart).performClick();
        waitText(main, "烟酰胺亮肤精华");
        main.findViewById(R.id.checkItem).performClick();
        waitText(main, "￥199.50");
        main.findViewById(R.id.settlement).performClick();
        ConfirmAnOrderYHQVipActivity confirm = follow(main);
        // One coupon is usable for this order, and the page total reads ¥209.50.
        waitText(confirm, "可使用1张");
        assertTrue(text(confirm), text(confirm).contains("￥209.50"));
        confirm.findViewById(R.id.Confirm_Save_Order).performClick();
        waitText(confirm, "当前剩余20金币");

        pickTeacher(confirm);
        waitText(confirm, "王老师");

        confirm.findViewById(R.id.rl_choseAddress).performClick();
        Activity addresses = follow(confirm);
        waitText(addresses, "林小美");
        click(addresses, "林小美");
        waitText(confirm, "文三路100号2幢301");

        // The popup shown before the click is remembered so popup can wait for a different one.
        View before = latestPopup();
        confirm.findViewById(R.id.llChooseYHQ).performClick();
        View pop = popup(before);
        AppRunner.idleUntil(() -> AppRunner.visibleText(pop).contains("满199减20"), 20000);
        click(pop, "满199减20");
        confirm.findViewById(R.id.rlChooseRed).performClick();
        View red = popup(pop);
        AppRunner.idleUntil(() -> AppRunner.visibleText(red).contains("新人红包"), 20000);
        click(red, "新人红包");
        // After the coupon and red packet the total is ¥184.50, 25 below ¥209.50; the 满199减20
        // coupon accounts for 20 of that.
        waitText(confirm, "￥184.50");

        confirm.findViewById(R.id.Confirm_Save_Order).performClick();
        SelectPaymentNewActivity pay = follow(confirm);
        waitText(pay, "可消费余额100.5元");
        // State 1 with redid 1 picks the unpaid order that used the red packet.
        List<JsonObject> orders = server.db.rows("orders", o -> Db.is(o, "userid", 1001) && Db.num(o, "state") == 1 && Db.num(o, "redid") == 1);
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0);
        // The payment screen receives the order number the server created.
        assertEquals(o.get("orderno").getAsString(), pay.getIntent().getStringExtra("orderno"));
        assertEquals(184.5, Db.num(o, "total"), 0.001);
        // Placing the order marks coupon 1 as used and removes the ordered item from the cart.
        assertEquals(1, Db.num(server.db.one("coupons", "ids", 1), "used"), 0);
        assertTrue(server.db.where("carts", "gwcid", 1).isEmpty());
    }

    @Test
    public void buyNowForPickupWithGold() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_store).performClick();
        waitText(main, "身体护理");
        click(main, "身体护理");
        waitText(main, "玫瑰精油身体乳");
        click(main, "玫瑰精油身体乳");
        GoodsDetailsActivity goods = follow(main);
        waitText(goods, "玫瑰精油身体乳");
        goods.findViewById(R.id.GoodsDetails_Buy).performClick();
        ConfirmAnOrderYHQVipActivity confirm = follow(goods);
        waitText(confirm, "当前剩余20金币");
        waitText(confirm, "快递到家");
        AppRunner.idleUntil(() -> confirm.findViewById(R.id.et_inputGold) != null, 20000);
        ((EditText) confirm.findViewById(R.id.et_inputGold)).setText("15");
        // 15 coins are refused: this product allows at most 10, reported as the field's error.
        assertEquals("最高可抵扣10金币", String.valueOf(((EditText) confirm.findViewById(R.id.et_inputGold)).getError()));
        ((EditText) confirm.findViewById(R.id.et_inputGold)).setText("10");
        // 10 coins bring the total down to ¥118.0.
        waitText(confirm, "￥118.0");
        confirm.findViewById(R.id.Confirm_Save_Order).performClick();
        // Submitting without a therapist is stopped with a toast.
        assertTrue(toast().endsWith("请选择美疗师"));
        pickTeacher(confirm);
        // settle lets the returned therapist choice take effect before submitting again.
        AppRunner.settle(300);
        confirm.findViewById(R.id.Confirm_Save_Order).performClick();
        SelectPaymentNewActivity pay = follow(confirm);
        assertEquals(118, pay.getIntent().getDoubleExtra("price", 0), 0.001);
        JsonObject o = server.db.one("orders", "orderno", pay.getIntent().getStringExtra("orderno"));
        // The order records no exprice and 10 coins used, and the balance drops from 20 to 10.
        assertEquals(0, Db.num(o, "exprice"), 0);
        assertEquals(10, Db.num(o, "dikoujinbi"), 0);
        assertEquals(10, Db.num(server.db.user("1001"), "jbtotal"), 0);
    }

    @Test
    public void goldExchangeRefusedWithTooFewCoins() {
        AppRunner.logIn("13800000001", "123456");
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("pid", 504)).setup().get();
        waitText(goods, "金币兑换·洁面仪");
        // settle gives the details page time to finish loading before the exchange button is
        // pressed.
        AppRunner.settle(1000);
        goods.findViewById(R.id.GoodsDetails_GlieDikou).performClick();
        AppRunner.idleUntil(() -> "金币不足".equals(toast()), 20000);
        // StoreTest.started finds no activity opened, so the exchange went no further.
        assertNull(StoreTest.started(goods));
    }

    @Test
    public void goldExchangeFromTheStore() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        // Grants 20 more coins, bringing the balance from 20 to the 40 shown below.
        server.db.gold(server.db.user("1001"), 20, "签到");
        main.findViewById(R.id.fragment_store).performClick();
        waitText(main, "洁面");
        click(main, "洁面");
        Activity kind = follow(main);
        waitText(kind, "金币兑换·洁面仪");
        click(kind, "金币兑换·洁面仪");
        GoodsDetailsActivity goods = follow(kind);
        waitText(goods, "金币兑换·洁面仪");
        AppRunner.settle(1000);
        goods.findViewById(R.id.GoodsDetails_GlieDikou).performClick();
        // A gold-exchange product opens ConfirmAnOrderYHQActivity, not the confirm screen used for
        // purchases.
        ConfirmAnOrderYHQActivity confirm = follow(goods);
        waitText(confirm, "当前剩余40金币");
        confirm.findViewById(R.id.Confirm_An_Order_GlieDikou).performClick();
        assertTrue(toast().endsWith("请选择美疗师"));
        pickTeacher(confirm);
        AppRunner.settle(300);
        confirm.findViewById(R.id.Confirm_An_Order_GlieDikou).performClick();
        AppRunner.idleUntil(() -> String.valueOf(toast()).endsWith("兑换成功"), 20000);
        // Success closes both the confirm and details screens.
        assertTrue(confirm.isFinishing() && goods.isFinishing());
        // Going from 40 to 10 means the exchange cost 30 coins, more than the 20 the previous test
        // had.
        assertEquals(10, Db.num(server.db.user("1001"), "jbtotal"), 0);
        List<JsonObject> orders = server.db.rows("orders", o -> Db.num(o, "duihuan") == 1 && Db.is(o, "userid", 1001));
        assertEquals(1, orders.size());
        // State 2 is the value paid orders reach in the payment tests, so the exchange needs no
        // payment step.
        assertEquals(2, Db.num(orders.get(0), "state"), 0);
    }

    @Test
    public void walletPaysTheWholeOrder() {
        AppRunner.logIn("13800000001", "123456");
        // With 300 in the wallet the order of 188 is covered entirely, leaving 112.
        Db.set(server.db.user("1001"), "mywallet", 300);
        SelectPaymentNewActivity pay = payFor("ym20190401001", 188);
        waitText(pay, "可消费余额300.0元");
        pay.findViewById(R.id.SelectPay_Button).performClick();
        PaySuccessActivity done = follow(pay);
        assertTrue(text(done).contains("余额支付"));
        JsonObject o = server.db.one("orders", "orderno", "ym20190401001");
        assertEquals(2, Db.num(o, "state"), 0);
        assertEquals(112, Db.num(server.db.user("1001"), "mywallet"), 0.001);
    }

    @Test
    public void weChatPayStaysUnpaidUntilTheChannelConfirms() throws Exception {
        AppRunner.logIn("13800000001", "123456");
        SelectPaymentNewActivity pay = payFor("ym20190401001", 188);
        waitText(pay, "可消费余额100.5元");
        // Choosing WeChat and settling lets the choice register before paying.
        pay.findViewById(R.id.rl_wxPay).performClick();
        AppRunner.settle(200);
        pay.findViewById(R.id.SelectPay_Button).performClick();
        AppRunner.idleUntil(() -> !server.db.where("payments", "orderno", "ym20190401001").isEmpty(), 20000);
        JsonObject charge = server.db.one("payments", "orderno", "ym20190401001");
        // Only the part the wallet cannot cover goes to WeChat: 188 minus 100.5 is 87.5, and the
        // wallet is drawn down to 0.
        assertEquals(87.5, Db.num(charge, "amount"), 0.001);
        assertEquals(0, Db.num(server.db.user("1001"), "mywallet"), 0.001);
        // The order stays unpaid, state 1, until the payment channel confirms.
        assertEquals(1, Db.num(server.db.one("orders", "orderno", "ym20190401001"), "state"), 0);

        Application app = RuntimeEnvironment.getApplication();
        // Builds the success response WeChat would send, errCode 0, and delivers it through the
        // SDK's message channel, which starts an activity intent.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = b;
        MMessageActV2.send(app, args);
        Intent back;
        // Skips started intents until the one aimed at WXPayEntryActivity.
        do back = Shadows.shadowOf(app).getNextStartedActivity();
        while (back.getComponent() == null || !back.getComponent().getClassName().equals(WXPayEntryActivity.class.getName()));
        // The token extra is put on the intent before it is handed to WXPayEntryActivity, which
        // finishes straight after handling it.
        back.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get().isFinishing());
        // The pay screen moves to the success page once the result reaches it.
        PaySuccessActivity done = follow(pay);
        assertTrue(text(done).contains("微信支付"));

        // Screens.notify sends the server-side payment notice for the charge's payno and must get
        // 200; only then is the order state 2.
        assertEquals(200, Screens.notify(server, charge.get("payno").getAsString()));
        assertEquals(2, Db.num(server.db.one("orders", "orderno", "ym20190401001"), "state"), 0);
    }

    /** Picks the first therapist and hands the choice back, as the system does. */
    private static void pickTeacher(Activity confirm) {
        confirm.findViewById(R.id.ConfirmOrder_Teacher).performClick();
        Activity teachers = follow(confirm);
        ListView list = teachers.findViewById(R.id.SelectTeacher_ListView);
        AppRunner.idleUntil(() -> list.getCount() > 0, 20000);
        // A null view is enough for position 0 to be selected.
        list.performItemClick(null, 0, 0);
        Shadows.shadowOf(confirm).receiveResult(teachers.getIntent(), Shadows.shadowOf(teachers).getResultCode(), Shadows.shadowOf(teachers).getResultIntent());
    }

    /**
     * Opens the payment screen directly for an existing order, with type set to 2.
     */
    private SelectPaymentNewActivity payFor(String orderno, double price) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentNewActivity.class);
        i.putExtra("orderno", orderno).putExtra("price", price).putExtra("type", "2");
        return Robolectric.buildActivity(SelectPaymentNewActivity.class, i).setup().get();
    }

    /** The content of the popup shown after the one given. */
    private static View popup(View before) {
        // Waits until a popup other than the given one is the latest shown.
        AppRunner.idleUntil(() -> latestPopup() != null && latestPopup() != before, 20000);
        return latestPopup();
    }

    private static View latestPopup() {
        android.widget.PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup has been shown yet.
        return w == null ? null : w.getContentView();
    }
}
