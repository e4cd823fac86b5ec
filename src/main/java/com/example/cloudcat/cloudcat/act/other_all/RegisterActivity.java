/*
 * Runs the sign-up screen: it collects a phone number, an SMS code, a password entered twice and
 * agreement consent, then passes the phone and password to MaterialActivity. Tapping the send
 * button calls getCode, which sends a GET with the phone and type "0". On success it stores the
 * returned message as the expected code in msg and the phone as typed in codePhone. It then starts
 * a background thread that counts i down and posts messages to handler, which updates the
 * countdown button on the UI thread. The next-step click checks the fields against msg and
 * codePhone, so a code must be fetched before that step can pass.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.GetCodeEntity;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.ui.agreement.AgreementActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

import sj.mblog.L;

public class RegisterActivity extends BaseActivity {
    EditText
            Register_Phone,//手机号
            Register_AuthCode,//验证码
            Register_PSW,//密码
            Register_PSW_Next,//第二次确认密码
            Register_Text;
    Button
            Register_Button,//下一步
            Register_ButtonUp,//获取验证码
            Register_ButtonDown;//倒计时按钮
    private TextView mTvXieYi;
    private CheckBox mCbAgreement;

    /**
     * Countdown in seconds, shared by the counting thread (which decrements it) and handler (which
     * displays it and resets it to 60 on the finish message).
     */
    int i = 60;
    /**
     * Expected SMS code, taken from getMsg() of a successful code response. It is null until a
     * request succeeds, and String.equals(null) is false, so every entered code is rejected until
     * then.
     */
    private String msg;
    /**
     * Phone text exactly as typed when the code was fetched (untruncated). Editing the number
     * after fetching a code makes the next-step check fail.
     */
    private String codePhone;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        initViews();
        initListeners();
    }

    private void initViews() {
        Register_Phone = (EditText) findViewById(R.id.Register_Phone);
        Register_AuthCode = (EditText) findViewById(R.id.Register_AuthCode);
        Register_PSW = (EditText) findViewById(R.id.Register_PSW);
        Register_PSW_Next = (EditText) findViewById(R.id.Register_PSW_Next);
        Register_Text = (EditText) findViewById(R.id.Register_Text);
        Register_Button = (Button) findViewById(R.id.Register_Button);
        Register_ButtonUp = (Button) findViewById(R.id.Register_ButtonUp);
        Register_ButtonDown = (Button) findViewById(R.id.Register_ButtonDown);
        mCbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        mTvXieYi = (TextView) findViewById(R.id.tv_xieyi);
        // Underlines the agreement text so it reads as a tappable link to AgreementActivity.
        mTvXieYi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    private void initListeners() {
        //查看用户协议
        mTvXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, AgreementActivity.class));
            }
        });
        //发送验证码
        Register_ButtonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; getCode rejects numbers shorter than 11
                // characters with a toast instead of a dialog.
                if (TextUtils.isEmpty(Register_Phone.getText().toString())) {
                    // The tip dialog cannot be dismissed with back (setCancelable(false)); the
                    // runnable posted below closes it after 1000 ms.
                    final Dialog dialog = new MyTipDialog(RegisterActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tipDialog = new MyTipDialog(RegisterActivity.this, "请输入正确的手机号码", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else {
                    getCode();
                }
            }
        });
        //下一步
        Register_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and only the first failure is reported: phone, code
                // present, code and phone match, password present, passwords equal, agreement
                // ticked. For example, an empty code with mismatched passwords shows only the
                // empty-code tip.
                if (Register_Phone.getText().toString().isEmpty()) {
                    final Dialog dialog = new MyTipDialog(RegisterActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tipDialog = new MyTipDialog(RegisterActivity.this, "请输入手机号码", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else if (Register_AuthCode.getText().toString().isEmpty()) {
                    final Dialog dialog = new MyTipDialog(RegisterActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tipDialog = new MyTipDialog(RegisterActivity.this, "验证码不能为空", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else if (!Register_AuthCode.getText().toString().equals(msg)
                        || !Register_Phone.getText().toString().equals(codePhone)) {
                    // Reached when the entered code differs from msg or the phone differs from
                    // codePhone, e.g. a correct code fetched for 13800138000 fails once the phone
                    // is edited to another number.
                    L.e("验证码错误");
                    final Dialog dialog = new MyTipDialog(RegisterActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tipDialog = new MyTipDialog(RegisterActivity.this, "   验证码错误   ", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else if (Register_PSW.getText().toString().isEmpty()) {
                    final Dialog dialog = new MyTipDialog(RegisterActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tipDialog = new MyTipDialog(RegisterActivity.this, "  密码不能为空  ", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else if (!Register_PSW.getText().toString().equals(Register_PSW_Next.getText().toString())) {
                    // Compares the two password fields as exact strings, so surrounding spaces
                    // count.
                    final Dialog dialog = new MyTipDialog(RegisterActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tipDialog = new MyTipDialog(RegisterActivity.this, "两次密码输入不一致，请重新输入", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else if (!mCbAgreement.isChecked()) {
                    final MyTipDialog dialog = new MyTipDialog(RegisterActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    MyTipDialog tipDialog = new MyTipDialog(RegisterActivity.this, "请勾选“阅读并同意‘用户协议’”", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                } else {
                    // All checks have passed; phone and password travel as the "phone" and "psw"
                    // extras. finish() drops this screen, so going back from MaterialActivity does
                    // not return here.
                    String phone = Register_Phone.getText().toString();
                    String psw = Register_PSW.getText().toString();
                    Intent intent = new Intent(RegisterActivity.this, MaterialActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("psw", psw);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 接收消息
     */
    Handler handler = new Handler() {
        // Created in a field initializer on the main thread with the no-argument constructor, so
        // it is bound to the main looper. That lets the counting thread update buttons through it.
        @Override
        public void handleMessage(Message msg) {
            // Message -9 is one tick. Values 10 and up show as "i秒", and 1–9 are zero-padded, e.g.
            // 5 becomes "05秒". At i == 0 the label is left unchanged.
            if (msg.what == -9) {
                if (i >= 10) {
                    Register_ButtonDown.setText(i + "秒");
                }
                if (i > 0 && i < 10) {
                    Register_ButtonDown.setText("0" + i + "秒");
                }
            } else if (msg.what == -8) {
                Register_ButtonUp.setText("获取验证码");
                Register_ButtonUp.setClickable(true);
                Register_ButtonUp.setVisibility(View.VISIBLE);
                Register_ButtonDown.setVisibility(View.INVISIBLE);
                Register_ButtonUp.setBackgroundResource(R.drawable.register_button_bg);
                i = 60;
            } else {
                int eventHandler = msg.arg1;
            }
        }
    };

    /**
     * Shows a toast and makes no request for input shorter than 11 characters. Otherwise it
     * requests a code and, on success, starts the countdown.
     */
    private void getCode() {
        String tel = Register_Phone.getText().toString();
        // Keeps the full text for codePhone, because tel may be cut to 11 characters below.
        final String rawTel = tel;
        if (tel.length() < 11) {
            showToast("请输入正确的手机号");
        } else {
            // Swaps in the countdown button before the request is sent, so the send button cannot
            // be tapped again while a request is pending.
            Register_ButtonUp.setVisibility(View.INVISIBLE);
            Register_ButtonDown.setVisibility(View.VISIBLE);
            Register_ButtonDown.setClickable(false);
            GetRequest request = OkGo.get(UrlContant.GET_CODE).tag(this);
            // Longer input is sent as its first 11 characters, e.g. "138001380001" is sent as
            // "13800138000", while codePhone still holds all 12.
            if (tel.length() > 11) {
                tel = tel.substring(0, 11);
            }
            request.params("telphone", tel)
                    .params("type", "0")
                    .execute(new CustomCallBackNoLoading<GetCodeEntity>(this) {
                        @Override
                        public void onSuccess(GetCodeEntity getCodeEntity, Call call, Response response) {
                            if (getCodeEntity.isSuccess()) {
                                msg = getCodeEntity.getMsg();
                                codePhone = rawTel;
                                // Shows the starting value of i (60 after a reset) before the
                                // thread's first tick arrives.
                                Register_ButtonDown.setText(i + "秒后获取");
                                Register_ButtonDown.setBackgroundResource(R.drawable.resend_verification_code);
                                Register_ButtonDown.setTextColor(getResources().getColor(R.color.share));
                                // Sends a tick, sleeps one second, then decrements i. Starting
                                // from 60 this gives 60 ticks, about a minute, before the single
                                // -8 finish message.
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
                                // The server refused the request: shows its message and restores
                                // the send button so the user can retry at once.
                                Toast.makeText(RegisterActivity.this, getCodeEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                Register_ButtonUp.setVisibility(View.VISIBLE);
                                Register_ButtonDown.setVisibility(View.INVISIBLE);
                                Register_ButtonDown.setClickable(true);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // On a request error, the send button is restored as in the refused
                            // case, after the base callback has handled the error.
                            Register_ButtonUp.setVisibility(View.VISIBLE);
                            Register_ButtonDown.setVisibility(View.INVISIBLE);
                            Register_ButtonDown.setClickable(true);
                        }
                    });
        }

    }
}
