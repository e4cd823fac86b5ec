/*
 * Shows a splash banner and then sends the user on to the next screen. onCreate reads the stored
 * first-launch flag and asks the server for guide images. createBanner shows either those URLs or
 * a local drawable, then posts a delayed First or NotFirst message to MyHandle; the skip button
 * posts one at once. MyHandle sends First to GuideActivity. For NotFirst it either moves straight
 * on, or first checks the stored account by unionid or by phone and password, saving profile
 * fields and registering push before attemptJump.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.GetBannerGuidResBean;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.RegistEntity;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.NetWorkUtil;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.Utils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sj.mblog.L;

public class MineSplashActivity extends Activity {
    /**
     * Holds the config preference "activity_splash". False, which is the default, selects the
     * First route to GuideActivity; true selects NotFirst.
     */
    private boolean isFirst = false;
    /**
     * Set once a jump message has been sent or scheduled, or when the activity is being destroyed.
     * createBanner checks it so that a late banner response cannot schedule a second jump.
     */
    private boolean mNavigated = false;
    /**
     * Message codes handled by MyHandle: First opens the guide screen and NotFirst runs the login
     * check.
     */
    private static final int First = 100;
    private static final int NotFirst = 101;
    private Banner mBanner;
    /**
     * The handler reaches the activity only through MyHandle's weak reference, so delayed messages
     * waiting in the queue do not hold it strongly.
     */
    private final Handler mHandler = new MyHandle(this);
    /**
     * Fallback banner content: a single local drawable id, used when the guide request fails or
     * reports no success.
     */
    private List<Integer> imagesLocal = new ArrayList<>();
    /**
     * Guide image URLs from the server, appended in response order.
     */
    private List<String> mBannerList = new ArrayList<>();
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView so the theme applies to this window.
        setTheme(R.style.NoAnimationTheme);//设置启动activity无动画
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_splash);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imagesLocal.add(R.drawable.welcome_layer_list);

        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install takes the First route.
        isFirst = preferences.getBoolean("activity_splash", false);

        // Views must be bound before initListener attaches the skip listener and before the banner
        // response reaches createBanner.
        initView();
        initListener();
        // Until this request returns, only the skip button can trigger navigation.
        sendGetBannerGuid(4);
    }
    private ImageView mIvJump;

    private void initListener() {
        mIvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击直接跳过
                mNavigated = true;
                // Drops any jump already queued by createBanner, so the skip replaces it instead
                // of adding a second navigation. Because mNavigated is set just before,
                // createBanner will not queue one later.
                mHandler.removeCallbacksAndMessages(null);
                Message msg = mHandler.obtainMessage();
                if (!isFirst) {//如果是第一次进入
                    msg.what = First;
                } else {//否则不是第一次进入
                    msg.what = NotFirst;
                }
                // Sent without delay, so the route is taken right away on the main thread.
                mHandler.sendMessage(msg);

            }
        });
    }
    private void initView() {

        mIvJump = (ImageView) findViewById(R.id.jump);
        mBanner = (Banner) findViewById(R.id.banner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Marking navigation done and clearing the queue stops a pending delayed jump, or a banner
        // response arriving after this point, from starting another activity from a destroyed one.
        mNavigated = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Fetches guide images for the given type. On success it shows the server images for
     * getTimes() seconds before jumping; otherwise it shows the local image for one second.
     */
    private void sendGetBannerGuid(int type) {

        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetBannerGuidResBean> observable = apiService.getBannerGuid(type);
        // Network work runs on the IO scheduler, and the callbacks run on the main thread because
        // they touch the Banner and the handler.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetBannerGuidResBean>() {
                    @Override
                    public void call(GetBannerGuidResBean getBannerGuidResBean) {
                        if (getBannerGuidResBean.isSuccess()) {
                            // Only the first data entry is read, and each guide's Bimage URL is
                            // added to mBannerList in order.
                            for (int i = 0; i < getBannerGuidResBean.getData().get(0).getGuide().size(); i++) {
                                List<GetBannerGuidResBean.DataBean.GuideBean> GuideBeen = getBannerGuidResBean.getData().get(0).getGuide();
                                mBannerList.add(GuideBeen.get(i).getBimage());
                            }
                            // getTimes() is taken as seconds: a value of 3 gives a 3000 ms delay
                            // before the jump message is handled.
                            createBanner(mBannerList,getBannerGuidResBean.getData().get(0).getTimes()*1000L);

                        } else {
                            //显示默认的欢迎页
                            createBanner(imagesLocal, 1000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Any request or parsing failure falls back to the local image with a fixed
                    // 1000 ms delay, so the splash still moves on.
                    @Override
                    public void call(Throwable throwable) {
                        //显示默认的欢迎页
                        createBanner(imagesLocal, 1000L);
                    }
                });
    }

    /**
     * Configures and starts the banner with either server URLs or the local drawable id, then
     * schedules the route message once, after mill milliseconds. If skip was already pressed,
     * mNavigated is true and nothing is scheduled, though the banner is still shown.
     */
    private void createBanner(List<?> list, long mill) {
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoaderThis());
        mBanner.setImages(list);
        mBanner.isAutoPlay(false);
        mBanner.setDelayTime(2000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
        Message msg = mHandler.obtainMessage();
        if (!isFirst) {//如果是第一次进入
            msg.what = First;
        } else {//否则不是第一次进入
            msg.what = NotFirst;
        }
        // Checked and set together on the main thread, so createBanner schedules at most one
        // delayed jump.
        if (!mNavigated) {
            mNavigated = true;
            mHandler.sendMessageDelayed(msg, mill);
        }
    }
    /**
     * Holds the routing logic and the follow-up network calls. It reaches the activity only
     * through a weak reference, so it does not keep the activity alive while messages wait in the
     * queue.
     */
    private static class MyHandle extends Handler {
        /**
         * Set to true when the push alias/tag call reports back, whatever its result code.
         */
        private boolean pushInit;
        private boolean chatInit;
        private final WeakReference<MineSplashActivity> mContextWeakReference;

        public MyHandle(MineSplashActivity context) {
            mContextWeakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case First:
                    // First-launch route: open the guide screen and finish the splash so that back
                    // does not return to it.
                    mContextWeakReference.get().startActivity(new Intent(mContextWeakReference.get(), GuideActivity.class));
                    mContextWeakReference.get().finish();
                    break;
                case NotFirst:

                    // Stored credentials and login state; concatenating with the empty string
                    // turns whatever SPUtils returns into a String.
                    String phone = "" + SPUtils.get(mContextWeakReference.get(), "phone_plain", "");
                    String password = "" + SPUtils.get(mContextWeakReference.get(), "pwd_plain", "");
                    boolean isLogin = SpUtil.getBooleanValue(mContextWeakReference.get(), "islogin");
                    String unionid = "" + SPUtils.get(mContextWeakReference.get(), "unionid", "");
                    // A user who never logged in goes straight to attemptJump. A logged-in user is
                    // first checked against the server, by unionid when one is stored and by phone
                    // and password otherwise.
                    if (!isLogin) {
                        //直接进入
                        attemptJump();
                    } else {
                        if (!TextUtils.isEmpty(unionid)) {
                            sendGetuser_unionid(unionid);
                        } else {
                            sendGetLogin(phone, password);
                        }
                    }
                    break;
            }
        }

        /**
         * 上传设备信息
         */
        private void uploadDeviceInfo() {

            // Sends the OS release prefixed with "android-", the app version name and the stored
            // userid. The response is ignored, and any exception thrown while building or sending
            // the request is only printed, so the login flow carries on.
            try {
                OkGo.<NormalResponseBean>get(UrlContant.UPLOAD_DEVICE_INFO)
                        .tag(this)
                        .params("phoneVersion", "android-" + Build.VERSION.RELEASE)//手机系统版本号
                        .params("sysVersion", Utils.getVersionName(mContextWeakReference.get()))//站点版本号
                        .params("userid", "" + SPUtils.get(mContextWeakReference.get(), "userid", ""))//用户ID
                        .execute(new CustomCallBackNoLoading<NormalResponseBean>() {
                            @Override
                            public void onSuccess(NormalResponseBean normalResponseBean, Call call, Response response) {
                            }
                        });
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        /**
         * Checks a logged-in account by its unionid. A success with usertype 1 refreshes the
         * stored profile, uploads device info, registers push and moves on. Any other reply clears
         * stored data and sends the user to LoginActivity. A request error moves on without
         * logging out, keeping the stored session.
         */
        private void sendGetuser_unionid(String unionid) {
            ApiService apiService = RetrofitAPIManager.provideClientApi();
            Observable<RegistEntity> observable = apiService.getUserByUnionid(unionid);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<RegistEntity>() {
                        @Override
                        public void call(RegistEntity registEntity) {
                            if (registEntity.isSuccess()) {
                                // Only usertype 1 is accepted; any other type is treated as an
                                // account problem and logged out.
                                if (registEntity.getData().get(0).getUsertype() == 1) {
                                    SpUtil.setBooleanValue(mContextWeakReference.get(), "islogin", true);
                                    // Profile fields are written before uploadDeviceInfo because
                                    // it reads userid back from SPUtils.
                                    SPUtils.put(mContextWeakReference.get(), "userid", registEntity.getData().get(0).getUserid());
                                    SPUtils.put(mContextWeakReference.get(), "mdid", registEntity.getData().get(0).getMdid());
                                    SPUtils.put(mContextWeakReference.get(), "name", registEntity.getData().get(0).getUname());
                                    SPUtils.put(mContextWeakReference.get(), "storename", registEntity.getData().get(0).getStorename());
                                    SPUtils.put(mContextWeakReference.get(), "islhb", "" + registEntity.getData().get(0).getIslhb());
                                    SPUtils.put(mContextWeakReference.get(), "portrait", "" + registEntity.getData().get(0).getUimage());
                                    L.e("此时取出的islhb：" + SPUtils.get(mContextWeakReference.get(), "islhb", ""));
                                    SPUtils.put(mContextWeakReference.get(), "saddress", "" + registEntity.getData().get(0).getSaddress());
                                    SPUtils.put(mContextWeakReference.get(), "unionid", registEntity.getData().get(0).getUnionid());
                                    SPUtils.put(mContextWeakReference.get(), "SpKey_VIP_RATE", registEntity.getData().get(0).getViprate());
                                    //上传设备信息
                                    uploadDeviceInfo();
                                    // The userid serves as both the push alias and the only tag.
                                    String username = registEntity.getData().get(0).getUserid();
                                    Set<String> tagSet = new ArraySet<>();
                                    tagSet.add(username);
                                    if (!TextUtils.isEmpty(username) && tagSet.size() != 0) {
                                        if (JPushInterface.isPushStopped(mContextWeakReference.get().getApplicationContext()))
                                            JPushInterface.resumePush(mContextWeakReference.get().getApplicationContext());
                                        //推送
                                        JPushInterface.setAliasAndTags(mContextWeakReference.get().getApplicationContext(),
                                                username, tagSet,
                                                new TagAliasCallback() {
                                                    @Override
                                                    public void gotResult(int i, String s, Set<String> set) {
                                                        pushInit = true;
                                                    }
                                                });
                                    }
                                    // Called without waiting for the push callback, so navigation
                                    // does not depend on push registration finishing.
                                    attemptJump();
                                } else {
                                    // Clears SPUtils storage, then resets islogin through SpUtil,
                                    // the same helper handleMessage reads it with, so the next
                                    // launch takes the not-logged-in path.
                                    SPUtils.clear(mContextWeakReference.get().getApplicationContext());
                                    SpUtil.setBooleanValue(mContextWeakReference.get(), "islogin", false);
                                    T.showToast(mContextWeakReference.get(), "账号异常，请重新登录");
                                    mContextWeakReference.get().startActivity(new Intent(mContextWeakReference.get(), LoginActivity.class));
                                    mContextWeakReference.get().finish();
                                }
                            } else {
                                SPUtils.clear(mContextWeakReference.get().getApplicationContext());
                                SpUtil.setBooleanValue(mContextWeakReference.get(), "islogin", false);
                                T.showToast(mContextWeakReference.get(), "账号异常，请重新登录");
                                mContextWeakReference.get().startActivity(new Intent(mContextWeakReference.get(), LoginActivity.class));
                                mContextWeakReference.get().finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A network or parse failure is not treated as a logout; the user
                            // moves on with the stored session.
                            attemptJump();
                        }
                    });
        }

        /**
         * Same flow as sendGetuser_unionid, but it authenticates with the stored phone and
         * password, and the callback is given the activity as context.
         */
        private void sendGetLogin(String phone, String password) {
            OkGo.<RegistEntity>get(UrlContant.LOGIN)
                    .tag(this)
                    .params("telphone", phone)//手机号
                    .params("pass", password)//密码
                    .execute(new CustomCallBackNoLoading<RegistEntity>(mContextWeakReference.get()) {

                        @Override
                        public void onSuccess(RegistEntity registEntity, Call call, Response response) {
                            if (registEntity.isSuccess()) {
                                if (registEntity.getData().get(0).getUsertype() == 1) {
                                    SpUtil.setBooleanValue(mContextWeakReference.get(), "islogin", true);
                                    SPUtils.put(mContextWeakReference.get(), "userid", registEntity.getData().get(0).getUserid());
                                    SPUtils.put(mContextWeakReference.get(), "mdid", registEntity.getData().get(0).getMdid());
                                    SPUtils.put(mContextWeakReference.get(), "name", registEntity.getData().get(0).getUname());
                                    SPUtils.put(mContextWeakReference.get(), "storename", registEntity.getData().get(0).getStorename());
                                    SPUtils.put(mContextWeakReference.get(), "islhb", "" + registEntity.getData().get(0).getIslhb());
                                    SPUtils.put(mContextWeakReference.get(), "portrait", "" + registEntity.getData().get(0).getUimage());
                                    L.e("此时取出的islhb：" + SPUtils.get(mContextWeakReference.get(), "islhb", ""));
                                    SPUtils.put(mContextWeakReference.get(), "saddress", "" + registEntity.getData().get(0).getSaddress());
                                    // A null unionid is stored as an empty string, so on the next
                                    // launch TextUtils.isEmpty sends handleMessage to phone login
                                    // instead of the unionid lookup.
                                    SPUtils.put(mContextWeakReference.get(), "unionid", registEntity.getData().get(0).getUnionid() == null ? "" : registEntity.getData().get(0).getUnionid());
                                    SPUtils.put(mContextWeakReference.get(), "SpKey_VIP_RATE", registEntity.getData().get(0).getViprate());
                                    //上传设备信息
                                    uploadDeviceInfo();
                                    String username = registEntity.getData().get(0).getUserid();
                                    final Set<String> tagSet = new ArraySet<>();
                                    tagSet.add(username);
                                    if (!TextUtils.isEmpty(username) && tagSet.size() != 0) {
                                        //恢复推送功能
                                        if (JPushInterface.isPushStopped(mContextWeakReference.get().getApplicationContext()))
                                            JPushInterface.resumePush(mContextWeakReference.get().getApplicationContext());
                                        JPushInterface.setAliasAndTags(mContextWeakReference.get().getApplicationContext(),
                                                username,
                                                tagSet,
                                                new TagAliasCallback() {
                                                    @Override
                                                    public void gotResult(int i, String s, Set<String> set) {
                                                        Log.i("mars", "Jpush==" + i + "Alias=" + s + "tag=" + tagSet.toArray()[0]);
                                                        pushInit = true;
                                                    }
                                                });
                                    }
                                    attemptJump();
                                } else {
                                    SPUtils.clear(mContextWeakReference.get().getApplicationContext());
                                    SpUtil.setBooleanValue(mContextWeakReference.get(), "islogin", false);
                                    T.showToast(mContextWeakReference.get(), "账号异常，请重新登录");
                                    mContextWeakReference.get().startActivity(new Intent(mContextWeakReference.get(), LoginActivity.class));
                                    mContextWeakReference.get().finish();
                                }

                            } else {
                                SPUtils.clear(mContextWeakReference.get().getApplicationContext());
                                SpUtil.setBooleanValue(mContextWeakReference.get(), "islogin", false);
                                T.showToast(mContextWeakReference.get(), "账号异常，请重新登录");
                                mContextWeakReference.get().startActivity(new Intent(mContextWeakReference.get(), LoginActivity.class));
                                mContextWeakReference.get().finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // The base handler runs first; the splash then moves on with the
                            // stored session instead of logging out.
                            super.onError(call, response, e);
                            attemptJump();

                        }
                    });

        }

        /**
         * Opens Main2Activity when the network is available and LoginActivity otherwise, then
         * finishes the splash unless it is already destroyed.
         */
        private void attemptJump() {
            if (NetWorkUtil.isNetworkAvalible(mContextWeakReference.get())) {
                Intent intent = new Intent(mContextWeakReference.get(), Main2Activity.class);
                mContextWeakReference.get().startActivity(intent);
            } else {
                mContextWeakReference.get().startActivity(new Intent(mContextWeakReference.get(), LoginActivity.class));
            }
            // Activity.isDestroyed requires API level 17 or higher.
            boolean isDestroyed = mContextWeakReference.get().isDestroyed();
            if (!isDestroyed) {
                mContextWeakReference.get().finish();
            }
        }
    }
}
