/*
 * Hosts three order list pages in a ViewPager and keeps a RadioGroup of three buttons in step with
 * it. configView registers with EventBus, builds one MineOrderKxItemFragment for each of the state
 * values 1, 2 and 4, wires the listeners and then sets the adapter. Tapping a button moves the
 * pager and recolours the buttons. Swiping to a page checks the button at the same index, which
 * runs the same recolouring. A ScrollEvent finishes other activities and later passes the event's
 * state to resetViewPager.
 */
package com.example.cloudcat.cloudcat.ui.myorder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.base.BaseApplication;
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.base.BaseVpFragmentAdapter;
import com.example.cloudcat.cloudcat.ui.myorder.MineOrderNewActivity;
import com.example.cloudcat.cloudcat.ui.myorder.event.ScrollEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineOrderKxFragment extends BaseFragment {

    @BindView(R.id.rb_mineOrderKx1)
    RadioButton mRbMineOrderKx1;
    @BindView(R.id.rb_mineOrderKxDaiqueRen)
    RadioButton mRbMineOrderKxDaiqueRen;
    @BindView(R.id.rb_mineOrderKx2)
    RadioButton mRbMineOrderKx3;
    @BindView(R.id.rg_mineOrderKx)
    RadioGroup mRgMineOrderKx;
    @BindView(R.id.vp_mineOrderKx)
    ViewPager mVpMineOrderKx;

    /**
     * Pages in display order; index 0, 1 and 2 must match the order of the buttons inside
     * mRgMineOrderKx, because resetRadioButton picks a button by page index.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    public static MineOrderKxFragment newInstance() {
        Bundle args = new Bundle();
        MineOrderKxFragment fragment = new MineOrderKxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_order_kx;
    }

    @Override
    protected void configView() {
        // The guard keeps a repeated configView call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mFragmentList.add(MineOrderKxItemFragment.newInstance(1));
        mFragmentList.add(MineOrderKxItemFragment.newInstance(2));
        mFragmentList.add(MineOrderKxItemFragment.newInstance(4));
        // With three pages, a limit of 3 keeps every page's fragment alive while another tab is
        // shown.
        mVpMineOrderKx.setOffscreenPageLimit(3);
        initListeners();
        // getChildFragmentManager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        mVpMineOrderKx.setAdapter(new BaseVpFragmentAdapter(getChildFragmentManager(), null, mFragmentList));
    }

    private void initListeners() {
        mRgMineOrderKx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetViewPager(checkedId);
            }
        });

        mVpMineOrderKx.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button fires onCheckedChanged, so a swipe also recolours the
                // buttons; the setCurrentItem call that follows targets the page already shown.
                resetRadioButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //切换viewPager样式
    private void resetViewPager(int checkedId) {
        // Each case shows one page, colours its button white and colours the other two textDown;
        // an id matching none of the three buttons changes nothing.
        switch (checkedId){
            case R.id.rb_mineOrderKx1:
                mVpMineOrderKx.setCurrentItem(0);
                mRbMineOrderKx1.setTextColor(getResources().getColor(R.color.white));
                mRbMineOrderKxDaiqueRen.setTextColor(getResources().getColor(R.color.textDown));
                mRbMineOrderKx3.setTextColor(getResources().getColor(R.color.textDown));
                break;
            case R.id.rb_mineOrderKxDaiqueRen:
                mVpMineOrderKx.setCurrentItem(1);
                mRbMineOrderKx1.setTextColor(getResources().getColor(R.color.textDown));
                mRbMineOrderKxDaiqueRen.setTextColor(getResources().getColor(R.color.white));
                mRbMineOrderKx3.setTextColor(getResources().getColor(R.color.textDown));
                break;
            case R.id.rb_mineOrderKx2:
                mVpMineOrderKx.setCurrentItem(2);
                mRbMineOrderKx1.setTextColor(getResources().getColor(R.color.textDown));
                mRbMineOrderKxDaiqueRen.setTextColor(getResources().getColor(R.color.textDown));
                mRbMineOrderKx3.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    private void resetRadioButton(int position) {
        // The cast fails if the group's child at this index is not a RadioButton.
        RadioButton childAt = (RadioButton) mRgMineOrderKx.getChildAt(position);
        childAt.setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScorllPage(final ScrollEvent event){
        //关闭其他页面
        BaseApplication applications = (BaseApplication) getActivity().getApplication();
        // Every activity in BaseApplication's stack is finished unless it is a Main2Activity or a
        // MineOrderNewActivity.
        Stack<Activity> activityList = applications.getActivityList();
        for (int i = 0; i < activityList.size(); i++) {
            Activity activity = activityList.get(i);
            if (
                    !(activity instanceof Main2Activity) &&
                            !(activity instanceof MineOrderNewActivity)
                    ) {
                activity.finish();
            }
        }
        //跳转到指定页面
        Handler h = new Handler();
        // The handler is built on the main thread, so after 500 ms the event's state reaches
        // resetViewPager there, and it selects a page only if that state equals one of the three
        // button ids.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                int state = event.getState();
                resetViewPager(state);
            }
        },500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in configView, so events posted after destruction no longer
        // reach this fragment.
        EventBus.getDefault().unregister(this);
    }

}
