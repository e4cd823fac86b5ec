/*
 * Shows an H5 page whose address comes from the "TYPE_KEY" extra, in an X5 WebView with JavaScript
 * enabled. This activity is registered under the script name "android", so the page can call
 * jumpDh, which opens DuiHuanCodeDetailInfoActivity with the code it is given. initData sets the
 * title bar, and system back walks the WebView history before closing.
 */
package com.example.cloudcat.cloudcat.act.signin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.duihuan.DuiHuanCodeDetailInfoActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.utils.SiteWebViewClient;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

@SuppressLint("SetJavaScriptEnabled")
public class YunMaoFeedActivity extends BaseActivity {

    private MyCustomTitle mCustomYmFeedTitle;
    private WebView mWvYmFeed;
    private ProgressBar mProgressBar;


    @Override
    protected int getLayout() {
        return R.layout.activity_yun_mao_feed;
    }

    @Override
    protected void initView() {
        mCustomYmFeedTitle = (MyCustomTitle) findViewById(R.id.custom_yunmaoFeedTitle);
        mWvYmFeed = (WebView)findViewById(R.id.wv_ymFeed);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // This is null if the launcher did not set "TYPE_KEY". The URL is loaded only at the end
        // of initView, after the clients and settings are in place.
        String feedCatH5Url = getIntent().getStringExtra("TYPE_KEY");
        // 系统默认会通过手机浏览器打开网页，为了能够直接通过WebView显示网页，
        // 则必须设置
        mWvYmFeed.setWebViewClient(new SiteWebViewClient());
        mWvYmFeed.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                if(newProgress==100){
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        WebSettings settings = mWvYmFeed.getSettings();
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true); // 显示js
        // The script name here is "android", not the "androidobj" used by the list page, so page
        // scripts must use the name that matches this screen.
        mWvYmFeed.addJavascriptInterface(this,"android");
        mWvYmFeed.loadUrl(feedCatH5Url);
    }

    @Override
    protected void initData() {
        setCustomTitle();
    }

    private void setCustomTitle() {
        // The title bar's back button finishes the activity at once, skipping the WebView history
        // that onBackPressed walks first.
        mCustomYmFeedTitle.setTitleText("云猫养成")
                .setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if(mWvYmFeed.canGoBack()){
            mWvYmFeed.goBack();
        }else{
            super.onBackPressed();
        }
    }
    @JavascriptInterface
    public void jumpDh(String dhcode){
        Intent intent=new Intent(this, DuiHuanCodeDetailInfoActivity.class);
        intent.putExtra("DUIHUAN_CODE",dhcode);
        startActivity(intent);

    }
}
