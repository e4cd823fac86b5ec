/*
 * Shows the about screen: initData sets the title, takes the app name from the application label
 * through the package manager, and shows the version name from UtilsKt after a "V".
 */
package com.example.cloudcat.cloudcat.act.about;

import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        ((MyCustomTitle) findViewById(R.id.actionBar)).setTitleText("关于我们");
        ((TextView) findViewById(R.id.tv_aboutAppName)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.tv_aboutVersion)).setText("版本号：V" + UtilsKt.getVersionName(this));
    }
}
