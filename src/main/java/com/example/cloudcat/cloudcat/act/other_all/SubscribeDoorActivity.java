/*
 * Runs the screen for booking an in-store service. The user picks a beautician and a set of
 * service items in other activities, then a time slot from a popup, then submits. Picker results
 * arrive in onActivityResult and fill the shared fields teachid, alltime and taoCanList. The time
 * row fetches bookable days from GetYYTime, each day tab refills mDataList and yydate and rebuilds
 * the grid through initAdapter, and callBackBean takes the chosen slots back, setting startTime
 * and popupTimeBeans. Submitting checks teachid, alltime and startTime in that order, posts the
 * slots with addyuyuetime and, only when that succeeds, posts the full booking built by
 * getRequestBean with addYuyue. Choosing a beautician clears the day and start time, and reopening
 * the service picker also clears the service total, so a time has to be picked after both.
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
import com.example.cloudcat.cloudcat.widget.MyListView;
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
 * 预约到店服务
 */
public class SubscribeDoorActivity extends BaseActivity implements SubscribePopupAdapter.SubscribeClickListener{

    /**
     * Views of the main layout, found once in initViews; the RelativeLayout rows take the clicks
     * and the TextViews inside them show the current choice.
     */
    private RelativeLayout mActivitySubscribe;
    private TextView mSubscribeDoorDoor;
    private RelativeLayout mSubscribeDoorActivityDoor;
    private TextView mSubscribeDoorTeacher;
    private RelativeLayout mSubscribeDoorActivityTeacher;
    private TextView mSubscribeDoorTaoCan;
    private RelativeLayout mSubscribeDoorActivityCombo;
    private TextView mSubscribeDoorTime;
    private RelativeLayout mSubscribeDoorActivityTime;
    private TextView mSubscribeDoorNumber;
    private ImageView mSubscribeDoorPhone;
    private RelativeLayout mSubscribeDoorActivityPhone;
    private Button mSubscribeDoorButton;
    private BottomView bottomView;
    private TextView mTextView;
    /**
     * Store id from the request-code 1 result, read from its "mdid" extra.
     */
    private String chooseid;
    /**
     * Beautician id as text, set from the result-code 12 reply; null means none is chosen, which
     * stops both the time row and submit, and getRequestBean turns it into an int with
     * Integer.parseInt.
     */
    private String teachid;
    private MyListView mSubscribeListView;
    /**
     * Whole hours of alltime by integer division: 90 minutes gives 1 and 59 minutes gives 0.
     */
    private int mTcSize;
    /**
     * Body for the addyuyuetime call, built in callBackBean from the adapter's slot list and set
     * back to null by initAdapter whenever the grid is rebuilt.
     */
    private PopupTimeBeans popupTimeBeans;
    private String mTcId;
    Button mSubscribe_Button;
    LayoutInflater inflater;
    private View popupView;
    /**
     * Popup of the latest time-row click; callBackBean dismisses whatever this field holds when a
     * slot is reported.
     */
    private PopupWindow popupWindow;
    private GridView mSubscribe_gridView;
    /**
     * Replaced by a new adapter on every initAdapter call, so it always reflects the teachid,
     * alltime and yydate of that call.
     */
    SubscribePopupAdapter mSubscribePopupAdapter;
    /**
     * Total service minutes from the service picker; 0 means no services, which stops the time row
     * and submit, and the value is handed to each new SubscribePopupAdapter.
     */
    private int alltime;
    /**
     * Null until callBackBean runs; initAdapter, the beautician result and a click on the service
     * row reset it, and submit refuses while it is null.
     */
    private String startTime;//开始时间
    /**
     * Set from getDateall of the day whose slots are in the grid, and joined to startTime with a
     * space to make the booking time.
     */
    private String yydate;//开始天
    private LinearLayout mLinearLayout;


