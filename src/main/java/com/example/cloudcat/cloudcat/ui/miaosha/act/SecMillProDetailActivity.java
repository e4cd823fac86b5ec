/*
 * Loads one flash-sale product's details using the PRO_ID and PRO_TID intent extras, fills the
 * screen with them and lets the user start a purchase. sendGetSlikeDetail fetches on an io thread
 * and delivers on the main thread to bindUiView. bindUiView stores the product and term beans and
 * chooses the countdown, background and button states from the term status. When the countdown
 * ends, the screen either refetches or switches to its ended state. A successful confirm request
 * opens SecMillConfirmOrderActivity with the product and order values.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.act;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillConfirmResBean;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillDetailResBean;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillReqBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.LoadingDialog;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.SecMillProgressBar;
import com.example.cloudcat.cloudcat.widget.countdownview.CountdownView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.samlss.broccoli.Broccoli;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 秒杀商品详情界面
 */
public class SecMillProDetailActivity extends BaseActivity {

	/**
	 * RelativeLayout布局
	 */
	@BindView(R.id.rl_bg)
	RelativeLayout mRlBg;
	/**
	 * ImageView布局
	 */
	@BindView(R.id.back)
	ImageView mBack;
	@BindView(R.id.iv_secMillProPic)
	ImageView mIvSecMillProPic;
	/**
	 * CountdownView 布局
	 */
	@BindView(R.id.cv_countdownView)
	CountdownView mCvCountdownView;
	/**
	 * TextView 布局
	 */
	@BindView(R.id.tv_secMillOverText)
	TextView mTvSecMillOverText;
	@BindView(R.id.tv_secMillDetailProName)
	TextView mTvSecMillDetailProName;
	@BindView(R.id.tv_secMillDetailProDesc)
	TextView mTvSecMillDetailProDesc;
	@BindView(R.id.tv_secMillDetailProPrice)
	TextView mTvSecMillDetailProPrice;
	@BindView(R.id.tv_secMillDetailProOldPrice)
	TextView mTvSecMillDetailProOldPrice;
	/**
	 * SecMillProgressBar 布局
	 */
	@BindView(R.id.pb_secMillSaleProgress)
	SecMillProgressBar mPbSecMillSaleProgress;
	/**
	 * WebView 布局
	 */
	@BindView(R.id.wv_secMillDetial)
	WebView mWvSecMillDetial;
	/**
	 * Button 布局
	 */
	@BindView(R.id.btn_secMillOver)
	Button mBtnSecMillOver;
	@BindView(R.id.btn_secMillBuy)
	Button mBtnSecMillBuy;

	/**
	 * 3.声明变量
	 */
	private String mProId;
	/**
	 * Term id received from the list screen; it is sent together with mProId in both the detail
	 * request and the confirm request.
	 */
	private String mTid;
	/**
	 * Set to true whenever a detail response arrives, even one without code 200. The buy handler
	 * therefore also checks the beans, which only bindUiView fills.
	 */
	private boolean isReqSuccess = false;
	/**
	 * Null until the first response with code 200; it supplies the product values passed to the
	 * confirm screen.
	 */
	private SecMillDetailResBean.DataBean.ProductBean mProductBean;
	/**
	 * Its status decides, when the countdown ends, whether to refetch the details or show the
	 * ended state.
	 */
	private SecMillDetailResBean.DataBean.TermBean mTermBean;

	@Override
	protected int getLayout() {
		return R.layout.activity_sec_kill_pro_detail;
	}

	@Override
	protected void initData() {
		//4.添加需要占位的View
		Broccoli broccoli = new Broccoli();
		broccoli.addPlaceholders(
				mIvSecMillProPic,
				mCvCountdownView,
				mTvSecMillOverText,
				mTvSecMillDetailProDesc,
				mTvSecMillDetailProName,
				mTvSecMillDetailProPrice,
				mTvSecMillDetailProOldPrice,
				mPbSecMillSaleProgress,
				mWvSecMillDetial,
				mBtnSecMillBuy,
				mBtnSecMillOver
		);

		//6.原价显示删除线
		mTvSecMillDetailProOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		//7.获取秒杀商品列表传递过来的id和tid参数
		mProId = getIntent().getStringExtra("PRO_ID");
		mTid = getIntent().getStringExtra("PRO_TID");

		//8.进行网络请求，获取秒杀商品详情数据
		sendGetSlikeDetail(UtilsKt.getUserIdReturnString(mContext), mProId, mTid);
	}

	@Override
	protected boolean isSetTranslucentStatus() {
		// Content is drawn under the status bar, which is why initView moves the back button down
		// by the status bar height.
		return true;
	}

