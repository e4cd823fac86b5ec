/*
 * Finishes account registration for a user coming from the Wx login flow. The launching intent
 * supplies the phone, password and Wx profile (openid, unionid, nickname, face image, sex), and
 * the nickname prefills the name field. The user picks a store in StoreListNewActivity, whose
 * result sets mdid. Submitting with a name and a store sends addWxUser. On success the returned
 * user record is saved to preferences, device info is uploaded, push alias and tags and the
 * analytics sign-in are set, and every other tracked activity is finished. Main2Activity is then
 * started unless one was already on the stack.
 */
package com.example.cloudcat.cloudcat.act.wxopenid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.base.BaseApplication;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.RegistEntity;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.choosestore.activity.StoreListNewActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.Utils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sj.mblog.L;

public class MaterialWxActivity extends BaseActivity  {
    String text;
    RelativeLayout MaterialActivity_StoreList, MaterialActivity_Name;
    EditText MaterialActivity_EditTextName;
    Button Material_Button;
    String mPhone; // 手机号

    String authCode;
    String psw;
    Boolean recharge_flag = true;
    private Set<String> tagSet = new HashSet<>();
    TextView tv_storename;
    private String mFaceimg;
    private String mNickname;
    private String mOpenid;
    private int mSex;
    private String mUnionid;
    /**
     * Store id returned by the store list. It stays null until onActivityResult sets it, and
     * registration is refused while it is empty.
     */
    private String mdid;


