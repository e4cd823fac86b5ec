/*
 * Hosts the order list and the service order list as two pages of a ViewPager with a RadioGroup
 * tab bar above it. initData must build the views, then the fragment list and adapter, then the
 * listeners, since each step uses fields set by the one before. Checking a radio button moves the
 * pager and swaps the text colors; swiping the pager checks the matching button, which routes back
 * through the same color update.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.MyAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.frag.other_all.OrderItemFragment;
import com.example.cloudcat.cloudcat.frag.other_all.OrderServerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MineOrderActivity extends BaseActivity {


    RadioGroup MineOrder_RadioGroup;
    RadioButton MineOrder_RadioButton1, MineOrder_RadioButton2;
    ViewPager MineOrder_ViewPager;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    /**
     * Page order: index 0 is OrderItemFragment and index 1 is OrderServerFragment, matching
     * RadioButton1 and RadioButton2.
     */
    List<Fragment> mList;
    OrderItemFragment orderItemFragment;
    OrderServerFragment orderServerFragment;
    MyAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initData() {
        initViews();
        initDataThis();
        initListeners();
    }

    private void initViews() {
        MineOrder_RadioGroup = (RadioGroup) findViewById(R.id.MineOrder_RadioGroup);
        MineOrder_RadioButton1 = (RadioButton) findViewById(R.id.MineOrder_RadioButton1);
        MineOrder_RadioButton2 = (RadioButton) findViewById(R.id.MineOrder_RadioButton2);
        MineOrder_ViewPager = (ViewPager) findViewById(R.id.MineOrder_ViewPager);
    }

    private void initDataThis() {
        mList = new ArrayList<>();
        orderItemFragment = new OrderItemFragment();
        orderServerFragment = new OrderServerFragment();
        mList.add(orderItemFragment);
        mList.add(orderServerFragment);
        mFragmentManager = getSupportFragmentManager();
        mAdapter = new MyAdapter(mFragmentManager,mList);
        MineOrder_ViewPager.setAdapter(mAdapter);

    }

    private void initListeners() {
        MineOrder_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetViewPager(checkedId);
            }
        });

        // Only onPageSelected matters; the scroll callbacks are left empty.
        MineOrder_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                resetRadioButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps the checked button id to a page index, gives the checked button the white color and the
     * other the whites color; an id other than the two buttons changes nothing.
     */
    private void resetViewPager(int checkedId) {
        switch (checkedId) {
            case R.id.MineOrder_RadioButton1:
                MineOrder_ViewPager.setCurrentItem(0);
                MineOrder_RadioButton1.setTextColor(getResources().getColor(R.color.white));
                MineOrder_RadioButton2.setTextColor(getResources().getColor(R.color.whites));
                break;
            case R.id.MineOrder_RadioButton2:
                MineOrder_ViewPager.setCurrentItem(1);
                MineOrder_RadioButton1.setTextColor(getResources().getColor(R.color.whites));
                MineOrder_RadioButton2.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Checks the RadioGroup child at the page's index, so the group's children must be in page
     * order with nothing else before them; checking it fires onCheckedChanged and so
     * resetViewPager for the same page.
     */
    private void resetRadioButton(int position) {
        ((RadioButton) MineOrder_RadioGroup.getChildAt(position)).setChecked(true);
    }
}
