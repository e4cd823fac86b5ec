/*
 * Receives the result the WeChat SDK routes back after a payment request, relays it on the default
 * EventBus and closes. handleIntent dispatches the response to onResp both at creation and when a
 * new intent reaches an existing instance.
 */
package com.example.cloudcat.cloudcat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.cloudcat.cloudcat.event.MyPtEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：把支付结果以 MyPtEvent 告诉等待中的支付页（1 成功，0 失败或取消）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI mApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		mApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the intent being handled.
		setIntent(intent);
		mApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			EventBus.getDefault().post(new MyPtEvent(true, resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0));
		}
		// Finishing happens for every response type, pay or not.
		finish();
	}
}
