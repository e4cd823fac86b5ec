/*
 * Shows a bargain the user has joined and lets them share it. The TUAN_ID intent extra selects the
 * bargain, and each onResume fetches it with getKjxx1. bindUIView then shows the remaining price
 * as the main price, with the original price struck through beside it. It also hands the image, a
 * share link built from the id, a title and a subtitle to a ShareBottomPopup. The bottom button
 * only opens that popup, so sharing uses whatever the last response supplied.
 */
package com.example.cloudcat.cloudcat.ui.kanjia.acitivity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Build;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.pop.ShareBottomPopup;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.kanjia.bean.GetMyCanyuKanJiaDetailResBean;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;

import java.text.MessageFormat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我参与的砍价活动
 */
public class MyCanYuKanJiaDetailActivity extends BaseActivity {
    private ImageView mImgPinTuanDetailPho;
    private TextView mTvPinTuanPrice;
    private TextView mTvPinTuanOldProce;
    private TextView mTvPinTuanDetailParameter;
    private TextView mTvPinTuanDetailTitle;
    private TextView mTvPinTuanDetailIntroduce;
    private Button mBtnMyCanYuPy;
    private WebView mWvPinTuanDetail;
    private LinearLayout mLlBottom;
    /**
     * Bargain id from TUAN_ID, 0 when absent; it selects the record and is written into the share
     * link.
     */
    private int mTuanid;

    private GetMyCanyuKanJiaDetailResBean.DataBean mDataBean;
    private String mSubtitle;
    private String mGname;
    /**
     * Created once in initData and reused; bindUIView refreshes its share parameters on each
     * response.
     */
    private ShareBottomPopup mBottomPopup;

    @Override
    protected int getLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return R.layout.activity_my_can_yu_kan_jia_detail;
    }

    @Override
    protected void initData() {
        setInitView();
        mTuanid = getIntent().getIntExtra("TUAN_ID", 0);
        if (mBottomPopup == null) {
            mBottomPopup=new ShareBottomPopup(MyCanYuKanJiaDetailActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume keeps the remaining price current whenever the user comes back
        // to this screen.
        sendGetKanJiaDetailReq(mTuanid);
    }

    /**
     * Unlike the item screen, the struck-through old price stays visible here to show what the
     * remaining price came down from.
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
        mBtnMyCanYuPy = findViewById(R.id.btn_myCanYuPt);

        mWvPinTuanDetail.getSettings().setJavaScriptEnabled(true);
        mWvPinTuanDetail.getSettings().setDefaultTextEncodingName("UTF -8");//设置默认为utf-8
        mTvPinTuanOldProce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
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
        collapsing_toolbar.setTitle(" ");

        mBtnMyCanYuPy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup does the sharing; this screen only feeds it parameters in bindUIView.
                mBottomPopup.showPopupWindow();
            }
        });
    }

    /**
     * An unsuccessful reply or a network error is ignored, leaving the previous content on screen.
     */
    private void sendGetKanJiaDetailReq(int tuanid) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetMyCanyuKanJiaDetailResBean> observable = apiService.getKjxx1(tuanid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMyCanyuKanJiaDetailResBean>() {
                    @Override
                    public void call(GetMyCanyuKanJiaDetailResBean pintuanListDetailResBean) {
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
     * Reads only the first data record, so the reply must hold at least one. The name, image and
     * HTML are applied only when non-empty.
     */
    private void bindUIView(GetMyCanyuKanJiaDetailResBean bean) {
        mDataBean = bean.getData().get(0);
        mGname = mDataBean.getKjpname();
        mSubtitle = mDataBean.getKjpname();
        double oldprice = mDataBean.getOldprice();
        // 剩余价格
        double shengyuprice = mDataBean.getShengyuprice();
        String mimgs = mDataBean.getPimages();
        String details = mDataBean.getPdetails();

        if (!TextUtils.isEmpty(mGname)) {
            mTvPinTuanDetailTitle.setText(mGname);
        }
        if (!TextUtils.isEmpty(mimgs)) {
            Glide.with(this)
                    .load(mimgs)
                    .error(R.mipmap.banner_defult)
                    .placeholder(R.mipmap.banner_defult)
                    .into(mImgPinTuanDetailPho);
        }
        if (!TextUtils.isEmpty(details)) {
            String data = details;
            mWvPinTuanDetail.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
        // e.g. a remaining price of 12.5 and an original price of 99 show "12.5" and "￥ 99.0".
        mTvPinTuanPrice.setText("" + shengyuprice);
        mTvPinTuanOldProce.setText("￥ " + oldprice);
        if (mBottomPopup == null) {
            mBottomPopup=new ShareBottomPopup(MyCanYuKanJiaDetailActivity.this);
        }
        // Same wording as the item screen's WeChat message, so both share paths send the same
        // text.
        String title="我在砍价免费拿『" + mGname + "』，就差你1刀了";
        String subtitle = "帮忙点一下，真的很想要";
        // id passed as text so MessageFormat adds no digit grouping
        String webUrl = MessageFormat.format("http://www.shop.example/byrp/CutPrice/CutPrice?tuanid={0}",String.valueOf(mTuanid));

        // Arguments go in the order image URL, link, title, subtitle.
        mBottomPopup.setParameter(mimgs,webUrl,title,subtitle);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors while clearing are printed and not rethrown, so destruction carries on.
        try {
            mWvPinTuanDetail.clearCache(true);
            mWvPinTuanDetail.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
