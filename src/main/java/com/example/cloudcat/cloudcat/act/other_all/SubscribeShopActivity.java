/*
 * Lets a user book a store appointment by choosing a therapist, then a service package, then a day
 * and time slot, and submitting. The therapist and package come back from other screens through
 * onActivityResult, and the slot range comes back from the grid adapter through callBackBean. All
 * of these land in activity fields, and the click handlers check them in a fixed order: therapist,
 * then package, then time. The time popup fetches seven days of slots for the chosen therapist
 * with OkGo and shows one day at a time in a grid. Submitting makes two chained Retrofit calls: it
 * first posts the slot list, and only if that succeeds does it post the booking itself.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.SubscribePopupAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.CombTaocaoBeans;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.PopupTimeBeans;
import com.example.cloudcat.cloudcat.entity.SubscribePopupBeans;
import com.example.cloudcat.cloudcat.entity.YuYueRequestBean;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.lzy.okgo.OkGo;
import com.tandong.bottomview.view.BottomView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the popup adapter's SubscribeClickListener and passes itself to each new adapter, so
 * a range picked in the grid comes back through callBackBean.
 */
public class SubscribeShopActivity extends BaseActivity implements SubscribePopupAdapter.SubscribeClickListener {
    LayoutInflater inflater;
    RelativeLayout SubscribeShopActivity_Door, SubscribeShopActivity_Teacher, SubscribeShopActivity_Combo, SubscribeShopActivity_Time,
            SubscribeShopActivity_Phone;
    /**
     * Id of the chosen therapist, taken from the picker's teachid extra. It is null until a
     * therapist result arrives, and both the time row and submit refuse to go on while it is null.
     * It is sent as userid in every slot query and parsed to an int for the booking body.
     */
    private String teachid;
    /**
     * Total minutes of the chosen packages, from the picker's time extra. A value of 0 means no
     * package is chosen: the package row resets it to 0, and both the time row and submit stop on
     * 0. It is also passed to every new adapter, together with the date.
     */
    private int alltime;
    /**
     * Whole hours of the value alltime held before the latest package result. Integer division
     * drops the remainder, so 150 minutes gives 2 and 59 minutes gives 0.
     */
    private int mTcSize;
    LinearLayout Subscribe_LinearLayout1, Subscribe_LinearLayout2, Subscribe_LinearLayout3, Subscribe_LinearLayout4, Subscribe_LinearLayout5, Subscribe_LinearLayout6, Subscribe_LinearLayout7;
    TextView Subscribe_OneTime, Subscribe_TwoTime, Subscribe_ThreeTime, Subscribe_FourTime, Subscribe_FiveTime, Subscribe_SixTime, Subscribe_SevenTime;
    TextView Subscribe_OneDay, Subscribe_TwoDay, Subscribe_ThreeDay, Subscribe_FourDay, Subscribe_FiveDay, Subscribe_SixDay, Subscribe_SevenDay;
    Button mSubscribe_Button;
    SubscribePopupAdapter mSubscribePopupAdapter;
    /**
     * Public and static, so other classes can reach this label through the class without an
     * instance. initViews assigns it each time the activity lays out its views.
     */
    public static TextView Subscribe_Time;
    /**
     * Starts true and alone decides whether the booking result flow shows the success text or the
     * failure text.
     */
    Boolean recharge_flag = true;
    private GridView mSubscribe_gridView;
    /**
     * Slots of the one day the grid currently shows. The same list object is cleared and refilled
     * for each day, then handed to every adapter that initAdapter builds.
     */
    List<SubscribePopupBeans.DataBean.DtimeListBean> mDataList = new ArrayList<>();
    /**
     * yydate is the full date of the day shown in the grid, read from getDateall, and startTime is
     * the first time of the chosen range. getRequestBean joins them with one space into the
     * booking time. A null startTime means no range is chosen, which blocks submit.
     */
    private String yydate, startTime;
    /**
     * Store id from a store-picker result. The booking body does not read it; it reads the store
     * id from preferences under mdid.
     */
    private String chooseid;
    TextView tv_storename, Subscribe_Teacher, Subscribe_TaoCan, Subscribe_number;
    ImageView Subscribe_Phone;
    private String mTcId;
    /**
     * Package entries built from the last package result. The list is cleared before each new
     * result is added and is sent as the booking's package list.
     */
    private List<YuYueRequestBean.TclistBean> taoCanList = new ArrayList<>();
    private View popupView;
    /**
     * Recreated on every tap of the time row. callBackBean dismisses it, so a range can only be
     * reported after the popup has been shown at least once.
     */
    private PopupWindow popupWindow;
    private TextView subscribe_time;
    /**
     * Slot list that callBackBean builds and that the first submit call posts to addyuyuetime. It
     * is reset to null whenever a new day grid loads or the therapist changes.
     */
    private PopupTimeBeans popupTimeBeans;
    private BottomView bottomView;


