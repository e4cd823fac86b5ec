/*
 * Tests the My tab of Main2Activity and the screens it opens, checking both the text shown and the
 * rows the server's db holds afterwards. Most tests log in through mine(), which also waits for
 * the package count to appear. They then reach a screen through the tab's grid, one of its rows or
 * a header view. Results between screens are passed by hand: the test takes the child's result
 * intent and hands it to the parent with receiveResult. The address test also listens on the
 * default EventBus for the AddressEvent posted in pick mode.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.addressmanager.AddNewAddressActivity;
import com.example.cloudcat.cloudcat.act.addressmanager.AddressManagerNewActivity;
import com.example.cloudcat.cloudcat.act.duihuan.DuiHuanCodeActivity;
import com.example.cloudcat.cloudcat.act.duihuan.DuiHuanCodeDetailInfoActivity;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.act.other_all.LoginActivity;
import com.example.cloudcat.cloudcat.act.other_all.MineAccountActivity;
import com.example.cloudcat.cloudcat.act.other_all.ModificationNameActivity;
import com.example.cloudcat.cloudcat.act.other_all.ModificationPhoneActivity;
import com.example.cloudcat.cloudcat.act.other_all.ModificationYearActivity;
import com.example.cloudcat.cloudcat.act.other_all.MyCollectActivity;
import com.example.cloudcat.cloudcat.act.other_all.PersonalInformationActivity;
import com.example.cloudcat.cloudcat.event.AddressEvent;
import com.example.cloudcat.cloudcat.ui.myyhq.GetSkinAddressActivity;
import com.example.cloudcat.cloudcat.ui.qianbaoyu_e.QianBaoDetailActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The My tab: wallet, gold, coupons, exchange code, favourites, addresses, profile. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the next test's setUp begins with this server stopped.
        AppRunner.stopServer();
    }

    private static Main2Activity mine() {
        // Logs in with the phone that the db holds as user 1001, then switches to the My tab.
        Main2Activity main = (Main2Activity) AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_mine).performClick();
        // 12次 is the package count for this user, while a logged-out tab shows 0次. Waiting for it
        // means callers read the tab only after that count has been filled in.
        AppRunner.idleUntil(() -> text(main, R.id.tv_taoCanShengYuTimes).equals("12次"), 20000);
        return main;
    }

    /**
     * Reads a single TextView by id. Screens.text, written with its class name in this file,
     * returns the whole screen's text.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Item {@code i} of the eight-item grid ("收藏夹", "红包", "优惠券", "会员中心", "地址管理", "美圈", "邀请好友", "兑换码"). */
    private static void grid(Activity main, int i) {
        // Waiting for all eight children lets any index from 0 to 7 be clicked; getChildAt counts
        // laid-out views, not adapter positions.
        RecyclerView rv = main.findViewById(R.id.rv_mine2);
        AppRunner.idleUntil(() -> rv.getChildCount() == 8, 20000);
        rv.getChildAt(i).performClick();
    }

    private static View row(RecyclerView rv, int i) {
        // i is a child index among laid-out rows, so row 0 is the topmost row shown, and the wait
        // requires that many rows to exist.
        AppRunner.idleUntil(() -> rv.getChildCount() > i, 20000);
        return rv.getChildAt(i);
    }

    /** The next screen {@code from} starts (skipping system intents such as permission requests), created and resumed. */
    static <T extends Activity> ActivityController<T> open(Activity from) {
        // A one-element array lets the lambda store the intent it found, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        AppRunner.idleUntil(() -> {
            // getNextStartedActivity removes the intent it returns, so an intent without a
            // component is used up and the next pass looks at the following one.
            next[0] = Shadows.shadowOf(from).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        }, 20000);
        try {
            // The class is loaded by the name in the intent, so the caller gets a controller of
            // the real screen type; an unknown name fails the test.
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            // setup() creates, starts and resumes the screen with the intent that was started. The
            // controller is returned so a test can later pause and resume that screen.
            return Robolectric.buildActivity(type, next[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myTabShowsBalancesWhenLoggedIn() {
        Main2Activity main = mine();
        assertEquals("林小美", text(main, R.id.MineFragment_Name));
        assertEquals("13800000001", text(main, R.id.MineFragment_Phone));
        assertEquals("¥100.50", text(main, R.id.tv_qianbaoYuE));
        assertEquals("20", text(main, R.id.tv_jinBiShengYuCount));
        // A logged-in user must not see the login view.
        assertEquals(View.GONE, main.findViewById(R.id.MineFragment_Login).getVisibility());
        assertTrue(Screens.text(main).contains("立即成为会员>>"));
    }

    @Test
    public void myTabLoggedOutAsksToLogIn() {
        // Built without logging in, so the tab has no user data.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.findViewById(R.id.fragment_mine).performClick();
        AppRunner.settle(300);
        assertEquals(View.VISIBLE, main.findViewById(R.id.MineFragment_Login).getVisibility());
        assertEquals("0次", text(main, R.id.tv_taoCanShengYuTimes));
        // Any grid item tapped while logged out must raise a dialog, and its confirm button must
        // start LoginActivity.
        grid(main, 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.visibleText(dialog).contains("请先登录哦"));
        dialog.findViewById(R.id.cart_delete_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addressesAddEditDefaultDeleteAndPick() {
        Main2Activity main = mine();
        grid(main, 4);
        // The controller from open is kept so the list can be paused and resumed below.
        ActivityController<AddressManagerNewActivity> list = open(main);
        RecyclerView rv = list.get().findViewById(R.id.rv_addressManager);
        assertTrue(AppRunner.visibleText(row(rv, 0)).contains("文三路100号2幢301"));

        list.get().findViewById(R.id.ll_addNewAddress).performClick();
        AddNewAddressActivity add = follow(list.get());
        // Saving with no fields filled must stop with a toast.
        add.findViewById(R.id.btn_addressSave).performClick();
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_addressName)).setText("林妈妈");
        ((TextView) add.findViewById(R.id.et_addressPhone)).setText("13700000007");
        // The region is chosen in three alert dialogs, one after another. Each pass records how
        // many dialogs have been shown and waits for one more, so the click lands on the newest
        // dialog. Picks 0, 1 and 0 give the region text checked below.
        add.findViewById(R.id.tv_addressRegion).performClick();
        for (int pick : new int[]{0, 1, 0}) {
            int before = ShadowAlertDialog.getShownDialogs().size();
            AppRunner.idleUntil(() -> ShadowAlertDialog.getShownDialogs().size() > before, 20000);
            Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick);
        }
        assertEquals("浙江省宁波市鄞州区", text(add, R.id.tv_addressRegion));
        ((TextView) add.findViewById(R.id.et_addressStreet)).setText("中河路");
        ((TextView) add.findViewById(R.id.et_addressDetail)).setText("88号");
        add.findViewById(R.id.btn_addressSave).performClick();
        AppRunner.idleUntil(add::isFinishing, 20000);
        // User 1001 must now have two addresses; mine.get(1) takes the second row as the one just
        // added.
        List<JsonObject> mine = server.db.where("addresses", "userid", 1001);
        assertEquals(2, mine.size());
        // Later assertions read fields of this object after the edit and default steps, so they
        // pass only if the db updates this row object itself.
        JsonObject added = mine.get(1);
        assertEquals("浙江省宁波市鄞州区", Db.str(added, "szdz"));

        // The list is paused and resumed, then the wait requires both rows before row 1's edit
        // button is used.
        list.pause().resume();
        AppRunner.idleUntil(() -> rv.getChildCount() == 2, 20000);
        row(rv, 1).findViewById(R.id.Address_edit).performClick();
        // The edit screen must prefill the saved name, and changing only the detail to 99号 must
        // update xxdz.
        AddNewAddressActivity edit = follow(list.get());
        assertEquals("林妈妈", text(edit, R.id.et_addressName));
        ((TextView) edit.findViewById(R.id.et_addressDetail)).setText("99号");
        edit.findViewById(R.id.btn_addressSave).performClick();
        AppRunner.idleUntil(edit::isFinishing, 20000);
        assertEquals("99号", Db.str(added, "xxdz"));

        list.pause().resume();
        AppRunner.idleUntil(() -> rv.getChildCount() == 2 && AppRunner.visibleText(rv).contains("99号"), 20000);
        // Making row 1 the default must set its sfmr to 1 and clear sfmr on address 1, leaving a
        // single default.
        row(rv, 1).findViewById(R.id.Address_default).performClick();
        AppRunner.idleUntil(() -> Db.num(added, "sfmr") == 1, 20000);
        assertEquals(0, (int) Db.num(server.db.one("addresses", "aid", 1), "sfmr"));

        // The default is expected at the top, so 99号 moves to row 0 and address 1 becomes row 1,
        // which is deleted next.
        AppRunner.idleUntil(() -> AppRunner.visibleText(row(rv, 0)).contains("99号"), 20000);
        row(rv, 1).findViewById(R.id.Address_delete).performClick();
        // Delete asks for confirmation. The wait requires both the db row and the list row to be
        // gone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idleUntil(() -> server.db.one("addresses", "aid", 1) == null && rv.getChildCount() == 1, 20000);

        // Picked is registered before the pick screen can post, and unregistered in finally. The
        // process-wide default EventBus then keeps no subscriber from this test, even if an
        // assertion fails.
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        try {
            // With TYPE_KEY 1 the list is in pick mode: a row click must finish the screen at once
            // and post an AddressEvent.
            AddressManagerNewActivity pick = Robolectric.buildActivity(AddressManagerNewActivity.class,
                    new Intent().putExtra("TYPE_KEY", 1)).setup().get();
            RecyclerView prv = pick.findViewById(R.id.rv_addressManager);
            row(prv, 0).performClick();
            assertTrue(pick.isFinishing());
            // The event must carry the aid of the address that remains and the detail followed by
            // the street, 99号 then 中河路.
            assertEquals(Db.num(added, "aid"), picked.event.getAid(), 0);
            assertEquals("99号中河路", picked.event.getAddress());
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }

    public static class Picked {
        AddressEvent event;

        @Subscribe
        public void onEvent(AddressEvent e) {
            event = e;
        }
    }

    @Test
    public void favouritesListOpenAndDelete() {
        Main2Activity main = mine();
        grid(main, 0);
        MyCollectActivity fav = follow(main);
        RecyclerView rv = fav.findViewById(R.id.rv_list);
        // Three favourites of different kinds must all be shown.
        AppRunner.idleUntil(() -> rv.getChildCount() == 3, 20000);
        String shown = AppRunner.visibleText(rv);
        assertTrue(shown, shown.contains("玫瑰精油身体乳") && shown.contains("春季补水的五个小窍门") && shown.contains("深层补水护理"));
        row(rv, 0).performClick();
        Intent open = Shadows.shadowOf(fav).getNextStartedActivity();
        // getShortClassName can still hold a package part, so everything up to the last dot is
        // removed: .a.b.SalesPromotionDetailsNewGroupActivity becomes
        // SalesPromotionDetailsNewGroupActivity.
        assertEquals("SalesPromotionDetailsNewGroupActivity", open.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(302, open.getIntExtra("yid", 0));

        // Checking row 2 and pressing delete must remove that item from the list. It must also
        // delete collection sid 1 on the server, leaving two collections for user 1001.
        row(rv, 2).findViewById(R.id.MyCollect_Item_CheckBox).performClick();
        fav.findViewById(R.id.MyCollect_Delete).performClick();
        AppRunner.idleUntil(() -> rv.getChildCount() == 2, 20000);
        assertFalse(AppRunner.visibleText(rv).contains("玫瑰精油身体乳"));
        assertEquals(2, server.db.where("collections", "userid", 1001).size());
        assertTrue(server.db.one("collections", "sid", 1) == null);
    }

    @Test
    public void exchangeCodeRedeemedWithTherapist() {
        Main2Activity main = mine();
        grid(main, 7);
        DuiHuanCodeActivity input = follow(main);
        ((TextView) input.findViewById(R.id.et_inputDuiHuanCode)).setText("YM2019GIFT");
        input.findViewById(R.id.btn_duiHuanCode).performClick();
        DuiHuanCodeDetailInfoActivity detail = follow(input);
        // The code's package list must show one entry; settle(200) runs before the whole screen's
        // text is read.
        AppRunner.idleUntil(() -> ((ListView) detail.findViewById(R.id.lv_duiHuanTc)).getCount() == 1, 20000);
        AppRunner.settle(200);
        String shown = Screens.text(detail);
        assertTrue(shown, shown.contains("氨基酸温和洁面乳") && shown.contains("肩颈舒缓理疗") && shown.contains("云猫美容总店"));
        // Redeeming before a therapist is chosen must stop with a toast.
        detail.findViewById(R.id.btn_duiHuan).performClick();
        assertEquals("请选择美疗师", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.rl_duiHuanChooseMls).performClick();
        Activity teachers = follow(detail);
        ListView lv = teachers.findViewById(R.id.SelectTeacher_ListView);
        AppRunner.idleUntil(() -> lv.getCount() == 1, 20000);
        // Clicking the only therapist sets that screen's result intent, which the test then passes
        // back to detail.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // receiveResult finds the pending request by the teacher screen's starting intent. It
        // delivers 12 as the result code with the teacher screen's result intent, which must put
        // the therapist name on detail.
        Shadows.shadowOf(detail).receiveResult(teachers.getIntent(), 12, Shadows.shadowOf(teachers).getResultIntent());
        assertEquals("王老师", text(detail, R.id.tv_duiHuanDetailMlsName));
        detail.findViewById(R.id.btn_duiHuan).performClick();
        // Redeeming must finish detail, mark the code used with therapist 2001, and leave three
        // owned items for user 1001.
        AppRunner.idleUntil(detail::isFinishing, 20000);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        JsonObject code = server.db.one("codes", "code", "YM2019GIFT");
        assertEquals(1, (int) Db.num(code, "used"));
        assertEquals("2001", Db.str(code, "mlsid"));
        assertEquals(3, server.db.where("owned", "khid", 1001).size());
    }

    @Test
    public void usedExchangeCodeIsRefused() {
        // Written directly because this test opens the screen without logging in.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1001");
        DuiHuanCodeActivity input = Robolectric.buildActivity(DuiHuanCodeActivity.class).setup().get();
        input.findViewById(R.id.btn_duiHuanCode).performClick();
        // This toast is read through the visible text of its view, not through
        // getTextOfLatestToast.
        assertTrue(AppRunner.visibleText(ShadowToast.getLatestToast().getView()).contains("请输入兑换码"));
        ((TextView) input.findViewById(R.id.et_inputDuiHuanCode)).setText("YM2019USED");
        input.findViewById(R.id.btn_duiHuanCode).performClick();
        // A used code must produce this toast, and no next screen may be started.
        AppRunner.idleUntil(() -> "该兑换码已使用".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertTrue(Shadows.shadowOf(input).getNextStartedActivity() == null);
    }

    @Test
    public void profileEditing() {
        // Sets the stored birthday to an empty string before the profile loads.
        server.db.user("1001").addProperty("birthday", "");
        Main2Activity main = mine();
        main.findViewById(R.id.img_setting).performClick();
        PersonalInformationActivity me = follow(main);
        // The wait needs both the sex text and a visible toChangeMd view before any field is read.
        AppRunner.idleUntil(() -> text(me, R.id.PersonalInformation_Sex).equals("女")
                && me.findViewById(R.id.toChangeMd).getVisibility() == View.VISIBLE, 20000);
        assertEquals("林小美", text(me, R.id.PersonalInformation_Name));
        assertEquals("云猫美容总店", text(me, R.id.tv_personalMdName));

        me.findViewById(R.id.PersonalInformation_Name).performClick();
        // The name is edited in a dialog. Its confirm button must change both the screen and the
        // db's uname.
        View nameDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) nameDialog.findViewById(R.id.edit_name)).setText("林美美");
        nameDialog.findViewById(R.id.cart_delete_confirm).performClick();
        AppRunner.idleUntil(() -> text(me, R.id.PersonalInformation_Name).equals("林美美"), 20000);
        assertEquals("林美美", Db.str(server.db.user("1001"), "uname"));

        me.findViewById(R.id.PersonalInformation_Gender_RelativeLayout3).performClick();
        // The sex choices appear in a popup; Home_Popup_Shop is the option that must give 男,
        // stored as sex 0.
        PopupWindow sexes = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sexes.getContentView().findViewById(R.id.Home_Popup_Shop).performClick();
        AppRunner.idleUntil(() -> text(me, R.id.PersonalInformation_Sex).equals("男"), 20000);
        assertEquals(0, (int) Db.num(server.db.user("1001"), "sex"));

        me.findViewById(R.id.PersonalInformation_Gender_RelativeLayout4).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months count from 0, so updateDate(1996, 6, 8) is 8 July. The screen must
        // show 1996-07-08, and the same text is stored as birthday.
        DatePicker dp = (DatePicker) Shadows.shadowOf(picker).getView();
        dp.updateDate(1996, 6, 8);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idleUntil(() -> text(me, R.id.PersonalInformation_Age).equals("1996-07-08"), 20000);
        assertEquals("1996-07-08", Db.str(server.db.user("1001"), "birthday"));

        me.findViewById(R.id.PersonalInformation_Gender_RelativeLayout6).performClick();
        Activity wx = follow(me);
        ((TextView) wx.findViewById(R.id.ModificationWeiXin_WeiXin)).setText("meimei_wx");
        wx.findViewById(R.id.ModificationWeiXin_Save).performClick();
        AppRunner.idleUntil(wx::isFinishing, 20000);
        // Robolectric does not pass results back on its own, so the WeChat screen's result intent
        // is handed to me with 11 as the result code. The field and wxno must then read meimei_wx.
        Shadows.shadowOf(me).receiveResult(wx.getIntent(), 11, Shadows.shadowOf(wx).getResultIntent());
        assertEquals("meimei_wx", text(me, R.id.PersonalInformation_WeiXin));
        assertEquals("meimei_wx", Db.str(server.db.user("1001"), "wxno"));

        me.findViewById(R.id.rl_personalMd).performClick();
        Activity stores = follow(me);
        ListView lv = stores.findViewById(R.id.lv_storeListShow);
        AppRunner.idleUntil(() -> lv.getCount() == 2, 20000);
        // Picks the second of two stores. A confirm dialog must name it, and confirming must
        // finish the list and switch mdid to 84 both in SPUtils and on the server.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.visibleText(confirm).contains("云猫美容东湖店"));
        confirm.findViewById(R.id.cart_delete_confirm).performClick();
        AppRunner.idleUntil(stores::isFinishing, 20000);
        // String.valueOf lets the check pass whether SPUtils returns the store id as a string or a
        // number.
        assertEquals("84", String.valueOf(SPUtils.get(me, "mdid", "")));
        assertEquals(84, (int) Db.num(server.db.user("1001"), "mdid"));
    }

    @Test
    public void goldLedgerAndPackageCounts() {
        Main2Activity main = mine();
        main.findViewById(R.id.rl_jinBi).performClick();
        MineAccountActivity gold = follow(main);
        // The ledger counts as loaded once the 注册赠送 entry shows. The balance only has to start
        // with 20, so a decimal part is allowed.
        AppRunner.idleUntil(() -> AppRunner.visibleText(gold.findViewById(R.id.rv_list)).contains("注册赠送"), 20000);
        assertEquals("金币明细", text(gold, R.id.MineAccount_PopupWindow_Text));
        assertTrue(text(gold, R.id.MineAccountGlod_Money).startsWith("20"));
        // Another row on main opens a second MineAccountActivity, this one for packages, where 12次
        // must match the count the tab showed.
        main.findViewById(R.id.rl_taoCan).performClick();
        MineAccountActivity packages = follow(main);
        AppRunner.idleUntil(() -> text(packages, R.id.MineAccountComo_Money).equals("12次"), 20000);
        assertTrue(AppRunner.visibleText(packages.findViewById(R.id.rv_list)).contains("深层补水护理"));
    }

    @Test
    public void walletDetailAndRedPacketsOpenTheirPages() {
        Main2Activity main = mine();
        main.findViewById(R.id.rl_qianBaoYuE).performClick();
        QianBaoDetailActivity wallet = follow(main);
        // The wallet screen receives its page URL in STRING_KEY, and that URL must carry userid
        // 1001.
        assertEquals("http://www.shop-host.example/ymmyh5/balance.html?userid=1001", wallet.getIntent().getStringExtra("STRING_KEY"));

        grid(main, 1);
        GetSkinAddressActivity packets = follow(main);
        assertTrue(Screens.text(packets).contains("我的红包"));
        // hongbaodetails is called on the screen directly, and the intent it starts must carry the
        // order number and type 1.
        packets.hongbaodetails(1, "HB20190301");
        Intent order = Shadows.shadowOf(packets).getNextStartedActivity();
        assertEquals("HB20190301", order.getStringExtra("orderno"));
        assertEquals(1, order.getIntExtra("type", 0));
    }

    @Test
    public void avatarPickedAndUploaded() throws Exception {
        Activity main = AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_mine).performClick();
        // The settings icon must exist before it is clicked.
        AppRunner.idleUntil(() -> main.findViewById(R.id.img_setting) != null, 20000);
        main.findViewById(R.id.img_setting).performClick();
        PersonalInformationActivity me = follow(main);
        me.findViewById(R.id.PersonalInformation_Head).performClick();
        Activity picker = follow(me);

        // Writes an 8×8 PNG into the cache directory and registers it as the content behind the
        // media Uri. Reading that Uri through the content resolver then yields a real image.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "selfie.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri photo = Uri.parse("content://media/external/images/media/77");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new FileInputStream(png));
        // receiveResult matches this intent against the ones the picker started for a result. Its
        // action, type and category must therefore equal the gallery request the picker made.
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Shadows.shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(picker.isFinishing());
        // The picker's own result code and result intent are then handed to me, the screen that
        // opened the picker.
        Shadows.shadowOf(me).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());

        JsonObject u = server.db.user("1001");
        // The upload counts as done when uimage on the server holds an /Upload/pj_ path, and the
        // same value must be saved in SPUtils as portrait.
        AppRunner.idleUntil(() -> Db.str(u, "uimage").contains("/Upload/pj_"), 20000);
        assertEquals(Db.str(u, "uimage"), SPUtils.get(me, "portrait", ""));
    }

    @Test
    public void oldSingleFieldScreensSave() {
        // These screens are built directly, so the user id they save against is written first.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1001");
        ModificationNameActivity name = Robolectric.buildActivity(ModificationNameActivity.class).setup().get();
        ((TextView) name.findViewById(R.id.ModificationName_Name)).setText("小美美");
        name.findViewById(R.id.ModificationName_Save).performClick();
        AppRunner.idleUntil(name::isFinishing, 20000);
        assertEquals("小美美", Db.str(server.db.user("1001"), "uname"));

        ModificationYearActivity year = Robolectric.buildActivity(ModificationYearActivity.class).setup().get();
        ((TextView) year.findViewById(R.id.ModificationYear_Year)).setText("1995年5月");
        year.findViewById(R.id.ModificationYear_Save).performClick();
        AppRunner.idleUntil(year::isFinishing, 20000);
        assertEquals("1995年5月", Db.str(server.db.user("1001"), "birthday"));

        // The phone screen receives the password through its intent.
        ModificationPhoneActivity phone = Robolectric.buildActivity(ModificationPhoneActivity.class,
                new Intent().putExtra("password", "123456")).setup().get();
        ((TextView) phone.findViewById(R.id.ModificationPhone_Phone)).setText("13800000002");
        phone.findViewById(R.id.ModificationPhone_Save).performClick();
        // 13800000002 belongs to an existing user, so the first save must show a dialog saying so.
        // A new number then saves and finishes the screen.
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppRunner.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该手机号已注册"), 20000);
        ((TextView) phone.findViewById(R.id.ModificationPhone_Phone)).setText("13800000088");
        phone.findViewById(R.id.ModificationPhone_Save).performClick();
        AppRunner.idleUntil(phone::isFinishing, 20000);
        assertEquals("13800000088", Db.str(server.db.user("1001"), "telphone"));
    }
}
