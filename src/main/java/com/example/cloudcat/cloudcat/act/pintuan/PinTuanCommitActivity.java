/*
 * Shows a confirmation screen for one group-buy item and submits it as an order. initData reads
 * the invite code and the item bean from the launching intent, registers with EventBus, fills the
 * header views and wires the click listeners. NormalEvent posts update the chosen Mls id and the
 * address id, stored in mMlsId and mAId, where "0" means nothing has been chosen yet. The submit
 * button checks these ids and calls addPGroup on an IO thread. On success it forwards the order
 * data to SelectPaymentNewActivity and closes this screen.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.addressmanager.AddressManagerNewActivity;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.pintuan.AddPGroupResBean;
import com.example.cloudcat.cloudcat.entity.pintuan.PintuanListDetailResBean;
import com.example.cloudcat.cloudcat.event.NormalEvent;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.LoadingDialog;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinTuanCommitActivity extends BaseActivity {

    @BindView(R.id.custom_pinTuanCommit)
    MyCustomTitle mCustomPinTuanCommit;
    @BindView(R.id.img_pinTuanCommit)
    ImageView mImgPinTuanCommit;
    @BindView(R.id.tv_pinTuanCommitPName)
    TextView mTvPinTuanCommitPName;
    @BindView(R.id.tv_pinTuanCommitPPrice)
    TextView mTvPinTuanCommitPPrice;
    @BindView(R.id.tv_pinTuanCommitPOldPrice)
    TextView mTvPinTuanCommitPOldPrice;
    @BindView(R.id.Confirm_Shop)
    TextView mConfirmShop;
    @BindView(R.id.rl_pinTuanChooseMLs)
    RelativeLayout mRlPinTuanChooseMLs;
    @BindView(R.id.tv_pinTuanPhone)
    TextView mTvPinTuanPhone;
    @BindView(R.id.tv_pinTuanChooseAddress)
    TextView mTvPinTuanChooseAddress;
    @BindView(R.id.rl_choseAddress)
    RelativeLayout mRlChoseAddress;
    @BindView(R.id.tv_pinTuanMLSName)
    TextView mTvPinTuanMLSName;
    @BindView(R.id.tv_pinTuanCommit)
    TextView mTvPinTuanCommit;
    @BindView(R.id.tv_pinTuanPayPrice)
    TextView mTvPinTuanPayPrice;
    /**
     * Item passed under DATA_BEAN_KEY. When it is null the header is left unfilled and the submit
     * button only shows an error toast.
     */
    private PintuanListDetailResBean.DataBean mDataBean;
    /**
     * Stays "0" until a type 0 NormalEvent arrives, and submit refuses to send while it is "0".
     */
    private String mMlsId="0";
    /**
     * Stays "0" until a type 1 NormalEvent arrives. It is only required when getIsexpress() is 1;
     * otherwise it is sent as it stands, normally "0".
     */
    private String mAId="0";
    /**
     * Passed unchanged as the last addPGroup argument.
     */
    private String mInvitecode="";

    @Override
    protected int getLayout() {
        return R.layout.activity_pin_tuan_commit;
    }

    @Override
    protected void initData() {
        // Turns a missing TYPE_KEY extra into an empty string, so the request never gets null for
        // the invite code.
        mInvitecode = getIntent().getStringExtra("TYPE_KEY")==null?"":getIntent().getStringExtra("TYPE_KEY");
        mDataBean = (PintuanListDetailResBean.DataBean) getIntent().getSerializableExtra("DATA_BEAN_KEY");
        // Registration happens before any listener is wired, because onInfoEvent only receives
        // events posted while this activity is registered. onDestroy undoes it.
        EventBus.getDefault().register(this);
        // setCustomTitle dereferences mDataBean, so it runs only for a non-null bean. When it is
        // skipped, the title text and the back listener are not set either.
        if (mDataBean != null) {
            setCustomTitle();
        }
        initListener();

        String invitationCode = "" + SPUtils.get(getApplicationContext(), "PT_Invitation_CODE_KEY", "");
        String imageKey = "" + SPUtils.get(getApplicationContext(), "PT_IMAGE_KEY", "");
        int ptId = Integer.parseInt("" + SPUtils.get(getApplicationContext(), "PT_ID_KEY", 0));
    }

    private void setCustomTitle() {
        mCustomPinTuanCommit.setTitleText("确认拼团")
                .setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Strikes through the old price so it reads as the replaced price.
        mTvPinTuanCommitPOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        String storename = "" + SPUtils.get(this, "storename", "");
        String phone_plain = "" + SPUtils.get(this, "phone_plain", "");
        mConfirmShop.setText(storename);
        mTvPinTuanPhone.setText(phone_plain);


        String mimgs = mDataBean.getMimgs();
        double price = mDataBean.getPrice();
        double oldprice = mDataBean.getOldprice();
        String gname = mDataBean.getGname();
        int isexpress = mDataBean.getIsexpress();
        // A value of 0 hides the address row and any other value shows it. Submit, however,
        // requires an address only when the value is exactly 1.
        if (isexpress==0) {
            mRlChoseAddress.setVisibility(View.GONE);
        }else {
            mRlChoseAddress.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mimgs)) {
            Glide.with(this).load(mimgs).into(mImgPinTuanCommit);
        }

        if (!TextUtils.isEmpty(gname)) {
            mTvPinTuanCommitPName.setText(gname);
        }

        // The double is concatenated through Double.toString, so a price of 99.0 displays as "￥
        // 99.0".
        mTvPinTuanCommitPPrice.setText("￥ "+price);
        mTvPinTuanCommitPOldPrice.setText(" ￥"+oldprice);
    }

    private void initListener() {


        //跳转选择美疗师
        mRlPinTuanChooseMLs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PinTuanCommitActivity.this,PinTuanChooseMlsActivity.class));
            }
        });

        //跳转到地址管理界面
        mRlChoseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PinTuanCommitActivity.this, AddressManagerNewActivity.class);
                intent.putExtra("TYPE_KEY",2);
                startActivity(intent);
            }
        });


        // Checks run in a fixed order: the bean must be present, then mMlsId must not be "0", then
        // mAId must not be "0" when isexpress is 1. The quantity argument is always 1.
        mTvPinTuanCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userid = ""+SPUtils.get(PinTuanCommitActivity.this,"userid","");
                String mdid = ""+SPUtils.get(PinTuanCommitActivity.this,"mdid","");
                if (mDataBean!=null) {
                    int ids = mDataBean.getIds();
                    if (!"0".equals(mMlsId)) {

                        if (mDataBean.getIsexpress()==1) {//快递
                            if (!"0".equals(mAId)) {
                                sendAddPGroupReq(""+ids, userid, 1, mAId, mdid, mMlsId, mInvitecode);
                            }else {
                                Toast.makeText(PinTuanCommitActivity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                            }
                        }else {//不是快递
                            // For non-express items mAId is sent without a check, so it is "0"
                            // unless an address event arrived earlier.
                            sendAddPGroupReq(""+ids, userid, 1, mAId, mdid, mMlsId, mInvitecode);
                        }
                    }else {
                        Toast.makeText(PinTuanCommitActivity.this, "请选择美疗师", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(PinTuanCommitActivity.this, "拼团信息获取失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * MAIN thread mode lets the handler update the TextViews directly. Type 0 sets the Mls id and
     * name, type 1 sets the address id and text, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoEvent(NormalEvent event){
        int type = event.getType();
        if (type == 0) {
            mMlsId = event.getId();
            String mlsName = event.getName();
            mTvPinTuanMLSName.setText(mlsName);
        }

        if (type == 1) {//选择地址回调
            mAId = event.getId();
            String address = event.getName();
            mTvPinTuanChooseAddress.setText(address);
        }
    }


    //提交拼团请求
    private void  sendAddPGroupReq(String gpId,String userId,int sl,String addressId,String storeId,String mlsId,String invitecode){
        // The dialog is dismissed on the success path and through mHandler on error. When
        // isSuccess() is false it is dismissed and a failure message is shown.
        LoadingDialog.getInstance(mContext).show();
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<AddPGroupResBean> observable = apiService.addPGroup(gpId, userId, sl, addressId, storeId, mlsId, invitecode);
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks can touch views and start activities.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddPGroupResBean>() {
                    @Override
                    public void call(AddPGroupResBean addPGroupResBean) {
                        LoadingDialog.getInstance(mContext).dismiss();
                        if (addPGroupResBean.isSuccess()) {

                            Intent intent = new Intent(PinTuanCommitActivity.this, SelectPaymentNewActivity.class);
                            // Only the first entry of the response data is read. Its order number,
                            // price and invite code are handed to the payment screen.
                            AddPGroupResBean.DataBean dataBean = addPGroupResBean.getData().get(0);
                            //传递相应必要数据到选择支付
                            intent.putExtra("orderno", dataBean.getOrderno());
                            intent.putExtra("price",dataBean.getPrice());
                            intent.putExtra("invitecode",dataBean.getInvitecode());
                            intent.putExtra("type","pintuan");
                            // Fixed extras that mark this launch as coming from the group-buy
                            // flow.
                            intent.putExtra("TYPE_KEY",100);
                            startActivity(intent);
                            // Closing here means pressing back from the payment screen does not
                            // return to an order that has already been submitted.
                            finish();
                        } else {
                            showToast("拼团失败，请重试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are routed through message 1 so the dialog dismissal and the
                        // toast happen in mHandler.handleMessage.
                        mHandler.sendEmptyMessage(1);
                    }
                });

    }
    /**
     * The handler is created during activity construction, so it is tied to the main thread's
     * looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://网络访问失败
                    LoadingDialog.getInstance(mContext).dismiss();
                    showToast("网络访问失败，请检查网络设置");
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        try {
            // Drops any pending failure message so no toast is shown after destruction. The try
            // block logs exceptions from either call so super.onDestroy still runs.
            mHandler.removeMessages(1);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
