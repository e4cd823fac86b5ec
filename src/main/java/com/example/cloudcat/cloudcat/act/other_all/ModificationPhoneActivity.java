/*
 * Sends a new phone number to the server together with the stored userid and a password passed in
 * by the caller. The save label triggers a single GET request. On success the screen closes; on
 * failure the server's message appears in a tip for two seconds. The status bar is tinted with the
 * title colour before the views are bound.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.ModificationNameBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.MySystemBarTintManage_Utils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

public class ModificationPhoneActivity extends AppCompatActivity {
    EditText ModificationPhone_Phone;
    TextView ModificationPhone_Save;
    /**
     * Password received from the starting Intent under "password"; it is sent unchanged with every
     * save request.
     */
    String password;
    @Override
    protected void onResume() {
        super.onResume();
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
        setContentView(R.layout.activity_modification_phone);
        //状态栏颜色
        MySystemBarTintManage_Utils my=new MySystemBarTintManage_Utils();
        my.setSystemBarTintManage(this, R.color.titleColor);
        Intent intent=getIntent();
        // Read once in onCreate, so every save on this screen uses the same password value.
        password=intent.getStringExtra("password");
        ModificationPhone_Save=(TextView)findViewById(R.id.ModificationPhone_Save);
        ModificationPhone_Phone=(EditText)findViewById(R.id.ModificationPhone_Phone);
        ModificationPhone_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone text is sent as typed, with no length or emptiness check here. userid
                // is turned into a String with String.valueOf, defaulting to "".
                GetRequest ModificationPhoneBeans = OkGo.get(UrlContant.updatePhone)
                        .tag(ModificationPhoneActivity.this);
                ModificationPhoneBeans
                        .params("phone", ModificationPhone_Phone.getText().toString())
                        .params("userid", String.valueOf(SPUtils.get(ModificationPhoneActivity.this,"userid","")))
                        .params("password", password)
                        .execute(new CustomCallBackNoLoading<ModificationNameBeans>(ModificationPhoneActivity.this) {
                            @Override
                            public void onSuccess(ModificationNameBeans modificationNameBeans, Call call, Response response) {
                                // Success only closes the screen and returns no result to the
                                // caller. Failure keeps the screen open so the number can be
                                // corrected and saved again.
                                if (modificationNameBeans.isSuccess()){
                                    finish();
                                }else{
                                    final Dialog dialog = new MyTipDialog(ModificationPhoneActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    MyTipDialog myDialog_name = new MyTipDialog(ModificationPhoneActivity.this, modificationNameBeans.getMsg(), "fail");
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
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
    /**
     * Closes the screen without saving; its public (View) signature is the form a layout onClick
     * attribute can call.
     */
    public void ModificationPhoneActivity_Bank(View view) {
        finish();
    }
}
