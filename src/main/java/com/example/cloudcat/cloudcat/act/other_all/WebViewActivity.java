/*
 * Hosts an H5 page in a WebView, taking its title and URL from a Serializable Dummy passed as the
 * "dummy" extra. The activity registers itself with the page's JavaScript as "cat", so the page
 * can call passValue, CComment, feedBack and shopping to open the native comment, reply, feedback
 * and goods screens. The first three use request codes 1, 2 and 3, and onActivityResult turns each
 * returned result into a javascript: call back into the page, with string arguments escaped by
 * escapeJs. Back and the top-back button step through web history before closing the activity.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SiteWebViewClient;

import java.io.Serializable;

/**
 * H5页面Activity
 */
public class WebViewActivity extends BaseActivity {
    private TextView textTitle;
    private WebView webView;
    private ProgressBar mProgressBar;
    private Dummy dummy;
    private final String LOCAL_SKIN = "http://203.0.113.10:8080/skin/PFCSH5/pfcsh5/findSkinResult.action?userid=";

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        // initViews must run before loadUrl so that the clients and JavaScript settings are in
        // place for the first page; without a dummy extra no page is loaded.
        getBundle(getIntent());
        initViews();
        bindListeners();
        if (dummy != null) {
            textTitle.setText(dummy.getTitle());  //设置标题
            webView.loadUrl(dummy.getUrl());   //加载网址
        }
    }

    private void getBundle(Intent intent) {
        dummy = (Dummy) intent.getSerializableExtra("dummy");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        textTitle = (TextView) findViewById(R.id.title);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation goes to SiteWebViewClient with the current page URL and the
                // target URL; returning true stops the WebView from loading the target itself,
                // while false lets it load in place.
                return SiteWebViewClient.openInBrowser(WebViewActivity.this, view.getUrl(), url);
            }
        });
        //设置Web视图
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is hidden once a load reaches 100 percent.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings webSettings = webView.getSettings();
        // Pages loaded from file URLs may not read other files or other origins, while file access
        // itself stays enabled.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);//允许使用JS
        // Page scripts reach this activity as window.cat, and only the methods marked
        // @JavascriptInterface are callable from them.
        webView.addJavascriptInterface(this, "cat");//可供JS调用的类的对象和一个在Js中用来调用那个对象的名字
    }

    private void bindListeners() {

        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like onBackPressed: go back in web history first, and close only when
                // there is no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();  //退到上一个网页，而不是退到上一个Activity
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 跳转到评价
     */
    @JavascriptInterface
    public void passValue(final String shopid) {
        // Request code 1 routes the comment result to the page's shopComment function in
        // onActivityResult.
        Intent intent = new Intent(this, CommonCommentActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("shopid", shopid);
        startActivityForResult(intent, 1);
    }

    /**
     * 跳转到评论单独一项的评论界面
     * @param user  留言的用户ID
     */
    @JavascriptInterface
    public void CComment(String user,String shopId) {
        // Request code 2; onActivityResult reads the replied-to user from the result's "userid"
        // extra and calls shopUserReply.
        Intent intent = new Intent(this, CommonCommentActivity.class);
        intent.putExtra("flag", 2);
        intent.putExtra("userid", user);
        intent.putExtra("shopid",shopId);
        startActivityForResult(intent, 2);
    }

    /**
     * 跳转到反馈界面
     */
    @JavascriptInterface
    public void feedBack(String skin) {
        // Request code 3; onActivityResult reads the skin value back from the result and passes it
        // to addfeedBack.
        Intent intent = new Intent(this, H5FeedBackActivity.class);
        intent.putExtra("skin", skin);
        startActivityForResult(intent, 3);
    }

    /**
     * 跳转到商品详情
     *
     * @param spIdStr 商品ID
     */
    @JavascriptInterface
    public void shopping(String spIdStr) {
        // A non-numeric id such as "abc" leaves spId at 0, so the goods screen still opens with
        // pid 0.
        int spId = 0;
        try {
            spId = Integer.parseInt(spIdStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("pid", spId);
        startActivity(intent);
    }

    /**
     * 转义后放入JS单引号字符串
     */
    private static String escapeJs(Object value) {
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again: O'Neil becomes O\'Neil and a\b becomes a\\b. A null value becomes
        // the text "null" through String.valueOf.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 跳转到评价页面 返回的处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and each branch also needs a non-null data intent.
        if (resultCode == RESULT_OK){
            if (requestCode == 1) {
                if (data != null) {
                    //内容
                    String neirong = data.getStringExtra("content");
                    //地址id
                    String shopid = data.getStringExtra("shopid");
                    //图片
                    String photo = data.getStringExtra("images");
                    //评价星级
                    int stat = data.getIntExtra("evaluate", 5);
                    // The stored user id becomes a String by concatenation, with an empty string
                    // as the default.
                    String userid = SPUtils.get(this, "userid", "") + "";
                // The star rating is an int, so it is inserted without escaping; it is 5 when the
                // extra is missing.
                String url = "javascript:shopComment('" + escapeJs(userid) + "','" + escapeJs(shopid) + "','" + escapeJs(neirong) + "','" +
                        stat + "','" + escapeJs(photo) + "');";
                webView.loadUrl(url);
            }
            }else if (requestCode==2){
                if (data!=null){
                String neirong = data.getStringExtra("content");
                //地址id
                String shopid = data.getStringExtra("shopid");
                //图片
                String photo = data.getStringExtra("images");
                //留言的用户ID
                String coverUserid =data.getStringExtra("userid");
                String currentUserid = SPUtils.get(this, "userid", "") + "";
                // Reply arguments in order: the replied-to user, the current user, the shop, the
                // content and the images.
                String url = "javascript:shopUserReply('" + escapeJs(coverUserid) + "','" + escapeJs(currentUserid)
                        + "','" + escapeJs(shopid) + "','" + escapeJs(neirong) + "','" + escapeJs(photo)  + "');";
                webView.loadUrl(url);
            }
            }else if (requestCode==3){
                if (data != null) {
                    //准确性
                    String accuracy = data.getStringExtra("evaluate");
                    //内容
                    String content = data.getStringExtra("content");
                    //图片
                    String photo = data.getStringExtra("images");
                    String userid = SPUtils.get(this, "userid", "") + "";
                    String skin=data.getStringExtra("skin");
                // Feedback arguments in order: the evaluate string extra, the content, the images,
                // the current user and the skin, each escaped.
                String url = "javascript:addfeedBack('" + escapeJs(accuracy) + "','" + escapeJs(content) +
                        "','" + escapeJs(photo) + "','" + escapeJs(userid) + "','"+escapeJs(skin)+ "');";
                webView.loadUrl(url);
                }
            }

        }
    }

    /**
     * Serializable so it can travel as the "dummy" intent extra read in getBundle.
     */
    public static class Dummy implements Serializable {
        private String title;
        private String url;

        public Dummy(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
