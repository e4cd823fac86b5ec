/*
 * Resets a password by phone: the user requests a verification code, then submits it with a new
 * password entered twice. A successful code request stores the server's msg as the expected code,
 * along with the phone it was sent for. It also swaps the request button for a countdown button
 * and starts a background thread that ticks the shared counter i down from 60, posting each tick
 * to the handler. On submission the code and phone are checked against those stored values, then
 * the password must be non-empty and match its confirmation. The phone and new password are then
 * sent, and on success two timed dialogs lead to the login screen.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.GetCodeEntity;
import com.example.cloudcat.cloudcat.entity.ModificationPassWordBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPassWordActivity extends BaseActivity {


    EditText ForgetPassWord_Phone;
    EditText ForgetPassWord_AuthCode;
    EditText ForgetPassWord_PSW;
    EditText ForgetPassWord_PSW_Next;
    Button ForgetPassWord_ButtonUp;
    Button ForgetPassWord_ButtonDown;
    Button ForgetPassWord_Button;
    //验证码判断
    private String msg;
    /**
     * Phone text the code was sent for, compared on submit so the code only counts for that same
     * number.
     */
    private String codePhone;
    //决定修改结果提示
    Boolean recharge_flag = true;
    //倒计时
    int i = 60;
    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pass_word;
    }

    @Override
    protected void initData() {
        initViews();
        initDataThis();
        initListeners();
    }

    private void initViews() {
        ForgetPassWord_Phone = (EditText) findViewById(R.id.ForgetPassWord_Phone);
        ForgetPassWord_AuthCode = (EditText) findViewById(R.id.ForgetPassWord_AuthCode);
        ForgetPassWord_PSW = (EditText) findViewById(R.id.ForgetPassWord_PSW);
        ForgetPassWord_PSW_Next = (EditText) findViewById(R.id.ForgetPassWord_PSW_Next);
        ForgetPassWord_ButtonUp = (Button) findViewById(R.id.ForgetPassWord_ButtonUp);
        ForgetPassWord_ButtonDown = (Button) findViewById(R.id.ForgetPassWord_ButtonDown);
        ForgetPassWord_Button = (Button) findViewById(R.id.ForgetPassWord_Button);

    }

    private void initDataThis() {

    }

    private void initListeners() {
        ForgetPassWord_ButtonUp.setOnClickListener( // 点击获取验证码
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty phone field shows a timed error dialog instead of sending a
                        // request.
                        if (TextUtils.isEmpty(ForgetPassWord_Phone.getText().toString())) {
                            // This styled dialog is shown and then dismissed after 1000 ms; the
                            // MyTipDialog carrying the message is created separately right after
                            // it.
                            final Dialog dialog = new MyTipDialog(ForgetPassWordActivity.this,
                                    R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new MyTipDialog(ForgetPassWordActivity.this, "请输入正确的手机号码", "fail");

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        } else {
                            //获取验证码
                            final String account = ForgetPassWord_Phone.getText().toString();
                            // Input shorter than 11 characters is rejected with a toast; longer
                            // input is accepted and cut below.
                            if (account.length() < 11) {
                                showToast("请输入正确的手机号");
                            } else {
                                OkGo
                                        .<GetCodeEntity>get(UrlContant.GET_CODE)
                                        .tag(this)
                                        .params("telphone", (account.length() > 11) ? account.substring(0, 11) : account)
                                        .params("type", "1")
                                        .execute(new CustomCallBackNoLoading<GetCodeEntity>(ForgetPassWordActivity.this) {
                                            @Override
                                            public void onSuccess(GetCodeEntity getCodeEntity, Call call, Response response) {
                                                if (getCodeEntity.isSuccess()) {
                                                    // The server's msg is kept as the code the user must
                                                    // type.
                                                    msg = getCodeEntity.getMsg();
                                                    codePhone = account;
                                                    ForgetPassWord_ButtonUp.setVisibility(View.INVISIBLE);
                                                    ForgetPassWord_ButtonDown.setVisibility(View.VISIBLE);
                                                    // The request button is hidden and the countdown
                                                    // button made unclickable, so no second request can
                                                    // start while the thread runs.
                                                    ForgetPassWord_ButtonDown.setClickable(false);
                                                    ForgetPassWord_ButtonDown.setText(i + "秒后获取");
                                                    ForgetPassWord_ButtonDown.setBackgroundResource(R.drawable.resend_verification_code);
                                                    ForgetPassWord_ButtonDown.setTextColor(getResources().getColor(R.color.share));
                                                    // Worker thread: each loop posts -9 so the handler
                                                    // shows the current i, then sleeps a second and
                                                    // decrements. Once i reaches 0 it posts -8 to
                                                    // restore the request button. Starting from 60 that
                                                    // is 60 ticks, about a minute.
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
                                                    Toast.makeText(ForgetPassWordActivity.this, getCodeEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }

                        }
                    }
                });

        ForgetPassWord_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the code and the phone must match what the last successful code request
                // stored, so editing the phone after requesting a code fails here.
                if (!ForgetPassWord_AuthCode.getText().toString().equals(msg)
                        || !ForgetPassWord_Phone.getText().toString().equals(codePhone)) {
                    final Dialog dialog = new MyTipDialog(ForgetPassWordActivity.this,
                            R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new MyTipDialog(ForgetPassWordActivity.this, "验证码错误，请重新输入", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else if (ForgetPassWord_PSW.getText().toString().isEmpty()){
                    final Dialog dialog = new MyTipDialog(ForgetPassWordActivity.this,
                            R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new MyTipDialog(ForgetPassWordActivity.this, "新密码不能为空", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else if (!ForgetPassWord_PSW.getText().toString().equals(ForgetPassWord_PSW_Next.getText().toString())) {
                    final Dialog dialog = new MyTipDialog(ForgetPassWordActivity.this,
                            R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new MyTipDialog(ForgetPassWordActivity.this, "两次密码输入不一致，请重新输入", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }else {
                    // Sends the phone as currently typed, which the code check above has tied to
                    // codePhone.
                    OkGo.<ModificationPassWordBeans>get(UrlContant.UpdateUserPass)
                            .tag(this)
                            .params("telephone",ForgetPassWord_Phone.getText().toString())
                            .params("pass",ForgetPassWord_PSW.getText().toString())
                            .execute(new CustomCallBackNoLoading<ModificationPassWordBeans>(ForgetPassWordActivity.this) {
                                @Override
                                public void onSuccess(ModificationPassWordBeans modificationPassWordBeans, Call call, Response response) {
                                    if (modificationPassWordBeans.isSuccess()){
                                        final Dialog dialog = new MyTipDialog(ForgetPassWordActivity.this,
                                                R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        // Shows a progress text, then the result text after 1000
                                        // ms, then after another 1000 ms opens LoginActivity and
                                        // dismisses the dialog, about two seconds in all.
                                        new MyTipDialog(ForgetPassWordActivity.this, "正在修改...", "");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The text is picked by recharge_flag rather than by
                                                // the reply, which was already successful to get
                                                // here.
                                                if (recharge_flag) {
                                                    new MyTipDialog(ForgetPassWordActivity.this, "修改密码成功", "success");
                                                } else {
                                                    new MyTipDialog(ForgetPassWordActivity.this, "修改密码失败", "fail");
                                                }
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        //跳转到登录页
                                                        Intent intent = new Intent(ForgetPassWordActivity.this, LoginActivity.class);
                                                        startActivity(intent);
                                                        dialog.dismiss();

                                                    }
                                                }, 1000);
                                            }
                                        }, 1000);
                                    }else {
                                        // A failed reply shows the server's message and keeps the
                                        // user on this screen.
                                        Toast.makeText(ForgetPassWordActivity.this, modificationPassWordBeans.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }

            }
        });

    }

    /**
     * Created with the activity, so the worker thread's messages are handled on the main thread,
     * where the buttons may be changed. Inside handleMessage, msg is the Message parameter, not
     * the stored code field.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == -9) {
                // Pads single digits, e.g. i=12 shows "12秒" and i=7 shows "07秒". No -9 arrives at
                // 0, because the loop exits first.
                if (i >= 10) {
                    ForgetPassWord_ButtonDown.setText(i + "秒");
                }
                if (i > 0 && i < 10) {
                    ForgetPassWord_ButtonDown.setText("0" + i + "秒");
                }
            }

            else if (msg.what == -8) {
                // On -8 the request button comes back and i returns to 60, so the next request
                // counts down from the start.
                ForgetPassWord_ButtonUp.setText("获取验证码");//再次获取
                ForgetPassWord_ButtonUp.setClickable(true);
                ForgetPassWord_ButtonUp.setVisibility(View.VISIBLE);
                ForgetPassWord_ButtonDown.setVisibility(View.INVISIBLE);
                ForgetPassWord_ButtonUp.setBackgroundResource(R.drawable.register_button_bg);
                i = 60;
            }
            else {
                // Any other message code only reads arg1 and changes nothing.
                int arg1 = msg.arg1;
            }
        }
    };
}
