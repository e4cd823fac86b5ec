/*
 * Shows the member's VIP page in a WebView from com.tencent.smtt.sdk and lets that page open
 * native screens. configView sets up the WebView, registers this fragment to page script as
 * androidvip, and asks WelfareAndMyVipPresenterImpl for a page address. getWAddressSuccess loads
 * that address and getWAddressFail shows a maintenance toast. The annotated methods turn script
 * calls into Intents for the purchase, upgrade and order-detail activities. goBack lets the host
 * step back through page history, and onDestroyView tears the WebView down before the view is
 * released.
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
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.ui.myorder.activity.pinxiang.ProAndPackageOrderDetailActivity;
import com.example.cloudcat.cloudcat.ui.vip.buyvip.BuyVipActivity;
import com.example.cloudcat.cloudcat.ui.vip.buyvip.UpgradeVipActivity;
import com.example.cloudcat.cloudcat.ui.vip.mvp.VCContract;
import com.example.cloudcat.cloudcat.ui.vip.mvp.WelfareAndMyVipPresenterImpl;
import com.example.cloudcat.cloudcat.utils.SiteWebViewClient;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Describe : 我的VIP
 * H5界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class VipMyFrag extends BaseFragment implements VCContract.WelfareAndMyVipView {
    @BindView(R.id.wv_welfare)
    WebView mWvWelfare;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    public static VipMyFrag newInstance() {

        Bundle args = new Bundle();
        VipMyFrag fragment = new VipMyFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_vip_my;
    }

    @Override
    protected void configView() {
        initWebView();
        WelfareAndMyVipPresenterImpl persenter=new WelfareAndMyVipPresenterImpl(this);
        persenter.getMyVipModel(UtilsKt.getUserIdReturnString(mContext));
    }

    private void initWebView() {
        // Script has to be enabled for the page to call the androidvip methods registered below.
        mWvWelfare.getSettings().setJavaScriptEnabled(true);
        mWvWelfare.getSettings().setDefaultTextEncodingName("UTF-8");
        mWvWelfare.getSettings().setAllowFileAccessFromFileURLs(false);//不允许文件URL访问其他文件
        mWvWelfare.getSettings().setAllowFileAccess(true);
        // Only methods marked @JavascriptInterface can be reached from the page under this name.
        mWvWelfare.addJavascriptInterface(this, "androidvip");
        //本站页面在webView里面进行
        mWvWelfare.setWebViewClient(new SiteWebViewClient());
        mWvWelfare.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The bar is hidden at 100 and nothing here shows it again, so later page loads
                // show no progress.
                mProgressBar.setProgress(i);
                if (i == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(webView, i);
            }
        });

    }

    /**
     * JS调用Java原生代码
     * 开通界面
     *
     * @param fuliOrVip
     * @param stateKey
     */
    @JavascriptInterface
    public void Opendetails(int fuliOrVip, int stateKey) {
        // Passes both script arguments on unchanged, as the INT_KEY and SpKey_STATE_KEY extras.
        Intent intent = new Intent(mContext, BuyVipActivity.class);
        intent.putExtra("INT_KEY", fuliOrVip);
        intent.putExtra("SpKey_STATE_KEY", stateKey);
        startActivity(intent);
    }

    /**
     * JS调用Java原生代码
     * 续费界面
     */
    @JavascriptInterface
    public void Renewdetails(int stateKey) {
        // Only the state key is passed; unlike Opendetails, INT_KEY is not set here.
        Intent intent = new Intent(mContext, BuyVipActivity.class);
        intent.putExtra("SpKey_STATE_KEY", stateKey);
        startActivity(intent);
    }

    /**
     * JS调用Java原生代码
     * 金卡升级界面
     */
    @JavascriptInterface
    public void Upgradedetails() {
        // Takes no arguments from the page.
        Intent intent = new Intent(mContext, UpgradeVipActivity.class);
        startActivity(intent);
    }

    /**
     * JS调用Java原生代码
     * //会员历史订单详情
     *
     * @param fuliOrVip
     * @param orderNo
     */
    @JavascriptInterface
    public void historydetails(int fuliOrVip, String orderNo) {
        // Sends SpKey_INT_KEY fixed at 3, plus the page's order number and type, to the
        // order-detail screen.
        Intent intent = new Intent(getActivity(), ProAndPackageOrderDetailActivity.class);
        intent.putExtra("SpKey_INT_KEY", 3);
        intent.putExtra("orderno", orderNo);
        intent.putExtra("type", fuliOrVip);
        startActivity(intent);
    }

    /**
     * JS调用Java原生代码
     * //会员福利订单详情
     *
     * @param fuliOrVip
     * @param orderNo
     */
    @JavascriptInterface
    public void fuligetdetails(int fuliOrVip, String orderNo) {
        // Sends the same extras as historydetails; the two differ only in the script name that
        // calls them.
        Intent intent = new Intent(getActivity(), ProAndPackageOrderDetailActivity.class);
        intent.putExtra("SpKey_INT_KEY", 3);
        intent.putExtra("orderno", orderNo);
        intent.putExtra("type", fuliOrVip);
        startActivity(intent);
    }

    @Override
    public void getWAddressSuccess(String url) {
        mWvWelfare.loadUrl(url);
    }

    @Override
    public void getWAddressFail(String msg) {
        showToastCenter("维护中，敬请期待");
    }

    //返回钮
    public boolean goBack() {
        // Returns true only when the WebView used up the back step; false tells the caller the
        // page has no history left.
        boolean isGoBack = false;
        if (mWvWelfare.canGoBack()) {
            mWvWelfare.goBack();
            isGoBack = true;
        }
      return  isGoBack;
    }

    @Override
    public void onDestroyView() {
        if (mWvWelfare != null) {
            mWvWelfare.clearHistory();
            ((ViewGroup) mWvWelfare.getParent()).removeView(mWvWelfare);
            // Loading a blank page and empty data, then stopping, clears the shown content before
            // the clients are removed.
            mWvWelfare.loadUrl("about:blank");
            mWvWelfare.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWvWelfare.stopLoading();
            // Dropping the clients removes the WebView's references to the anonymous client, which
            // holds this fragment.
            mWvWelfare.setWebChromeClient(null);
            mWvWelfare.setWebViewClient(null);
            // destroy comes last among the WebView calls, and the WebView can't be used after it;
            // super.onDestroyView follows.
            mWvWelfare.destroy();
        }
        super.onDestroyView();
    }
}
