/*
 * Shows the details of one exercise challenge and lets the user start it. initData reads the item
 * id from the intent, enables JavaScript in the description WebView and sets the progress bar's
 * indicator drawable. Every onResume requests the details again with the stored user and store
 * ids, and onPause unsubscribes, so a response that arrives while paused is dropped. A successful
 * response fills the image, title, participant count, progress, HTML description and button label.
 * Pressing the button opens the task list with the item id and today's date.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.jianshen.beans.GetSchexeDetailsResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.SaundProgressBar;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShouShenStartActivity extends BaseActivity {

    @BindView(R.id.img_shouSBack)
    ImageView mImgShouSBack;
    @BindView(R.id.tv_shouSBack)
    TextView mTvShouSBack;
    @BindView(R.id.tv_shouSTitle)
    TextView mTvShouSTitle;
    @BindView(R.id.tv_shouSlsjl)
    TextView mTvShouSlsjl;
    @BindView(R.id.img_ssStartTop)
    ImageView mImgSsStartTop;
    @BindView(R.id.tv_ssStartName)
    TextView mTvSsStartName;
    @BindView(R.id.tv_ssStartCount)
    TextView mTvSsStartCount;
    @BindView(R.id.regularprogressbar)
    SaundProgressBar mRegularprogressbar;
    @BindView(R.id.tv_shouSDesc)
    TextView mTvShouSDesc;
    @BindView(R.id.wv_shouSConstant)
    WebView mWvShouSConstant;
    @BindView(R.id.btn_tiaoZhanNow)
    Button mBtnTiaoZhanNow;
    @BindView(R.id.rl_shouShenStart)
    RelativeLayout mRlShouShenStart;

    /**
     * Item id from the ITEM_ID extra, or 0 if the extra is missing. It is sent with every details
     * request and passed on to the task list.
     */
    private int mIds;

    /**
     * Kept only so that onPause can cancel the in-flight request; it is replaced on each resume.
     */
    private Subscription mDetailsSubscription;

    @Override
    protected int getLayout() {
        return R.layout.activity_shou_shen_start;
    }

    @Override
    protected void initData() {

        mIds = getIntent().getIntExtra("ITEM_ID",0);

        mWvShouSConstant.getSettings().setJavaScriptEnabled(true);

        configProgressbar();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Concatenating with "" turns whatever SPUtils returns into a string, and a missing key
        // gives the empty default.
        String userid = ""+ SPUtils.get(ShouShenStartActivity.this,"userid","");
        String storeid = ""+ SPUtils.get(ShouShenStartActivity.this,"mdid","");

        sendGetSchexeDetails(storeid,userid,mIds);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDetailsSubscription != null) {
            mDetailsSubscription.unsubscribe();
        }
    }

    private void configProgressbar(){

        Drawable indeterminateDrawable = getResources().getDrawable(R.mipmap.bg_img_jin_du);
        // A drawable starts with empty bounds and draws nothing, so explicit bounds are set here.
        // The width is the intrinsic width plus 5 pixels.
        Rect bounds = new Rect(0, 0, indeterminateDrawable.getIntrinsicWidth() + 5, indeterminateDrawable.getIntrinsicHeight());
        indeterminateDrawable.setBounds(bounds);

        mRegularprogressbar.setProgressIndicator(indeterminateDrawable);

        mRegularprogressbar.setVisibility(View.VISIBLE);
    }

    private void sendGetSchexeDetails(String storeid,String userid,int ids) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetSchexeDetailsResBean> observable = apiService.getSchexeDetails(storeid, userid, ids);
        // Results are observed on the main thread, so both callbacks may update views directly.
        mDetailsSubscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSchexeDetailsResBean>() {
            @Override
            public void call(GetSchexeDetailsResBean resBean) {
                if(resBean.isSuccess()){
                    bindUIView(resBean);
                }else {
                    T.showToast(ShouShenStartActivity.this,resBean.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network errors use a Snackbar anchored on the root layout, while server-reported
                // failures use a toast.
                Snackbar.make(mRlShouShenStart,"网络访问失败，请检查网络设置",Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void bindUIView(GetSchexeDetailsResBean resBean){

        GetSchexeDetailsResBean.DataBean dataBean = resBean.getData();
        String imgs = dataBean.getImgs();
        int attendcount = dataBean.getAttendcount();
        String details = dataBean.getDetails();
        dataBean.getIscomplete();
        int isstart = dataBean.getIsstart();
        String starate = dataBean.getStartrate();
        String title = dataBean.getTitle();

        String imgUrl = imgs;
        // If the image fails to load, the banner_defult placeholder is shown.
        Glide.with(ShouShenStartActivity.this).load(imgUrl).error(R.mipmap.banner_defult).into(mImgSsStartTop);

        mTvSsStartCount.setText("已有"+attendcount+"人参加");
        mTvSsStartName.setText(title);
        try {
            // The rate string is rounded half-up, e.g. "42.5" gives 43. An empty or non-numeric
            // string shows no progress. A null string throws NullPointerException, which neither
            // branch catches.
            mRegularprogressbar.setProgress(getInt(Double.parseDouble(starate)));
        }catch (NumberFormatException  e){
            mRegularprogressbar.setProgress(0);
        }
        // details is rendered as HTML with a null base URL.
        mWvShouSConstant.loadDataWithBaseURL(null, details, "text/html","utf-8",null);

        // Values of isstart other than 0 and 1 leave the button text as the layout set it.
        if(isstart == 0){
            mBtnTiaoZhanNow.setText("立刻挑战");
        }else if(isstart == 1){
            mBtnTiaoZhanNow.setText("继续挑战");
        }
    }

    /**
     * Rounds num to a whole number and returns it as an int, with halves rounding away from zero,
     * so -2.5 gives -3. A NaN or infinite input, or a result outside the int range, throws
     * NumberFormatException. The caller in bindUIView catches that and sets the progress to 0.
     */
    public int getInt(double num) {
        BigDecimal bd = new BigDecimal(num);
        BigDecimal bd1 = bd.setScale(0, 4);  // 4表示四舍五入，可以选择其他舍值方式，例如去尾，等等.
        return Integer.parseInt(bd1.toString());
    }

    /**
     * Both back views finish the activity, and the start button opens ShouShenTaskListActivity.
     */
    @OnClick({R.id.img_shouSBack,R.id.tv_shouSBack,R.id.tv_shouSlsjl,R.id.btn_tiaoZhanNow})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_shouSBack:
            case R.id.tv_shouSBack:

                finish();
                break;
            case R.id.tv_shouSlsjl:

                break;
            case R.id.btn_tiaoZhanNow:

                intent = new Intent(ShouShenStartActivity.this,ShouShenTaskListActivity.class);
                intent.putExtra("ITEM_ID",mIds);
                // The date is taken when the button is pressed, not when the screen was opened.
                intent.putExtra("Date_TIME_KEY",getSysDate());
                startActivity(intent);
                break;
        }
    }

    /**
     * Formats the current time as a four-digit year, two-digit month and two-digit day joined by
     * hyphens, in the device's default time zone.
     */
    private String getSysDate(){
        long currentTime = System.currentTimeMillis();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date(currentTime);
        String dt = formatter.format(date);

        return dt;
    }
}
