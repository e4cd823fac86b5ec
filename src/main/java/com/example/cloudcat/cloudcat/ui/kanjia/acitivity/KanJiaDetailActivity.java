/*
 * Shows one bargain item and lets the user start a bargain on it or share it to WeChat. The item
 * id comes from the ITEM_ID intent extra. Each onResume fetches the detail through ApiService on
 * an IO thread, and bindUIView fills the header image, title, price and HTML detail on the main
 * thread. bindUIView also caches the name, participation price and minimum headcount in fields.
 * The start button posts those cached values with the user id from SPUtils, and a successful reply
 * opens MyCanYuKanJiaDetailActivity. Sharing fetches a URL template from the server, fills it with
 * the item id and sends a webpage message whose thumbnail is a compressed snapshot of the header
 * image.
 */
package com.example.cloudcat.cloudcat.ui.kanjia.acitivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.kanjia.bean.AddKjProResBean;
import com.example.cloudcat.cloudcat.ui.kanjia.bean.KanJiaListResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 砍价
 */
public class KanJiaDetailActivity extends BaseActivity {
    private ImageView mImgPinTuanDetailPho;
    private TextView mTvPinTuanPrice;
    private TextView mTvPinTuanOldProce;
    private TextView mTvPinTuanDetailParameter;
    private TextView mTvPinTuanDetailTitle;
    private TextView mTvPinTuanDetailIntroduce;
    private Button mBtnPinTuan, mBtnMyCanYuPy;
    private WebView mWvPinTuanDetail;
    private LinearLayout mLlBottom;
    /**
     * Item id from the ITEM_ID extra, 0 when the extra is absent; it feeds the detail request, the
     * start request and the follow-on screen.
     */
    private int mMIds;

    /**
     * First record of the most recent detail response; sendGetSkinAddress reads its ids to build
     * the share link.
     */
    private KanJiaListResBean.DataBean mDataBean;
    private String mSubtitle;
    private String mGname;
    /**
     * Participation price and minimum headcount copied from the detail response; they hold the
     * field defaults 0.0 and 0 until the first response is bound.
     */
    private double mCanyukanjiaprice;
    private int mZuidirenshu;
    private String mUserId;

