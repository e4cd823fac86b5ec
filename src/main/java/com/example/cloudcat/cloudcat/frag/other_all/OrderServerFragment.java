/*
 * Shows two QueRenOrderServiceFragment pages, built with states 3 and 2, kept in step with two
 * radio buttons. BaseFragment supplies the layout through getLayoutId and calls configView.
 * configView dereferences the BindView fields, so they must be bound before it runs. Checking a
 * button moves the pager and recolors both buttons, and selecting a page checks its button.
 */
package com.example.cloudcat.cloudcat.frag.other_all;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.MyAdapter;
import com.example.cloudcat.cloudcat.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderServerFragment extends BaseFragment {

    @BindView(R.id.OrderServer_RadioButton2)
    RadioButton OrderServer_RadioButton2;
    @BindView(R.id.OrderServer_RadioButton3)
    RadioButton OrderServer_RadioButton3;
    @BindView(R.id.OrderServer_RadioGroup)
    RadioGroup OrderServer_RadioGroup;
    @BindView(R.id.OrderServer_ViewPager)
    ViewPager OrderServer_ViewPager;

    private List<Fragment> mList;
    private MyAdapter mAdapter;

    public static OrderServerFragment newInstance() {
        Bundle args = new Bundle();
        OrderServerFragment fragment = new OrderServerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.orderserverfragment;
    }

    @Override
    protected void configView() {

        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        // A limit of 3 exceeds the two pages, so both stay alive.
        OrderServer_ViewPager.setOffscreenPageLimit(3);
        // This runs before initListeners sets the check listener, so checking the first button
        // here does not call resetViewPager. Its initial text colors therefore come from the
        // layout.
        resetRadioButton(0);
    }

    private void initData() {
        mList = new ArrayList<Fragment>();
        // Page 0 belongs to OrderServer_RadioButton2 and page 1 to OrderServer_RadioButton3.
        mList.add(QueRenOrderServiceFragment.newInstance(3));
        mList.add(QueRenOrderServiceFragment.newInstance(2));

        mAdapter = new MyAdapter(getChildFragmentManager(), mList);
        OrderServer_ViewPager.setAdapter(mAdapter);
    }

    private void initListeners() {

        OrderServer_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetViewPager(checkedId);
            }
        });

        OrderServer_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
     * An id matching neither case leaves both the pager and the colors unchanged.
     */
    private void resetViewPager(int checkedId) {
        switch (checkedId) {
            case R.id.OrderServer_RadioButton2:
                OrderServer_ViewPager.setCurrentItem(0);
                OrderServer_RadioButton2.setTextColor(getResources().getColor(R.color.white));
                OrderServer_RadioButton3.setTextColor(getResources().getColor(R.color.textDown));
                break;
            case R.id.OrderServer_RadioButton3:
                OrderServer_ViewPager.setCurrentItem(1);
                OrderServer_RadioButton2.setTextColor(getResources().getColor(R.color.textDown));
                OrderServer_RadioButton3.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * The group's children must be the radio buttons in page order, with index 0 for
     * OrderServer_RadioButton2.
     */
    private void resetRadioButton(int position) {
        ((RadioButton)OrderServer_RadioGroup.getChildAt(position)).setChecked(true);
    }
}
