/*
 * Binds a phone number and a chosen store to the current user after a verification-code check,
 * then saves the returned account data and registers the user with JPush. The user picks a store
 * through StoreListActivity, whose reply fills id and the store label in onActivityResult. getCode
 * requests a code, keeps the server's msg and the phone it was sent to, and starts a worker thread
 * that drives a 60-second countdown through handler. The submit listener only sends the binding
 * request once the typed code and phone both match those saved values, so getCode must succeed
 * first.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.GetCodeEntity;
import com.example.cloudcat.cloudcat.entity.WeiXinHuiDiaoBenans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.MySystemBarTintManage_Utils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.utils.Verification_Utils;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class WeiXinHuiDiaoActivity extends AppCompatActivity {
    private RelativeLayout mActivityWeiXinHuiDiao;
    private EditText mWeiXinPhone;
    private EditText mWeiXinPSW;
    private Button mWeiXinDoorButtonUp;
    private Button mWeiXinDoorButtonDown;
    private TextView mWeiXinDoor;
    private Button mWeiXinDoorButton;
    /**
     * Read from the launching Intent's "openid" extra in onCreate; null if the extra is absent.
     */
    private String openid;
    /**
     * Set by getCode from the server's response message and later compared with the typed code;
     * stays null until a code request succeeds, so every submit fails the comparison before that.
     */
    private String msg;
    /**
     * The phone number the current code was sent to, so a code cannot be reused after the phone
     * field is edited.
     */
    private String codePhone;
    /**
     * Store id returned by StoreListActivity and sent as mdid; null until a store is chosen.
     */
    private String id;

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the onPause call below.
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
        setContentView(R.layout.activity_wei_xin_hui_diao);
        // 状态栏
        MySystemBarTintManage_Utils mMyTintManage = new MySystemBarTintManage_Utils();
        mMyTintManage.setSystemBarTintManage( this , R.color.titleColor);
        //获取openid
        Intent intent=getIntent();
        openid = intent.getStringExtra("openid");

      initViews();
      initListeners();
    }

    private void initViews() {

        mActivityWeiXinHuiDiao = (RelativeLayout) findViewById(R.id.activity_wei_xin_hui_diao);
        mWeiXinPhone = (EditText) findViewById(R.id.WeiXin_Phone);
        mWeiXinPSW = (EditText) findViewById(R.id.WeiXin_PSW);
        mWeiXinDoorButtonUp = (Button) findViewById(R.id.WeiXinDoor_ButtonUp);
        mWeiXinDoorButtonDown = (Button) findViewById(R.id.WeiXinDoor_ButtonDown);
        mWeiXinDoor = (TextView) findViewById(R.id.WeiXin_Door);
        mWeiXinDoorButton = (Button) findViewById(R.id.WeiXin_Door_Button);
    }
    private void initListeners() {
mWeiXinDoor.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      //选择门店
        Intent intent = new Intent(WeiXinHuiDiaoActivity.this,StoreListActivity.class);
        // Request code 1 is the value onActivityResult checks before reading the store extras.
        startActivityForResult(intent, 1);
    }
});
        //获取验证码
        mWeiXinDoorButtonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone format is checked only here, before asking for a code; the submit
                // button checks only for emptiness.
                if (!Verification_Utils.checkMobileNumber(mWeiXinPhone.getText().toString())) {
                    final Dialog dialog = new MyTipDialog(WeiXinHuiDiaoActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new MyTipDialog(WeiXinHuiDiaoActivity.this, "请输入正确的手机号码", "fail");
                    // Handler created on the main thread, so the dismiss runs on the UI thread
                    // after 2000 ms; the dialog is non-cancelable, so this timer is what closes
                    // it.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                } else {
                    //获取验证码
                    getCode();
                }
            }
        });
        mWeiXinDoorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (empty phone, empty code, mismatch) and only the first
                // failing one shows a tip.
                if (mWeiXinPhone.getText().toString().isEmpty()) {
                    final Dialog dialog = new MyTipDialog(WeiXinHuiDiaoActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new MyTipDialog(WeiXinHuiDiaoActivity.this, "请输入手机号码", "fail");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                }
                //判断验证码是不是为空
                else if (mWeiXinPSW.getText().toString().isEmpty()) {
                    final Dialog dialog = new MyTipDialog(WeiXinHuiDiaoActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new MyTipDialog(WeiXinHuiDiaoActivity.this, "验证码不能为空", "fail");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                } else {
                    //判断验证码是否相等
                    if (!mWeiXinPSW.getText().toString().equals(msg)
                            || !mWeiXinPhone.getText().toString().equals(codePhone)) {
                        // Reached when the typed code differs from msg or the phone differs from
                        // codePhone, e.g. a correct code typed after changing the number still
                        // fails here.
                        final Dialog dialog = new MyTipDialog(WeiXinHuiDiaoActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new MyTipDialog(WeiXinHuiDiaoActivity.this, "验证码错误", "fail");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);
                    }else {
                        //绑定账号
                        OkGo.<WeiXinHuiDiaoBenans>get(UrlContant.UpdateWXuserInfo)
                                .tag(this)
                                .params("userid", "" + SPUtils.get(WeiXinHuiDiaoActivity.this, "userid", ""))
                                .params("telphone", mWeiXinPhone.getText().toString())
                                .params("mdid", id)
                                .execute(new CustomCallBackNoLoading<WeiXinHuiDiaoBenans>(WeiXinHuiDiaoActivity.this) {
                                    @Override
                                    public void onSuccess(WeiXinHuiDiaoBenans privilegeBeans, Call call, Response response) {
                                        // Every field below is read from the first element of
                                        // getData(), so a successful reply is expected to carry at
                                        // least one entry.
                                        if (privilegeBeans.isSuccess()) {
                                            // Marks the session as logged in before the user
                                            // fields are written, using SpUtil for the flag and
                                            // SPUtils for the rest.
                                            SpUtil.setBooleanValue(WeiXinHuiDiaoActivity.this, "islogin", true);
                                            //保存登录状态 保存userid mid uname
                                            SPUtils.put(WeiXinHuiDiaoActivity.this, "userid", privilegeBeans.getData().get(0).getUserid());
                                            SPUtils.put(WeiXinHuiDiaoActivity.this, "mdid", privilegeBeans.getData().get(0).getMdid());
                                            SPUtils.put(WeiXinHuiDiaoActivity.this, "name", privilegeBeans.getData().get(0).getUname());
                                            // The store name is taken from the on-screen label
                                            // that onActivityResult filled, not from the server
                                            // reply.
                                            SPUtils.put(WeiXinHuiDiaoActivity.this, "storename", mWeiXinDoor.getText().toString());
                                            SPUtils.put(WeiXinHuiDiaoActivity.this, "islhb", ""+privilegeBeans.getData().get(0).getIslhb());
                                            // tagSet is a field, so repeated successful binds keep
                                            // accumulating user ids; a HashSet ignores a repeated
                                            // id.
                                            tagSet.add(privilegeBeans.getData().get(0).getUserid());//获取userid
                                            final String userid =privilegeBeans.getData().get(0).getUserid();
                                            if (!TextUtils.isEmpty(privilegeBeans.getData().get(0).getUserid()) &&
                                                    tagSet.size() != 0) {
                                                // The user id serves both as the JPush alias and as
                                                // the single tag, and the screen closes only from
                                                // this callback, not from the binding reply itself.
                                                JPushInterface.setAliasAndTags(WeiXinHuiDiaoActivity.this, privilegeBeans.getData().get(0).getUserid(), tagSet, new TagAliasCallback() {
                                            @Override
                                            public void gotResult(int i, String s, Set<String> set) {
                                                // Result 0 or 6012 closes the screen, 6002 shows a
                                                // retry toast and leaves it open, and any other code
                                                // does nothing, so the user stays on this screen.
                                                switch (i) {
                                                    case 0:
                                                        finish();
                                                        break;
                                                    case 6002:
                                                        Toast.makeText(WeiXinHuiDiaoActivity.this, "请求超时，请重试...", Toast.LENGTH_SHORT).show();
                                                        break;
                                                    case 6012:
                                                        finish();
                                                        break;
                                                }
                                            }
                                        });
                                    }
                                }

                            }
                        });
                    }
                }
            }
        });
    }
        private void login(String userName, String pwd) {

    }

    //获取门店名字
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1 with data updates the store; cancelling the picker
        // keeps the earlier id and label.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                String tag = data.getStringExtra("tag");
                id = data.getStringExtra("id");
                // The "tag" extra is the visible store name; the "id" extra becomes mdid in the
                // binding request.
                mWeiXinDoor.setText(tag);
            }
        }
    }
    //倒计时显示
    int i = 60;
    /**
     * Runs on the main thread and shares the field i with the countdown thread, which only posts
     * message codes; the thread changes i, and this handler reads it or resets it.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Code -9 redraws the countdown label: i = 15 gives "15秒", i = 5 gives "05秒", and i =
            // 0 matches neither branch, so the label is left unchanged.
            if (msg.what == -9) {
                if (i >= 10) {
                    mWeiXinDoorButtonDown.setText(i + "秒");
                }
                if (i > 0 && i < 10) {
                    mWeiXinDoorButtonDown.setText("0" + i + "秒");
                }
            } else if (msg.what == -8) {
                mWeiXinDoorButtonUp.setText("获取验证码");
                mWeiXinDoorButtonUp.setClickable(true);
                mWeiXinDoorButtonUp.setVisibility(View.VISIBLE);
                mWeiXinDoorButtonDown.setVisibility(View.INVISIBLE);
                mWeiXinDoorButtonUp.setBackgroundResource(R.drawable.register_button_bg);
                i = 60;
            } else {
                int i = msg.arg1;
            }
        }
    };
    /**
     * Tag set passed to JPush in the binding callback.
     */
    private Set<String> tagSet = new HashSet<String>();

    //获取验证码
    private void getCode() {
        // The number is captured before the request so codePhone records the number the code was
        // sent to, even if the field changes while waiting.
        final String tel = mWeiXinPhone.getText().toString();
        OkGo.<GetCodeEntity>get(UrlContant.GET_CODE)
                .tag(this)
                .params("telphone", tel)
                .params("type", "0")
                .execute(new CustomCallBackNoLoading<GetCodeEntity>(WeiXinHuiDiaoActivity.this) {
                    @Override
                    public void onSuccess(GetCodeEntity codeEntity, Call call, Response response) {
                        if (codeEntity.isSuccess()) {
                            // The response message is stored as the expected code and compared
                            // directly with the user's input on submit.
                            msg = codeEntity.getMsg();
                            codePhone = tel;
                            // Swaps the request button for the countdown button, which is made
                            // unclickable so no new code can be requested until -8 restores the
                            // original.
                            mWeiXinDoorButtonUp.setVisibility(View.INVISIBLE);
                            mWeiXinDoorButtonDown.setVisibility(View.VISIBLE);
                            mWeiXinDoorButtonDown.setClickable(false);
                            // Shows the starting value, normally "60秒后获取", before the first -9
                            // tick replaces it with the shorter format.
                            mWeiXinDoorButtonDown.setText(i + "秒后获取");
                            mWeiXinDoorButtonDown.setBackgroundResource(R.drawable.resend_verification_code);
                            mWeiXinDoorButtonDown.setTextColor(getResources().getColor(R.color.share));
                            // A background thread sleeps between ticks so the UI thread is not
                            // blocked; it only sends empty messages and never touches views
                            // itself.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // With i at 60 this sends 60 ticks, one second apart,
                                    // decrementing after each sleep; an interrupt is printed and
                                    // the loop goes on, so that tick ends early.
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
                                    // Sent once after the loop ends, which resets the buttons and
                                    // i through the -8 branch.
                                    handler.sendEmptyMessage(-8);
                                }
                            });
                            thread.start();
                        } else {
                            // On failure the server message is shown as a toast, and msg and
                            // codePhone keep their earlier values.
                            Toast.makeText(WeiXinHuiDiaoActivity.this, codeEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    //退出
    public void WeiXinHuiDiaoActivity_back(View view) {
        // Back action for a layout onClick; it closes the screen without saving anything.
        finish();
    }
}
