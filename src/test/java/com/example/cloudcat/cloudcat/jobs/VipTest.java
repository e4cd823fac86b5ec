/*
 * Tests VIP membership under Robolectric against a StandIn server started before every test:
 * buying a card, upgrading from the first card to the second, and opening renewal from the member
 * page. Screens are reached by clicking with PackageTest.click and Screens.follow, or by building
 * VipCenterActivity directly. INT_KEY 3 selects the member page, whose VipMyFrag methods the tests
 * call themselves. After Screens.payByWeChat, freshly built activities and the user's db row are
 * checked for the new rate and expiry date. The first test also checks that a package receipt
 * reflects the card.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.tencent.smtt.sdk.WebView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.ui.cloudpackage.activity.SalesPromotionDetailsNewGroupActivity;
import com.example.cloudcat.cloudcat.ui.vip.fragment.VipMyFrag;
import com.example.cloudcat.cloudcat.ui.vip.vipcenter.VipCenterActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppRunner;
import standin.Db;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.text;
import static com.example.cloudcat.cloudcat.jobs.Screens.toast;
import static com.example.cloudcat.cloudcat.jobs.PackageTest.pickFirstTherapist;
import static com.example.cloudcat.cloudcat.jobs.Screens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VIP center, buying a card, and the card's rate lowering package prices. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Recreated in setUp. Tests seed the user through server.db before logging in, and read orders
     * and the user after paying.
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

    @Test
    public void buyBlueCardThenPackagesCostLess() throws Exception {
        Activity main = AppRunner.logIn("13800000001", "123456");
        PackageTest.click(main.findViewById(R.id.fragment_mine));
        // The mine tab must show the join prompt before its VIP banner is clicked to open the
        // center.
        waitText(main, "立即成为会员>>");
        PackageTest.click(main.findViewById(R.id.vipIdentityBg));
        VipCenterActivity center = Screens.follow(main);
        waitText(center, "蓝卡专属特权", "立即购买会员", "项目95折");
        ViewPager cards = center.findViewById(R.id.vpCard);
        // getPixel(0, 0) reads the top-left pixel of the first card page's background, which the
        // cast requires to be a BitmapDrawable.
        assertEquals(0xFF3D7BE0, ((android.graphics.drawable.BitmapDrawable) cards.getChildAt(0).getBackground()).getBitmap().getPixel(0, 0));
        PackageTest.click(center.findViewById(R.id.buyNow));

        Activity buy = Screens.follow(center);
        waitText(buy, "蓝卡会员·365天", "¥199.0");
        PackageTest.click(buy.findViewById(R.id.payment));
        // Paying before a therapist is picked only raises a toast. Once pickFirstTherapist has
        // filled the name, payment opens.
        assertTrue(toast().contains("请选择美疗师"));
        PackageTest.click(buy.findViewById(R.id.toChooseMls));
        pickFirstTherapist(buy);
        waitText(buy, "王老师");
        PackageTest.click(buy.findViewById(R.id.payment));

        SelectPaymentNewActivity pay = Screens.follow(buy);
        assertEquals("vip", pay.getIntent().getStringExtra("type"));
        assertEquals(199.0, pay.getIntent().getDoubleExtra("price", 0), 0.001);
        // The order is in state 1 before payByWeChat. Afterwards, a freshly built center must
        // offer renewal and show viprate 1 with the stored vipdt.
        JsonObject order = server.db.one("orders", "orderno", pay.getIntent().getStringExtra("orderno"));
        assertEquals(1.0, Db.num(order, "state"), 0);
        Screens.payByWeChat(server, pay);

        VipCenterActivity again = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        JsonObject user = server.db.user("1001");
        waitText(again, "立即续费会员");
        assertEquals(1.0, Db.num(user, "viprate"), 0);
        waitText(again, "有效期至" + Db.str(user, "vipdt"));
        // INT_KEY 3 opens the member page. The test waits until VipMyFrag is attached before
        // calling it.
        VipCenterActivity mine = Robolectric.buildActivity(VipCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class).putExtra("INT_KEY", 3)).setup().get();
        AppRunner.idleUntil(() -> mine.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VipMyFrag), 20000);
        ((VipMyFrag) mine.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VipMyFrag).findFirst().get())
                .historydetails(1, Db.str(order, "orderno")); // androidvip.historydetails(1, orderno) from the page's order history
        // The history detail must show the card name and the price with two decimals.
        waitText(Screens.follow(mine), "蓝卡会员", "¥199.00");

        // Package 301 lists 198. For the member, the receipt must show 188.10, which is 198 ×
        // 0.95.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SalesPromotionDetailsNewGroupActivity.class).putExtra("yid", 301);
        SalesPromotionDetailsNewGroupActivity details = Robolectric.buildActivity(SalesPromotionDetailsNewGroupActivity.class, open).setup().get();
        waitText(details, "深层补水护理", "198");
        PackageTest.click(details.findViewById(R.id.tv_tcBuy));
        Activity receipt = Screens.follow(details);
        waitText(receipt, "￥188.10");
    }

    @Test
    public void blueMemberUpgradesToGold() throws Exception {
        // The user is made a member, with viprate 1 and a fixed vipdt, before logging in, so the
        // center opens in renewal mode.
        Db.set(server.db.user("1001"), "viprate", 1);
        server.db.user("1001").addProperty("vipdt", "2030-01-01");
        AppRunner.logIn("13800000001", "123456");
        VipCenterActivity center = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        waitText(center, "立即续费会员", "有效期至2030-01-01");
        ((ViewPager) center.findViewById(R.id.vpCard)).setCurrentItem(1);
        // The second card page offers the upgrade, priced 300.0 on the next screen and in the
        // payment extra.
        waitText(center, "金卡专属特权", "升级金卡享更多");
        PackageTest.click(center.findViewById(R.id.buyNow));

        Activity upgrade = Screens.follow(center);
        waitText(upgrade, "¥300.0");
        PackageTest.click(upgrade.findViewById(R.id.toChooseMls));
        pickFirstTherapist(upgrade);
        waitText(upgrade, "王老师");
        PackageTest.click(upgrade.findViewById(R.id.payment));
        SelectPaymentNewActivity pay = Screens.follow(upgrade);
        assertEquals(300.0, pay.getIntent().getDoubleExtra("price", 0), 0.001);
        Screens.payByWeChat(server, pay);

        VipCenterActivity after = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        waitText(after, "有效期至");
        // After payment the user's viprate must be 2, and the screen must show whatever vipdt is
        // now stored.
        assertEquals(2.0, Db.num(server.db.user("1001"), "viprate"), 0);
        assertTrue(text(after).contains("有效期至" + Db.str(server.db.user("1001"), "vipdt")));
    }

    @Test
    public void myVipPageOpensRenewalFromItsScript() {
        // Only viprate is set before logging in, which makes user 1001 a member whose page opens
        // on INT_KEY 3.
        Db.set(server.db.user("1001"), "viprate", 1);
        AppRunner.logIn("13800000001", "123456");
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class).putExtra("INT_KEY", 3);
        VipCenterActivity center = Robolectric.buildActivity(VipCenterActivity.class, mine).setup().get();
        WebView page = center.findViewById(R.id.wv_welfare);
        // String.valueOf turns a null URL before loading into a string, so the poll keeps waiting
        // for the member page address for user 1001.
        AppRunner.idleUntil(() -> String.valueOf(page.getUrl()).equals("http://www.shop-host.example/ymmyh5/memdetails.html?userid=1001"), 20000);
        VipMyFrag bridge = (VipMyFrag) center.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VipMyFrag).findFirst().get();
        bridge.Renewdetails(5); // androidvip.Renewdetails(5) from the page
        Activity renew = Screens.follow(center);
        waitText(renew, "蓝卡会员·365天", "¥199.0");
        // Renewdetails(5) must open a renewal screen for the first card only, with no second card
        // offered.
        assertTrue(!text(renew).contains("金卡会员"));
    }
}
