/*
 * Shows the details of one promotional package, picked by the "yid" intent extra. On every resume
 * it fetches the package from the server and fills the header image, prices, title, summary and an
 * HTML detail WebView, then sets the favourite heart and the buy bar from the reply. The fetched
 * DataBean, name, pdis and mPackageimgs are shared state that the share and buy handlers read
 * later, so those handlers work with the last successful reply. The heart sends add or cancel
 * favourite requests chosen by flag. The share icon opens a popup whose two entries send a
 * web-page message to WeChat, with a thumbnail shrunk by bitmap2Bytes, and the buy button forwards
 * the package to PacketReceiptActivity.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.GoodsDetailsCollectBeans;
import com.example.cloudcat.cloudcat.entity.SalesPromotionDetailsBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.ui.buypacket.activity.PacketReceiptActivity;
import com.example.cloudcat.cloudcat.utils.DensityUtil;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 促销套餐详情
 */

public class SalesPromotionDetailsActivity extends BaseActivity {


    private RelativeLayout mActivityNeckMassageDetails;
    /**
     * 顶部图片*
     */
    private ImageView mSalesPromotionImageView;
    /**
     * 现价*
     */
    private TextView mSalesPromotionMoney;
    /**
     * 原价 有删除线*
     */
    private TextView mSalesPromotionCost;
    /**
     * 课程名称*
     */
    private TextView mSalesPromotionTitle;
    /**
     * 介绍摘要*
     */
    private TextView mSalesPromotionContent;
    /**
     * 课程详情*
     */
    private WebView mSales_Promotion_WebVie;
    /**
     * 我的收藏（红心）--点我收藏 再次点击 取消收藏*
     */
    private ImageView mSalesPromotionMyCollect;

    /**
     * 分享--点我分享至微信 朋友圈*
     */
    private ImageView mSalesPromotionShare;

    /**
     * 摘要*
     */
    private String pdis;
    /**
     * 课程名称*
     */
    private String name;
    /**
     * 现价*
     */
    private String money;
    /**
     * 原价*
     */
    private String mOldPrice;
    /**
     * Package id read from the intent, or 0 when the extra is absent; it is sent with the detail
     * request, put in the favourite URLs and used in the share link.
     */
    private int yid;
    /**
     * Header image URL from the last successful reply; share2weixin loads it again to build the
     * share thumbnail.
     */
    private String mPackageimgs;

    //分享弹窗
    private PopupWindow popupWindow = null;
    //顶部箭头
    private ImageView securityTopArrow;
    /**
     * Created and registered anew on every tap of the share icon; share2weixin reads it, so
     * sharing only works after that tap.
     */
    private IWXAPI api;
    private TextView mTvTcBuy;
    /**
     * Bar holding the buy button; the detail reply hides it when getSfgm() is positive and shows
     * it when getSfgm() is zero.
     */
    private LinearLayout mLlTcBuy;