    /**
     * The seven day tabs of the popup; tab k loads entry k-1 of the GetYYTime data, and a click
     * gives the clicked tab the subscribe_popup_bg background and the other six the white one.
     */
    LinearLayout Subscribe_LinearLayout1;
    LinearLayout Subscribe_LinearLayout2;
    LinearLayout Subscribe_LinearLayout3;
    LinearLayout Subscribe_LinearLayout4;
    LinearLayout Subscribe_LinearLayout5;
    LinearLayout Subscribe_LinearLayout6;
    LinearLayout Subscribe_LinearLayout7;
    /**
     * Week label and date label of each tab, filled from getWeek and getDate of the matching day
     * entry.
     */
    TextView Subscribe_OneDay;
    TextView Subscribe_OneTime;
    TextView Subscribe_TwoDay;
    TextView Subscribe_TwoTime;
    TextView Subscribe_ThreeDay;
    TextView Subscribe_ThreeTime;
    TextView Subscribe_FourDay;
    TextView Subscribe_FourTime;
    TextView Subscribe_FiveDay;
    TextView Subscribe_FiveTime;
    TextView Subscribe_SixDay;
    TextView Subscribe_SixTime;
    TextView Subscribe_SevenDay;
    TextView Subscribe_SevenTime;

    private TextView subscribe_time;
    /**
     * The success path of sendAddYuYueRequest reads this flag to pick which of its two result tips
     * to build.
     */
    Boolean recharge_flag = true;//为true时提示预约成功，否则提示预约失败


