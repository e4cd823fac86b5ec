/*
 * Shows one product's detail page and drives buying, adding to cart and sharing it. The product id
 * comes from the launching intent, and the details are fetched again on every resume. They fill
 * the title, prices, image, HTML description and review list, and server flags decide which
 * purchase buttons are enabled. When the product is marked for coin deduction, a second request
 * decides whether the coin button opens order confirmation; otherwise the normal buy/cart bar is
 * shown. A successful cart add posts a Handler message that opens a dialog able to close other
 * tracked activities, and the share button sends a webpage message with a compressed thumbnail to
 * WeChat.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.adapter.other_all.GoodsDetailsPJAllAdapter;
import com.example.cloudcat.cloudcat.base.BaseApplication;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.GoodDetailsAddCartBans;
import com.example.cloudcat.cloudcat.entity.GoodsDetailsBeans;
import com.example.cloudcat.cloudcat.entity.MineAccountBeans;
import com.example.cloudcat.cloudcat.entity.StoreFragmentJinBiBeans;
import com.example.cloudcat.cloudcat.event.MessageEvent;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.activity.ConfirmAnOrderYHQActivity;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.activity.ConfirmAnOrderYHQVipActivity;
import com.example.cloudcat.cloudcat.utils.DensityUtil;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.widget.MyListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 商品详情界面
 */
public class GoodsDetailsActivity extends AppCompatActivity {

    /**
     * Normal buy/cart bar; newUserIsCanDikouGoods shows it when the product has no coin deduction
     * and hides it otherwise.
     */
    LinearLayout mGoods_Botton_GWC;
    /**
     * Coin-deduction purchase button, visible only when the product's promark is "1"; its look
     * comes from mFlDikoubg.
     */
    LinearLayout mGoodsDetails_GlieDikou;
    /**
     * Current price from the latest detail response; sent as the "price" extra and compared
     * against the coin balance when coin purchase is refused.
     */
    private double money;
    /**
     * True only after the purchase-eligibility request succeeds, and reset to false before each
     * such request; picks whether the coin button opens order confirmation or explains the
     * refusal.
     */
    private boolean yes;
    /**
     * Set to true by the first successful detail response and never reset; both purchase click
     * handlers do nothing until it is true.
     */
    private boolean canGo;
    /**
     * Background behind the coin button, switched between the greyed drawable and the theme-colour
     * drawable as eligibility changes.
     */
    FrameLayout mFlDikoubg;
    private String image;
    /**
     * ggls holds the product's getGglx value, spxl is always set to "1" and tjjb holds getTjjb;
     * they are forwarded as the spgg, spsl and tjjb extras.
     */
    private String ggls,spxl,tjjb;
    /**
     * name and pdis also serve as the WeChat share title and description.
     */
    private String name;
    private String pdis;
    private ImageView NeckMassage_ImageView;
    private TextView NeckMassage_Title;
    private TextView NeckMassage_Desc;
    private TextView NeckMassage_Money;
    private TextView NeckMassage_Cost;
    private TextView NeckMassage_ShopNum;
    private MyListView NeckMassage_Product;
    private TextView NeckMassage_DeliveryCost;
    private TextView NeckMassage_MoneyGold;
    private TextView NeckMassage_EvaluateSum;
    private TextView NeckMassage_TVButton;
    private RecyclerView mGoodsDetails_MyListView;
    private ImageView mGoodDetails_MyCollect;
    private TextView mGoodsDetailsCart;
    private TextView mGoodsDetailsBuy;
    private GoodsDetailsPJAllAdapter mGoodsDetailsAdapter;
    /**
     * Same list instance the adapter holds, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<GoodsDetailsBeans.DataBean.EvaluationListBean> mList = new ArrayList<>();
    /**
     * Created once in onCreate and reused for every add-to-cart confirmation.
     */
    private AlertDialog alert;
    private ImageView GoodsDetails_Share;
    /**
     * Rebuilt on each share tap; the back-key handler dismisses it and sets it to null.
     */
    private PopupWindow popupWindow = null;
    /**
     * Product id from the "pid" extra, -1 when absent; sent with every request and order/review
     * intent.
     */
    private int pid;
    private WebView mGoodsDetails_WebVie;

