/*
 * First-launch guide: three colored pages of slogan text in a ViewPager, with an enter button
 * shown only on the last page and a skip link. Both controls call goOn, which saves the guide flag
 * under "config"/"activity_splash" and then opens the splash screen, the main screen or the login
 * screen, depending on login state and network.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.utils.NetWorkUtil;
import com.example.cloudcat.cloudcat.utils.SpUtil;

/**
 * 首次启动的引导页，看完后记下"config"/"activity_splash"，再像启动页一样进入下一页
 */
public class GuideActivity extends BaseActivity {
    /**
     * PAGES and COLORS are read at the same position, so they must stay the same length.
     */
    private static final String[] PAGES = {"预约到店 美丽随行", "套餐项目 一键购买", "拼团秒杀 优惠多多"};
    private static final int[] COLORS = {0xFFFF7A8A, 0xFFFFA26B, 0xFF8C7BFF};
    /**
     * Kept as a field so the page listener can change its visibility.
     */
    private View mEnter;

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        ViewPager pager = (ViewPager) findViewById(R.id.vp_guide);
        mEnter = findViewById(R.id.btn_guideEnter);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is built in code and used as its own key, which is why
                // isViewFromObject compares the view with the object directly.
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(26);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(COLORS[position]);
                page.setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 shows the button. The listener does not run
                // for the first page on start, so the button's starting visibility comes from the
                // layout.
                mEnter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // One listener is shared, so skip and enter behave the same way.
        View.OnClickListener goOn = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn();
            }
        };
        mEnter.setOnClickListener(goOn);
        findViewById(R.id.tv_guideSkip).setOnClickListener(goOn);
    }

    /**
     * 与启动页非首次进入时相同：已登录则回启动页静默登录，否则有网进主页、无网去登录
     */
    private void goOn() {
        // commit writes synchronously, so the flag is stored before the next screen starts and
        // this one finishes.
        getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("activity_splash", true).commit();
        Class<?> next;
        // The login flag comes first; network is checked only for users who are not logged in.
        if (SpUtil.getBooleanValue(this, "islogin")) {
            next = MineSplashActivity.class;
        } else if (NetWorkUtil.isNetworkAvalible(this)) {
            next = Main2Activity.class;
        } else {
            next = LoginActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