    /**
     * Slots of the day shown in the grid; it is cleared and refilled in place before each
     * initAdapter call, and that same list object is passed to the adapter.
     */
    List<SubscribePopupBeans.DataBean.DtimeListBean> mDataList = new ArrayList<>();
    /**
     * Service items from the result-code 13 reply, copied into TclistBean form and sent as tclist
     * in the booking; emptied and refilled on each such reply.
     */
    private List<YuYueRequestBean.TclistBean> taoCanList = new ArrayList<>();

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_subscribe_door;
    }

    /**
     * The views have to be found before initDatas writes to them and before initListeners attaches
     * handlers, so these three calls keep this order.
     */
    @Override
    protected void initData() {
        /**
         * 初始化组件
         */
        initViews();
        /**
         * 组件赋值
         */
        initDatas();
        /**
         * 配置各项事件
         */
        initListeners();
    }
    /**
     * Looks up the views of the main layout only; the popup's views are looked up again on each
     * opening of the popup.
     */
    private void initViews() {
        mActivitySubscribe = (RelativeLayout) findViewById(R.id.activity_subscribe);
        mSubscribeDoorButton = (Button) findViewById(R.id.SubscribeDoor_Button);
        mSubscribeDoorActivityDoor = (RelativeLayout) findViewById(R.id.SubscribeDoorActivity_Door);
        mSubscribeDoorDoor = (TextView) findViewById(R.id.SubscribeDoor_Door);
        mSubscribeDoorActivityTeacher = (RelativeLayout) findViewById(R.id.SubscribeDoorActivity_Teacher);
        mLinearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        mSubscribeDoorTeacher = (TextView) findViewById(R.id.SubscribeDoor_Teacher);
        mTextView = (TextView) findViewById(R.id.textView);
        mSubscribeDoorActivityCombo = (RelativeLayout) findViewById(R.id.SubscribeDoorActivity_Combo);
        mSubscribeDoorTaoCan = (TextView) findViewById(R.id.SubscribeDoor_TaoCan);
        mSubscribeDoorActivityTime = (RelativeLayout) findViewById(R.id.SubscribeDoorActivity_Time);
        mSubscribeDoorTime = (TextView) findViewById(R.id.SubscribeDoor_Time);
        mSubscribeDoorActivityPhone = (RelativeLayout) findViewById(R.id.SubscribeDoorActivity_Phone);
        mSubscribeDoorNumber = (TextView) findViewById(R.id.SubscribeDoor_number);
        mSubscribeDoorPhone = (ImageView) findViewById(R.id.SubscribeDoor_Phone);

    }
    /**
     * Shows the saved store name from the SPUtils key "storename"; joining it to an empty string
     * turns the stored object into text, and a missing key shows an empty label.
     */
    private void initDatas() {
        /**
         * 初始化门店
         */
        mSubscribeDoorDoor.setText(""+ SPUtils.get(this,"storename",""));
    }
    /**
     * Wires the four rows and the submit button. Each check on teachid, alltime and startTime
     * reads the field at click time, so values that arrive later through onActivityResult or
     * callBackBean change what the next click does.
     */
    private void initListeners() {
        // The store row takes clicks but does nothing; the store label is set once by initDatas.
        mSubscribeDoorActivityDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mSubscribeDoorActivityTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the beautician picker with the saved store id from "mdid" and flag "1";
                // its answer comes back in onActivityResult as request 2 with result code 12.
                Intent intent = new Intent(SubscribeDoorActivity.this, SelectTeacherActivity.class);
                intent.putExtra("chooseid",""+SPUtils.get(SubscribeDoorActivity.this,"mdid",""));
                intent.putExtra("flag","1");
                startActivityForResult(intent, 2);
            }
        });
        mSubscribeDoorActivityCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the service total, the day and the start time before the picker opens, so
                // until a new service list comes back, the time row and submit both stop at the
                // services check.
                alltime=0;
                yydate=null;
                startTime=null;
                Intent intent = new Intent(SubscribeDoorActivity.this, GoShopServeActivity.class);
                intent.putExtra("chooseid", "" + SPUtils.get(SubscribeDoorActivity.this, "mdid", ""));
                // The service picker's answer comes back as request 3 with result code 13.
                startActivityForResult(intent, 3);
            }
        });
        mSubscribeDoorActivityTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only once a beautician and a service total are set; a missing
                // one shows a tip that cannot be cancelled and is dismissed by a Handler after
                // 2000 ms.
                if(teachid == null){
                    final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    // The message and the status "fail" go to a second MyTipDialog constructor;
                    // only the first dialog is shown and then dismissed here.
                    MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this, "请选择美疗师", "fail");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                }else if(alltime==0){
                    final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this, "请选择服务项目", "fail");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);

                }else{

                    // Each opening inflates a new popup view and PopupWindow, so every popup view
                    // field below is pointed at the new view each time.
                    popupView = LayoutInflater.from(SubscribeDoorActivity.this).inflate(R.layout.subscribe_popupwindow, null);
                    View parent = getWindow().getDecorView();

                    // Full-screen and focusable, so the popup takes the touches; it is anchored to
                    // the window's decor view at the bottom, centred horizontally.
                    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
                    popupWindow.setFocusable(true);    // 点击list外关闭
                    popupWindow.setTouchable(true);
                    // 半透明背景
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
                    popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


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

                    // The grid that initAdapter fills; the lookup comes before the fetch below,
                    // whose reply is the first caller of initAdapter for this popup.
                    mSubscribe_gridView = (GridView) popupView.findViewById(R.id.Subscribe_GridView);


                    //popup窗口点击事件
                    popupView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap on the popup's root view closes it; taps taken by clickable
                            // children, such as the day tabs once their listeners are set, do not
                            // reach this listener.
                            if(popupWindow.isShowing()){
                                popupWindow.dismiss();
                            }
                        }
                    });

                    // Fetches the beautician's bookable days with ytype 0 and userid set to
                    // teachid; inside this listener, tag(this) tags the request with the listener
                    // object, not with the activity.
                    OkGo.<SubscribePopupBeans>get(UrlContant.GetYYTime)
                            .tag(this)
                            .params("ytype",0)
                            .params("userid",teachid).execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeDoorActivity.this) {
                        @Override
                        public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {
                            // A false success flag goes to the else branch, which shows the
                            // server's message; a true flag with fewer than seven days leaves the
                            // popup as inflated, with no slots and no tab listeners.
                            if (subscribePopupBeans.isSuccess() == true) {
                                // When at least seven days are present, the seven day tabs are
                                // filled from entries 0 to 6 by position.
                                if(subscribePopupBeans.getData()!=null&&subscribePopupBeans.getData().size()>=7){
                                    // Day 0 is shown first: its slots replace mDataList and its
                                    // full date becomes yydate before initAdapter, since the new
                                    // adapter reads both when it is built.
                                    mDataList.clear();
                                    mDataList.addAll(subscribePopupBeans.getData().get(0).getDtimeList());
                                    yydate=subscribePopupBeans.getData().get(0).getDateall();
                                    initAdapter();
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

                                    // Each tab handler highlights its own tab, whitens the other
                                    // six, and fetches the days again rather than reusing the
                                    // first reply; this tab uses entry 0.
                                    Subscribe_LinearLayout1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            Subscribe_LinearLayout1.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg));
                                            Subscribe_LinearLayout2.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                            Subscribe_LinearLayout3.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                            Subscribe_LinearLayout4.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                            Subscribe_LinearLayout5.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                            Subscribe_LinearLayout6.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));
                                            Subscribe_LinearLayout7.setBackground(getResources().getDrawable(R.drawable.subscribe_popup_bg_white));

                                            // The repeated fetch checks no success flag, only the
                                            // entry count: this tab needs size above 0. With too
                                            // few entries the server message is shown, and the
                                            // grid, mDataList and yydate keep the previous day.
                                            OkGo.<SubscribePopupBeans>get(UrlContant.GetYYTime)
                                                    .tag(this)
                                                    .params("ytype",0)
                                                    .params("userid",teachid).execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeDoorActivity.this) {
                                                @Override
                                                public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {

                                                   if(subscribePopupBeans.getData()!=null&&subscribePopupBeans.getData().size()>0){
                                                       mDataList.clear();
                                                       mDataList.addAll(subscribePopupBeans.getData().get(0).getDtimeList());
                                                       yydate=subscribePopupBeans.getData().get(0).getDateall();
                                                       initAdapter();
                                                   }else{
                                                       // The failure tip follows the same pattern: not
                                                       // cancelable, dismissed after 2000 ms, with the
                                                       // message passed to a second MyTipDialog.
                                                       final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                                                       dialog.setCancelable(false);
                                                       dialog.show();
                                                       MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this,subscribePopupBeans.getMsg(), "fail");
                                                       Handler handler = new Handler();
                                                       handler.postDelayed(new Runnable() {
                                                           public void run() {
                                                               dialog.dismiss();
                                                           }
                                                       }, 2000);

                                                   }

                                                }
                                            });
                                        }
                                    });
                                    // Same as tab 1 for entry 1; the size above 1 check guards
                                    // get(1), so a reply with a single day shows the tip instead
                                    // of loading.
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

                                            // The reply replaces mDataList with entry 1's slots
                                            // and sets yydate to entry 1's date; initAdapter then
                                            // clears any slot picked on the day shown before.
                                            OkGo.<SubscribePopupBeans>get(UrlContant.GetYYTime)
                                                    .tag(this)
                                                    .params("ytype",0)
                                                    .params("userid",teachid).execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeDoorActivity.this) {
                                                @Override
                                                public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {

                                                    if(subscribePopupBeans.getData()!=null&&subscribePopupBeans.getData().size()>1){
                                                        mDataList.clear();
                                                        mDataList.addAll(subscribePopupBeans.getData().get(1).getDtimeList());
                                                        yydate=subscribePopupBeans.getData().get(1).getDateall();

                                                        initAdapter();
                                                    }else{
                                                        final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                                                        dialog.setCancelable(false);
                                                        dialog.show();
                                                        MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this,subscribePopupBeans.getMsg(), "fail");
                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            public void run() {
                                                                dialog.dismiss();
                                                            }
                                                        }, 2000);

                                                    }

                                                }
                                            });

                                        }
                                    });
                                    // Tab 3 loads entry 2 and needs more than two entries in the
                                    // fresh reply.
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

                                            OkGo.<SubscribePopupBeans>get(UrlContant.GetYYTime)
                                                    .tag(this)
                                                    .params("ytype",0)
                                                    .params("userid",teachid).execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeDoorActivity.this) {
                                                @Override
                                                public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {

                                                    if(subscribePopupBeans.getData()!=null&&subscribePopupBeans.getData().size()>2){
                                                        mDataList.clear();
                                                        mDataList.addAll(subscribePopupBeans.getData().get(2).getDtimeList());
                                                        yydate=subscribePopupBeans.getData().get(2).getDateall();

                                                        initAdapter();
                                                    }else{
                                                        final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                                                        dialog.setCancelable(false);
                                                        dialog.show();
                                                        MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this,subscribePopupBeans.getMsg(), "fail");
                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            public void run() {
                                                                dialog.dismiss();
                                                            }
                                                        }, 2000);

                                                    }

                                                }
                                            });

                                        }
                                    });
                                    // Tab 4 loads entry 3 and needs more than three entries in the
                                    // fresh reply.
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

                                            OkGo.<SubscribePopupBeans>get(UrlContant.GetYYTime)
                                                    .tag(this)
                                                    .params("ytype",0)
                                                    .params("userid",teachid).execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeDoorActivity.this) {
                                                @Override
                                                public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {

                                                    if(subscribePopupBeans.getData()!=null&&subscribePopupBeans.getData().size()>3){
                                                        mDataList.clear();
                                                        mDataList.addAll(subscribePopupBeans.getData().get(3).getDtimeList());
                                                        yydate=subscribePopupBeans.getData().get(3).getDateall();

                                                        initAdapter();
                                                    }else{
                                                        final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                                                        dialog.setCancelable(false);
                                                        dialog.show();
                                                        MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this,subscribePopupBeans.getMsg(), "fail");
                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            public void run() {
                                                                dialog.dismiss();
                                                            }
                                                        }, 2000);

                                                    }

                                                }
                                            });

                                        }
                                    });
                                    // Tab 5 loads entry 4 and needs more than four entries in the
                                    // fresh reply.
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

                                            OkGo.<SubscribePopupBeans>get(UrlContant.GetYYTime)
                                                    .tag(this)
                                                    .params("ytype",0)
                                                    .params("userid",teachid).execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeDoorActivity.this) {
                                                @Override
                                                public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {

                                                    if(subscribePopupBeans.getData()!=null&&subscribePopupBeans.getData().size()>4){
                                                        mDataList.clear();
                                                        mDataList.addAll(subscribePopupBeans.getData().get(4).getDtimeList());
                                                        yydate=subscribePopupBeans.getData().get(4).getDateall();

                                                        initAdapter();
                                                    }else{
                                                        final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                                                        dialog.setCancelable(false);
                                                        dialog.show();
                                                        MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this,subscribePopupBeans.getMsg(), "fail");
                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            public void run() {
                                                                dialog.dismiss();
                                                            }
                                                        }, 2000);

                                                    }

                                                }
                                            });

                                        }
                                    });
                                    // Tab 6 loads entry 5 and needs more than five entries in the
                                    // fresh reply.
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

                                            OkGo.<SubscribePopupBeans>get(UrlContant.GetYYTime)
                                                    .tag(this)
                                                    .params("ytype",0)
                                                    .params("userid",teachid).execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeDoorActivity.this) {
                                                @Override
                                                public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {

                                                    if(subscribePopupBeans.getData()!=null&&subscribePopupBeans.getData().size()>5){
                                                        mDataList.clear();
                                                        mDataList.addAll(subscribePopupBeans.getData().get(5).getDtimeList());
                                                        yydate=subscribePopupBeans.getData().get(5).getDateall();

                                                        initAdapter();
                                                    }else{
                                                        final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                                                        dialog.setCancelable(false);
                                                        dialog.show();
                                                        MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this,subscribePopupBeans.getMsg(), "fail");
                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            public void run() {
                                                                dialog.dismiss();
                                                            }
                                                        }, 2000);

                                                    }

                                                }
                                            });

                                        }
                                    });
                                    // Tab 7 loads entry 6 and needs all seven entries in the fresh
                                    // reply; six entries show the server message and leave the
                                    // previous day loaded.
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

                                            OkGo.<SubscribePopupBeans>get(UrlContant.GetYYTime)
                                                    .tag(this)
                                                    .params("ytype",0)
                                                    .params("userid",teachid).execute(new CustomCallBackNoLoading<SubscribePopupBeans>(SubscribeDoorActivity.this) {
                                                @Override
                                                public void onSuccess(SubscribePopupBeans subscribePopupBeans, Call call, Response response) {

                                                    if(subscribePopupBeans.getData()!=null&&subscribePopupBeans.getData().size()>6){
                                                        mDataList.clear();
                                                        mDataList.addAll(subscribePopupBeans.getData().get(6).getDtimeList());
                                                        yydate=subscribePopupBeans.getData().get(6).getDateall();

                                                        initAdapter();
                                                    }else{
                                                        final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                                                        dialog.setCancelable(false);
                                                        dialog.show();
                                                        MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this,subscribePopupBeans.getMsg(), "fail");
                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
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
                                // The popup is already on screen, so it stays open behind this tip
                                // with no day loaded and no tab listeners.
                                final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this,subscribePopupBeans.getMsg(), "fail");
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 2000);

                            }
                        }
                    });
                }
            }
        });
        mSubscribeDoorActivityPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialling is allowed unless the store label still shows the placeholder text; the
                // number comes from mSubscribeDoorNumber, which the beautician result fills from
                // its "phone" extra.
                if(!mSubscribeDoorDoor.getText().toString().equals("请先选择门店")){
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mSubscribeDoorNumber.getText().toString()));// 启动
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this, "请先选择门店", "fail");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);

                }

            }
        });
        mSubscribeDoorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit checks beautician, then service total, then start time, and stops at the
                // first one that is missing, each with its own tip.
                if(teachid == null){
                    final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this,"请选择美疗师", "fail");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                }else if(alltime==0){
                    final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this, "请选择服务项目", "fail");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);

                } else if (startTime == null) {
                    final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this, "请选择预约时间", "fail");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);

                }

                else{
                    // The button is disabled before the first request so repeated taps cannot
                    // start a second booking; the failed or refused replies of both requests
                    // enable it again.
                    mSubscribeDoorButton.setEnabled(false);
                    sendYuYueTimeRequest(popupTimeBeans);
                }


            }
        });
    }
    /**
     * Rebuilds the slot grid from the current mDataList. It clears startTime and popupTimeBeans
     * and resets the time label first, so a start time picked on one day is not carried over to
     * another. The adapter gets this activity, mDataList, and teachid, alltime and yydate as they
     * stand at this call.
     */
    private void initAdapter() {
        startTime=null;
        popupTimeBeans=null;
        mSubscribeDoorTime.setText("请选择预约时间");
        mSubscribePopupAdapter = new SubscribePopupAdapter(this, mDataList,teachid,alltime,yydate);
        mSubscribe_gridView.setAdapter(mSubscribePopupAdapter);
    }

    /**
     * First of the two booking calls: posts the chosen slots to addyuyuetime on an io thread and
     * handles the reply on the main thread. Only a success reply leads on to getRequestBean and
     * sendAddYuYueRequest; a false flag or an error just enables the submit button again.
     */
    private void sendYuYueTimeRequest(PopupTimeBeans popupTimeBeans) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.addyuyuetime(popupTimeBeans);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean beans) {
                        if (beans.isSuccess() == true) {
                            // The booking is built only after the slot post succeeds, so it reads
                            // the same yydate and startTime that were in place when submit was
                            // tapped, unless they changed during the request.
                            YuYueRequestBean requestBean = getRequestBean();         //创建requestbean
                            sendAddYuYueRequest(requestBean);
                        } else {
                            mSubscribeDoorButton.setEnabled(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSubscribeDoorButton.setEnabled(true);

                    }
                });

    }

    /**
     * Second call: posts the booking to addYuyue. subscribeOn applies to the subscription wherever
     * it sits in the chain, so, as in sendYuYueTimeRequest, the call runs on io and the reply is
     * handled on the main thread. A null bean, which getRequestBean returns when an id cannot be
     * parsed, shows a failure toast and sends nothing.
     */
    private void sendAddYuYueRequest(YuYueRequestBean requestBean) {
        if (requestBean != null) {
            ApiService apiService = RetrofitAPIManager.provideClientApi();
            Observable<NormalResponseBean> observable = apiService.addYuyue(requestBean);
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<NormalResponseBean>() {
                        @Override
                        public void call(NormalResponseBean normalResponseBean) {
                            if (normalResponseBean.isSuccess() == true) {
                                // On success a dialog that cannot be cancelled is shown; 2000 ms
                                // later a result tip picked by recharge_flag is built, and 2000 ms
                                // after that the dialog closes and the activity finishes, about
                                // four seconds in all.
                                final Dialog dialog = new MyTipDialog(SubscribeDoorActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                MyTipDialog tip = new MyTipDialog(SubscribeDoorActivity.this, "正在预约...", "");
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        /**
                                         * 发送完之后弹出Dialog
                                         */
                                        if (recharge_flag) {
                                            MyTipDialog tips = new MyTipDialog(SubscribeDoorActivity.this, "预约成功", "success");
                                        } else {
                                            MyTipDialog tips = new MyTipDialog(SubscribeDoorActivity.this, "预约失败", "fail");
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                // Finishing closes the screen only after the dialog
                                                // is dismissed, so the user sees the result tip
                                                // first.
                                                dialog.dismiss();
                                                SubscribeDoorActivity.this.finish();
                                            }
                                        }, 2000);
                                    }
                                }, 2000);
                            } else {
                                // The server refused the booking: a toast is shown and submit is
                                // enabled again so the user can retry from the start of both
                                // calls.
                                Toast.makeText(SubscribeDoorActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
                                mSubscribeDoorButton.setEnabled(true);
                            }
                        }
                    }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A transport or parsing error ends the same way as a refusal:
                                // toast and submit enabled again.
                                Toast.makeText(SubscribeDoorActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
                                mSubscribeDoorButton.setEnabled(true);
                            }
                    });
        }else {
            // Reached when getRequestBean returned null, which follows a NumberFormatException on
            // one of the ids.
            Toast.makeText(this, "预约失败", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Builds the booking from the shared fields: store id from the SPUtils key "mdid", beautician
     * from teachid, taoCanList as the item list, yytime as yydate, a space and startTime, kjbh as
     * the phone number text on screen, and user id and name from SPUtils.
     */
    private YuYueRequestBean getRequestBean() {
        try {
            String mdid = "" + SPUtils.get(this, "mdid", "");
            YuYueRequestBean bean = new YuYueRequestBean();
            // Booking type 1 is sent here, while the slot queries in the popup send ytype 0.
            bean.setYytype(1);
            bean.setMid(mdid);
            // Integer.parseInt throws NumberFormatException for a teachid that is not a number,
            // and for an empty saved "userid", since its default is an empty string; either case
            // goes to the catch and the method returns null.
            bean.setMlsid(Integer.parseInt(teachid));
            bean.setTclist(taoCanList);
            // For a startTime of "10:00", yytime is the yydate text followed by " 10:00"; a null
            // yydate would be written as the text "null".
            bean.setYytime(yydate+" "+startTime);
            bean.setKjbh(mSubscribeDoorNumber.getText().toString());
            bean.setUserid(Integer.parseInt("" + SPUtils.get(this, "userid", "")));
            bean.setUsername("" + SPUtils.get(this, "name", ""));
            return bean;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 接收返回
     *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sorts picker results by request code together with the code each picker returns: 1 with
        // RESULT_OK for the store, 2 with 12 for the beautician, 3 with 13 for services. Any other
        // pair, such as a cancelled picker, changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        //门店
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if(data!=null){
                // The store label takes the "tag" extra and chooseid takes "mdid".
                mSubscribeDoorDoor.setText(data.getStringExtra("tag"));
                chooseid  = data.getStringExtra("mdid");

            }
        }//美疗师
        else if(requestCode == 2 && resultCode == 12){
            if(data!=null){
                mSubscribeDoorTeacher.setText(data.getStringExtra("name"));
                mSubscribeDoorNumber.setText(data.getStringExtra("phone"));
                // A new beautician voids the chosen day and start time, so submit asks for a time
                // again; alltime and the service list are kept.
                teachid  = data.getStringExtra("teachid");
                yydate=null;
                startTime=null;
            }
        }
        //服务项目
        else if(requestCode == 3 && resultCode == 13){
            if (data != null) {
                // The previous items are dropped before the new list is copied, so the booking
                // holds only the latest selection.
                taoCanList.clear();
                List<CombTaocaoBeans> list = (List<CombTaocaoBeans>) data.getSerializableExtra("list");
                // Total minutes default to 0 when the extra is missing, which keeps the time row
                // and submit blocked; a value of 90 shows as 消耗时间:90分钟 and sets mTcSize to 1.
                alltime = data.getIntExtra("time",0);
                mSubscribeDoorTaoCan.setText("消耗时间:"+alltime+"分钟");
                mTcSize=alltime/60;
                // Each CombTaocaoBeans is reduced to the three fields the booking sends: yid,
                // tcname and yycs.
                for (int i = 0; i < list.size(); i++) {
                    YuYueRequestBean.TclistBean tclistBean = new YuYueRequestBean.TclistBean();
                    tclistBean.setYid(list.get(i).getYid());
                    tclistBean.setTcname(list.get(i).getTcname());
                    tclistBean.setYycs(list.get(i).getYycs());
                    taoCanList.add(tclistBean);

                }
            }
        }


    }



    //接口回调执行
    @Override
    public void callBackBean(PopupTimeBeans timeBeans, List<PopupTimeBeans.TimesBean> timesList) {
        // Takes a slot choice from the grid adapter. timesList becomes the body that
        // sendYuYueTimeRequest posts later, while timeBeans.getTimes() sets the shown range. The
        // loop takes the first entry's yytime as startTime and the last one's as the end: three
        // slots 10:00, 10:30, 11:00 give 10:00 - 11:00, and a single slot gives the same time at
        // both ends.
        popupTimeBeans = new PopupTimeBeans();
        popupTimeBeans.setTimes(timesList);
        //取第一个值为开始，最后一个值为结束
        String EndTime = "";
        List<PopupTimeBeans.TimesBean> lists = timeBeans.getTimes();
        // With an empty list neither branch runs, so startTime keeps its earlier value, which is
        // null right after initAdapter, and the end stays empty.
        for (int i = 0; i < lists.size(); i++) {
            if (i == 0) {
                startTime = lists.get(i).getYytime();
            }

            if (i == lists.size() - 1) {
                EndTime = lists.get(i).getYytime();
            }
        }


        // The label joins yydate, four spaces and the range; the popup then closes, so picking
        // another time means opening the time row again, which fetches the days anew.
        mSubscribeDoorTime.setText(""+yydate+"  "+"  "+startTime + " - " + EndTime);
        popupWindow.dismiss();

    }


}