    /**
     * Arrow icon shown while the share popup is open; its window position anchors the popup.
     */
    private ImageView securityTopArrow;
    /**
     * Product's isexpress value, forwarded to the VIP order screen as IS_EXPRESS_KEY.
     */
    private int mIsExpress;

    /**
     * Refetches the details each time the page becomes visible, including right after onCreate, so
     * button states and prices reflect the server after returning from other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    boolean flag;

    /**
     * Read from the IS_FROM_KA_XIANG extra before initViews, which uses it to grey out buy and
     * cart.
     */
    private boolean mIsFromKaxiang;

    /**
     * The intent is read before initViews because initViews checks mIsFromKaxiang. The adapter is
     * attached after initViews, because the RecyclerView must be found first. The fullscreen flag
     * is set before the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_neck_massage_details);
        ((BaseApplication) getApplication()).addActivity(this);
        alert = new android.support.v7.app.AlertDialog.Builder(this).create();
        Intent intent = getIntent();
        pid = intent.getIntExtra("pid", -1);
        mIsFromKaxiang = intent.getBooleanExtra("IS_FROM_KA_XIANG", false);

        initViews();
        initListeners();

        mGoodsDetails_MyListView.setLayoutManager(new LinearLayoutManager(this));
        mGoodsDetails_MyListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is bound to mList here, so bindUIView only has to refill mList and notify.
        mGoodsDetailsAdapter = new GoodsDetailsPJAllAdapter(0,mList, this);
        mGoodsDetails_MyListView.setAdapter(mGoodsDetailsAdapter);
    }


    /**
     * Looks up all views and configures the WebView; it must run before initListeners, which
     * attaches handlers to these fields.
     */
    private void initViews() {
        mGoods_Botton_GWC = (LinearLayout) findViewById(R.id.Goods_Botton_GWC);
        mFlDikoubg = (FrameLayout) findViewById(R.id.dikoubg);
        mGoodsDetails_GlieDikou = (LinearLayout) findViewById(R.id.GoodsDetails_GlieDikou);
        mGoodsDetails_WebVie = (WebView) findViewById(R.id.GoodsDetails_WebVie);
        GoodsDetails_Share = (ImageView) findViewById(R.id.GoodsDetails_Share);
        securityTopArrow = (ImageView)findViewById(R.id.product_top_arrow);

        NeckMassage_ImageView = (ImageView) findViewById(R.id.NeckMassage_ImageView);
        Constant.configImageView(this, 640, 542, Constant.getScreenWidth(this), NeckMassage_ImageView);
        NeckMassage_Title = (TextView) findViewById(R.id.NeckMassage_Title);
        NeckMassage_Desc = (TextView) findViewById(R.id.NeckMassage_desc);
        NeckMassage_Money = (TextView) findViewById(R.id.NeckMassage_Money);
        NeckMassage_Cost = (TextView) findViewById(R.id.NeckMassage_Cost);
        NeckMassage_Cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// STRIKE_THRU_TEXT_FLAG 表示画删除线
        NeckMassage_EvaluateSum = (TextView) findViewById(R.id.NeckMassage_EvaluateSum);
        NeckMassage_TVButton = (TextView) findViewById(R.id.NeckMassage_TVButton);
        mGoodsDetails_MyListView = (RecyclerView) findViewById(R.id.GoodsDetails_MyListView);
        mGoodDetails_MyCollect = (ImageView) findViewById(R.id.GoodDetails_MyCollect);
        mGoodsDetailsCart = (TextView) findViewById(R.id.GoodsDetails_Cart);
        mGoodsDetailsBuy = (TextView) findViewById(R.id.GoodsDetails_Buy);

        // JavaScript is enabled so scripts in the product HTML can run. A plain WebViewClient
        // makes links load inside this WebView instead of being handed to another app.
        mGoodsDetails_WebVie.getSettings().setJavaScriptEnabled(true);
        mGoodsDetails_WebVie.setWebViewClient(new WebViewClient());
        mGoodsDetails_WebVie.setWebChromeClient(new WebChromeClient());
        mGoodsDetails_WebVie.getSettings().setDefaultTextEncodingName("UTF -8");

        //允许本地调用
        mGoodsDetails_WebVie.getSettings().setAllowFileAccessFromFileURLs(true);
        mGoodsDetails_WebVie.getSettings().setAllowFileAccess(true);
        //关闭应用缓存
        mGoodsDetails_WebVie.getSettings().setAppCacheEnabled(false);

        // When launched with IS_FROM_KA_XIANG true, both buy and cart start disabled with the
        // greyed drawables.
        if (mIsFromKaxiang) {
            mGoodsDetailsBuy.setEnabled(false);
            mGoodsDetailsBuy.setClickable(false);
            mGoodsDetailsBuy.setBackground(getResources().getDrawable(R.drawable.buy_unclick_bg_shape));
            mGoodsDetailsCart.setEnabled(false);
            mGoodsDetailsCart.setClickable(false);
            mGoodsDetailsCart.setBackground(getResources().getDrawable(R.drawable.add_gwc_unclick_bg_shape));
        }
    }

