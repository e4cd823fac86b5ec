/*
 * Provides the pages of a ViewPager as MyPinTuanVpFragment instances, with one page and tab title
 * for each string in the title array.
 */
package com.example.cloudcat.cloudcat.adapter.pintuan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.cloudcat.cloudcat.frag.mypintuan.MyPinTuanVpFragment;

/**
 * Description:拼团Vp（我的拼团）
 */

public class MyPinTuanVpAdapter extends FragmentPagerAdapter {
    private String[] mTlStrings;
    private boolean mIsComplete;

    public MyPinTuanVpAdapter(FragmentManager fm, String[] tlStrings,boolean isComplete) {
        super(fm);
        mTlStrings = tlStrings;
        mIsComplete = isComplete;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are numbered from 1, so position 0 creates fragment 1. FragmentPagerAdapter calls
        // this only when no fragment exists yet for that position.
        return MyPinTuanVpFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return mTlStrings == null ? 0 : mTlStrings.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTlStrings[position];
    }

}
