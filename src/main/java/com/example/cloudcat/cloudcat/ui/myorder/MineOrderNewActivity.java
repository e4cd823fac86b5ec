/*
 * Hosts three order-list fragments in a ViewPager and opens on the page chosen by the "TYPE_KEY"
 * extra, setting the title text for that index. Index 0 is OrderItemFragment, 1
 * OrderServerFragment and 2 MineOrderKxFragment, matching the three title branches. The back icon
 * simply finishes the activity.
 */
package com.example.cloudcat.cloudcat.ui.myorder;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.base.BaseVpFragmentAdapter;
import com.example.cloudcat.cloudcat.frag.other_all.OrderItemFragment;
import com.example.cloudcat.cloudcat.frag.other_all.OrderServerFragment;
import com.example.cloudcat.cloudcat.ui.myorder.fragment.MineOrderKxFragment;

import java.util.ArrayList;
import java.util.List;

public class MineOrderNewActivity extends BaseActivity {
    @BindView(R.id.img_mineOrderBack)
    ImageView mImgMineOrderBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp_mineOrder)
    ViewPager mVpMineOrder;

    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_order_new;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, the first page.
        int currentItem = getIntent().getIntExtra("TYPE_KEY", 0);
        if(currentItem == 0 ){
            mTvTitle.setText("品项订单");
        }else if(currentItem == 1){
            mTvTitle.setText("服务订单");
        }else if(currentItem == 2){
            mTvTitle.setText("省钱订单");
        }
        mFragmentList.add(OrderItemFragment.newInstance());
        mFragmentList.add(OrderServerFragment.newInstance());
        mFragmentList.add(MineOrderKxFragment.newInstance());
        // With a limit of 3 and three pages, every fragment stays created while the user swipes
        // between them.
        mVpMineOrder.setOffscreenPageLimit(3);
        mVpMineOrder.setAdapter(new BaseVpFragmentAdapter(getSupportFragmentManager(), null, mFragmentList));
        // The title is set once from the extra above; this code does not change it when the
        // visible page changes.
        mVpMineOrder.setCurrentItem(currentItem);
    }

    @OnClick(R.id.img_mineOrderBack)
    public void onViewClicked() {
        finish();
    }
}
