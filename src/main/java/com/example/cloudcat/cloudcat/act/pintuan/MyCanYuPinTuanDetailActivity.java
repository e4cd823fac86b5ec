/*
 * Shows the detail of the item whose id arrives as ITEM_ID and lets the user share it to WeChat.
 * initData reads the intent extras and wires the views once. Each onResume re-requests the detail,
 * replacing any earlier subscription, and bindUIView fills the views and sets mDataBean, mGname
 * and mSubtitle. The toolbar menu fetches share URL templates, fills one with the invite code and
 * item id, and passes it to share2weixin with a thumbnail of the header image. Sharing reads
 * mDataBean, so it relies on a detail response having been bound first.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.pintuan.MyCanYuPtListResBean;
import com.example.cloudcat.cloudcat.entity.pintuan.PintuanListDetailResBean;
import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.interfaces.AppBarStateChangeListener;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyCanYuPinTuanDetailActivity extends BaseActivity {

    /**
     * Item id from the ITEM_ID extra, 0 when absent; sent as the gId of the detail request.
     */
    private int mMIds;
    /**
     * Invite code from the TYPE_KEY extra; it fills the {0} slot of the share URL template.
     */
    private String mInvoCode;
    /**
     * Entry passed from the caller's list. When present, bindUIView shows the state panel from its
     * state and saddress.
     */
    private MyCanYuPtListResBean.DataBean mDataBeanIntent;
    private String mUserId;
    private String mGname;
    private String mSubtitle;
    private PintuanListDetailResBean.DataBean mDataBean;
    private CollapsingToolbarLayout mCollapsingToolbar;
    /**
     * The only live detail request; kept so that a newer request or onDestroy can cancel it.
     */
    private Subscription mDetailSubscription;

    @Override
    protected int getLayout() {
        // Translucent status and navigation bars are requested only on API 19 and above, where
        // these flags exist.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return R.layout.activity_my_canyu_pin_tuan_detail;
    }

    @Override
    protected void initData() {
        mMIds = getIntent().getIntExtra("ITEM_ID", 0);
        mInvoCode = getIntent().getStringExtra("TYPE_KEY");
        mDataBeanIntent = (MyCanYuPtListResBean.DataBean) getIntent().getSerializableExtra("DATA_BEAN_KEY");

        // The "" prefix turns whatever SPUtils returns into a String, so a stored number becomes
        // its text form.
        mUserId = "" + SPUtils.get(this, "userid", "");
        setInitView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once in initData, so the join state and counts are refreshed
        // after the user returns from another screen.
        sendGetPGroupDetailReq(mMIds + "", mUserId);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a late response from calling bindUIView on views of a destroyed
        // activity.
        if (mDetailSubscription != null) {
            mDetailSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private ImageView mImgPinTuanDetailPho;
    private TextView mTvPinTuanPrice;
    private TextView mTvPinTuanOldProce;
    private TextView mTvPinTuanDetailParameter;
    private TextView mTvPinTuanDetailTitle;
    private TextView mTvPinTuanDetailIntroduce;
    private WebView mWvPinTuanDetail;
    private Button mBtnPinTuan;
    private Button mBtnMyCanYuPy;
    private LinearLayout mLlMyCyPtDetailState;
    private TextView mTvMyCyPtDetailDesc;
    private TextView mTvMyCyPtDetailMdAddress;

    private void setInitView() {
        mImgPinTuanDetailPho = (ImageView) findViewById(R.id.img_pinTuanDetailPho);
        mTvPinTuanPrice = (TextView) findViewById(R.id.tv_pinTuanDetailPrice);
        mTvPinTuanOldProce = (TextView) findViewById(R.id.tv_pinTuanDetailOldPrice);
        mTvPinTuanDetailParameter = (TextView) findViewById(R.id.tv_pinTuanDetailParameter);
        mTvPinTuanDetailTitle = (TextView) findViewById(R.id.tv_pinTuanDetailTitle);
        mTvPinTuanDetailIntroduce = (TextView) findViewById(R.id.tv_pinTuanDetailIntroduce);
        mWvPinTuanDetail = (WebView) findViewById(R.id.wv_pinTuanDetial);

        mBtnPinTuan = (Button) findViewById(R.id.btn_pinTuan);
        mBtnMyCanYuPy = (Button) findViewById(R.id.btn_myCanYuPt);

        mLlMyCyPtDetailState = (LinearLayout) findViewById(R.id.ll_myCyPtDetailState);
        mTvMyCyPtDetailDesc = (TextView) findViewById(R.id.tv_myCyPtDetailDesc);
        mTvMyCyPtDetailMdAddress = (TextView) findViewById(R.id.tv_myCyPtDetailMdAddress);

        // The header keeps a 640:542 aspect ratio at full screen width. For example, a width of
        // 1080 gives 1080 / (640/542) ≈ 914.6, which truncates to a height of 914.
        int imgWidth = 640;
        int imgHeight = 542;
        int screenWidth = (int) getResources().getDisplayMetrics().widthPixels;
        float ratio = (float) imgWidth / imgHeight;
        int height = (int) ((float) screenWidth / ratio);

        ViewGroup.LayoutParams params = mImgPinTuanDetailPho.getLayoutParams();
        params.height = height;
        params.width = screenWidth;
        mImgPinTuanDetailPho.setLayoutParams(params);

        mWvPinTuanDetail.getSettings().setJavaScriptEnabled(true); // 加上支持javascript
        mWvPinTuanDetail.getSettings().setDefaultTextEncodingName("UTF -8");
        // Setting the flags this way replaces the paint's other flags and leaves only the
        // strike-through, which marks the old price.
        mTvPinTuanOldProce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        AppBarLayout appbar = (AppBarLayout) findViewById(R.id.appbar);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.shopinfoleftbtn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //菜单项点击，分享到微信好友或朋友圈
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId())
                {
                    case R.id.a:
                        // Both menu items go through the same address request; only the WeChat
                        // scene passed on to share2weixin differs.
                        sendGetSkinAddress(SendMessageToWX.Req.WXSceneSession);
                        break;
                    case R.id.aa:
                        sendGetSkinAddress(SendMessageToWX.Req.WXSceneTimeline);
                        break;
                    default:
                        break;
                }
                // Returning true for every item marks each click as handled, including ids not
                // listed here.
                return true;
            }
        });
        mCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The single space keeps the expanded header free of a title; the name appears only once
        // the bar collapses.
        mCollapsingToolbar.setTitle(" ");
        mCollapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedTextSize);
        mCollapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
        //以appbar去监听
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    mCollapsingToolbar.setTitle(" ");
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    // Before any detail has been bound, mGname is null and the collapsed title
                    // shows the literal text "null".
                    mCollapsingToolbar.setTitle(mGname == null ? "null" : mGname);
                }
            }
        });


    }

    /**
     * @param gId    拼团活动id
     * @param userId 用户id
     */
    private void sendGetPGroupDetailReq(String gId, String userId) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<PintuanListDetailResBean> pGroupListDetail = apiService.getPGroupListDetail(gId, userId);
        // Cancels the previous request so that only the newest response binds when onResume fires
        // again before it completes.
        if (mDetailSubscription != null) {
            mDetailSubscription.unsubscribe();
        }
        mDetailSubscription = pGroupListDetail.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PintuanListDetailResBean>() {
                    @Override
                    public void call(PintuanListDetailResBean pintuanListDetailResBean) {
                        // When isSuccess is false, the views keep whatever they showed before;
                        // only a thrown error gives a toast.
                        if (pintuanListDetailResBean.isSuccess()) {

                            bindUIView(pintuanListDetailResBean);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("网络访问失败，请检查网络设置");
                    }
                });
    }

    /**
     * 绑定UI
     *
     * @param bean
     */
    private void bindUIView(PintuanListDetailResBean bean) {
        // Only the first element of the data list is read. Storing it in mDataBean is what later
        // lets sendGetSkinAddress read the item id.
        mDataBean = bean.getData().get(0);
        //拼装详情
        mGname = mDataBean.getGname();
        mSubtitle = mDataBean.getSubtitle();
        double price = mDataBean.getPrice();
        double oldprice = mDataBean.getOldprice();
        String mimgs = mDataBean.getMimgs();
        String details = mDataBean.getDetails();
        int isgm = mDataBean.getIsgm();
        int startcount = mDataBean.getStartcount();
        int endcount = mDataBean.getEndcount();
        int gmcount = mDataBean.getGmcount();
        int isshow = mDataBean.getIsshow();
        int ids = mDataBean.getIds();
        String invitecode = mDataBean.getInvitecode();
        // Saves the invite code, id, image, name and subtitle under the PT_ keys in preferences;
        // an empty invite code is stored as "".
        SPUtils.put(getApplicationContext(), "PT_Invitation_CODE_KEY",
                TextUtils.isEmpty(invitecode) ? "" : invitecode);
        SPUtils.put(getApplicationContext(), "PT_ID_KEY", ids);
        SPUtils.put(getApplicationContext(), "PT_IMAGE_KEY", mimgs);
        SPUtils.put(getApplicationContext(), "PT_GNAME_KEY", mGname);
        SPUtils.put(getApplicationContext(), "PT_SUBTITLE_KEY", mSubtitle);


        // A value other than 1 or 0 leaves the button as it was.
        if (isshow == 1) {
            mBtnMyCanYuPy.setVisibility(View.VISIBLE);
            mBtnMyCanYuPy.setClickable(true);
            mBtnMyCanYuPy.setEnabled(true);

        } else if (isshow == 0) {
            mBtnMyCanYuPy.setVisibility(View.INVISIBLE);
            mBtnMyCanYuPy.setClickable(false);
            mBtnMyCanYuPy.setEnabled(false);
        }

        // Nothing here re-enables the button, so after one response with isgm non-zero it stays
        // grey and disabled even if a later response has 0.
        if (isgm != 0) {
            mBtnPinTuan.setEnabled(false);
            mBtnPinTuan.setClickable(false);
            mBtnPinTuan.setBackground(getResources().getDrawable(R.drawable.button_share_grey_shape));
        }

        if (!TextUtils.isEmpty(mGname)) {
            mTvPinTuanDetailTitle.setText(mGname);
        }
        if (!TextUtils.isEmpty(mSubtitle)) {
            mTvPinTuanDetailIntroduce.setText(mSubtitle);
        }

        if (!TextUtils.isEmpty(mimgs)) {
            Glide.with(this)
                    .load(mimgs)
                    .error(R.mipmap.banner_defult)
                    .placeholder(R.mipmap.banner_defult)
                    .into(mImgPinTuanDetailPho);
        }
        if (!TextUtils.isEmpty(details)) {
            // A null base URL loads the HTML with no origin, so relative links in details do not
            // resolve against any site.
            mWvPinTuanDetail.loadDataWithBaseURL(null, details, "text/html", "utf-8", null);
        }

        // The doubles are shown as Java prints them, so 99 is displayed as "99.0".
        mTvPinTuanPrice.setText(price + "");
        mTvPinTuanOldProce.setText(oldprice + "");
        // For example, gmcount 5 and endcount 3 give "已拼5件 · 3人拼单".
        mTvPinTuanDetailParameter.setText("已拼" + gmcount + "件 · " + endcount + "人拼单");

        if (mDataBeanIntent != null) {
            mLlMyCyPtDetailState.setVisibility(View.VISIBLE);
            int state = mDataBeanIntent.getState();
            // State 1, 0 and 2 each have their own text; any other value leaves the description as
            // the layout set it.
            if (state == 1) {
                mTvMyCyPtDetailDesc.setText("拼团进行中，分享链接邀请好友拼团。");
            } else if (state == 0) {
                mTvMyCyPtDetailDesc.setText("拼团已完成，请前往店铺地址获取产品，并确认收货。");
            } else if (state == 2) {
                mTvMyCyPtDetailDesc.setText("拼团已结束。");
            }
            String saddress = mDataBeanIntent.getSaddress();
            if (!TextUtils.isEmpty(saddress)) {
                mTvMyCyPtDetailMdAddress.setText(saddress);
            }
        }

    }

    /**
     * @param flag 微信分享场景
     */
    private void sendGetSkinAddress(final int flag) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetSkinAddressResBean> getSkinAddressResBeanObservable = apiService.getWAddress();
        getSkinAddressResBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSkinAddressResBean>() {
                    @Override
                    public void call(final GetSkinAddressResBean getSkinAddressResBean) {
                        if (getSkinAddressResBean.isSuccess()) {
                            // The able flag of the first entry gates all sharing. When it is 0, a
                            // maintenance toast is shown and no entry is used.
                            if (getSkinAddressResBean.getData().get(0).getAble() == 0) {
                                Toast.makeText(MyCanYuPinTuanDetailActivity.this, "维护中，敬请期待", Toast.LENGTH_SHORT).show();
                            } else {
                                List<GetSkinAddressResBean.DataBean> beanList = getSkinAddressResBean.getData();
                                // Every entry named buygroupshare starts its own share, so
                                // duplicate entries would open WeChat more than once.
                                for (int i = 0; i < beanList.size(); i++) {
                                    if ("buygroupshare".equals(beanList.get(i).getName())) {
                                        IWXAPI api = WXAPIFactory.createWXAPI(MyCanYuPinTuanDetailActivity.this,
                                                "YOUR_WX_APP_ID", true);
                                        api.registerApp("YOUR_WX_APP_ID");
                                        String urlShare = beanList.get(i).getVal();
                                        // In the server template, {0} is replaced by the invite
                                        // code from the intent and {1} by the item id.
                                        // The id is passed as a string so that MessageFormat
                                        // does not format it by locale.
                                        share2weixin(flag, api, MessageFormat.format(urlShare, mInvoCode, String.valueOf(mDataBean.getIds())));
                                    }
                                }
                            }

                        } else {
                            Toast.makeText(MyCanYuPinTuanDetailActivity.this, "维护中，敬请期待", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(MyCanYuPinTuanDetailActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Clearing before inflating keeps the menu items from being added again each time the
            // menu is prepared.
            menu.clear();
            getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        }
        return true;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        // The exact-class check limits the reflective call to the support MenuBuilder, which is
        // known to declare setOptionalIconsVisible.
        if (menu != null && menu.getClass() == MenuBuilder.class) {
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (Exception e) {
                // A failure only costs the overflow icons; it is logged in debug builds and
                // otherwise ignored.
                if (Constant.isApkInDebug(mContext))
                    Log.i(getClass().getSimpleName(), "onMenuOpened...unable to set icons for overflow menu" + e);
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    /**
     * 分享到微信
     */
    private void share2weixin(int flag, IWXAPI iwxapi, String url) {
        mImgPinTuanDetailPho.setDrawingCacheEnabled(true);
        // The cache bitmap is copied before the cache is disabled, because disabling the drawing
        // cache frees that bitmap.
        Bitmap bmp = Bitmap.createBitmap(mImgPinTuanDetailPho.getDrawingCache());
        mImgPinTuanDetailPho.setDrawingCacheEnabled(false);
        //压缩成缩略图数据
        byte[] bytes_tmp = bitmap2Bytes(bmp, 24);


        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mGname;
            msg.description = mSubtitle;
            msg.thumbData = bytes_tmp;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction tag that identifies this
            // request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag;

            iwxapi.sendReq(req);//请求
            req.scene = SendMessageToWX.Req.WXSceneSession;//恢复默认
        }
    }

    public byte[] bitmap2Bytes(Bitmap bm, int maxkb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // If the lossless PNG is already within maxkb, both loops are skipped and the PNG bytes
        // are returned.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);//PNG格式


        int options = 100;//压缩质量，100代表不压缩
        // Sizes are compared in whole KB after integer division. With maxkb 24, anything up to
        // 25599 bytes counts as small enough. This loop tries JPEG quality 100, 90, down to 20 and
        // stops when options reaches 10.
        while (baos.toByteArray().length / 1024 > maxkb && options != 10) {//按maxkb将图片压缩
            baos.reset();//重置内存
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // 由于 10不足以将图片压缩到maxkb以下，再在10的基础上将图片小幅度减少
        while (baos.toByteArray().length / 1024 > maxkb && options != 2) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 2;

        }
        return baos.toByteArray();
    }
}
