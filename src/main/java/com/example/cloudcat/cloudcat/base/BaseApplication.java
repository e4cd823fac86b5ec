/*
 * Sets up process-wide libraries when the app starts and keeps a shared registry of open
 * activities that can be finished together. Android calls attachBaseContext before onCreate, so
 * MultiDex is ready before any library code runs. onCreate then stores the instance in sContext
 * and initializes crash reporting, HTTP, images, analytics, screen units, push and the X5 web core
 * in that order. Callers reach the instance through context() and add or remove activities on
 * activityStack, which currentActivity, howManyActivities, finishAllActivities and exit read.
 */
package com.example.cloudcat.cloudcat.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Stack;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

/**
 * 配置工程基本参数
 */

public class BaseApplication extends Application {
    /**
     * Used by registerToWx both to create the IWXAPI instance and to register the app with WeChat.
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Within this class it only switches Umeng logging; JPush debug mode is set separately.
     */
    private static final boolean ISDEBUG = false;
    /**
     * Null until onCreate runs, then holds the one Application instance returned by context().
     */
    public static BaseApplication sContext;
    /**
     * 微信
     */
    public static IWXAPI api;
    private static String TAG = BaseApplication.class.getName();
    /**
     * 管理activity.
     */
    private Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Runs once per process, after attachBaseContext, before any activity is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before Fresco.initialize, which receives sContext.
        sContext = this;
        //配置BUGLY
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // Bugly attaches this channel, the version name and the package name below to each crash
        // report it sends.
        strategy.setAppChannel("yunmao");
        //获取当前应用的版本号
        strategy.setAppVersion(getVersionName(getApplicationContext()));
        strategy.setAppPackageName("com.example.cloudcat.cloudcat");
        //初始化BUGLY
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        //OKgo初始化
        initOkGo();
        //fresco初始化（图片库）
        Fresco.initialize(sContext);
        //初始化友盟分析统计
        UMConfigure.init(getApplicationContext(), null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        //单位适配
        configUnits();
        //设置LOG开关
        UMConfigure.setLogEnabled(ISDEBUG);
        // Selects Umeng's normal analytics scenario for this app.
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        /**
         * 极光推送初始化，推送已停止时恢复推送
         */
        JPushInterface.setDebugMode(true);
        // JPush must be initialized before isPushStopped and resumePush are called on it.
        JPushInterface.init(getApplicationContext());
        // If push was stopped earlier, it is resumed on each launch, so it stays on after a
        // restart.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
        //配置X5内核
        configX5WebView();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here rather than in onCreate so classes in secondary dex files can be loaded
        // before onCreate starts initializing libraries.
        MultiDex.install(base);
    }

    /**
     * 配置腾讯X5内核
     */
    private void configX5WebView() {
        // Both callbacks are empty, so the result of X5 core and view initialization is not acted
        // on here.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Returns the app's versionName from the package manager; if the lookup throws
     * NameNotFoundException it prints the trace and returns the fallback text "get verName error"
     * instead.
     */
    private String getVersionName(Context context) {
        // 获取packagemanager的实例
        String verNameError = "get verName error";
        PackageManager packageManager = context.getPackageManager();
        // 读取当前应用的包信息以获取版本名
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            verNameError = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verNameError;
    }

    /**
     * Sets the static api field; sendWeiXin reads it, so calling sendWeiXin before this method
     * throws NullPointerException.
     */
    private void registerToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // 将该应用的appId注册到微信
        api.registerApp(APP_ID);
    }

    private void sendWeiXin() {
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_base scope requests basic authorization, and WeChat returns the state value
        // in its response so the reply can be matched to this request.
        req.scope = "snsapi_base";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * 配置单位
     */
    private void configUnits() {
        // Layouts are designed against a 375 x 667 canvas measured in millimetre subunits, so
        // sizes scale with screen width; on a 1080 px wide screen one design unit becomes 1080 /
        // 375 = 2.88 px.
        AutoSizeConfig.getInstance().getUnitsManager().setDesignSize(375, 667).setSupportSubunits(Subunits.MM);
    }

    /**
     * 初始化okgo
     */
    private void initOkGo() {
        // These headers are attached to every OkGo request through addCommonHeaders.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "Basic YOUR_CREDENTIALS");
        // OkGo.init must come before OkGo.getInstance() is configured.
        OkGo.init(this);
        try {
            // All three timeouts are 60000 ms, i.e. 60 seconds. If a call in the chain throws, the
            // later settings are skipped, but the exception is only printed and startup continues.
            OkGo.getInstance().debug("OkGo").setConnectTimeout(60000).setReadTimeOut(60000).setWriteTimeOut(60000).addCommonHeaders(headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized BaseApplication context() {
        return sContext;
    }

    /**
     * get the list of the activity.
     */
    public Stack<Activity> getActivityList() {
        // Returns the live stack itself, so anything the caller adds or removes changes the
        // registry directly.
        return this.activityStack == null ? null : activityStack;
    }

    /**
     * add one activity to the list of the aty.
     */
    public void addActivity(Activity curAT) {
        // Recreates the stack if it is null, so add and remove never fail on a missing stack.
        if (this.activityStack == null) {
            this.activityStack = new Stack<Activity>();
        }
        // The contains check stops the same activity being registered twice, so howManyActivities
        // counts each one once.
        if (!this.activityStack.contains(curAT)) {
            this.activityStack.add(curAT);
        }
    }

    /**
     * remove one activity from the list of the at.
     */
    public void removeActivity(Activity curAT) {
        if (this.activityStack == null) {
            this.activityStack = new Stack<Activity>();
        }
        // Stack.remove(Object) removes the first matching entry; an activity that is not
        // registered is ignored.
        if (this.activityStack.contains(curAT)) {
            this.activityStack.remove(curAT);
        }
    }

    /**
     * get the current activity.
     */
    public Activity currentActivity() {
        // Returns the most recently added activity; Stack.lastElement throws
        // NoSuchElementException when the stack is empty, so callers need at least one registered
        // activity.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * How many activities in the stack.
     */
    public int howManyActivities() {
        // Counts registered activities only; duplicates are never present because addActivity
        // skips them.
        return activityStack.size();
    }

    /**
     * finish all activities.
     */
    public void finishAllActivities() {
        // The size is read once and finish() does not touch the stack here, so indexes stay valid
        // while the loop walks from the oldest to the newest entry.
        final int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        // Cleared after the loop so the registry no longer holds finished activities.
        activityStack.clear();
    }

    /**
     * quit App
     */
    public void exit() {
        // Finishes every registered activity before killing the process, then calls System.exit(0)
        // to end the VM.
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
