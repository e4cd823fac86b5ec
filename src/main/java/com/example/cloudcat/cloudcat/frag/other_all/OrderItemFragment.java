/*
 * Shows three UnderwayFragment pages, built with states 1, 2 and 4, and keeps them in step with
 * three radio buttons. Checking a button moves the pager and recolors the buttons. Selecting a
 * page checks its button, which runs the same path. The fragment registers with EventBus when its
 * view is created and unregisters in onDestroy. A ScrollEvent finishes the stacked activities
 * other than Main2Activity and MineOrderNewActivity, then switches the tab 500 ms later.
 */
package com.example.cloudcat.cloudcat.frag.other_all;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.adapter.other_all.MyAdapter;
import com.example.cloudcat.cloudcat.base.BaseApplication;
import com.example.cloudcat.cloudcat.ui.myorder.MineOrderNewActivity;
import com.example.cloudcat.cloudcat.ui.myorder.event.ScrollEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderItemFragment extends Fragment {

    private RadioButton OrderItem_RadioButton1;
    private RadioButton OrderItem_RadioButton2;
    private RadioButton OrderItem_RadioButton3;
    private RadioGroup OrderItem_RadioGroup;
    private ViewPager OrderItem_ViewPager;
    private FragmentManager mFragmentManager;
    private List<Fragment> mList;
    private MyAdapter mAdapter;
    View view;
    /**
     * The arguments bundle is empty, and this fragment never reads it.
     */
    public static OrderItemFragment newInstance() {
        Bundle args = new Bundle();
        OrderItemFragment fragment = new OrderItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        OrderItem_RadioGroup = (RadioGroup) view.findViewById(R.id.OrderItem_RadioGroup);
        OrderItem_RadioButton1 = (RadioButton) view.findViewById(R.id.OrderItem_RadioButton1);
        OrderItem_RadioButton2 = (RadioButton) view.findViewById(R.id.OrderItem_RadioButton2);
        OrderItem_RadioButton3 = (RadioButton) view.findViewById(R.id.OrderItem_RadioButton3);
        OrderItem_ViewPager = (ViewPager) view.findViewById(R.id.OrderItem_ViewPager);
        // A limit of 3 is at least the number of pages, so all three pages stay alive instead of
        // being rebuilt on swipe.
        OrderItem_ViewPager.setOffscreenPageLimit(3);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.orderitenfragment,container,false);
        // onCreateView can run again for the same instance when its view is recreated. EventBus
        // throws if an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initData();
        initListeners();
        return view;
    }

    private void initData() {
        mList = new ArrayList<Fragment>();
        // Page index follows button order: page 0 for RadioButton1 with state 1, page 1 for
        // RadioButton2 with state 2, and page 2 for RadioButton3 with state 4.
        mList.add(UnderwayFragment.newInstance(1));
        mList.add(UnderwayFragment.newInstance(2));
        mList.add(UnderwayFragment.newInstance(4));

        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        mFragmentManager = getChildFragmentManager();
        mAdapter = new MyAdapter(mFragmentManager, mList);
        OrderItem_ViewPager.setAdapter(mAdapter);
    }

    private void initListeners() {

        OrderItem_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetViewPager(checkedId);
            }
        });

        OrderItem_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button fires onCheckedChanged, which calls setCurrentItem on the
                // page already shown. That does not select it again, so the cycle stops after
                // recoloring.
                resetRadioButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Moves the pager and sets white text on the chosen button and textDown on the others. An id
     * matching no case changes nothing.
     */
    private void resetViewPager(int checkedId) {
        switch (checkedId) {
            case R.id.OrderItem_RadioButton1:
                OrderItem_ViewPager.setCurrentItem(0);
                OrderItem_RadioButton1.setTextColor(getResources().getColor(R.color.white));
                OrderItem_RadioButton2.setTextColor(getResources().getColor(R.color.textDown));
                OrderItem_RadioButton3.setTextColor(getResources().getColor(R.color.textDown));
                break;
            case R.id.OrderItem_RadioButton2:
                OrderItem_ViewPager.setCurrentItem(1);
                OrderItem_RadioButton1.setTextColor(getResources().getColor(R.color.textDown));
                OrderItem_RadioButton2.setTextColor(getResources().getColor(R.color.white));
                OrderItem_RadioButton3.setTextColor(getResources().getColor(R.color.textDown));
                break;
            case R.id.OrderItem_RadioButton3:
                OrderItem_ViewPager.setCurrentItem(2);
                OrderItem_RadioButton1.setTextColor(getResources().getColor(R.color.textDown));
                OrderItem_RadioButton2.setTextColor(getResources().getColor(R.color.textDown));
                OrderItem_RadioButton3.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Assumes the group's children are the radio buttons in page order. A child of another type at
     * that index would throw ClassCastException.
     */
    private void resetRadioButton(int position) {
        ((RadioButton)OrderItem_RadioGroup.getChildAt(position)).setChecked(true);
    }

    /**
     * Delivered on the main thread, so the view updates and finish() calls below run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)           //写个方法来接收订阅到消息
    public void onScorllPage(final ScrollEvent event) {

        // The application's activity stack is walked from index 0, and every activity except the
        // two main order screens is finished.
        Stack<Activity> activityList = ((BaseApplication) getActivity().getApplication()).getActivityList();
        for (int i = 0; i < activityList.size(); i++) {

            Activity activity = activityList.get(i);
            if (activity instanceof Main2Activity || activity instanceof MineOrderNewActivity){
                continue;
            }else {
                activity.finish();
            }
        }
        // After 500 ms the event's state is passed as a checkedId. It must equal one of the three
        // radio button ids, or the tab does not change.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                int state = event.getState();
                resetViewPager(state);
            }
        }, 500);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreateView. Events can still arrive after the view
        // is destroyed and before this point.
        EventBus.getDefault().unregister(this);
    }
}
