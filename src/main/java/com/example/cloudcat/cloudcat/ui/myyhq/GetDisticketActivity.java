/*
 * Loads one server-configured web page into an embedded WebView. initData sets up the WebView and
 * a progress callback, then calls sendGetSkinAddress. That method fetches a list of named URL
 * templates on an IO thread and handles the reply on the main thread. It picks the entry named
 * "platdiscardreceive", fills the stored user id into its template and loads the result. A failed
 * response, or a first entry whose able flag is 0, shows a maintenance toast instead, and a
 * network error shows a connection toast.
 */
package com.example.cloudcat.cloudcat.ui.myyhq;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.MessageFormat;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GetDisticketActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_get_disticket;
    }

    @Override
    protected void initData() {
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.getSettings().setDefaultTextEncodingName("UTF -8");
        //支持file文件协议
        mWebview.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setAppCacheEnabled(false);
        // Fixes text scaling at 100 percent so the page layout does not follow the system font
        // size setting.
        mWebview.getSettings().setTextZoom(100);
        //设置不用系统浏览器打开,直接显示在当前Webview
        mWebview.setWebViewClient(new WebViewClient() {

        });

        // Replaces the plain chrome client set above so load progress drives the bar. The bar is
        // hidden once a load reaches 100 and nothing in this screen shows it again for later
        // pages.
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        mWebview.setWebChromeClient(mWebChromeClient);

        sendGetSkinAddress();
    }

    private void sendGetSkinAddress() {
        // Concatenating with an empty string turns whatever SPUtils stored under "userid" into a
        // String for the template.
        String userId = "" +  SPUtils.get(this, "userid", "");
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetSkinAddressResBean> observable = apiService.getWAddress();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSkinAddressResBean>() {
                    @Override
                    public void call(GetSkinAddressResBean getSkinAddressResBean) {
                        if (getSkinAddressResBean.isSuccess()) {
                            // The first entry's able flag switches the whole feature off or on, so
                            // the data list must hold at least one entry here.
                            if (getSkinAddressResBean.getData().get(0).getAble() == 0){
                                showToastCenter("维护中，敬请期待");
                            } else {
                                List<GetSkinAddressResBean.DataBean> list = getSkinAddressResBean.getData();
                                for (int i = 0; i < list.size(); i++) {
                                    // Every entry carrying this name triggers a load, so with
                                    // duplicates the last matching entry's loadUrl is issued last.
                                    if ("platdiscardreceive".equals(list.get(i).getName())) {
                                        // MessageFormat puts userId in place of {0}: a template
                                        // ending in uid={0} with id 42 gives uid=42. Single quotes
                                        // in the template act as quoting characters to
                                        // MessageFormat.
                                        String url = MessageFormat.format(list.get(i).getVal(), userId);
                                        mWebview.loadUrl(url);
                                    }
                                }
                            }
                        } else {
                            showToastCenter("维护中，敬请期待");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("网络访问失败，请检查网络设置");
                    }
                });
    }


}
