/*
 * Hosts a welfare web page in a Tencent SDK WebView. configView sets up the WebView and then asks
 * a WelfareAndMyVipPresenterImpl for the page address. The presenter answers through
 * getWAddressSuccess with a finished URL to load, or through getWAddressFail to show a notice.
 * Page scripts can call jumpsetting to open the personal-information screen. onDestroyView tears
 * the WebView down.
 */
package com.example.cloudcat.cloudcat.ui.vip.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.PersonalInformationActivity;
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.ui.vip.mvp.VCContract;
import com.example.cloudcat.cloudcat.ui.vip.mvp.WelfareAndMyVipPresenterImpl;
import com.example.cloudcat.cloudcat.utils.SiteWebViewClient;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 福利フラグメント
 */
@SuppressLint("SetJavaScriptEnabled")
public class VipWelfareFrag extends BaseFragment implements VCContract.WelfareAndMyVipView {
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.wv_welfare)
    WebView mWvWelfare;

    /**
     * create a new instance of this fragment
     */
    public static VipWelfareFrag newInstance() {
        Bundle args = new Bundle();
        VipWelfareFrag fragment=new VipWelfareFrag();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_vip_welfare;
    }

    @Override
    protected void configView() {
        //webviewの設置
        initWebView();
        // The WebView is configured first so that its settings and the androidvip bridge are in
        // place before the presenter's callback loads the URL.
        WelfareAndMyVipPresenterImpl persenter = new WelfareAndMyVipPresenterImpl(this);
        persenter.getVipWelfareModel(UtilsKt.getUserIdReturnString(mContext));
    }

    //webviewの設置
    private void initWebView() {

        mWvWelfare.getSettings().setJavaScriptEnabled(true);//js
        mWvWelfare.getSettings().setDefaultTextEncodingName("UTF-8");
        mWvWelfare.getSettings().setAllowFileAccessFromFileURLs(false);
        mWvWelfare.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWvWelfare.getSettings().setAllowFileAccess(false);
        // Exposes this fragment to page scripts as window.androidvip; methods marked
        // @JavascriptInterface, such as jumpsetting, become callable from the page.
        mWvWelfare.addJavascriptInterface(this, "androidvip");
        // Links to the page's own site open inside this WebView, other sites in the browser.
        mWvWelfare.setWebViewClient(new SiteWebViewClient());
        mWvWelfare.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                mProgressBar.setProgress(progress);
                // The bar follows load progress from 0 to 100 and is hidden once a load reports
                // 100.
                if (progress == 100){
                    mProgressBar.setVisibility(View.GONE);//加载完成后隐藏进度条
                }
                super.onProgressChanged(webView, progress);
            }
        });
    }

    @JavascriptInterface
    public void jumpsetting() {
        Intent intent  = new Intent(mContext, PersonalInformationActivity.class);
        startActivity(intent);
    }

    @Override
    public void getWAddressSuccess(String url) {
        mWvWelfare.loadUrl(url);
    }

    @Override
    public void getWAddressFail(String msg) {
        // Shows a fixed maintenance notice; the server message in msg is not displayed.
        showToastCenter("维护中，敬请期待");
    }
    //AndroidはWebViewに「戻る」をします
    public boolean goBack(){
        // Returns true only when there was history to step back through, so the caller can tell
        // whether the back press was used here.
        boolean flag = false;
        if (mWvWelfare.canGoBack()) {//如果有上一个页面
            mWvWelfare.goBack();//跳到上个页面
            flag = true;
        }
        return flag;
    }

    @Override
    public void onDestroyView() {
        if (mWvWelfare != null) {
            // The WebView is detached from its parent before destroy(). Blank content and
            // stopLoading halt the page, and clearing both clients stops callbacks from reaching
            // this fragment.
            mWvWelfare.clearHistory();
            ((ViewGroup) mWvWelfare.getParent()).removeView(mWvWelfare);
            mWvWelfare.loadUrl("about:blank");
            mWvWelfare.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWvWelfare.stopLoading();
            mWvWelfare.setWebChromeClient(null);
            mWvWelfare.setWebViewClient(null);
            mWvWelfare.destroy();
        }
        super.onDestroyView();
    }
}
