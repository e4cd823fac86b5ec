/*
 * Shows three fragments in a swipeable ViewPager under a RadioGroup of three tabs and keeps the
 * two in step both ways. onCreate sets the layout and tints the system bar, then runs initViews,
 * initData and initListeners in that order, because the adapter and listeners use the views found
 * first. Checking a tab moves the pager to the matching page and recolours the tab texts. Swiping
 * checks the radio button at the same child index, which fires the tab listener again. Umeng
 * analytics is told when the screen resumes and pauses.
 */
package com.example.cloudcat.cloudcat.act.meiwen.old;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.MyAdapter;
import com.example.cloudcat.cloudcat.frag.other_all.BeautifulFragment;
import com.example.cloudcat.cloudcat.frag.other_all.BranchPowerFragment;
import com.example.cloudcat.cloudcat.frag.other_all.HealthFragment;
import com.example.cloudcat.cloudcat.utils.MySystemBarTintManage_Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *美文精选
 */
public class CloudCatBeautifulActivity extends AppCompatActivity{

    //M，声明变量
    private RadioGroup CloudCatBeautiful_RadioGroup;
    private RadioButton CloudCatBeautiful_RadioButton1;
    private RadioButton CloudCatBeautiful_RadioButton2;
    private RadioButton CloudCatBeautiful_RadioButton3;
    private ViewPager CloudCatBeautiful_ViewPager;
    //M，集合
    private List<Fragment> mList;
    //M，声明三个Fragment
    private BeautifulFragment mBeautifulFragment;
    private HealthFragment mHealthFragment;
    private BranchPowerFragment mBranchPowerFragment;
    //M,ViewPager的适配器
    private MyAdapter mAdapter;
    //M,获取Fragment的管理者
    private FragmentManager mFragmentManager;
    //M，事物
    private FragmentTransaction mFragmentTransaction;


    /**
     * onResume中友盟统计页面开始
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so Umeng can time how long this page is in the
        // foreground; each onResume call needs its matching onPause.
        MobclickAgent.onResume(this);
    }

    /**
     * onPause中友盟统计页面结束
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Closes the Umeng page session opened in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three init calls below depend on their order: initData needs the ViewPager found by
        // initViews, and initListeners needs the RadioGroup and the adapter already in place.
        super.onCreate(savedInstanceState);
        //M，引用布局
        setContentView(R.layout.activity_cloud_cat_bautiful);

        //调用自己封装的工具类
        MySystemBarTintManage_Utils systemBarTintManage=new MySystemBarTintManage_Utils();
        //M,传入时使用
        systemBarTintManage.setSystemBarTintManage(this, R.color.titleColor);


        //初始化
        initViews();
        //初始化Fragment
        initData();
        //初始化监听
        initListeners();
    }

//-----初始化view-----------------------------------------------
    private void initViews() {

        // Each cast must match the view type declared under that id in
        // activity_cloud_cat_bautiful, or it throws ClassCastException here.
        CloudCatBeautiful_RadioGroup= (RadioGroup) findViewById(R.id.CloudCatBeautiful_RadioGroup);
        CloudCatBeautiful_RadioButton1= (RadioButton) findViewById(R.id.CloudCatBeautiful_RadioButton1);
        CloudCatBeautiful_RadioButton2= (RadioButton) findViewById(R.id.CloudCatBeautiful_RadioButton2);
        CloudCatBeautiful_RadioButton3= (RadioButton) findViewById(R.id.CloudCatBeautiful_RadioButton3);
        CloudCatBeautiful_ViewPager= (ViewPager) findViewById(R.id.CloudCatBeautiful_ViewPager);
    }

//-----初始化Fragment--------------------------------------
    /**
     * M,1,创建三个Fragment单独使用
     * M,2,创建适配器
     */
    private void initData() {

//---------M,1,创建Fragment--------------------------------
        mList = new ArrayList<>();
        // The order these are added to mList fixes their page indexes 0, 1 and 2, which
        // resetViewPager and resetRadioButton both take to mean RadioButton1, 2 and 3.
        mBeautifulFragment = new BeautifulFragment();
        mHealthFragment = new HealthFragment();
        mBranchPowerFragment = new BranchPowerFragment();

        mList.add(mBeautifulFragment);
        mList.add(mHealthFragment);
        mList.add(mBranchPowerFragment);

//---------M,2，创建适配器--------------------------------------
        //M,1,获取Fragment的管理者
        mFragmentManager=getSupportFragmentManager();

        //M,2,创建适配器，第一个参数是管理者，第二个参数是使用Fragment创建的集合
        mAdapter = new MyAdapter(mFragmentManager, mList);
        //M,3,在显示页面加载适配器
        CloudCatBeautiful_ViewPager.setAdapter(mAdapter);

    }


//-----初始化监听------------------------------------------
    private void initListeners() {
        CloudCatBeautiful_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetViewPager(checkedId);
            }
        });
        // The loop between the two listeners settles after one round. setChecked in
        // resetRadioButton fires onCheckedChanged, which then calls setCurrentItem on the page
        // already shown, and setChecked on a button that is already checked fires nothing.
        CloudCatBeautiful_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
     * 根据传入的来判断哪个ViewPager的切换
     */
    private void resetViewPager(int checkedId) {
        // Maps the checked id to a page index and paints that tab white and the other two
        // textDown; an id matching none of the cases changes nothing. Example: checking
        // RadioButton2 shows page 1 and whites only its text.
        switch (checkedId){
            case R.id.CloudCatBeautiful_RadioButton1:
                CloudCatBeautiful_ViewPager.setCurrentItem(0);
                CloudCatBeautiful_RadioButton1.setTextColor(getResources().getColor(R.color.white));
                CloudCatBeautiful_RadioButton2.setTextColor(getResources().getColor(R.color.textDown));
                CloudCatBeautiful_RadioButton3.setTextColor(getResources().getColor(R.color.textDown));
                break;
            case R.id.CloudCatBeautiful_RadioButton2:
                CloudCatBeautiful_ViewPager.setCurrentItem(1);
                CloudCatBeautiful_RadioButton1.setTextColor(getResources().getColor(R.color.textDown));
                CloudCatBeautiful_RadioButton2.setTextColor(getResources().getColor(R.color.white));
                CloudCatBeautiful_RadioButton3.setTextColor(getResources().getColor(R.color.textDown));
                break;
            case R.id.CloudCatBeautiful_RadioButton3:
                CloudCatBeautiful_ViewPager.setCurrentItem(2);
                CloudCatBeautiful_RadioButton1.setTextColor(getResources().getColor(R.color.textDown));
                CloudCatBeautiful_RadioButton2.setTextColor(getResources().getColor(R.color.textDown));
                CloudCatBeautiful_RadioButton3.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Uses the page index as a child index, so the RadioGroup's children must be exactly the three
     * buttons in page order; a swipe to page 2 checks child 2, and its listener then recolours the
     * texts.
     */
    private void resetRadioButton(int position) {
        ((RadioButton)CloudCatBeautiful_RadioGroup.getChildAt(position)).setChecked(true);
    }


}
