/*
 * Shows one product whose displayed price counts down every second toward a floor price. Each
 * resume asks the server for the product. On success, bindUIView fills the title, struck-through
 * old price, current price, image and HTML detail, then works out a per-second drop and starts a
 * background loop. That loop posts the drop once a second to mHandler, which runs on the main
 * thread and subtracts it from the price text. At the floor it stops the loop through mIsShow and
 * fetches again. A marquee of buyers loads once, and the order button passes the shown price and
 * item id to the order screen.
 */
package com.example.cloudcat.cloudcat.ui.daojimoney.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.daojimoney.beans.GetDjDownResBean;
import com.example.cloudcat.cloudcat.ui.daojimoney.beans.GetDownMoneyResBean;
import com.example.cloudcat.cloudcat.utils.MySystemBarTintManage_Utils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.UPMarqueeView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DaoJiQiangGouDetailActivity extends BaseActivity {

    private ImageView mImgPinTuanDetailPho;
    private WebView mWvPinTuanDetail;
    private TextView mTvPinTuanDetailTitle;
    private TextView mTvPinTuanOldProce;
    private TextView mTvPinTuanPrice;
    private Button mBtnPinTuan;
    private String mMdid;
    private String mUserId;
    private UPMarqueeView mSwitcher;
    private String mMinprice;//商品剩余的底价
    private int mIds;//当前拼团商品的ID
    /**
     * Guard for the ticker loop. The loop returns once it reads false. Each successful fetch sets
     * it true; reaching the floor or destroying the screen sets it false.
     */
    private boolean mIsShow = true;
    private ExecutorService mTimeThread;
    /**
     * Amount taken off the shown price on each one-second tick, set in bindUIView.
     */
    private double money;
    /**
     * Formats each new price with exactly two decimals, using US symbols so the dot survives
     * Double.parseDouble on the next tick.
     */
    private DecimalFormat mDf;
    /**
     * Marquee rows of buyers. While it is empty, every bindUIView fetches the buyer list again, so
     * a failed or empty load is retried on the next fetch.
     */
    private List<View> mViews = new ArrayList<>();

    @Override
    protected int getLayout() {
        // Translucent status and navigation bars are only requested on API 19 and up.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return R.layout.activity_dao_ji_qiang_gou_detail;
    }

    @Override
    protected void initData() {
        MySystemBarTintManage_Utils utils = new MySystemBarTintManage_Utils();
        utils.setSystemBarTintManage(this, R.color.titleColor);
        // Prepending an empty string turns whatever SPUtils returns into a String.
        mUserId = "" + SPUtils.get(this, "userid", "");
        mMdid = "" + SPUtils.get(this, "mdid", "");
        setInitView();
        //保留两位小数点
        mDf = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the shown price is reset to the server's value each time the
        // screen comes back.
        sendGetPGroupDetailReq(mUserId, mMdid);
    }

    /**
     * Uses one shared single-thread executor, so a newly submitted loop waits in the queue until
     * the running one returns. The running loop returns only when mIsShow is false.
     */
    private void timeSingleThreadPool() {
        if (mTimeThread == null) {
            mTimeThread = Executors.newSingleThreadExecutor();
        }
        mTimeThread.execute(new Runnable() {
            @Override
            public void run() {
                // Each pass sends the tick, sleeps one second, then checks mIsShow. A flag cleared
                // during the sleep therefore stops the loop before another tick is sent.
                while (true) {
                    try {
                        Message message = mHandler.obtainMessage();
                        message.what = 100;
                        message.obj = money;
                        mHandler.sendMessage(message);

                        java.lang.Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!mIsShow) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * Created with the activity's thread looper, so the price TextView is touched only on the main
     * thread even though ticks come from the executor.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    try {
                        double money = (double) msg.obj;
                        // The running price lives only in the TextView text, and each tick parses
                        // it back. Unparsable text or floor price is caught below, and that tick
                        // is skipped.
                        Double price = Double.parseDouble(mTvPinTuanPrice.getText().toString());
                        double pricenew = price - money;
                        // Example: text "10.00" and a drop of 0.01 give 9.99, formatted as "9.99".
                        // A result below 1 such as 0.5 becomes ".50", which still parses on the
                        // next tick.
                        String format = mDf.format(pricenew);
                        // At or below the floor, the floor string itself is shown. The loop is
                        // stopped and the product is fetched again, which can restart the
                        // countdown from the server's price.
                        if (pricenew <= Double.parseDouble(mMinprice)) {
                            mTvPinTuanPrice.setText(mMinprice+"");
                            mIsShow = false;
                            sendGetPGroupDetailReq(mUserId, mMdid);
                        } else {
                            mTvPinTuanPrice.setText(format+"");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                    break;
            }
            return true;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The flag is cleared before shutdownNow so the interrupted loop exits at its check
            // instead of sleeping again.
            mIsShow = false;
            if (mTimeThread != null) {
                if (!mTimeThread.isShutdown()) {
                    mTimeThread.shutdownNow();
                    mTimeThread = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setInitView() {
        mImgPinTuanDetailPho = ((ImageView) findViewById(R.id.img_pinTuanDetailPho));
        mTvPinTuanPrice = ((TextView) findViewById(R.id.tv_pinTuanDetailPrice));
        mTvPinTuanOldProce = ((TextView) findViewById(R.id.tv_pinTuanDetailOldPrice));
        mTvPinTuanDetailTitle = ((TextView) findViewById(R.id.tv_pinTuanDetailTitle));
        mWvPinTuanDetail = ((WebView) findViewById(R.id.wv_pinTuanDetial));
        mBtnPinTuan = ((Button) findViewById(R.id.btn_pinTuan));
        mSwitcher = ((UPMarqueeView) findViewById(R.id.upmv_switch));

        //WebView加载网页或data
        WebSettings settings = mWvPinTuanDetail.getSettings();
        //允许WebView直接使用js
        settings.setJavaScriptEnabled(true);
        //防止跳转到外置浏览器
        mWvPinTuanDetail.setWebViewClient(new WebViewClient());
        //支持js
        mWvPinTuanDetail.setWebChromeClient(new WebChromeClient());
        //设置默认编码格式
        mWvPinTuanDetail.getSettings().setDefaultTextEncodingName("UTF -8");
        //双保险   设置WebView支持访问file
        mWvPinTuanDetail.getSettings().setAllowFileAccessFromFileURLs(true);
        mWvPinTuanDetail.getSettings().setAllowFileAccess(true);
        //不使用缓存
        mWvPinTuanDetail.getSettings().setAppCacheEnabled(false);

        //打中划线
        mTvPinTuanOldProce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // 标题部分
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.shopinfoleftbtn);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)
                findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(" ");
        setThemeColor(R.color.colorMainTheme);
        mBtnPinTuan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is sent exactly as displayed at the moment of the click, mid-countdown
                // value included.
                String price = mTvPinTuanPrice.getText().toString();
                Intent intent = new Intent(DaoJiQiangGouDetailActivity.this, DaoJiQgCommitOrderActivity.class);
                intent.putExtra("PRICE_KEY",price);
                intent.putExtra("ITEM_ID",mIds);
                startActivity(intent);
            }
        });

    }

    private void setThemeColor(int colorResId) {
    }

    /**
     * 拼团详情的接口
     */
    private void sendGetPGroupDetailReq(String userid, String storeid) {
        // Fetches the product for the stored user and store ids. The response is handled on the
        // main thread because it writes to views.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetDownMoneyResBean> observable = apiService.getDownMoney(userid, storeid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDownMoneyResBean>() {
                    @Override
                    public void call(GetDownMoneyResBean bean) {
                        if (bean.isSuccess()) {
                            // Re-arms the loop guard before bindUIView starts a new ticker.
                            // Without this, a loop started after the floor would end after its
                            // first tick.
                            mIsShow = true;
                            bindUIView(bean);
                        } else {
                            T.showToast(DaoJiQiangGouDetailActivity.this, bean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            T.showToast(DaoJiQiangGouDetailActivity.this, "网络访问失败，请检查网络设置");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void bindUIView(GetDownMoneyResBean bean) {
        // Only the first item of the returned list is shown.
        GetDownMoneyResBean.DataBean dataBean = bean.getData().get(0);
        mIds = dataBean.getIds();
        String pname = dataBean.getPname();
        String pimg = dataBean.getPimg();
        String pdetails = dataBean.getPdetails();
        String oldprice = dataBean.getOldprice();
        String price = dataBean.getPrice();
        mMinprice = dataBean.getMinprice();
        double depricemin = dataBean.getDepricemin();
        dataBean.getMaxprice();
        int pid = dataBean.getPid();
        dataBean.getPtype();

        mTvPinTuanDetailTitle.setText(pname);
        mTvPinTuanOldProce.setText("￥ " + oldprice);
        mTvPinTuanPrice.setText(price);

        //此处的程序是为了刷新价格的变化
        //每分钟的降价除以60得到每秒的降价
        money = depricemin / 60.0;
        // Each successful fetch submits another loop. Because the executor has one thread, the new
        // loop runs only after an earlier one has returned.
        timeSingleThreadPool();

        //拼团成功的集合的上下滚动的UPMarqueeView
        //只加载一次,不一样每次进来都加载
        if (mViews.isEmpty())
            sendGetPepList(pid, 1, 20);

        if (!TextUtils.isEmpty(pimg)) {
            // The banner default image shows while the product image loads and also if it fails.
            Glide.with(this).load(pimg).error(R.mipmap.banner_defult).placeholder(R.mipmap.banner_defult).into(mImgPinTuanDetailPho);
        }
        if (!TextUtils.isEmpty(pdetails)) {
            // The detail is an HTML string rendered with a null base URL, so it is not fetched
            // from an address.
            mWvPinTuanDetail.loadDataWithBaseURL(null, pdetails, "text/html", "UTF-8", null);
        }
    }

    /**
     * 获取拼团成功的人员列表
     */
    private void sendGetPepList(int pid, int page, int limit) {
        // Requests page 1 with up to 20 buyers for the product's pid.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetDjDownResBean> observable = apiService.getDeMonyPepList(pid, page, limit);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDjDownResBean>() {
                    @Override
                    public void call(GetDjDownResBean getDjDownResBean) {
                        // Cleared before filling, so repeated responses do not stack rows.
                        mViews.clear();
                        if (getDjDownResBean.isSuccess()) {
                            for (int i = 0; i < getDjDownResBean.getData().size(); i++) {
                                GetDjDownResBean.DataBean dataBean = getDjDownResBean.getData().get(i);
                                // One row is inflated per buyer, showing the phone text, or empty
                                // when it is null, and the total price.
                                View view = LayoutInflater.from(DaoJiQiangGouDetailActivity.this).inflate(R.layout.switcher_view, null);
                                TextView tvname = (TextView) view.findViewById(R.id.switch_phone);
                                TextView tvprice = (TextView) view.findViewById(R.id.switch_price);
                                tvname.setText(dataBean.getTelphone() == null ? "" : dataBean.getTelphone());
                                tvprice.setText("￥ " + dataBean.getTotalprice());

                                mViews.add(view);

                            }
                            // The marquee receives rows only on success. On failure mViews stays
                            // empty and the fetch is retried on the next bindUIView.
                            mSwitcher.setViews(mViews);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showToast(DaoJiQiangGouDetailActivity.this, "网络访问失败，请检查网络设置");
                    }
                });
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        return super.onPrepareOptionsPanel(view, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }


}
