/*
 * Shows the signed-in user's profile and lets the user edit parts of it, with every change sent to
 * the server. initNetWork fetches the profile each time the screen resumes and fills the text
 * views from the first record. sendUserStoCanMod sets the visibility of the store-change arrow,
 * and the store row's click handler reads that visibility as its permission flag. Clicks open a
 * nickname dialog, a sex popup, a birthday picker, the WeChat edit screen or an image selector,
 * and each successful change either updates one view or reloads the whole profile. A new avatar is
 * decoded and shown at once, uploaded by UploadFileTask, recorded through updateFaceimg, and then
 * followed by a profile reload. onResume needs the userId and the views that initData sets up.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.ModificationBirthdayBeans;
import com.example.cloudcat.cloudcat.entity.ModificationNameBeans;
import com.example.cloudcat.cloudcat.entity.PersonalInformationBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.pop.SelectPicPopup;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.choosestore.activity.StoreListNewActivity;
import com.example.cloudcat.cloudcat.ui.modifymd.bean.UserStoCanModResBean;
import com.example.cloudcat.cloudcat.utils.JsonUtils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.utils.UploadFileTask;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * Screen for the current user's profile; its text views always show the most recent server answer
 * rather than values stored on the device.
 */
public class PersonalInformationActivity extends BaseActivity {

    /**
     * Profile text views, filled by initNetWork's success callback and partly rewritten by the
     * nickname, birthday and WeChat update paths.
     */
    private TextView PersonalInformation_Name, PersonalInformation_Sex,
            PersonalInformation_Age, PersonalInformation_Phone,
            PersonalInformation_WeiXin,mTvPersonalMd,mTvPersonalMdAddress,
            mTvRegisterTime;

    /**
     * The visibility of mImgCanChangeMd also acts as the flag that allows a store change:
     * sendUserStoCanMod sets it and the store row's click handler reads it.
     */
    private ImageView PersonalInformation_Head,mImgCanChangeMd;
    private Button PersonalInformation_Button;

    /**
     * Clickable rows: RelativeLayout3 opens the sex popup, RelativeLayout4 the birthday picker and
     * RelativeLayout6 the WeChat screen, while PersonalInformationActivity_rel opens the image
     * selector just as the avatar does.
     */
    private RelativeLayout PersonalInformation_Gender_RelativeLayout2,mRlPersonalMd,
            PersonalInformation_Gender_RelativeLayout3,
            PersonalInformation_Gender_RelativeLayout4,
            PersonalInformation_Gender_RelativeLayout5,
            PersonalInformation_Gender_RelativeLayout6, PersonalInformationActivity_rel;

    /**
     * Image-selector settings built once in initViews and shared by both avatar entry points.
     */
    private ImgSelConfig config;
    /**
     * Profile values cached from the latest GetMy response; phone is forwarded to the store list,
     * and userId is read from preferences once in initData.
     */
    private String name, userId, sex, birthday, phone, weiXin, passWord;

    /**
     * Built once in initCustomTimePicker before the listeners exist, so the birthday row can show
     * it without a null check.
     */
    private TimePickerView pvCustomTime;

    /**
     * Dismissed by itemsOnClick before it handles the chosen camera or album item.
     */
    private SelectPicPopup menuWindow; // 自定义的头像编辑弹出框

    /**
     * Content URI of the image to read: takePhoto sets it to the empty MediaStore row the camera
     * writes into, and doPhoto replaces it with the picked item's URI for gallery results.
     */
    private Uri mPhotoUri;

    /**
     * These codes serve both as activity request codes and as permission request codes, so a
     * permission grant in onRequestPermissionsResult resumes the same camera or gallery action.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;

    /**
     * Filesystem path found by doPhoto's MediaStore query; it keeps its previous value when the
     * query returns no cursor.
     */
    private String picPath = "";// 所选图片的绝对路径
    private static final int REQUESTCODE_PICK = 0;
    private static final int REQUESTCODE_CUTTING = 3;// 图片裁切标记
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";


    /**
     * Glide manager for this activity, created on the first avatar load in initNetWork and paused
     * in onDestroy.
     */
    private RequestManager mRequestManager;



