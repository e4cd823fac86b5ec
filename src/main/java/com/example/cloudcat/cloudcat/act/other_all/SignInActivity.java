/*
 * Daily sign-in screen: a one-month calendar marks each day already signed, and a button signs in
 * for today. Days are kept in mMap, keyed by day of month, and MyVagueAdapter reads that map to
 * show a check mark on each day with an entry. On start, one request fills mMap with past sign-ins
 * and another decides whether the button is active. A successful sign-in greys out the button and
 * adds today to mMap, so the calendar updates without fetching again. A hidden second button can
 * fetch a list of page addresses and open the "feedcat" one in YunMaoFeedActivity.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.signin.YunMaoFeedActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.punch.GetQdRiQiResBean;
import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.ResourcesHelper;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.calendar.CalendarView;
import com.example.cloudcat.cloudcat.widget.calendar.adapter.VagueAdapter;
import com.example.cloudcat.cloudcat.widget.calendar.entity.Date;
import com.example.cloudcat.cloudcat.widget.calendar.listener.OnMonthChangedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SignInActivity extends BaseActivity {

    private CalendarView mCvPunchCard;
    private Button mBtnSignIn;
    private Button mBtnGoYunMao;

    private MyVagueAdapter vagueAdapter;
    /**
     * Day of month to sign-in record; this one instance is given to vagueAdapter and filled in
     * place by listToMap and sendQianDao_new.
     */
    private Map<Integer, GetQdRiQiResBean.DataBean> mMap = new HashMap<>();

    /**
     * Stays false until the isCanQianDao response arrives, so taps before that do nothing.
     */
    private boolean mIsCanSign;

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initData() {
        mCvPunchCard = (CalendarView) findViewById(R.id.cv_punchCard);
        mBtnSignIn = (Button) findViewById(R.id.btn_signIn);
        mBtnGoYunMao = (Button) findViewById(R.id.btn_goYunMao);

        // Falls back to an empty string when no user id is stored; the requests still run with it,
        // but the sign-in tap is blocked.
        final String userid = SPUtils.get(this,"userid","").toString();

        // The calendar and vagueAdapter are set up before the requests start, because their
        // callbacks use vagueAdapter.
        initCalendarView();
        initListener(userid);
        sendGetQdRqListReq(userid);//获取历史签到日期集合
        sendIsCanQianDao(userid);//判断是否签到
    }

    private void initListener(final String userid) {

        // INVISIBLE hides the button but keeps its space in the layout; its listener is still
        // attached.
        mBtnGoYunMao.setVisibility(View.INVISIBLE);
        mBtnGoYunMao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGetFeedYunMaoAddress();
            }
        });

        mBtnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two gates: the server must have allowed signing today, and a user id must be
                // known.
                if(mIsCanSign) {
                    if (!TextUtils.isEmpty(userid)) {
                        sendQianDao_new(userid);
                    }
                }
            }
        });
    }

    /**
     * Every way of leaving the current month is turned off (drag, fling, month buttons), so the
     * map can be keyed by day alone.
     */
    private void initCalendarView() {
        //隐藏其周边月份日期的写法
        mCvPunchCard.setCanDrag(false);//禁止向两边滑动切换月份
        mCvPunchCard.setScaleEnable(false);//禁止拖拽改变本视图高度
        mCvPunchCard.setShowOverflowDate(false);//如果要隐藏其它月份的日期，这里设为false 即可
        mCvPunchCard.setCanFling(false);
        mCvPunchCard.setTitleFormat("yyyy-MM", Locale.CHINA);
        mCvPunchCard.setLastMonthButtonVisibility(View.INVISIBLE);
        mCvPunchCard.setNextMonthButtonVisibility(View.INVISIBLE);

        mCvPunchCard.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(Date date) {
            }
        });

        // The adapter gets mMap itself, so later writes to mMap show up after
        // notifyDataSetChanged.
        vagueAdapter = new MyVagueAdapter(R.layout.layout_checkin_calendar_item);
        vagueAdapter.setData(mMap);
        mCvPunchCard.setVagueAdapter(vagueAdapter);
    }

    //跳转到云毛页面
    private void sendGetFeedYunMaoAddress(){
        final String userId = "" + SPUtils.get(this,"userid","");

        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetSkinAddressResBean> observable = apiService.getWAddress();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSkinAddressResBean>() {
                    @Override
                    public void call(GetSkinAddressResBean getSkinAddressResBean) {
                        if (getSkinAddressResBean.isSuccess()) {
                            // Only the first entry's able flag decides whether the feature is in
                            // maintenance; when it is 0 no entry is opened.
                            if (getSkinAddressResBean.getData().get(0).getAble()==0){
                                Toast.makeText(SignInActivity.this, "维护中，敬请期待", Toast.LENGTH_SHORT).show();
                            }else {
                                List<GetSkinAddressResBean.DataBean> list = getSkinAddressResBean.getData();
                            // Each entry named "feedcat" opens its own YunMaoFeedActivity;
                            // "userid=" and the id are appended straight to val, e.g. val "abc?"
                            // and id "42" give "abc?userid=42".
                            for (int i = 0; i < list.size(); i++) {
                                if ("feedcat".equals(list.get(i).getName())) {
                                    Intent intent = new Intent(SignInActivity.this, YunMaoFeedActivity.class);
                                    intent.putExtra("TYPE_KEY", getSkinAddressResBean.getData().get(i).getVal()+"userid="+userId);
                                    startActivity(intent);
                                }
                            }
                        }} else {
                            Toast.makeText(SignInActivity.this, "维护中，敬请期待", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(SignInActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //获取历史签到日期集合
    private void sendGetQdRqListReq(String userid) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetQdRiQiResBean> observable = apiService.getQdRiqiList(userid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetQdRiQiResBean>() {
                    @Override
                    public void call(GetQdRiQiResBean getQdRiQiResBean) {
                        // On failure the stored days are kept, but the calendar is still redrawn.
                        if (getQdRiQiResBean.isSuccess()) {
                            vagueAdapter.setData(listToMap(getQdRiQiResBean.getData()));
                        }
                        vagueAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(SignInActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //把key==qdtime;value==getQdRiQiResBean拿出来封进一个map
    private Map<Integer, GetQdRiQiResBean.DataBean> listToMap(List<GetQdRiQiResBean.DataBean> dataBeanList){
        for (int i = 0; i < dataBeanList.size(); i++) {
            int qdtime = Integer.parseInt(dataBeanList.get(i).getQdtime());
            mMap.put(qdtime, dataBeanList.get(i));
        }
        return mMap;
    }

    //判断是否签到
    private void sendIsCanQianDao(String userid) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.isCanQianDao(userid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        // A successful response means the user may sign today; otherwise the
                        // button is greyed, made unclickable and relabelled "今日已签到".
                        mIsCanSign = normalResponseBean.isSuccess();
                        if (!mIsCanSign){
                            mBtnSignIn.setClickable(false);
                            mBtnSignIn.setBackgroundResource(R.drawable.button_share_grey_shape);
                            mBtnSignIn.setText("今日已签到");
                        }else {
                            mBtnSignIn.setClickable(true);
                            mBtnSignIn.setBackgroundResource(R.drawable.btn_sign_bg_selector);
                            mBtnSignIn.setText("签到");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(SignInActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //签到
    private void sendQianDao_new(final String userId) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.qiandao_new(userId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        // A failed sign-in response changes nothing on screen and shows no
                        // message.
                        if (normalResponseBean.isSuccess()) {
                            //签到按钮改为灰色，显示今日已签到
                            mBtnSignIn.setBackgroundResource(R.drawable.button_share_grey_shape);
                            mBtnSignIn.setText("今日已签到");
                            mBtnSignIn.setClickable(false);

                            //把签到日期加入Map来实时刷新UI
                            int today = Integer.parseInt(getSystemCurrentTime("dd"));
                            GetQdRiQiResBean.DataBean dataBean = new GetQdRiQiResBean.DataBean();
                            dataBean.setIsfgqd(false);
                            dataBean.setQdtime(""+today);
                            // A user id that is not a number leaves uid unset, but the day is
                            // still added to mMap.
                            try {
                                dataBean.setUid(Integer.parseInt(userId));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            mMap.put(today,dataBean);
                            vagueAdapter.notifyDataSetChanged();

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(SignInActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //获取系统当前时间
    private String getSystemCurrentTime(String formatStr){

        long sysTime = System.currentTimeMillis();//获取系统时间
        // Formats the current time with android.text.format.DateFormat, so the pattern uses its
        // letters, e.g. "dd" for the day.
        return "" + DateFormat.format(formatStr, sysTime);//时间显示格式
    }


    /**
     * Binds each calendar day cell: a check mark when mMap has that day, and different styling for
     * today.
     */
    private class MyVagueAdapter extends VagueAdapter<Map<Integer, GetQdRiQiResBean.DataBean>> {

        MyVagueAdapter(@LayoutRes int dayLayout) {
            super(dayLayout);
        }

        /**
         * @param itemView 日期item的view，在此给view设置控件和数据
         */
        @Override
        public void onBindVague(View itemView, int year, int month, int dayOfMonth) {
            ImageView ivCheckinAlready = (ImageView) itemView.findViewById(R.id.iv_checkin_already);

            Map<Integer, GetQdRiQiResBean.DataBean> dataBeanMap = vagueAdapter.getData();
            if (dataBeanMap != null && dataBeanMap.size() != 0) {
                GetQdRiQiResBean.DataBean dataBean = dataBeanMap.get(dayOfMonth);
                if (dataBean == null) {
                    ivCheckinAlready.setVisibility(View.GONE);
                } else {
                    ivCheckinAlready.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * 是否是今天改用这个
         *
         * @param todayView 布局
         */
        @Override
        public void flagToday(View todayView) {
            TextView tvDayView = (TextView) todayView.findViewById(R.id.tv_day_of_month);
            tvDayView.setBackgroundResource(R.mipmap.ic_flag_checkin_calendar_today);
            tvDayView.setTextColor(Color.WHITE);
        }

        @Override
        public void flagNotToday(View dayView, Date date) {
            TextView tvDayView = (TextView) dayView.findViewById(R.id.tv_day_of_month);
            tvDayView.setBackgroundColor(Color.TRANSPARENT);
            tvDayView.setTextColor(ResourcesHelper.getColor(getApplicationContext(), R.color.contentTextHintColor));
        }
    }

}
