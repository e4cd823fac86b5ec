/*
 * Shows a home banner's detail page and reports the click to the server. initData reads the page's
 * HTML from the "flag" extra and the banner id from "ITEM_ID", configures the WebView, renders the
 * HTML, and then fires a background bannerClick request with the stored user id, falling back to
 * 0. A WebChromeClient drives the progress bar, and onDestroy clears the WebView cookies before
 * the activity goes away.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeBannerDetailsActivity extends BaseActivity {
    private WebView mHomeBannerDetails_WebView;
    private ImageView back;
    private ProgressBar mProgressBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_home_banner_details;
    }

    @Override
    protected void initData() {
        Intent mintent = getIntent();
        String flag = mintent.getStringExtra("flag");
        // A missing ITEM_ID extra yields 0, and that 0 is still sent in the click report.
        final Integer bannerID = mintent.getIntExtra("ITEM_ID",0);
        // Appending "" turns whatever SPUtils returns into a String; with no stored login the
        // default "" makes parseInt below throw.
        String userid = SPUtils.get(this, "userid", "") + "";
        mHomeBannerDetails_WebView = (WebView) findViewById(R.id.HomeBannerDetails_WebView);
        back = (ImageView) findViewById(R.id.id_iv_back);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebSettings webSettings = mHomeBannerDetails_WebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        // The initial scale is a percentage, so pages open at 130% zoom; with the built-in
        // controls off, zooming works only by gesture.
        mHomeBannerDetails_WebView.setInitialScale(130);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mHomeBannerDetails_WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is hidden only when progress reaches exactly 100, and nothing shows it
                // again for later loads.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        // The extra holds HTML markup, not a URL; with a null base URL, relative links in it have
        // nothing to resolve against.
        mHomeBannerDetails_WebView.loadDataWithBaseURL(null, flag, "text/html", "UTF-8", null);
        // Example: a stored userid of "57" reports (bannerID, 57); a stored "" or any non-numeric
        // text throws NumberFormatException, and the catch reports (bannerID, 0) instead.
        try{
            int userID = Integer.parseInt(userid);
            sendBannerClick(bannerID,userID);
        }catch (Exception e){
            e.printStackTrace();
            sendBannerClick(bannerID,0);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The sync manager instance is created before CookieManager is used, as older Android
        // versions require; removeAllCookie clears the cookies of every WebView in the app, not
        // only this page.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        super.onDestroy();
    }

    /**
     * The request runs on the IO scheduler and its callbacks on the main thread. Both handlers are
     * empty, so the response is ignored, and the error action only keeps RxJava from throwing
     * OnErrorNotImplementedException.
     */
    private void sendBannerClick(int ids,int userid){
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.bannerClick(ids,userid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

}