	@Override
	protected void initView() {

		//1.给View适配沉浸式状态栏
		FrameLayout.LayoutParams  params = (FrameLayout.LayoutParams) mBack.getLayoutParams();
		int realStateBar = Constant.getStateBar1(mContext);
		// For a status bar height of 48 px, the back button gets a left margin of 24 and a top
		// margin of 72.
		params.setMargins(realStateBar/2, (int) (realStateBar*1.5), 0, 0);
		mBack.setLayoutParams(params);

		//2.对WebView进行初始化
		mWvSecMillDetial.getSettings().setJavaScriptEnabled(true);
		mWvSecMillDetial.setWebViewClient(new WebViewClient());
		mWvSecMillDetial.setWebChromeClient(new WebChromeClient());

		WebSettings setting = mWvSecMillDetial.getSettings();
		setting.setDefaultTextEncodingName("UTF -8");
		//设置可以访问文件
		setting.setAllowFileAccessFromFileURLs(true);
		setting.setAllowFileAccess(true);
		//关闭应用缓存
		setting.setAppCacheEnabled(false);

		//3.添加倒计时结束监听
		mCvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
			@Override
			public void onEnd(CountdownView cv) {
				//1.停止倒计时
				mCvCountdownView.stop();
				//秒杀未开始时倒计时结束表示秒杀开始，重新获取详情数据
				if (mTermBean != null && mTermBean.getStatus() == 1) {
					sendGetSlikeDetail(UtilsKt.getUserIdReturnString(mContext), mProId, mTid);
					return;
				}
				//2.设置倒计时都显示0
				mCvCountdownView.allShowZero();
				//3.设置背景图为：秒杀已结束背景图
				mRlBg.setBackgroundResource(R.drawable.sec_mill_orver_icon);
				//4.设置提示文本框文字为：秒杀已结束
				mTvSecMillOverText.setText("秒杀已结束");
				//5.购买按钮设置不显示
				mBtnSecMillBuy.setVisibility(View.GONE);
				//6.进度条按钮设置为显示，并显示为：秒杀已结束
				mBtnSecMillOver.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Fetches the details. On code "200", bindUiView redraws the screen; on any other code, the
	 * server message is shown as a toast. A request error only shows a network toast and leaves
	 * isReqSuccess unchanged. It is called from initData, from the countdown end and after a
	 * failed confirm.
	 */
	private void sendGetSlikeDetail(String userid, String id, String tid) {
		ApiService service = RetrofitAPIManager.provideClientApiPHP();
		Observable<SecMillDetailResBean> observable = service.spikeDetail(userid, id, tid);
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<SecMillDetailResBean>() {
					@Override
					public void call(SecMillDetailResBean bean) {
						//网络请求成功之后，将网络请求是否成功参数设置为true
						isReqSuccess = true;
						if ("200".equals(bean.getCode())) {
							bindUiView(bean);
						} else {
							showCustomToast(bean.getMsg(), 2);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						showToast("网络访问失败，请检查网络设置");
					}
				});
	}

	/**
	 * Expects data, product and term to be non-null in a response with code 200. Prices are shown
	 * through String.valueOf, so their format follows the bean's numeric types.
	 */
	private void bindUiView(SecMillDetailResBean bean) {
		//1.获取网络请求结果数据的整个dataBean
		SecMillDetailResBean.DataBean dataBean = bean.getData();
		//2.根据data对商品信息进行解析
		SecMillDetailResBean.DataBean.ProductBean productBean = dataBean.getProduct();
		//3.将解析的ProductBean值赋给全局ProductBean对象，供进行秒杀确认请求使用
		mProductBean = productBean;

		//4.将解析后的数据显示在界面上
		String title = productBean.getTitle();
		String currentPrice = String.valueOf(productBean.getPrice());
		String oldPrice = String.valueOf(productBean.getOriginPrice());
		String description = productBean.getDescription();
		String details = productBean.getIntroduceDetails();
		String imgUrl = productBean.getImgUrl();
		String progress = productBean.getProgress();
		mTvSecMillDetailProName.setText(title);
		mTvSecMillDetailProDesc.setText(description);
		GlideUtils.loadPic(mContext, imgUrl, mIvSecMillProPic);
		// Renders the introduceDetails string as HTML markup with no base URL.
		mWvSecMillDetial.loadDataWithBaseURL(null, details, "text/html", "UTF-8", null);
		mTvSecMillDetailProPrice.setText("¥" + currentPrice);
		mTvSecMillDetailProOldPrice.setText("¥" + oldPrice);
		mPbSecMillSaleProgress.setPercent(progress);

		//3.将解析后的TermBean全局变量，为了供进行秒杀确认请求使用
		SecMillDetailResBean.DataBean.TermBean termBean = bean.getData().getTerm();
		mTermBean = termBean;
		//4.设置倒计时、提示文本框，购买秒杀按钮、进度条显示秒杀已结束按钮
		long remainStartTime = bean.getData().getTerm().getRemainStartTime()*1000L;
		long remainEndTime = bean.getData().getTerm().getRemainEndTime()*1000L;
		//判断第一个时间是否为0
		long countdownTime = remainStartTime != 0 ? remainStartTime : remainEndTime;
		mCvCountdownView.start(countdownTime);
		// Made visible before the status branch. Status 1 hides it again along with both buttons,
		// so no purchase can be started before the sale begins.
		mRlBg.setVisibility(View.VISIBLE);
		int status = bean.getData().getTerm().getStatus();
		if (status == 1) { //秒杀未开始
			mRlBg.setVisibility(View.GONE);
			mBtnSecMillOver.setVisibility(View.GONE);
			mBtnSecMillBuy.setVisibility(View.GONE);
		} else if (status == 2) { //秒杀中
			// Progress is compared as the exact text "100%". Any other string, such as "99%",
			// keeps the buy button visible.
			if ("100%".equals(progress)) { //秒杀已结束
				mTvSecMillOverText.setText("秒杀已结束");
				mRlBg.setBackgroundResource(R.drawable.sec_mill_orver_icon);
				mBtnSecMillBuy.setVisibility(View.GONE);
				mBtnSecMillOver.setVisibility(View.VISIBLE);
			} else {
				mTvSecMillOverText.setText("后秒杀结束");
				mRlBg.setBackgroundResource(R.drawable.sec_mill_countdown_time_bg_icon);
				mBtnSecMillBuy.setVisibility(View.VISIBLE);
				mBtnSecMillOver.setVisibility(View.GONE);
			}
		} else if (status == 3) { //已过期
			mTvSecMillOverText.setText("秒杀已结束");
			mRlBg.setBackgroundResource(R.drawable.sec_mill_orver_icon);
			mBtnSecMillBuy.setVisibility(View.GONE);
			mBtnSecMillOver.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({R.id.back, R.id.btn_secMillBuy})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.btn_secMillBuy: {
				//1.只有当网络请求成功之后，才可以进行秒杀确认请求
				if (isReqSuccess) {
					//2.如果已经解析出了ProductBean和TermBean
					if (mProductBean != null && mTermBean != null) {
						// The int form of the user id is used here, while the detail request uses
						// the string form.
						sendPostSecMillConfirm(UtilsKt.getUserIdReturnInt(mContext), mProId, mTid);
					}
				}
				break;
			}
		}
	}

	private void sendPostSecMillConfirm(int userid, String id, String tid) {
		//0.显示加载对话框
		LoadingDialog.getInstance(mContext).show();
		//1.构建请求参数对象
		SecMillReqBean reqBean = new SecMillReqBean(userid, id, tid);

		//2.发送网络请求
		ApiService service = RetrofitAPIManager.provideClientApiPHP();
		Observable<SecMillConfirmResBean> observable = service.secMillConfirm(reqBean);
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<SecMillConfirmResBean>() {
					@Override
					public void call(SecMillConfirmResBean bean) {
						//隐藏加载对话框
						LoadingDialog.getInstance(mContext).dismiss();
						// The confirm response is null-checked here, unlike the detail response.
						if (bean != null && "200".equals(bean.getCode())) {
							//1.跳转到秒杀确认订单界面
							Intent intent = new Intent(mContext, SecMillConfirmOrderActivity.class);
							intent.putExtra("PRO_OLD_PRICE", mProductBean.getOriginPrice());//原价格
							intent.putExtra("PRO_PRICE", mProductBean.getPrice());//现价格
							intent.putExtra("PRO_IMAGE", mProductBean.getImgUrl());//图片地址
							intent.putExtra("PRO_NAME", mProductBean.getTitle());//商品名称
							intent.putExtra("PRO_ID", mProductBean.getIds());//商品id
							intent.putExtra("PRO_TID", mTermBean.getIds());//商品tid
							// The order id, price and order number come from the confirm
							// response's data; the other extras come from the beans saved by
							// bindUiView.
							intent.putExtra("ORDER_ID", bean.getData().getOrderId()); //秒杀订单id
							intent.putExtra("PRICE_KEY", bean.getData().getPrice()); //订单价格
							intent.putExtra("ORDER_NO", bean.getData().getOrderNo()); //订单编号
							startActivity(intent);
						} else {
							if (bean != null) {
								showCustomToast(bean.getMsg(), 2);
							}
							//重新刷新列表
							sendGetSlikeDetail(UtilsKt.getUserIdReturnString(mContext), mProId, mTid);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						//隐藏加载对话框
						LoadingDialog.getInstance(mContext).dismiss();
						showToast("网络访问失败，请检查网络设置");
					}
				});
	}
}
