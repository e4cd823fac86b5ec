/*
 * Lets the user change their nickname. The save button sends the text field's contents and the
 * stored userid to the updateNickname endpoint. A successful reply closes the screen. A failure
 * shows a tip dialog that cannot be cancelled and that a handler dismisses after two seconds.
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
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

public class ModificationNameActivity extends AppCompatActivity {
     TextView ModificationName_Save;
     EditText ModificationName_Name;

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
        setContentView(R.layout.activity_modification_name);
        MySystemBarTintManage_Utils mMySystemBarTintManageUtils = new MySystemBarTintManage_Utils();
        mMySystemBarTintManageUtils.setSystemBarTintManage(this, R.color.titleColor);

        ModificationName_Save = (TextView) findViewById(R.id.ModificationName_Save);
        ModificationName_Name = (EditText) findViewById(R.id.ModificationName_Name);
        ModificationName_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered text is sent as typed, even when empty; tag(this) here refers to the
                // click listener, not the activity.
                OkGo.<ModificationNameBeans>get(UrlContant.updateNickname)
                        .tag(this)
                        .params("nickname", ModificationName_Name.getText().toString())//昵称
                        .params("userid",  String.valueOf(SPUtils.get(ModificationNameActivity.this, "userid", "")))//用户ID
                        .execute(new CustomCallBackNoLoading<ModificationNameBeans>(ModificationNameActivity.this) {

                            @Override
                            public void onSuccess(ModificationNameBeans modificationNameBeans, Call call, Response response) {
                                if (modificationNameBeans.isSuccess()) {
                                    finish();
                                } else {
                                    //自定义提示框
                                    final Dialog dialog = new MyTipDialog(ModificationNameActivity.this, R.style.MyDialog);
                                    // Cannot be cancelled, so it stays until the delayed dismiss
                                    // below runs 2000 ms later.
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    new MyTipDialog(ModificationNameActivity.this, modificationNameBeans.getMsg(), "fail");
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


    /**
     * Finishes without sending anything; the View parameter lets it serve as a click handler.
     */
    public void ModificationNameActivity_Bank(View view) {
        finish();
    }
}
