/*
 * Receives the result of a WeChat auth or share request and drives the login that follows.
 * onCreate hands the launching intent to the WeChat SDK, which calls back onResp. A denied,
 * cancelled or other response shows a toast and closes the activity. On a successful auth, the
 * code is exchanged for an access token. If the device already stores a user id and real name, the
 * openid is sent to the server with them; otherwise the WeChat profile is fetched and its unionid
 * is looked up on the app server, leading either to a local login or to the phone-binding screen.
 * Each network step subscribes on an io thread and handles its result on the main thread.
 */
package com.example.cloudcat.cloudcat.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.base.BaseApplication;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.RegistEntity;
import com.example.cloudcat.cloudcat.entity.WxTokenrefresh;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.weichatlogin.WeiChatLoginBindPhoneActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.Utils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.wxapi.wxbean.Access_tokenResBean;
import com.example.cloudcat.cloudcat.wxapi.wxbean.UserInfoResBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sj.mblog.L;

/**
 * 微信登录页
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * SDK handle created in onCreate; it delivers the parsed intent to onReq or onResp on this
	 * handler.
	 */
	private IWXAPI mApi;
	private Context mContext;
	/**
	 * Push tags for this instance; a successful login adds the user id, and since it is a HashSet,
	 * adding the same id again leaves one entry.
	 */
	private Set<String> tagSet = new HashSet<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Puts this activity in the application's activity list, which the login-success path
		// later walks and finishes.
		BaseApplication app1= (BaseApplication) getApplication();
		app1.addActivity(this);
		mContext=this;


		// 通过WXAPIFactory工厂获取IWXAPI的实例
		mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		// Parses the intent sent back by WeChat and dispatches it to onReq or onResp on this
		// object.
		mApi.handleIntent(getIntent(), this);

		mApi.registerApp("YOUR_WX_APP_ID");
	}

	@Override
	public void onReq(BaseReq resp) {
		// Incoming requests from WeChat are read but otherwise not acted on.
		String openId=resp.openId;
	}

	@Override
	public void onResp(BaseResp resp) {

		int errCode=resp.errCode;
		int type=resp.getType();
		// errCode picks the outcome and type picks the wording, so the same code gives an auth
		// toast or a share toast.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:	//发送被拒绝
				L.e("发送被拒绝");
				if(type==ConstantsAPI.COMMAND_SENDAUTH){
					T.showToastCenter(mContext,"授权被拒绝");
				}else if(type==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
					T.showToastCenter(mContext,"分享被拒绝");
				}
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:	//发送取消
				L.e("微信发送取消");
				if(type==ConstantsAPI.COMMAND_SENDAUTH){
					T.showToastCenter(mContext,"授权取消");
				}else if(type==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
					T.showToastCenter(mContext,"分享取消");
				}
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:	//发送成功
				// Only a successful auth starts the token chain; a successful share just closes.
				if(type==ConstantsAPI.COMMAND_SENDAUTH){
					try {
						if (resp instanceof SendAuth.Resp) {
							SendAuth.Resp sendResp = (SendAuth.Resp) resp;
							String code = sendResp.code;
							// The one-time authorization code is traded for a token in
							// getAccess_token.
							getAccess_token(code);
						}
						if (resp instanceof SendMessageToWX.Resp) {
							SendMessageToWX.Resp sendResp = (SendMessageToWX.Resp) resp;
							if (sendResp != null) {
								String code = sendResp.errStr;
								getAccess_token(code);
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}


				}else if(type==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
					finish();
				}
				break;
			// Any other errCode lands here, for example a failed send or a general error code.
			default:	//发送返回
				if(type==ConstantsAPI.COMMAND_SENDAUTH){
					T.showToastCenter(mContext,"授权返回");
				}else if(type==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
					T.showToastCenter(mContext,"分享返回");
				}
				finish();
				break;
		}
	}

	/**
	 * Exchanges the code for an access token and openid using the app id, secret and grant type
	 * authorization_code. An errcode of 0 counts as success.
	 */
	private void getAccess_token(final String code){

		ApiService api=RetrofitAPIManager.provideClientApiWxSq() ;


		final Observable<Access_tokenResBean> observable= api.access_token("YOUR_WX_APP_ID","YOUR_WX_APP_SECRET",code,"authorization_code");
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Access_tokenResBean>() {

					@Override
					public void call(Access_tokenResBean access_tokenResBean) {

						if (access_tokenResBean.getErrcode()==0) {
							// SPUtils.get returns an Object, so prefixing "" turns it into a
							// String; an absent key yields the default "", which isEmpty treats as
							// missing.
							String userId = "" + SPUtils.get(mContext, "userid", "");
							String realnaem = "" + SPUtils.get(mContext, "REAL_NAME", "");
							// Both values must be non-empty to send the openid with them; if
							// either is missing, the flow continues as a WeChat login by fetching
							// the profile.
							if (!TextUtils.isEmpty(realnaem)&&!TextUtils.isEmpty(userId)) {
								SendUpdateUserOpenId(access_tokenResBean.getOpenid(),realnaem, userId);
							}else {
								userinfo(access_tokenResBean.getAccess_token(),access_tokenResBean.getOpenid());
							}
						}else {
							T.showToastCenter(mContext,"授权失败");
							finish();
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						T.showToastCenter(mContext,"授权失败");
						finish();
					}
				});


	}


	/**
	 * Fetches the WeChat profile with the token and openid, then passes it on to the unionid
	 * lookup.
	 */
	private void userinfo(final String access_token, final String openid){

		ApiService apiService=RetrofitAPIManager.provideClientApiWxSq();

		final Observable<UserInfoResBean> observable = apiService.userinfo(access_token,openid);
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<UserInfoResBean>() {
					@Override
					public void call(UserInfoResBean result) {

						if(result.getErrcode()==0){


							// The head image URL fills both the faceing and littleImg parameters.
							sendGetuser_unionid(result.getHeadimgurl(), result.getNickname(), result.getOpenid(), result.getSex(), result.getHeadimgurl(), result.getUnionid());
						}else {
							T.showToastCenter(mContext,"授权失败");
							finish();
						}
					}
				},new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						T.showToastCenter(mContext,"授权失败");
						finish();
					}
				});
	}


	/**
	 * Looks up an account by unionid on the app's own API client, not the WeChat one. Only the
	 * first entry of the returned data is read.
	 */
	private void sendGetuser_unionid(final String faceing, final String nickname,final String openid,final  int sex,final String littleImg,final String unionid){

		ApiService apiService=RetrofitAPIManager.provideClientApi() ;


		final Observable<RegistEntity> observable= apiService.getUserByUnionid(unionid);
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<RegistEntity>() {

					@Override
					public void call(RegistEntity registEntity) {

						// An unsuccessful lookup is treated as no linked account, so the user is
						// sent to bind a phone.
						if (registEntity.isSuccess()) {
							int usertype = registEntity.getData().get(0).getUsertype();
							// Only usertype 1 may log in with WeChat; any other value shows a
							// refusal and closes.
							if (usertype==1) {
								CrashReport.setUserId(mContext,registEntity.getData().get(0).getUserid());

								String phone=registEntity.getData().get(0).getTelphone();
								// An empty phone means the account has no bound number yet, so the
								// bind screen is opened with the WeChat profile instead of logging
								// in.
								if (!TextUtils.isEmpty(phone)) {
									String password=registEntity.getData().get(0).getPassword();

									// Session values are stored first because uploadDeviceInfo
									// reads "userid" back from SPUtils.
									SpUtil.setBooleanValue(mContext, "islogin", true);
									SPUtils.put(mContext, "userid", registEntity.getData().get(0).getUserid());
									SPUtils.put(mContext, "mdid", registEntity.getData().get(0).getMdid());
									SPUtils.put(mContext, "name", registEntity.getData().get(0).getUname());
									SPUtils.put(mContext, "storename", registEntity.getData().get(0).getStorename());
									SPUtils.put(mContext, "islhb", "" + registEntity.getData().get(0).getIslhb());
									SPUtils.put(mContext, "portrait", "" + registEntity.getData().get(0).getUimage());
									SPUtils.put(mContext, "saddress", registEntity.getData().get(0).getSaddress());
									SPUtils.put(mContext, "unionid", registEntity.getData().get(0).getUnionid());
									SPUtils.put(mContext, "phone_plain", phone);
									SPUtils.put(mContext, "pwd_plain", password);
									uploadDeviceInfo();

									mContext.sendBroadcast(new Intent("notification_about"));
									final String JPushUserId=registEntity.getData().get(0).getUserid();

									// The user id serves as both the push alias and the only tag.
									tagSet.add(JPushUserId);

									MobclickAgent.onProfileSignIn(JPushUserId);

									if (!TextUtils.isEmpty(JPushUserId) && tagSet.size() != 0) {
										// A stopped push service is resumed first so the alias and
										// tag registration can take effect.
										if (JPushInterface.isPushStopped(getApplicationContext())) {
											JPushInterface.resumePush(getApplicationContext());
										}
										JPushInterface.setAliasAndTags(getApplicationContext(), JPushUserId, tagSet, new TagAliasCallback() {
											@Override
											public void gotResult(int i, String s, Set<String> set) {
												//i为返回结果码，0为成功；其他为异常
											}
										});
									}

									BaseApplication application = (BaseApplication) getApplication();
									Stack<Activity> activityList = application.getActivityList();
									Activity activity;
									boolean isContainsMain2Act = false;
									// Finishes every listed activity except Main2Activity and
									// records whether a Main2Activity is present.
									for (int i = 0; i < activityList.size(); i++) {
										activity = activityList.get(i);
										//如果不是指定activity，则finish
										if (activity instanceof Main2Activity) {
											// The element comes from the list itself, so contains
											// returns true and this simply sets the flag.
											isContainsMain2Act = activityList.contains(activity);
										} else {
											activity.finish();
										}
									}

									// A new main screen is started only when none exists, so an
									// existing one is reused.
									if (!isContainsMain2Act) {
										Intent intent = new Intent(mContext, Main2Activity.class);
										startActivity(intent);

									}
									// Empties the list, dropping its references, including any
									// Main2Activity entry, without finishing that activity.
									activityList.clear();
								}else {
									// These extra keys carry the WeChat profile to the binding
									// screen.
									Intent intent = new Intent(mContext, WeiChatLoginBindPhoneActivity.class);
									intent.putExtra("FACEIMG_WX_LOGIN", faceing);
									intent.putExtra("NICKNAME_WX_LOGIN", nickname);
									intent.putExtra("OPENID_WX_LOGIN", openid);
									intent.putExtra("UNIONID_WX_LOGIN", unionid);
									intent.putExtra("SEX_WX_LOGIN", sex);
									startActivity(intent);
									finish();
								}
							}else {
								T.showToastCenter(mContext,"非用户不可使用微信登录");
								finish();
							}

						} else {

							Intent intent = new Intent(mContext, WeiChatLoginBindPhoneActivity.class);
							intent.putExtra("FACEIMG_WX_LOGIN", faceing);
							intent.putExtra("NICKNAME_WX_LOGIN", nickname);
							intent.putExtra("OPENID_WX_LOGIN", openid);
							intent.putExtra("UNIONID_WX_LOGIN", unionid);
							intent.putExtra("SEX_WX_LOGIN", sex);
							startActivity(intent);
							finish();
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// A failed lookup closes the activity with no toast.
						finish();
					}
				});

	}


	//发送openid到服务端
	private void SendUpdateUserOpenId(String openid,String realname,String userid) {

		// Sends the openid, real name and user id to the server, shows the server's message
		// whether or not it succeeded, then closes.
		ApiService apiService=RetrofitAPIManager.provideClientApi() ;


		final Observable<NormalResponseBean> observable= apiService.updateWxOpenId(openid,realname,userid);
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<NormalResponseBean>() {

					@Override
					public void call(NormalResponseBean normalResponseBean) {

						if (normalResponseBean.isSuccess()) {

							T.showToastCenter(WXEntryActivity.this,normalResponseBean.getMsg());

						}else {
							T.showToastCenter(WXEntryActivity.this,normalResponseBean.getMsg());

						}
						finish();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Errors close without a message.
						finish();
					}
				});
	}

	/**
	 * 登录上传设备信息
	 */
	private void uploadDeviceInfo() {
		// Sends a GET with phoneVersion (for example "android-9"), the app version name and the
		// stored userid, and ignores the reply. The casts are needed because params returns the
		// base request type; tag(this) allows the request to be cancelled by this activity as its
		// tag.
		try{
			((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(UrlContant.UPLOAD_DEVICE_INFO)
					.tag(this)).params("phoneVersion", "android-" + Build.VERSION.RELEASE, new boolean[0])
					.params("sysVersion", Utils.getVersionName(this), new boolean[0]))
					.params("userid", "" + SPUtils.get(this, "userid", ""), new boolean[0]))
					.execute(new CustomCallBackNoLoading<NormalResponseBean>() {
						@Override
						public void onSuccess(NormalResponseBean normalResponseBean, Call call, Response response) {

						}
					});
		}catch (Throwable t){
			// Any failure while building or sending the request is only printed, so the login
			// continues.
			t.printStackTrace();
		}
	}



	/**
	 * Posts the refresh token to the WeChat refresh endpoint and stores the returned access token
	 * under "wx_token" and the openid under "openid".
	 */
	private void getRefresh_token(String refresh_token){

		((PostRequest)((PostRequest)OkGo.post("https://api.weixin.qq.com/sns/oauth2/refresh_token")
				.params("appid","YOUR_WX_APP_ID",new boolean[0]))
				.params("grant_type","refresh_token",new boolean[0])
				.params("refresh_token",refresh_token,new boolean[0]))
				.execute(new CustomCallBackNoLoading<WxTokenrefresh>(this){
					@Override
					public void onSuccess(WxTokenrefresh wxTokenrefresh, Call call, Response response) {

						String access_token = wxTokenrefresh.getAccess_token();
						SPUtils.put(mContext,"wx_token",access_token);
						// getOpenid() is dereferenced directly, so a response without an openid
						// throws inside onSuccess.
						String openid = wxTokenrefresh.getOpenid().toString();
						SPUtils.put(mContext, "openid", openid);

					}
				});
	}

}
