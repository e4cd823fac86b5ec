/*
 * Shows one package's details and lets the user switch between sibling specs of the same group,
 * favorite it, share it to WeChat or open the purchase screen. onResume requests the detail for
 * the current yid. The first successful detail response also fetches the group's spec list by its
 * parent id; that list rebuilds the spec grid and reloads the detail for its first entry. Each
 * detail response fills the screen and updates the shared fields (yid, name, pdis, mPackageimgs,
 * mDataBean, flag). The favorite, share and buy handlers then read those fields.
 */
package com.example.cloudcat.cloudcat.ui.cloudpackage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.GoodsDetailsCollectBeans;
import com.example.cloudcat.cloudcat.entity.SalesPromotionDetailsBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.ui.buypacket.activity.PacketReceiptYHQVipActivity;
import com.example.cloudcat.cloudcat.ui.cloudpackage.adapter.PackageGuigeRvAdapter;
import com.example.cloudcat.cloudcat.ui.cloudpackage.adapter.PackageJiaoBiaoRvAdapter;
import com.example.cloudcat.cloudcat.ui.cloudpackage.bean.GetPackageListGroupResBean;
import com.example.cloudcat.cloudcat.ui.cloudpackage.bean.PackageGuigeResBean;
import com.example.cloudcat.cloudcat.ui.vip.vipcenter.VipCenterActivity;
import com.example.cloudcat.cloudcat.utils.DensityUtil;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fields filled by the latest detail response are state shared across methods: name, pdis,
 * mPackageimgs and yid feed sharing, yid feeds the favorite requests, and mDataBean feeds the
 * purchase screen.
 */
public class SalesPromotionDetailsNewGroupActivity extends BaseActivity {

    /**
     * Holds the share menu while it is shown; the back-key handler dismisses it and sets it back
     * to null.
     */
    private PopupWindow popupWindow = null;
    private RelativeLayout mActivityNeckMassageDetails;
    private ImageView mSalesPromotionImageView;
    private TextView mSalesPromotionMoney;
    private TextView mSalesPromotionCost;
    private TextView mJbDkCount;
    private TextView mSalesPromotionTitle;
    private TextView mSalesPromotionContent;
    private WebView mSales_Promotion_WebVie;
    private ImageView mSalesPromotionMyCollect;
    private ImageView mSalesPromotionShare;
    private ImageView securityTopArrow;
    private ImageView adsImg;
    private TextView mTvTcBuy;
    private LinearLayout mLlTcBuy;
    /**
     * Backs the corner-label adapter at construction; later content arrives through setNewData
     * with the response's own list.
     */
    private List<String> jbStrList;
    private RecyclerView jiaobiaoList;
    private PackageJiaoBiaoRvAdapter mJiaoBiaoRvAdapter;
    private RecyclerView mRvPackageGuigeList;
    private PackageGuigeRvAdapter mGuiGeAdapter;
    /**
     * The same list instance is handed to the spec adapter and refilled in place by the group
     * response, and each detail response re-marks its selections.
     */
    private List<PackageGuigeResBean> guigeList;

    /**
     * The lists must exist before initViews builds the adapters on them. The first-load flag
     * starts true so that the first successful detail response fetches the spec group.
     */
    public SalesPromotionDetailsNewGroupActivity() {
        jbStrList = new ArrayList<>();
        mIsFirstLoadParidApi = true;
        guigeList = new ArrayList<>();
    }

    /**
     * Mirrors whether the shown item is favorited: set from sfdz on each detail load and flipped
     * by the favorite button at tap time.
     */
    boolean flag;
    private IWXAPI api;
    /**
     * Id of the package currently shown; starts as the intent extra (0 when absent) and is
     * overwritten by every detail response and by the group response.
     */
    private int yid;
    private String name;
    private String money;
    private String mOldPrice;
    private String pdis;
    private String mPackageimgs;
    private SalesPromotionDetailsBeans.DataBean mDataBean;
    /**
     * Cleared in the group request's success callback, so the group list is fetched once per
     * screen unless that request errors out.
     */
    private boolean mIsFirstLoadParidApi;

    @Override
    protected int getLayout() {
        return R.layout.activity_sales_promotion_detail_new_groups;
    }

