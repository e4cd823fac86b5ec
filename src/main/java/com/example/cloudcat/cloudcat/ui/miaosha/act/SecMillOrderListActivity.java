/*
 * Shows flash-sale orders in three tabbed pages, with one SecMillOrderListFragment for each of the
 * status codes 2, 3 and 4. initData builds the fragments and the tab entries in matching order and
 * installs the pager adapter. initView links the tab bar and the pager in both directions, so
 * choosing a tab moves the pager and swiping the pager highlights the matching tab.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.act;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.base.BaseVpFragmentAdapter;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.TabEntity;
import com.example.cloudcat.cloudcat.ui.miaosha.frag.SecMillOrderListFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 秒杀订单列表界面
 */
public class SecMillOrderListActivity extends BaseActivity {

	/**
	 * ViewPager布局
	 */
	@BindView(R.id.vp_secMillOrder)
	ViewPager mVpSecMillOrder;
	/**
	 * CommonTabLayout布局
	 */
	@BindView(R.id.tl_secMillOrder)
	CommonTabLayout mTlSecMillOrder;

	/**
	 * 声明变量
	 */
	private String[] mTitles = {"待确认", "已完成", "已失效"};
	/**
	 * Indexed in parallel with mTitles, and each icon serves as both the selected and the
	 * unselected image. The loop in initData reads both arrays by the same index, so they must
	 * stay the same length.
	 */
	private int[] mIconSelectIds = {
			R.mipmap.ms_order_daiqueren_icon, R.mipmap.ms_order_complete_icon, R.mipmap.ms_order_shixiao_icon
	};
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
	private ArrayList<Fragment> mFragments = new ArrayList<>();

	@Override
	protected int getLayout() {
		return R.layout.activity_sec_mill_order_list;
	}

	@Override
	protected void initData() {
		// Fragment order must match mTitles, because page i of the pager is paired with tab i by
		// position.
		mFragments.add(SecMillOrderListFragment.newInstance(2));//待确认
		mFragments.add(SecMillOrderListFragment.newInstance(3));//已完成
		mFragments.add(SecMillOrderListFragment.newInstance(4));//已失效

		for (int i = 0; i < mTitles.length; i++) {
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconSelectIds[i]));
		}
		mTlSecMillOrder.setTabData(mTabEntities);

		mVpSecMillOrder.setCurrentItem(1);
		mVpSecMillOrder.setAdapter(new BaseVpFragmentAdapter(getSupportFragmentManager(), null, mFragments));
	}

	@Override
	protected void initView() {
		mTlSecMillOrder.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				mVpSecMillOrder.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});

		// Keeps the tab highlight in step when the user swipes. Both directions of syncing pass
		// the raw position, which relies on tabs and pages sharing the same indices.
		mVpSecMillOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				mTlSecMillOrder.setCurrentTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
}