    /**
     * Runs on every return to the foreground, so changes made on other screens, such as a store
     * switch in StoreListNewActivity, appear here without a result code.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The profile fetch and the store-change check run in parallel and touch different views,
        // so their order does not matter.
        initNetWork();
        sendUserStoCanMod(userId);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initData() {
        // String.valueOf turns whatever the preference helper returns into text; later name, sex
        // and avatar updates read the preference again rather than this field.
        userId = String.valueOf(SPUtils.get(this, "userid", ""));
        // The picker must exist before initListeners and initViews must run before it too, because
        // the listeners are attached to the fields that findViewById assigns; reversing the calls
        // would dereference null views.
        initCustomTimePicker();//生日选择器
        initViews();
        initListeners();
    }
    /**
     * Sends a GET to GetMy with the user id and, on success, copies the first record into the
     * cached fields and the views, using prompt text wherever a value is missing.
     */
    private void initNetWork() {
        if (userId != null) {
            OkGo.<PersonalInformationBeans>get(UrlContant.GetMy)
                    .tag(this)
                    .params("userid", userId)
                    .execute(new CustomCallBackNoLoading<PersonalInformationBeans>(this) {
                        @Override
                        public void onSuccess(PersonalInformationBeans personalInformationBeans, Call call, Response response) {
                            // Failed responses leave the screen as it was; on success at least one
                            // record is required, otherwise get(0) throws.
                            if (personalInformationBeans.isSuccess()) {

                                name = personalInformationBeans.getData().get(0).getUname();
                                sex = String.valueOf(personalInformationBeans.getData().get(0).getSex());
                                birthday = personalInformationBeans.getData().get(0).getBirthday();
                                phone = personalInformationBeans.getData().get(0).getTelphone();
                                weiXin = personalInformationBeans.getData().get(0).getWxno();
                                passWord = personalInformationBeans.getData().get(0).getPassword();
                                String storename = personalInformationBeans.getData().get(0).getStorename();
                                String saddress = personalInformationBeans.getData().get(0).getSaddress();
                                String uimage = personalInformationBeans.getData().get(0).getUimage();
                                String regtime = personalInformationBeans.getData().get(0).getRegtime();
                                // Glide refuses to start a load for a destroyed activity; the
                                // isFinishing check and the catch keep a response that arrives
                                // after the user has left from crashing the screen.
                                try {
                                    if (!PersonalInformationActivity.this.isFinishing()) {
                                        mRequestManager = Glide.with(PersonalInformationActivity.this);
                                        mRequestManager
                                                .load(uimage)
                                                .into(PersonalInformation_Head);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Store name, address and registration time change only when
                                // non-empty, so the layout's default text stays in place
                                // otherwise.
                                if (!TextUtils.isEmpty(saddress)) {
                                    mTvPersonalMdAddress.setText(saddress);
                                }
                                if (!TextUtils.isEmpty(storename)){
                                    mTvPersonalMd.setText(storename);
                                }
                                if (name != null) {
                                    PersonalInformation_Name.setText(name);
                                }
                                // Sex codes map "0" to male and "1" to female, and any other value
                                // shows a prompt; for example, getSex() returning 1 becomes "1"
                                // and shows 女.
                                if (sex.equals("0")) {
                                    PersonalInformation_Sex.setText("男");
                                } else if (sex.equals("1")) {
                                    PersonalInformation_Sex.setText("女");
                                } else {
                                    PersonalInformation_Sex.setText("请选择性别");
                                }
                                // The birthday falls back to a prompt when null or empty, while
                                // phone and WeChat fall back only on null, so an empty string from
                                // the server shows as blank.
                                if (!TextUtils.isEmpty(birthday)) {
                                    PersonalInformation_Age.setText(birthday);
                                } else {
                                    PersonalInformation_Age.setText("请设置出生年月");
                                }

                                if (phone != null) {
                                    PersonalInformation_Phone.setText(phone);
                                } else {
                                    PersonalInformation_Phone.setText("请输入电话号码");
                                }
                                if (weiXin != null) {
                                    PersonalInformation_WeiXin.setText(weiXin);
                                } else {
                                    PersonalInformation_WeiXin.setText("请输入微信号");
                                }
                                if (!TextUtils.isEmpty(regtime)){
                                    mTvRegisterTime.setText(regtime);
                                }


                            }
                        }
                    });
        }
    }

    private void initViews() {
        // Single-image selection with no preselected items; Glide draws the selector's thumbnails
        // and the status bar is tinted to the app colour.
        config = new ImgSelConfig.Builder(this, new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        })
                .multiSelect(false)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#59DCE0"))
                .build();


        // Binds the rows and views that the listeners and network callbacks use; every later
        // access assumes these lookups found their views in the layout.
        PersonalInformationActivity_rel = (RelativeLayout) findViewById(R.id.PersonalInformationActivity_rel);
        PersonalInformation_Gender_RelativeLayout2 = (RelativeLayout) findViewById(R.id.PersonalInformation_Gender_RelativeLayout2);
        PersonalInformation_Gender_RelativeLayout3 = (RelativeLayout) findViewById(R.id.PersonalInformation_Gender_RelativeLayout3);
        PersonalInformation_Gender_RelativeLayout4 = (RelativeLayout) findViewById(R.id.PersonalInformation_Gender_RelativeLayout4);
        PersonalInformation_Gender_RelativeLayout5 = (RelativeLayout) findViewById(R.id.PersonalInformation_Gender_RelativeLayout5);
        PersonalInformation_Gender_RelativeLayout6 = (RelativeLayout) findViewById(R.id.PersonalInformation_Gender_RelativeLayout6);

        PersonalInformation_Head = (ImageView) findViewById(R.id.PersonalInformation_Head);

        PersonalInformation_Name = (TextView) findViewById(R.id.PersonalInformation_Name);
        PersonalInformation_Sex = (TextView) findViewById(R.id.PersonalInformation_Sex);
        PersonalInformation_Age = (TextView) findViewById(R.id.PersonalInformation_Age);
        PersonalInformation_Phone = (TextView) findViewById(R.id.PersonalInformation_Phone);
        PersonalInformation_WeiXin = (TextView) findViewById(R.id.PersonalInformation_WeiXin);

        PersonalInformation_Button = (Button) findViewById(R.id.PersonalInformation_Button);

        mRlPersonalMd = (RelativeLayout) findViewById(R.id.rl_personalMd);
        mTvPersonalMd = (TextView) findViewById(R.id.tv_personalMdName);
        mImgCanChangeMd = (ImageView) findViewById(R.id.toChangeMd);
        mTvPersonalMdAddress = (TextView) findViewById(R.id.tv_personalMdAddress);
        mTvRegisterTime = (TextView) findViewById(R.id.tv_registerTime);
    }

    /**
     * Asks the Retrofit API whether this user may change store and shows the arrow only when the
     * call succeeds and canmodify is true; a false flag, an unsuccessful body or a network error
     * all hide it.
     */
    private void sendUserStoCanMod(String userId){
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<UserStoCanModResBean> observable = apiService.userStoCanMod(userId);
        // The request runs on the io scheduler, and the results come back on the main thread
        // because both handlers change view visibility.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserStoCanModResBean>() {
                    @Override
                    public void call(UserStoCanModResBean bean) {
                        if (bean.isSuccess()){
                            boolean canmodify = bean.getData().isCanmodify();
                            if (canmodify){
                                mImgCanChangeMd.setVisibility(View.VISIBLE);
                            }else {
                                mImgCanChangeMd.setVisibility(View.GONE);
                            }
                        }else {
                            mImgCanChangeMd.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mImgCanChangeMd.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Attaches every click handler, and each handler either opens an editor UI or sends an update
     * request straight away.
     */
    private void initListeners() {
        mRlPersonalMd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A store change is allowed only while sendUserStoCanMod has left the arrow
                // visible; otherwise the tap does nothing.
                if (mImgCanChangeMd.getVisibility() == View.VISIBLE){
                    Intent intent = new Intent(PersonalInformationActivity.this, StoreListNewActivity.class);
                    intent.putExtra("phone", phone);
                    // The phone from the last profile load and TYPE_KEY 100 go to the store list,
                    // and the new store shows up through the onResume reload.
                    intent.putExtra("TYPE_KEY", 100);
                    startActivity(intent);
                }

            }
        });
        PersonalInformation_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname editor reuses the delete_dialog layout: it hides the message text
                // and reveals the edit_name field.
                final android.support.v7.app.AlertDialog alert = new android.support.v7.app.AlertDialog.Builder(PersonalInformationActivity.this).create();
                alert.show();
                // An AlertDialog with no text field of its own marks its window as not taking IME
                // input; clearing these flags lets the EditText added by setContentView get focus,
                // and the next line opens the keyboard.
                alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                // Content set after show() replaces the dialog's own layout, so every findViewById
                // on the window below must come after this call.
                alert.getWindow().setContentView(R.layout.delete_dialog);
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alert.getWindow().findViewById(R.id.cart_delete_content).setVisibility(View.GONE);
                alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                final EditText content = (EditText) alert.getWindow().findViewById(R.id.edit_name);
                content.setVisibility(View.VISIBLE);
                alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the reply arrives, and the text is sent exactly
                        // as typed, even when empty.
                        alert.dismiss();
                        OkGo.<ModificationNameBeans>get(UrlContant.updateNickname)
                                .tag(this)
                                .params("nickname", content.getText().toString())
                                .params("userid", String.valueOf(SPUtils.get(PersonalInformationActivity.this, "userid", "")))
                                .execute(new CustomCallBackNoLoading<ModificationNameBeans>(PersonalInformationActivity.this) {
                                    @Override
                                    public void onSuccess(ModificationNameBeans modificationNameBeans, Call call, Response response) {
                                        if (modificationNameBeans.isSuccess()) {
                                            // Only the label changes on success; the cached name
                                            // field keeps its old value until the next
                                            // initNetWork.
                                            PersonalInformation_Name.setText(content.getText().toString());
                                        } else {
                                            Toast.makeText(PersonalInformationActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    }
                });
            }
        });

        PersonalInformationActivity_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 213 is the value onActivityResult checks to pick up the selected
                // image path.
                ImgSelActivity.startActivity(PersonalInformationActivity.this, config, 213);

            }
        });
        PersonalInformation_Head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgSelActivity.startActivity(PersonalInformationActivity.this, config, 213);
            }
        });
        PersonalInformation_Gender_RelativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The sex chooser reuses the home_popupwindow layout: it hides the title and image,
        // relabels the first two rows as male and female, and leaves the third row as a cancel
        // action.
        PersonalInformation_Gender_RelativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View menuView = LayoutInflater.from(PersonalInformationActivity.this).inflate(R.layout.home_popupwindow, null);
                View Rel = getWindow().getDecorView();

                final TextView Home_Popup_Title = (TextView) menuView.findViewById(R.id.Home_Popup_Title);
                final TextView Home_Popup_Shop = (TextView) menuView.findViewById(R.id.Home_Popup_Shop);
                final TextView Home_Popup_Door = (TextView) menuView.findViewById(R.id.Home_Popup_Door);
                final TextView Home_Popup_Call = (TextView) menuView.findViewById(R.id.Home_Popup_Call);
                final ImageView popup_img = (ImageView) menuView.findViewById(R.id.popup_img);

                // The popup fills the screen and takes focus, with a 0x90000000 backdrop, which is
                // black at alpha 0x90 (144 of 255, about 56 percent).
                final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
                popupWindow.showAtLocation(Rel, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                Home_Popup_Title.setVisibility(View.GONE);
                Home_Popup_Shop.setText("男");
                Home_Popup_Door.setText("女");
                popup_img.setVisibility(View.GONE);


                // Taps on the backdrop reach menuView itself and close the popup; the isShowing
                // check avoids a second dismiss.
                menuView.setOnClickListener(new View.OnClickListener() {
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
                        // Sends sex 0, which initNetWork shows as male; on success it reloads the
                        // whole profile instead of setting the label, then closes the popup.
                        OkGo.<ModificationNameBeans>get(UrlContant.updateSex)
                                .tag(PersonalInformationActivity.this)
                                .params("sex", 0)
                                .params("userid", String.valueOf(SPUtils.get(PersonalInformationActivity.this, "userid", "")))
                                .execute(new CustomCallBackNoLoading<ModificationNameBeans>(PersonalInformationActivity.this) {
                                    @Override
                                    public void onSuccess(ModificationNameBeans modificationNameBeans, Call call, Response response) {
                                        if (modificationNameBeans.isSuccess()) {
                                            initNetWork();
                                            popupWindow.dismiss();
                                        } else {
                                            // On failure the popup stays open and a non-cancelable
                                            // tip dialog appears; the Handler, created on the main
                                            // thread, posts its dismissal 2000 ms later.
                                            final Dialog dialog = new MyTipDialog(PersonalInformationActivity.this, R.style.MyDialog);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                            MyTipDialog dialog2 = new MyTipDialog(PersonalInformationActivity.this, modificationNameBeans.getMsg(), "fail");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.dismiss();

                                                }
                                            }, 2000L);


                                        }
                                    }
                                });
                    }
                });
                Home_Popup_Door.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the male row but sends sex 1, which initNetWork shows as
                        // female.
                        OkGo.<ModificationNameBeans>get(UrlContant.updateSex)
                                .tag(PersonalInformationActivity.this)
                                .params("sex", 1)
                                .params("userid", String.valueOf(SPUtils.get(PersonalInformationActivity.this, "userid", "")))
                                .execute(new CustomCallBackNoLoading<ModificationNameBeans>(PersonalInformationActivity.this) {
                                    @Override
                                    public void onSuccess(ModificationNameBeans modificationNameBeans, Call call, Response response) {
                                        if (modificationNameBeans.isSuccess()) {
                                            initNetWork();
                                            popupWindow.dismiss();
                                        } else {
                                            final Dialog dialog = new MyTipDialog(PersonalInformationActivity.this, R.style.MyDialog);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                            MyTipDialog dialog2 = new MyTipDialog(PersonalInformationActivity.this, modificationNameBeans.getMsg(), "fail");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.dismiss();

                                                }
                                            }, 2000L);
                                        }
                                    }
                                });
                    }
                });
                Home_Popup_Call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

            }
        });
        PersonalInformation_Gender_RelativeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's confirm button leads to onTimeSelect in initCustomTimePicker, which
                // sends the chosen date.
                pvCustomTime.show();
            }
        });
        PersonalInformation_Gender_RelativeLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        PersonalInformation_Gender_RelativeLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 3 with result code 11 is the pair onActivityResult uses to read the
                // new WeChat id from the "weixin" extra.
                Intent intent = new Intent(PersonalInformationActivity.this, ModificationWeiXinActivity.class);
                startActivityForResult(intent, 3);
            }
        });

        // 退出登录
        PersonalInformation_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The logout confirmation reuses delete_dialog, keeping its message text and
                // replacing it with the logout question.
                final AlertDialog alert = new AlertDialog.Builder(PersonalInformationActivity.this).create();
                alert.show();
                alert.getWindow().setContentView(R.layout.delete_dialog);
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText("确定退出当前登录吗？");
                alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                        // SPUtils.clear empties that helper's store; the login flag is written
                        // through the separate SpUtil helper, and the user id and saved
                        // credentials are then set to empty strings explicitly.
                        SPUtils.clear(getApplicationContext());
                        SpUtil.setBooleanValue(PersonalInformationActivity.this, "islogin", false);
                        SPUtils.put(PersonalInformationActivity.this, "userid", "");
                        SPUtils.put(PersonalInformationActivity.this, "phone_plain", "");
                        SPUtils.put(PersonalInformationActivity.this, "pwd_plain", "");
                        // Stops push delivery to this device and ends the analytics profile, so
                        // later events are no longer tied to this user.
                        JPushInterface.stopPush(getApplicationContext());
                        MobclickAgent.onProfileSignOff();
                        // Finishes every activity in the tracked stack except Main2Activity
                        // instances, which stay open and become the visible screen, then empties
                        // the stack, dropping the Main2Activity entries too.
                        Stack<Activity> activityList = getActivityList();
                        for (int i = 0; i < activityList.size(); i++) {
                            Activity activity = activityList.get(i);
                            if (!(activity instanceof Main2Activity)) {
                                activity.finish();
                            }
                        }
                        activityList.clear();
                    }
                });
            }
        });


    }

    /**
     * Builds a date-only picker that opens on today's date; on confirm it sends the chosen day as
     * yyyy-MM-dd to updateBirthday_New and shows the date string the server returns, or the
     * server's message on failure.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // Start and end dates bound the range the wheels can scroll through.
        endDate.set(2100, 12, 31);
        //时间选择器
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                OkGo.<ModificationBirthdayBeans>get(UrlContant.updateBirthday_New)
                        .tag(this)
                        .params("birthday", getTime(date))
                        .params("userid", UtilsKt.getUserIdReturnString(mContext))
                        .execute(new CustomCallBackNoLoading<ModificationBirthdayBeans>(PersonalInformationActivity.this) {
                            @Override
                            public void onSuccess(ModificationBirthdayBeans modificationYearBeans, Call call, Response response) {
                                if (modificationYearBeans.isSuccess()) {
                                    PersonalInformation_Age.setText(modificationYearBeans.getData());
                                } else {
                                    showCustomToast(modificationYearBeans.getMsg(),2);
                                }
                            }
                        });
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("确认后无法修改")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.RED)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(0xFFE2E2E2)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * Formats a date as year-month-day with zero padding; for example, 5 March 1990 becomes
     * "1990-03-05".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        return format.format(date);
    }

    // 图库照相返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the image selector (request 213) hold a list of paths under "result";
        // selection is single, so only the first path is used.
        if (requestCode == 213 && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("result");
            if (paths == null || paths.isEmpty()) {
                return;
            }
            String path = paths.get(0);
            if (!TextUtils.isEmpty(path)) {
                // inSampleSize 1 decodes at full resolution; the bitmap is shown as a preview at
                // once while the upload runs.
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inSampleSize = 1;
                Bitmap bm = BitmapFactory.decodeFile(path, option);
                PersonalInformation_Head.setImageBitmap(bm);
                upLoadUImageHeader(path);
            } else {
                Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
            }
        } else {
            // The WeChat screen reports a change with result code 11 on request 3, and the new id
            // comes in the "weixin" extra.
            if (requestCode == 3 && resultCode == 11) {
                Intent mIntent = data;
                PersonalInformation_WeiXin.setText(mIntent.getStringExtra("weixin"));
            }

            // Cancelled camera or gallery results stop here, before doPhoto and before the super
            // call.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            // Camera and gallery results both go to doPhoto, which tells them apart by request
            // code.
            switch (requestCode) {

                case SELECT_PIC_BY_TACK_PHOTO:
                    doPhoto(requestCode, data);
                    break;

                case SELECT_PIC_BY_PICK_PHOTO:
                    doPhoto(requestCode, data);
                    break;
            }

            // The superclass is called only for results outside the image-selector branch.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*
     * 从相机获取图片
     */
    void takePhoto() {
        // 执行拍照前，应该先判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        // The camera writes into external media, so capture starts only when external storage is
        // mounted.
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            ContentValues values = new ContentValues();
            // Inserting an empty MediaStore row gives a content URI for the camera to write into,
            // and mPhotoUri keeps it so doPhoto can query the file path after the camera returns.
            mPhotoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // 下面这句指定调用相机拍照后的照片存储的路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }


    // 从相册获取图片
    void pickPhoto() {
        // ACTION_PICK over external images lets the user choose an existing photo, and the chosen
        // item's URI comes back in the result's data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {

        // Asks a crop activity for a square 1:1 crop, scaled to 300 by 300 pixels, with the bitmap
        // returned in the result extras because return-data is true.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("circleCrop", "true");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 选择图片后，获取图片的路径
     *
     * @param requestCode
     * @param data
     */
    private void doPhoto(int requestCode, Intent data) {
        // For gallery results the URI comes from the result intent and a missing intent or URI
        // stops with an error toast; for camera results mPhotoUri from takePhoto is used as it
        // stands.
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) // 从相册取图片
        {
            if (data == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            mPhotoUri = data.getData();
            if (mPhotoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // MediaStore's DATA column holds the image's filesystem path, which BitmapFactory and the
        // upload task both need.
        String[] pojo = {MediaStore.Images.Media.DATA};

        Cursor cursor = this.getContentResolver().query(mPhotoUri, pojo, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
            // The cursor is read from its first row, so the URI has to match a MediaStore row.
            cursor.moveToFirst();
            picPath = cursor.getString(columnIndex);
            if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                cursor.close();
            }
        }
        // Only paths ending in .png, .PNG, .jpg or .JPG are accepted; for example, "a.Jpg" and
        // "a.jpeg" fall to the error toast.
        if (picPath != null
                && (picPath.endsWith(".png") || picPath.endsWith(".PNG") || picPath.endsWith(".jpg") || picPath.endsWith(".JPG"))) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inSampleSize = 1;
            Bitmap bm = BitmapFactory.decodeFile(picPath, option);
            PersonalInformation_Head.setImageBitmap(bm);
            upLoadUImageHeader(picPath);
        } else {
            Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uploads the file at path through UploadFileTask on a new cached thread pool, then handles
     * the JSON reply in the callback registered below.
     */
    private void upLoadUImageHeader(String path) {
        UploadFileTask task = new UploadFileTask(this, "");
        task.executeOnExecutor(Executors.newCachedThreadPool(), path);

        task.setonClick(new UploadFileTask.ICoallBack() {
            @Override
            public void onUploadReslut(String result) {

                // Only a reply that JsonUtils reports as successful is parsed; any other reply
                // leaves the local preview on screen.
                boolean b = JsonUtils.GetSucessful(result);
                if (b) {
                    try {
                        // 图片返回的数据
                        JSONArray jsonarray = JsonUtils.GetData(result);
                        // For each returned entry, the big file name is saved as "portrait",
                        // loaded into the avatar with seek_headimg as the fallback, and sent to
                        // updateFaceimg together with the small file name; with several entries,
                        // the last one is the one left on screen.
                        for (int j = 0; j < jsonarray.length(); j++) {
                            JSONObject obj = jsonarray.getJSONObject(j);
                            String faceImg = obj.getString("BigFileName");
                            String littleImg = obj.getString("SmallFileName");
                            SPUtils.put(PersonalInformationActivity.this, "portrait", faceImg);
                            //显示新头像并同步到服务器
                            Glide.with(PersonalInformationActivity.this)
                                    .load(faceImg)
                                    .error(R.mipmap.seek_headimg)
                                    .into(PersonalInformation_Head);
                            OkGo.<String>get(UrlContant.updateFaceimg)
                                    .tag(this)
                                    .params("faceimg",
                                            faceImg)
                                    .params("littleimg",littleImg)//小图
                                    .params("userid",
                                            String.valueOf(SPUtils.get(PersonalInformationActivity.this, "userid", "")))
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String o, Call call, Response response) {
                                            // Reloads the profile once the server records the new
                                            // image, so the avatar and other fields match the
                                            // server.
                                            initNetWork();
                                        }
                                    });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    // 权限申请结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and it belongs to CAMERA, the first permission
        // in the request array; a denial does nothing.
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO && grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
            takePhoto();
        } else if (requestCode == SELECT_PIC_BY_PICK_PHOTO && grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
            pickPhoto();
        }
    }

    /**
     * Pauses any Glide loads still running for the avatar before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        try {
            if (mRequestManager != null) {
                mRequestManager.pauseRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.set_head_photograph:
                    // 拍照
                    if (ContextCompat.checkSelfPermission(PersonalInformationActivity.this, Manifest.permission.CAMERA) != PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(PersonalInformationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(PersonalInformationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                        // Passing the camera request code here lets onRequestPermissionsResult
                        // call takePhoto once the permission is granted.
                        ActivityCompat.requestPermissions(PersonalInformationActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                SELECT_PIC_BY_TACK_PHOTO);
                    } else {
                        takePhoto();
                    }
                    break;
                case R.id.set_head_album:
                    // 从相册中去获取
                    if (ContextCompat.checkSelfPermission(PersonalInformationActivity.this, Manifest.permission.CAMERA) != PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(PersonalInformationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(PersonalInformationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                        // The gallery branch uses the pick request code so that a grant leads on
                        // to pickPhoto.
                        ActivityCompat.requestPermissions(PersonalInformationActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                SELECT_PIC_BY_PICK_PHOTO);
                    } else {
                        pickPhoto();
                    }
                    break;
                default:
                    break;
            }
        }

    };

}
