/*
 * Hosts two combo fragments, the user's own combos and all combos, in a ViewPager with a
 * two-button RadioGroup acting as tabs. initData reads the flag and chooseid extras, looks up the
 * views, builds the fragments with a shared chooseid argument, and then links the tabs and the
 * pager in both directions. Checking a button moves the pager and recolours the buttons; swiping
 * checks the matching button, which runs the same recolouring path. A flag of "1" only changes the
 * title text.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.MyAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.frag.other_all.AllComboFragment;
import com.example.cloudcat.cloudcat.frag.other_all.MineComboFragment;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

import java.util.ArrayList;
import java.util.List;

//到店服务

public class GoShopServeActivity extends BaseActivity {
    MyCustomTitle actionBar;
    RadioGroup GoShop_RadioGroup;
    RadioButton GoShop_RadioButton1;
    RadioButton GoShop_RadioButton2;
    ViewPager GoShop_ViewPager;
    MyAdapter mAdapter;
    MineComboFragment mMineComboFragment;//我的套餐
    AllComboFragment mAllComboFragment;//全部套餐
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;

    /**
     * Page order is fixed: index 0 is MineComboFragment and index 1 is AllComboFragment;
     * resetViewPager and resetRadioButton both depend on this order.
     */
    List<Fragment> mList;
    private String chooseid;
    /**
     * Only the value "1" is checked; null or any other value keeps the title from the layout.
     */
    private String flag;
    @Override
    protected int getLayout() {
        return R.layout.activity_go_shop_serve;
    }

    @Override
    protected void initData() {
        //接收传值
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        chooseid = intent.getStringExtra("chooseid");
        // initViews has to come first, since initDataThis and initListeners use the ViewPager and
        // RadioGroup fields it fills.
        initViews();
        initDataThis();
        initListeners();
        // With two pages, a limit of 1 keeps the neighbouring fragment alive, so both stay created
        // while switching.
        GoShop_ViewPager.setOffscreenPageLimit(1);

        if (flag != null && flag.equals("1")) {
            actionBar.setTitleText("到店服务项目");
        }
    }
    private void initViews() {
        actionBar = (MyCustomTitle) findViewById(R.id.actionBar);
        GoShop_RadioGroup = (RadioGroup) findViewById(R.id.GoShop_RadioGroup);
        GoShop_RadioButton1 = (RadioButton) findViewById(R.id.GoShop_RadioButton1);
        GoShop_RadioButton2 = (RadioButton) findViewById(R.id.GoShop_RadioButton2);
        GoShop_ViewPager = (ViewPager) findViewById(R.id.GoShop_ViewPager);
    }

    private void initDataThis() {
        mList = new ArrayList<>();
        mMineComboFragment = new MineComboFragment();
        mAllComboFragment = new AllComboFragment();
        //添加到集合
        mList.add(mMineComboFragment);
        mList.add(mAllComboFragment);

        // The same Bundle instance is given to both fragments, so both read the same chooseid; a
        // missing extra is stored as null.
        Bundle bundle=new Bundle();
        bundle.putString("chooseid",chooseid);
        mMineComboFragment.setArguments(bundle);
        mAllComboFragment.setArguments(bundle);

        mFragmentManager = getSupportFragmentManager();
        mAdapter = new MyAdapter(mFragmentManager, mList);
        GoShop_ViewPager.setAdapter(mAdapter);
    }

    private void initListeners() {

        //当RadioGroup 发生改变时
        GoShop_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetViewPager(checkedId);
            }
        });

        //当ViewPager发生变化时
        GoShop_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override  //当页面被滑动时调用
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //当页面被选择时调用，position为当前页面的位置
            @Override
            public void onPageSelected(int position) {
                //通过改变当前页面的position 使相应position的Radiobutton 选中
                resetRadioButton(position);
            }

            @Override                      //当页面的滑动状态改变时调用
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Moves the pager to the page of the checked button, gives that button the theme colour and
     * gives the other button the plain colour; an unknown id changes nothing. When this runs after
     * a swipe, setCurrentItem targets the page already shown.
     */
    private void resetViewPager(int checkedId) {
        switch (checkedId) {
            case R.id.GoShop_RadioButton1:
                GoShop_ViewPager.setCurrentItem(0);
                GoShop_RadioButton1.setTextColor(getResources().getColor(R.color.colorMainTheme));
                GoShop_RadioButton2.setTextColor(getResources().getColor(R.color.tite));
                break;
            case R.id.GoShop_RadioButton2:
                GoShop_ViewPager.setCurrentItem(1);
                GoShop_RadioButton1.setTextColor(getResources().getColor(R.color.tite));
                GoShop_RadioButton2.setTextColor(getResources().getColor(R.color.colorMainTheme));
                break;
        }
    }

    private void resetRadioButton(int position) {
        // Relies on the group's child at index position being the button for that page, e.g.
        // swiping to page 1 checks the second child.
        RadioButton radioButton = (RadioButton) GoShop_RadioGroup.getChildAt(position);
        // The group's listener fires only when the checked button actually changes, and that is
        // what recolours the text after a swipe.
        radioButton.setChecked(true);
    }


}
