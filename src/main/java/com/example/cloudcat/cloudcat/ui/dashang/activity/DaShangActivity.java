/*
 * Screen that supplies its layout resource to the base activity; its initData hook is left empty.
 */
package com.example.cloudcat.cloudcat.ui.dashang.activity;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;

public class DaShangActivity extends BaseActivity{


    @Override
    protected int getLayout() {
        return R.layout.activity_da_shang;
    }

    @Override
    protected void initData() {

    }


}