    /**
     * First entry of the reply's data list; it stays null until a reply with data arrives, which
     * is why the buy click checks it.
     */
    private SalesPromotionDetailsBeans.DataBean mDataBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_sales_promotion_details;
    }

    @Override
    protected void initData() {
        // Views and listeners are set up here, but data is not requested here; onResume does that,
        // and it runs after this on first start.
        yid = getIntent().getIntExtra("yid",0);
        //初始化视图
        initViews();
        //初始化事件
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests again each time the screen comes back, so the buy bar and the favourite heart
        // are refreshed after returning, for example, from the purchase screen.
        requestData();
    }

    private void initViews() {
        securityTopArrow = (ImageView) findViewById(R.id.product_top_arrow);
        mActivityNeckMassageDetails = (RelativeLayout) findViewById(R.id.activity_neck_massage_details);
        mSalesPromotionImageView = (ImageView) findViewById(R.id.Sales_Promotion_ImageView);
        Constant.configImageView(this, 640, 542, Constant.getScreenWidth(this), mSalesPromotionImageView);
        mSalesPromotionMoney = (TextView) findViewById(R.id.Sales_Promotion_Money);
        mSalesPromotionCost = (TextView) findViewById(R.id.Sales_Promotion_Cost);
        mSalesPromotionTitle = (TextView) findViewById(R.id.Sales_Promotion_Title);
        mSalesPromotionContent = (TextView) findViewById(R.id.Sales_Promotion_Content);
        mSales_Promotion_WebVie = (WebView) findViewById(R.id.Sales_Promotion_WebVie);
        mSalesPromotionMyCollect = (ImageView) findViewById(R.id.Sales_Promotion_MyCollect);
        mSalesPromotionShare = (ImageView) findViewById(R.id.Sales_Promotion_Share);
        mTvTcBuy = (TextView) findViewById(R.id.tv_tcBuy);
        mLlTcBuy = (LinearLayout) findViewById(R.id.ll_tcBuy);
        // 设置此属性，可以自动缩放页面
        mSales_Promotion_WebVie.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The detail HTML from the server is loaded into this WebView, and this lets scripts in
        // that markup run.
        mSales_Promotion_WebVie.getSettings().setJavaScriptEnabled(true);
        //设置支持缩放
        mSales_Promotion_WebVie.getSettings().setSupportZoom(true);
        // Together with the wide viewport on the next line, pages are laid out at their own width
        // and then zoomed out to fit the screen width.
        mSales_Promotion_WebVie.getSettings().setLoadWithOverviewMode(true);
        mSales_Promotion_WebVie.getSettings().setUseWideViewPort(true);
        mSales_Promotion_WebVie.getSettings().setDefaultTextEncodingName("UTF -8");
        mSales_Promotion_WebVie.setVerticalScrollBarEnabled(false); //垂直不显示
        mSales_Promotion_WebVie.setVerticalScrollbarOverlay(false); //垂直不显示
        mSales_Promotion_WebVie.setHorizontalScrollBarEnabled(false); //水平不显示
        mSales_Promotion_WebVie.setHorizontalScrollbarOverlay(false); //水平不显示
    }

    /**
     * 获取数据*
     */
    private void requestData() {
        // The request is tagged with this activity, and the stored user id is sent with it so the
        // server can report this user's favourite state (getSfdz). A missing id is sent as an
        // empty string, because the default "" is joined with "".
        OkGo.get(UrlContant.GetPackageDetail)
                .tag(this)
                .params("yid", yid)
                .params("userid", SPUtils.get(this, "userid", "") + "")//获取用户ID
                .execute(new CustomCallBackNoLoading<SalesPromotionDetailsBeans>(this) {
                    @Override
                    public void onSuccess(SalesPromotionDetailsBeans salesPromotionDetailsBeans, Call call, Response response) {
                        // When isSuccess() is false nothing on screen changes; when the data list
                        // is null or empty, the server's message is shown as a toast.
                        if (salesPromotionDetailsBeans.isSuccess()) {
                            if (salesPromotionDetailsBeans.getData() != null && salesPromotionDetailsBeans.getData().size() > 0) {
                                // Only the first entry of the data list is used; any further
                                // entries are ignored.
                                mDataBean = salesPromotionDetailsBeans.getData().get(0);
                                mPackageimgs = mDataBean.getPackageX().getPackageimgs();//顶部图片
                                // Positive values hide the buy bar and zero shows it; a negative
                                // value leaves the bar as the layout or the last reply left it.
                                if (mDataBean.getPackageX().getSfgm() > 0) {
                                    mLlTcBuy.setVisibility(View.GONE);
                                } else if (mDataBean.getPackageX().getSfgm() == 0) {
                                    mLlTcBuy.setVisibility(View.VISIBLE);
                                }
                                String pdetails = mDataBean.getPackageX().getPdetails();//详情HTML
                                // An exception while starting the image load is only printed, so
                                // the text fields below are still filled.
                                try {
                                    if (!TextUtils.isEmpty(mPackageimgs)) {
                                        Glide.with(SalesPromotionDetailsActivity.this).load(mPackageimgs).into(mSalesPromotionImageView);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //课程名称
                                name = mDataBean.getPackageX().getPname();
                                mSalesPromotionTitle.setText(name);
                                //课程价格
                                money = mDataBean.getPackageX().getPrice();
                                // The price string is shown after a yuan sign, so "99" appears as
                                // "￥99".
                                mSalesPromotionMoney.setText("￥" + money);
                                //原价
                                mOldPrice = mDataBean.getPackageX().getOriginalpricestr();
                                mSalesPromotionCost.setText(mOldPrice);
                                // setFlags replaces the paint's flags with the strike-through flag
                                // alone, drawing the original price crossed out.
                                mSalesPromotionCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线
                                //摘要
                                pdis = mDataBean.getPackageX().getFunctionaldes();
                                mSalesPromotionContent.setText(pdis);
                                //详情
                                mSales_Promotion_WebVie.loadDataWithBaseURL(null, pdetails, "text/html", "UTF-8", null);
                                //是否收藏
                                if ((mDataBean.getSfdz() == 1)) {
                                    // A value of 1 shows the filled heart and sets flag, so the
                                    // next tap on the heart sends a cancel request.
                                    mSalesPromotionMyCollect.setBackground(getResources().getDrawable(R.mipmap.aixing));
                                    flag = true;
                                } else if ((mDataBean.getSfdz() == 0)) {
                                    // A value of 0 shows the outline heart; flag itself is not
                                    // changed in this branch.
                                    mSalesPromotionMyCollect.setBackground(getResources().getDrawable(R.mipmap.shopinfolikenormal));
                                }
                            } else {
                                Toast.makeText(SalesPromotionDetailsActivity.this, salesPromotionDetailsBeans.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
        //分享的链接
        String s = "http://share.example/h5/classDetail.html?yid=" + yid + "&uid=" + SPUtils.get(this, "userid", "");
    }

    private void initListeners() {
        //我的收藏--红心
        mSalesPromotionMyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag is flipped before the request returns, so taps alternate between add and
                // cancel whatever the server answers. The icon only changes when a reply reports
                // success. The path is base URL, user id, yid and the literal 2.
                if (!flag) {
                    flag = true;
                    OkGo.get(UrlContant.AddSCMySp + "/" + SPUtils.get(SalesPromotionDetailsActivity.this, "userid", "")
                            + "/" + yid + "/" + "2")
                            .tag(this)
                            .execute(new CustomCallBackNoLoading<GoodsDetailsCollectBeans>(SalesPromotionDetailsActivity.this) {
                                @Override
                                public void onSuccess(GoodsDetailsCollectBeans goodsCollectBeans, Call call, Response response) {
                                    if (goodsCollectBeans.isSuccess()) {
                                        mSalesPromotionMyCollect.setBackground(getResources().getDrawable(R.mipmap.aixing));
                                        T.showToast(SalesPromotionDetailsActivity.this, "收藏成功");
                                    }
                                }
                            });
                } else {
                    // Cancel branch: it builds the same path shape as the add request, and the
                    // outline heart is restored only on a successful reply.
                    flag = false;
                    OkGo.get(UrlContant.CancelSCMySP + "/" + SPUtils.get(SalesPromotionDetailsActivity.this, "userid", "") + "/" + yid + "/" + "2")
                            .tag(this)
                            .execute(new CustomCallBackNoLoading<GoodsDetailsCollectBeans>(SalesPromotionDetailsActivity.this) {
                                @Override
                                public void onSuccess(GoodsDetailsCollectBeans goodsCollectBeans, Call call, Response response) {
                                    if (goodsCollectBeans.isSuccess()) {
                                        mSalesPromotionMyCollect.setBackground(getResources().getDrawable(R.mipmap.shopinfolikenormal));
                                        T.showToast(SalesPromotionDetailsActivity.this, "取消成功");
                                    }
                                }
                            });
                }

            }
        });
        //分享
        mSalesPromotionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new API object is built and registered on each tap, and share2weixin later
                // uses it to check for the client and to send.
                api = WXAPIFactory.createWXAPI(SalesPromotionDetailsActivity.this, "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                View mPopupView = LayoutInflater.from(SalesPromotionDetailsActivity.this).inflate(R.layout.goodsdetails_popupwindow, null);
                // The activity's decor view supplies the window token for showAtLocation, and the
                // popup position comes from location.
                View parent = getWindow().getDecorView();
                mPopupView.setFocusable(true);
                mPopupView.setFocusableInTouchMode(true);
                // The popup is 120 dp wide and wraps its content height; the last argument makes
                // it focusable, so it receives key events such as Back.
                popupWindow = new PopupWindow(mPopupView, DensityUtil.dip2px(SalesPromotionDetailsActivity.this, 120), WindowManager.LayoutParams.WRAP_CONTENT, true);
                // The arrow is shown while the popup is open, and the Back handler hides it again.
                securityTopArrow.setVisibility(View.VISIBLE);
                final int[] location = new int[2];
                // The arrow's position in the window is the anchor from which the popup's screen
                // position is derived.
                securityTopArrow.getLocationInWindow(location);
                mPopupView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the Back key is consumed. It hides the arrow, dismisses the popup
                        // and clears the field. Any other key returns false and passes on.
                        boolean isBack = false;
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            securityTopArrow.setVisibility(View.INVISIBLE);
                            popupWindow.dismiss();
                            popupWindow = null;
                            isBack = true;
                        }
                        return isBack;
                    }
                });
                popupWindow.setFocusable(true);
                // A non-null background drawable lets a PopupWindow close when touched outside,
                // which Android needs for that behaviour on older versions.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.update();
                // Placed with top-left gravity relative to the arrow: x is shifted left of the
                // arrow's left edge and y sits a little below its top.
                popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, location[0] - 69 - 121, location[1] + 16);
                //分享微信
                mPopupView.findViewById(R.id.GoodsDetails_Popupwindow_WeiXin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scene 0 is a chat with a contact in the WeChat SDK; the popup is
                        // dismissed right away, while the send waits for the thumbnail.
                        share2weixin(0);
                        popupWindow.dismiss();
                    }
                });
                //分享朋友圈
                mPopupView.findViewById(R.id.GoodsDetails_Popupwindow_Friends).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scene 1 is the WeChat timeline (Moments).
                        share2weixin(1);
                        popupWindow.dismiss();
                    }
                });
            }
        });

        mTvTcBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataBean != null) {
                    Intent intent = new Intent(SalesPromotionDetailsActivity.this, PacketReceiptActivity.class);
                    intent.putExtra("DATA_BEAN_KEY", mDataBean.getPackageX());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * True while the package is held to be in the favourites; a reply with getSfdz() == 1 sets it,
     * and each tap on the heart flips it.
     */
    boolean flag;
    //分享至微信
    private void share2weixin(final int flag) {
        // The image is loaded as a bitmap in the background, and the message is only built and
        // sent once it is ready. The parameter flag hides the field of the same name and holds the
        // WeChat scene.
        Glide.with(this).load(mPackageimgs).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The thumbnail is shrunk to at most 24 * 1024 bytes where the quality steps
                // allow, because the share message carries it as raw bytes.
                final byte[] bytes = bitmap2Bytes(resource, 24 * 1024);
                // When the WeChat client is missing, only a toast is shown and nothing is sent.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(SalesPromotionDetailsActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    // Link to the web page built from the package id and the stored user id, the
                    // same shape as the link built in requestData.
                    webpage.webpageUrl = "http://share.example/h5/classDetail.html?yid=" + yid + "&uid=" + SPUtils.get(SalesPromotionDetailsActivity.this, "userid", "");

                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    // Title and description come from the last detail reply, so they are null if
                    // sharing happens before any reply arrived.
                    msg.title = name;
                    msg.description = pdis;
                    msg.thumbData = bytes;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the request's transaction id,
                    // which the SDK returns with the result of the send.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = flag;
                    api.sendReq(req);
                    req.scene = 0;
                }
            }
        });

    }

    /**
     * Encodes first as lossless PNG and returns that when it already fits within maxkb bytes.
     * Otherwise it re-encodes as JPEG at falling quality. Example with maxkb 24576: PNG 60000
     * bytes, JPEG q100 40000, q90 20000, which is at most 24576, so the loop stops with options at
     * 80 and returns the 20000-byte JPEG.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxkb) {

        // One buffer is reused across passes; reset() empties it before each new encoding, so only
        // the latest pass is returned.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

        int options = 100;
        // Loops until the output is at most maxkb bytes (the limit is compared against the byte
        // length itself, so callers pass 24 * 1024 for 24 KB) or quality reaches 0. Quality steps 100, 90, ...,
        // 10, so at most ten JPEG passes run after the first PNG pass. If even quality 10 is too
        // large, the last and still oversized result is returned.
        while (baos.toByteArray().length > maxkb && options != 0) {
            baos.reset();       //清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);  //这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }

        return baos.toByteArray();
    }

    /**
     * 关闭当前界面*
     */
    public void SalesPromotionDetailsActivity(View view) {

        // Takes a View in the same way as a click handler, and finish() closes this screen,
        // returning to the one below it on the back stack.
        finish();
    }
}
