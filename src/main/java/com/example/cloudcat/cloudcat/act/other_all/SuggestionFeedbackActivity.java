/*
 * Collects free-text feedback and posts it as JSON, together with the user id and store id kept in
 * SPUtils. The screen first shows the stored "storename". The submit button rejects empty text;
 * otherwise initNetWork sends the request to UrlContant.Addyjfk. The response drives a chain of
 * MyTipDialog popups timed with Handler delays, and the activity closes after a success. A result
 * for request code 1 replaces the shown name with its "tag" extra and stores its "mdid".
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.SuggestionFeedbackBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.lzy.okgo.OkGo;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class SuggestionFeedbackActivity extends BaseActivity {

    private RelativeLayout mActivitySuggestionFeedback;
    private TextView mSuggestionName;
    private RelativeLayout mSuggestionShop;
    private EditText mSuggestionEditText;
    private Button mForgetPassWordButton;
    /**
     * This is read one second after a successful response to choose between the success tip and
     * the failure tip.
     */
    Boolean recharge_flag = true;
    /**
     * mdid and name are filled only from the result Intent in onActivityResult.
     */
    private String mdid;
    private String name;


    @Override
    protected int getLayout() {
        return R.layout.activity_suggestion_feedback;
    }

    @Override
    protected void initData() {
        initViews();
        initDatas();
        initListeners();
    }

    private void initNetWork() {
        // SPUtils.get falls back to "" and String.valueOf turns the stored value into text, so a
        // userid stored as 42 is sent as "42". The resulting body looks like
        // {"userid":"42","mdid":"7","fkcontent":"..."}, with HashMap key order unspecified.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("userid", String.valueOf(SPUtils.get(this, "userid", "")));
        mHashMap.put("mdid", String.valueOf(SPUtils.get(this, "mdid", "")));
        mHashMap.put("fkcontent",mSuggestionEditText.getText().toString());
        JSONObject jsonObject = new JSONObject(mHashMap);
        // tag(this) labels the request with this activity so OkGo can cancel it by tag. Only
        // onSuccess is overridden here, and it receives the already parsed
        // SuggestionFeedbackBeans.
        OkGo.post(UrlContant.Addyjfk)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new CustomCallBackNoLoading<SuggestionFeedbackBeans>(this) {
                    @Override
                    public void onSuccess(SuggestionFeedbackBeans suggestionFeedbackBeans, Call call, Response response) {
                        if(suggestionFeedbackBeans.isSuccess()){
                            //成功
                            final Dialog dialog = new MyTipDialog(SuggestionFeedbackActivity.this, R.style.MyDialog);
                            // Because the dialog cannot be cancelled, the back key cannot close
                            // it, so the timed sequence below always runs to its end.
                            dialog.setCancelable(false);
                            dialog.show();
                            new MyTipDialog(SuggestionFeedbackActivity.this, "正在提交...", "");
                            // Timeline: at 0 ms the response shows "正在提交...", at 1000 ms the
                            // result tip appears, and at 2000 ms the dialog is dismissed and the
                            // screen finishes.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    if (recharge_flag == true) {
                                        new MyTipDialog(SuggestionFeedbackActivity.this, "提交成功", "success");
                                    } else {
                                        new MyTipDialog(SuggestionFeedbackActivity.this, "提交失败", "fail");
                                    }

                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            // The dialog is dismissed before finish() so it is not
                                            // left attached to the window of an activity that is
                                            // finishing.
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }, 1000);
                                }
                            }, 1000);
                        }else{
                            //失败
                            final Dialog dialog = new MyTipDialog(SuggestionFeedbackActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new MyTipDialog(SuggestionFeedbackActivity.this, "提交失败", "fail");
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }
                    }
                });
    }

    private void initViews() {
        //容器
        mActivitySuggestionFeedback = (RelativeLayout) findViewById(R.id.activity_suggestion_feedback);
        //名字
        mSuggestionName = (TextView) findViewById(R.id.Suggestion_Name);
        //请选择门店
        mSuggestionShop = (RelativeLayout) findViewById(R.id.Suggestion_Shop);
        //问题详情
        mSuggestionEditText = (EditText) findViewById(R.id.Suggestion_EditText);
        //提交
        mForgetPassWordButton = (Button) findViewById(R.id.ForgetPassWord_Button);
    }

    private void initDatas() {
        //名字
        mSuggestionName.setText(String.valueOf(SPUtils.get(this,"storename","")));

    }

    private void initListeners() {
        //工作问题提交
        mForgetPassWordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty string is blocked here; text made only of spaces passes
                // isEmpty() and is sent.
                if(mSuggestionEditText.getText().toString().isEmpty()){
                    //请先输入内容
                    final Dialog dialog = new MyTipDialog(SuggestionFeedbackActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new MyTipDialog(SuggestionFeedbackActivity.this, "请先输入内容", "fail");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }else{
                    // The feedback text is read from the EditText again inside initNetWork, at the
                    // moment the request body is built.
                    initNetWork();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data is handled. A cancelled result
        // leaves both the shown name and mdid unchanged.
        if(requestCode==1&&resultCode==Activity.RESULT_OK&&data!=null){
            mdid = data.getStringExtra("mdid");
            name = data.getStringExtra("tag");
            mSuggestionName.setText(name);
        }
    }
}
