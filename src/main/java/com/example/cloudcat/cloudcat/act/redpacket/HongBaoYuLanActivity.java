/*
 * Shows a web page named by the launching intent. BaseActivity's onCreate calls initData, which
 * sets the title and loads the URL into the WebView, and the back key first walks the WebView's
 * history.
 */
package com.example.cloudcat.cloudcat.act.redpacket;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

/**
 * 领红包/抽奖页：标题为 "PT_SUBTITLE_KEY"，在 WebView 中打开 "TXT_URL"
 */
public class HongBaoYuLanActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_hong_bao_yu_lan;
    }

    @Override
    protected void initData() {
        ((MyCustomTitle) findViewById(R.id.actionBar)).setTitleText(getIntent().getStringExtra("PT_SUBTITLE_KEY"));
        mWebView = (WebView) findViewById(R.id.wv_hongBao);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of opening another
        // app, so those pages go into the history that canGoBack checks.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("TXT_URL"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
