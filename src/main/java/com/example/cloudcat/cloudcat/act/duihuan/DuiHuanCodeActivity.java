/*
 * Lets the user type a redemption code, looks it up on the server, and on success opens
 * DuiHuanCodeDetailInfoActivity with that code. If the server rejects the code, its message is
 * shown and this screen closes. initData attaches the click handler to mBtnDuiHuan, so it relies
 * on initView having already bound the views. The lookup runs off the main thread, and the button
 * stays unclickable until a response or an error comes back.
 */
package com.example.cloudcat.cloudcat.act.duihuan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.duihuan.GetDuiHuanCodeInfoResBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DuiHuanCodeActivity extends BaseActivity {


    private EditText mEtInputDuiHuanCode;
    private Button mBtnDuiHuan;
    @Override
    protected int getLayout() {
        return R.layout.activity_dui_huan_code;
    }

    @Override
    protected void initView() {
        mEtInputDuiHuanCode = (EditText) findViewById(R.id.et_inputDuiHuanCode);
        mBtnDuiHuan = (Button) findViewById(R.id.btn_duiHuanCode);
    }

    @Override
    protected void initData() {

        mBtnDuiHuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先判断兑换码是否为空
                String duihuanCode = mEtInputDuiHuanCode.getText().toString().trim();
                if(TextUtils.isEmpty(duihuanCode)){
                    showCustomToast("请输入兑换码",3);
                }else{
                    // Blocks repeat taps while the lookup is in flight; both subscriber callbacks
                    // make the button clickable again.
                    mBtnDuiHuan.setClickable(false);
                    //请求兑换码详细信息接口 并跳转页面
                    sendGetDuihuanCodeInfo(duihuanCode,UtilsKt.getUserIdReturnString(mContext));
                }
            }
        });

    }

    /**
     * The request runs on an IO thread and results are observed on the main thread, because both
     * callbacks touch views and start activities; duiHuanCode is final so the anonymous callback
     * can capture it.
     */
    private void sendGetDuihuanCodeInfo(final String duiHuanCode,String userid) {
        ApiService api = RetrofitAPIManager.provideClientApi();
        Observable<GetDuiHuanCodeInfoResBean> observable = api.getDuiHuanCode(duiHuanCode,userid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDuiHuanCodeInfoResBean>() {
                    @Override
                    public void call(GetDuiHuanCodeInfoResBean getDuiHuanCodeInfoResBean) {
                        mBtnDuiHuan.setClickable(true);
                        if(getDuiHuanCodeInfoResBean.isSuccess()){
                            //跳转页面
                            Intent intent = new Intent(DuiHuanCodeActivity.this,DuiHuanCodeDetailInfoActivity.class);
                            // The key must match the one DuiHuanCodeDetailInfoActivity reads in
                            // initData.
                            intent.putExtra("DUIHUAN_CODE",duiHuanCode);
                            startActivity(intent);
                            // Closing here means pressing back on the detail screen skips this
                            // entry screen.
                            finish();
                        }else {
                            showToastCenter(getDuiHuanCodeInfoResBean.getMsg());
                            // A rejected code also closes the screen, after its server message has
                            // been shown.
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure keeps the screen open with the typed code, so the user
                        // can tap again.
                        mBtnDuiHuan.setClickable(true);
                        showToastCenter("网络访问失败，请检查网络设置");
                    }
                });
    }
}
