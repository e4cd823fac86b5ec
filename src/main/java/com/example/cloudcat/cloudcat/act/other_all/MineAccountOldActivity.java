/*
 * Uses the same account layout as MineAccountActivity but fills in nothing, since initData is
 * empty.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;

/**
 * 我的账户
 */
public class MineAccountOldActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_account;
    }

    @Override
    protected void initData() {
    }

}