    /**
     * Sends a GET with pid and the stored userid (an empty string when none is saved). On success
     * it sets canGo and binds the UI. A success flag of false shows the server message and leaves
     * canGo unchanged, and a network error shows a generic toast.
     */
    private void initData() {

        GetRequest request = OkGo.get(UrlContant.GetPeoductDetailInfo)
                .tag(this)
                .params("pid", pid)
                .params("userid",""+SPUtils.get(this, "userid", ""));

        request.execute(new CustomCallBackNoLoading<GoodsDetailsBeans>(this) {
            @Override
            public void onSuccess(GoodsDetailsBeans goodsDetailsBeans, Call call, Response response) {
                if (goodsDetailsBeans.isSuccess()) {
                    canGo = true;
                    bindUIView(goodsDetailsBeans);
                } else {
                    T.showCustomToast(GoodsDetailsActivity.this, goodsDetailsBeans.getMsg(), 2);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                T.showToast(GoodsDetailsActivity.this, "网络访问失败，请检查网络设置");
            }
        });
    }

    /**
     * Reads only element 0 of the response data, so the server must return at least one entry. It
     * fills reviews, text, price, image and HTML, then coin-deduction state and button enablement.
     */
    private void bindUIView(GoodsDetailsBeans goodsDetailsBeans) {
        List<GoodsDetailsBeans.DataBean.EvaluationListBean> evaluationList = goodsDetailsBeans.getData().get(0).getEvaluationList();
        // With no reviews the "view all" button is hidden; otherwise the shared list is replaced
        // in place and the adapter is notified.
        if (evaluationList == null || evaluationList.isEmpty()) {
            NeckMassage_TVButton.setVisibility(View.GONE);
        } else {
            mList.clear();
            mList.addAll(goodsDetailsBeans.getData().get(0).getEvaluationList());
            mGoodsDetailsAdapter.notifyDataSetChanged();
        }

        int sppjcount = goodsDetailsBeans.getData().get(0).getSppjcount();

        // For example, sppjcount 5 gives "商品评价(5)".
        NeckMassage_EvaluateSum.setText("商品评价"+"("+ sppjcount +")");

        image = goodsDetailsBeans.getData().get(0).getProduct().getPimages();
        name = goodsDetailsBeans.getData().get(0).getProduct().getPname();
        pdis = goodsDetailsBeans.getData().get(0).getProduct().getPdis();
        money = goodsDetailsBeans.getData().get(0).getProduct().getPrice();
        double oldprice = goodsDetailsBeans.getData().get(0).getProduct().getOldprice();

        String pdetails = goodsDetailsBeans.getData().get(0).getProduct().getPdetails();

        NeckMassage_Title.setText(name);
        NeckMassage_Desc.setText(pdis);
        // The double is concatenated as is, so a price of 99.0 shows as "￥99.0".
        NeckMassage_Money.setText("￥" + money);
        NeckMassage_Cost.setText("￥" + oldprice);
        // The product HTML is loaded as-is in UTF-8, not as base64 or percent-encoded data.
        mGoodsDetails_WebVie.loadDataWithBaseURL(null, pdetails, "text/html", "UTF-8", null);

        Picasso.with(this)
                .load(image)
                .placeholder(R.mipmap.banner_defult)
                .into(NeckMassage_ImageView);

        // spxl is fixed to "1" whatever the response holds.
        ggls = goodsDetailsBeans.getData().get(0).getProduct().getGglx();
        spxl = "1";
        tjjb = goodsDetailsBeans.getData().get(0).getProduct().getTjjb();

        GoodsDetailsBeans.DataBean.ProductBean product = goodsDetailsBeans.getData().get(0).getProduct();
        mIsExpress = product.getIsexpress();

        // promark and jbdk feed the coin-deduction check below, which may start a second request.
        String promark = product.getPromark();
        String jbdk = product.getJbdk();

        //金币抵扣功能
        newUserIsCanDikouGoods(promark, jbdk);

        // canbuy 0 disables both buttons, and canbuy 1 enables both. With canbuy 1 and buymiss 1,
        // buy stays enabled and only the cart is disabled again. Any other canbuy value leaves the
        // buttons as they were.
        int canbuy = product.getCanbuy();
        int buymiss = product.getBuymiss();
        //0-不可购买
        if (canbuy == 0) {
            mGoodsDetailsBuy.setEnabled(false);
            mGoodsDetailsBuy.setClickable(false);
            mGoodsDetailsBuy.setBackground(getResources().getDrawable(R.drawable.buy_unclick_bg_shape));
            mGoodsDetailsCart.setEnabled(false);
            mGoodsDetailsCart.setClickable(false);
            mGoodsDetailsCart.setBackground(getResources().getDrawable(R.drawable.add_gwc_unclick_bg_shape));
        } else if (canbuy == 1) {
            mGoodsDetailsBuy.setEnabled(true);
            mGoodsDetailsBuy.setClickable(true);
            mGoodsDetailsBuy.setBackground(getResources().getDrawable(R.drawable.buy_bg_shape));
            mGoodsDetailsCart.setEnabled(true);
            mGoodsDetailsCart.setClickable(true);
            mGoodsDetailsCart.setBackground(getResources().getDrawable(R.drawable.add_gwc_bg_shape));

            if (buymiss == 1) {
                mGoodsDetailsCart.setEnabled(false);
                mGoodsDetailsCart.setClickable(false);
                mGoodsDetailsCart.setBackground(getResources().getDrawable(R.drawable.add_gwc_unclick_bg_shape));
            }

        }
    }

    /**
     * For promark "1", it shows the coin button greyed, hides the normal bar and sets yes to
     * false. It then asks the server whether this user may buy pid with jbdk as _jinbi, and
     * success switches to the theme background and sets yes to true. For any other promark, the
     * normal bar is shown and the coin button hidden.
     */
    private void newUserIsCanDikouGoods(String promark, String jbdk) {

        //判断这个商品是否有抵扣功能
        if (promark != null && !promark.equals("") && promark.equals("1")) {

            mGoodsDetails_GlieDikou.setVisibility(View.VISIBLE);
            mGoods_Botton_GWC.setVisibility(View.GONE);
            mFlDikoubg.setBackground(getResources().getDrawable(R.drawable.buy_jbdk_unclick_bg_shape));

            // Cleared before the request, so a tap that arrives before the answer takes the
            // refusal path.
            yes = false;
            GetRequest request1 = OkGo.get(UrlContant.GetIsgoumai)
                    .tag(this)
                    .params("userid", "" + SPUtils.get(this, "userid", ""))
                    .params("pid", pid)
                    .params("_jinbi", jbdk);

            // Only onSuccess is overridden here; until a successful response with the success flag
            // set arrives, yes stays false and the button stays greyed.
            request1.execute(new CustomCallBackNoLoading<StoreFragmentJinBiBeans>(GoodsDetailsActivity.this) {
                @Override
                public void onSuccess(StoreFragmentJinBiBeans storeFragmentJinBiBeans, Call call, Response response) {
                    if (storeFragmentJinBiBeans.isSuccess()) {
                        mGoodsDetails_GlieDikou.setVisibility(View.VISIBLE);
                        mGoods_Botton_GWC.setVisibility(View.GONE);
                        mFlDikoubg.setBackground(getResources().getDrawable(R.drawable.buy_main_theme_color_bg_shape));
                        yes = true;
                    } else {
                        mGoodsDetails_GlieDikou.setVisibility(View.VISIBLE);
                        mGoods_Botton_GWC.setVisibility(View.GONE);
                        mFlDikoubg.setBackground(getResources().getDrawable(R.drawable.buy_jbdk_unclick_bg_shape));
                        yes = false;
                    }

                }
            });
        } else {
            mGoodsDetails_GlieDikou.setVisibility(View.GONE);
            mGoods_Botton_GWC.setVisibility(View.VISIBLE);
            mFlDikoubg.setBackground(getResources().getDrawable(R.drawable.buy_jbdk_unclick_bg_shape));

        }
    }

    /**
     * Created on the main thread when the activity is constructed, so what=1 from the cart
     * callback runs the dialog code on the UI thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The dialog is shown first so its window exists; the custom layout then
                    // replaces the window content and the listeners are found in it.
                    alert.show();
                    alert.getWindow().setContentView(R.layout.delete_dialog);
                    alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                        }
                    });
                    ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText("进入购物车查看");
                    alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //此处发送EventBus信息
                            MessageEvent event = new MessageEvent();
                            // The event carries R.id.fragment_cart and is posted before any screen
                            // is finished, so subscribers in Main2Activity receive it while it is
                            // alive.
                            event.setCheckId(R.id.fragment_cart);
                            EventBus.getDefault().post(event);

                            BaseApplication app = (BaseApplication) getApplication();

                            alert.dismiss();
                            // Finishes every tracked activity that is not a Main2Activity,
                            // including this one, and then finish() is called directly as well.
                            for (int i = 0; i < app.getActivityList().size(); i++) {
                                if (!(app.getActivityList().get(i) instanceof Main2Activity)) {
                                    ((Activity) app.getActivityList().get(i)).finish();
                                }
                            }

                            finish();
                        }
                    });

                    break;
                default:
                    break;
            }

            // Returns true for every message, marking it handled.
            return true;
        }
    });

    /**
     * 监听事件
     */
    private void initListeners() {
        // The coin button works only after details have loaded. When eligible, it opens
        // ConfirmAnOrderYHQActivity with flag 3 and the product extras. Otherwise it fetches the
        // first page of coin records and compares money with the first entry's totalprice: money
        // 50 with total 30 shows "金币不足", and total 80 shows the no-repeat-purchase message.
        mGoodsDetails_GlieDikou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (canGo) {
                    if (yes) {
                        Intent intent = new Intent(GoodsDetailsActivity.this, ConfirmAnOrderYHQActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("flag", 3);
                        intent.putExtra("price",money);
                        intent.putExtra("spgg",ggls);
                        intent.putExtra("spsl",spxl);
                        intent.putExtra("tjjb",tjjb);
                        intent.putExtra("image", image);
                        intent.putExtra("name", name);
                        startActivity(intent);

                    } else {
                        // Inside this anonymous listener, this refers to the OnClickListener, so
                        // that object is the request tag, not the activity.
                        GetRequest request = OkGo.get(UrlContant.GetMyjinbi)
                                .tag(this)
                                .params("userid", "" + SPUtils.get(GoodsDetailsActivity.this, "userid", ""))
                                .params("type", 1)
                                .params("page", 1)
                                .params("limit", 20);
                        request.execute(new CustomCallBackNoLoading<MineAccountBeans>(GoodsDetailsActivity.this) {
                            @Override
                            public void onSuccess(MineAccountBeans mineAccountBeans, Call call, Response response) {
                                if (mineAccountBeans.isSuccess()) {
                                    double totalJinBi = mineAccountBeans.getData().get(0).getTotalprice();
                                    if (money > totalJinBi) {
                                        T.showToast(GoodsDetailsActivity.this, "金币不足");
                                    } else {
                                        T.showToast(GoodsDetailsActivity.this, "不可重复购买优惠商品");
                                    }
                                }
                            }
                        });
                    }
                }

            }
        });

