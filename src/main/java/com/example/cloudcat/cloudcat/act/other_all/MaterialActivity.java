/*
 * Second step of registration: collects the user's name and a chosen store, then posts the new
 * account to the REGIST endpoint. initData takes phone and psw from the launching intent. The
 * store row opens StoreListNewActivity for a result with request code 1, and onActivityResult
 * keeps the returned store id and shows its name. Submitting needs a non-blank name and a store
 * id; the screen then sends a JSON body and finishes when the server reports success.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.RegistEntity;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.ui.choosestore.activity.StoreListNewActivity;
import com.example.cloudcat.cloudcat.utils.T;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import sj.mblog.L;

public class MaterialActivity extends BaseActivity {
       EditText MaterialActivity_EditTextName;
       RelativeLayout MaterialActivity_StoreList,MaterialActivity_Name;
       Button Material_Button;
       String phone,psw,authCode;
       String text;
       TextView tv_storename;
       Boolean recharge_flag = true;
       /**
        * The store id returned by the picker; it stays empty until a store is chosen, and while
        * empty it blocks submission.
        */
       private String id;
    @Override
    protected int getLayout() {
        return R.layout.activity_material;
    }
    private Set<String> tagSet = new HashSet<>();
    @Override
    protected void initData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        psw = intent.getStringExtra("psw");

        MaterialActivity_StoreList = ((RelativeLayout) findViewById(R.id.MaterialActivity_StoreList));
        MaterialActivity_Name = ((RelativeLayout) findViewById(R.id.MaterialActivity_Name));
        MaterialActivity_EditTextName = ((EditText) findViewById(R.id.MaterialActivity_EditTextName));
        Material_Button = ((Button) findViewById(R.id.Material_Button));
        tv_storename = ((TextView) findViewById(R.id.tv_storename));
        MaterialActivity_StoreList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mintent = new Intent(MaterialActivity.this, StoreListNewActivity.class);
                mintent.putExtra("phone", phone);
                // The phone and a TYPE_KEY of 0 are passed to the picker, and request code 1 must
                // match the check in onActivityResult.
                mintent.putExtra("TYPE_KEY", 0);
                startActivityForResult(mintent, 1);
            }
        });
        Material_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked first, trimmed so a name of only spaces counts as empty; the
                // store is checked second.
                if (MaterialActivity_EditTextName.getText().toString().trim().isEmpty()) {
                     showCustomToast("请输入姓名",2);
                } else if (!TextUtils.isEmpty(id)) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("telphone", phone);
                    map.put("password", psw);
                    map.put("uname", MaterialActivity_EditTextName.getText().toString().trim());
                    map.put("mdid", id);
                    // usertype is sent as the string "1", the value LoginActivity treats as an
                    // account that goes straight to the main screen.
                    map.put("usertype","1");
                    // The map is serialized as a JSON object and posted as the raw body by upJson;
                    // the password goes under the key password here, not the pass parameter used
                    // by login.
                    JSONObject jsonObject = new JSONObject(map);
                    OkGo.<RegistEntity>post(UrlContant.REGIST)
                            .tag(this)
                            .upJson(jsonObject.toString())
                            .execute(new CustomCallBackNoLoading<RegistEntity>(MaterialActivity.this) {
                                @Override
                                public void onSuccess(RegistEntity registEntity, Call call, Response response) {
                                    // The server's message is toasted on both outcomes, and only
                                    // success closes the screen, returning to the previous
                                    // activity.
                                    T.showToast(MaterialActivity.this, registEntity.getMsg());
                                    if (registEntity.isSuccess()) {
                                       finish();
                                    }else {
                                        L.e(registEntity.getMsg());
                                    }

                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    // Errors are only logged here; the user sees nothing beyond
                                    // whatever super.onError shows.
                                    L.e(response);
                                }
                            });

                } else {
                    showCustomToast("请选择门店",2);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resCode, Intent data) {
        super.onActivityResult(requestCode, resCode, data);
        // Only a RESULT_OK reply to request 1 that carries data updates the store, so a cancelled
        // picker leaves any earlier choice in place.
        if (requestCode == 1 && resCode == RESULT_OK) {
           if (data != null ) {
                String tag  = data.getStringExtra("tag");
                // If the reply has no "id" extra, id becomes null and submission is blocked again.
                id  = data.getStringExtra("id");
                tv_storename.setText(tag);
           }
        }
    }
}
