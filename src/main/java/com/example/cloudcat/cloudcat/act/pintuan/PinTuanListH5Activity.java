/*
 * Loads a list page into an X5 WebView, using an address the server supplies. initView reads the
 * stored "mdid" value and sets up the WebView with JavaScript on, registering this activity under
 * the script name "androidobj". initData then fetches the address entries. The response callback
 * uses mWvYmFeed and mdid, so it relies on initView having set them. If the first entry is not
 * marked unavailable, the entry named "pintuan" is formatted with mdid and loaded. Page scripts
 * call enterbgdetails to open a detail screen, back walks WebView history first, and onDestroy
 * takes the WebView apart.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SiteWebViewClient;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.text.MessageFormat;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@SuppressLint("SetJavaScriptEnabled")
public class PinTuanListH5Activity extends BaseActivity {

    private MyCustomTitle mCustomYmFeedTitle;
    private WebView mWvYmFeed;
    private ProgressBar mProgressBar;
    private String mdid;


    @Override
    protected int getLayout() {
        return R.layout.activity_pin_tuan_list_h5;
    }

    @Override
    protected void initView() {
        // SPUtils.get returns an Object, so appending "" turns it into the String later used as
        // the {0} argument when formatting the page address.
        mdid = SPUtils.get(this, "mdid", "") + "";
        mCustomYmFeedTitle = (MyCustomTitle) findViewById(R.id.custom_yunmaoFeedTitle);
        mWvYmFeed = (WebView)findViewById(R.id.wv_ymFeed);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebSettings settings = mWvYmFeed.getSettings();
        // File access is allowed, but scripts on a file: URL cannot read other file: URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true); // 显示js
        // Page scripts reach the @JavascriptInterface methods through this name, for example
        // androidobj.enterbgdetails("12").
        mWvYmFeed.addJavascriptInterface(this,"androidobj");

        // 系统默认会通过手机浏览器打开网页，为了能够直接通过WebView显示网页，
        // 则必须设置
        mWvYmFeed.setWebViewClient(new SiteWebViewClient());
        mWvYmFeed.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Nothing makes the bar visible again, so later navigation inside the WebView
                // shows no progress.
                if(newProgress==100){
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void initData() {
        sendGetSkinAddress();
    }

    /**
     * Runs the address request on the io scheduler and handles the result on the main thread,
     * which is needed because the callback touches the WebView and shows toasts.
     */
    private void sendGetSkinAddress() {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetSkinAddressResBean> observable = apiService.getWAddress();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSkinAddressResBean>() {
                    @Override
                    public void call(GetSkinAddressResBean getSkinAddressResBean) {
                        if (getSkinAddressResBean.isSuccess()) {
                            // able 为 0 表示维护中
                            boolean flag = getSkinAddressResBean.getData().get(0).getAble() == 0;
                            if (flag) {
                                showToast("维护中，敬请期待");
                            } else {
                                //url
                                List<GetSkinAddressResBean.DataBean> beanList = getSkinAddressResBean.getData();
                                // The loop does not stop at a match, so if several entries are
                                // named "pintuan", each one is loaded and the last load wins.
                                for (int i = 0; i < beanList.size(); i++) {
                                    if ("pintuan".equals(beanList.get(i).getName())) {
                                        // MessageFormat puts mdid in place of {0}: a value of
                                        // "page?mdid={0}" with mdid "35" becomes "page?mdid=35".
                                        String url = MessageFormat.format(beanList.get(i).getVal(), mdid);
                                        mWvYmFeed.loadUrl(url);
                                    }
                                }
                            }
                        } else {
                            showToast("维护中，敬请期待");
                        }
                    }
                }, new Action1<Throwable>() {
                    // Request or parsing errors end up here and are dropped: the WebView stays
                    // empty and no message is shown.
                    @Override
                    public void call(Throwable e) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages inside the WebView and closes the activity only when there is
        // no history left.
        if(mWvYmFeed.canGoBack()){
            mWvYmFeed.goBack();
        }else{
            super.onBackPressed();
        }
    }
    @JavascriptInterface
    public void enterbgdetails(String pid){
        Intent intent=new Intent(this, PinTuanDetailActivity.class);
        intent.putExtra("ITEM_ID",Integer.parseInt(pid));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent and blanked before its clients are cleared and
        // destroy is called.
        if(mWvYmFeed !=null) {
            mWvYmFeed.clearHistory();
            ((ViewGroup) mWvYmFeed.getParent()).removeView(mWvYmFeed);
            mWvYmFeed.loadUrl("about:blank");
            mWvYmFeed.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWvYmFeed.stopLoading();
            mWvYmFeed.setWebChromeClient(null);
            mWvYmFeed.setWebViewClient(null);
            mWvYmFeed.destroy();
        }
    }
}
