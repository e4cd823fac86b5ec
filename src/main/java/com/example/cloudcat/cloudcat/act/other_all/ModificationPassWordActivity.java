/*
 * Resets the account password in two steps: request a verification code for a phone number, then
 * submit a new password once that code is confirmed. The first button's listener sends the code
 * request. On success it stores the returned message and the phone text, then starts a worker
 * thread that posts a tick to the field handler once a second. The handler redraws the countdown
 * button and, at the end, puts the request button back. The save button checks the typed code and
 * phone against those stored values before sending the update request, then moves to
 * Main2Activity.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.GetCodeEntity;
import com.example.cloudcat.cloudcat.entity.ModificationPassWordBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

public class ModificationPassWordActivity extends BaseActivity {

    private EditText ModificationPassWord_Phone;
    private EditText ModificationPassWord_Code;
    private EditText ModificationPassWord_Psw;
    private EditText ModificationPassWord_PswNext;
    private Button ModificationPassWord_ButtonUp;
    private Button ModificationPassWord_ButtonDown;
    private Button ModificationPassWord_Button;
    /**
     * Message text from the last successful code request; the save button accepts the typed code
     * only if it equals this string exactly, so it stays null until a code request succeeds.
     */
    private String msg;
    /**
     * Phone text as typed when the code was requested, before any truncation. Save also requires
     * the phone field to still equal it, so changing the number after requesting a code fails the
     * check.
     */
    private String codePhone;
    /**
     * Chooses between the success and failure text shown after the server accepts the password
     * update; it starts as true.
     */
    Boolean recharge_flag=true;
    /**
     * Countdown seconds before another code can be requested. The worker thread decrements it and
     * the handler reads it for display. Message -8 resets it to 60.
     */
    private int i = 60;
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
    protected int getLayout() {
        return R.layout.activity_modification_pass_word;
    }

    @Override
    protected void initData() {
        initViews();
        initListeners();
    }

    private void initViews() {
        ModificationPassWord_Phone=(EditText)findViewById(R.id.ModificationPassWord_Phone);
        ModificationPassWord_Code=(EditText)findViewById(R.id.ModificationPassWord_Code);
        ModificationPassWord_Psw=(EditText)findViewById(R.id.ModificationPassWord_Psw);
        ModificationPassWord_PswNext=(EditText)findViewById(R.id.ModificationPassWord_PswNext);
        ModificationPassWord_ButtonUp=(Button)findViewById(R.id.ModificationPassWord_ButtonUp);
        ModificationPassWord_ButtonDown=(Button)findViewById(R.id.ModificationPassWord_ButtonDown);
        ModificationPassWord_Button=(Button)findViewById(R.id.ModificationPassWord_Button);
        // The phone field is locked by default and unlocked only when no phone_plain value is
        // stored. Otherwise it is prefilled, so a code can only be requested for the stored
        // number.
        ModificationPassWord_Phone.setEnabled(false);
        String phone_plain = SPUtils.get(this, "phone_plain", "") + "";
        if(TextUtils.isEmpty(phone_plain)){
            ModificationPassWord_Phone.setEnabled(true);
        }else{
            ModificationPassWord_Phone.setText(phone_plain);
        }
    }


    private void initListeners() {
        ModificationPassWord_ButtonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number shows a non-cancelable tip that a Handler dismisses after 1000
                // ms; no request is sent.
                if (TextUtils.isEmpty(ModificationPassWord_Phone.getText().toString())) {
                    final Dialog dialog = new MyTipDialog(ModificationPassWordActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog myDialog_views = new MyTipDialog(ModificationPassWordActivity.this, "请输入正确的手机号码", "fail");
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else {
                    String tel = ModificationPassWord_Phone.getText().toString();
                    final String rawTel = tel;
                    // Numbers shorter than 11 characters are rejected with a toast before any
                    // request is built.
                    if (tel.length()<11){
                        showToast("请输入正确的手机号");
                        return;
                    }
                    GetRequest request = OkGo.get(UrlContant.GET_CODE).tag(this);
                    // Only the first 11 characters are sent, e.g. "123456789012" goes out as
                    // "12345678901". rawTel keeps the full text for the later comparison with the
                    // field.
                    if(tel.length()>11){
                        tel = tel.substring(0,11);
                    }
                    request.params("telphone", tel).
                            params("type", "1").
                            execute(new CustomCallBackNoLoading<GetCodeEntity>(ModificationPassWordActivity.this) {
                                @Override
                                public void onSuccess(GetCodeEntity getCodeEntity, Call call, Response response) {
                                    if (getCodeEntity.isSuccess()) {
                                        msg = getCodeEntity.getMsg();
                                        // Storing the untruncated text means the save check
                                        // compares like with like, since it reads the field
                                        // unchanged.
                                        codePhone = rawTel;
                                        // The request button is hidden and a non-clickable
                                        // countdown button takes its place until the handler
                                        // receives -8.
                                        ModificationPassWord_ButtonUp.setVisibility(View.INVISIBLE);
                                        ModificationPassWord_ButtonDown.setVisibility(View.VISIBLE);
                                        ModificationPassWord_ButtonDown.setClickable(false);
                                        ModificationPassWord_ButtonDown.setText(i + "秒后获取");
                                        ModificationPassWord_ButtonDown.setBackgroundResource(R.drawable.resend_verification_code);
                                        ModificationPassWord_ButtonDown.setTextColor(getResources().getColor(R.color.share));
                                        // Inside this callback, handler names the field handler,
                                        // not the local one declared in the empty-number branch.
                                        // Each pass posts -9, sleeps one second and decrements i.
                                        // Starting at 60, that gives 60 ticks, after which -8
                                        // restores the request button.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                while (i > 0) {
                                                    handler.sendEmptyMessage(-9);
                                                    if (i <= 0) {
                                                        break;
                                                    }
                                                    try {
                                                        Thread.sleep(1000);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                    i--;
                                                }
                                                handler.sendEmptyMessage(-8);
                                            }
                                        }).start();

                                    } else {
                                        // On a failed request the server message is shown as a
                                        // toast and no countdown starts.
                                        Toast.makeText(ModificationPassWordActivity.this, getCodeEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            });
                }
            }
        });

        ModificationPassWord_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: code and phone must match the stored values, then the
                // new password must be non-empty, then both password fields must match. Each
                // failure shows its own tip for 1000 ms and sends nothing.
                if (!ModificationPassWord_Code.getText().toString().equals(msg)
                        || !ModificationPassWord_Phone.getText().toString().equals(codePhone)) {
                    final Dialog dialog = new MyTipDialog(ModificationPassWordActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog myDialog_views = new MyTipDialog(ModificationPassWordActivity.this, "验证码错误，请重新输入", "fail");
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else if (ModificationPassWord_Psw.getText().toString().isEmpty()) {
                    final Dialog dialog = new MyTipDialog(ModificationPassWordActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog myDialog_views = new MyTipDialog(ModificationPassWordActivity.this, "新密码不能为空", "fail");
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else if (!ModificationPassWord_Psw.getText().toString().equals(ModificationPassWord_PswNext.getText().toString())) {
                    final Dialog dialog = new MyTipDialog(ModificationPassWordActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog myDialog_views = new MyTipDialog(ModificationPassWordActivity.this, "两次密码输入不一致，请重新输入", "fail");
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else {
                    // Sends the phone and the new password as query parameters; the verification
                    // code itself is not sent.
                    GetRequest modificationPassWordBeansGetRequest = OkGo.get(UrlContant.UpdateUserPass).tag(this);
                    modificationPassWordBeansGetRequest
                            .params("telephone", ModificationPassWord_Phone.getText().toString())
                            .params("pass", ModificationPassWord_Psw.getText().toString())
                            .execute(new CustomCallBackNoLoading<ModificationPassWordBeans>(ModificationPassWordActivity.this) {
                                @Override
                                public void onSuccess(ModificationPassWordBeans modificationPassWordBeans, Call call, Response response) {
                                    // On success, a "修改中" tip shows for one second. Then the
                                    // success or failure text chosen by recharge_flag appears.
                                    // After another second Main2Activity starts and both dialogs
                                    // close, about two seconds in all.
                                    if (modificationPassWordBeans.isSuccess()) {
                                        final Dialog dialog = new MyTipDialog(ModificationPassWordActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        final MyTipDialog myDialog_views = new MyTipDialog(ModificationPassWordActivity.this, "正在修改...", "");
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (recharge_flag) {
                                                    MyTipDialog myDialog_views2 = new MyTipDialog(ModificationPassWordActivity.this, "修改密码成功", "success");
                                                } else {
                                                    MyTipDialog myDialog_views2 = new MyTipDialog(ModificationPassWordActivity.this, "修改密码失败", "fail");
                                                }
                                                final Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Intent intent = new Intent(ModificationPassWordActivity.this, Main2Activity.class);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                        myDialog_views.dismiss();
                                                    }
                                                }, 1000);
                                            }
                                        }, 1000);
                                    } else {
                                        // When the server rejects the update, its message is shown
                                        // as a toast and the screen stays open.
                                        showToast(modificationPassWordBeans.getMsg());
                                    }
                                }
                            });
                }
            }
        });

    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread. The countdown thread hands UI changes to it instead of touching views
     * itself. Its parameter msg hides the msg field.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == -9) {
                // Values of 10 or more are shown as they are, and 1 to 9 get a leading zero, e.g.
                // i = 5 shows "05秒". At 0 nothing is redrawn because -8 follows at once.
                if(i>=10) {
                    ModificationPassWord_ButtonDown.setText(i + "秒");
                }
                if(i>0&&i<10) {   //小于10的数字显示的时候做个判断，加个0格式为下一个文本“01”
                    ModificationPassWord_ButtonDown.setText("0" + i + "秒");
                }
            } else if (msg.what == -8) {
                // Shows the request button again, makes it clickable and hides the countdown.
                // Resetting i to 60 lets the next request count down from the start.
                ModificationPassWord_ButtonUp.setText("获取验证码");
                ModificationPassWord_ButtonUp.setClickable(true);
                ModificationPassWord_ButtonUp.setVisibility(View.VISIBLE);
                ModificationPassWord_ButtonDown.setVisibility(View.INVISIBLE);
                ModificationPassWord_ButtonUp.setBackgroundResource(R.drawable.register_button_bg);
                i = 60;
            } else {
                int arg1 = msg.arg1;
            }
        }
    };
}
