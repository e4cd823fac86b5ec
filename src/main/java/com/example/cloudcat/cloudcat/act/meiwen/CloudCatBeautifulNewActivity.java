/*
 * Hosts three pages of CloudCatBeautifulFragment, created with arguments 4, 5 and 6, in a
 * ViewPager driven by a row of three radio buttons. initData must run initViews first, because
 * initDataThis and initListeners use the views it finds. A radio check moves the pager and
 * recolours the buttons. A page swipe checks the matching radio button, which runs that same
 * recolouring, so both inputs end in one code path.
 */
package com.example.cloudcat.cloudcat.act.meiwen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.MyAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.frag.yunmaomeixue.CloudCatBeautifulFragment;

import java.util.ArrayList;
import java.util.List;

public class CloudCatBeautifulNewActivity extends BaseActivity {

    private RadioGroup CloudCatBeautiful_RadioGroup;
    private RadioButton CloudCatBeautiful_RadioButton1;
    private RadioButton CloudCatBeautiful_RadioButton2;
    private RadioButton CloudCatBeautiful_RadioButton3;
    private ViewPager CloudCatBeautiful_ViewPager;
    private CloudCatBeautifulFragment mBeautifulFragment, mHealthFragment, mBranchPowerFragment;
    private List<Fragment> mList;
    private FragmentManager mFragmentManager;
    private MyAdapter mAdapter;
    @Override
    protected int getLayout() {
        return R.layout.activity_cloud_cat_bautiful;
    }

    @Override
    protected void initData() {
        initViews();
        initDataThis();
        initListeners();
    }

    /**
     * 建立视图
     */
    private void initViews() {
        CloudCatBeautiful_RadioGroup=findViewById(R.id.CloudCatBeautiful_RadioGroup);
        CloudCatBeautiful_RadioButton1=findViewById(R.id.CloudCatBeautiful_RadioButton1);
        CloudCatBeautiful_RadioButton2=findViewById(R.id.CloudCatBeautiful_RadioButton2);
        CloudCatBeautiful_RadioButton3=findViewById(R.id.CloudCatBeautiful_RadioButton3);
        CloudCatBeautiful_ViewPager=findViewById(R.id.CloudCatBeautiful_ViewPager);

        // A limit of 3 covers the other two pages from any position, so all three fragments are
        // kept instead of being rebuilt on a swipe.
        CloudCatBeautiful_ViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Data
     */
    private void initDataThis() {
      mList = new ArrayList<Fragment>();
        mBeautifulFragment = CloudCatBeautifulFragment.newInstance(4);
        mHealthFragment = CloudCatBeautifulFragment.newInstance(5);
        mBranchPowerFragment = CloudCatBeautifulFragment.newInstance(6);
        // The order of these adds fixes page indices 0, 1 and 2, which resetViewPager and
        // resetRadioButton both assume.
        mList.add(mBeautifulFragment);
        mList.add(mHealthFragment);
        mList.add(mBranchPowerFragment);
        mFragmentManager = getSupportFragmentManager();
        mAdapter = new MyAdapter(mFragmentManager, mList);
        CloudCatBeautiful_ViewPager.setAdapter(mAdapter);
    }


    /**
     * 监听
     */
    private void initListeners() {
        CloudCatBeautiful_RadioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Also reached after a swipe. For example, swiping to page 1 makes
                        // resetRadioButton check the second child, the group reports RadioButton2
                        // here, and resetViewPager sets item 1 again, which is already current,
                        // and colours that button white.
                        resetViewPager(checkedId);
                    }
                }
        );
        CloudCatBeautiful_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the radio row to the page the user swiped to; the text colours are updated
                // in resetViewPager through the resulting check.
                resetRadioButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 根据当前被选中的RadioButton的状态显示起对应的View
     *
     * @param checkedId 被选中的RadioButton的id
     */
    private void resetViewPager(int checkedId) {
        // Only the three known button ids move the pager and change colours; any other id falls to
        // default and nothing changes.
        switch (checkedId) {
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
            default:
                break;
        }
    }

    /**
     * 根据被选中的Viewpager重置RadioButton的选中状态
     *
     * @param currentItem 被选中的ViewPager的位置
     */
    private void resetRadioButton(int currentItem) {
        // Relies on the group's children being exactly the three RadioButtons in page order, since
        // a different child at that index would fail the cast. Checking a button that is already
        // checked fires no change, so a page change started by a tap does not loop back.
        RadioButton childAt = (RadioButton) CloudCatBeautiful_RadioGroup.getChildAt(currentItem);
        childAt.setChecked(true);
    }




    /**
     * A layout onClick handler by signature; it closes the activity.
     */
    public void CloudComboActivity_Bank(View view) {
        finish();
    }
}
