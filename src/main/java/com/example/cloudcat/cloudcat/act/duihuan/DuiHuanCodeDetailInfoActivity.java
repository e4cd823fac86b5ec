/*
 * Shows the items a redemption code covers in two lists, Spinfo and Tcinfo, lets the user pick a
 * staff member through SelectTeacherActivity, and submits the redemption. initData reads the code
 * from the intent and reads the user id, store id and store name from SPUtils. It attaches empty
 * adapters and then fetches the code's details with the same getDuiHuanCode call used by the entry
 * screen. The chosen staff id arrives in onActivityResult and is required before sendDuiHuanCode
 * runs. A rejected lookup disables the picker and hides the redeem button.
 */
package com.example.cloudcat.cloudcat.act.duihuan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.SelectTeacherActivity;
import com.example.cloudcat.cloudcat.adapter.duihuan.DuiHuanDetailSpLvAdapter;
import com.example.cloudcat.cloudcat.adapter.duihuan.DuiHuanDetailTcLvAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.duihuan.GetDuiHuanCodeInfoResBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DuiHuanCodeDetailInfoActivity extends BaseActivity {

    private MyCustomTitle mCustomDuihuanDetailTitle;
    private ListView mLvSpDuiHuan;
    private ListView mLvTcDuiHuan;
    private TextView mTvDuiHuanMdName;
    private TextView mTvDuiHuanChooseMlsName;
    private RelativeLayout mRlChooseMls;
    private Button mBtnDuihuan;
    private FrameLayout mFlTc;
    private FrameLayout mFlSp;
    private DuiHuanDetailSpLvAdapter mSpLvAdapter;
    private DuiHuanDetailTcLvAdapter mTcLvAdapter;

    /**
     * Filled only by addAll in the lookup callback, which initData triggers once per activity
     * instance.
     */
    private List<GetDuiHuanCodeInfoResBean.DataBean.SpinfoBean> mSpinfoBeanList = new ArrayList<>();
    private List<GetDuiHuanCodeInfoResBean.DataBean.TcinfoBean> mTcinfoBeanList = new ArrayList<>();
    private String mDuiHuanCode;
    /**
     * Stays null until a selection comes back through onActivityResult, and that null blocks the
     * redeem button.
     */
    private String mMlsId;
    private String mUserid;
    private String mMdid;

    @Override
    protected int getLayout() {
        return R.layout.activity_dui_huan_code_detail_info;
    }

    @Override
    protected void initView() {
        mCustomDuihuanDetailTitle = (MyCustomTitle) findViewById(R.id.custom_DuiHuanInfoTitle);
        mLvSpDuiHuan = (ListView) findViewById(R.id.lv_duiHuanSp);
        mLvTcDuiHuan = (ListView) findViewById(R.id.lv_duiHuanTc);
        mTvDuiHuanMdName = (TextView) findViewById(R.id.tv_duiHuanDetailMdName);
        mTvDuiHuanChooseMlsName = (TextView) findViewById(R.id.tv_duiHuanDetailMlsName);
        mRlChooseMls = (RelativeLayout) findViewById(R.id.rl_duiHuanChooseMls);
        mBtnDuihuan = (Button) findViewById(R.id.btn_duiHuan);
        mFlSp = (FrameLayout)findViewById(R.id.fl_sp);
        mFlTc = (FrameLayout)findViewById(R.id.fl_tc);



        mCustomDuihuanDetailTitle.setTitleText("兑换码详情").setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DuiHuanCodeDetailInfoActivity.this.finish();
            }
        });

        //选择美疗师
        mRlChooseMls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DuiHuanCodeDetailInfoActivity.this, SelectTeacherActivity.class);
                // The current store id is passed as "chooseid"; request code 2 is what
                // onActivityResult checks for.
                intent.putExtra("chooseid", SPUtils.get(DuiHuanCodeDetailInfoActivity.this, "mdid", "") + "");
                startActivityForResult(intent, 2);
            }
        });

        //点击兑换
        mBtnDuihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty treats null as empty, so tapping before any staff member is
                // chosen only shows the prompt toast.
                if(!TextUtils.isEmpty(mMlsId)){
                    sendDuiHuanCode(mDuiHuanCode,mUserid,mMdid,mMlsId);
                }else {
                    Toast.makeText(DuiHuanCodeDetailInfoActivity.this,"请选择美疗师",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Same key that DuiHuanCodeActivity puts in the intent.
        mDuiHuanCode = getIntent().getStringExtra("DUIHUAN_CODE");
        //sp的userid
        mUserid = SPUtils.get(this, "userid", "") + "";
        //当前选择的门店id
        mMdid = SPUtils.get(this, "mdid", "") + "";
        String storename1 = SPUtils.get(this, "storename", "") + "";
        mTvDuiHuanMdName.setText(storename1);

        // The adapters are attached before the lookup starts so the callback only has to hand them
        // the filled lists.
        setLvAdapter();

        sendGetDuihuanCodeInfo(mDuiHuanCode,mUserid);


    }

    private void setLvAdapter() {
        mSpLvAdapter = new DuiHuanDetailSpLvAdapter(this);
        mTcLvAdapter = new DuiHuanDetailTcLvAdapter(this);
        mLvSpDuiHuan.setAdapter(mSpLvAdapter);
        mLvTcDuiHuan.setAdapter(mTcLvAdapter);
    }

    private void sendGetDuihuanCodeInfo(String duiHuanCode, String userid) {
        ApiService api = RetrofitAPIManager.provideClientApi();
        Observable<GetDuiHuanCodeInfoResBean> observable = api.getDuiHuanCode(duiHuanCode,userid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDuiHuanCodeInfoResBean>() {
                    @Override
                    public void call(GetDuiHuanCodeInfoResBean getDuiHuanCodeInfoResBean) {
                        //根据返回码判断是否成功
                        if(getDuiHuanCodeInfoResBean.isSuccess()){
                            // Only a successful response adds data; after a rejection both lists
                            // stay empty, so both sections get hidden below.
                            mSpinfoBeanList.addAll(getDuiHuanCodeInfoResBean.getData().getSpinfo());
                            mTcinfoBeanList.addAll(getDuiHuanCodeInfoResBean.getData().getTcinfo());
                        }else {
                            showToastCenter(getDuiHuanCodeInfoResBean.getMsg());
                            // Hiding the button and making the picker unclickable stops the user
                            // from redeeming a code the server rejected.
                            mBtnDuihuan.setVisibility(View.INVISIBLE);
                            mRlChooseMls.setClickable(false);

                        }

                        // Each section is shown or hidden on its own; for example, a code with
                        // Tcinfo items but no Spinfo items hides mFlSp and mLvSpDuiHuan and shows
                        // only the Tcinfo list.
                        if(!mSpinfoBeanList.isEmpty()){
                            mSpLvAdapter.setSpinfoBeanList(mSpinfoBeanList);
                        }else {
                            mFlSp.setVisibility(View.GONE);
                            mLvSpDuiHuan.setVisibility(View.GONE);
                        }

                        if(!mTcinfoBeanList.isEmpty()){
                            mTcLvAdapter.setTcinfoBeanList(mTcinfoBeanList);
                        }else {
                            mFlTc.setVisibility(View.GONE);
                            mLvTcDuiHuan.setVisibility(View.GONE);
                        }


                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored: the lists stay empty and visible, and the picker and
                    // button remain enabled.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Sends the code, user id, store id and chosen staff id. On success the server message is
     * shown and the screen closes. On failure the message is shown and the screen stays open, so
     * the user can pick someone else and retry.
     */
    private void sendDuiHuanCode(String duihuanCode, String userid, String mdid, String mlsid) {
        ApiService api = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = api.duihuanCode(duihuanCode,userid,mdid,mlsid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        //判断是否成功
                        if(normalResponseBean.isSuccess()){
                            showToastCenter(normalResponseBean.getMsg());
                            DuiHuanCodeDetailInfoActivity.this.finish();
                        }else {
                            showToastCenter(normalResponseBean.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The screen stays open, and the message tells the user the redemption
                        // outcome is unknown and should be checked later.
                        showToastCenter("网络错误，兑换结果未知，请稍后查看");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取美疗选择的回调
        if (requestCode == 2 && resultCode == 12) {
            if (data != null) {
                mTvDuiHuanChooseMlsName.setText(data.getStringExtra("name"));
                // The "teachid" extra becomes the mlsid argument of sendDuiHuanCode.
                mMlsId = data.getStringExtra("teachid");
            }
        }

    }
}
