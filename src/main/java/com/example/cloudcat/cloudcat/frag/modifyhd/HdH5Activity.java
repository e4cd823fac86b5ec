/*
 * Hosts a promotional H5 page in a Tencent X5 WebView and lets the page's scripts drive native
 * navigation. initView reads the page URL from the STRING_KEY extra, configures the WebView and
 * registers this activity as the JavaScript object androidhd; initData then loads that URL.
 * Scripts call activityList with a numeric type and a data string, and each type opens a native
 * screen, posts an event, or opens another HtmlActivity page. Back presses walk the WebView
 * history before closing, and onDestroy tears the WebView down.
 */
package com.example.cloudcat.cloudcat.frag.modifyhd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.SubscribeDoorActivity;
import com.example.cloudcat.cloudcat.act.other_all.SubscribeShopActivity;
import com.example.cloudcat.cloudcat.act.pintuan.PinTuanDetailActivity;
import com.example.cloudcat.cloudcat.act.pintuan.PinTuanListH5Activity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.event.MessageEvent;
import com.example.cloudcat.cloudcat.ui.cloudpackage.activity.CloudComboNewGroupPackageNameActivity;
import com.example.cloudcat.cloudcat.ui.cloudpackage.activity.SalesPromotionDetailsNewGroupActivity;
import com.example.cloudcat.cloudcat.ui.html5.HtmlActivity;
import com.example.cloudcat.cloudcat.ui.kaxiang.activity.KaXiangDetialActivity;
import com.example.cloudcat.cloudcat.ui.kaxiang.activity.KaXiangListActivity;
import com.example.cloudcat.cloudcat.ui.myyhq.GetDisticketActivity;
import com.example.cloudcat.cloudcat.ui.vip.vipcenter.VipCenterActivity;
import com.example.cloudcat.cloudcat.utils.SiteWebViewClient;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * The lint suppression covers the setJavaScriptEnabled call in initView, which the androidhd
 * bridge needs in order to work.
 */
@SuppressLint("SetJavaScriptEnabled")
public class HdH5Activity extends BaseActivity {

    private MyCustomTitle mActionBar;
    private WebView mWvH5;
    private ProgressBar mProgressBar;
    private String mH5Url;
    private String mdid;

    @Override
    protected int getLayout() {
        return R.layout.activity_hd_h5;
    }

