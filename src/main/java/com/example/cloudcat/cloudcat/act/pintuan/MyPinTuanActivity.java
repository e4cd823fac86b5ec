/*
 * Screen with a titled header and three tabs whose pages come from MyPinTuanVpAdapter; the
 * header's back button closes the activity. initData uses the three @BindView fields, so they must
 * already be bound when it runs, which MyPinTuanActivity_ViewBinding does.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.pintuan.MyPinTuanVpAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

public class MyPinTuanActivity extends BaseActivity {

    @BindView(R.id.custom_myPinTuan)
    MyCustomTitle mCustomMyPinTuan;
    @BindView(R.id.tl_myPinTuan)
    TabLayout mTlMyPinTuan;
    @BindView(R.id.vp_myPinTuan)
    ViewPager mVpMyPinTuan;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_pin_tuan;
    }

    @Override
    protected void initData() {
        setCustomTitle();
        String[] mTlStrings = new String[]{"待付款", "待确认", "已完成"};
        // The tab titles go to the adapter along with a true flag, and setupWithViewPager then
        // takes the tab labels and count from that adapter.
        mVpMyPinTuan.setAdapter(new MyPinTuanVpAdapter(getSupportFragmentManager(), mTlStrings, true));
        mTlMyPinTuan.setupWithViewPager(mVpMyPinTuan);
        Constant.setIndicator(this, mTlMyPinTuan, 40, 40);
    }

    private void setCustomTitle() {
        mCustomMyPinTuan.setTitleText("我的拼团")
                .setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
