package com.example.cloudcat.cloudcat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps links to the page's own site inside the WebView, where the page's JavaScript bridge is,
 * and opens links to other sites in the browser.
 */
public class SiteWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return openInBrowser(webView.getContext(), webView.getUrl(), s);
    }

    /**
     * 链接不是本站时用浏览器打开，返回是否已打开
     */
    public static boolean openInBrowser(Context context, String pageUrl, String url) {
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse("" + pageUrl).getHost())) {
            return false;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
