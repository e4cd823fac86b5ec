/*
 * Updates the user's WeiXin ID on the server and returns the new value to the caller. The save
 * label checks that the field is not empty, then sends a GET request with the text and the stored
 * userid. On success it sets result code 11 with the new value under the "weixin" extra and
 * closes. On failure it shows the server's message in a tip for two seconds.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.ModificationYearBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.MySystemBarTintManage_Utils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

public class ModificationWeiXinActivity extends AppCompatActivity {
    TextView ModificationWeiXin_Save;
    EditText ModificationWeiXin_WeiXin;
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
        setContentView(R.layout.activity_modification_weixin);
        //状态栏颜色
        MySystemBarTintManage_Utils my=new MySystemBarTintManage_Utils();
        my.setSystemBarTintManage(this, R.color.titleColor);
        ModificationWeiXin_Save=(TextView)findViewById(R.id.ModificationWeiXin_Save);
        ModificationWeiXin_WeiXin=(EditText)findViewById(R.id.ModificationWeiXin_WeiXin);
        ModificationWeiXin_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry is rejected locally with a two-second tip, and no request is
                // made.
                if (TextUtils.isEmpty(ModificationWeiXin_WeiXin.getText().toString())) {
                    final Dialog dialog = new MyTipDialog(ModificationWeiXinActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog myDialog_name = new MyTipDialog(ModificationWeiXinActivity.this, "输入不能为空", "fail");
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                } else {
                    // The userid comes from SPUtils with an empty-string default and is passed
                    // through String.valueOf, so the parameter is always a String.
                    GetRequest ModificationWeiXinBeans = OkGo.get(UrlContant.updateWxno)
                            .tag(this);
                    ModificationWeiXinBeans
                            .params("wxno", ModificationWeiXin_WeiXin.getText().toString())
                            .params("userid", String.valueOf(SPUtils.get(ModificationWeiXinActivity.this,"userid","")))
                            .execute(new CustomCallBackNoLoading<ModificationYearBeans>(ModificationWeiXinActivity.this) {
                                @Override
                                public void onSuccess(ModificationYearBeans modificationYearBeans, Call call, Response response) {
                                    // The extra is read from the field at response time. Text
                                    // edited while the request was in flight is what gets
                                    // returned, not what was sent.
                                    if (modificationYearBeans.isSuccess()){
                                        Intent intent=new Intent(ModificationWeiXinActivity.this,PersonalInformationActivity.class);
                                        intent.putExtra("weixin",ModificationWeiXin_WeiXin.getText().toString());
                                        // Result code 11 together with the "weixin" extra is what
                                        // a caller that started this screen for a result receives,
                                        // followed at once by finish.
                                        setResult(11,intent);
                                        finish();
                                    }else{
                                        // Failure leaves the screen open with the entered text,
                                        // and the tip holds the server's message for 2000 ms.
                                        final Dialog dialog = new MyTipDialog(ModificationWeiXinActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        MyTipDialog myDialog_name = new MyTipDialog(ModificationWeiXinActivity.this, modificationYearBeans.getMsg(), "fail");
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
            }
        });
    }
    /**
     * Closes the screen without setting a result; its public (View) signature is the form a layout
     * onClick attribute can call.
     */
    public void ModificationWeiXin_Bank(View view) {
        finish();

    }
}