        // Opens ConfirmAnOrderYHQVipActivity with flag 1 once details have loaded, then finishes
        // this page so Back from the order screen skips it; tjjb and name are not sent here.
        mGoodsDetailsBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canGo) {
                    Intent intent = new Intent(GoodsDetailsActivity.this, ConfirmAnOrderYHQVipActivity.class);
                    intent.putExtra("pid", pid);
                    intent.putExtra("flag", 1);
                    intent.putExtra("price",money);
                    intent.putExtra("spgg",ggls);
                    intent.putExtra("spsl",spxl);
                    intent.putExtra("image", image);
                    intent.putExtra("IS_EXPRESS_KEY", mIsExpress);
                    startActivity(intent);
                    finish();
                }

            }
        });

        GoodsDetails_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The WeChat API object is stored in the static BaseApplication.api, which
                // share2weixin reads; it is recreated and registered on every share tap.
                BaseApplication.api = WXAPIFactory.createWXAPI(GoodsDetailsActivity.this, "YOUR_WECHAT_APP_ID", true);
                //注册到微信
                BaseApplication.api.registerApp("YOUR_WECHAT_APP_ID");

                // 弹出popupWindow
                View mPopupView = LayoutInflater.from(GoodsDetailsActivity.this).inflate(R.layout.goodsdetails_popupwindow, null);
                // The activity's decor view supplies the window token for showAtLocation. The real
                // position comes from the arrow's coordinates in the window.
                View parent = getWindow().getDecorView();
                mPopupView.setFocusable(true);
                mPopupView.setFocusableInTouchMode(true);
                // The width is 120dp converted to pixels, and the height wraps content; the true
                // flag makes the popup focusable so it can receive the Back key.
                popupWindow = new PopupWindow(mPopupView, DensityUtil.dip2px(GoodsDetailsActivity.this, 120), ViewGroup.LayoutParams.WRAP_CONTENT, true);

                securityTopArrow.setVisibility(View.VISIBLE);

                // The popup is placed in raw pixels relative to the arrow's window position: an
                // arrow at (900, 60) puts the popup's top-left at (710, 76).
                int[] location = new int[2];
                securityTopArrow.getLocationInWindow(location);

                // Back hides the arrow, dismisses the popup and clears the reference; returning
                // true consumes the key, and other keys pass through.
                mPopupView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        boolean flag = false;
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            securityTopArrow.setVisibility(View.INVISIBLE);
                            popupWindow.dismiss();
                            popupWindow = null;
                            flag = true;
                        }
                        return flag;
                    }
                });
                popupWindow.setFocusable(true);
                // Gives the popup a non-null background; on older platform versions a focusable
                // PopupWindow without one does not close on outside touches.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                //刷新状态
                popupWindow.update();
                popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, location[0] - 190, location[1] + 16);

                mPopupView.findViewById(R.id.GoodsDetails_Popupwindow_WeiXin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chat option uses the session scene and the next option uses the
                        // timeline scene; each one dismisses the popup after sending.
                        share2weixin(SendMessageToWX.Req.WXSceneSession);
                        popupWindow.dismiss();
                    }
                });

                mPopupView.findViewById(R.id.GoodsDetails_Popupwindow_Friends).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share2weixin(SendMessageToWX.Req.WXSceneTimeline);
                        popupWindow.dismiss();
                    }
                });

            }
        });

        //点击查看商品评价
        NeckMassage_TVButton.setOnClickListener(new View.OnClickListener() {
            // Opens the full review list for this pid.
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsDetailsActivity.this, EvaluateDetailsActivity.class);
                intent.putExtra("pid", pid);
                startActivity(intent);
            }
        });

        // Posts JSON {spid: pid, counts: 1, userid} to add one unit to the cart. Success hands off
        // to mHandler with what=1 to show the dialog, and failure shows the server message.
        mGoodsDetailsCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("spid", pid);
                map.put("counts", 1);
                map.put("userid", SPUtils.get(GoodsDetailsActivity.this, "userid", ""));
                JSONObject jsonObject = new JSONObject(map);

                PostRequest request = OkGo.post(UrlContant.AddGouwuche)
                        .tag(this)
                        .upJson(jsonObject.toString());
                request.execute(new CustomCallBackNoLoading<GoodDetailsAddCartBans>(GoodsDetailsActivity.this) {
                    @Override
                    public void onSuccess(GoodDetailsAddCartBans goodDetailsAddCartBans, Call call, Response response) {
                        if (goodDetailsAddCartBans.isSuccess()) {
                            mHandler.sendEmptyMessage(1);
                        } else {
                            T.showToast(GoodsDetailsActivity.this, goodDetailsAddCartBans.getMsg());
                        }

                    }
                });
            }
        });
    }

    /**
     * Snapshots the product image view and compresses it to about 24 KB, then builds a WeChat
     * webpage message. The message carries a link with pid and userid, name as title and pdis as
     * description, and goes to the scene given by flag. Without the WeChat app installed, it only
     * shows a toast.
     */
    private void share2weixin(int flag) {
        //将要分享的商品图片转成bitmap
        NeckMassage_ImageView.setDrawingCacheEnabled(true);
        // The drawing cache is copied with createBitmap before it is disabled, because disabling
        // it releases the cached bitmap.
        Bitmap bmp = Bitmap.createBitmap(NeckMassage_ImageView.getDrawingCache());
        NeckMassage_ImageView.setDrawingCacheEnabled(false);

        // 24 is the KB cap passed to bitmap2Bytes for the message thumbnail.
        byte[] bytes = bitmap2Bytes(bmp, 24);


        if (BaseApplication.api.isWXAppInstalled()){
        // The link built here points at the web product page with the current pid and userid
        // appended.
        WXWebpageObject webpage = new WXWebpageObject();
        // 这里是分享网页的地址
        webpage.webpageUrl = "http://www.shop.example/ymmyh5/goodsDetail12.html?pid="+pid+"&uid="+SPUtils.get(this, "userid", "");

        WXMediaMessage msg = new WXMediaMessage(webpage);
        // 这里修改分享转发的标题
        msg.title = name;
        msg.description = pdis;
        msg.thumbData = bytes;

        SendMessageToWX.Req sendMessageToWXReq = new SendMessageToWX.Req();
        // The current time in milliseconds gives each send request its own transaction string.
        sendMessageToWXReq.transaction = String.valueOf(System.currentTimeMillis());
        sendMessageToWXReq.message = msg;
        sendMessageToWXReq.scene = flag;

        BaseApplication.api.sendReq(sendMessageToWXReq);
        sendMessageToWXReq.scene = SendMessageToWX.Req.WXSceneSession;

        }else {
            T.showCustomToast(this, "您还未安装微信客户端", 2);
        }


    }

    /**
     * 压缩图片，直到不超过maxkb千字节或压缩质量已降到最低
     */
    private byte[] bitmap2Bytes(Bitmap bitmap, int maxkb) {
        // First tries PNG at quality 100, then JPEG at qualities 100, 90 … 20, then 10, 8, 6, 4,
        // stopping as soon as the size fits. The check uses integer KB, so with maxkb 24 a
        // 25,599-byte result (25599/1024 = 24) is accepted, while 25,600 bytes keeps compressing.
        // If even quality 4 is too large, that last output is returned anyway.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        while (output.toByteArray().length / 1024 > maxkb) {
            if (options == 10) {
                break;
            }
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }
        // Continues from quality 10 in steps of 2; when the first loop already fit, this condition
        // is false and nothing more runs.
        while (output.toByteArray().length / 1024 > maxkb) {
            if (options == 2) {
                break;
            }
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 2;
        }
        return output.toByteArray();
    }


    /**
     * 返回按钮触发事件
     *
     * @param view
     */
    public void GoodsDetails(View view) {
        finish();
    }

    /**
     * Clears the WebView's cache, including disk files, and its history after teardown; any
     * exception is only printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            mGoodsDetails_WebVie.clearCache(true);
            mGoodsDetails_WebVie.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 还原系统字体大小
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale triggers getResources, whose override resets the scale.
        if(newConfig.fontScale!= 1){//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 将字体缩放重置为默认值
     * @return
     */
    @Override
    public Resources getResources() {
        // Every resource lookup checks fontScale; if it is not 1, a defaulted Configuration
        // (fontScale 1) is applied. With a system scale of 1.3, the next call resets it, so text
        // keeps its design size.
        Resources res = super.getResources();
        //禁止app字体大小跟随系统字体大小调节
        if (res.getConfiguration().fontScale!=1){//非默认值
            Configuration newConfig = new Configuration();
            //设置默认
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
