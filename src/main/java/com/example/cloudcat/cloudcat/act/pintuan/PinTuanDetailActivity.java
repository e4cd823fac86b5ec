/*
 * Shows one group-buy item. On every resume it fetches the item by id and user id, then fills the
 * header image, prices, titles, participant counts and the HTML description, and sets the state of
 * the join and my-participation buttons. The loaded bean, name and subtitle are kept in fields
 * that later steps read. The join button forwards the bean and the invitation code to the commit
 * screen. The toolbar menu fetches a share address and sends a web-page message to WeChat, but it
 * ignores clicks until a successful load has set the bean.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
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

/**
 * description：拼团
 */

public class PinTuanDetailActivity extends BaseActivity {


    /**
     * Also the share thumbnail source: share2weixin snapshots whatever this view is drawing at
     * that moment.
     */
    private ImageView mImgPinTuanDetailPho;
    private TextView mTvPinTuanPrice;
    private TextView mTvPinTuanOldProce;
    private TextView mTvPinTuanDetailParameter;
    private TextView mTvPinTuanDetailTitle;
    private TextView mTvPinTuanDetailIntroduce;
    private WebView mWvPinTuanDetail;
    private Button mBtnPinTuan;
    private Button mBtnMyCanYuPy;
    /**
     * Read from the ITEM_ID extra, 0 when the extra is missing, and sent as the id string on every
     * detail request.
     */
    private int mMIds; //商品id
    private String mUserId;
    private String mGname;
    private String mSubtitle;
    /**
     * Invitation code from the TYPE_KEY extra; it is only passed on to the commit screen, not put
     * into the share URL.
     */
    private String mInvoCode;
    /**
     * Null until the first successful detail response; the menu guard and the share URL both
     * depend on it.
     */
    private PintuanListDetailResBean.DataBean mDataBean;
    private CollapsingToolbarLayout mCollapsingToolbar;
    /**
     * Latest detail request; it is cancelled before a new one starts and in onDestroy, so at most
     * one detail request from this screen is pending.
     */
    private Subscription mDetailSubscription;

    @Override
    protected int getLayout() {
        // Both translucent flags exist from API 19 on, so older devices keep opaque system bars;
        // they are set while the layout id is requested.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return R.layout.activity_pin_tuan_detail;
    }

    @Override
    protected void initData() {
        mMIds = getIntent().getIntExtra("ITEM_ID", 0); //项目id
        mInvoCode = getIntent().getStringExtra("TYPE_KEY"); //邀请码
        // Concatenating with "" turns the stored object into a String; with the "" default, a
        // missing user id is sent as an empty string.
        mUserId = SPUtils.get(this,"userid","") + "";

        setInitView();

    }

    @Override
    protected void onResume() {
        // Requesting here instead of once at creation reloads the item each time the screen
        // returns to the foreground, so counts and the participation flag are refreshed.
        super.onResume();
        //发送网络请求，获取要显示的数据
        sendGetPGroupDetailReq(mMIds + "",mUserId);
    }

