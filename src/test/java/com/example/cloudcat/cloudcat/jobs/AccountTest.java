/*
 * Drives the login, registration, password and logout screens end to end under Robolectric,
 * against the server AppRunner.startServer brings up before every test and stops after it. Each
 * test clicks real views, types through Screens.type, steps into each started activity with
 * Screens.follow and waits on network replies with AppRunner.idleUntil. It then checks the screen,
 * the saved preferences and the rows in server.db. The tests depend on accounts that server
 * already holds: phone 13800000001 with password 123456 as customer 1001, and 13800000002 as staff
 * 2001.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.act.other_all.ForgetPassWordActivity;
import com.example.cloudcat.cloudcat.act.other_all.LoginActivity;
import com.example.cloudcat.cloudcat.act.other_all.ModificationPassWordActivity;
import com.example.cloudcat.cloudcat.act.other_all.PersonalInformationActivity;
import com.example.cloudcat.cloudcat.act.other_all.MaterialActivity;
import com.example.cloudcat.cloudcat.act.other_all.RegisterActivity;
import com.example.cloudcat.cloudcat.act.wxopenid.WeiChatOpenIdActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.dialogText;
import static com.example.cloudcat.cloudcat.jobs.Screens.smsCode;
import static com.example.cloudcat.cloudcat.jobs.Screens.follow;
import static com.example.cloudcat.cloudcat.jobs.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in, register, forgotten password, change password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Replaced in every setUp; tests read its db to check what the app stored and to fetch the SMS
     * codes it issued.
     */
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        AppRunner.stopServer();
    }

    /**
     * setup runs create, start and resume, so the returned screen's views can be clicked and typed
     * into at once.
     */
    static Activity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void customerLogsInToMainScreen() {
        // logIn returns whichever activity the app opens after a successful login.
        Activity main = AppRunner.logIn("13800000001", "123456");
        assertTrue(main instanceof Main2Activity);
        assertTrue(SpUtil.getBooleanValue(main, "islogin"));
        // String.valueOf lets the check pass whether the stored userid is a number or text.
        assertEquals("1001", String.valueOf(SPUtils.get(main, "userid", "")));
        assertEquals("云猫美容总店", SPUtils.get(main, "storename", ""));
        // phoneVersion is what the app reported to the server at login.
        assertTrue(Db.str(server.db.user("1001"), "phoneVersion").startsWith("android-"));
    }

    @Test
    public void staffAccountGoesToWeChatAuthorization() {
        Activity next = AppRunner.logIn("13800000002", "123456");
        assertTrue(next instanceof WeiChatOpenIdActivity);
        assertEquals("2001", String.valueOf(SPUtils.get(next, "userid", "")));
        // A staff login saves the userid but leaves islogin false while the WeChat step is
        // pending.
        assertFalse(SpUtil.getBooleanValue(next, "islogin"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Activity login = login();
        // With both fields empty, the phone message comes first.
        login.findViewById(R.id.Login_Button).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.Login_phone, "13800000001");
        type(login, R.id.login_PassWord, "000000");
        login.findViewById(R.id.Login_Button).performClick();
        // The wrong-password text arrives asynchronously, so the test waits for it, with 20000 as
        // the limit, instead of reading the toast straight away.
        AppRunner.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(SpUtil.getBooleanValue(login, "islogin"));
        // No started activity means the failed login stayed on this screen.
        assertTrue(Shadows.shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void registerWithSmsCodeAndStoreThenLogIn() {
        Activity login = login();
        login.findViewById(R.id.Login_Register).performClick();
        RegisterActivity reg = follow(login);
        type(reg, R.id.Register_Phone, "13900000009");
        reg.findViewById(R.id.Register_ButtonUp).performClick();
        // The send button's countdown text containing 秒 is the sign that the code request was
        // accepted.
        AppRunner.idleUntil(() -> ((TextView) reg.findViewById(R.id.Register_ButtonDown)).getText().toString().contains("秒"), 20000);
        reg.findViewById(R.id.tv_xieyi).performClick();
        Activity agreement = follow(reg);
        WebView web = agreement.findViewById(R.id.wv_agreement);
        // The agreement page loads the terms bundled in the app's assets.
        assertEquals("file:///android_asset/xieyi.html", Shadows.shadowOf(web).getLastLoadedUrl());

        // smsCode reads the code the server generated for this phone, so no real text message is
        // needed.
        type(reg, R.id.Register_AuthCode, smsCode(server, "13900000009"));
        type(reg, R.id.Register_PSW, "abc123");
        type(reg, R.id.Register_PSW_Next, "abc123");
        reg.findViewById(R.id.Register_Button).performClick();
        // The first submit, with the agreement box unticked, is refused; dialogText doubles as the
        // failure message.
        assertTrue(dialogText(), dialogText().contains("请勾选"));
        ((CheckBox) reg.findViewById(R.id.cb_agreement)).setChecked(true);
        reg.findViewById(R.id.Register_Button).performClick();
        MaterialActivity material = follow(reg);

        type(material, R.id.MaterialActivity_EditTextName, "周新");
        material.findViewById(R.id.MaterialActivity_StoreList).performClick();
        Activity stores = follow(material);
        ListView list = stores.findViewById(R.id.lv_storeListShow);
        // The store list holds two entries; index 1 is the second, whose name and mdid 84 are
        // checked below.
        AppRunner.idleUntil(() -> list.getCount() == 2, 20000);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(stores.isFinishing());
        // Robolectric does not pass a finished activity's result back to its caller, so
        // receiveResult hands the picker's result to MaterialActivity by hand.
        Shadows.shadowOf(material).receiveResult(stores.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(stores).getResultIntent());
        assertEquals("云猫美容东湖店", ((TextView) material.findViewById(R.id.tv_storename)).getText().toString());
        material.findViewById(R.id.Material_Button).performClick();
        AppRunner.idleUntil(material::isFinishing, 20000);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new user row is looked up by phone because its userid is assigned by the server.
        JsonObject u = server.db.one("users", "telphone", "13900000009");
        assertEquals("周新", Db.str(u, "uname"));
        assertEquals(84, (int) Db.num(u, "mdid"));

        Activity main = AppRunner.logIn("13900000009", "abc123");
        // Logging in with the new password reaches the same userid the server assigned at
        // registration.
        assertEquals(Db.str(u, "userid"), String.valueOf(SPUtils.get(main, "userid", "")));
    }

    @Test
    public void registerRefusesWrongSmsCode() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.Register_Phone, "13900000009");
        reg.findViewById(R.id.Register_ButtonUp).performClick();
        // Chooses a code that cannot match: 111111 if the real code happens to be 000000,
        // otherwise 000000.
        type(reg, R.id.Register_AuthCode, "000000".equals(smsCode(server, "13900000009")) ? "111111" : "000000");
        reg.findViewById(R.id.Register_Button).performClick();
        assertTrue(dialogText(), dialogText().contains("验证码错误"));
        // No started activity shows that registration went no further.
        assertTrue(Shadows.shadowOf(reg).getNextStartedActivity() == null);
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        Activity login = login();
        login.findViewById(R.id.Login_ForgetPsw).performClick();
        ForgetPassWordActivity forget = follow(login);
        type(forget, R.id.ForgetPassWord_Phone, "13800000001");
        forget.findViewById(R.id.ForgetPassWord_ButtonUp).performClick();
        // The second button becoming visible marks the code request as accepted on this screen.
        AppRunner.idleUntil(() -> forget.findViewById(R.id.ForgetPassWord_ButtonDown).getVisibility() == View.VISIBLE, 20000);
        type(forget, R.id.ForgetPassWord_AuthCode, smsCode(server, "13800000001"));
        type(forget, R.id.ForgetPassWord_PSW, "new888");
        type(forget, R.id.ForgetPassWord_PSW_Next, "new889");
        forget.findViewById(R.id.ForgetPassWord_Button).performClick();
        // new888 against new889 must be rejected before anything changes.
        assertTrue(dialogText(), dialogText().contains("两次密码输入不一致"));
        type(forget, R.id.ForgetPassWord_PSW_Next, "new888");
        forget.findViewById(R.id.ForgetPassWord_Button).performClick();
        Activity back = follow(forget);
        assertTrue(back instanceof LoginActivity);
        // The server keeps the new password as sent, so it can be compared directly.
        assertEquals("new888", Db.str(server.db.user("1001"), "password"));

        Activity again = login();
        type(again, R.id.Login_phone, "13800000001");
        type(again, R.id.login_PassWord, "123456");
        again.findViewById(R.id.Login_Button).performClick();
        // The old password is rejected after the reset, and the next line confirms the new one
        // works.
        AppRunner.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertTrue(AppRunner.logIn("13800000001", "new888") instanceof Main2Activity);
    }

    @Test
    public void changePasswordFromMyTab() {
        // ContentTest.myTab opens the main screen on the My tab, logged in as 13800000001, as the
        // prefilled phone below confirms.
        Activity main = ContentTest.myTab();
        main.findViewById(R.id.rl_mineModifyPwd).performClick();
        ModificationPassWordActivity change = follow(main);
        assertEquals("13800000001", ((TextView) change.findViewById(R.id.ModificationPassWord_Phone)).getText().toString());
        change.findViewById(R.id.ModificationPassWord_ButtonUp).performClick();
        type(change, R.id.ModificationPassWord_Code, smsCode(server, "13800000001"));
        type(change, R.id.ModificationPassWord_Psw, "pw2020");
        type(change, R.id.ModificationPassWord_PswNext, "pw2020");
        change.findViewById(R.id.ModificationPassWord_Button).performClick();
        // A successful change goes back to the main screen rather than to login.
        assertTrue(follow(change) instanceof Main2Activity);
        assertEquals("pw2020", Db.str(server.db.user("1001"), "password"));
        Activity login = login();
        type(login, R.id.Login_phone, "13800000001");
        type(login, R.id.login_PassWord, "123456");
        login.findViewById(R.id.Login_Button).performClick();
        // The old password 123456 must now be refused.
        AppRunner.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    @Test
    public void logOutFromSettings() {
        Activity main = ContentTest.myTab();
        main.findViewById(R.id.img_setting).performClick();
        PersonalInformationActivity settings = follow(main);
        settings.findViewById(R.id.PersonalInformation_Button).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.visibleText(dialog).contains("确定退出当前登录吗？"));
        dialog.findViewById(R.id.cart_delete_confirm).performClick();
        // Logout closes settings but leaves the main screen open underneath.
        assertTrue(settings.isFinishing());
        assertFalse(main.isFinishing());
        assertFalse(SpUtil.getBooleanValue(main, "islogin"));
        // With a default of x, these pass only if userid and pwd_plain read back as empty strings.
        assertEquals("", SPUtils.get(main, "userid", "x"));
        assertEquals("", SPUtils.get(main, "pwd_plain", "x"));
        // Logout also stops JPush for the app.
        assertTrue(JPushInterface.isPushStopped(main));
        Main2Activity fresh = Robolectric.buildActivity(Main2Activity.class).setup().get();
        fresh.findViewById(R.id.fragment_mine).performClick();
        // settle gives the tab switch time to show the mine fragment before its login button is
        // checked.
        AppRunner.settle(300);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.MineFragment_Login).getVisibility());
    }
}
