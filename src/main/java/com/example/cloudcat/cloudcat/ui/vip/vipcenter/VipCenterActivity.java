/*
 * Runs a member screen with three tabs that share one fragment container. The starting tab comes
 * from the "INT_KEY" intent extra and defaults to VIP_HOME. changeSelector marks the chosen tab's
 * icon and text as selected and then calls changeShowFrag. changeShowFrag swaps a fresh fragment
 * into the container and sets the action bar title. That title is the only record of which tab is
 * showing: tab clicks, the action-bar back button and the system back key all compare it against
 * the three title strings that changeShowFrag sets.
 */
package com.example.cloudcat.cloudcat.ui.vip.vipcenter;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.ui.vip.fragment.VipHomeFrag;
import com.example.cloudcat.cloudcat.ui.vip.fragment.VipMyFrag;
import com.example.cloudcat.cloudcat.ui.vip.fragment.VipWelfareFrag;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

public class VipCenterActivity extends BaseActivity {
	@BindView(R.id.actionBar)
	MyCustomTitle actionBar;
	@BindView(R.id.fl_vipCenter)
	FrameLayout mFlVipCenter;
	@BindView(R.id.line)
	View mLine;
	@BindView(R.id.vcIcon)
	View mVcIcon;
	@BindView(R.id.vcTxt)
	TextView mVcTxt;
	@BindView(R.id.ll_tabVc)
	LinearLayout mLlTabVc;
	@BindView(R.id.flIcon)
	View mFlIcon;
	@BindView(R.id.flTxt)
	TextView mFlTxt;
	@BindView(R.id.ll_tabFl)
	LinearLayout mLlTabFl;
	@BindView(R.id.mvipIcon)
	View mMvipIcon;
	@BindView(R.id.mvipTxt)
	TextView mMvipTxt;
	@BindView(R.id.ll_tabMyVip)
	LinearLayout mLlTabMyVip;
	private VipHomeFrag mVipHomeFrag;
	/**
	 * Tab codes shared by the intent extra, changeSelector and changeShowFrag. Any other value,
	 * for example 4, clears every selection, adds and shows no fragment, and leaves the title
	 * unchanged.
	 */
	public static final int VIP_HOME = 1;
	public static final int VIP_WELFARE = 2;
	public static final int VIP_MY = 3;
	private VipWelfareFrag mVipWelfareFrag;
	private VipMyFrag mVipMyFrag;

	@Override
	protected int getLayout() {
		return R.layout.activity_vip_center;
	}

	@Override
	protected void initData() {
		int type = getIntent().getIntExtra("INT_KEY", VIP_HOME);
		setActionBarBack();

		changeSelector(type);
	}