    @Override
    protected int getLayout() {
        return R.layout.activity_subscribe_shop;
    }

    @Override
    protected void initData() {
        // Views must be looked up before initDatas writes the store name and before the listeners
        // capture them, which is why these three calls run in this order.
        initViews();
        initDatas();
        initListeners();
    }


    private void initViews() {
        SubscribeShopActivity_Door = (RelativeLayout) findViewById(R.id.SubscribeShopActivity_Door);
        SubscribeShopActivity_Teacher = (RelativeLayout) findViewById(R.id.SubscribeShopActivity_Teacher);
        SubscribeShopActivity_Combo = (RelativeLayout) findViewById(R.id.SubscribeShopActivity_Combo);
        SubscribeShopActivity_Time = (RelativeLayout) findViewById(R.id.SubscribeShopActivity_Time);
        SubscribeShopActivity_Phone = (RelativeLayout) findViewById(R.id.SubscribeShopActivity_Phone);
        tv_storename = (TextView) findViewById(R.id.tv_storename);
        Subscribe_Teacher = (TextView) findViewById(R.id.Subscribe_Teacher);
        Subscribe_TaoCan = (TextView) findViewById(R.id.Subscribe_TaoCan);
        Subscribe_Time = (TextView) findViewById(R.id.Subscribe_Time);
        Subscribe_number = (TextView) findViewById(R.id.Subscribe_number);
        Subscribe_Phone = (ImageView) findViewById(R.id.Subscribe_Phone);
        mSubscribe_Button = (Button) findViewById(R.id.Subscribe_Button);
    }

    private void initDatas() {
        // The store name comes from preferences under the key storename, with an empty default.
        // Concatenating with "" turns whatever SPUtils returns into text for the label.
        tv_storename.setText(SPUtils.get(this, "storename", "") + "");
    }


