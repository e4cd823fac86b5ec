/*
 * Checks a phone verification code and a real name, then starts a WeChat login-authorization
 * request. initData finds the views, prefills the phone from SPUtils, sets the title and installs
 * the click listeners. The send-code click starts a 60-second countdown on a Timer and requests a
 * code; the code the server returns is kept in mVerCode. The authorization click compares the
 * typed code with mVerCode, saves the name and sends the WeChat request. Every exit path calls
 * SPUtils.clear, and onDestroy also stops the countdown.
 */
package com.example.cloudcat.cloudcat.act.wxopenid;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.GetCodeEntity;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 微信授权
 */
public class WeiChatOpenIdActivity extends BaseActivity {
    private Button mBtnGetOpenId, mBtnGetVerCode;
    private MyCustomTitle mCustomGetOpenIdTitle;
    private EditText mEtInputPhone, mEtInputVerCode, mEtInputRealName;
    private Timer mTimer;
    /**
     * Set from the message of a successful send-code response; the authorization click compares
     * the typed code against it.
     */
    private String mVerCode = "$&*((_)*&^%@_!_!";//默认值就保证和请求回来的验证码不一致就OK
    /**
     * Seconds left in the resend countdown; reset to 60 before each schedule and decremented once
     * per tick.
     */
    private int mTimerCount = 60;
    private IWXAPI mApi;

    @Override
    protected int getLayout() {
        return R.layout.activity_wei_chat_open_id;
    }

    @Override
    protected void initData() {
        // Concatenating with an empty string turns the Object returned by SPUtils.get into a
        // String for the phone field.
        String telphone = SPUtils.get(this, "telphone", "") + "";
        mBtnGetOpenId = (Button) findViewById(R.id.btn_getWxOpenId);
        mCustomGetOpenIdTitle = (MyCustomTitle) findViewById(R.id.custom_getOpenIdTitle);
        mBtnGetVerCode = (Button) findViewById(R.id.btn_sendVerCode);
        mEtInputPhone = (EditText) findViewById(R.id.et_fpPhoneNum);
        mEtInputVerCode = (EditText) findViewById(R.id.et_fpVerificationCode);
        mEtInputRealName = (EditText) findViewById(R.id.et_realName);

        mEtInputPhone.setText(telphone);
        setCustomTitle();
        initListener();
    }

    private void initListener() {
        mBtnGetOpenId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send-code button is locked while the inputs are checked; each rejection
                // branch unlocks it, while the success path leaves it locked.
                mBtnGetVerCode.setClickable(false);
                String realName = mEtInputRealName.getText().toString().trim();
                String verCode = mEtInputVerCode.getText().toString().trim();
                // The empty check stops an empty typed code from matching an empty server message;
                // the typed text is trimmed but mVerCode is compared exactly as received.
                if (!TextUtils.isEmpty(mVerCode) && verCode.equals(mVerCode)) {
                    if (!TextUtils.isEmpty(realName)) {
                        SPUtils.put(WeiChatOpenIdActivity.this, "REAL_NAME", realName);
                        getWeiChatOpenId();
                    } else {
                        mBtnGetVerCode.setClickable(true);
                        showToastCenter("请输入真实姓名");
                    }
                } else {
                    mBtnGetVerCode.setClickable(true);
                    showToastCenter("请输入正确的验证码");
                }
            }
        });

        mBtnGetVerCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtInputPhone.getText().toString().trim();
                // The grey background marks the button as busy; only the countdown's final tick
                // restores the normal shape.
                mBtnGetVerCode.setBackgroundResource(R.drawable.button_share_grey_shape);

                // A finished countdown cancels and nulls mTimer, and a cancelled Timer accepts no
                // new tasks, so a new Timer is built for the next countdown.
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                // a TimerTask can only be scheduled once, so each countdown gets a fresh one
                task.cancel();
                mTimerCount = 60;
                task = newCountDownTask();
                mTimer.schedule(task, 0, 1000);

                // The request is sent after the countdown starts, so the timer keeps running even
                // if it fails; the failure callbacks unlock the button early.
                sendGetVerCode(phone);
                mBtnGetVerCode.setClickable(false);
            }
        });
    }

    private void getWeiChatOpenId(){
        // A new API handle is created and registered on each authorization attempt; the third
        // argument asks the SDK to check the app signature.
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mApi.registerApp("YOUR_WECHAT_APP_ID");

        // Nothing is returned here; the WeChat client delivers the authorization result
        // asynchronously through the SDK, and the state string comes back with it.
        if (mApi != null && mApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "yunmao_weixin";
            mApi.sendReq(req);
        }else {
            showToastCenter("未检测到微信客户端，请下载微信客户端后重试");
        }
    }

    private void sendGetVerCode(String phone){
        // tag(this) lets this screen's requests be cancelled by tag; the phone and type "1" go out
        // as query parameters.
        OkGo.get(UrlContant.GET_CODE)
                .tag(this)
                .params("telphone", phone)
                .params("type", "1")
                .execute(new CustomCallBackNoLoading<GetCodeEntity>(WeiChatOpenIdActivity.this) {
                    @Override
                    public void onSuccess(GetCodeEntity getCodeEntity, Call call, Response response) {
                        // On success the message field carries the code itself; on failure it is
                        // shown as the error text and the button is unlocked for another try.
                        if (getCodeEntity.isSuccess()) {
                            showToast("验证码已发送");
                            mVerCode = getCodeEntity.getMsg();
                        } else {
                            mBtnGetVerCode.setClickable(true);
                            showToast(getCodeEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's error handling runs first; the button is then
                        // unlocked, wrapped so an exception here stays inside the callback.
                        super.onError(call, response, e);
                        try {
                            mBtnGetVerCode.setClickable(true);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
    }

    private boolean isMobileNO(String mobiles) {
        String telRegex = "[1][34578]\\d{9}";
        return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
    }

    /**
     * A task exists from construction, so the send-code click can always cancel the current task
     * before replacing it.
     */
    TimerTask task = newCountDownTask();

    private TimerTask newCountDownTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Ticks run on the Timer's thread, so view updates are posted to the UI thread.
                // From 60 with a 1000 ms period, the first tick (immediate) shows 59(s) and the
                // sixty-first, about a minute later, drops the count to -1 and resets the button
                // to retry.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTimerCount--;
                        mBtnGetVerCode.setText(mTimerCount + "(s)");
                        if (mTimerCount < 0) {
                            // Nulling the Timer here is what makes the next send-code click build
                            // a new one.
                            mTimer.cancel();
                            mTimer = null;
                            mBtnGetVerCode.setText("重试");
                            mBtnGetVerCode.setBackgroundResource(R.drawable.button_share_shape);
                            mBtnGetVerCode.setClickable(true);
                        }
                    }
                });
            }
        };
    }

    private void setCustomTitle() {
        mCustomGetOpenIdTitle.setTitleText("获取微信授权")
                .setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving through the title's back arrow clears SPUtils, as onBackPressed
                        // and onDestroy also do.
                        SPUtils.clear(WeiChatOpenIdActivity.this);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The catch covers mTimer being null, which happens before any send-code click and after a
        // countdown has finished.
        try{
            mTimer.cancel();
            task.cancel();
            task = null;
            mTimer = null;
        }catch (Exception e){
            e.printStackTrace();
        }

        SPUtils.clear(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The clear runs after super.onBackPressed has finished the activity; onDestroy clears
        // again.
        SPUtils.clear(this);
    }
}