    @Override
    protected void onDestroy() {
        if (mDetailSubscription != null) {
            mDetailSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * 设置初始视图
     */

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
        // JavaScript is enabled so scripts inside the description HTML can run.
        mWvPinTuanDetail.getSettings().setJavaScriptEnabled(true);
        mWvPinTuanDetail.getSettings().setDefaultTextEncodingName("UTF -8");

        // Draws the old price with a line through it.
        mTvPinTuanOldProce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        Constant.configImageView(this, 640, 542, Constant.getScreenWidth(this), mImgPinTuanDetailPho);
        AppBarLayout appbar = (AppBarLayout) findViewById(R.id.appbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Making the toolbar the action bar is what makes getSupportActionBar() non-null on the
        // next line and puts the options menu into it.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//这样就把默认的左边箭头，换成了自定义的左边箭头

        toolbar.setNavigationIcon(R.mipmap.shopinfoleftbtn);//添加自定义左边箭头的图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //监听右边图标的点击事件
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Consumes the click without sharing while no item is loaded, because the share
                // URL needs mDataBean.getIds().
                if (mDataBean == null) {
                    return true;
                }
                // Each recognised item passes its flag, 0 or 1, which share2weixin uses directly
                // as the request scene; any other item is still reported as handled.
                switch (item.getItemId()) {
                    case R.id.a:
                        sendGetSkinAddress(0);
                        break;
                    case R.id.aa:
                        sendGetSkinAddress(1);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        mCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        //用来设置折叠展开时的标题，颜色和大小等。这里一般都用""，如果要设置标题应该设置toolbar的title属性
        mCollapsingToolbar.setTitle(" ");
        //这里设置展开时的标题颜色大小等属性。
        mCollapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedTextSize);
        //这里设置折叠时的标题颜色属性，去设置标题大小和样式不会生效，大小设置会失效，直接用toolbar中设置的title的属性。
        mCollapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
        mBtnPinTuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Hands the current bean and the launching intent's invitation code to the
                    // commit screen under DATA_BEAN_KEY and TYPE_KEY.
                    Intent intent = new Intent(PinTuanDetailActivity.this, PinTuanCommitActivity.class);
                    intent.putExtra("DATA_BEAN_KEY",mDataBean);
                    intent.putExtra("TYPE_KEY",mInvoCode);
                    startActivity(intent);
            }
        });
        mBtnMyCanYuPy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PinTuanDetailActivity.this,MyCanYuPinTuanListActivity.class);
                startActivity(intent);
            }
        });


        //为appbarlayout添加监听器
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the two end states change the title; intermediate states keep the last
                // title. When collapsed before the name has loaded, the literal text "null" is
                // shown.
                if (state == State.EXPANDED) {
                    //展开状态
                    mCollapsingToolbar.setTitle(" ");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mCollapsingToolbar.setTitle(mGname == null ? "null":mGname);
                }
            }
        });
    }

    /**
     * 发送网络请求，获取数据
     */

    private void sendGetPGroupDetailReq(String gId,String userID) {

        ApiService apiService = RetrofitAPIManager.provideClientApi();

        Observable<PintuanListDetailResBean> pintuanListDetailResBeanObservable = apiService.getPGroupListDetail(gId,userID);

        // Cancelling the previous request first keeps two responses from both binding, for example
        // after a quick pause and resume.
        if (mDetailSubscription != null) {
            mDetailSubscription.unsubscribe();
        }
        mDetailSubscription = pintuanListDetailResBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PintuanListDetailResBean>() {
                    @Override
                    public void call(PintuanListDetailResBean pintuanListDetailResBean) {
                        // An unsuccessful response leaves the views as they were and shows no
                        // message.
                        if (pintuanListDetailResBean.isSuccess()) {
                            bindUIView(pintuanListDetailResBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If showing the toast throws, the exception is printed rather than
                        // escaping from the error callback.
                        try {
                            Toast.makeText(PinTuanDetailActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 根据请求的结果，绑定UI
     */

    private void bindUIView(PintuanListDetailResBean pintuanListDetailResBean) {
        // Only the first element is used, so a successful response must carry at least one item.
        mDataBean = pintuanListDetailResBean.getData().get(0);
        mGname = mDataBean.getGname();
        mSubtitle = mDataBean.getSubtitle();
        double price = mDataBean.getPrice(); //拼团后的价格
        double oldprice = mDataBean.getOldprice(); //拼团前的价格
        String mimgs = mDataBean.getMimgs();
        String details = mDataBean.getDetails();
        int isgm = mDataBean.getIsgm(); //1不可购买  0可购买
        mDataBean.getStartcount();
        int endcount = mDataBean.getEndcount(); //达到拼团的人数
        int gmcount = mDataBean.getGmcount(); //当前拼团的人数
        int isshow = mDataBean.getIsshow(); //0 未参加  >0 参加
        int ids = mDataBean.getIds(); //项目id
        String invitecode = mDataBean.getInvitecode(); //邀请码
        // An empty string is stored in place of a missing code, so the stored value is never null.
        SPUtils.put(getApplicationContext(),"PT_Invitation_CODE_KEY",TextUtils.isEmpty(invitecode) ? "" : invitecode);
        SPUtils.put(getApplicationContext(),"PT_ID_KEY",ids);
        SPUtils.put(getApplicationContext(),"PT_IMAGE_KEY",mimgs);
        SPUtils.put(getApplicationContext(),"PT_GNAME_KEY",mGname);
        SPUtils.put(getApplicationContext(),"PT_SUBTITLE_KEY",mSubtitle);

        // A positive value shows the button and 0 hides it; INVISIBLE keeps its layout space. A
        // negative value matches neither branch and leaves the button as it was.
        if (isshow > 0) { //isshow > 0 ，说明已经参加过这个项目的拼团
            mBtnMyCanYuPy.setVisibility(View.VISIBLE);
            mBtnMyCanYuPy.setClickable(true);
            mBtnMyCanYuPy.setEnabled(true);
        }else if (isshow == 0) { //未参加过这个项目的拼团
            mBtnMyCanYuPy.setVisibility(View.INVISIBLE);
            mBtnMyCanYuPy.setClickable(false);
            mBtnMyCanYuPy.setEnabled(false);
        }


        // Any value other than 0 disables the join button and greys it out.
        if (isgm != 0) {
            mBtnPinTuan.setEnabled(false);
            mBtnPinTuan.setClickable(false);
            mBtnPinTuan.setBackground(getResources().getDrawable(R.drawable.button_share_grey_shape));
        }

        if (!TextUtils.isEmpty(mGname)) {
            mTvPinTuanDetailTitle.setText(mGname); //设置标题
        }
        if (!TextUtils.isEmpty(mSubtitle)) {
            mTvPinTuanDetailIntroduce.setText(mSubtitle); //设置介绍
        }

        // Glide shows the same default banner while loading and when loading fails.
        if (!TextUtils.isEmpty(mimgs)) {
            Glide.with(this) //设置banner中的图片
                    .load(mimgs)
                    .error(R.mipmap.banner_defult)
                    .placeholder(R.mipmap.banner_defult)
                    .into(mImgPinTuanDetailPho);
        }

        if (!TextUtils.isEmpty(details)) {
            // loadDataWithBaseURL takes details as plain HTML, so characters such as '#' or '%'
            // are kept as they are.
            mWvPinTuanDetail.loadDataWithBaseURL(null, details, "text/html", "UTF-8", null);
        }

        // A double converts with its fraction, so a price of 99 shows "99.0" and an old price of
        // 128 shows "￥ 128.0".
        mTvPinTuanPrice.setText(price + "" + "");
        mTvPinTuanOldProce.setText("￥ " + oldprice + "");
        // For example, gmcount 3 and endcount 5 give "已拼3件 · 5人拼单".
        mTvPinTuanDetailParameter.setText("已拼" + gmcount + "件 · " + endcount + "人拼单");

    }

    /**
     * 发送网络请求，获取分享的地址
     */

    private void sendGetSkinAddress(final int flag) {
        // The address list is fetched again each time a share item is chosen.
        ApiService apiService = RetrofitAPIManager.provideClientApi();

        Observable<GetSkinAddressResBean> getSkinAddressResBeanObservable = apiService.getWAddress();

        getSkinAddressResBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSkinAddressResBean>() {
                    @Override
                    public void call(GetSkinAddressResBean getSkinAddressResBean) {
                        if (getSkinAddressResBean.isSuccess()) {
                            // Availability is decided by the first entry's able value alone; 0
                            // shows the maintenance toast and nothing is shared.
                            int aAble = getSkinAddressResBean.getData().get(0).getAble();
                            if (aAble == 0) {
                                showToast("维护中，敬请期待");
                            } else {
                                List<GetSkinAddressResBean.DataBean> beanList = getSkinAddressResBean.getData();

                                // Every entry named buygroupshare triggers its own share, so
                                // duplicate entries send more than one request.
                                for (int i = 0; i < beanList.size(); i++) {
                                    if ("buygroupshare".equals(beanList.get(i).getName())) {
                                        // A WeChat API object is created and the app id is
                                        // registered for each match, before sending.
                                        IWXAPI api = WXAPIFactory.createWXAPI(PinTuanDetailActivity.this, "YOUR_WX_APP_ID",true);
                                        api.registerApp("YOUR_WX_APP_ID");

                                        // Fills the {0} placeholder of the share pattern with an
                                        // empty string.
                                        String code = "";

                                        // The item id is passed already as a String because
                                        // MessageFormat would group a number, for example turning
                                        // 12345 into "12,345" in many locales.
                                        String urlShare = beanList.get(i).getVal();
                                        //通过占位符为邀请码和mIds指定具体得值
                                        share2weixin(flag, api, MessageFormat.format(urlShare,code,String.valueOf(mDataBean.getIds())));
                                    }
                                }

                            }
                        } else {
                            // An unsuccessful response gets the same maintenance toast as able ==
                            // 0.
                            showToast("维护中，敬请期待");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(PinTuanDetailActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 添加溢出菜单
     */

    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared before inflating because this runs every time the menu is prepared;
        // without the clear, the items would pile up. Returning true lets the menu be shown.
        if (menu != null) {
            menu.clear();
            getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        }

        return true;
    }


    /**
     * 让溢出菜单上的图标显示出来
     *
     * @param view
     * @param menu
     * @return
     */

    @SuppressLint("RestrictedApi")
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null) {

            // Only an exact MenuBuilder matches, so subclasses are skipped. Reflection turns on
            // the hidden setOptionalIconsVisible so overflow items show their icons; any failure
            // is ignored and the icons stay hidden.
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", new Class[]{Boolean.TYPE});
                    method.setAccessible(true);
                    method.invoke(menu, new Object[]{true});
                } catch (Exception ignored) {
                }
            }
        }

        return super.onPrepareOptionsPanel(view, menu);
    }
    /**
     * 分享功能调用的方法
     */

    private void share2weixin(int flag, IWXAPI api, String url) {
        // The drawing cache is on only long enough to copy what the image shows, either the loaded
        // picture or the default banner.
        mImgPinTuanDetailPho.setDrawingCacheEnabled(true);

        Bitmap bmp = Bitmap.createBitmap(mImgPinTuanDetailPho.getDrawingCache());
        mImgPinTuanDetailPho.setDrawingCacheEnabled(false);

        // The thumbnail is compressed to 24 * 1024 bytes or less before the install check, so this
        // work runs even when WeChat is missing.
        byte[] bitmap2Bytes = bitmap2Bytes(bmp, 24 * 1024);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // Title and description come from the name and subtitle saved by bindUIView.
            msg.title = mGname;
            msg.description = mSubtitle;
            msg.thumbData = bitmap2Bytes;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds tags the request so it can be told apart from
            // others.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // The scene is the 0 or 1 flag chosen in the menu handler.
            req.scene = flag;
            api.sendReq(req);
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
    }

    /**
     * 获取调用分享的图片
     *
     * @param bitmap
     * @param maxkb
     * @return
     */

    public byte[] bitmap2Bytes(Bitmap bitmap, int maxkb) {
        // The result is PNG if the PNG fits maxkb; otherwise it is the first JPEG quality that
        // fits, or the quality-4 JPEG, which can still be larger than maxkb.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // The limit is compared against a byte count, so callers pass 24 * 1024 for 24 KB;
        // the first pass is PNG at full quality and every later pass re-encodes as JPEG.
        while (baos.toByteArray().length > maxkb) {  //循环判断如果压缩后图片是否大于maxkb,大于继续压缩
            // The first loop tries JPEG quality 100, 90, and so on down to 20, stopping as soon as
            // the size fits; once options reaches 10 it exits without compressing at 10.
            if (options == 10) {
                break;
            }
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        // The second loop continues in steps of 2 with quality 10, 8, 6 and 4, and stops when
        // options reaches 2. If the PNG already fit, both loops are skipped.
        while (baos.toByteArray().length > maxkb) {  //循环判断如果压缩后图片是否大于maxkb,大于继续压缩
            if (options == 2) {
                break;
            }
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 2;//每次都减少2
        }

        byte[] byteArray = baos.toByteArray();
        return byteArray;
    }

}
