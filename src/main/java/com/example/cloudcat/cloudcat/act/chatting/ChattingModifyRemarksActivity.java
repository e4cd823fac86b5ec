/*
 * Adds or updates a contact's remark, starting from the extras passed by the detail screen. The
 * edit box is pre-filled with the existing remark bzm when there is one. On submit, a non-null bzm
 * selects the update endpoint, keyed by id. Otherwise a non-empty entry selects the add endpoint,
 * keyed by phone and the current user's id. Both send a JSON body built from a map. Success shows
 * a toast and returns to Main2Activity; failure shows a toast and stays on this screen.
 */
package com.example.cloudcat.cloudcat.act.chatting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.CartRemakeBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.lzy.okgo.OkGo;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

//修改备注
public class ChattingModifyRemarksActivity extends BaseActivity {

    private Button mChattingModifyRemarksButton;
    private RelativeLayout mChattingRemakeRl;
    private RelativeLayout mActivityChattingModifyRemarks;
    private TextView mChattingTitle;
    private EditText mChattingModifyRemarksEd;
    private String remake;
    private String id;
    /**
     * Its presence, not its content, decides whether submit updates or adds a remark.
     */
    private String bzm;
    private String phone;

    @Override
    protected int getLayout() {
        return R.layout.activity_chatting_modify_remarks;
    }

    @Override
    protected void initData() {
        //值
        Intent intent = getIntent();
        remake = intent.getStringExtra("remake");
        // Holds the contact's userid as sent by the detail screen.
        id = intent.getStringExtra("id");
        phone = intent.getStringExtra("phone");
        bzm = intent.getStringExtra("bzm");//默认的设置备注原来的值


        // initViews must run first, because initDataThis writes into the edit box it finds.
        initViews();
        initDataThis();
        initListeners();

    }

    private void initDataThis() {
        // With no existing remark, the box keeps its layout default.
        if(bzm!=null){
            mChattingModifyRemarksEd.setText(bzm);//默认的设置备注原来的值,有的话，直接让它写在框里面，如果没有他就是空值
        }
    }



    private void initViews() {
        mActivityChattingModifyRemarks = (RelativeLayout) findViewById(R.id.activity_chatting_modify_remarks);
        mChattingModifyRemarksButton = (Button) findViewById(R.id.ChattingModifyRemarks_Button);
        mChattingTitle = (TextView) findViewById(R.id.chatting_title);
        mChattingRemakeRl = (RelativeLayout) findViewById(R.id.Chatting_Remake_rl);
        mChattingModifyRemarksEd = (EditText) findViewById(R.id.ChattingModifyRemarks_ed);


    }

    private void initListeners() {
        mChattingModifyRemarksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The update path does not check the text, so an existing remark can be saved as
                // an empty string.
                if(bzm!=null){//有备注，就能直接修改的接口
                    HashMap<String, String> params = new HashMap<>();
                    // These map keys become the JSON field names in the request body.
                    params.put("xiugaiid", id);
                    params.put("reamk", mChattingModifyRemarksEd.getText().toString());
                    JSONObject jsonObject = new JSONObject(params);

                    OkGo.post(UrlContant.UpdateBeizhu)
                            .upJson(jsonObject.toString())
                            .tag(this)
                            .execute(new CustomCallBackNoLoading<CartRemakeBeans>(ChattingModifyRemarksActivity.this) {
                                @Override
                                public void onSuccess(CartRemakeBeans cartRemakeBeans, Call call, Response response) {
                                    if (cartRemakeBeans.isSuccess()) {
                                        Toast.makeText(ChattingModifyRemarksActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(ChattingModifyRemarksActivity.this, Main2Activity.class);
                                        // CLEAR_TOP closes any activities above an existing
                                        // Main2Activity in the task and brings it forward. This
                                        // screen is then finished as well.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Toast.makeText(ChattingModifyRemarksActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                }else if(!mChattingModifyRemarksEd.getText().toString().equals("")) {//当添加备注的时候

                        HashMap<String, String> params = new HashMap<>();
                        params.put("telphone", phone);
                        // The current user's id is read under the "userid" key with "" as the
                        // default. Concatenating with "" turns the returned value into a String.
                        params.put("curuserid", SPUtils.get(ChattingModifyRemarksActivity.this, "userid", "") + "");
                        params.put("reamk", mChattingModifyRemarksEd.getText().toString());
                        JSONObject jsonObject = new JSONObject(params);

                        OkGo.post(UrlContant.AddBeizhu)
                                .upJson(jsonObject.toString())
                                .tag(this)
                                .execute(new CustomCallBackNoLoading<CartRemakeBeans>(ChattingModifyRemarksActivity.this) {
                                    @Override
                                    public void onSuccess(CartRemakeBeans cartRemakeBeans, Call call, Response response) {
                                        // On success, follows the same return-to-main flow as the
                                        // update path.
                                        if (cartRemakeBeans.isSuccess()) {
                                            Toast.makeText(ChattingModifyRemarksActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(ChattingModifyRemarksActivity.this, Main2Activity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Toast.makeText(ChattingModifyRemarksActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });

                }
            }
        });
    }

    //返回
    public void ChattingModifyRemarksActivity_Bank(View view){
        // Back handler; closes the editor without saving.
        finish();
    }
}