    @Override
    protected int getLayout() {
        return R.layout.activity_material;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("PHONE_WX_LOGIN");
        psw = intent.getStringExtra("PASSWORD_WX_LOGIN");
        mFaceimg = intent.getStringExtra("FACEIMG_WX_LOGIN");
        mNickname = intent.getStringExtra("NICKNAME_WX_LOGIN");
        mOpenid = intent.getStringExtra("OPENID_WX_LOGIN");
        mUnionid = intent.getStringExtra("UNIONID_WX_LOGIN");
        // The sex extra defaults to 0 when the intent does not carry it.
        mSex = intent.getIntExtra("SEX_WX_LOGIN", 0);

        MaterialActivity_StoreList = (RelativeLayout) findViewById(R.id.MaterialActivity_StoreList);
        MaterialActivity_Name = (RelativeLayout) findViewById(R.id.MaterialActivity_Name);
        MaterialActivity_EditTextName = (EditText) findViewById(R.id.MaterialActivity_EditTextName);
        Material_Button = (Button) findViewById(R.id.Material_Button);
        tv_storename = (TextView) findViewById(R.id.tv_storename);
        // The nickname only prefills the field. The trimmed, possibly edited text is what gets
        // sent as the nickname.
        MaterialActivity_EditTextName.setText(mNickname);
        MaterialActivity_StoreList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入门店列表
                Intent intent = new Intent(MaterialWxActivity.this, StoreListNewActivity.class);
                intent.putExtra("phone", mPhone);
                intent.putExtra("TYPE_KEY", 0);
                // Request code 1 is the value onActivityResult checks before it reads the chosen
                // store.
                startActivityForResult(intent, 1);
            }
        });
        //注册
        Material_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the store, so a user missing both sees only the name
                // prompt first.
                if (MaterialActivity_EditTextName.getText().toString().trim().isEmpty()) {
                    showToastCenter("请输入姓名");
                } else if (!TextUtils.isEmpty(mdid)) {
                    // mFaceimg fills both the face image and the small image parameters of the
                    // request.
                    sendAddWxUser(mFaceimg, MaterialActivity_EditTextName.getText().toString().trim(), mOpenid, mSex, mFaceimg,
                            mUnionid, mPhone, psw, mdid);
                } else {
                    showToastCenter("请选择门店");
                }

            }
        });
    }

    /**
     * 提交微信用户注册信息
     */
    private void sendAddWxUser(String faceing, String nickname, String openid,
                               int sex, String littleImg, String unionid,
                               String phone, String pwd, String mdid) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<RegistEntity> observable = apiService.addWxUser(faceing, nickname, openid,
                sex, littleImg, unionid, phone, pwd, mdid);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can show toasts and call finish.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RegistEntity>() {
                    @Override
                    public void call(RegistEntity bean) {
                        if (bean.isSuccess()) {
                            saveToSharedPreferencesUserInfo(MaterialWxActivity.this, bean, pwd);
                        } else {// 注册失败
                            T.showToastCenter(MaterialWxActivity.this, bean.getMsg());
                            // A registration the server rejects closes this screen. A network
                            // error, handled below, leaves the screen open so the user can retry.
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showToastCenter(MaterialWxActivity.this, "注册失败，请检查网络后重试");
                    }
                });
    }

    public void saveToSharedPreferencesUserInfo(Context context, RegistEntity userLoginBean, String password) {
        // Expects the response data list to hold at least one entry, and only the first one is
        // read. The user id, store, name, address, portrait and login credentials are written to
        // preferences.
        String telphone = userLoginBean.getData().get(0).getTelphone();
        SpUtil.setBooleanValue(context, "islogin", true);
        SPUtils.put(context, "userid", userLoginBean.getData().get(0).getUserid());
        SPUtils.put(context, "mdid", userLoginBean.getData().get(0).getMdid());
        SPUtils.put(context, "name", userLoginBean.getData().get(0).getUname());
        SPUtils.put(context, "storename", userLoginBean.getData().get(0).getStorename()+"");
        SPUtils.put(context, "islhb", userLoginBean.getData().get(0).getIslhb()+"");
        SPUtils.put(context, "portrait", userLoginBean.getData().get(0).getUimage()+"");
        SPUtils.put(context, "saddress", userLoginBean.getData().get(0).getSaddress()+"");
        SPUtils.put(context, "unionid", userLoginBean.getData().get(0).getUnionid());
        SPUtils.put(context, "phone_plain", telphone);
        SPUtils.put(context, "pwd_plain", password);
        // This must follow the userid put above, because uploadDeviceInfo reads the userid back
        // from preferences.
        uploadDeviceInfo();
        context.sendBroadcast(new Intent("notification_about"));
        String userid = userLoginBean.getData().get(0).getUserid();
        // tagSet is a field, so it keeps earlier ids for the life of this activity. The same
        // userid serves as the push alias and as a tag.
        tagSet.add(userid);
        MobclickAgent.onProfileSignIn(userid);
        if (!TextUtils.isEmpty(userid)) {
            if (tagSet.size() != 0) {
                // 已停止推送的进行恢复
                if (JPushInterface.isPushStopped(getApplicationContext())) {
                    // Push is resumed before the alias and tags are set, in case it was stopped
                    // earlier.
                    JPushInterface.resumePush(getApplicationContext());
                }
                //给用户打标签
                JPushInterface.setAliasAndTags(getApplicationContext(), userid, tagSet, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
            }
        }
        // The application tracks open activities in a stack. Every entry that is not a
        // Main2Activity, this one included, is finished. The flag becomes true once a
        // Main2Activity is found.
        Stack<Activity> activityList = ((BaseApplication) getApplication()).getActivityList();
        boolean isContainsMain2Act = false;
        for (int i = 0; i < activityList.size(); i++) {
            Activity activity = activityList.get(i);
            if (activity instanceof Main2Activity) {
                isContainsMain2Act = activityList.contains(activity);
            } else {
                activity.finish();
            }
        }
        if (!isContainsMain2Act) {//此处清空之后需要添加启动mainactivity
            Intent intent = new Intent(context, Main2Activity.class);
            // For example, if the stack holds only a login activity and this one, both are
            // finished and a new Main2Activity is started. If a Main2Activity was present, it is
            // kept and simply revealed.
            startActivity(intent);
        }
        // The stack is emptied after the loop because the finished activities are no longer meant
        // to be tracked.
        activityList.clear();

    }
    private void uploadDeviceInfo(){
        try {
            // The upload is fire-and-forget: the response body is ignored, and any exception is
            // caught and printed so the login flow continues.
            OkGo.<NormalResponseBean>get(UrlContant.UPLOAD_DEVICE_INFO)
                    .tag(this)
                    .params("phoneVersion","android-"+Build.VERSION.RELEASE)
                    .params("sysVersion",Utils.getVersionName(this))
                    .params("userid",SPUtils.get(this,"userid","")+"")
                    .execute(new CustomCallBackNoLoading<NormalResponseBean>() {
                        @Override
                        public void onSuccess(NormalResponseBean normalRes, Call call, Response response) {
                        }
                    });
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from request code 1 with data updates the store. A cancelled
        // pick keeps the previous mdid and label.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String tag = data.getStringExtra("tag");
            mdid = data.getStringExtra("id");
            L.e("此时的门店2" + mdid);
            // The "tag" extra is shown as the store name, while the "id" extra becomes mdid for
            // the registration request.
            tv_storename.setText(tag);
        }
    }


    public void MaterialActivity_Bank(View view) {
        // Leaves the screen without registering. Nothing has been saved at this point, so no
        // cleanup is needed.
        finish();
    }


}
