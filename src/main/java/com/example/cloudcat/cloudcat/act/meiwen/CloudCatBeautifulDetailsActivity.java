/*
 * Shows one article in a WebView and lets the user collect it or share it to WeChat. initData
 * reads the article id from the Intent and loads the article page built from PRE_URL. In parallel
 * it fetches the article details from the server, and that response fills data and flag, which the
 * collect and share listeners then rely on. Collecting toggles flag and calls the add or cancel
 * endpoint, changing the heart icon only when the server reports success. Sharing opens a small
 * popup beside the top arrow, and each option calls share2weixin, which loads the article image
 * with Glide, shrinks it with bitmap2Bytes and sends a web page message that points at url.
 */
package com.example.cloudcat.cloudcat.act.meiwen;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.base.BaseApplication;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.CloudCatBeautifulDetailsBeans;
import com.example.cloudcat.cloudcat.entity.GoodsDetailsCollectBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.DensityUtil;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;
import okhttp3.Response;

public class CloudCatBeautifulDetailsActivity extends BaseActivity {


    ImageView mCloudCatBeautifulDetails_MyCollect;
    WebView mCloudCatBeautifulDetails_WebView;
    ImageView mCloudCatBeautifulDetails_Share;
    private String mxid;
    /**
     * issc value of the first detail record; 0 means not collected, and it sets both the first
     * icon and flag.
     */
    private int clooect;
    /**
     * True while the article counts as collected; set from the detail response and flipped on each
     * collect tap before its request is sent.
     */
    boolean flag;
    /**
     * First detail record, null until the detail request succeeds; the share button does nothing
     * while it is null.
     */
    private CloudCatBeautifulDetailsBeans.DataBean data;
    private PopupWindow popupWindow = null;
    private ImageView securityTopArrow;
    /**
     * Article page address with mxid and userid query parameters; loaded in the WebView and reused
     * as the shared link.
     */
    private String url;
    private ProgressBar mProgressBar;
    private static final String PRE_URL = "http://www.cloudcat.example/ymmyh5/releaseInfo.html?";
    @Override
    protected int getLayout() {
        return R.layout.activity_cloud_cat_beautiful_details;
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, so mxid becomes "0" and both the page and the detail request
        // use that id.
        mxid = String.valueOf(getIntent().getIntExtra("mxid", 0));

        mProgressBar = findViewById(R.id.progressBar);
        mCloudCatBeautifulDetails_MyCollect=findViewById(R.id.CloudCatBeautifulDetails_MyCollect);
        mCloudCatBeautifulDetails_MyCollect.setClickable(false);
        mCloudCatBeautifulDetails_Share = findViewById(R.id.CloudCatBeautifulDetails_Share);
        //获取控件
        mCloudCatBeautifulDetails_WebView = findViewById(R.id.CloudCatBeautifulDetails_WebView);
        mCloudCatBeautifulDetails_WebView.setWebViewClient(new WebViewClient());
        mCloudCatBeautifulDetails_WebView.setWebChromeClient(new WebChromeClient());
        mCloudCatBeautifulDetails_WebView.getSettings().setJavaScriptEnabled(true);
        mCloudCatBeautifulDetails_WebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mCloudCatBeautifulDetails_WebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mCloudCatBeautifulDetails_WebView.getSettings().setAllowFileAccess(false);
        mCloudCatBeautifulDetails_WebView.getSettings().setAppCacheEnabled(false);
        mCloudCatBeautifulDetails_WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides once loading reports 100, and nothing in this class shows it
                // again.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);

            }
        });
        securityTopArrow = findViewById(R.id.product_top_arrow);
        try {
            // Uri.Builder percent-encodes both values. With mxid 37 and a stored userid of 12, the
            // query becomes mxid=37&userid=12 after the existing "?".
            url=Uri.parse(PRE_URL).buildUpon()
                    .appendQueryParameter("mxid",mxid)
                    .appendQueryParameter("userid",""+SPUtils.get(this, "userid", ""))
                    .build().toString();

            //webview加载方式
            mCloudCatBeautifulDetails_WebView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The detail request path is GetYmmxListinfo/mxid/userid, the same id and user as the page
        // URL.
        OkGo.<CloudCatBeautifulDetailsBeans>get(UrlContant.GetYmmxListinfo+"/"+mxid+"/"+SPUtils.get(this,"userid",""))
                .tag(this)
                .execute(new CustomCallBackNoLoading<CloudCatBeautifulDetailsBeans>(this) {
                    @Override
                    public void onSuccess(CloudCatBeautifulDetailsBeans cloudCatBeautifulDetailsBeans,
                                          Call call, Response response) {

                        if (cloudCatBeautifulDetailsBeans.isSuccess()) {
                            // Only the first record of the returned list is read.
                            data = cloudCatBeautifulDetailsBeans.getData().get(0);
                            clooect=cloudCatBeautifulDetailsBeans.getData().get(0).getIssc();
                            flag = clooect != 0;
                            if (clooect==0){
                                mCloudCatBeautifulDetails_MyCollect.setBackground(getResources().getDrawable(R.mipmap.shopinfolikenormal));
                            }else{
                                mCloudCatBeautifulDetails_MyCollect.setBackground(getResources().getDrawable(R.mipmap.aixing));
                            }
                            mCloudCatBeautifulDetails_MyCollect.setClickable(true);

                        }
                    }
                });

        /**
         * 收藏
         */
        mCloudCatBeautifulDetails_MyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While flag is false a tap calls AddSCMyMw, otherwise CancelSCMyMw. flag flips at
                // once, so the next tap sends the opposite call, while the icon and toast change
                // only on a successful response.
                if (!flag) {
                    flag = true;
                    // Inside the anonymous listener, this in tag(this) is the listener, not the
                    // activity.
                    OkGo.<GoodsDetailsCollectBeans>get(UrlContant.AddSCMyMw+"/"+SPUtils.get(CloudCatBeautifulDetailsActivity.this,"userid","")+"/"+mxid)
                            .tag(this)
                            .execute(new CustomCallBackNoLoading<GoodsDetailsCollectBeans>(CloudCatBeautifulDetailsActivity.this) {
                                @Override
                                public void onSuccess(GoodsDetailsCollectBeans goodsDetailsCollectBeans, Call call, Response response) {
                                    if (goodsDetailsCollectBeans.isSuccess()) {
                                        mCloudCatBeautifulDetails_MyCollect.setBackground(getResources().getDrawable(R.mipmap.aixing));
                                        Toast.makeText(CloudCatBeautifulDetailsActivity.this,"收藏成功",Toast.LENGTH_SHORT).show();

                                    }
                                }
                            });

                } else {
                    flag = false;
                    OkGo.<GoodsDetailsCollectBeans>get(UrlContant.CancelSCMyMw+"/"+SPUtils.get(CloudCatBeautifulDetailsActivity.this,"userid","")+"/"+mxid)
                            .tag(this)
                            .execute(new CustomCallBackNoLoading<GoodsDetailsCollectBeans>(CloudCatBeautifulDetailsActivity.this) {
                                @Override
                                public void onSuccess(GoodsDetailsCollectBeans goodsDetailsCollectBeans, Call call, Response response) {
                                    if (goodsDetailsCollectBeans.isSuccess()) {
                                        mCloudCatBeautifulDetails_MyCollect.setBackground(getResources().getDrawable(R.mipmap.shopinfolikenormal));
                                        Toast.makeText(CloudCatBeautifulDetailsActivity.this,"取消成功",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                }

            }

        });

        /**
         * 分享
         */
        mCloudCatBeautifulDetails_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    // The WeChat API object is created and registered on each tap and stored in
                    // BaseApplication.api, which share2weixin then uses.
                    BaseApplication.api = WXAPIFactory.createWXAPI(CloudCatBeautifulDetailsActivity.this, "YOUR_WECHAT_APP_ID", true);
                    BaseApplication.api.registerApp("YOUR_WECHAT_APP_ID");
                    View mPopupView = LayoutInflater.from(CloudCatBeautifulDetailsActivity.this)
                            .inflate(R.layout.goodsdetails_popupwindow, null);
                    // The activity's decor view is the window token source for showAtLocation.
                    View parent = getWindow().getDecorView();

                    mPopupView.setFocusable(true);//设置pop获取焦点
                    mPopupView.setFocusableInTouchMode(true);
                    // The popup is 120 dp wide, converted to pixels, and wraps its height. It is
                    // focusable, so the key listener below receives the back key.
                    popupWindow = new PopupWindow(mPopupView,
                            DensityUtil.dip2px(CloudCatBeautifulDetailsActivity.this, (float) 120.0), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    securityTopArrow.setVisibility(View.VISIBLE);

                    // The arrow is made visible before its window position is read, and that
                    // position anchors the popup.
                    final int[] location = new int[2];
                    securityTopArrow.getLocationInWindow(location);
                    mPopupView.setOnKeyListener(new View.OnKeyListener() {

                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {

                            boolean isConsumed = false; //判断是否已经处理了此 KeyEvent 事件

                            // Back hides the arrow, dismisses and drops the popup, and returns
                            // true so the key is not handled further.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                securityTopArrow.setVisibility(View.INVISIBLE);
                                popupWindow.dismiss();
                                popupWindow = null;
                                isConsumed = true;
                            }
                            return isConsumed;
                        }
                    });
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.update();
                    // The popup's top-left corner goes 190 px left of and 16 px below the arrow's
                    // top-left corner, measured in window coordinates.
                    popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, location[0] - 190, location[1] + 16);
                    mPopupView.findViewById(R.id.GoodsDetails_Popupwindow_WeiXin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 0 here and 1 in the Friends button are passed straight through as
                            // the request scene.
                            share2weixin(0);
                            popupWindow.dismiss();
                        }
                    });
                    mPopupView.findViewById(R.id.GoodsDetails_Popupwindow_Friends).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            share2weixin(1);
                            popupWindow.dismiss();
                        }
                    });
                }
            }


        });


    }

    private void share2weixin(final int flag) {

        // Image address is the upload folder plus getMimages. The message is built only once Glide
        // delivers the bitmap, so if the load fails, nothing is sent.
        Glide.with(this).load("http://www.cloudcat.example:8080/Upload/" + data.getMimages()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Target is 24 KB, so compression stops at the first quality step that fits.
                byte[] bytes = bitmap2Bytes(bitmap, 24 * 1024);

                // The image has already been loaded and compressed by this point; without the
                // WeChat app only a toast is shown.
                if (!BaseApplication.api.isWXAppInstalled()) {
                    Toast.makeText(CloudCatBeautifulDetailsActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    // The shared link is the same url the WebView loaded, so it carries this
                    // user's id.
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = data.getMtitle();
                    msg.description = data.getMtitle();
                    msg.thumbData = bytes;
                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
                    req.message = msg;
                    req.scene = flag; //SendMessageToWX.Req.WXSceneTimeline代表是朋友圈，SendMessageToWX.Req.WXSceneSession代表是好友
                    BaseApplication.api.sendReq(req);
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
            }
        });
    }
    /**
     * Encodes the bitmap, aiming for at most needSize bytes. It first tries PNG. If that is too
     * large it re-encodes as JPEG at quality 100, 90 and so on down to 20, then at 10, 8, 6 and 4,
     * stopping as soon as the output fits. With the 24 KB target, a bitmap whose JPEG first fits
     * at quality 70 is tried as PNG, then at 100, 90, 80 and 70, and is returned at 70. If quality
     * 4 is still too large, that last output is returned anyway.
     */
    private byte[] bitmap2Bytes(Bitmap bmp, int needSize) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        int options = 100;

        // options != 10 ends the coarse pass once quality 20 has been tried, leaving options at 10
        // for the fine pass.
        while (output.toByteArray().length > needSize && options != 10) {

            output.reset(); //清空output

            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中

            options -= 10;

        }

        // The fine pass tries 10, 8, 6 and 4. After 4, options is 2 and the loop ends whether or
        // not the size fits.
        while (output.toByteArray().length > needSize && options != 2) {

            output.reset(); //清空output

            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中

            options -= 2;

        }

        return output.toByteArray();
    }

    /**
     * Public with a single View parameter, the shape a layout onClick attribute needs; it just
     * closes the activity.
     */
    public void CloudCatBeautifulDetailsActivity_Bank(View view) {
        finish();
    }
}