    @Override
    protected void initData() {
        // No request is sent here; onResume, which runs after this, sends the first detail
        // request.
        yid = getIntent().getIntExtra("yid", 0);
        // initViews must run first because it creates mGuiGeAdapter, which setOnItemClickListener
        // uses.
        initViews();
        initListeners();
        setOnItemClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so coming back from the purchase screen
        // refreshes the buy-row visibility and the favorite state.
        sendGetYmmyPackageDetail(yid);
    }

    private void setOnItemClickListener() {
        mGuiGeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local shadows the field; the field yid changes only when the detail
                // response arrives, so favorite and share taps before then still use the previous
                // item.
                int yid = guigeList.get(position).getYid();
                sendGetYmmyPackageDetail(yid);
            }
        });
    }

    private void initViews() {

        securityTopArrow = (ImageView) findViewById(R.id.product_top_arrow);
        mActivityNeckMassageDetails = (RelativeLayout) findViewById(R.id.activity_neck_massage_details);
        mSalesPromotionImageView = (ImageView) findViewById(R.id.Sales_Promotion_ImageView);
        mSalesPromotionMoney = (TextView) findViewById(R.id.Sales_Promotion_Money);
        mSalesPromotionCost = (TextView) findViewById(R.id.Sales_Promotion_Cost);
        mJbDkCount = (TextView) findViewById(R.id.jbdkCount);
        mSalesPromotionTitle = (TextView) findViewById(R.id.Sales_Promotion_Title);
        mSalesPromotionContent = (TextView) findViewById(R.id.Sales_Promotion_Content);
        mSales_Promotion_WebVie = (WebView) findViewById(R.id.Sales_Promotion_WebVie);
        mSalesPromotionMyCollect = (ImageView) findViewById(R.id.Sales_Promotion_MyCollect);
        mSalesPromotionShare = (ImageView) findViewById(R.id.Sales_Promotion_Share);
        mTvTcBuy = (TextView) findViewById(R.id.tv_tcBuy);
        mLlTcBuy = (LinearLayout) findViewById(R.id.ll_tcBuy);


        jiaobiaoList = (RecyclerView) findViewById(R.id.jiaobiaoList);
        adsImg = (ImageView) findViewById(R.id.adsimg);

        mJiaoBiaoRvAdapter = new PackageJiaoBiaoRvAdapter(jbStrList);
        jiaobiaoList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        jiaobiaoList.setAdapter(mJiaoBiaoRvAdapter);

        Constant.configImageView(mContext, 640, 542, Constant.getScreenWidth(mContext), mSalesPromotionImageView);

        // 商品规格
        mRvPackageGuigeList = (RecyclerView) findViewById(
                R.id.rv_packageGuigeList);
        // Specs are laid out three per row.
        mRvPackageGuigeList.setLayoutManager(new GridLayoutManager(this, 3));
        mGuiGeAdapter = new PackageGuigeRvAdapter(guigeList);
        mRvPackageGuigeList.setAdapter(mGuiGeAdapter);


        //加载图文详情
        mSales_Promotion_WebVie.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Wide viewport with overview mode scales the HTML to the screen width, and SINGLE_COLUMN
        // reflows it into one column.
        WebSettings webSettings = mSales_Promotion_WebVie.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mSales_Promotion_WebVie.getSettings().setSupportZoom(true);
        mSales_Promotion_WebVie.getSettings().setLoadWithOverviewMode(true);
        mSales_Promotion_WebVie.getSettings().setUseWideViewPort(true);
        mSales_Promotion_WebVie.getSettings().setDefaultTextEncodingName("UTF -8");
        mSales_Promotion_WebVie.setVerticalScrollBarEnabled(false);
        mSales_Promotion_WebVie.setVerticalScrollbarOverlay(false);
        mSales_Promotion_WebVie.setHorizontalScrollBarEnabled(false);
        mSales_Promotion_WebVie.setHorizontalScrollbarOverlay(false);
    }


    /**
     * Fetches every spec that shares the given parent id; the +"" turns the stored mdid preference
     * into a String parameter.
     */
    private void sendGetPackageList_new_group_pariid(final int parid) {
        OkGo.<GetPackageListGroupResBean>get(UrlContant.GETPACKAGELIST_NEW_GROUP_PARIID)
                .tag(this)
                .params("mdid", SPUtils.get(this,"mdid","")+"")
                .params("parid", parid)
                .execute(new CustomCallBackNoLoading<GetPackageListGroupResBean>(this) {
                    @Override
                    public void onSuccess(GetPackageListGroupResBean bean, Call call, Response response) {
                        // Cleared on any success callback, even when the response reports failure;
                        // after an onError it stays true, so the next detail response retries the
                        // request.
                        mIsFirstLoadParidApi = false;

                        // Emptied before the success check, then refilled from the response in
                        // order.
                        guigeList.clear();
                        if (bean.isSuccess()) {
                            List<GetPackageListGroupResBean.DataBean> beanList = bean.getData();
                            for (int i = 0; i < beanList.size(); i++) {
                                PackageGuigeResBean bean1 = new PackageGuigeResBean();
                                // The first spec starts selected. The detail load triggered below
                                // reselects by yid, and it uses data.get(0), so the two agree. An
                                // empty data list skips that load.
                                if (i == 0){
                                    bean1.setSelector(true);
                                }
                                bean1.setTags(beanList.get(i).getTags());
                                bean1.setYid(beanList.get(i).getYid());
                                guigeList.add(bean1);
                            }
                            mGuiGeAdapter.setNewData(guigeList);
                            if (!beanList.isEmpty()) {
                                // Moves the screen to the group's first spec, which may differ
                                // from the item it opened with. Example: opened with yid 12 and
                                // the group returns specs 15 and 12; yid becomes 15, the detail
                                // for 15 loads, and its response moves the selection to 15.
                                yid = bean.getData().get(0).getYid();
                                sendGetYmmyPackageDetail(yid);
                            }
                        }else {
                            showToastCenter(bean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * Loads one package's detail; the userid preference is sent so the reply's sfdz reflects this
     * user's favorite state.
     */
    private void sendGetYmmyPackageDetail(final int _yid) {
        OkGo.<SalesPromotionDetailsBeans>get(UrlContant.GetPackageDetail)
                .tag(this)
                .params("yid", _yid)
                .params("userid", SPUtils.get(this,"userid","")+"")
                .execute(new CustomCallBackNoLoading<SalesPromotionDetailsBeans>(this) {
                    @Override
                    public void onSuccess(SalesPromotionDetailsBeans salesPromotionDetailsBeans, Call call, Response response) {

                        if (salesPromotionDetailsBeans.isSuccess()) {
                            // A successful reply with null or empty data only shows its message; a
                            // reply that is not successful changes nothing.
                            if (salesPromotionDetailsBeans.getData() != null && salesPromotionDetailsBeans.getData().size() > 0) {
                                mDataBean = salesPromotionDetailsBeans.getData().get(0);
                                mPackageimgs = mDataBean.getPackageX().getPackageimgs();
                                // sfgm above 0 hides the buy row and 0 shows it; any negative
                                // value leaves the current visibility.
                                if (mDataBean.getPackageX().getSfgm()>0) {
                                    mLlTcBuy.setVisibility(View.GONE);
                                } else if (mDataBean.getPackageX().getSfgm() == 0) {
                                    mLlTcBuy.setVisibility(View.VISIBLE);
                                }
                                // The amount is shown as a whole number in the coin-deduction
                                // label.
                                int paygold = mDataBean.getPackageX().getPaygold();
                                mJbDkCount.setText("金币最多抵扣" + paygold + "元");
                                String pdetails = mDataBean.getPackageX().getPdetails();

                                // An exception from starting the image load is only printed, and
                                // the rest of the screen update still runs.
                                try {
                                    if (!TextUtils.isEmpty(mPackageimgs)){
                                        Glide.with(mContext).load(mPackageimgs).into(mSalesPromotionImageView);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The yid comes from the response rather than from the request
                                // argument, and it drives both the selection below and the yid
                                // field.
                                int itemYid = mDataBean.getPackageX().getYid();
                                name = mDataBean.getPackageX().getPname();
                                mSalesPromotionTitle.setText(name);
                                money = mDataBean.getPackageX().getPrice();
                                mSalesPromotionMoney.setText(money + "");
                                mOldPrice = mDataBean.getPackageX().getOriginalpricestr();
                                mSalesPromotionCost.setText(mOldPrice);
                                mSalesPromotionCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                pdis = mDataBean.getPackageX().getFunctionaldes();
                                mSalesPromotionContent.setText(pdis);
                                // The HTML is loaded as-is in UTF-8, not as base64 or
                                // percent-encoded data.
                                mSales_Promotion_WebVie.loadDataWithBaseURL(null, pdetails, "text/html", "UTF-8", null);

                                // The value 1 sets flag and 0 clears it, so after switching specs
                                // flag matches the item now shown.
                                if (mDataBean.getSfdz() == 1) {
                                    mSalesPromotionMyCollect.setBackground(getResources().getDrawable(R.mipmap.aixing));
                                    flag = true;
                                } else if (mDataBean.getSfdz() == 0) {
                                    mSalesPromotionMyCollect.setBackground(getResources().getDrawable(R.mipmap.shopinfolikenormal));
                                    flag = false;
                                }

                                // Only the spec whose yid equals the shown item is marked. On the
                                // first load the list is still empty, so nothing is marked until
                                // the group response fills it and its detail reload runs this loop
                                // again.
                                for (PackageGuigeResBean bean : guigeList) {
                                    if (bean.getYid() == itemYid) {
                                        bean.setSelector(true);
                                    } else {
                                        bean.setSelector(false);
                                    }
                                }
                                mGuiGeAdapter.setNewData(guigeList);
                                yid = itemYid;

                                // The group response calls back into this method; because that
                                // response clears the flag first, the second detail load does not
                                // start another group fetch.
                                if (mIsFirstLoadParidApi){
                                    sendGetPackageList_new_group_pariid(mDataBean.getPackageX().getParid());
                                }

                                mJiaoBiaoRvAdapter.setNewData(mDataBean.getPackageX().getJiaobiaolist());

                                String adsimgStr = mDataBean.getPackageX().getAdsimg();
                                // An ad image URL loads with a banner placeholder; an empty or
                                // null URL hides the image view.
                                if (!TextUtils.isEmpty(adsimgStr)){
                                    Picasso.with(mContext)
                                            .load(adsimgStr)
                                            .placeholder(R.mipmap.banner_defult)
                                            .into(adsImg);
                                }else {
                                    adsImg.setVisibility(View.GONE);
                                }

                            } else {
                                showToast(salesPromotionDetailsBeans.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast("网络访问失败，请检查网络设置");
                    }
                });
    }

    /**
     * Wires the favorite, share, buy and ad-image taps; each handler reads fields set by the
     * latest detail response.
     */
    private void initListeners() {
        //收藏
        mSalesPromotionMyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips as soon as the button is tapped, while the icon and toast change
                // only after a successful reply, so two quick taps send an add followed by a
                // cancel.
                if (!flag) {
                    flag = true;
                    // The request path is built from the stored userid, the current yid and a
                    // fixed trailing segment of 2.
                    OkGo.<GoodsDetailsCollectBeans>get(UrlContant.AddSCMySp + "/" + SPUtils.get(mContext, "userid", "") + "/" + yid + "/2")
                            .tag(this)
                            .execute(new CustomCallBackNoLoading<GoodsDetailsCollectBeans>(mContext) {

                                @Override
                                public void onSuccess(GoodsDetailsCollectBeans goodsDetailsCollectBeans, Call call, Response response) {

                                    if (goodsDetailsCollectBeans.isSuccess()) {
                                        mSalesPromotionMyCollect.setBackground(getResources().getDrawable(R.mipmap.aixing));
                                        showCustomToast(goodsDetailsCollectBeans.getMsg(), 1);
                                    }
                                }
                            });
                } else {
                    // Cancel mirrors add: same path layout, a different base URL, and the icon
                    // returns to the normal image only on success.
                    flag = false;
                    OkGo.<GoodsDetailsCollectBeans>get(UrlContant.CancelSCMySP + "/" + SPUtils.get(mContext, "userid", "") + "/" + yid + "/2")
                            .tag(this)
                            .execute(new CustomCallBackNoLoading<GoodsDetailsCollectBeans>(mContext) {

                                @Override
                                public void onSuccess(GoodsDetailsCollectBeans goodsDetailsCollectBeans, Call call, Response response) {

                                    if (goodsDetailsCollectBeans.isSuccess()) {
                                        mSalesPromotionMyCollect.setBackground(getResources().getDrawable(R.mipmap.shopinfolikenormal));
                                        showCustomToast(goodsDetailsCollectBeans.getMsg(), 1);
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
                // Creates and registers the WeChat API object on every share tap and keeps it in
                // the field so share2weixin can use it later.
                api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                View mPopupView = LayoutInflater.from(mContext).inflate(R.layout.goodsdetails_popupwindow, null);
                View parent = getWindow().getDecorView();
                mPopupView.setFocusable(true);
                mPopupView.setFocusableInTouchMode(true);
                // The menu is 120dp wide converted to pixels; -2 is WRAP_CONTENT height, and the
                // final true makes the window focusable so the popup view receives the back key.
                popupWindow = new PopupWindow(mPopupView, DensityUtil.dip2px(mContext, 120), -2, true);
                securityTopArrow.setVisibility(View.VISIBLE);

                // 获取箭头在窗体的坐标
                int[] location = new int[2];
                // The arrow's window position anchors the menu, which is drawn 190 px to the left
                // of it and 16 px below it.
                securityTopArrow.getLocationInWindow(location);
                mPopupView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            securityTopArrow.setVisibility(View.INVISIBLE);
                            popupWindow.dismiss();
                            popupWindow = null;
                            return true;
                        }
                        return false;
                    }
                });
                popupWindow.setFocusable(true);
                // A background drawable is set so that touches outside the window dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.update();
                // 设置好参数之后再show
                popupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.TOP,
                        location[0] - 190, location[1] + 16);


                mPopupView.findViewById(R.id.GoodsDetails_Popupwindow_WeiXin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu closes at once, but the message is sent later, after Glide has
                        // delivered the bitmap in share2weixin.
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
        });

        mTvTcBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDataBean stays null until the first detail response with data arrives, so
                // earlier taps do nothing; the package object is passed whole as an intent extra.
                if (mDataBean != null) {
                    Intent intent = new Intent(mContext, PacketReceiptYHQVipActivity.class);
                    intent.putExtra("DATA_BEAN_KEY", mDataBean.getPackageX());
                    startActivity(intent);
                }
            }
        });

        // 广告图点击
        adsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad image always opens the VIP center, whatever package is shown.
                startActivity(new Intent(mContext,VipCenterActivity.class));
            }
        });
    }

    /**
     * The parameter shadows the favorite field and becomes the share scene. The image at
     * mPackageimgs is loaded as a bitmap, and the message is built only in Glide's ready callback.
     */
    private void share2weixin(final int flag) {
        Glide.with(this).load(mPackageimgs).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // The thumbnail is limited to 24 KB, checked by bitmap2Bytes.
                byte[] thumb = bitmap2Bytes(bitmap, 24);
                // Installation is checked only after the image has loaded, so the missing-client
                // toast can appear after a delay.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(mContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    //创建用于分享url网页的对象
                    WXWebpageObject webpage = new WXWebpageObject();
                    // The shared page link carries the current yid and the stored user id as query
                    // parameters.
                    webpage.webpageUrl = "http://www.shop.example/ymmyh5/classDetail.html?yid=" + yid + "&uid=" + SPUtils.get(mContext, "userid", "");
                    //用上面的对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    //填写标题、描述
                    msg.title = name;
                    // The title and description are the name and functional description from the
                    // latest detail response.
                    msg.description = pdis;
                    msg.thumbData = thumb;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    //transaction字段用于唯一标识一个请求（必须）
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    //分享场景：0 好友会话，1 朋友圈
                    req.scene = flag;
                    // 调用api接口发送数据到微信

                    api.sendReq(req);
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
            }
        });

    }

    /**
     * Encodes the bitmap as PNG first and returns it if the size passes; otherwise it re-encodes
     * as JPEG at quality 100, 90, down to 10, stopping at the first result within maxkb. Sizes are
     * compared in whole kilobytes after integer division, so with maxkb 24 any result under 25 ×
     * 1024 bytes passes. After quality 10 is tried, options reaches 0 and the loop ends, returning
     * that last result even if it is still over the limit. Quality 0 is never tried.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxkb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > maxkb && options != 0) {
            baos.reset(); // 重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        return baos.toByteArray();
    }

    /**
     * Returns the display width in raw pixels, not in dp.
     */
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Has the signature of an android:onClick handler for a view and closes the activity.
     */
    public void SalesPromotionDetailsActivity(View view) {
        finish();
    }
}
