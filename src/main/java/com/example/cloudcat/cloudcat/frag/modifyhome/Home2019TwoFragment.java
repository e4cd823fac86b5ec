/*
 * Builds the app's home screen as a support Fragment: a scroll view with a rotating banner, a
 * ten-entry shortcut grid, three configurable pictures, an ad image, two horizontal product lists
 * and a tabbed article list. onViewCreated creates the popup and adapters, finds the views, wires
 * the listeners, then asks for location and storage permission before starting location updates.
 * onResume and pull-to-refresh issue the network requests again, using the signed-in user's ids
 * from shared preferences or fixed ids 83 and 3197 for visitors. Each response refills a
 * field-held list that a click handler later reads by position or by an index field, so list
 * contents and adapter data must stay in step. Popups are chained: the server-driven image popup
 * is requested until a first response arrives, and its dismissal or absence leads on to the
 * red-packet popup.
 */
package com.example.cloudcat.cloudcat.frag.modifyhome;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.beaucircle.BeautifulCircleRecommendActivity;
import com.example.cloudcat.cloudcat.act.meiwen.CloudCatBeautifulNewActivity;
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.HomeBannerDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.MineAccountActivity;
import com.example.cloudcat.cloudcat.act.other_all.SignInActivity;
import com.example.cloudcat.cloudcat.act.other_all.SubscribeDoorActivity;
import com.example.cloudcat.cloudcat.act.other_all.SubscribeShopActivity;
import com.example.cloudcat.cloudcat.act.other_all.WebViewActivity;
import com.example.cloudcat.cloudcat.act.pintuan.PinTuanDetailActivity;
import com.example.cloudcat.cloudcat.act.pintuan.PinTuanListH5Activity;
import com.example.cloudcat.cloudcat.act.signin.YunMaoFeedActivity;
import com.example.cloudcat.cloudcat.adapter.home.HomeRvAdapter;
import com.example.cloudcat.cloudcat.adapter.modifyhome.HomeFragmentMeiWenRvAdapter;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.BeautifulFragmentBeans;
import com.example.cloudcat.cloudcat.entity.HomeFragmentBanner;
import com.example.cloudcat.cloudcat.entity.HomeGoidBeans;
import com.example.cloudcat.cloudcat.entity.ResultWithAnIntEntity;
import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.event.MessageEvent;
import com.example.cloudcat.cloudcat.frag.modifyhome.adapter.HomeRqspRvAdapter;
import com.example.cloudcat.cloudcat.frag.modifyhome.adapter.HomeZxxmRvAdapter;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.GetHomeRqspResBean;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.GetHomeZxxmResBean;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.GetNewMainResBean;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.HomeNewEnterBean;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.HomePopResBean;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.pop.HomeDialogPopup;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.cloudpackage.activity.CloudComboNewGroupPackageNameActivity;
import com.example.cloudcat.cloudcat.ui.cloudpackage.activity.SalesPromotionDetailsNewGroupActivity;
import com.example.cloudcat.cloudcat.ui.daojimoney.activity.DaoJiQiangGouDetailActivity;
import com.example.cloudcat.cloudcat.ui.daojimoney.beans.GetDownMoneyResBean;
import com.example.cloudcat.cloudcat.ui.guanggaowei.bean.GuangGaoweiResBean;
import com.example.cloudcat.cloudcat.ui.home_act_c_type4.HomeActType4Activity;
import com.example.cloudcat.cloudcat.ui.html5.HtmlActivity;
import com.example.cloudcat.cloudcat.ui.kaxiang.activity.KaXiangDetialActivity;
import com.example.cloudcat.cloudcat.ui.kaxiang.activity.KaXiangListActivity;
import com.example.cloudcat.cloudcat.ui.miaosha.act.SecMillProListActivity;
import com.example.cloudcat.cloudcat.ui.myyhq.GetDisticketActivity;
import com.example.cloudcat.cloudcat.ui.notify.NotifyActivity;
import com.example.cloudcat.cloudcat.ui.vip.vipcenter.VipCenterActivity;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.NetWorkUtil;
import com.example.cloudcat.cloudcat.utils.NotificationsUtils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyRecycleView;
import com.example.cloudcat.cloudcat.widget.MyScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

import razerdp.basepopup.BasePopupWindow;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements LocationSource and AMapLocationListener for the AMap location client,
 * MyScrollView.OnScrollListener for the top-bar fade, View.OnClickListener for the pictures and
 * article tabs, and the project's OnItemClickListener<Integer> for the shortcut grid. The touch
 * callback returns false and the AdapterView item callback has an empty body.
 */