    private void initListeners() {
        //预约门店
        SubscribeShopActivity_Door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //预约美疗师
        SubscribeShopActivity_Teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the therapist picker with flag 1 and the store id kept in preferences
                // under mdid. Its answer is handled in onActivityResult as request 2 and is
                // accepted only with result code 12.
                Intent intent = new Intent(SubscribeShopActivity.this, SelectTeacherActivity.class);
                intent.putExtra("chooseid", SPUtils.get(SubscribeShopActivity.this, "mdid", "") + "");//门店id
                intent.putExtra("flag", "1");
                startActivityForResult(intent, 2);
            }
        });

        //预约套餐
        SubscribeShopActivity_Combo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the package minutes, date and start time first means that, until a new
                // package result arrives, both the time row and submit stop at the package check,
                // and no slot chosen for the old package can be submitted. The picker answers as
                // request 3 and is accepted only with result code 13.
                alltime = 0;
                yydate = null;
                startTime = null;
                Intent intent = new Intent(SubscribeShopActivity.this, GoShopServeActivity.class);
                intent.putExtra("flag", "1");
                intent.putExtra("chooseid", SPUtils.get(SubscribeShopActivity.this, "mdid", "") + "");
                startActivityForResult(intent, 3);
            }
        });


        //预约时间
        SubscribeShopActivity_Time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //弹出底部弹窗
                if (teachid == null) {
                    // Most tips in this class follow one pattern: build a MyTipDialog with the
                    // MyDialog style, make it non-cancelable and show it, build a second
                    // MyTipDialog with the message and a status word, then use a Handler on the
                    // main thread to dismiss the first dialog after a delay, here 2000 ms.
                    final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, "请先选择美疗师", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                } else {

                    // Zero minutes means no package has been chosen yet, either because none was
                    // ever picked or because the package row reset it.
                    if (alltime == 0) {
                        final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, "请先选择服务套餐", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);
                    } else {

                        // A fresh popup is inflated and a new PopupWindow is created on every tap.
                        // The row, label and grid fields below are then re-bound to this latest
                        // popup, so handlers and callbacks always write into the popup now on
                        // screen.
                        popupView = LayoutInflater.from(SubscribeShopActivity.this).inflate(R.layout.subscribe_popupwindow, null);
                        /*生成布局*/
                        View view = getWindow().getDecorView();
                        /*生成pop窗口*/
                        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        popupWindow.setFocusable(true);
                        popupWindow.setTouchable(true);
                        // ARGB colour with alpha 0x90 over black, so the popup background dims the
                        // activity behind it.
                        ColorDrawable dw = new ColorDrawable(0x90000000);
                        popupWindow.setBackgroundDrawable(dw);
                        // Shown at the bottom of the decor view. Because its width and height are
                        // MATCH_PARENT, it covers the whole window.
                        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // These lookups have to go through popupView, not the activity, because
                        // the day rows, labels and grid belong to the inflated popup layout.
                        Subscribe_LinearLayout1 = (LinearLayout) popupView.findViewById(R.id.Subscribe_LinearLayout1);
                        Subscribe_LinearLayout2 = (LinearLayout) popupView.findViewById(R.id.Subscribe_LinearLayout2);
                        Subscribe_LinearLayout3 = (LinearLayout) popupView.findViewById(R.id.Subscribe_LinearLayout3);
                        Subscribe_LinearLayout4 = (LinearLayout) popupView.findViewById(R.id.Subscribe_LinearLayout4);
                        Subscribe_LinearLayout5 = (LinearLayout) popupView.findViewById(R.id.Subscribe_LinearLayout5);
                        Subscribe_LinearLayout6 = (LinearLayout) popupView.findViewById(R.id.Subscribe_LinearLayout6);
                        Subscribe_LinearLayout7 = (LinearLayout) popupView.findViewById(R.id.Subscribe_LinearLayout7);

                        Subscribe_OneDay = (TextView) popupView.findViewById(R.id.Subscribe_OneDay);
                        Subscribe_OneTime = (TextView) popupView.findViewById(R.id.Subscribe_OneTime);

                        Subscribe_TwoDay = (TextView) popupView.findViewById(R.id.Subscribe_TwoDay);
                        Subscribe_TwoTime = (TextView) popupView.findViewById(R.id.Subscribe_TwoTime);

                        Subscribe_ThreeDay = (TextView) popupView.findViewById(R.id.Subscribe_ThreeDay);
                        Subscribe_ThreeTime = (TextView) popupView.findViewById(R.id.Subscribe_ThreeTime);

                        Subscribe_FourDay = (TextView) popupView.findViewById(R.id.Subscribe_FourDay);
                        Subscribe_FourTime = (TextView) popupView.findViewById(R.id.Subscribe_FourTime);

                        Subscribe_FiveDay = (TextView) popupView.findViewById(R.id.Subscribe_FiveDay);
                        Subscribe_FiveTime = (TextView) popupView.findViewById(R.id.Subscribe_FiveTime);

                        Subscribe_SixDay = (TextView) popupView.findViewById(R.id.Subscribe_SixDay);
                        Subscribe_SixTime = (TextView) popupView.findViewById(R.id.Subscribe_SixTime);

                        Subscribe_SevenDay = (TextView) popupView.findViewById(R.id.Subscribe_SevenDay);
                        Subscribe_SevenTime = (TextView) popupView.findViewById(R.id.Subscribe_SevenTime);

                        // The grid gets a new adapter from initAdapter each time a day's slots are
                        // loaded.
                        mSubscribe_gridView = (GridView) popupView.findViewById(R.id.Subscribe_GridView);

                        // A tap that reaches the root view of the popup layout closes the popup if
                        // it is still showing. This lets a tap on the dimmed area leave without
                        // choosing a time.
                        popupView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        });

                        // Requests the bookable days for the current therapist with ytype 0. The
                        // answer arrives in a callback after the popup is already visible, so the
                        // rows stay empty until data arrives.
                        OkGo.get(UrlContant.GetYYTime).tag(this)
                                .params("ytype", 0)
                                .params("userid", teachid)//美疗师id
                                .execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeShopActivity.this) {

                                    @Override
                                    public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {
                                        // When the service reports success, day 0 fills the grid
                                        // and yydate, and all seven labels and row handlers are
                                        // set up. A non-success response shows its message
                                        // instead.
                                        if (subscribePopupBeans.isSuccess()) {
                                            // The lines below read indexes 0 to 6, so only a
                                            // response holding at least seven days is shown.
                                            if (subscribePopupBeans.getData() != null && subscribePopupBeans.getData().size() >= 7) {
                                                // The shared list is cleared and refilled before
                                                // initAdapter runs, so mDataList never mixes slots
                                                // from two days.
                                                mDataList.clear();
                                                mDataList.addAll(subscribePopupBeans.getData().get(0).getDtimeList());
                                                yydate = subscribePopupBeans.getData().get(0).getDateall();//获取预约日期
                                                // A new grid means a new day, so initAdapter also
                                                // drops any range picked earlier and resets the time
                                                // label.
                                                initAdapter();
                                                // Each row shows the week label and the short date
                                                // of its day. Rows one to seven match indexes 0 to 6
                                                // of the response.
                                                Subscribe_OneDay.setText(subscribePopupBeans.getData().get(0).getWeek());
                                                Subscribe_OneTime.setText(subscribePopupBeans.getData().get(0).getDate());
                                                Subscribe_TwoDay.setText(subscribePopupBeans.getData().get(1).getWeek());
                                                Subscribe_TwoTime.setText(subscribePopupBeans.getData().get(1).getDate());
                                                Subscribe_ThreeDay.setText(subscribePopupBeans.getData().get(2).getWeek());
                                                Subscribe_ThreeTime.setText(subscribePopupBeans.getData().get(2).getDate());
                                                Subscribe_FourDay.setText(subscribePopupBeans.getData().get(3).getWeek());
                                                Subscribe_FourTime.setText(subscribePopupBeans.getData().get(3).getDate());
                                                Subscribe_FiveDay.setText(subscribePopupBeans.getData().get(4).getWeek());
                                                Subscribe_FiveTime.setText(subscribePopupBeans.getData().get(4).getDate());
                                                Subscribe_SixDay.setText(subscribePopupBeans.getData().get(5).getWeek());
                                                Subscribe_SixTime.setText(subscribePopupBeans.getData().get(5).getDate());
                                                Subscribe_SevenDay.setText(subscribePopupBeans.getData().get(6).getWeek());
                                                Subscribe_SevenTime.setText(subscribePopupBeans.getData().get(6).getDate());


                                                //1,2,3,4,5,6,7，这7个LinearLayout,点击哪个就显示哪个LinearLayout背景
                                                Subscribe_LinearLayout1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Each of the seven row handlers paints its own row
                                                        // with the highlight drawable and the other six
                                                        // white, so exactly one row looks selected. It then
                                                        // requests the whole day list again for the current
                                                        // teachid, rather than reusing the first response,
                                                        // and loads only its own day. Row one loads index 0.
                                                        Subscribe_LinearLayout1.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg));
                                                        Subscribe_LinearLayout2.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout3.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout4.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout5.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout6.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout7.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));

                                                        //网络请求，更新grid数据
                                                        OkGo.get(UrlContant.GetYYTime).tag(this)
                                                                .params("ytype", 0)
                                                                .params("userid", teachid)//美疗师id
                                                                .execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeShopActivity.this) {

                                                                    @Override
                                                                    public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {
                                                                        // Any non-empty list has an index 0. A missing or
                                                                        // empty list shows the response message instead, and
                                                                        // the grid keeps its previous day.
                                                                        if (subscribePopupBeans.getData() != null && subscribePopupBeans.getData().size() > 0) {
                                                                            mDataList.clear();
                                                                            mDataList.addAll(subscribePopupBeans.getData().get(0).getDtimeList());
                                                                            yydate = subscribePopupBeans.getData().get(0).getDateall();//获取预约日期
                                                                            initAdapter();
                                                                        } else {
                                                                            final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                                                                            dialog.setCancelable(false);
                                                                            dialog.show();
                                                                            MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, subscribePopupBeans.getMsg(), "fail");
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    dialog.dismiss();
                                                                                }
                                                                            }, 2000);
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });

                                                // Same steps as row one, but this handler highlights
                                                // row two and loads index 1.
                                                Subscribe_LinearLayout2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Subscribe_LinearLayout1.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout2.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg));
                                                        Subscribe_LinearLayout3.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout4.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout5.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout6.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout7.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));

                                                        //网络请求，更新grid数据
                                                        OkGo.get(UrlContant.GetYYTime).tag(this)
                                                                .params("ytype", 0)
                                                                .params("userid", teachid)//美疗师id
                                                                .execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeShopActivity.this) {

                                                                    @Override
                                                                    public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {
                                                                        // Index 1 needs at least two days: a size of 2 loads
                                                                        // the day, and a size of 1 shows the message.
                                                                        if (subscribePopupBeans.getData() != null && subscribePopupBeans.getData().size() > 1) {
                                                                            mDataList.clear();
                                                                            mDataList.addAll(subscribePopupBeans.getData().get(1).getDtimeList());
                                                                            yydate = subscribePopupBeans.getData().get(1).getDateall();//获取预约日期
                                                                            initAdapter();
                                                                        } else {
                                                                            final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                                                                            dialog.setCancelable(false);
                                                                            dialog.show();
                                                                            MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, subscribePopupBeans.getMsg(), "fail");
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    dialog.dismiss();
                                                                                }
                                                                            }, 2000);
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });

                                                // Highlights row three and loads index 2 from a
                                                // fresh request.
                                                Subscribe_LinearLayout3.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Subscribe_LinearLayout1.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout2.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout3.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg));
                                                        Subscribe_LinearLayout4.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout5.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout6.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout7.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));

                                                        //网络请求，更新grid数据
                                                        OkGo.get(UrlContant.GetYYTime).tag(this)
                                                                .params("ytype", 0)
                                                                .params("userid", teachid)//美疗师id
                                                                .execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeShopActivity.this) {

                                                                    @Override
                                                                    public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {
                                                                        // A size above 2 guarantees index 2 exists; a size
                                                                        // of exactly 2 falls through to the message.
                                                                        if (subscribePopupBeans.getData() != null && subscribePopupBeans.getData().size() > 2) {
                                                                            mDataList.clear();
                                                                            mDataList.addAll(subscribePopupBeans.getData().get(2).getDtimeList());
                                                                            yydate = subscribePopupBeans.getData().get(2).getDateall();//获取预约日期
                                                                            initAdapter();
                                                                        } else {
                                                                            final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                                                                            dialog.setCancelable(false);
                                                                            dialog.show();
                                                                            MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, subscribePopupBeans.getMsg(), "fail");
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    dialog.dismiss();
                                                                                }
                                                                            }, 2000);
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });

                                                // Highlights row four and loads index 3 from a fresh
                                                // request.
                                                Subscribe_LinearLayout4.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        Subscribe_LinearLayout1.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout2.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout3.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout4.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg));
                                                        Subscribe_LinearLayout5.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout6.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout7.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));

                                                        //网络请求，更新grid数据
                                                        OkGo.get(UrlContant.GetYYTime).tag(this)
                                                                .params("ytype", 0)
                                                                .params("userid", teachid)//美疗师id
                                                                .execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeShopActivity.this) {

                                                                    @Override
                                                                    public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {
                                                                        // A size above 3 is needed for index 3; shorter
                                                                        // lists show the server message and keep the old
                                                                        // grid.
                                                                        if (subscribePopupBeans.getData() != null && subscribePopupBeans.getData().size() > 3) {
                                                                            mDataList.clear();
                                                                            mDataList.addAll(subscribePopupBeans.getData().get(3).getDtimeList());
                                                                            yydate = subscribePopupBeans.getData().get(3).getDateall();//获取预约日期
                                                                            initAdapter();
                                                                        } else {
                                                                            final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                                                                            dialog.setCancelable(false);
                                                                            dialog.show();
                                                                            MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, subscribePopupBeans.getMsg(), "fail");
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    dialog.dismiss();
                                                                                }
                                                                            }, 2000);
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });

                                                // Highlights row five and loads index 4 from a fresh
                                                // request.
                                                Subscribe_LinearLayout5.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        Subscribe_LinearLayout1.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout2.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout3.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout4.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout5.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg));
                                                        Subscribe_LinearLayout6.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout7.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));

                                                        //网络请求，更新grid数据
                                                        OkGo.get(UrlContant.GetYYTime).tag(this)
                                                                .params("ytype", 0)
                                                                .params("userid", teachid)//美疗师id
                                                                .execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeShopActivity.this) {

                                                                    @Override
                                                                    public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {
                                                                        // A size above 4 is needed for index 4.
                                                                        if (subscribePopupBeans.getData() != null && subscribePopupBeans.getData().size() > 4) {
                                                                            mDataList.clear();
                                                                            mDataList.addAll(subscribePopupBeans.getData().get(4).getDtimeList());
                                                                            yydate = subscribePopupBeans.getData().get(4).getDateall();//获取预约日期
                                                                            initAdapter();
                                                                        } else {
                                                                            final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                                                                            dialog.setCancelable(false);
                                                                            dialog.show();
                                                                            MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, subscribePopupBeans.getMsg(), "fail");
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    dialog.dismiss();
                                                                                }
                                                                            }, 2000);
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });

                                                // Highlights row six and loads index 5 from a fresh
                                                // request.
                                                Subscribe_LinearLayout6.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        Subscribe_LinearLayout1.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout2.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout3.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout4.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout5.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout6.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg));
                                                        Subscribe_LinearLayout7.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));

                                                        //网络请求，更新grid数据
                                                        OkGo.get(UrlContant.GetYYTime).tag(this)
                                                                .params("ytype", 0)
                                                                .params("userid", teachid)//美疗师id
                                                                .execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeShopActivity.this) {

                                                                    @Override
                                                                    public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {
                                                                        // A size above 5 is needed for index 5.
                                                                        if (subscribePopupBeans.getData() != null && subscribePopupBeans.getData().size() > 5) {
                                                                            mDataList.clear();
                                                                            mDataList.addAll(subscribePopupBeans.getData().get(5).getDtimeList());
                                                                            yydate = subscribePopupBeans.getData().get(5).getDateall();//获取预约日期
                                                                            initAdapter();
                                                                        } else {
                                                                            final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                                                                            dialog.setCancelable(false);
                                                                            dialog.show();
                                                                            MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, subscribePopupBeans.getMsg(), "fail");
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    dialog.dismiss();
                                                                                }
                                                                            }, 2000);
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });

                                                // Highlights row seven and loads index 6, the last
                                                // day of the seven the first response had to
                                                // contain.
                                                Subscribe_LinearLayout7.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        Subscribe_LinearLayout1.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout2.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout3.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout4.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout5.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout6.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                                        Subscribe_LinearLayout7.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg));

                                                        //网络请求，更新grid数据
                                                        OkGo.get(UrlContant.GetYYTime).tag(this)
                                                                .params("ytype", 0)
                                                                .params("userid", teachid)//美疗师id
                                                                .execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeShopActivity.this) {

                                                                    @Override
                                                                    public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {
                                                                        // A size above 6, meaning at least seven days, is
                                                                        // needed for index 6.
                                                                        if (subscribePopupBeans.getData() != null && subscribePopupBeans.getData().size() > 6) {
                                                                            mDataList.clear();
                                                                            mDataList.addAll(subscribePopupBeans.getData().get(6).getDtimeList());
                                                                            yydate = subscribePopupBeans.getData().get(6).getDateall();//获取预约日期
                                                                            initAdapter();
                                                                        } else {
                                                                            final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                                                                            dialog.setCancelable(false);
                                                                            dialog.show();
                                                                            MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, subscribePopupBeans.getMsg(), "fail");
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    dialog.dismiss();
                                                                                }
                                                                            }, 2000);
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });


                                            }
                                        } else {
                                            // On a non-success response the popup stays open with
                                            // empty rows, and the tip shows the server's message
                                            // for 2000 ms.
                                            final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                            MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, subscribePopupBeans.getMsg(), "fail");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.dismiss();
                                                }
                                            }, 2000);
                                        }

                                    }

                                });
                    }
                }
            }
        });

        //拨打电话
        SubscribeShopActivity_Phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribe_number holds the therapist's phone from the teacher result. While it
                // still shows the placeholder text, dialling is refused. Any other text goes into
                // a tel: URI for ACTION_DIAL, which opens the dialer with the number filled in but
                // does not place the call.
                if (!Subscribe_number.getText().toString().equals("请先选择门店")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Subscribe_number.getText().toString()));
                    // Starts the dialer as a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);//设置点击其他部分不消失
                    dialog.show();
                    MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, "请先选择门店", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }
            }
        });

        //提交预约按钮
        mSubscribe_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in the same order the user picks: therapist, package, then time.
                // Only the first missing choice is reported, and each tip lasts 1000 ms.
                if (teachid == null) {
                    final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, "请选择美疗师", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else if (alltime == 0) {
                    final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, "请选择服务项目", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else if (startTime == null) {
                    final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, "请选择预约时间", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else {
                    // The button stays disabled for the whole two-request chain so repeated taps
                    // cannot submit twice. Every failure path below re-enables it; the success
                    // path ends by finishing the activity.
                    mSubscribe_Button.setEnabled(false);
                    //先调addyuyuetime接口
                    sendYuYueTimeRequest(popupTimeBeans);

                }
            }
        });

    }

    private void initAdapter() {
        // Forgets any range picked on the previous grid and resets the time label, so submit needs
        // a new pick on this day.
        startTime = null;
        popupTimeBeans = null;
        Subscribe_Time.setText("请选择预约时间");
        // Hands the adapter the shared day list plus the therapist id, package minutes and date.
        // The activity is the first argument and implements the adapter's listener, so picks
        // return through callBackBean.
        mSubscribePopupAdapter = new SubscribePopupAdapter(this, mDataList, teachid, alltime, yydate);
        mSubscribe_gridView.setAdapter(mSubscribePopupAdapter);
    }

    /*
    * 调addyuyuetime接口
    * */
    private void sendYuYueTimeRequest(PopupTimeBeans popupTimeBeans) {
        // First step of submission: posts the chosen slot list. The work runs on the io scheduler
        // and the result is delivered on the main thread, where the button can be touched.
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        // Submit only gets here when startTime is non-null. callBackBean sets popupTimeBeans
        // before startTime, and every place that nulls popupTimeBeans also nulls startTime, so
        // this argument has been set.
        Observable<NormalResponseBean> normalResponseBeanObservable = apiService.addyuyuetime(popupTimeBeans);
        normalResponseBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean beans) {
                        // The booking body is built and sent only after the slot post succeeds.
                        // Any other answer re-enables the button so the user can try again.
                        if (beans.isSuccess()) {
                            YuYueRequestBean addYuYueRequest = getRequestBean();
                            sendAddYuYueRequest(addYuYueRequest);
                        } else {
                            mSubscribe_Button.setEnabled(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    // A transport or parsing error in the slot post also re-enables the button,
                    // and no tip is shown.
                    @Override
                    public void call(Throwable throwable) {
                        mSubscribe_Button.setEnabled(true);
                    }
                }
        );
    }

    /*
    * 调addyuyue接口
    * */
    private void sendAddYuYueRequest(final YuYueRequestBean addYuYueRequest) {
        // A null request means getRequestBean hit a NumberFormatException. The else branch reports
        // that as a failed booking.
        if (addYuYueRequest != null) {
            ApiService apiService = RetrofitAPIManager.provideClientApi();
            Observable<NormalResponseBean> normalResponseBeanObservable = apiService.addYuyue(addYuYueRequest);
            // observeOn comes before subscribeOn here. The subscription still starts on the io
            // scheduler, and the result still reaches the callbacks on the main thread.
            normalResponseBeanObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                    new Action1<NormalResponseBean>() {
                        @Override
                        public void call(NormalResponseBean normalResponseBean) {
                            // On success, two 2000 ms delays follow each other. After the first, a
                            // second tip with the result text is built. After the second, the
                            // first dialog is dismissed and the activity finishes, about 4 seconds
                            // after the confirmation.
                            if (normalResponseBean.isSuccess()) {
                                final Dialog dialog = new MyTipDialog(SubscribeShopActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);//设置点击其他部分不消失
                                dialog.show();
                                MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, "正在预约...", "");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The flag starts true and picks which of the two texts is
                                        // built.
                                        if (recharge_flag) {
                                            MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, "预约成功", "success");
                                        } else {
                                            MyTipDialog myTipDialog = new MyTipDialog(SubscribeShopActivity.this, "预约失败", "fail");
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The button is not re-enabled on this path because
                                                // the screen closes right after.
                                                dialog.dismiss();
                                                SubscribeShopActivity.this.finish();
                                            }
                                        }, 2000);
                                    }
                                }, 2000);
                            } else {
                                // A refusal from the service and an error in the call both toast
                                // the same failure text and re-enable the button for another try.
                                Toast.makeText(SubscribeShopActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
                                mSubscribe_Button.setEnabled(true);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(SubscribeShopActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
                            mSubscribe_Button.setEnabled(true);
                        }
                    }
            );
        } else {
            // A null request, caused by an id that would not parse, is reported like a refused
            // booking.
            Toast.makeText(this, "预约失败", Toast.LENGTH_SHORT).show();
            mSubscribe_Button.setEnabled(true);
        }
    }


    /*
    * addyuyue接口的入参
    * */
    private YuYueRequestBean getRequestBean() {
        // Builds the booking body from activity fields and preferences. The store id comes from
        // preferences under mdid, and the therapist id and user id are parsed to int. Any
        // NumberFormatException makes the method return null instead of a partial body.
        YuYueRequestBean yuyueBean = null;
        try {
            String mdid = "" + SPUtils.get(SubscribeShopActivity.this, "mdid", "");
            yuyueBean = new YuYueRequestBean();
            // Type 0 is the same value the slot queries send as ytype.
            yuyueBean.setYytype(0);
            yuyueBean.setMid(mdid);//门店id
            // Submit has already checked that teachid is not null. A non-numeric id throws here
            // and makes the method return null.
            yuyueBean.setMlsid(Integer.parseInt(teachid));//美疗师id
            yuyueBean.setTclist((taoCanList));//套餐列表
            int size = taoCanList.size();
            for (int i = 0; i < size; i++) {

            }
            // The date of the grid's day and the start of the chosen range, joined by one space.
            // The individual slots were sent separately, in the list posted to addyuyuetime.
            yuyueBean.setYytime(yydate + " " + startTime);
            // The phone text set from the therapist result is sent as kjbh.
            yuyueBean.setKjbh(Subscribe_number.getText().toString());
            // The user id comes from preferences under userid. With the empty default,
            // parseInt("") throws, so a user with no stored id gets null here and then a failure
            // toast.
            yuyueBean.setUserid(Integer.parseInt("" + SPUtils.get(SubscribeShopActivity.this, "userid", "")));
            yuyueBean.setUsername("" + SPUtils.get(SubscribeShopActivity.this, "name", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            e.getMessage();
            String mdid = chooseid;
            String userid = teachid;
            return null;
        }


        return yuyueBean;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picker answers with its own request code and a matching result code. A result with
        // any other pair of codes, or with null data, leaves the state unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        //门店返回
        if (requestCode == 1 && resultCode == RESULT_OK) {

            if (data != null) {

                tv_storename.setText(data.getStringExtra("tag"));
                // Store results use request 1 with RESULT_OK. They update only the label and
                // chooseid; the booking still reads the store id from preferences.
                chooseid = data.getStringExtra("mdid");
            }
        }
        //美疗师返回
        else if (requestCode == 2 && resultCode == 12) {
            if (data != null) {
                // The name and phone fill the labels, and teachid switches all later slot queries
                // to this therapist.
                Subscribe_Teacher.setText(data.getStringExtra("name"));
                Subscribe_number.setText(data.getStringExtra("phone"));
                teachid = data.getStringExtra("teachid");
                // A range picked earlier belonged to the previous therapist's slots, so it is
                // dropped and the time must be picked again.
                startTime = null;
                popupTimeBeans = null;
                Subscribe_Time.setText("请选择预约时间");
            }
        }
        //套餐返回
        else if (requestCode == 3 && resultCode == 13) {
            if (data != null) {
                taoCanList.clear();
                // The chosen packages arrive as a serialized list under the key list.
                List<CombTaocaoBeans> list = (List<CombTaocaoBeans>) data.getSerializableExtra("list");
                // Computed from alltime before the next line replaces it. For example, if 120 was
                // held, mTcSize becomes 2 whatever the new time is.
                mTcSize = alltime / 60;
                Subscribe_Time.setText("请选择预约时间");
                // Defaults to -1 when the extra is missing. Since -1 is not 0, the package checks
                // in the time row and in submit let it through.
                alltime = data.getIntExtra("time", -1);
                // Shows the total minutes; for example, a result of 90 shows 90 in the label.
                Subscribe_TaoCan.setText("消耗时间:" + alltime + "分钟");

                // Each picked package becomes one request entry carrying its yid, yycs and tcname,
                // in the picker's order.
                for (int i = 0; i < list.size(); i++) {
                    YuYueRequestBean.TclistBean tclistBean = new YuYueRequestBean.TclistBean();
                    tclistBean.setYid(list.get(i).getYid());
                    tclistBean.setYycs(list.get(i).getYycs());
                    tclistBean.setTcname(list.get(i).getTcname());
                    taoCanList.add(tclistBean);//套餐列表
                }
            }
        }

    }

    @Override
    public void callBackBean(PopupTimeBeans timeBeans, List<PopupTimeBeans.TimesBean> timesList) {
        // Keeps timesList as the slot list to post, but reads the displayed range from timeBeans.
        // The first entry's yytime becomes startTime and the last entry's becomes endTime. With
        // three entries, i = 0 sets the start and i = 2 sets the end. With one entry, both get the
        // same time. With an empty list, startTime keeps its value and endTime stays empty.
        popupTimeBeans = new PopupTimeBeans();
        popupTimeBeans.setTimes(timesList);
        String endTime = "";
        List<PopupTimeBeans.TimesBean> lists = timeBeans.getTimes();
        for (int i = 0; i < lists.size(); i++) {
            if (i == 0) {
                startTime = lists.get(i).getYytime();
            }
            if (i == lists.size() - 1) {
                endTime = lists.get(i).getYytime();
            }
        }
        // The label shows the date, four spaces, the start time, " - " and the end time.
        Subscribe_Time.setText(yydate + "    " + startTime + " - " + endTime);
        // Closing the popup ends the pick. The next tap on the time row builds a fresh popup and
        // starts again from day 0.
        popupWindow.dismiss();
    }
}
