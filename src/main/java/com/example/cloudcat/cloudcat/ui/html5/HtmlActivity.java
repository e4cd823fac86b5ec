/*
 * Displays either a web page or a raw HTML string in a com.tencent.smtt WebView, chosen by intent
 * extras that initData reads. TYPE_KEY picks the title, STRING_KEY holds the URL or the markup,
 * and BOOLEAN_KEY says which of the two it is. A progress bar tracks page loading and is hidden
 * when progress reaches 100. The lifecycle methods pause and resume the WebView along with the
 * activity and tear it down on destroy.
 */
package com.example.cloudcat.cloudcat.ui.html5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HtmlActivity extends BaseActivity {

    @BindView(R.id.actionBar)
    MyCustomTitle mActionBar;
    @BindView(R.id.webViewHtml5)
    WebView mWebViewHtml5;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private String data;
    private boolean isUrl;
    @Override
    protected int getLayout() {
        return R.layout.activity_html5;
    }

    @Override
    protected void initData() {
        // A missing TYPE_KEY falls back to 0, which gives the "详细" title.
        int type = getIntent().getIntExtra("TYPE_KEY",0);
        data = getIntent().getStringExtra("STRING_KEY");

        isUrl = getIntent().getBooleanExtra("BOOLEAN_KEY",false);

        setActionBarTitleByType(type);

        WebSettings mWebSettings = mWebViewHtml5.getSettings();
        mWebSettings.setSupportZoom(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setLoadsImagesAutomatically(true);
        // JavaScript is enabled for both loading paths, including raw HTML strings.
        mWebSettings.setJavaScriptEnabled(true);

        mWebViewHtml5.setWebChromeClient(new WebChromeClient(){


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress callbacks can arrive after the activity is destroyed, and this guard
                // keeps them from touching its views then.
                if(!isDestroyed()) {
                    if(mProgressBar != null) {
                        mProgressBar.setProgress(newProgress);
                        // Once hidden at 100, the bar is never shown again, so later navigation
                        // inside the page shows no progress.
                        if (newProgress == 100) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebViewHtml5.setWebViewClient(new WebViewClient());
        // isUrl defaults to false, so without BOOLEAN_KEY the STRING_KEY value is rendered as HTML
        // markup with a null base URL.
        if(isUrl) {
            mWebViewHtml5.loadUrl(data);
        }else {
            mWebViewHtml5.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }

    /**
     * Types other than 0 and 1 leave the title as the layout set it.
     */
    private void setActionBarTitleByType(int type){
        if(type == 0) {
            mActionBar.setTitleText("详细");
        }else if(type == 1){
            mActionBar.setTitleText("福利兑换");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebViewHtml5.onResume();
        mWebViewHtml5.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebViewHtml5.onPause();
        mWebViewHtml5.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent first, then emptied, stopped and stripped of its
        // clients, and destroyed last so the earlier calls still act on a live view.
        if(mWebViewHtml5 != null){
            mWebViewHtml5.clearHistory();
            ((ViewGroup)mWebViewHtml5.getParent()).removeView(mWebViewHtml5);
            mWebViewHtml5.loadUrl("about:blank");
            mWebViewHtml5.loadDataWithBaseURL(null,"", "text/html", "utf-8",null);
            mWebViewHtml5.stopLoading();
            mWebViewHtml5.setWebChromeClient(null);
            mWebViewHtml5.setWebViewClient(null);
            mWebViewHtml5.destroy();
        }
    }

}
