/*
 * Shows one of four server-configured web pages, chosen by the int in the "INT_KEY" intent extra:
 * coupons, red packets, partnership or the user agreement. initData configures the WebView and
 * sets the title for that type. For red packets it also exposes this activity to page scripts as
 * "androidvip". sendGetSkinAddress then fetches the named URL templates and loads the one whose
 * name matches the type, with the stored user id filled in. A failed response or a first entry
 * with able 0 shows a maintenance toast, and a network error shows a connection toast.
 */
package com.example.cloudcat.cloudcat.ui.myyhq;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.myorder.activity.pinxiang.ProAndPackageOrderDetailActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SiteWebViewClient;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.text.MessageFormat;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@SuppressLint("SetJavaScriptEnabled")
public class GetSkinAddressActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.actionBar)
    MyCustomTitle actionBar;

    /**
     * These are the values callers put in "INT_KEY". initData compares against the same numbers
     * written as literals, so both places must change together.
     */
    public static final int MY_DESTICKET_TYPE = 1;
    public static final int MY_REDPACKAGE_TYPE = 2;
    public static final int HEZUOJIAMENG_TYPE = 3;//合作加盟
    public static final int VIP_USER_MEM_AGREEMENT = 4;//会员协议


    @Override
    protected int getLayout() {
        return R.layout.activity_my_disticket;
    }

    @Override
    protected void initData() {


        // A missing extra gives 0, which matches no title branch and no template name, so the page
        // stays blank with the default title.
        int type = getIntent().getIntExtra("INT_KEY",0);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.getSettings().setDefaultTextEncodingName("UTF -8");
        //支持file文件协议
        mWebview.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setAppCacheEnabled(false);

        //设置不用系统浏览器打开,直接显示在当前Webview
        mWebview.setWebViewClient(new SiteWebViewClient() {

        });

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress callbacks can still arrive after the activity is destroyed, when the
                // bound progress bar may be gone, so updates are skipped then.
                if (!isDestroyed() && mProgressBar!= null) {
                    mProgressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        if (type == 2) {
            actionBar.setTitleText("我的红包");
            // Only the red packet page gets this bridge, so hongbaodetails can be called from page
            // script on that page alone.
            mWebview.addJavascriptInterface(this, "androidvip");
        } else if(type == 1) {
            actionBar.setTitleText("我的优惠券");
        } else if(type == 3){
            actionBar.setTitleText("合作加盟");
        } else if(type == 4){
            actionBar.setTitleText("用户协议");
        }
        sendGetSkinAddress(type);

    }

    //跳转红包明细详情
    @JavascriptInterface
    public void hongbaodetails(int types,String  orderno) {
        // Reached from page script through the "androidvip" bridge. Opens the order detail screen
        // with fixed mode 3 plus the order number and type that the page passes in.
        Intent intent = new Intent(mContext, ProAndPackageOrderDetailActivity.class);
        intent.putExtra("SpKey_INT_KEY", 3);
        intent.putExtra("orderno", orderno);
        intent.putExtra("type", types);

        startActivity(intent);
    }

    private void sendGetSkinAddress(int type) {
        String userId = "" +  SPUtils.get(this, "userid", "");
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        // Same endpoint as the discount-receive screen. Only the entry name picked from the reply
        // differs, depending on type.
        Observable<GetSkinAddressResBean> observable = apiService.getWAddress();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSkinAddressResBean>() {
                    @Override
                    public void call(GetSkinAddressResBean getSkinAddressResBean) {
                        if (getSkinAddressResBean.isSuccess()) {
                            // The first entry's able flag gates all four pages at once, so the
                            // data list must be non-empty here.
                            if (getSkinAddressResBean.getData().get(0).getAble() == 0){
                                showToastCenter("维护中，敬请期待");
                            } else {
                                List<GetSkinAddressResBean.DataBean> list = getSkinAddressResBean.getData();
                                // The type is fixed for the whole call, so each pass checks just
                                // one name. For example, type 3 loads the entry named "zhaoshang",
                                // and any type outside 1 to 4 loads nothing.
                                for (int i = 0; i < list.size(); i++) {
                                    if(type == MY_DESTICKET_TYPE) {
                                        if ("mydisticket".equals(list.get(i).getName())) {
                                            // MessageFormat replaces {0} with userId, and single
                                            // quotes in the template act as quoting characters.
                                            String url = MessageFormat.format(list.get(i).getVal(), userId);
                                            mWebview.loadUrl(url);
                                        }
                                    } else if(type == MY_REDPACKAGE_TYPE) {
                                        if ("myhonbao".equals(list.get(i).getName())) {
                                            String url = MessageFormat.format(list.get(i).getVal(), userId);
                                            mWebview.loadUrl(url);
                                        }
                                    } else if(type == HEZUOJIAMENG_TYPE){
                                        if ("zhaoshang".equals(list.get(i).getName())) {
                                            String url = MessageFormat.format(list.get(i).getVal(), userId);
                                            mWebview.loadUrl(url);
                                        }
                                    } else if(type == VIP_USER_MEM_AGREEMENT){
                                        //会员协议
                                        if ("memagreement".equals(list.get(i).getName())) {
                                            String url = MessageFormat.format(list.get(i).getVal(), userId);
                                            mWebview.loadUrl(url);
                                        }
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