public class Home2019TwoFragment extends Fragment implements
        LocationSource,
        AMapLocationListener,
        View.OnTouchListener, AdapterView.OnItemClickListener,
        OnItemClickListener<Integer>,
        MyScrollView.OnScrollListener,
        View.OnClickListener {

    //使用系统api 位置权限的请求码
    private static final int LOCATION_REQUEST_CODE = 1;
    //定位需要的声明
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Created only in initLoc, which runs after the permission request succeeds, so it can stay
     * null for the whole life of the fragment; onDestroy checks for null before releasing it and
     * then clears both the client and its option.
     */
    private AMapLocationClient mLocationClient = null;//定位发起端、




    private AMapLocationClientOption mLocationOption = null;//定位参数、
    private LocationSource.OnLocationChangedListener mListener = null;//定位监听器

    /**
     * Paired with mTvHomeLocation: both texts receive the city name on the first location fix, and
     * onScroll fades the mLlHomeLocation container in while fading mTvHomeLocation out, so only
     * one of the two is fully visible at either end of the fade.
     */
    private TextView mTvHomeLocation1;
    /**
     * Second notification entry, which onScroll fades in as the top bar turns opaque while
     * mTvHomeNotifyMsg fades out; both entries are given the same click behaviour in
     * initListeners.
     */
    private TextView mTvHomeNotifyMsg1;
    private LinearLayout mLlHomeLocation;

    private RecyclerView mRvHomeList;

    /**
     * Article items for the currently selected tab. Only a successful response replaces its
     * contents, and the same list instance is handed to mMeiWenAdapter on every reply.
     */
    private List<BeautifulFragmentBeans.DataBean> mList = new ArrayList<>();

    //美文类型
    private int mTypeId = 4;

    private MyRecycleView mRvShowMeiWen;
    /**
     * Created in onViewCreated and bound to the qBadgeView placeholder found by initViews;
     * updateRedDot writes the server's unread count into it whenever a signed-in user resumes or
     * refreshes.
     */
    private QBadgeView mQBadgeView;
    //小红点绑定的控件
    private View qBadgeView;
    private HomeRvAdapter mHomeRvAdapter;
    private HomeFragmentMeiWenRvAdapter mMeiWenAdapter;

    /**
     * Both horizontal-list adapters are created in onViewCreated ahead of initViews, which
     * attaches them to their RecyclerViews, and ahead of initListeners, which sets their item
     * click listeners.
     */
    private HomeZxxmRvAdapter mZxxmRvAdapter;
    private HomeRqspRvAdapter mRqspRvAdapter;

    //轮播图赋值
    private Banner banner;

    //数据集
    private List<String> images = new ArrayList<>();
    /**
     * Holds the bundled default banner drawable id; setBanner is given this list instead of URLs
     * whenever the banner request fails or its response reports no success.
     */
    private List<Integer> imagesLocal = new ArrayList<>();
    /**
     * list, images and bannerList are filled in one loop from the same response, so index i in
     * each describes the same banner; the banner click handler reads list and bannerList at the
     * clicked position and relies on this alignment.
     */
    private List<HomeFragmentBanner.DataBean> list = new ArrayList<>();
    //数据集
    private List<String> bannerList = new ArrayList<>();
    //是否第一次显示-首页弹窗
    private boolean isFirstShowPop = true;
    /**
     * Created in onViewCreated and given listeners by initPopListener; sendGetHomePopup rebuilds
     * it and reattaches the listeners if it is null when a popup is due.
     */
    private HomeDialogPopup actImgPop;
    /**
     * Kept so that redPackagePopupWindow can refuse to open a second window while one is showing,
     * and so that onDestroy and the popup's own buttons can dismiss it later.
     */
    private PopupWindow mRedPackagePopupWindow;
    private RelativeLayout mRlHomeTop;
    private TextView mTvHomeLocation;
    private MyScrollView mSlHomeScroll;
    /**
     * Background of the top bar whose alpha onScroll raises from 0 toward 1 as the page scrolls
     * down.
     */
    private View mBgView;
    private ImageView mTvHomeNotifyMsg;
    private TextView mTvHomeAppName;
    private TextView mTvHomeBeautiful;
    private View mBeautifulLine;
    private TextView mTvHomeHealthy;
    private View mHealthyLine;
    private TextView mTvHomeLookMore;
    /**
     * The refresh spinner is finished by the banner response (true on success, false on error), by
     * the red-packet claim request, or at once with false when a refresh starts offline.
     */
    private RefreshLayout mRefreshLayout;
    private ImageView mImgGif;
    /**
     * The three pictures are filled by sendGetNewMain according to each item's indexs value 0, 1
     * or 2, and onClick uses the same indexs values to find the item whose target to open.
     */
    private ImageView mImgHomePic1;
    private ImageView mImgHomePic2;
    private ImageView mImgHomePic3;

    //首页三张图片数据集
    private List<GetNewMainResBean.DataBean> mHome3PicDataBeanList = new ArrayList<>();

    //权限请求码
    private static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 110;

    private TextView mTvYmZxxmLookMore;
    /**
     * Horizontal list filled by sendGetHomeZxxm; its look-more text opens the package list screen
     * for signed-in users and the login screen otherwise.
     */
    private RecyclerView mRvZxxm;

    /**
     * Read by adapter position in the item click handler, so it is cleared and refilled in the
     * same callback that hands it to mZxxmRvAdapter; a position outside it would throw.
     */
    private List<GetHomeZxxmResBean.DataBean> mZxxmDataBeanList = new ArrayList<>();

    private RecyclerView mRvRqsp;
    private TextView mTvRqspLookMore;
    //首页商品数据集
    private List<GetHomeRqspResBean.DataBean> mRqspDataBeanList = new ArrayList<>();

    /**
     * Bundle key for the hidden flag written in onSaveInstanceState and read back in onCreate.
     */
    private static final String ARG_IS_HIDDEN = "ARG_IS_HIDDEN";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Records whether the fragment was hidden at save time, so a restored instance can
        // re-apply that visibility in onCreate.
        outState.putBoolean(ARG_IS_HIDDEN, isHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being restored rather than created fresh. The
        // saved flag decides hide or show inside a transaction committed right away, so the
        // restored fragment comes back with the same visibility it had when its state was saved; a
        // missing key reads as false and shows it.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(ARG_IS_HIDDEN);

            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflation happens here; every view lookup and listener wiring waits for
        // onViewCreated, where the inflated tree is passed in.
        return inflater.inflate(R.layout.fragment_home_2019_two, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化首页弹窗
        actImgPop = new HomeDialogPopup(getContext());
        // Order matters in this method: the popup and both adapters must exist before initViews
        // attaches the adapters and before initListeners calls initPopListener, which only sets
        // popup listeners when actImgPop is non-null.
        mZxxmRvAdapter = new HomeZxxmRvAdapter();
        mRqspRvAdapter = new HomeRqspRvAdapter();

        //初始化控件
        initViews(view);
        //初始化事件监听
        initListeners();
        //小红点
        try {
            // Badge setup comes after initViews because qBadgeView is looked up there. Any
            // exception in this block is printed and the screen carries on; updateRedDot later
            // writes to mQBadgeView without its own check.
            mQBadgeView = new QBadgeView(getContext());
            mQBadgeView.bindTarget(qBadgeView);
            mQBadgeView.setGravityOffset(0, 0, true);
            NotificationsUtils.isNotificationEnabled(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // RxPermissions emits one combined result for both permissions, true only when all are
        // granted. Only then does initLoc start location updates; after a refusal the location
        // texts keep their layout values and UrlContant.lat and lng are not updated here.
        new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    //初始化定位参数
                    initLoc();
                }
            }
        });

        imagesLocal.add(R.mipmap.banner_defult);
        // The default tab's articles (type 4) are loaded once here with page 1 and 20 items; later
        // reloads come from tab switches and pull-to-refresh, not from onResume.
        sendGetYmmxListReq(mTypeId, 1, 20);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every visit checks connectivity first. Online, the three pictures are refetched for
        // everyone; signed-in users then get their own banner, badge, ad, lists and popup chain,
        // while visitors get the lists, banner and ad for the fixed ids and no badge or popups.
        // Offline, only a toast appears and the current content stays.
        if (NetWorkUtil.netState(getContext())) {
            sendGetNewMain();
            if (SpUtil.getBooleanValue(getContext(), "islogin")) {
                String userid = SPUtils.get(getContext(), "userid", "") + "";
                sendGetBannnerListOnLogin(userid);
                // The badge is refreshed only on the signed-in path, because its request sends the
                // stored user id.
                updateRedDot();
                getGuangaowei(userid, 1);
                sendGetHomeZxxm(UtilsKt.getMdIdReturnString(getContext()));
                sendGetHomeRqsp(UtilsKt.getMdIdReturnString(getContext()), UtilsKt.getUserIdReturnString(getContext()));

                // isFirstShowPop is cleared by the first delivered popup response, so later
                // resumes skip the server image popup and go straight to redPackagePopupWindow,
                // which applies its own display conditions.
                if (isFirstShowPop) {
                    sendGetHomePopup(userid, 0);
                } else {
                    redPackagePopupWindow();
                }
            } else {
                sendGetHomeZxxm("83");
                sendGetHomeRqsp("83", "3197");
                sendGetBannnerListOnLogin("3197");
                getGuangaowei("3197", 1);
            }
        } else {
            T.showToast(getContext(), "网络访问失败，请检查网络设置");
        }
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initViews(View view) {
        banner = (Banner) view.findViewById(R.id.HomeFragment_Banner);
        mRlHomeTop = (RelativeLayout) view.findViewById(R.id.rl_homeShow);
        mTvHomeLocation = (TextView) view.findViewById(R.id.HomeFragment_Location);
        mLlHomeLocation = (LinearLayout) view.findViewById(R.id.ll_homeLocation);
        mTvHomeLocation1 = (TextView) view.findViewById(R.id.tv_homeLocation);

        mTvHomeNotifyMsg = (ImageView) view.findViewById(R.id.HomeFragment_SignIn);
        mTvHomeNotifyMsg1 = (TextView) view.findViewById(R.id.HomeFragment_notifyMsg1);


        qBadgeView = view.findViewById(R.id.qBadgeView);
        mSlHomeScroll = (MyScrollView) view.findViewById(R.id.sl_homeScroll);
        mBgView = view.findViewById(R.id.bg_view);


        mTvHomeAppName = (TextView) view.findViewById(R.id.tv_homeAppName);

        mTvHomeBeautiful = (TextView) view.findViewById(R.id.tv_homeBeautiful);
        mBeautifulLine = view.findViewById(R.id.beautifulLine);

        mTvHomeHealthy = (TextView) view.findViewById(R.id.tv_homeHealthy);
        mHealthyLine = view.findViewById(R.id.healthyLine);

        mTvHomeLookMore = (TextView) view.findViewById(R.id.tv_homeLookMore);
        // The refresh layout must be found here, because initListeners sets its refresh listener
        // right after initViews returns.
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        //设置刷新头和尾
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new FalsifyFooter(getContext()));

        // The ad image is sized by Constant.configImageView from a 675 by 246 base scaled to the
        // screen width; if the helper scales height proportionally as its comment says, a
        // 1080-pixel-wide screen gives 1080 × 246 / 675 ≈ 394 pixels of height.
        mImgGif = (ImageView) view.findViewById(R.id.img_520);
        //设置图片的宽高按照比例放大
        Constant.configImageView(getContext(), 675, 246, Constant.getScreenWidth(getContext()), mImgGif);

        mImgHomePic1 = (ImageView) view.findViewById(R.id.img_homePic1);
        mImgHomePic2 = (ImageView) view.findViewById(R.id.img_homePic2);
        mImgHomePic3 = (ImageView) view.findViewById(R.id.img_homePic3);


        mTvYmZxxmLookMore = (TextView) view.findViewById(R.id.tv_ymZxxmLookMore);
        mRvZxxm = (RecyclerView) view.findViewById(R.id.rv_zxxm);
        // Both product lists use horizontal linear layouts, so their items scroll sideways inside
        // the vertical page scroll.
        mRvZxxm.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvZxxm.setAdapter(mZxxmRvAdapter);

        mTvRqspLookMore = (TextView) view.findViewById(R.id.tv_ymRqspLookMore);
        mRvRqsp = (RecyclerView) view.findViewById(R.id.rv_rqsp);
        mRvRqsp.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvRqsp.setAdapter(mRqspRvAdapter);
        mRvHomeList = (RecyclerView) view.findViewById(R.id.rv_homeList);

        // Five columns, so the ten entries built by getHomeRvBeanList fill two rows of five. The
        // adapter receives this fragment, whose onClick(View, Integer) handles the entries by
        // their index.
        mRvHomeList.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
        mHomeRvAdapter = new HomeRvAdapter(getContext(), this);
        // Built with a count of 0; entry 6 is the only one that receives this count.
        mHomeRvAdapter.setBeanList(getHomeRvBeanList(0));
        mRvHomeList.setAdapter(mHomeRvAdapter);

        mMeiWenAdapter = new HomeFragmentMeiWenRvAdapter(getContext());
        mRvShowMeiWen = (MyRecycleView) view.findViewById(R.id.rv_homeShowMeiWen);
        mRvShowMeiWen.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvShowMeiWen.setAdapter(mMeiWenAdapter);

        // These six views share onClick(View), which switches on view id, and the scroll listener
        // drives onScroll for the top-bar fade.
        mImgHomePic1.setOnClickListener(this);
        mImgHomePic2.setOnClickListener(this);
        mImgHomePic3.setOnClickListener(this);

        mTvHomeHealthy.setOnClickListener(this);
        mTvHomeBeautiful.setOnClickListener(this);
        mTvHomeLookMore.setOnClickListener(this);
        mSlHomeScroll.setOnScrollListener(this);

        // Beauty is the starting tab, matching the initial mTypeId of 4 and the articles loaded at
        // the end of onViewCreated.
        mTvHomeBeautiful.setSelected(true);
    }

    /**
     * 弹窗点击监听事件
     */
    private void initPopListener() {
        //弹窗
        if (actImgPop != null) {
            // Dismissing the image popup leads on to the red-packet check, so the two popups
            // appear one after the other rather than on top of each other.
            actImgPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //首页图片弹窗消失后，弹出红包
                    redPackagePopupWindow();
                }
            });

            // A tap on the popup image fetches the popup data again in mode 1, whose handler
            // navigates by ptype and then closes the popup; visitors get the login alert instead.
            actImgPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UtilsKt.isLogin(getContext())) {
                        sendGetHomePopup(UtilsKt.getUserIdReturnInt(getContext()) + "", 1);
                    } else {
                        UtilsKt.showLoginAlert(getContext());
                    }
                }
            });
        }
    }


    /**
     * 初始化事件监听
     */
    private void initListeners() {
        //弹窗点击监听事件
        initPopListener();

        // Mirrors onResume and additionally reloads the article list for the selected tab. Both
        // the signed-in and visitor branches request the banner, and that response is what ends
        // the spinner on success or error; offline, the spinner ends at once marked as failed.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetWorkUtil.netState(getContext())) {
                    //刷新首页三张图片
                    sendGetNewMain();
                    //刷新美学
                    sendGetYmmxListReq(mTypeId, 1, 20);
                    if (SpUtil.getBooleanValue(getContext(), "islogin")) {
                        String userid = SPUtils.get(getContext(), "userid", "") + "";
                        sendGetBannnerListOnLogin(userid);
                        getGuangaowei(userid, 1);
                        updateRedDot();
                        sendGetHomeZxxm(UtilsKt.getMdIdReturnString(getContext()));
                        sendGetHomeRqsp(UtilsKt.getMdIdReturnString(getContext()), UtilsKt.getUserIdReturnString(getContext()));
                        //刷新首页弹窗
                        if (isFirstShowPop) {
                            sendGetHomePopup(userid, 0);
                        } else {
                            redPackagePopupWindow();
                        }
                    } else {
                        //未登录时使用默认门店和用户
                        sendGetHomeZxxm(83 + "");
                        sendGetHomeRqsp(83 + "", 3197 + "");
                        sendGetBannnerListOnLogin(3197 + "");
                        getGuangaowei(3197 + "", 1);
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(false);
                    }
                }
            }
        });

        //轮播Banner条目点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (NetWorkUtil.isNetworkAvalible(getContext())) {
                    // When images is empty there are no server banners to open, so the click is
                    // ignored. Otherwise the clicked position indexes list and bannerList
                    // together; e.g. with three banners, position 1 sends the second banner's
                    // details string and bid. Only bimagetype 0 opens a detail page; other types
                    // do nothing.
                    if (images.isEmpty()) {

                    } else if (list.get(position).getBimagetype() == 0) {
                        Intent intent = new Intent(getContext(), HomeBannerDetailsActivity.class);
                        intent.putExtra("flag", bannerList.get(position));
                        intent.putExtra("ITEM_ID", list.get(position).getBid());
                        startActivity(intent);
                    }
                } else {
                    T.showToastCenter(getContext(), "未检测到网络，请检查网络设置");
                }
            }
        });

        //通知
        mTvHomeNotifyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtil.isNetworkAvalible(getContext())) {
                    if (SpUtil.getBooleanValue(getContext(), "islogin")) {
                        startActivity(new Intent(getActivity(), NotifyActivity.class));
                    } else {
                        Constant.loginActivityYes(getContext());
                    }
                } else {
                    T.showToastCenter(getContext(), "未检测到网络，请检查网络设置");
                }
            }
        });

        // Same behaviour as the handler above, for the second notification entry that onScroll
        // reveals as the top bar turns opaque.
        mTvHomeNotifyMsg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtil.isNetworkAvalible(getContext())) {
                    if (SpUtil.getBooleanValue(getContext(), "islogin")) {
                        startActivity(new Intent(getActivity(), NotifyActivity.class));
                    } else {
                        Constant.loginActivityYes(getContext());
                    }
                } else {
                    T.showToastCenter(getContext(), "未检测到网络，请检查网络设置");
                }
            }
        });

        //广告位图片
        mImgGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad image keeps no target of its own, so a tap fetches the ad again in mode 2
                // and getGuangaowei navigates from the fresh ptype; visitors go to login.
                if (NetWorkUtil.isNetworkAvalible(getContext())) {
                    if (SpUtil.getBooleanValue(getContext(), "islogin")) {
                        String userid = SPUtils.get(getContext(), "userid", "") + "";
                        getGuangaowei(userid, 2);
                    } else {
                        Constant.loginActivityYes(getContext());
                    }
                } else {
                    T.showToastCenter(getContext(), "未检测到网络，请检查网络设置");
                }
            }
        });

        //专享项目-更多
        mTvYmZxxmLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtil.isNetworkAvalible(getContext())) {
                    if (SpUtil.getBooleanValue(getActivity(), "islogin")) {
                        startActivity(new Intent(getActivity(), CloudComboNewGroupPackageNameActivity.class));
                    } else {
                        Constant.loginActivityYes(getContext());
                    }
                } else {
                    T.showToastCenter(getContext(), "未检测到网络，请检查网络设置");
                }
            }
        });
        //专享项目-点击
        mZxxmRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NetWorkUtil.isNetworkAvalible(getContext())) {
                    // position comes from the adapter and indexes mZxxmDataBeanList, the list
                    // handed to the adapter by sendGetHomeZxxm; the item's yid is the only extra
                    // passed to the promotion detail screen.
                    if (UtilsKt.isLogin(getContext())) {
                        mZxxmDataBeanList.get(position).getParid();
                        int yid = mZxxmDataBeanList.get(position).getYid();
                        Intent intentL = new Intent(getContext(), SalesPromotionDetailsNewGroupActivity.class);
                        intentL.putExtra("yid", yid);
                        startActivity(intentL);
                    } else {
                        Constant.loginActivityYes(getContext());
                    }
                } else {
                    T.showToastCenter(getContext(), "未检测到网络，请检查网络设置");
                }
            }
        });
        //商品列表-更多
        mTvRqspLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtil.isNetworkAvalible(getContext())) {
                    if (UtilsKt.isLogin(getContext())) {
                        // No screen is started here: an EventBus MessageEvent carrying the
                        // fragment_store id is posted, and whichever subscriber receives it
                        // handles the switch.
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setCheckId(R.id.fragment_store);
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        Constant.loginActivityYes(getContext());
                    }
                } else {
                    T.showToastCenter(getContext(), "未检测到网络，请检查网络设置");
                }
            }
        });

        //商品列表-点击
        mRqspRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NetWorkUtil.isNetworkAvalible(getContext())) {
                    if (UtilsKt.isLogin(getContext())) {
                        // Passes the tapped product's pid to GoodsDetailsActivity, read from
                        // mRqspDataBeanList at the adapter position under the same alignment rule
                        // as the list above.
                        int pid = mRqspDataBeanList.get(position).getPid();
                        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                        intent.putExtra("pid", pid);
                        startActivity(intent);
                    } else {
                        Constant.loginActivityYes(getContext());
                    }
                } else {
                    T.showToastCenter(getContext(), "未检测到网络，请检查网络设置");
                }
            }
        });
    }

    private void sendGetBannnerListOnLogin(String userid) {
        // Used for visitors too, with the fixed user id. The request is tagged with the activity,
        // which OkGo uses to group requests for cancellation by tag.
        GetRequest request = OkGo.get(UrlContant.GetStoreBanner).tag(getActivity()).params("userid", userid);
        request.execute(new CustomCallBackNoLoading<HomeFragmentBanner>(getActivity()) {
            @Override
            public void onSuccess(HomeFragmentBanner homeFragmentBanner, Call call, Response response) {
                // The spinner is finished first whatever the result. All three lists are cleared
                // before the success check, so a response reporting failure leaves no entries that
                // the banner click handler could index, and images being empty then makes that
                // handler ignore clicks.
                mRefreshLayout.finishRefresh(true);
                list.clear();
                images.clear();
                bannerList.clear();
                if (homeFragmentBanner.isSuccess()) {
                    list.addAll(homeFragmentBanner.getData());
                    // Example: three banners give images [a, b, c] and bannerList [da, db, dc]
                    // alongside three beans in list, one entry per banner in the same order.
                    for (int i = 0; i < homeFragmentBanner.getData().size(); i++) {
                        images.add(homeFragmentBanner.getData().get(i).getBimage());
                        bannerList.add(homeFragmentBanner.getData().get(i).getDetails());
                    }
                    setBanner(images);
                } else {
                    setBanner(imagesLocal);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport error leaves the three lists untouched and shows the default image;
                // any exception while doing so is printed rather than thrown.
                super.onError(call, response, e);
                try {
                    setBanner(imagesLocal);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(false);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Accepts List<?> so it can be given either the URL strings from the server or the bundled
     * drawable ids. Every call reconfigures the banner from scratch with a three-second interval
     * and restarts it with start(), which must come after all the setters.
     */
    private void setBanner(List<?> imagesUrls) {

        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imagesUrls);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private void updateRedDot() {
        // Skipped when the fragment is not attached, since the request and its callback need a
        // context; the response's integer data becomes the badge number, e.g. 3 shows a badge of
        // 3.
        if (isAdded()) {
            GetRequest request = OkGo.get(UrlContant.GET_RED_DOT_COUNT).tag(this);
            request.params("userid", SPUtils.get(getContext(), "userid", "") + "")
                    .params("type", 0);
            request.execute(new CustomCallBackNoLoading<ResultWithAnIntEntity>(getContext()) {
                @Override
                public void onSuccess(ResultWithAnIntEntity entity, Call call, Response response) {
                    mQBadgeView.setBadgeNumber(entity.getData());
                }
            });
        }
    }

    //fragment的生命周期
    @Override
    public void onStart() {
        // Auto-play is started here and stopped in onStop, so the banner only rotates while the
        // fragment is started.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        // The location client is destroyed and nulled so no further fixes are delivered, and the
        // red-packet window is dismissed so it does not stay up after the fragment; errors in
        // either step are printed, not thrown.
        super.onDestroy();
        try {
            //取消定位服务
            if (null != mLocationClient) {
                mLocationClient.onDestroy();
                mLocationClient = null;
                mLocationOption = null;
            }
            // 关闭红包弹窗
            if (mRedPackagePopupWindow != null) {
                mRedPackagePopupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化定位参数
     */

    public void initLoc() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度定位模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为true，表示返回地址信息。默认为false。
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为true，强制刷新。
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            int errorCode = amapLocation.getErrorCode();
            // Only error code 0 counts as a fix. Each fix, about every two seconds with the
            // options set in initLoc, overwrites the static UrlContant.lat and lng; the city text
            // is written only on the first fix, after which isFirstLoc stays false for the life of
            // the fragment.
            if (errorCode == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();
                UrlContant.lat = amapLocation.getLatitude();//获取纬度
                UrlContant.lng = amapLocation.getLongitude();//获取经度
                if (isFirstLoc) {
                    mTvHomeLocation.setText(amapLocation.getCity());
                    mTvHomeLocation1.setText(amapLocation.getCity());
                }
                isFirstLoc = false;
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // LocationSource hooks: the listener passed in is held in mListener between activate and
        // deactivate.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed so the view's normal handling continues.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 首页rvList的点击事件
     *
     * @param view
     * @param integer
     */
    @Override
    public void onClick(View view, Integer integer) {
        // Rather than acting now, this installs a click listener on the given view; the index
        // decides the action only when the view is tapped. Indices follow the order of the arrays
        // in getHomeRvBeanList, so reordering those arrays without this switch would send taps to
        // the wrong screens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtil.isNetworkAvalible(getContext())) {
                    // Every entry except 8 (articles) requires sign-in. Entries 5, 6 and 9 first
                    // fetch their web addresses through sendGetWaddress with modes 1, 2 and 0; the
                    // others start their screens directly.
                    switch (integer) {

                        case 0:
                            //我的签到
                            if (SpUtil.getBooleanValue(getActivity(), "islogin")) {
                                startActivity(new Intent(getContext(), SignInActivity.class));
                            } else {
                                Constant.loginActivityYes(getContext());
                            }
                            break;

                        case 1:
                            //品项库
                            if (SpUtil.getBooleanValue(getActivity(), "islogin")) {
                                startActivity(new Intent(getActivity(), CloudComboNewGroupPackageNameActivity.class));
                            } else {
                                Constant.loginActivityYes(getContext());
                            }
                            break;

                        case 2:
                            //省钱卡项
                            if (SpUtil.getBooleanValue(getActivity(), "islogin")) {
                                startActivity(new Intent(getActivity(), KaXiangListActivity.class));
                            } else {
                                Constant.loginActivityYes(getContext());
                            }
                            break;
                        //拼团
                        case 3:
                            if (SpUtil.getBooleanValue(getActivity(), "islogin")) {
                                startActivity(new Intent(getActivity(), PinTuanListH5Activity.class));
                            } else {
                                Constant.loginActivityYes(getContext());
                            }
                            break;
                        case 4:
                            //限时秒杀
                            if (SpUtil.getBooleanValue(getActivity(), "islogin")) {
                                startActivity(new Intent(getContext(), SecMillProListActivity.class));
                            } else {
                                Constant.loginActivityYes(getContext());
                            }
                            break;
                        case 5:
                            //福利兑换
                            if (SpUtil.getBooleanValue(getActivity(), "islogin")) {
                                sendGetWaddress(1);
                            } else {
                                Constant.loginActivityYes(getContext());
                            }
                            break;
                        case 6:
                            //皮肤测试
                            if (SpUtil.getBooleanValue(getActivity(), "islogin")) {
                                sendGetWaddress(2);
                            } else {
                                Constant.loginActivityYes(getContext());
                            }
                            break;
                        case 7:
                            //美丽圈
                            if (SpUtil.getBooleanValue(getActivity(), "islogin")) {
                                startActivity(new Intent(getActivity(), BeautifulCircleRecommendActivity.class));
                            } else {
                                Constant.loginActivityYes(getContext());
                            }
                            break;
                        case 8:
                            //美学
                            Intent intent = new Intent(getActivity(), CloudCatBeautifulNewActivity.class);
                            startActivity(intent);
                            break;
                        case 9:
                            //云养猫
                            if (SpUtil.getBooleanValue(getActivity(), "islogin")) {
                                sendGetWaddress(0);
                            } else {
                                Constant.loginActivityYes(getContext());
                            }
                            break;
                    }
                } else {
                    T.showToastCenter(getContext(), "未检测到网络，请检查网络设置");
                }
            }
        });
    }




    /**
     * Asks the countdown-sale endpoint for this user and store; on success it opens
     * DaoJiQiangGouDetailActivity, otherwise it toasts the server message. It also ends the
     * refresh spinner, and network errors are dropped without feedback.
     */
    private void sendGetPGroupDetailReq(String userid, String storeid) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetDownMoneyResBean> observable = apiService.getDownMoney(userid, storeid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetDownMoneyResBean>() {
            @Override
            public void call(GetDownMoneyResBean bean) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(true);
                }
                if (bean.isSuccess()) {
                    startActivity(new Intent(getActivity(), DaoJiQiangGouDetailActivity.class));
                } else {
                    T.showToast(getContext(), bean.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private void sendGetWaddress(final int i) {
        // The user id is read once before the request, so the addresses built below use the id
        // stored at call time.
        String userId = SPUtils.get(getContext(), "userid", "") + "";
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetSkinAddressResBean> observable = apiService.getWAddress();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetSkinAddressResBean>() {
            @Override
            public void call(GetSkinAddressResBean getSkinAddressResBean) {
                // Mode i selects which named entry of the address list to open: 0 feedcat, 1
                // welfarereceive, 2 skin_address. The able flag of the first entry gates all three
                // modes: 0 shows the maintenance toast, as does a response reporting failure.
                if (getSkinAddressResBean.isSuccess()) {
                    if (getSkinAddressResBean.getData().get(0).getAble() == 0) {
                        T.showCustomToast(getContext(), "维护中，敬请期待", 3);
                    } else {
                        List<GetSkinAddressResBean.DataBean> list = getSkinAddressResBean.getData();

                        // Every entry is scanned and each one whose name matches the mode starts
                        // its screen; entries with other names are skipped.
                        for (int s = 0; s < list.size(); s++) {
                            //0云猫饲养
                            if (i == 0 && "feedcat".equals(list.get(s).getName())) {
                                Intent intent = new Intent(getContext(), YunMaoFeedActivity.class);
                                // For the feed and skin pages the user id is appended by plain
                                // concatenation after "userid=", so the stored value must already
                                // end with a query separator; e.g. a value ending in "?" with id
                                // 42 gives "...?userid=42".
                                intent.putExtra("TYPE_KEY", getSkinAddressResBean.getData().get(s).getVal() + "userid=" + userId);
                                startActivity(intent);
                                //1福利兑换
                            } else if (i == 1 && "welfarereceive".equals(list.get(s).getName())) {
                                Intent intent = new Intent(getContext(), HtmlActivity.class);
                                // The welfare address is instead a MessageFormat pattern whose {0}
                                // is replaced by the user id, e.g. "p?u={0}" with id 42 gives
                                // "p?u=42"; MessageFormat treats single quotes in the pattern as
                                // quoting.
                                String url = MessageFormat.format(list.get(s).getVal(), UtilsKt.getUserIdReturnString(getContext()));
                                intent.putExtra("STRING_KEY", url);
                                intent.putExtra("BOOLEAN_KEY", true);
                                intent.putExtra("TYPE_KEY", 1);
                                startActivity(intent);
                                //2皮肤检测
                            } else if (i == 2 && "skin_address".equals(list.get(s).getName())) {
                                //2皮肤检测
                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                // The skin page is opened through WebViewActivity with a Dummy
                                // holding the title and the built address, unlike the other two
                                // modes.
                                intent.putExtra("dummy", new WebViewActivity.Dummy("皮肤测试", getSkinAddressResBean.getData().get(s).getVal() + "userid=" + userId));
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    T.showCustomToast(getContext(), "维护中，敬请期待", 3);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
            }
        });
    }

    /**
     * homeRv的条目的数据封装
     *
     * @return
     */
    private List<HomeNewEnterBean> getHomeRvBeanList(int goodPackageNum) {
        // Builds the ten shortcut entries from two parallel arrays that must stay equal in length,
        // since the loop indexes both by the label array's length, and in the index order
        // onClick(View, Integer) switches on. Only entry 6 is given goodPackageNum as its count.
        List<HomeNewEnterBean> beanList = new ArrayList<>();

        String[] mStrArr = {"签到", "品项库", "省钱卡项", "拼团", "限时秒杀", "福利兑换", "皮肤测试", "美丽圈", "美学", "云养猫"};
        int[] mDrawableArr = {R.drawable.ym_sign_in_2019, R.drawable.ym_pinxiang_2019, R.drawable.ym_kaxiang_2019, R.drawable.ym_pintuan_2019,
                R.drawable.ym_secmill_2019, R.drawable.ym_fldh_2019, R.drawable.ym_skin_test_2019, R.drawable.ym_meiquan_2019, R.drawable.ym_meixue_2019
                , R.drawable.ym_feed_2019};

        for (int i = 0; i < mStrArr.length; i++) {
            HomeNewEnterBean bean = new HomeNewEnterBean();
            bean.setDes(mStrArr[i]);
            bean.setResId(mDrawableArr[i]);
            if (i == 6) {
                bean.setCount(goodPackageNum);
            }
            beanList.add(bean);
        }
        return beanList;
    }

    private void redPackagePopupWindow() {
        // Shows the red packet only for a signed-in user whose islhb preference is "0" and whose
        // ignore flag is false; a successful claim later stores islhb as "1", which keeps it from
        // showing again.
        if (SpUtil.getBooleanValue(getContext(), "islogin") && ("0").equals(SPUtils.get(getContext(), "islhb", ""))
                && !(boolean) SPUtils.get(getContext(), "ignore", false)) {
            // A window that is already showing is left alone, so repeated resumes or refreshes do
            // not stack several red-packet windows.
            if (mRedPackagePopupWindow == null || !mRedPackagePopupWindow.isShowing()) {
                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.home_redpacket, null);
                // A fresh, unattached copy of the home layout is inflated and passed to
                // showAtLocation as the anchor view.
                View parent = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_2019_two, null);
                LinearLayout RedPacket_LinearLayout = (LinearLayout) popupView.findViewById(R.id.RedPacket_LinearLayout);
                ImageView RedPacket_ImageView = (ImageView) popupView.findViewById(R.id.RedPacket_ImageView);
                TextView RedPacket_Good = (TextView) popupView.findViewById(R.id.RedPacket_Good);
                TextView RedPacket_Text = (TextView) popupView.findViewById(R.id.RedPacket_Text);
                TextView RedPacket_Neglect = (TextView) popupView.findViewById(R.id.RedPacket_Neglect);
                TextView RedPacket_Examine = (TextView) popupView.findViewById(R.id.RedPacket_Examine);
                //创建PopupWindow对象
                mRedPackagePopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                mRedPackagePopupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
                mRedPackagePopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                //设置动画
                Animation contentPanelAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.red_package_in_anim);
                popupView.setAnimation(contentPanelAnimation);
                // The empty listener on the inner layout consumes taps there, so only taps outside
                // it reach popupView's listener, which dismisses the window.
                RedPacket_LinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                //消除红包动画
                RedPacket_ImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the packet spins it twice around the vertical axis, 720 degrees
                        // over 1200 ms. The reveal runs 1500 ms after the tap, once the spin is
                        // over: it swaps in the opened image, shows the four texts and stores
                        // activity_splash in the config preferences.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(RedPacket_ImageView, "rotationY", 0, 720);
                        animator.setDuration(1200);
                        animator.start();

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                RedPacket_ImageView.setBackground(getResources().getDrawable(R.drawable.goodpark));
                                RedPacket_Good.setVisibility(View.VISIBLE);
                                RedPacket_Text.setVisibility(View.VISIBLE);
                                RedPacket_Neglect.setVisibility(View.VISIBLE);
                                RedPacket_Examine.setVisibility(View.VISIBLE);
                                SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
                                sp.edit().putBoolean("activity_splash", true).commit();
                            }
                        }, 1500);
                        //领取红包更改状态
                        GetRequest getRequest = OkGo.get(UrlContant.updateLHB).tag(this);
                        // The claim request starts together with the animation. Success stores
                        // islhb as "1" and only then wires the view-now button, which opens the
                        // account screen and closes the window; on a failure the server message is
                        // toasted and that button gets no listener.
                        getRequest.params("userid", SPUtils.get(getActivity(), "userid", "") + "").execute(new CustomCallBackNoLoading<HomeGoidBeans>(getActivity()) {
                            @Override
                            public void onSuccess(HomeGoidBeans homeGoidBeans, Call call, Response response) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh(true);
                                }
                                if (homeGoidBeans.isSuccess()) {
                                    SPUtils.put(getActivity(), "islhb", "1");
                                    //马上查看点击
                                    RedPacket_Examine.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Intent intent = new Intent(getActivity(), MineAccountActivity.class);
                                            intent.putExtra("TYPE_KEY", 1);
                                            startActivity(intent);
                                            // 关闭当前的popupWindow
                                            mRedPackagePopupWindow.dismiss();
                                        }
                                    });
                                } else {
                                    Toast.makeText(getActivity(), homeGoidBeans.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                try {
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                        //忽略
                        RedPacket_Neglect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 关闭当前的popupWindow
                                mRedPackagePopupWindow.dismiss();
                            }
                        });
                    }
                });
                // Taps on the dim area outside the inner layout close the window.
                popupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRedPackagePopupWindow.isShowing()) {
                            mRedPackagePopupWindow.dismiss();
                        }
                    }
                });
            }
        }
    }


    /**
     * 获取广告位
     */
    private void getGuangaowei(String userId, final int type) {
        // Mode 1 only loads the ad picture into mImgGif; any other mode, used by the image's click
        // handler, navigates by the ad's ptype. Each ptype from 1 to 12 opens one destination, and
        // any other ptype does nothing. Network errors are dropped silently.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GuangGaoweiResBean> observable = apiService.getGuanggaowei(userId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GuangGaoweiResBean>() {
            @Override
            public void call(GuangGaoweiResBean bean) {
                if (bean.isSuccess()) {
                    GuangGaoweiResBean.DataBean data = bean.getData();
                    if (type == 1) {
                        String actmimg = data.getActmimg();
                        Glide.with(getContext()).load(actmimg).into(mImgGif);
                    } else {
                        //广告位图片跳转，按ptype区分
                        if (data.getPtype() == 1) {
                            Intent intent = new Intent(getContext(), SalesPromotionDetailsNewGroupActivity.class);
                            intent.putExtra("yid", data.getPid());
                            startActivity(intent);

                        } else if (data.getPtype() == 2) {
                            Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                            intent.putExtra("pid", data.getPid());
                            // promark and jbdk are sent as strings built by concatenation, while
                            // the buy-miss, express and can-buy values keep the types their
                            // getters return.
                            intent.putExtra("promark", data.getPromark() + "");
                            intent.putExtra("jbdk", data.getJbdk() + "");
                            intent.putExtra("IS_BUY_MISS", data.getBuymiss());
                            intent.putExtra("IS_EXPRESS_KEY", data.getIsexpress());
                            intent.putExtra("CAN_BUY", data.getCanbuy());
                            startActivity(intent);

                        } else if (data.getPtype() == 3) {
                            Intent intent = new Intent(getContext(), HtmlActivity.class);
                            intent.putExtra("STRING_KEY", data.getH5url());
                            intent.putExtra("BOOLEAN_KEY", true);
                            startActivity(intent);
                        } else if (data.getPtype() == 4) {
                            Intent intent = new Intent(getContext(), HomeActType4Activity.class);
                            // 99 marks this entry point; the popup path passes 100 for the same
                            // ptype, so HomeActType4Activity can tell the two apart.
                            intent.putExtra("INT_KEY", 99);
                            startActivity(intent);

                        } else if (data.getPtype() == 5) {
                            startActivity(new Intent(getActivity(), KaXiangListActivity.class));

                        } else if (data.getPtype() == 6) {
                            startActivity(new Intent(getActivity(), PinTuanListH5Activity.class));
                        } else if (data.getPtype() == 7) {
                            startActivity(new Intent(getActivity(), CloudComboNewGroupPackageNameActivity.class));
                        } else if (data.getPtype() == 8) {
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setCheckId(R.id.fragment_store);
                            EventBus.getDefault().post(messageEvent);
                        } else if (data.getPtype() == 9) {
                            Intent intent = new Intent(getContext(), HtmlActivity.class);
                            // ptype 9 fills the {0} placeholder of h5url with the user id through
                            // MessageFormat, whereas ptype 3 opens h5url unchanged.
                            String url = MessageFormat.format(data.getH5url(), UtilsKt.getUserIdReturnString(getContext()));
                            intent.putExtra("STRING_KEY", url);
                            intent.putExtra("BOOLEAN_KEY", true);
                            startActivity(intent);
                        } else if (data.getPtype() == 10) {
                            Intent intent = new Intent(getContext(), KaXiangDetialActivity.class);
                            intent.putExtra("ITEM_ID", "" + data.getPid());
                            startActivity(intent);
                        } else if (data.getPtype() == 11) {
                            startActivity(new Intent(getActivity(), VipCenterActivity.class));

                        } else if (data.getPtype() == 12) {
                            //限时秒杀
                            startActivity(new Intent(getContext(), SecMillProListActivity.class));
                        }

                    }
                } else {
                    // A response reporting failure is toasted in both modes, including the image
                    // load that runs on resume and refresh.
                    T.showToastCenter(getContext(), bean.getMsg());
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }


    /**
     * 弹窗
     *
     * @param userid
     * @param i
     */
    private void sendGetHomePopup(String userid, final int i) {
        // Mode 0 decides whether to show the image popup at all; mode 1 comes from a tap on that
        // popup and navigates by ptype. The jump table matches getGuangaowei's, apart from the
        // INT_KEY value for ptype 4.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<HomePopResBean> observable = apiService.homePopup(userid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HomePopResBean>() {
            @Override
            public void call(HomePopResBean bean) {
                // Cleared on any delivered response, successful or not, so only a network error
                // lets the next resume or refresh ask for the popup again.
                isFirstShowPop = false;
                if (bean.isSuccess()) {
                    if (i == 0) {
                        if (bean.getData().isIsshow()) {
                            // Rebuilt with the activity and its listeners if missing, so the
                            // dismiss listener still chains on to the red packet.
                            if (actImgPop == null) {
                                actImgPop = new HomeDialogPopup(getActivity());
                                initPopListener();
                            }
                            actImgPop.setDataBean(bean.getData().getImg());
                            actImgPop.showPopupWindow();
                        } else {
                            // When the server says not to show the image popup, the red-packet
                            // check runs right away instead of waiting for a dismissal.
                            redPackagePopupWindow();
                        }
                    } else if (i == 1) {
                        HomePopResBean.DataBean data = bean.getData();
                        //按ptype跳转
                        if (data.getPtype() == 1) {
                            Intent intent = new Intent(getContext(), SalesPromotionDetailsNewGroupActivity.class);
                            intent.putExtra("yid", data.getPid());
                            startActivity(intent);
                        } else if (data.getPtype() == 2) {
                            Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                            intent.putExtra("pid", data.getPid());
                            intent.putExtra("promark", data.getPromark() + "");
                            intent.putExtra("jbdk", data.getJbdk() + "");
                            intent.putExtra("IS_BUY_MISS", data.getBuymiss());
                            intent.putExtra("IS_EXPRESS_KEY", data.getIsexpress());
                            intent.putExtra("CAN_BUY", data.getCanbuy());
                            startActivity(intent);

                        } else if (data.getPtype() == 3) {
                            Intent intent = new Intent(getContext(), HtmlActivity.class);
                            intent.putExtra("STRING_KEY", data.getH5url());
                            intent.putExtra("BOOLEAN_KEY", true);
                            startActivity(intent);

                        } else if (data.getPtype() == 4) {
                            Intent intent = new Intent(getContext(), HomeActType4Activity.class);
                            intent.putExtra("INT_KEY", 100);
                            startActivity(intent);

                        } else if (data.getPtype() == 5) {
                            startActivity(new Intent(getActivity(), KaXiangListActivity.class));

                        } else if (data.getPtype() == 6) {
                            startActivity(new Intent(getActivity(), PinTuanListH5Activity.class));
                        } else if (data.getPtype() == 7) {
                            startActivity(new Intent(getActivity(), CloudComboNewGroupPackageNameActivity.class));
                        } else if (data.getPtype() == 8) {
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setCheckId(R.id.fragment_store);
                            EventBus.getDefault().post(messageEvent);
                        } else if (data.getPtype() == 9) {
                            Intent intent = new Intent(getContext(), HtmlActivity.class);
                            String url = MessageFormat.format(data.getH5url(), UtilsKt.getUserIdReturnString(getContext()));
                            intent.putExtra("STRING_KEY", url);
                            intent.putExtra("BOOLEAN_KEY", true);
                            startActivity(intent);
                        } else if (data.getPtype() == 10) {
                            Intent intent = new Intent(getContext(), KaXiangDetialActivity.class);
                            intent.putExtra("ITEM_ID", "" + data.getPid());
                            startActivity(intent);
                        } else if (data.getPtype() == 11) {
                            startActivity(new Intent(getActivity(), VipCenterActivity.class));

                        } else if (data.getPtype() == 12) {
                            //限时秒杀
                            startActivity(new Intent(getContext(), SecMillProListActivity.class));
                        }

                        // The popup is closed after the destination is started, and also when the
                        // ptype matched no branch.
                        actImgPop.dismissWithOutAnimate();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * 一键预约
     */
    private void yijianyuyue() {
        // Offers in-store or at-home booking in a bottom sheet; the call option only closes the
        // sheet. Reached from picture type 11, and visitors are sent to login instead.
        if (SpUtil.getBooleanValue(getContext(), "islogin")) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popupwindow, null);
            View parent = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_2019_two, null);
            TextView Home_Popup_Shop = (TextView) popupView.findViewById(R.id.Home_Popup_Shop);
            TextView Home_Popup_Door = (TextView) popupView.findViewById(R.id.Home_Popup_Door);
            TextView Home_Popup_Call = (TextView) popupView.findViewById(R.id.Home_Popup_Call);


            //创建PopupWindow对象
            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


            // Tapping the sheet's background view closes it; the three options each close it after
            // acting.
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
                    startActivity(new Intent(getActivity(), SubscribeShopActivity.class));
                    // 关闭当前的popupWindow
                    popupWindow.dismiss();
                }
            });
            Home_Popup_Door.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), SubscribeDoorActivity.class));
                    // 关闭当前的popupWindow
                    popupWindow.dismiss();
                }
            });

            Home_Popup_Call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭当前的popupWindow
                    popupWindow.dismiss();
                }
            });
        } else {
            Constant.loginActivityYes(getContext());
        }
    }

    /**
     * scrollView滑动的监听，按滑动距离调整顶部栏透明度
     */
    @Override
    public void onScroll(int scrollY) {
        // The fade runs over one sixth of the screen height, at 1.5 scroll pixels per unit of that
        // distance. Example: a 1920-pixel screen gives 320, and scrollY 240 gives 240 / 1.5 / 320
        // = 0.5, so the background, second notification entry and location container are half
        // shown while mTvHomeLocation and the first notification entry are half hidden.
        int screenHeight = Constant.getScreenHeight(getContext()) / 6;
        float caoAlpha1 = (float) (((float) (scrollY / 1.5) / (float) screenHeight) * 1.0f);
        if (caoAlpha1 >= 0 || caoAlpha1 <= 1) {
            mBgView.setAlpha(caoAlpha1);
            mTvHomeNotifyMsg1.setAlpha(caoAlpha1);
            mLlHomeLocation.setAlpha(caoAlpha1);
            mTvHomeLocation.setAlpha(1 - caoAlpha1);
            mTvHomeNotifyMsg.setAlpha(1 - caoAlpha1);
        }
    }

    @Override
    public void onClick(View v) {
        // Offline, every tap handled here only shows the network toast.
        if (NetWorkUtil.isNetworkAvalible(getContext())) {
            switch (v.getId()) {
                case R.id.img_homePic1:
                    // Each picture finds its data by indexs rather than by list position, so the
                    // server's ordering does not matter; a picture with no matching item does
                    // nothing, and several matches would each run.
                    for (GetNewMainResBean.DataBean bean : mHome3PicDataBeanList) {
                        if (bean.getIndexs() == 0) {
                            home3PicJumpActByType(bean.getType(), bean.getFileid());
                        }
                    }

                    break;
                case R.id.img_homePic2:
                    for (GetNewMainResBean.DataBean bean : mHome3PicDataBeanList) {
                        if (bean.getIndexs() == 1) {
                            home3PicJumpActByType(bean.getType(), bean.getFileid());
                        }
                    }
                    break;
                case R.id.img_homePic3:
                    for (GetNewMainResBean.DataBean bean : mHome3PicDataBeanList) {
                        if (bean.getIndexs() == 2) {
                            home3PicJumpActByType(bean.getType(), bean.getFileid());
                        }
                    }
                    break;
                case R.id.tv_homeBeautiful:
                    // Clearing both tabs first leaves exactly one selected tab and one visible
                    // underline; the new mTypeId is also what pull-to-refresh reloads.
                    setTextViewState(false);
                    mTvHomeBeautiful.setSelected(true);
                    mBeautifulLine.setVisibility(View.VISIBLE);
                    mTypeId = 4;
                    sendGetYmmxListReq(mTypeId, 1, 20);
                    break;
                case R.id.tv_homeHealthy:
                    setTextViewState(false);
                    mTvHomeHealthy.setSelected(true);
                    mHealthyLine.setVisibility(View.VISIBLE);
                    mTypeId = 5;
                    sendGetYmmxListReq(mTypeId, 1, 20);
                    break;
                // Look-more opens the full article screen without a sign-in check, like shortcut
                // entry 8.
                case R.id.tv_homeLookMore:
                    Intent intent = new Intent(getActivity(), CloudCatBeautifulNewActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            T.showToastCenter(getContext(), "未检测到网络，请检查网络设置");
        }
    }

    /**
     * 设置控件状态
     *
     * @param b
     */
    private void setTextViewState(boolean b) {
        // Passing false deselects both tabs and hides both underlines; callers then select one.
        mTvHomeBeautiful.setSelected(b);
        mTvHomeHealthy.setSelected(b);

        mHealthyLine.setVisibility(View.INVISIBLE);
        mBeautifulLine.setVisibility(View.INVISIBLE);
    }


    /**
     * Always requests with the given type, page and size; the callers here pass page 1 and 20
     * items.
     */
    private void sendGetYmmxListReq(int typeId, int page, int numberMeiWen) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<BeautifulFragmentBeans> observable = apiService.getYmmxList(typeId, page, numberMeiWen);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BeautifulFragmentBeans>() {
            @Override
            public void call(BeautifulFragmentBeans beautifulFragmentBeans) {
                // Only a success replaces mList's items, but the adapter is given mList either
                // way; errors are only printed.
                if (beautifulFragmentBeans.isSuccess()) {
                    mList.clear();
                    mList.addAll(beautifulFragmentBeans.getData());
                }
                mMeiWenAdapter.setList(mList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 权限申请结果，重新初始化定位
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage-request code restarts location here; results for any other request code
        // are ignored.
        if (requestCode == REQUEST_STORAGE_WRITE_ACCESS_PERMISSION) {
            initLoc();
        }
    }

    /**
     * 三张图的点击事件
     *
     * @param type
     * @param data
     */
    private void home3PicJumpActByType(int type, String data) {
        // type picks a destination and data carries its argument: an id for 1, 3, 5 and 7, or an
        // address for 12 to 14. Offline nothing happens at all; visitors go to login. Types
        // outside 1 to 15 do nothing.
        if (NetWorkUtil.isNetworkAvalible(getContext())) {
            if (UtilsKt.isLogin(getContext())) {
                switch (type) {
                    case 1:
                        // Numeric ids are parsed here; data that is not an integer, e.g. "12a",
                        // prints the NumberFormatException and opens nothing. Types 3 and 7 follow
                        // the same rule.
                        try {
                            Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                            intent.putExtra("pid", Integer.parseInt(data));
                            startActivity(intent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2:
                        //切换到商城页
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setCheckId(R.id.fragment_store);
                        // Type 2 switches to the store by posting the same fragment_store event as
                        // the product list's look-more text.
                        EventBus.getDefault().post(messageEvent);
                        break;
                    case 3:
                        try {
                            Intent intentL = new Intent(getContext(), SalesPromotionDetailsNewGroupActivity.class);
                            intentL.putExtra("yid", Integer.parseInt(data));
                            startActivity(intentL);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 4:
                        startActivity(new Intent(getContext(), CloudComboNewGroupPackageNameActivity.class));

                        break;
                    case 5:
                        //省钱卡项详情
                        Intent intentK = new Intent(getContext(), KaXiangDetialActivity.class);
                        // Unlike the other detail screens, the card detail receives the id as the
                        // raw string without parsing.
                        intentK.putExtra("ITEM_ID", data);
                        startActivity(intentK);
                        break;
                    case 6:
                        //省钱卡项列表
                        startActivity(new Intent(getContext(), KaXiangListActivity.class));
                        break;
                    case 7:
                        //拼团项详情
                        try {
                            Intent intentP = new Intent(getContext(), PinTuanDetailActivity.class);
                            intentP.putExtra("ITEM_ID", Integer.parseInt(data));
                            startActivity(intentP);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 8:
                        //拼团列表
                        startActivity(new Intent(getContext(), PinTuanListH5Activity.class));
                        break;
                    case 9:
                        //会员中心
                        startActivity(new Intent(getContext(), VipCenterActivity.class));
                        break;
                    case 10:
                        //领取优惠券
                        startActivity(new Intent(getContext(), GetDisticketActivity.class));
                        break;
                    case 11:
                        //一键预约
                        yijianyuyue();
                        break;
                    case 12:
                        //H5跳转
                        Intent intentH5 = new Intent(getContext(), HtmlActivity.class);
                        // Types 12 and 14 differ only in the BOOLEAN_KEY extra, true for 12 and
                        // false for 14; type 13 first fills {0} in data with the user id.
                        intentH5.putExtra("STRING_KEY", data);
                        intentH5.putExtra("BOOLEAN_KEY", true);
                        startActivity(intentH5);
                        break;
                    case 13:
                        //动态H5，链接中填入用户id
                        Intent intentD = new Intent(getContext(), HtmlActivity.class);
                        intentD.putExtra("STRING_KEY", MessageFormat.format(data, UtilsKt.getUserIdReturnString(getContext())));
                        intentD.putExtra("BOOLEAN_KEY", true);
                        startActivity(intentD);
                        break;
                    case 14:
                        //本地H5
                        Intent intentT = new Intent(getContext(), HtmlActivity.class);
                        intentT.putExtra("STRING_KEY", data);
                        intentT.putExtra("BOOLEAN_KEY", false);
                        startActivity(intentT);
                        break;
                    case 15:
                        //限时秒杀
                        startActivity(new Intent(getContext(), SecMillProListActivity.class));
                        break;
                }
            } else {
                Constant.loginActivityYes(getContext());
            }
        }

    }

    /**
     * 获取首页图片和深层次跳转-三张
     */
    private void sendGetNewMain() {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetNewMainResBean> observable = apiService.getNewMain();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetNewMainResBean>() {
            @Override
            public void call(GetNewMainResBean bean) {
                // The list is cleared before the success check, so after a response reporting
                // failure taps on the pictures find no item while their last images stay shown.
                if (!mHome3PicDataBeanList.isEmpty()) {
                    mHome3PicDataBeanList.clear();
                }
                if (bean.isSuccess()) {
                    mHome3PicDataBeanList.addAll(bean.getData());
                    for (GetNewMainResBean.DataBean dataBean : mHome3PicDataBeanList) {
                        // Items are placed by indexs 0, 1 or 2; an item with any other value stays
                        // in the list but is shown on no picture.
                        if (dataBean.getIndexs() == 0) {
                            GlideUtils.loadPic(getContext(), dataBean.getImgs(), mImgHomePic1);
                        } else if (dataBean.getIndexs() == 1) {
                            GlideUtils.loadPic(getContext(), dataBean.getImgs(), mImgHomePic2);
                        } else if (dataBean.getIndexs() == 2) {
                            GlideUtils.loadPic(getContext(), dataBean.getImgs(), mImgHomePic3);
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                try {
                    // Any exception while showing the toast is printed rather than thrown; the
                    // pictures keep their last images.
                    T.showToast(getContext(), "网络访问失败，请检查网络设置");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void sendGetHomeZxxm(String mdid) {
        // Loads page 1 with up to 200 items for the given store id. The list is emptied before the
        // success check and handed to the adapter either way, so a response reporting failure
        // leaves the row empty.
        Observable<GetHomeZxxmResBean> observable = RetrofitAPIManager.provideClientApi().getHomeZxxm(mdid, 1, 200);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetHomeZxxmResBean>() {
            @Override
            public void call(GetHomeZxxmResBean bean) {
                if (!mZxxmDataBeanList.isEmpty()) {
                    mZxxmDataBeanList.clear();
                }
                if (bean.isSuccess()) {
                    mZxxmDataBeanList.addAll(bean.getData());
                }
                mZxxmRvAdapter.setNewData(mZxxmDataBeanList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                try {
                    T.showToast(getContext(), "网络访问失败，请检查网络设置");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void sendGetHomeRqsp(String mdid, String userId) {
        // Same pattern for the products, with page and size first and the user id last; visitors
        // send the fixed store and user ids.
        Observable<GetHomeRqspResBean> observable = RetrofitAPIManager.provideClientApi().getHomeRqsp(1, 200, mdid, userId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetHomeRqspResBean>() {
            @Override
            public void call(GetHomeRqspResBean bean) {
                if (!mRqspDataBeanList.isEmpty()) {
                    mRqspDataBeanList.clear();
                }
                if (bean.isSuccess()) {
                    mRqspDataBeanList.addAll(bean.getData());
                }
                mRqspRvAdapter.setNewData(mRqspDataBeanList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                try {
                    T.showToast(getContext(), "网络访问失败，请检查网络设置");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
