/*
 * Each page is the list's view itself: instantiateItem attaches it and returns it as the page key,
 * which isViewFromObject matches by identity and destroyItem detaches.
 */
package com.example.cloudcat.cloudcat.ui.vip.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager adapter with one prepared view per page.
 */
public class VipCardVpAdapter extends PagerAdapter {
    private List<? extends View> mViewList;

    public VipCardVpAdapter(List<? extends View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so ViewPager requests no page and the list is not read.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A view has at most one parent, so a list view still attached elsewhere makes addView
        // throw IllegalStateException.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