	private void setActionBarBack() {
		actionBar.setBackOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same routing as onBackPressed, except that on the home tab it calls finish()
				// directly. The welfare and my-member titles are only set in the same step that
				// creates the matching fragment, so the field read here is non-null.
				if ("\u798F\u5229\u9886\u53D6".equals(actionBar.getTitleText())) { // if fl frag we will back
					// If the fragment's goBack returns false, the screen falls back to the home
					// tab instead of closing.
					boolean b = mVipWelfareFrag.goBack();
					if (!b) {
						changeSelector(VIP_HOME);
					}
				} else if ("\u6211\u7684\u4F1A\u5458".equals(actionBar.getTitleText())) {
					boolean b = mVipMyFrag.goBack();
					if (!b) {
						changeSelector(VIP_HOME);
					}
				} else if ("\u4F1A\u5458\u4E2D\u5FC3".equals(actionBar.getTitleText())) {
					finish();
				}
			}
		});
	}

	/**
	 * Clears all six selected states first, so exactly one tab looks selected for codes 1 to 3.
	 */
	private void changeSelector(int position) {
		mVcIcon.setSelected(false);
		mVcTxt.setSelected(false);
		mFlIcon.setSelected(false);
		mFlTxt.setSelected(false);
		mMvipIcon.setSelected(false);
		mMvipTxt.setSelected(false);
		if (position == VIP_HOME) {
			mVcIcon.setSelected(true);
			mVcTxt.setSelected(true);
		} else if (position == VIP_WELFARE) {
			mFlIcon.setSelected(true);
			mFlTxt.setSelected(true);
		} else if (position == VIP_MY) {
			mMvipIcon.setSelected(true);
			mMvipTxt.setSelected(true);
		}

		changeShowFrag(position);
	}

	/**
	 * Builds a new fragment instance on every switch and replaces the container's content with it,
	 * so a tab's earlier fragment and its state are not reused.
	 */
	private void checkNullHideAllFrag(FragmentTransaction fragmentTransaction, int position) {
		if (position == VIP_HOME) {// home
			mVipHomeFrag = VipHomeFrag.newInstance();
			fragmentTransaction.replace(R.id.fl_vipCenter, mVipHomeFrag);
		}
		if (position == VIP_WELFARE) {
			mVipWelfareFrag = VipWelfareFrag.newInstance();
			fragmentTransaction.replace(R.id.fl_vipCenter, mVipWelfareFrag);
		}
		if (position == VIP_MY) {
			mVipMyFrag = VipMyFrag.newInstance();
			fragmentTransaction.replace(R.id.fl_vipCenter, mVipMyFrag);
		}
		// Hides every non-null field, including the fragment just added, so changeShowFrag must
		// show it afterwards in the same transaction.
		if (mVipHomeFrag != null) {
			fragmentTransaction.hide(mVipHomeFrag);
		}
		if (mVipWelfareFrag != null) {
			fragmentTransaction.hide(mVipWelfareFrag);
		}
		if (mVipMyFrag != null) {
			fragmentTransaction.hide(mVipMyFrag);
		}
	}

	private void changeShowFrag(int index) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();// 开启Fragment事务
		checkNullHideAllFrag(fragmentTransaction, index);
		// Besides showing the fragment, this sets the title that the click and back handlers later
		// read to know the current tab.
		if (index == VIP_HOME) {// home
			fragmentTransaction.show(mVipHomeFrag);
			actionBar.setTitleText("\u4F1A\u5458\u4E2D\u5FC3");
		} else if (index == VIP_WELFARE) {
			fragmentTransaction.show(mVipWelfareFrag);
			actionBar.setTitleText("\u798F\u5229\u9886\u53D6");
		} else if (index == VIP_MY) {
			fragmentTransaction.show(mVipMyFrag);
			actionBar.setTitleText("\u6211\u7684\u4F1A\u5458");
		}

		// commitAllowingStateLoss 虽然也是提交事务，但是有丢失状态的危险
		fragmentTransaction.commitAllowingStateLoss();
	}

	@OnClick({R.id.ll_tabVc, R.id.ll_tabFl, R.id.ll_tabMyVip})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_tabVc:

				// A tap on the tab already showing does nothing, so the current fragment is not
				// recreated.
				if(!"\u4F1A\u5458\u4E2D\u5FC3".equals(actionBar.getTitleText())) {
					changeSelector(VIP_HOME);
				}

				break;
			case R.id.ll_tabFl:
				if(!"\u798F\u5229\u9886\u53D6".equals(actionBar.getTitleText())) {
					changeSelector(VIP_WELFARE);
				}
				break;
			case R.id.ll_tabMyVip:
				if(!"\u6211\u7684\u4F1A\u5458".equals(actionBar.getTitleText())) {
					changeSelector(VIP_MY);
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Order of checks: a sub-tab first gets a chance to handle back through goBack, then falls
		// back to home. Only the home tab passes back on to the default handling.
		if ("\u798F\u5229\u9886\u53D6".equals(actionBar.getTitleText())) { // if fl frag we will back
			boolean b = mVipWelfareFrag.goBack();
			if (!b) {
				changeSelector(VIP_HOME);
			}
		} else if ("\u6211\u7684\u4F1A\u5458".equals(actionBar.getTitleText())) {
			boolean b = mVipMyFrag.goBack();
			if (!b) {
				changeSelector(VIP_HOME);
			}
		} else if ("\u4F1A\u5458\u4E2D\u5FC3".equals(actionBar.getTitleText())) {
			super.onBackPressed();
		}
	}
}
