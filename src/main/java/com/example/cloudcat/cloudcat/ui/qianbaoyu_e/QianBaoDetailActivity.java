/*
 * Shows either a web page or an HTML string in a com.tencent.smtt.sdk WebView, chosen by Intent
 * extras read in initData. A boolean extra picks the mode: true loads the string as a URL, and
 * false renders it as HTML with no base URL. A progress bar follows page loading and hides at 100.
 * The lifecycle overrides pause and resume the WebView and its timers, and onDestroy detaches the
 * WebView and tears it down.
 */
package com.example.cloudcat.cloudcat.ui.qianbaoyu_e;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class QianBaoDetailActivity extends BaseActivity {
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webViewHtml5)
    WebView mWebViewHtml5;
    private String data;
    private boolean isUrl;

    @Override
    protected int getLayout() {
        return R.layout.activity_qian_bao_detail;
    }

    @Override
    protected boolean isSetTranslucentStatus() {
        return true;
    }

    @Override
    protected void initData() {
        data = getIntent().getStringExtra("STRING_KEY");
        // Defaults to false when the extra is missing, so without the flag data is rendered as
        // markup.
        isUrl = getIntent().getBooleanExtra("BOOLEAN_KEY", false);

        WebSettings mWebSettings = mWebViewHtml5.getSettings();
        //设置支持变焦
        mWebSettings.setSupportZoom(true);
        //缩放至屏幕大小
        mWebSettings.setLoadWithOverviewMode(true);
        //支持viewport
        mWebSettings.setUseWideViewPort(true);
        //设置默认编码
        mWebSettings.setDefaultTextEncodingName("utf-8");
        //设置自动加载图片
        mWebSettings.setLoadsImagesAutomatically(true);
        //支持js脚本
        mWebSettings.setJavaScriptEnabled(true);
        mWebViewHtml5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress callbacks can still arrive after the activity is destroyed. This guard
                // skips touching the bar then, and the super call below still runs.
                if (!QianBaoDetailActivity.this.isDestroyed() && mProgressBar != null) {
                    //进度条显示
                    mProgressBar.setProgress(newProgress);
                    // The bar hides only when progress reaches exactly 100, and nothing in this
                    // class makes it visible again.
                    if (newProgress == 100) {
                        //完成之后消失
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //在当前WebView内打开链接
        mWebViewHtml5.setWebViewClient(new WebViewClient());
        if (isUrl) {
            mWebViewHtml5.loadUrl(data);
        } else {
            //加载html内容
            mWebViewHtml5.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }


    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebViewHtml5.onResume();
        // Pairs with onPause, which pauses the same WebView and its timers, so the two overrides
        // must stay in step.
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
        // Order matters here. The view is detached from its parent and given blank content, and
        // both clients are cleared so that no callbacks reach this activity before destroy()
        // releases the WebView.
        if (mWebViewHtml5 != null) {
            mWebViewHtml5.clearHistory();
            ((ViewGroup) mWebViewHtml5.getParent()).removeView(mWebViewHtml5);
            mWebViewHtml5.loadUrl("about:blank");
            mWebViewHtml5.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebViewHtml5.stopLoading();
            mWebViewHtml5.setWebChromeClient(null);
            mWebViewHtml5.setWebViewClient(null);
            mWebViewHtml5.destroy();
        }
    }
}
