package com.example.cloudcat.cloudcat.adapter.other_all;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.example.cloudcat.cloudcat.base.BaseVpFragmentAdapter;

import java.util.List;

/**
 * ViewPager adapter with one fragment per page and no page titles.
 */
public class MyAdapter extends BaseVpFragmentAdapter {

    public MyAdapter(FragmentManager fm, List<Fragment> list) {
        // Titles are passed as null and the base adapter does not keep them, so no page shows a
        // title.
        super(fm, null, list);
    }
}
