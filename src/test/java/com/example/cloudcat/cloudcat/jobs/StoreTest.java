/*
 * Store-tab tests run in Robolectric against a server AppRunner starts, on a 360dp by 1200dp
 * screen set by the class qualifiers. Each test but the last logs in as 13800000001, opens the
 * store tab and moves from screen to screen. A click starts an activity, follow returns it, and
 * waitText holds until the expected text shows before the next click or assertion. The last test
 * builds the main activity with no log-in to check the store tab's prompt.
 */
package com.example.cloudcat.cloudcat.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.cloudcat.cloudcat.R;
import android.widget.EditText;

import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.act.other_all.EvaluateDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.FreindCircleViewPhotoActy;
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity;
import com.example.cloudcat.cloudcat.frag.modifystore.searchact.StoreSearchActivity;
import com.example.cloudcat.cloudcat.frag.modifystore.kindprolist.KindProListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.AppRunner;
import standin.StandIn;

import static com.example.cloudcat.cloudcat.jobs.Screens.toast;
import static com.example.cloudcat.cloudcat.jobs.Screens.click;
import static com.example.cloudcat.cloudcat.jobs.Screens.waitText;
import static com.example.cloudcat.cloudcat.jobs.Screens.follow;
import static com.example.cloudcat.cloudcat.jobs.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Store tab, kind lists and filters, search, the product page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class StoreTest {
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
    public void browseCategoryKindAndFilter() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_store).performClick();
        // Waits for the category list before a kind is clicked by its label.
        waitText(main, "全部面部护肤");
        waitText(main, "精华");
        click(main, "洁面");
        KindProListActivity kind = follow(main);
        waitText(kind, "金币兑换·洁面仪");
        assertTrue(text(kind).contains("氨基酸温和洁面乳"));
        AppRunner.idleUntil(() -> kind.findViewById(R.id.gongxiao).isClickable(), 20000);
        kind.findViewById(R.id.gongxiao).performClick();
        // The filter opens as a PopupWindow, so its view is taken from the latest popup the
        // application shadow recorded, not from the activity window.
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRunner.idleUntil(() -> AppRunner.visibleText(pop).contains("美白"), 20000);
        // Picks 补水 in the popup, then confirms it with the ok button.
        click(pop, "补水");
        pop.findViewById(R.id.ok).performClick();
        // With 补水 chosen, the 金币兑换·洁面仪 row must drop out while 氨基酸温和洁面乳 stays, so the filter
        // narrowed the list rather than emptying or ignoring it.
        AppRunner.idleUntil(() -> !text(kind).contains("金币兑换·洁面仪") && text(kind).contains("氨基酸温和洁面乳"), 20000);
        // Closing the kind list returns to the main screen, where 身体护理 is picked next.
        kind.finish();
        click(main, "身体护理");
        waitText(main, "玫瑰精油身体乳");
        // The body-care product shows on the main screen with no 洁面 product beside it.
        assertFalse(text(main).contains("氨基酸温和洁面乳"));
    }

    @Test
    public void productPageReviewsAndPhotos() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_store).performClick();
        waitText(main, "洁面");
        click(main, "洁面");
        KindProListActivity kind = follow(main);
        waitText(kind, "氨基酸温和洁面乳");
        click(kind, "氨基酸温和洁面乳");
        GoodsDetailsActivity goods = follow(kind);
        // The review label carries the review count, here one review.
        waitText(goods, "商品评价(1)");
        // Price and the one review's text must both be on the product page.
        assertTrue(text(goods).contains("￥89.0") && text(goods).contains("洗完很清爽，不紧绷"));

        goods.findViewById(R.id.NeckMassage_TVButton).performClick();
        EvaluateDetailsActivity all = follow(goods);
        waitText(all, "洗完很清爽，不紧绷");
        // Tapping the review's second picture opens the photo viewer, which is started with
        // picCount 2.
        all.findViewById(R.id.Good_Details_ImageTwo).performClick();
        FreindCircleViewPhotoActy photos = follow(all);
        assertEquals(2, photos.getIntent().getIntExtra("picCount", 0));

    }

    @Test
    public void searchProductsAndOpenOne() {
        Activity main = AppRunner.logIn("13800000001", "123456");
        main.findViewById(R.id.fragment_store).performClick();
        waitText(main, "全部面部护肤");
        main.findViewById(R.id.img_storeSearch).performClick();
        StoreSearchActivity search = follow(main);
        // Searching first with the box empty must give the prompt toast; the typed term is
        // searched after.
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入商品名称", toast());
        ((EditText) search.findViewById(R.id.etInput)).setText("精华");
        search.findViewById(R.id.search).performClick();
        waitText(search, "烟酰胺亮肤精华");
        // The other 精华 product is expected to be left out of these results.
        assertFalse(text(search).contains("东湖店限定玻尿酸精华"));
        click(search, "烟酰胺亮肤精华");
        GoodsDetailsActivity goods = follow(search);
        // The opened product page shows ￥199.5, the searched item's price.
        waitText(goods, "￥199.5");
    }

    @Test
    public void storeTabAsksToLogInFirst() {
        // Built directly with no log-in, so the store tab has no account behind it.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.findViewById(R.id.fragment_store).performClick();
        waitText(main, "您还没有登录，请先登录哦");
        // The store content stays GONE and no category such as 洁面 loads.
        assertEquals(View.GONE, main.findViewById(R.id.storeContent).getVisibility());
        assertFalse(text(main).contains("洁面"));
    }

    /** The next screen of the app the activity started, or null. */
    static Intent started(Activity from) {
        // Pops started intents until one names a component, skipping those with none, and gives
        // null once the queue is empty; each intent read is consumed, so a later call sees only
        // newer starts.
        for (Intent i; (i = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) if (i.getComponent() != null) return i;
        return null;
    }

}
