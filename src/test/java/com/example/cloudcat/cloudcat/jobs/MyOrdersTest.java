/*
 * Exercises the order screens reached from the My tab: product and package orders, service orders,
 * and card bills kept in kxbills, each opened from a MineOrderNewActivity list row. A test logs
 * in, opens a list through orders, taps a row with open and acts on the detail screen. It then
 * checks the next started intent, a toast, or the server's db rows found through order, service or
 * direct lookups. Confirmation dialogs are answered with confirmDialog, and grid choices such as
 * tip amounts with pickGridItem, which PushTest also uses. Every test runs on the tall
 * w360dp-h1600dp screen configuration.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.OrderEvaluateActivity;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.ui.myorder.MineOrderNewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.click;
import static com.example.cloudcat.cloudcat.jobs.Screens.follow;
import static com.example.cloudcat.cloudcat.jobs.Screens.toast;
import static com.example.cloudcat.cloudcat.jobs.Screens.waitText;
import static com.example.cloudcat.cloudcat.jobs.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My product/package, service and card orders, reviews and tips. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyOrdersTest {
    /**
     * Server handle whose db the assertions read, set by setUp for every test.
     */
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // settle(200) lets work queued by the last step run before the server is stopped.
        AppRunner.settle(200);
        AppRunner.stopServer();
    }

    /** Logs in and opens "my orders" from the My tab's grid: 0 品项, 1 服务, 2 省钱. */
    private Activity orders(int type) {
        Activity main = AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_mine).performClick();
        // The index picks the grid label; a value other than 0, 1 or 2 throws
        // ArrayIndexOutOfBoundsException.
        String label = new String[]{"品项", "服务", "省钱"}[type];
        // The My tab's grid fills in after the tab switch, so the label is waited for before the
        // tap.
        AppRunner.idleUntil(() -> Screens.find(main.getWindow().getDecorView(), label) != null, 20000);
        click(main, label);
        Activity list = follow(main);
        // All three entries open the same list screen class.
        assertEquals(MineOrderNewActivity.class, list.getClass());
        return list;
    }

    /** Waits for a row showing the text and taps it; returns the screen it opens. */
    private <T extends Activity> T open(Activity from, String text) {
        // Rows appear after the list loads; the wait ends as soon as any TextView contains the
        // text, such as an order number.
        AppRunner.idleUntil(() -> findContaining(from.getWindow().getDecorView(), text) != null, 20000);
        // The matched TextView is then replaced by its nearest clickable ancestor, the view that
        // takes the row's tap.
        View v = findContaining(from.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        return follow(from);
    }

    /**
     * Depth-first in child order: returns the first TextView whose text contains the string, or
     * null.
     */
    static View findContaining(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View f = findContaining(((ViewGroup) root).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Picks the grid cell showing the text, as a tap on a grid item does. */
    static void pickGridItem(Activity a, String text) {
        View v = findContaining(a.getWindow().getDecorView(), text);
        // Climbs until v is the AdapterView's direct child, the item view handed to
        // performItemClick.
        ViewParent p = v.getParent();
        while (!(p instanceof AdapterView)) {
            v = (View) p;
            p = p.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) p;
        // The position also serves as the item id the listener receives.
        int pos = grid.getPositionForView(v);
        grid.performItemClick(v, pos, pos);
    }

    static void confirmDialog() {
        // Taps the confirm button of the newest dialog, so a dialog must already be open.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.cart_delete_confirm).performClick();
    }

    private JsonObject order(String no) {
        return server.db.one("orders", "orderno", no);
    }

    private JsonObject service(String no) {
        return server.db.one("services", "xhorderno", no);
    }

    @Test
    public void payUnpaidProductOrderFromItsDetail() {
        Activity list = orders(0);
        Activity detail = open(list, "ym20190401001");
        // The price text marks the detail as loaded; only then is the pay button tapped.
        waitText(detail, "￥188.0");
        assertTrue(text(detail).contains("氨基酸温和洁面乳"));
        detail.findViewById(R.id.paymentNow).performClick();
        // The payment screen starts straight from the click, so the intent is read without
        // waiting.
        Intent pay = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectPaymentNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("ym20190401001", pay.getStringExtra("orderno"));
        assertEquals(188.0, pay.getDoubleExtra("price", 0), 0.001);
        // Product orders are paid with type 2, unlike bills (1), tips (dashang) and card bills
        // (kx_receipt_pay) elsewhere in these tests.
        assertEquals("2", pay.getStringExtra("type"));
    }

    @Test
    public void cancelUnpaidOrder() {
        Activity detail = open(orders(0), "ym20190401001");
        waitText(detail, "￥188.0");
        detail.findViewById(R.id.cancelOrder).performClick();
        // Cancelling asks for confirmation; the detail closes once the server has answered.
        confirmDialog();
        AppRunner.idleUntil(detail::isFinishing, 20000);
        // Cancelling sets the order's state to 0, as it does for services and card bills below.
        assertEquals(0, Db.num(order("ym20190401001"), "state"), 0);
        assertTrue(toast().contains("取消成功"));
    }

    @Test
    public void confirmReceiptMovesOrderToCompleted() {
        Activity list = orders(0);
        Activity detail = open(list, "ym20190402002");
        waitText(detail, "进行中");
        // The lottery and share views become visible as the order detail loads.
        AppRunner.idleUntil(() -> detail.findViewById(R.id.img_ClickLottery).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.fl_share).getVisibility() == View.VISIBLE, 20000);
        // the image shows from the start; a tap opens the lottery once the order's lottery address has come.
        // Intents with no component (the system's permission dialog) are not screens of the app.
        Intent[] lottery = new Intent[1];
        // Each poll taps again and takes one started intent off the queue, so intents from earlier
        // taps are consumed until one naming a component appears.
        AppRunner.idleUntil(() -> {
            detail.findViewById(R.id.img_ClickLottery).performClick();
            return (lottery[0] = Shadows.shadowOf(detail).getNextStartedActivity()) != null && lottery[0].getComponent() != null;
        }, 20000);
        assertEquals("抽奖", lottery[0].getStringExtra("PT_SUBTITLE_KEY"));
        assertEquals("http://www.shop-host.example/lottery/draw?orderno=ym20190402002", lottery[0].getStringExtra("TXT_URL"));
        // settle(100) lets the lottery tap's work finish before the receipt button is tapped.
        AppRunner.settle(100);
        detail.findViewById(R.id.queRenShouHuo).performClick();
        confirmDialog();
        // Confirming receipt sets the order's state to 4.
        AppRunner.idleUntil(() -> Db.num(order("ym20190402002"), "state") == 4, 20000);
        AppRunner.idleUntil(() -> String.valueOf(toast()).contains("确认成功"), 20000);
        // The list behind the detail then switches to its third tab, OrderItem_RadioButton3.
        AppRunner.idleUntil(() -> ((android.widget.RadioButton) list.findViewById(R.id.OrderItem_RadioButton3)).isChecked(), 20000);
    }

    @Test
    public void confirmServiceWithRatingsAndComment() {
        Activity detail = open(orders(1), "XH20190410001");
        waitText(detail, "￥198.0");
        // These two toggles produce fuwutaidu 1 and zhuanyejineng 0 on the server.
        detail.findViewById(R.id.TuisongYY_Two).performClick();
        detail.findViewById(R.id.TuisongYY_Six).performClick();
        ((EditText) detail.findViewById(R.id.et_pingJia)).setText("手法很好，下次再来");
        detail.findViewById(R.id.DaiFuOrder_Button).performClick();
        AppRunner.idleUntil(detail::isFinishing, 20000);
        JsonObject s = service("XH20190410001");
        // Confirmation moves the service to state 2 from the 3 that serviceConfirmNeedsAComment
        // shows it starts in.
        assertEquals(2, Db.num(s, "state"), 0);
        assertEquals(1, Db.num(s, "fuwutaidu"), 0);
        assertEquals(0, Db.num(s, "zhuanyejineng"), 0);
        assertEquals("手法很好，下次再来", Db.str(s, "pjcontent"));
        // Confirming also updates user 1001's row for package 301, which then has 6 remaining.
        assertEquals(6, Db.num(server.db.rows("owned", o -> Db.is(o, "khid", 1001) && Db.is(o, "tcid", 301)).get(0), "shengyushuliang"), 0);
        // One push record addressed to 2001 is created.
        assertEquals(1, server.db.where("pushes", "to", "2001").size());
    }

    @Test
    public void viewConfirmedServiceOrder() {
        Activity list = orders(1);
        // The third tab lists the confirmed services.
        list.findViewById(R.id.OrderServer_RadioButton3).performClick();
        Activity detail = open(list, "XH20190301003");
        assertEquals("OrderDetailsActivity", detail.getClass().getSimpleName());
        String shown = text(detail);
        assertTrue(shown, shown.contains("王老师") && shown.contains("上门服务") && shown.contains("总计金额：198.00元"));
    }

    @Test
    public void serviceConfirmNeedsAComment() {
        Activity detail = open(orders(1), "XH20190410001");
        waitText(detail, "￥198.0");
        detail.findViewById(R.id.DaiFuOrder_Button).performClick();
        // An empty comment is refused with a toast at once, and after settle(500) the service is
        // still in state 3.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        AppRunner.settle(500);
        assertEquals(3, Db.num(service("XH20190410001"), "state"), 0);
    }

    @Test
    public void cancelServiceOrder() {
        Activity detail = open(orders(1), "XH20190410001");
        waitText(detail, "￥198.0");
        detail.findViewById(R.id.DaiFuOrder_Button_2).performClick();
        confirmDialog();
        AppRunner.idleUntil(detail::isFinishing, 20000);
        assertEquals(0, Db.num(service("XH20190410001"), "state"), 0);
    }

    @Test
    public void reviewBoughtProductWithStarsAndPhoto() throws Exception {
        Activity list = orders(0);
        Activity detail = open(list, "ym20190403003");
        // The button's label arrives with the order's data and tells whether a review can still be
        // written or only read.
        AppRunner.idleUntil(() -> "发表评论".contentEquals(((TextView) detail.findViewById(R.id.btnPj)).getText()), 20000);
        detail.findViewById(R.id.btnPj).performClick();
        Activity items = follow(detail);
        Activity pj = open(items, "氨基酸温和洁面乳");
        ((MaterialRatingBar) pj.findViewById(R.id.starBar)).setRating(4);
        ((EditText) pj.findViewById(R.id.et_spPingJia)).setText("洗完不紧绷");
        // The photo slot first asks for the camera permission, whose result the test then delivers
        // by hand.
        pj.findViewById(R.id.spv_pinJiaPic).performClick();
        Intent ask = Shadows.shadowOf(pj).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        // A granted result with request code 222 lets the screen open the picker.
        pj.onRequestPermissionsResult(222, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Activity picker = follow(pj);
        // A small file in the app's cache is written for the picker to return as the chosen photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Intent pick = Shadows.shadowOf(picker).getNextStartedActivity();
        // Answers the picker's request with the file's URI, as a gallery app would.
        Shadows.shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        pj.findViewById(R.id.tv_uploadPinJia).performClick();
        AppRunner.idleUntil(pj::isFinishing, 20000);
        assertTrue(toast().contains("评价成功"));
        // One review of the order holds the 4 stars, product 501 and the single photo.
        JsonObject review = server.db.one("reviews", "orderno", "ym20190403003");
        assertEquals(4, Db.num(review, "zhpf"), 0);
        assertEquals(501, Db.num(review, "productid"), 0);
        assertEquals(1, review.getAsJsonArray("piclist").size());
        // The order lists the ids of reviewed products, so 501 appears once reviewed.
        assertEquals("[501]", order("ym20190403003").get("reviewed").toString());
    }

    @Test
    public void readMyReviewsOfACompletedOrder() {
        Activity detail = open(orders(0), "ym20190305004");
        // For this completed order the button reads as viewing reviews and opens
        // OrderEvaluateActivity.
        AppRunner.idleUntil(() -> "查看评论".contentEquals(((TextView) detail.findViewById(R.id.btnPj)).getText()), 20000);
        detail.findViewById(R.id.btnPj).performClick();
        Activity mine = follow(detail);
        assertEquals(OrderEvaluateActivity.class, mine.getClass());
        waitText(mine, "用了两周肤色亮了");
        assertTrue(text(mine).contains("林小美"));
    }

    @Test
    public void reviewNeedsText() {
        Activity detail = open(orders(0), "ym20190403003");
        AppRunner.idleUntil(() -> "发表评论".contentEquals(((TextView) detail.findViewById(R.id.btnPj)).getText()), 20000);
        detail.findViewById(R.id.btnPj).performClick();
        Activity pj = open(follow(detail), "玫瑰精油身体乳");
        pj.findViewById(R.id.tv_uploadPinJia).performClick();
        // Without text the upload is refused and no review row exists for the order.
        assertTrue(toast().contains("请输入评价内容"));
        assertTrue(server.db.where("reviews", "orderno", "ym20190403003").isEmpty());
    }

    @Test
    public void tipTherapistWhenConfirmingService() {
        Activity detail = open(orders(1), "XH20190411002");
        waitText(detail, "小小心意");
        // Selects a tip amount from the grid; the price of 5.0 below comes from this choice.
        pickGridItem(detail, "小小心意");
        ((EditText) detail.findViewById(R.id.et_pingJia)).setText("很贴心");
        detail.findViewById(R.id.DaiFuOrder_Button).performClick();
        AppRunner.idleUntil(detail::isFinishing, 20000);
        // With a tip chosen, confirming goes on to a payment for the tip.
        Intent pay = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectPaymentNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("dashang", pay.getStringExtra("type"));
        assertEquals(5.0, pay.getDoubleExtra("price", 0), 0.001);
        // The tip goes to 2001, and the comment travels in the BUNDLE_KEY bundle.
        assertEquals("2001", pay.getStringExtra("MLS_ID"));
        assertEquals("很贴心", pay.getBundleExtra("BUNDLE_KEY").getString("CONTENT_PJ"));
        // The server records the tip as the service's rewardprice and as the total of the order
        // with the same number.
        assertEquals(5, Db.num(service("XH20190411002"), "rewardprice"), 0);
        assertEquals(5, Db.num(order("XH20190411002"), "total"), 0);
    }

    @Test
    public void confirmCardOrderTime() {
        Activity detail = open(orders(2), "CXXF20190414002");
        waitText(detail, "眼部护理");
        // Confirming the card order's time sets its kxbills row to state 4.
        detail.findViewById(R.id.btn_kxOrderQueRen).performClick();
        AppRunner.idleUntil(detail::isFinishing, 20000);
        assertEquals(4, Db.num(server.db.one("kxbills", "orderno", "CXXF20190414002"), "state"), 0);
    }

    @Test
    public void payUnpaidCardOrder() {
        Activity detail = open(orders(2), "CXXF20190413001");
        waitText(detail, "¥136.0");
        detail.findViewById(R.id.btn_kxOrderPayNow).performClick();
        Intent pay = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectPaymentNewActivity.class.getName(), pay.getComponent().getClassName());
        // Card bills are paid with type kx_receipt_pay at the bill's full 136.
        assertEquals("kx_receipt_pay", pay.getStringExtra("type"));
        assertEquals("CXXF20190413001", pay.getStringExtra("orderno"));
        assertEquals(136.0, pay.getDoubleExtra("price", 0), 0.001);
        assertEquals(136, Db.num(order("CXXF20190413001"), "total"), 0);
    }

    @Test
    public void cancelUnpaidCardOrder() {
        Activity detail = open(orders(2), "CXXF20190413001");
        waitText(detail, "¥136.0");
        detail.findViewById(R.id.btn_kxOrderCancel).performClick();
        confirmDialog();
        AppRunner.idleUntil(detail::isFinishing, 20000);
        assertEquals(0, Db.num(server.db.one("kxbills", "orderno", "CXXF20190413001"), "state"), 0);
    }
}