    @Override
    protected void initView() {
        mdid  =  UtilsKt.getMdIdReturnString(this);
        // Null if the extra is absent; the same value is both the first URL loaded and the
        // reference page handed to SiteWebViewClient.openInBrowser for every link.
        mH5Url = getIntent().getStringExtra("STRING_KEY");
        mActionBar = findViewById(R.id.custom_HdH5Title);
        mWvH5 = findViewById(R.id.wv_hdH5);
        mProgressBar = findViewById(R.id.progressBar);
        WebSettings settings = mWvH5.getSettings();

        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);//设置支持文件
        settings.setDefaultTextEncodingName("UTF-8"); //设置默认字符的编码
        settings.setJavaScriptEnabled(true); //设置支持js代码
        // Exposes this activity's @JavascriptInterface methods to page script as window.androidhd,
        // so a page calls, for example, androidhd.activityList(1, "42").
        mWvH5.addJavascriptInterface(this, "androidhd");
        mWvH5.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Only the activity page's own site stays in here with the androidhd bridge.
                if (!SiteWebViewClient.openInBrowser(mContext, mH5Url, s)) {
                    webView.loadUrl(s);
                }
                // Returning true in every case means the WebView never follows a link by itself:
                // either it is loaded explicitly just above or openInBrowser has already handled
                // it.
                return true;
            }
        });
        mWvH5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress runs from 0 to 100; at 100 the bar is hidden, and nothing in this class
                // makes it visible again, so later in-page navigations show no bar.
                mProgressBar.setProgress(i);
                if (i == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(webView, i);
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on initView having already run, since that is where mWvH5 and mH5Url are set.
        mWvH5.loadUrl(mH5Url);
    }


    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView first, so the activity only closes
        // once the page history is exhausted.
        if (mWvH5.canGoBack()) {
            mWvH5.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Entry point for page script: type selects the destination and data carries its argument,
     * which may be an id, a URL or a URL template depending on the type; unknown types fall to
     * default and do nothing.
     */
    @JavascriptInterface
    public void activityList(int type, String data) {
        switch (type) {
            case 1://商品详情
                try {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // Ids are parsed from the string, so data "42" opens product 42, while "42a"
                    // or null throws NumberFormatException, which is caught and printed, and
                    // nothing opens.
                    intent.putExtra("pid", Integer.parseInt(data));
                    startActivity(intent);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 2://商城首页
                // Posts an event carrying R.id.fragment_store and then closes this page, so
                // control returns to whatever screen lies beneath it.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setCheckId(R.id.fragment_store);
                EventBus.getDefault().post(messageEvent);
                finish();
                break;
            case 3://礼包详情
                try {
                    Intent intentL = new Intent(mContext, SalesPromotionDetailsNewGroupActivity.class);
                    intentL.putExtra("yid", Integer.parseInt(data));
                    startActivity(intentL);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 4://套餐列表
                startActivity(new Intent(mContext, CloudComboNewGroupPackageNameActivity.class));
                break;

            case 5://卡项详情
                Intent intentK = new Intent(mContext, KaXiangDetialActivity.class);
                // Unlike types 1, 3 and 7, this id is passed through as the raw string without
                // parsing.
                intentK.putExtra("ITEM_ID", data);
                startActivity(intentK);
                break;

            case 6://卡项列表
                startActivity(new Intent(mContext, KaXiangListActivity.class));
                break;
            case 7:
                try {
                    Intent intentP = new Intent(mContext, PinTuanDetailActivity.class);
                    intentP.putExtra("ITEM_ID", Integer.parseInt(data));
                    startActivity(intentP);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                //拼团列表
                startActivity(new Intent(mContext, PinTuanListH5Activity.class));
                break;

            case 9:
                //会员中心
                startActivity(new Intent(mContext, VipCenterActivity.class));
                break;

            case 10:
                //优惠券抢购
                startActivity(new Intent(mContext, GetDisticketActivity.class));
                break;
            case 11:
                //一件预约
                yijianyuyue();
                break;
            case 12:
                // Types 12 and 14 differ only in the BOOLEAN_KEY value, true here and false in 14;
                // both pass data unchanged as the page URL.
                Intent intentH5 = new Intent(mContext, HtmlActivity.class);
                intentH5.putExtra("STRING_KEY", data);
                intentH5.putExtra("BOOLEAN_KEY", true);
                startActivity(intentH5);
                break;
            case 13:
                // data is a URL template that receives the user id
                Intent intentD = new Intent(mContext, HtmlActivity.class);
                // MessageFormat replaces {0} with the user id string, so data "detail?uid={0}"
                // with user id "1001" becomes "detail?uid=1001"; single quotes in the template act
                // as MessageFormat escapes.
                intentD.putExtra("STRING_KEY", MessageFormat.format(data, UtilsKt.getUserIdReturnString(mContext)));
                intentD.putExtra("BOOLEAN_KEY", true);
                startActivity(intentD);
                break;
            case 14:
                Intent intentT = new Intent(mContext, HtmlActivity.class);
                intentT.putExtra("STRING_KEY", data);
                intentT.putExtra("BOOLEAN_KEY", false);
                startActivity(intentT);
                break;
            default:
                break;
        }
    }

    private void yijianyuyue() {
        // Shows the booking sheet only when the stored islogin flag is true; otherwise it calls
        // Constant.loginActivityYes instead.
        if (SpUtil.getBooleanValue(mContext, "islogin")) {
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.home_popupwindow, null);
            View parent = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_2019_two, null);
            TextView Home_Popup_Shop = popupView.findViewById(R.id.Home_Popup_Shop);
            TextView Home_Popup_Door = popupView.findViewById(R.id.Home_Popup_Door);
            TextView Home_Popup_Call = popupView.findViewById(R.id.Home_Popup_Call);
            // The final true makes the popup focusable, which, together with the background
            // drawable set next, lets the back key or a touch outside the sheet close it.
            final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // A tap on the sheet's own background, outside its three buttons, also closes it.
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });

            Home_Popup_Shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 到店预约
                    startActivity(new Intent(mContext, SubscribeShopActivity.class));
                    // Each booking button starts its screen and then dismisses the popup so it is
                    // not left showing underneath.
                    popupWindow.dismiss();
                }
            });

            Home_Popup_Door.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 上门预约
                    startActivity(new Intent(mContext, SubscribeDoorActivity.class));
                    popupWindow.dismiss();
                }
            });
            Home_Popup_Call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call button only dismisses the sheet; no other action is attached to it
                    // here.
                    popupWindow.dismiss();
                }
            });

        } else {
            Constant.loginActivityYes(mContext);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWvH5 != null) {
            // Clearing history and loading a blank page first stops the current page and its
            // scripts before the view is released.
            mWvH5.clearHistory();
            mWvH5.loadUrl("about:blank");
            mWvH5.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWvH5.stopLoading();
            // Detaching both clients keeps callbacks from reaching this activity while the WebView
            // is being torn down.
            mWvH5.setWebChromeClient(null);
            mWvH5.setWebViewClient(null);
            ((ViewGroup) mWvH5.getParent()).removeView(mWvH5);
            // The view is removed from its parent before destroy is called on it; after this the
            // WebView must not be used again.
            mWvH5.destroy();
        }
    }
}