    /**
     * Asks for translucent status and navigation bars on KitKat and later so the content can lay
     * out behind them, then returns this screen's layout.
     */
    @Override
    protected int getLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return R.layout.activity_kan_jia_detail;
    }

    @Override
    protected void initData() {
        setInitView();
        mMIds = getIntent().getIntExtra("ITEM_ID", 0);
        // Concatenating with "" turns whatever SPUtils returns for the userid key into a String.
        mUserId = (SPUtils.get(this, "userid", "")) + "";
    }

    /**
     * Refetches on every resume, so coming back from the bargain list or the joined-bargain screen
     * redraws price and detail with fresh server data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sendGetKanJiaDetailReq(mMIds);
    }

    /**
     * Binds the views and fixes this screen's static state: both buttons get bargain labels, the
     * second one is made visible, and the old price, parameter line and introduction are hidden.
     */
    private void setInitView() {
        mImgPinTuanDetailPho = findViewById(R.id.img_pinTuanDetailPho);
        mTvPinTuanPrice = findViewById(R.id.tv_pinTuanDetailPrice);
        mTvPinTuanOldProce = findViewById(R.id.tv_pinTuanDetailOldPrice);
        mTvPinTuanDetailParameter = findViewById(R.id.tv_pinTuanDetailParameter);
        mTvPinTuanDetailTitle = findViewById(R.id.tv_pinTuanDetailTitle);
        mTvPinTuanDetailIntroduce = findViewById(R.id.tv_pinTuanDetailIntroduce);
        mWvPinTuanDetail = findViewById(R.id.wv_pinTuanDetial);
        mLlBottom = findViewById(R.id.ll_bottom);
        mBtnPinTuan = findViewById(R.id.btn_pinTuan);
        mBtnMyCanYuPy = findViewById(R.id.btn_myCanYuPt);
        mBtnMyCanYuPy.setVisibility(View.VISIBLE);
        mBtnPinTuan.setText("发起砍价");
        mBtnMyCanYuPy.setText("我的砍价列表");

        WebSettings webSettings = mWvPinTuanDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // This plain client is replaced a few lines below by the one with page callbacks; only the
        // last client set on a WebView is active.
        mWvPinTuanDetail.setWebViewClient(new WebViewClient());
        mWvPinTuanDetail.setWebChromeClient(new WebChromeClient());

        mWvPinTuanDetail.getSettings().setDefaultTextEncodingName("UTF -8");//设置默认为utf-8
        mWvPinTuanDetail.getSettings().setAllowFileAccessFromFileURLs(true);//设置file协议页面中的脚本是否可以访问其他file协议的内容
        mWvPinTuanDetail.getSettings().setAllowFileAccess(true);//设置是否可以读取文件
        mWvPinTuanDetail.getSettings().setAppCacheEnabled(false);//设置是否启动缓存

        // Both overrides only call super; having any WebViewClient set keeps link loads inside
        // this WebView.
        mWvPinTuanDetail.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                //页面加载完成
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //页面开始加载
                super.onPageStarted(view, url, favicon);
            }

        });

        // The old price is styled with strike-through but then hidden, so this screen shows only
        // the bargain price.
        mTvPinTuanOldProce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvPinTuanOldProce.setVisibility(View.INVISIBLE);
        mTvPinTuanDetailParameter.setVisibility(View.INVISIBLE);
        mTvPinTuanDetailIntroduce.setVisibility(View.GONE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.shopinfoleftbtn);//设置返回键图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        CollapsingToolbarLayout collapsing_toolbar = findViewById(R.id.collapsing_toolbar);
        // A single space gives the collapsing header a blank title.
        collapsing_toolbar.setTitle(" ");
        mBtnPinTuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the detail response arrives sends the 0.0 price and 0 headcount
                // defaults.
                sendAddKjPro(mUserId, mMIds, mCanyukanjiaprice, mZuidirenshu);
            }
        });

        mBtnMyCanYuPy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KanJiaDetailActivity.this, MyCanYuKanJiaListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the start-bargain request on an IO thread and handles the reply on the main thread. On
     * success the alert shows the server message plus a prompt to share, and its callback opens
     * MyCanYuKanJiaDetailActivity with ITEM_ID set to this item. On failure the alert shows only
     * the message with no callback. Network errors reach the empty error action, so the user sees
     * nothing.
     */
    private void sendAddKjPro(String userid, int ids, double Canyukanjiaprice, int zuidirenshu) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<AddKjProResBean> observable = apiService.addKjpro(userid, ids, Canyukanjiaprice, zuidirenshu);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddKjProResBean>() {
                    @Override
                    public void call(AddKjProResBean bean) {
                        if (bean.isSuccess()) {
                            Constant.customAlert(mContext, bean.getMsg() + ",分享链接找好友砍价", null, new OnObjectCallBack<View>() {
                                @Override
                                public void onCallBack(View view) {
                                    Intent intent = new Intent(KanJiaDetailActivity.this, MyCanYuKanJiaDetailActivity.class);
                                    intent.putExtra("ITEM_ID", mMIds);
                                    startActivity(intent);
                                }
                            });


                        } else {
                            Constant.customAlert(mContext, bean.getMsg(), null, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Fetches the detail for the given id; an unsuccessful reply or a network error leaves the
     * screen unchanged and shows no message.
     */
    private void sendGetKanJiaDetailReq(int ids) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<KanJiaListResBean> observable = apiService.getKanjiaDetailPro(ids);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<KanJiaListResBean>() {
                    @Override
                    public void call(KanJiaListResBean pintuanListDetailResBean) {
                        if (pintuanListDetailResBean.isSuccess()) {
                            bindUIView(pintuanListDetailResBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Takes only the first element of data, so the reply must carry at least one record. The title
     * and image are applied only when non-empty, so an empty value keeps what was shown before,
     * while the detail HTML is always loaded.
     */
    private void bindUIView(KanJiaListResBean bean) {
        mDataBean = bean.getData().get(0);
        mGname = mDataBean.getPname();
        mSubtitle = mDataBean.getPname();
        double price = mDataBean.getPrice();
        String mimgs = mDataBean.getPimages();
        String details = mDataBean.getPdetails();
        mZuidirenshu = mDataBean.getZuidirenshu();
        mCanyukanjiaprice = mDataBean.getCanyukanjiaprice();

        if (!TextUtils.isEmpty(mGname)) {
            mTvPinTuanDetailTitle.setText(mGname);
        }
        String data = details;
        // loadDataWithBaseURL takes the HTML as is, so '#' and '%' are not read as URL syntax. The
        // UTF-8 encoding makes the text render correctly.
        mWvPinTuanDetail.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        if (!TextUtils.isEmpty(mimgs)) {
            // Glide shows banner_defult while loading and again if the load fails.
            Glide.with(this)
                    .load(mimgs)
                    .error(R.mipmap.banner_defult)
                    .placeholder(R.mipmap.banner_defult)
                    .into(mImgPinTuanDetailPho);
        }
        // Concatenation uses Double.toString, so a price of 10 shows as "10.0" and 9.9 as "9.9",
        // with no currency sign.
        mTvPinTuanPrice.setText("" + price);
    }

    /**
     * 初始化 分享信息
     */
    private void sendGetSkinAddress(final int flag) {
        // Reads the share address list from getWAddress. If the first entry's able flag is 0, or
        // the reply is unsuccessful, a maintenance toast replaces the share. Otherwise every entry
        // named buygroupshare triggers one share, with flag passed through as the WeChat scene.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetSkinAddressResBean> observable = apiService.getWAddress();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSkinAddressResBean>() {
                    @Override
                    public void call(GetSkinAddressResBean getSkinAddressResBean) {
                        if (getSkinAddressResBean.isSuccess()) {
                            if (getSkinAddressResBean.getData().get(0).getAble() == 0) {
                                showToast("维护中，敬请期待");
                            } else {
                                List<GetSkinAddressResBean.DataBean> beanList = getSkinAddressResBean.getData();
                                for (int i = 0; i < beanList.size(); i++) {
                                    String name = beanList.get(i).getName();
                                    if ("buygroupshare".equals(name)) {
                                        // A fresh WeChat API handle is created and registered with
                                        // the app id before each send.
                                        IWXAPI wxApi = WXAPIFactory.createWXAPI(KanJiaDetailActivity.this,
                                                "YOUR_WECHAT_APP_ID", true);
                                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                                        String code = "";
                                        String urlShare = beanList.get(i).getVal();
                                        //分享args[0]=code,args[1]=ids
                                        share2weixin(flag, wxApi, MessageFormat.format(urlShare, code, String.valueOf(mDataBean.getIds())));
                                    }
                                }
                            }
                        } else {
                            showToast("维护中，敬请期待");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Only transport failures land here; a refusal from the server is handled
                        // above with the maintenance toast.
                        Toast.makeText(KanJiaDetailActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @SuppressLint("RestrictedApi")
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        return super.onPrepareOptionsPanel(view, menu);
    }

    /**
     * 分享到微信
     *
     * @param flag (0:分享到微信好友，1：分享到微信朋友圈)
     */
    private void share2weixin(int flag, IWXAPI iwxapi, String webpageUrl) {
        // Enabling the drawing cache renders the header image into a bitmap, and createBitmap
        // takes it before the cache is switched off again.
        mImgPinTuanDetailPho.setDrawingCacheEnabled(true);
        Bitmap obmp = Bitmap.createBitmap(mImgPinTuanDetailPho.getDrawingCache());
        mImgPinTuanDetailPho.setDrawingCacheEnabled(false);
        // The thumbnail is capped at 24 KB; bitmap2Bytes compares the cap against the byte length.
        byte[] thumb = bitmap2Bytes(obmp, 24 * 1024);
        //检测是否安装微信
        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(KanJiaDetailActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The message links to webpageUrl and carries a title naming the item from mGname, a
            // fixed description and the compressed thumbnail.
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "我在砍价免费拿『" + mGname + "』，就差你1刀了";
            msg.description = "帮忙点一下，真的很想要";
            msg.thumbData = thumb;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id that tags this
            // request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag;
            iwxapi.sendReq(req);
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
    }

    //bitmap转byte[]
    public byte[] bitmap2Bytes(Bitmap bm, int maxkb) {
        // Encodes a lossless PNG first and, while the bytes exceed maxkb, re-encodes as JPEG at
        // falling quality. A PNG that already fits is returned as is. If even quality 4 is too
        // large, the oversized bytes are returned.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > maxkb) {  //循环判断压缩后图片是否大于maxkb,大于继续压缩
            // The first loop tries qualities 100, 90 … 20; once options reaches 10 it hands over
            // to the finer loop below.
            if (options == 10) {
                break;
            }
            baos.reset();//重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        // Tries qualities 10, 8, 6 and 4 and stops when options hits 2. It does not run if the
        // first loop already fit; e.g. fitting after the quality 80 pass leaves options at 70
        // unused.
        while (baos.toByteArray().length > maxkb) {  //循环判断压缩后图片是否大于maxkb,大于继续压缩
            if (options == 2) {
                break;
            }
            baos.reset();//重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 2;//每次都减少2
        }
        return baos.toByteArray();
    }


    /**
     * super runs first. The WebView's cache and SSL choices are then cleared, its children removed
     * and it is destroyed. Nulling the field makes the check skip any second pass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWvPinTuanDetail != null) {
            mWvPinTuanDetail.clearCache(true);
            mWvPinTuanDetail.clearSslPreferences();
            mWvPinTuanDetail.removeAllViews();
            mWvPinTuanDetail.destroy();
            mWvPinTuanDetail = null;
        }
    }
}
