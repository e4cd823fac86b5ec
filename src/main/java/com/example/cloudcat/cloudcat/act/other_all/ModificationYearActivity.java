/*
 * Sends a birthday value to the server for the stored userid. The save label triggers one GET
 * request with the field text as typed. On success the screen closes without returning a result;
 * on failure the server's message appears in a tip for two seconds. The status bar is tinted
 * before the views are bound.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Dialog;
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

public class ModificationYearActivity extends AppCompatActivity {
    TextView ModificationYear_Save;
    EditText ModificationYear_Year;
    @Override
    protected void onResume() {
        // Umeng analytics session tracking, paired with onPause.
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
        setContentView(R.layout.activity_modification_year);
        //状态栏颜色
        MySystemBarTintManage_Utils my=new MySystemBarTintManage_Utils();
        my.setSystemBarTintManage(this, R.color.titleColor);
        ModificationYear_Save=(TextView)findViewById(R.id.ModificationYear_Save);
        ModificationYear_Year=(EditText)findViewById(R.id.ModificationYear_Year);
        ModificationYear_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field text goes to the server as is, with no local format or emptiness
                // check. Any validation of the date is left to the server's response.
                GetRequest ModificationYearBeans = OkGo.get(UrlContant.updateBirthday)
                        .tag(this);
                ModificationYearBeans
                        .params("birthday", ModificationYear_Year.getText().toString())
                        .params("userid", String.valueOf(SPUtils.get(ModificationYearActivity.this,"userid","")))
                        .execute(new CustomCallBackNoLoading<ModificationNameBeans>(ModificationYearActivity.this) {
                            @Override
                            public void onSuccess(ModificationNameBeans modificationNameBeans, Call call, Response response) {
                                // Success only finishes, so a caller that shows the birthday must
                                // reload it itself.
                                if (modificationNameBeans.isSuccess()){
                                   finish();
                                }else{
                                    // On failure a non-cancelable tip with the server's message is
                                    // dismissed by a Handler after 2000 ms, and the entered text
                                    // stays in place for another try.
                                    final Dialog dialog = new MyTipDialog(ModificationYearActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    MyTipDialog myDialog_name = new MyTipDialog(ModificationYearActivity.this, modificationNameBeans.getMsg(), "fail");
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
    public void ModificationYearActivity_Bank(View view) {
        finish();
    }
}
