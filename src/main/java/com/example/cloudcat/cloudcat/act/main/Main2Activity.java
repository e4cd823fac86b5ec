/*
 * Hosts five tabs in one container and switches them on RadioGroup changes. showTab adds each
 * tab's fragment the first time it is selected, tagged with its id, and afterwards only shows or
 * hides it, so each fragment keeps its state. Other screens can change the tab by posting a
 * MessageEvent, which this activity receives on the main thread between register in initData and
 * unregister in onDestroy.
 */
package com.example.cloudcat.cloudcat.act.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.event.MessageEvent;
import com.example.cloudcat.cloudcat.frag.modifycart.cart.CartFrag;
import com.example.cloudcat.cloudcat.frag.modifyhd.HomeHdFragment;
import com.example.cloudcat.cloudcat.frag.modifyhome.Home2019TwoFragment;
import com.example.cloudcat.cloudcat.frag.modifymine.My2019OneFragment;
import com.example.cloudcat.cloudcat.frag.modifystore.StoreNewFrag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：首页、商城、活动、购物车、我的 五个标签，碎片只添加一次，切换时隐藏/显示
 */
public class Main2Activity extends BaseActivity {

    /**
     * Each id is also the fragment tag, through String.valueOf, which is how showTab finds
     * fragments already added.
     */
    private static final int[] TAB_IDS = {R.id.fragment_home, R.id.fragment_store, R.id.fragment_hd, R.id.fragment_cart, R.id.fragment_mine};
    private RadioGroup mRadioGroup;

    @Override
    protected int getLayout() {
        return R.layout.activity_main2;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mRadioGroup = (RadioGroup) findViewById(R.id.main_radioGroup);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // Shows the home tab directly without changing the radio group's checked state.
        showTab(R.id.fragment_home);
    }

    /**
     * Any id not listed, including the home id, yields the home fragment.
     */
    private Fragment createTab(int id) {
        if (id == R.id.fragment_store) {
            return StoreNewFrag.Companion.newInstence();
        } else if (id == R.id.fragment_hd) {
            return new HomeHdFragment();
        } else if (id == R.id.fragment_cart) {
            return new CartFrag();
        } else if (id == R.id.fragment_mine) {
            return My2019OneFragment.newInstance();
        }
        return new Home2019TwoFragment();
    }

    private void showTab(int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A single transaction shows or adds the chosen tab and hides every other tab already
        // added; tabs never opened are not created.
        for (int id : TAB_IDS) {
            Fragment fragment = fm.findFragmentByTag(String.valueOf(id));
            if (id == checkedId) {
                if (fragment == null) {
                    ft.add(R.id.main_container, createTab(id), String.valueOf(id));
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // Runs the transaction at once, so the next showTab call finds the fragment just added by
        // tag instead of adding a second copy. The state-loss variant does not throw if state has
        // already been saved.
        ft.commitNowAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Checking a different button fires the change listener, which runs showTab; the id must
        // be one of TAB_IDS to match a tab.
        mRadioGroup.check(event.getCheckId());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
