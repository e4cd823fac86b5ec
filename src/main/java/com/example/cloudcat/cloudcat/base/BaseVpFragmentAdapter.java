/*
 * Pages a list of fragments in a ViewPager, one per position. FragmentPagerAdapter calls getItem
 * only when that page's fragment is not already held by the manager.
 */
package com.example.cloudcat.cloudcat.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器；调用方都传null的titles，页面不显示标题
 */
public class BaseVpFragmentAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragments;

    /**
     * titles is taken but never stored or used.
     */
    public BaseVpFragmentAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
