/*
 * Lets the user create a shipping address, view one read-only, or edit one, based on the intent
 * extras. initData fills the form from any passed DataBean and picks the mode. In view mode it
 * disables the inputs and hides save; otherwise it wires the region text to chooseArea and the
 * button to save. chooseArea walks province, city and county through three requests, each opening
 * a list dialog that starts the next level. save checks the fields, sends either the add or the
 * update request, and closes the screen when the server reports success.
 */
package com.example.cloudcat.cloudcat.act.addressmanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.GetMyAddressListResBean;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新增/查看/编辑收货地址。无附加数据时新增；"ADDRESS_TYPE" 0 查看、1 编辑 "DATA_BEAN_KEY" 中的地址。
 * 保存成功即关闭，地址列表在 onResume 中重新加载。
 */
public class AddNewAddressActivity extends BaseActivity {
    private EditText mEtName;
    private EditText mEtPhone;
    private TextView mTvRegion;
    private EditText mEtStreet;
    private EditText mEtDetail;
    private CheckBox mCbDefault;
    /**
     * Address being viewed or edited. Null means a new address, which also makes save call the add
     * endpoint with aid 0.
     */
    private GetMyAddressListResBean.DataBean mDataBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_new_address;
    }

    @Override
    protected void initData() {
        MyCustomTitle title = (MyCustomTitle) findViewById(R.id.actionBar);
        mEtName = (EditText) findViewById(R.id.et_addressName);
        mEtPhone = (EditText) findViewById(R.id.et_addressPhone);
        mTvRegion = (TextView) findViewById(R.id.tv_addressRegion);
        mEtStreet = (EditText) findViewById(R.id.et_addressStreet);
        mEtDetail = (EditText) findViewById(R.id.et_addressDetail);
        mCbDefault = (CheckBox) findViewById(R.id.cb_addressDefault);
        Button save = (Button) findViewById(R.id.btn_addressSave);

        // Defaults to -1 when the extra is absent. Only 0 is checked, so any other value,
        // including 1, falls through to the editable form.
        int type = getIntent().getIntExtra("ADDRESS_TYPE", -1);
        mDataBean = (GetMyAddressListResBean.DataBean) getIntent().getSerializableExtra("DATA_BEAN_KEY");
        // The form is filled before the mode check so view and edit modes both show the stored
        // values; sfmr 1 means the default box is checked.
        if (mDataBean != null) {
            mEtName.setText(mDataBean.getShr());
            mEtPhone.setText(mDataBean.getLxdh());
            mTvRegion.setText(mDataBean.getSzdz());
            mEtStreet.setText(mDataBean.getJd());
            mEtDetail.setText(mDataBean.getXxdz());
            mCbDefault.setChecked(mDataBean.getSfmr() == 1);
        }
        if (type == 0) {
            title.setTitleText("收货地址");
            // The region text is left out because it only reacts to taps through the listener set
            // below, and the early return skips that listener.
            for (View v : new View[]{mEtName, mEtPhone, mEtStreet, mEtDetail, mCbDefault}) {
                v.setEnabled(false);
            }
            save.setVisibility(View.GONE);
            return;
        }
        // The title depends only on whether an address was passed, not on the type value.
        title.setTitleText(mDataBean == null ? "新增收货地址" : "编辑收货地址");
        mTvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseArea(0, null, "");
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * 依次选择省、市、区县（level 0/1/2）：area/GetProvince、area/GetCityByProvinceName、area/GetCountryByCityName，
     * 均返回 data:[{name}]
     */
    private void chooseArea(final int level, String parent, final String prefix) {
        // Level 0 needs no parameter. Levels 1 and 2 pass the chosen province or city name,
        // URL-encoded so the Chinese text survives in the query string.
        String url = level == 0 ? UrlContant.GetProvince : level == 1
                ? UrlContant.GetCityByProvinceName + "?provincename=" + Uri.encode(parent)
                : UrlContant.GetCountryByCityName + "?cityname=" + Uri.encode(parent);
        OkGo.<JsonObject>get(url)
                .tag(this)
                .execute(new CustomCallBackNoLoading<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject bean, Call call, Response response) {
                        // A missing or non-array data field is treated as an empty list, so the
                        // user gets a toast and the chain stops at this level.
                        JsonArray data = bean.has("data") && bean.get("data").isJsonArray() ? bean.getAsJsonArray("data") : new JsonArray();
                        if (data.size() == 0) {
                            showToast("暂无地区数据");
                            return;
                        }
                        final String[] names = new String[data.size()];
                        for (int i = 0; i < names.length; i++) {
                            // Each element must be an object with a string name field.
                            names[i] = data.get(i).getAsJsonObject().get("name").getAsString();
                        }
                        new AlertDialog.Builder(AddNewAddressActivity.this)
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // prefix joins names with no separator. Picking province
                                        // P, city C and county X calls level 1 with prefix P, then
                                        // level 2 with PC, and finally sets the text to PCX.
                                        // Dismissing a dialog ends the chain and keeps the
                                        // previous region text.
                                        if (level < 2) {
                                            chooseArea(level + 1, names[which], prefix + names[which]);
                                        } else {
                                            mTvRegion.setText(prefix + names[which]);
                                        }
                                    }
                                })
                                .show();
                    }
                });
    }

    private void save() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        // Not trimmed, because only the picker or the stored address sets it.
        String region = mTvRegion.getText().toString();
        String street = mEtStreet.getText().toString().trim();
        String detail = mEtDetail.getText().toString().trim();
        // Street is optional; the other four fields must be non-empty, and three of them are
        // checked after trimming.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(region) || TextUtils.isEmpty(detail)) {
            showToast("请填写完整的收货信息");
            return;
        }
        // Both endpoints take the same parameters; aid tells the update request which address to
        // change.
        OkGo.<NormalResponseBean>get(mDataBean == null ? UrlContant.AddMyAddress : UrlContant.updateMyAddress)
                .tag(this)
                .params("aid", mDataBean == null ? 0 : mDataBean.getAid())
                .params("userid", "" + SPUtils.get(this, "userid", ""))
                .params("shr", name)
                .params("lxdh", phone)
                .params("szdz", region)
                .params("jd", street)
                .params("xxdz", detail)
                .params("sfmr", mCbDefault.isChecked() ? 1 : 0)
                .execute(new CustomCallBackNoLoading<NormalResponseBean>(this) {
                    @Override
                    public void onSuccess(NormalResponseBean bean, Call call, Response response) {
                        // On failure the screen stays open and shows the server message, so the
                        // user can correct the form and save again.
                        if (bean.isSuccess()) {
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
    }
}
