/*
 * WeChat tests run in Robolectric against a server AppRunner starts and stops around each test.
 * weChatAnswers acts as the WeChat app. It packs an OK SendAuth response into a bundle and sends
 * it through the open SDK's MMessageActV2. It then catches the started intent and builds
 * WXEntryActivity from it, so the app's own entry screen handles the code. The tests cover an
 * already linked account, binding a new WeChat identity to a known phone, registering a new phone
 * with a store, and a staff account authorizing WeChat, checking both app preferences and the
 * server's user rows.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.act.wxopenid.MaterialWxActivity;
import com.example.cloudcat.cloudcat.act.wxopenid.WeiChatOpenIdActivity;
import com.example.cloudcat.cloudcat.ui.weichatlogin.WeiChatLoginBindPhoneActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.smsCode;
import static com.example.cloudcat.cloudcat.jobs.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat log-in and phone binding, and WeChat authorization of a non-customer account. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        AppRunner.stopServer();
    }

    /** Plays the WeChat app: after the user agreed, it hands the app's WXEntryActivity the sign-in response with its code. */
    private static WXEntryActivity weChatAnswers(Activity app, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Each test passes its own code and later finds matching ids on the user, e.g. wxcode-mei
        // ends as wx-union-mei, so the code picks which WeChat identity the server returns.
        resp.code = code;
        resp.state = "com_yuekee_ym_user";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Marks the bundle as a SendAuth command, which is how the receiving SDK tells an auth
        // response from other responses.
        bundle.putInt("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Under Robolectric the target is not run; the start is recorded on the sending activity,
        // where the wait below finds it.
        assertTrue(MMessageActV2.send(app, args));
        Intent[] sent = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; intents with no
        // component are skipped.
        AppRunner.idleUntil(() -> (sent[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null
                && sent[0].getComponent() != null, 20000);
        assertEquals(WXEntryActivity.class.getName(), sent[0].getComponent().getClassName());
        // The SDK's handleIntent checks this token extra before accepting an intent as coming from
        // WeChat.
        sent[0].putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup() runs create through resume, so the entry screen handles the response as it would
        // on a device.
        return Robolectric.buildActivity(WXEntryActivity.class, sent[0]).setup().get();
    }

    @Test
    public void linkedWeChatAccountLogsStraightIn() {
        Activity login = AccountTest.login();
        WXEntryActivity entry = weChatAnswers(login, "wxcode-aqing");
        // For the identity already linked to user 1002, the entry screen passes straight on to the
        // main screen.
        Activity main = Screens.follow(entry);
        assertTrue(main instanceof Main2Activity);
        assertTrue(SpUtil.getBooleanValue(main, "islogin"));
        assertEquals("1002", String.valueOf(SPUtils.get(main, "userid", "")));
        assertEquals("wx-union-1002", SPUtils.get(main, "unionid", ""));
        // The log-in screen that asked WeChat is closed too.
        assertTrue(login.isFinishing());
    }

    @Test
    public void newWeChatBindsExistingPhone() {
        Activity login = AccountTest.login();
        WeiChatLoginBindPhoneActivity bind = Screens.follow(weChatAnswers(login, "wxcode-mei"));
        type(bind, R.id.inputPhone, "13800000001");
        bind.findViewById(R.id.getSmsCode).performClick();
        String code = smsCode(server, "13800000001");
        // For a known phone the button reads 绑定 and no password row shows; a new phone reads 注册 in
        // the next test.
        AppRunner.idleUntil(() -> "绑定".contentEquals(((TextView) bind.findViewById(R.id.register)).getText()), 20000);
        assertEquals(View.GONE, bind.findViewById(R.id.ll_pwd).getVisibility());
        // Appending a digit makes the code wrong, e.g. 1234 becomes 12349, and it must be refused
        // before the right code is typed.
        type(bind, R.id.inputSmsCode, code + "9");
        bind.findViewById(R.id.register).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.inputSmsCode, code);
        bind.findViewById(R.id.register).performClick();
        Activity main = Screens.follow(bind);
        assertTrue(main instanceof Main2Activity);
        assertEquals("1001", String.valueOf(SPUtils.get(main, "userid", "")));
        // Binding writes both WeChat ids onto the existing user 1001 instead of creating a user.
        JsonObject u = server.db.user("1001");
        assertEquals("wx-union-mei", Db.str(u, "unionid"));
        assertEquals("wx-open-mei", Db.str(u, "openid"));
    }

    @Test
    public void newWeChatRegistersNewPhoneWithStore() {
        Activity login = AccountTest.login();
        WeiChatLoginBindPhoneActivity bind = Screens.follow(weChatAnswers(login, "wxcode-xiaoyu"));
        type(bind, R.id.inputPhone, "13900000022");
        bind.findViewById(R.id.getSmsCode).performClick();
        String code = smsCode(server, "13900000022");
        AppRunner.idleUntil(() -> "注册".contentEquals(((TextView) bind.findViewById(R.id.register)).getText()), 20000);
        type(bind, R.id.inputSmsCode, code);
        type(bind, R.id.inputPwd, "yu2019");
        type(bind, R.id.inputPwd2, "yu2019");
        // the code holds only for the number it was sent to, not for the seeded user's
        type(bind, R.id.inputPhone, "13800000001");
        bind.findViewById(R.id.register).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.inputPhone, "13900000022");
        bind.findViewById(R.id.register).performClick();
        MaterialWxActivity material = Screens.follow(bind);
        assertEquals("小雨", ((TextView) material.findViewById(R.id.MaterialActivity_EditTextName)).getText().toString());
        // The spaces are typed on purpose; the stored uname is checked below as 林小雨, trimmed.
        type(material, R.id.MaterialActivity_EditTextName, " 林小雨 ");
        material.findViewById(R.id.MaterialActivity_StoreList).performClick();
        Activity stores = Screens.follow(material);
        ListView list = stores.findViewById(R.id.lv_storeListShow);
        // Waits for both store rows before choosing the first.
        AppRunner.idleUntil(() -> list.getCount() == 2, 20000);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Robolectric does not deliver an activity result by itself, so the store list's result
        // intent is handed to the material screen by hand.
        Shadows.shadowOf(material).receiveResult(stores.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(stores).getResultIntent());
        material.findViewById(R.id.Material_Button).performClick();
        Activity main = Screens.follow(material);
        assertTrue(main instanceof Main2Activity);
        JsonObject u = server.db.one("users", "telphone", "13900000022");
        assertEquals("yu2019", Db.str(u, "password"));
        assertEquals("wx-union-xiaoyu", Db.str(u, "unionid"));
        // The first store row chosen above ends as mdid 83.
        assertEquals(83, (int) Db.num(u, "mdid"));
        assertEquals("林小雨", Db.str(u, "uname"));
        assertEquals(Db.str(u, "userid"), String.valueOf(SPUtils.get(main, "userid", "")));
        // The refused attempt with 13800000001 left user 1001 without a unionid.
        assertEquals("", Db.str(server.db.user("1001"), "unionid"));
    }

    @Test
    public void staffAuthorizesWeChat() {
        // This account's log-in lands on WeiChatOpenIdActivity rather than the main screen, hence
        // the cast.
        WeiChatOpenIdActivity auth = (WeiChatOpenIdActivity) AppRunner.logIn("13800000002", "123456");
        assertEquals("13800000002", ((TextView) auth.findViewById(R.id.et_fpPhoneNum)).getText().toString());
        auth.findViewById(R.id.btn_getWxOpenId).performClick();
        // Asking for authorization before a code is entered is refused with a toast.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        auth.findViewById(R.id.btn_sendVerCode).performClick();
        type(auth, R.id.et_fpVerificationCode, smsCode(server, "13800000002"));
        type(auth, R.id.et_realName, "王芳");
        auth.findViewById(R.id.btn_getWxOpenId).performClick();
        // The real name is saved under REAL_NAME before WeChat is asked.
        assertEquals("王芳", SPUtils.get(auth, "REAL_NAME", ""));
        WXEntryActivity entry = weChatAnswers(auth, "wxcode-wang");
        // The entry screen finishes itself once authorization is done; the toast is checked after
        // that.
        AppRunner.idleUntil(entry::isFinishing, 20000);
        assertEquals("微信授权成功", ShadowToast.getTextOfLatestToast());
        JsonObject u = server.db.user("2001");
        assertEquals("wx-open-wang", Db.str(u, "openid"));
        // The server stores the WeChat openid and the typed real name on staff user 2001.
        assertEquals("王芳", Db.str(u, "wechatrealname"));
    }
}
