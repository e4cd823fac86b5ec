/*
 * Opens each listed activity directly with the intent extras it reads, then checks that an
 * expected text appears and that the activity has not finished. screens() supplies one row per
 * activity: a display name, the class, a consumer that fills the intent, and the text to wait for.
 * The runner builds one test instance per row through the constructor. setUp starts the server and
 * writes login state into preferences before any activity is built, so screens that look up user
 * data see user 1001 and store 83 without logging in through the UI.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.cloudcat.cloudcat.act.cashduihuan.CashGoldPushDuiHuanActivity;
import com.example.cloudcat.cloudcat.act.cashduihuan.CashGoldPushDuiHuanYHQActivity;
import com.example.cloudcat.cloudcat.act.meiwen.old.CloudCatBeautifulActivity;
import com.example.cloudcat.cloudcat.act.other_all.CompletedActivity;
import com.example.cloudcat.cloudcat.act.other_all.MineOrderActivity;
import com.example.cloudcat.cloudcat.act.other_all.NotifyListActivity;
import com.example.cloudcat.cloudcat.act.other_all.SalesPromotionActivity;
import com.example.cloudcat.cloudcat.act.other_all.StoreListActivity;
import com.example.cloudcat.cloudcat.act.other_all.SubscribeOrderDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.UnderwayObligationActivity;
import com.example.cloudcat.cloudcat.act.pintuan.PinTuanListActivity;
import com.example.cloudcat.cloudcat.entity.ForOrderServiceFragmentBeans;
import com.example.cloudcat.cloudcat.entity.SalesPromotionDetailsBeans;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;
import com.example.cloudcat.cloudcat.ui.buypacket.activity.PacketReceiptYHQActivity;
import com.example.cloudcat.cloudcat.ui.cloudpackage.activity.old.CloudComboActivity;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.activity.ConfirmAnOrderNewActivity;
import com.example.cloudcat.cloudcat.ui.kaxiang.activity.KxCommitOrderActivity;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.GetKxDetailsResBean;
import com.example.cloudcat.cloudcat.ui.myorder.activity.card.MineOrderCashKxDetailActivity;
import com.example.cloudcat.cloudcat.ui.myorder.activity.pinxiang.ObligationActivity;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetKxOrderListResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.Consumer;

import standin.AppRunner;

import static org.junit.Assert.assertFalse;

/** First-commit screens that nothing starts and no job test drives: each opens with the extras it reads and shows the data it gets. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DeadScreensTest {
    /**
     * One shared instance, used only by bean to parse the JSON literals.
     */
    private static final Gson GSON = new Gson();
    private final Class<? extends Activity> screen;
    private final Consumer<Intent> extras;
    private final String shows;

    /**
     * name is not stored; it only feeds the {0} test name in the Parameters annotation.
     */
    public DeadScreensTest(String name, Class<? extends Activity> screen, Consumer<Intent> extras, String shows) {
        this.screen = screen;
        this.extras = extras;
        this.shows = shows;
    }

    /**
     * Puts the class's simple name first as the display name. The array order matches the
     * constructor, not this method's argument order.
     */
    private static Object[] row(Class<? extends Activity> screen, String shows, Consumer<Intent> extras) {
        return new Object[]{screen.getSimpleName(), screen, extras, shows};
    }

    /**
     * Parses a JSON literal into the given bean type so it can go into an intent as a Serializable
     * extra. Gson's default fromJson reads the unquoted keys and single-quoted strings used below.
     */
    private static Serializable bean(Class<? extends Serializable> type, String json) {
        return GSON.fromJson(json, type);
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Shared by the two cash-gold rows, which both read it from the DATA_BEAN_KEY extra.
        String cash = "{success:true,data:[{mlsname:'王老师',totalprice:396,myjifen:20,xhorderno:'XH20190410001',khid:1001,"
                + "tclist:[{tcid:301,tcmc:'深层补水护理',price:198,sl:2,paygold:10,mdid:83,userid:1001}],cplist:[],kxlist:[]}]}";
        // Rows with an empty consumer need no extras; whatever they show comes without any intent
        // data.
        return Arrays.asList(
                row(CashGoldPushDuiHuanActivity.class, "剩余金币数量：20", i -> i.putExtra("DATA_BEAN_KEY", bean(TuiSongCashPopupBeans.class, cash))),
                row(CashGoldPushDuiHuanYHQActivity.class, "当前剩余20金币", i -> i.putExtra("DATA_BEAN_KEY", bean(TuiSongCashPopupBeans.class, cash))),
                row(CloudCatBeautifulActivity.class, "如何判断自己的肤质", i -> { }),
                row(CloudComboActivity.class, "深层补水护理", i -> { }),
                row(CompletedActivity.class, "肩颈舒缓理疗", i -> i.putExtra("orderno", "XJ20190405005").putExtra("type", 0).putExtra("khid", "1001")),
                row(ConfirmAnOrderNewActivity.class, "氨基酸温和洁面乳", i -> i.putExtra("pid", 501).putExtra("flag", 1).putExtra("price", 89.0)
                        .putExtra("name", "氨基酸温和洁面乳").putExtra("spgg", "120ml").putExtra("spsl", "1").putExtra("tjjb", "5")
                        .putExtra("image", "http://www.shop-host.example:8080/Upload/p501.jpg").putExtra("IS_EXPRESS_KEY", 1)),
                row(KxCommitOrderActivity.class, "当前剩余20金币", i -> i.putExtra("DATA_BEAN_KEY", bean(GetKxDetailsResBean.DataBean.class,
                        "{ids:'601',cname:'补水护理年卡',cimg:'',price:'999',oldprice:'1980',degold:'50',canbuy:1,isexpress:'0'}"))),
                row(MineOrderActivity.class, "烟酰胺亮肤精华", i -> { }),
                row(MineOrderCashKxDetailActivity.class, "总计金额：68.0元", i -> i.putExtra("DATA_BEAN_KEY", bean(GetKxOrderListResBean.DataBean.class,
                        "{orderno:'CXXF20190413001',mlsname:'王老师',mlstel:'13800000002',state:1,tcname:'美丽省钱卡',totalprice:68,fuwutime:'2019-04-13 11:00:00'}"))),
                row(NotifyListActivity.class, "欢迎来到云猫美容", i -> { }),
                row(ObligationActivity.class, "氨基酸温和洁面乳", i -> i.putExtra("orderno", "ym20190401001").putExtra("type", 1).putExtra("khid", "1001").putExtra("isjbdk", 0)),
                row(PacketReceiptYHQActivity.class, "可使用1张", i -> i.putExtra("DATA_BEAN_KEY", bean(SalesPromotionDetailsBeans.DataBean.PackageBean.class,
                        "{yid:301,parid:30,pname:'深层补水护理',price:'198',pricestr:'198',originalprice:298,packageimgs:'',paygold:10,fwcount:1,nursingtime:'60'}"))),
                row(PinTuanListActivity.class, "双人补水护理拼团", i -> { }),
                row(SalesPromotionActivity.class, "套餐促销", i -> { }),
                row(SubscribeOrderDetailsActivity.class, "总计金额：198元", i -> i.putExtra("order", "XH20190410001").putExtra("mlsname", "王老师")
                        .putExtra("telphone", "13800000002").putExtra("yytime", "2019-04-10 14:00").putExtra("yytype", "0")
                        .putExtra("dataBean", bean(ForOrderServiceFragmentBeans.DataBean.class, "{xhorderno:'XH20190410001',yytime:'2019-04-10 14:00',"
                                + "yytype:'0',mlsname:'王老师',mlsid:'2001',telphone:'13800000002',zongjia:'198',tclist:[{sycs:'1',price:'198',total:'198',tcname:'深层补水护理'}]}"))),
                row(UnderwayObligationActivity.class, "深层补水护理", i -> i.putExtra("orderno", "XJ20190404004").putExtra("type", 0).putExtra("khid", "1001")),
                row(StoreListActivity.class, "云猫美容东湖店", i -> i.putExtra("phone", "13800000009")));
    }

    @Before
    public void setUp() throws Exception {
        // The server is started but not kept, because checks here only read the screen.
        AppRunner.startServer();
        Context app = RuntimeEnvironment.getApplication();
        // Login state is written into two separate preference helpers, each with the keys it
        // holds, instead of logging in through the UI.
        SpUtil.setBooleanValue(app, "islogin", true);
        SPUtils.put(app, "userid", "1001");
        SPUtils.put(app, "mdid", "83");
        SPUtils.put(app, "telphone", "13800000001");
    }

    @After
    public void tearDown() {
        AppRunner.stopServer();
    }

    @Test
    public void opensAndShowsItsViews() {
        // The intent names its screen explicitly, the same way the app would start it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Adds this row's extras before the activity is built, so onCreate can read them.
        extras.accept(intent);
        // setup moves the activity through create, start and resume, so its layout and any loading
        // begin here.
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        // Waits for this row's expected text, which appears only after the screen has loaded its
        // data.
        Screens.waitText(a, shows);
        // A short settle after the text appears means a screen that closes itself soon after
        // loading still fails the check below.
        AppRunner.settle(500);
        assertFalse(a.isFinishing());
    }
}
