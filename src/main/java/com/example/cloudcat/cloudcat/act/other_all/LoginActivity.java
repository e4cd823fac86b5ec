/*
 * Handles sign-in either by phone and password or by starting WeChat authorization. onCreate makes
 * the window fullscreen, registers the activity with the application, prefills the fields with
 * credentials saved by an earlier login, and wires the buttons. loginLoad sends the login request
 * behind a non-cancelable dialog. For a user of type 1 it saves the session fields to SPUtils,
 * uploads device info, registers push alias and tags, and opens Main2Activity; any other type goes
 * to WeiChatOpenIdActivity. The WeChat button only sends an authorization request, and this class
 * does not handle the reply.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.act.wxopenid.WeiChatOpenIdActivity;
import com.example.cloudcat.cloudcat.base.BaseApplication;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.RegistEntity;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.NetWorkUtil;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.Utils;
import com.lzy.okgo.OkGo;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import sj.mblog.L;

public class LoginActivity extends AppCompatActivity {
    Button Login_Button ;
    EditText Login_phone,login_PassWord;
    TextView Login_Register,Login_ForgetPsw;
    Boolean recharge_flag = true;
    SharedPreferences mSharedPreferences;
    Boolean isLogins = true;
    LinearLayout Login_WeiXin;
    private MyTipDialog mDialog;

    /**
     * These are the JPush tags. Because this is a HashSet, logging in again as the same user in
     * this instance adds no duplicate, while a different user's id is added alongside the earlier
     * one.
     */
    private Set<String> tagSet = new HashSet<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause called in pairs so the time spent on
        // this page is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BaseApplication application = (BaseApplication) getApplication();
        application.addActivity(this);
        // The stored "ignore" flag is reset to false every time the login screen is created.
        SPUtils.put(LoginActivity.this,"ignore",false);
        mSharedPreferences = getSharedPreferences("logins", MODE_PRIVATE);
        initViews();
        initData();
        initListeners();
    }
    private void initViews() {
        Login_phone = (EditText) findViewById(R.id.Login_phone);
        login_PassWord = (EditText) findViewById(R.id.login_PassWord);
        Login_Button = (Button) findViewById(R.id.Login_Button);
        Login_Register = (TextView) findViewById(R.id.Login_Register);
        Login_ForgetPsw= (TextView) findViewById(R.id.Login_ForgetPsw);
        Login_WeiXin= (LinearLayout) findViewById(R.id.Login_WeiXin);
        // A successful type-1 login in loginLoad writes these keys, so a returning user sees the
        // last phone and password prefilled.
        String phone_plain = SPUtils.get(LoginActivity.this, "phone_plain", "") + "";
        String pwd_plain = SPUtils.get(LoginActivity.this, "pwd_plain", "") + "";
        if (!TextUtils.isEmpty(phone_plain)){
            Login_phone.setText(phone_plain);
        }
        if (!TextUtils.isEmpty(pwd_plain)){
            login_PassWord.setText(pwd_plain);
        }
        mDialog = new MyTipDialog(this, R.style.MyDialog);
    }

    private void initData() {
    }
    private void initListeners(){
        Login_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Constant.hideSoftInput(LoginActivity.this);
                // The phone is checked before the password, so each tap shows at most one prompt.
                // The checks do not trim, so a field holding only spaces is still sent to the
                // server.
                if (Login_phone.getText().toString().isEmpty()){
                    T.showToastCenter(LoginActivity.this,"请输入手机号码");
                }else if (login_PassWord.getText().toString().isEmpty()){
                    T.showToastCenter(LoginActivity.this,"请输入登录密码");
                }else{
                    loginLoad(LoginActivity.this,
                            Login_phone.getText().toString(),login_PassWord.getText().toString());
                }
            }
        });
        Login_Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Constant.hideSoftInput(LoginActivity.this);
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        Login_ForgetPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Constant.hideSoftInput(LoginActivity.this);
                startActivity(new Intent(LoginActivity.this, ForgetPassWordActivity.class));
            }
        });
        Login_WeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                IWXAPI api;
                // The WeChat API is created and registered with the app id again on each tap.
                api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WX_APP_ID", true);
                api.registerApp("YOUR_WX_APP_ID");
                boolean hasInstalled = api.isWXAppInstalled();
                if (hasInstalled) {
                    // The snsapi_userinfo scope asks for the user's profile, and the state string
                    // travels with the request and comes back in WeChat's reply.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "com_yuekee_ym_user";
                    api.sendReq(req);
                } else {
                    T.showToast(LoginActivity.this,"未检测到微信客户端，请下载微信客户端后重试");
                }
            }
        });
    }
    /**
     * Any message delivered to this handler clears isExit; because that flag is static, the value
     * is shared by every LoginActivity instance.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    private static boolean isExit = false;

    /**
     * The dialog is non-cancelable so the user cannot close it mid-request. It is shown only while
     * the activity is not finishing, because showing a window for a finishing activity can fail.
     */
    public void loginLoad(final Context context,final String phone, final String pwd) {
        mDialog.setCancelable(false);
        if (!isFinishing()) {
            mDialog.show();
        }
        mDialog.setTextAndState("   正在登录...   ", "");
        // tag(this) labels the request with the activity so OkGo can cancel it by tag; the
        // credentials go as the telphone and pass parameters.
        OkGo.<RegistEntity>get(UrlContant.LOGIN)
                .tag(this)
                .params("telphone", phone)
                .params("pass", pwd)
                .execute(new CustomCallBackNoLoading<RegistEntity>(context) {
                    @Override
                    public void onSuccess(RegistEntity registEntity, Call call, Response response) {
                        // The dialog is dismissed before the result is checked, so every branch
                        // below starts with it closed.
                        mDialog.dismiss();
                        if (registEntity.isSuccess()){
                            CrashReport.setUserId(LoginActivity.this,
                                    registEntity.getData().get(0).getUserid());
                            // Only the first entry in data is read. A usertype of 1 goes straight
                            // to the main screen, and any other value goes to the WeChat binding
                            // step.
                            if (registEntity.getData().get(0).getUsertype() == 1) {
                                String saddress = registEntity.getData().get(0).getSaddress();
                                SpUtil.setBooleanValue(context, "islogin", true);
                                SPUtils.put(context, "userid", registEntity.getData().get(0).getUserid());
                                SPUtils.put(context, "name", registEntity.getData().get(0).getUname());
                                SPUtils.put(context, "mdid", registEntity.getData().get(0).getMdid());
                                SPUtils.put(context, "storename", registEntity.getData().get(0).getStorename());
                                // A null address or unionid is stored as "". islhb and portrait
                                // are concatenated with "" instead, so a null there is stored as
                                // the text "null".
                                SPUtils.put(context, "saddress", saddress == null ? "" : saddress);
                                SPUtils.put(context, "islhb", "" + registEntity.getData().get(0).getIslhb());
                                SPUtils.put(context, "portrait", "" + registEntity.getData().get(0).getUimage());
                                L.e("此时取出的islhb："+SPUtils.get(context,"islhb",""));
                                String wxopenid = registEntity.getData().get(0).getUnionid();
                                SPUtils.put(context, "unionid", wxopenid == null ? "" : wxopenid);
                                // These are the values initViews reads back to prefill the form
                                // next time.
                                SPUtils.put(context, "phone_plain", phone);
                                SPUtils.put(context, "pwd_plain", pwd);
                                SPUtils.put(context, "SpKey_VIP_RATE", registEntity.getData().get(0).getViprate());

                                // This call must come after userid is stored above, because
                                // uploadDeviceInfo reads it back from SPUtils.
                                uploadDeviceInfo();

                                context.sendBroadcast(new Intent("notification_about"));
                                String user_id = registEntity.getData().get(0).getUserid();
                                tagSet.add(user_id);
                                MobclickAgent.onProfileSignIn(user_id);

                                // Push is resumed if it was stopped, then the user id is bound as
                                // the alias together with the tag set; the callback only logs the
                                // result code, the alias and the first tag.
                                if (!TextUtils.isEmpty(user_id) && tagSet.size() != 0) {
                                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                                        JPushInterface.resumePush(getApplicationContext());
                                    }
                                    JPushInterface.setAliasAndTags(getApplicationContext(), user_id, tagSet, new TagAliasCallback() {
                                        @Override
                                        public void gotResult(int i, String s, Set<String> set) {
                                            Log.i("mars", "Jpush==" + i + "Alias=" + s + "tag=" + tagSet.toArray()[0]);
                                        }
                                    });
                                }

                                // The dialog was already dismissed at the top; here its text is
                                // set to success and it is dismissed again, guarded against a
                                // destroyed activity.
                                if (!LoginActivity.this.isDestroyed() && mDialog != null) {
                                    mDialog.setTextAndState("登录成功", "success");
                                    mDialog.dismiss();
                                }
                                Intent mintent = new Intent(LoginActivity.this, Main2Activity.class);
                                startActivity(mintent);
                                // Finishing removes login from the back stack, so pressing Back on
                                // the main screen does not return here.
                                finish();
                            } else {
                                // Only userid and telphone are stored for the binding screen. This
                                // activity is not finished, so Back returns to the login form.
                                SPUtils.put(context,"userid",registEntity.getData().get(0).getUserid());
                                SPUtils.put(context,"telphone",registEntity.getData().get(0).getTelphone());
                                Intent intent = new Intent(LoginActivity.this, WeiChatOpenIdActivity.class);
                                startActivity(intent);
                            }
                        }else {
                            // When the server rejects the login, its msg text is shown in a
                            // centered toast.
                            T.showToastCenter(context,registEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // When a network is available the toast shows the exception message,
                        // otherwise a no-network prompt. The try keeps an exception from dismiss
                        // or the toast from escaping the callback.
                        super.onError(call, response, e);
                        try {
                            mDialog.dismiss();
                            if (NetWorkUtil.isNetworkAvalible(context))
                                T.showToast(context, e.getMessage());
                            else
                                T.showToastCenter(context, "未检测到网络，请检查网络设置");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    private void uploadDeviceInfo() {
        try {
            // The request sends the OS release as "android-<release>" (for example "android-9"),
            // the app's version name and the stored userid. The reply is ignored, and any
            // Throwable raised while building or sending the request is only printed.
            OkGo.<NormalResponseBean>get(UrlContant.UPLOAD_DEVICE_INFO)
                    .tag(this)
                    .params("phoneVersion", "android-" + Build.VERSION.RELEASE)
                    .params("sysVersion", Utils.getVersionName(this))
                    .params("userid", SPUtils.get(this, "userid", "") + "")
                    .execute(new CustomCallBackNoLoading<NormalResponseBean>() {
                        @Override
                        public void onSuccess(NormalResponseBean normalResponseBean, Call call, Response response) {

                        }
                    });
        }catch (Throwable e){
            e.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
