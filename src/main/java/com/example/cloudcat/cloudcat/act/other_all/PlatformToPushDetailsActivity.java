/*
 * Shows a platform message page by loading the intent's "url" extra into a WebView with JavaScript
 * turned on.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

/**
 * 平台消息详情：在 WebView 中打开 "url"
 */
public class PlatformToPushDetailsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_platform_to_push_details;
    }

    @Override
    protected void initData() {
        ((MyCustomTitle) findViewById(R.id.actionBar)).setTitleText("消息详情");
        WebView webView = (WebView) findViewById(R.id.wv_platformPush);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page opens load inside this WebView instead of
        // starting an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
