/*
 * Shows the payment result with the pay method and order number, and sets up the close button. For
 * a group-buy payment, meaning TYPE_KEY 100 with an invite code, the button opens
 * MyPinTuanActivity before closing. When TYPE_KEY_STR is dashang and a bundle is present, initData
 * starts a two-step chain: sendPostPingLun posts the review fields as JSON, and only a successful
 * reply leads to sendQueRenOrder, which sends the order-state update and toasts the server's
 * message. mOrderNo is read once in initData and used by both requests.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.pintuan.MyPinTuanActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.EvaluateBeans;
import com.example.cloudcat.cloudcat.entity.TuiSongyyBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.lzy.okgo.OkGo;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 支付成功页（由 SelectPaymentNewActivity 或 SelectPaymentActivity 打开）。
 * 打赏（TYPE_KEY_STR "dashang"）：提交 BUNDLE_KEY 中随支付带来的评价，再确认服务单；
 * 拼团（TYPE_KEY 100，带 invitecode）：完成后进入我的拼团去邀请好友。
 */
public class PaySuccessActivity extends BaseActivity {
    private String mOrderNo;
    private int mType;
    private String mInvitecode;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData() {
        ((MyCustomTitle) findViewById(R.id.actionBar)).setTitleText("支付结果");
        // The order number comes from the extra keyed "older".
        mOrderNo = getIntent().getStringExtra("older");
        // Defaults to -1 when the extra is absent.
        mType = getIntent().getIntExtra("TYPE_KEY", -1);
        mInvitecode = getIntent().getStringExtra("invitecode");
        String payName = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_paySuccessWay)).setText("支付方式：" + (payName == null ? "余额支付" : payName));
        ((TextView) findViewById(R.id.tv_paySuccessOrderNo)).setText("订单编号：" + mOrderNo);
        Button ok = (Button) findViewById(R.id.btn_paySuccessOk);
        // Both conditions are needed; a type-100 payment without an invite code keeps the default
        // text and only closes.
        if (mType == 100 && !TextUtils.isEmpty(mInvitecode)) {
            ok.setText("去邀请好友");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the check from initData, so the button text and its action stay in step;
                // the screen closes in either case.
                if (mType == 100 && !TextUtils.isEmpty(mInvitecode)) {
                    startActivity(new Intent(mContext, MyPinTuanActivity.class));
                }
                finish();
            }
        });
        Bundle bundle = getIntent().getBundleExtra("BUNDLE_KEY");
        // The review chain runs only for dashang payments that brought a bundle; in every other
        // case no request is sent.
        if ("dashang".equals(getIntent().getStringExtra("TYPE_KEY_STR")) && bundle != null) {
            sendPostPingLun(bundle, getIntent().getStringExtra("MLS_ID"));
        }
    }

    /**
     * Builds the review body from the bundle, the stored "mdid" and "name" values, the order
     * number and mlsid. The chain only continues when the server reports success; otherwise the
     * user sees a failure toast.
     */
    private void sendPostPingLun(Bundle bundle, final String mlsid) {
        HashMap<String, Object> map = new HashMap<>();
        // Bundle.getInt returns 0 when a key is missing, so absent ratings are sent as 0.
        map.put("fuwutaidu", bundle.getInt("FUWU_TAIDU"));
        map.put("zhuanyejineng", bundle.getInt("SKILL_PJ"));
        map.put("pjcontent", bundle.getString("CONTENT_PJ"));
        map.put("orderno", mOrderNo);
        map.put("mdid", "" + SPUtils.get(this, "mdid", ""));
        map.put("mlsid", mlsid);
        map.put("username", "" + SPUtils.get(this, "name", ""));
        map.put("mlsname", bundle.getString("MLS_NAME"));
        // The map is sent as a JSON string in the request body, not as form parameters.
        OkGo.post(UrlContant.pjservices).upJson(new JSONObject(map).toString()).tag(this).execute(new CustomCallBackNoLoading<EvaluateBeans>(mContext) {
            @Override
            public void onSuccess(EvaluateBeans evaluateBeans, Call call, Response response) {
                if (evaluateBeans.isSuccess()) {
                    sendQueRenOrder(mlsid);
                } else {
                    showToast("评价提交失败");
                }
            }
        });
    }

    private void sendQueRenOrder(String mlsid) {
        // Marks the order with fixed type, typelx and content values and tags it with mlsid.
        OkGo.<TuiSongyyBeans>get(UrlContant.UpdateHXorderState_forandroid)
                .tag(this)
                .params("orderno", mOrderNo)
                .params("type", 2)
                .params("tag", mlsid)
                .params("appkey", "YOUR_APP_KEY")
                .params("scre", "YOUR_APP_SECRET")
                .params("typelx", "14")
                .params("content", 1)
                .execute(new CustomCallBackNoLoading<TuiSongyyBeans>(mContext) {
                    @Override
                    public void onSuccess(TuiSongyyBeans bean, Call call, Response response) {
                        // Shows the server message whatever the result.
                        showToast(bean.getMsg());
                    }
                });
    }
}
