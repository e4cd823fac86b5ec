/*
 * Lets a customer spend gold coins against the packages in a pushed cash order, then submits the
 * settlement. initData reads a serialized TuiSongCashPopupBeans from the intent extra
 * "DATA_BEAN_KEY". It copies the first data entry's package rows into mTclist and shows the
 * customer name, total price and gold balance. Each edit to a row's gold input arrives through
 * onCallBack2, which rejects values over the row's limit, stores the value on that row and redraws
 * the total minus all deductions. The confirm button checks the summed inputs against the balance,
 * builds the request in getEndJieBean and posts it; on success it opens the payment screen and
 * closes itself.
 */
package com.example.cloudcat.cloudcat.act.cashduihuan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.payment.SelectPaymentNewActivity;
import com.example.cloudcat.cloudcat.adapter.cashduihuan.CashReceiptTaoCanLvAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;
import com.example.cloudcat.cloudcat.entity.cashjinbi.EndJieSuanReqBean;
import com.example.cloudcat.cloudcat.entity.cashjinbi.EndJieSuanResBean;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack2;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.example.cloudcat.cloudcat.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 消费金币抵扣Activity
 */

public class CashGoldPushDuiHuanActivity extends BaseActivity implements OnObjectCallBack2<String> {
    @BindView(R.id.custom_cashPush)
    MyCustomTitle mCustomCashPush;
    @BindView(R.id.img_cashReceiptCustomer)
    ImageView mImgCashReceiptCustomer;
    @BindView(R.id.tv_cashReceiptCustomerName)
    TextView mTvCashReceiptCustomerName;
    @BindView(R.id.rl_cashReceiptCustomer)
    RelativeLayout mRlCashReceiptCustomer;
    @BindView(R.id.lv_cashReceiptTaoCan)
    MyListView mLvCashReceiptTaoCan;
    @BindView(R.id.tv_cashReceiptTotalMoney)
    TextView mTvCashReceiptTotalMoney;
    @BindView(R.id.btn_cashReceiptOk)
    Button mBtnCashReceiptOk;
    @BindView(R.id.tv_cashReceiptTotalJinbi)
    TextView mTvCashReceiptTotalJinbi;
    private CashReceiptTaoCanLvAdapter mAdapter;
    private TuiSongCashPopupBeans mTuiSongCashPopupBeans;
    /**
     * Order total before any gold deduction; the displayed total is always recomputed from this
     * value, so deductions never stack on an already reduced figure.
     */
    private double mTotalprice;
    /**
     * Customer's gold balance from the pushed data; it stays 0 when the data or its first entry is
     * missing, so any positive deduction then fails the balance check on confirm.
     */
    private int mMyjifen;
    /**
     * Package rows used by the adapter, the total recomputation and the request builder; each
     * row's inputgold holds the gold chosen for deduction on that row.
     */
    private List<TuiSongCashPopupBeans.DataBean.TclistBean> mTclist = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_cash_gold_dui_huan;
    }

    @Override
    protected void initData() {
        // May be null when the extra is absent; bindUiView then leaves the fields at their
        // defaults and the list empty.
        mTuiSongCashPopupBeans = (TuiSongCashPopupBeans) getIntent().getSerializableExtra("DATA_BEAN_KEY");
        setCustomTitle();
        bindUiView();
        mAdapter = new CashReceiptTaoCanLvAdapter(this, this);
        mLvCashReceiptTaoCan.setAdapter(mAdapter);
        // Runs after bindUiView so the rows are already in mTclist when handed over; the activity
        // itself was passed to the adapter as the OnObjectCallBack2 listener.
        mAdapter.setDataList(mTclist);
    }

    private void setCustomTitle() {
        mCustomCashPush.setTitleText("套餐金币抵扣").setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindUiView() {
        if (mTuiSongCashPopupBeans != null) {
            List<TuiSongCashPopupBeans.DataBean> list = mTuiSongCashPopupBeans.getData();
            if (list != null && !list.isEmpty()) {
                TuiSongCashPopupBeans.DataBean dataBean = list.get(0);
                if (dataBean != null) {
                    // Only the first data entry is read; its package rows are appended to the list
                    // that the adapter receives.
                    mTclist.addAll(mTuiSongCashPopupBeans.getData().get(0).getTclist());
                    String mlsname = dataBean.getMlsname();//顾客
                    mTotalprice = dataBean.getTotalprice();
                    mMyjifen = dataBean.getMyjifen();//金币余额
                    if (!TextUtils.isEmpty(mlsname)) {
                        mTvCashReceiptCustomerName.setText(mlsname);
                    } else {
                        mTvCashReceiptCustomerName.setText("null");
                    }
                    mTvCashReceiptTotalMoney.setText("总计金额：" + mTotalprice);
                    mTvCashReceiptTotalJinbi.setText("剩余金币数量：" + mMyjifen);
                }
            }
        }

    }

    @OnClick(R.id.btn_cashReceiptOk)
    public void onViewClicked() {
        int totalDkGold = 0;//金币抵扣总数
        // Sums the per-row deductions; e.g. inputs 60 and 50 give 110, so a balance of 100 takes
        // the else branch, while a balance of exactly 110 passes because the check is >=.
        for (int i = 0; i < mTclist.size(); i++) {
            int inputgold = mTclist.get(i).getInputgold();
            totalDkGold += inputgold;
        }
        if (mMyjifen >= totalDkGold) {
            //发送post结算
            mBtnCashReceiptOk.setClickable(false);
            try {
                sendPostEndJie(getEndJieBean());
            } catch (Exception e) {
                e.printStackTrace();
                T.showToast(this, "服务器数据异常，请重试");
            }
        } else {
            mBtnCashReceiptOk.setClickable(true);
            showCustomToast("金币不足", 2);
        }
    }

    /**
     * 套餐抵扣金币输入变化时的回调，校验输入并刷新总计金额
     *
     * @param s        输入的抵扣金币数
     * @param view     输入框
     * @param position 套餐位置
     */
    @Override
    public void onCallBack2(String s, View view, int position) {
        // Upper limit for this row; a larger input is rejected and recorded as 0 rather than
        // clamped to the limit.
        int paygold = mTclist.get(position).getPaygold();//最高可抵扣金币数
        int dkJinBi;
        try {
            if (!TextUtils.isEmpty(s)) {
                // Non-numeric text or a value beyond int range throws NumberFormatException,
                // caught below, so the row keeps its previous inputgold and the total is not
                // redrawn.
                dkJinBi = Integer.parseInt(s);
            } else {
                dkJinBi = 0;
            }
            // Example: with paygold 50, input 80 shows an error on the field and records 0 for
            // this row, while input 40 records 40.
            if (dkJinBi > paygold) {
                ((EditText) view).setError("最高可抵扣" + paygold + "金币");
                mTclist.get(position).setInputgold(0);
            } else {
                mTclist.get(position).setInputgold(dkJinBi);
            }
            //遍历抵扣金币的总值
            int dikouJinbiTotal = 0;//总的抵扣金币
            for (int i = 0; i < mTclist.size(); i++) {
                int inputgold = mTclist.get(i).getInputgold();
                dikouJinbiTotal += inputgold;
            }
            //总费用减去抵扣金币
            double money = mTotalprice - dikouJinbiTotal;
            mTvCashReceiptTotalMoney.setText("总计金额：" + money);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * post结算请求
     *
     * @param endBean 结算请求参数
     */
    private void sendPostEndJie(EndJieSuanReqBean endBean) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<EndJieSuanResBean> observable = apiService.postEndJie(endBean);
        // The network call runs on the IO scheduler and results arrive on the main thread, so the
        // handlers can touch views and start activities.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EndJieSuanResBean>() {
                    @Override
                    public void call(EndJieSuanResBean endJieSuanResBean) {
                        // On success the order number, the server-returned price and type "1" go
                        // to the payment screen and this screen finishes; a non-success reply or
                        // an error re-enables the confirm button instead.
                        if (endJieSuanResBean.isSuccess()) {
                            //请求成功的操作
                            Intent intent = new Intent(CashGoldPushDuiHuanActivity.this, SelectPaymentNewActivity.class);
                            intent.putExtra("orderno", mTuiSongCashPopupBeans.getData().get(0).getXhorderno());
                            intent.putExtra("price", endJieSuanResBean.getData());
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            //请求失败的操作
                            mBtnCashReceiptOk.setClickable(true);
                            Toast.makeText(CashGoldPushDuiHuanActivity.this, "请求延迟，请重试·····", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBtnCashReceiptOk.setClickable(true);
                        Toast.makeText(CashGoldPushDuiHuanActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 组装结算请求参数
     *
     * @return 结算请求参数
     */
    private EndJieSuanReqBean getEndJieBean() {
        // The totaljinbi sent equals the sum of the per-row dkjb values built below.
        int totalDkGold = 0;//结算时候的抵扣金币
        //遍历抵扣金币的总值
        for (int i = 0; i < mTclist.size(); i++) {
            int inputgold = mTclist.get(i).getInputgold();
            totalDkGold += inputgold;
        }
        //结算post请求
        EndJieSuanReqBean endJieSuanReqBean = new EndJieSuanReqBean();

        List<EndJieSuanReqBean.XjtcmodelBean> xjtcmodelBeanList = new ArrayList<>();
        // Throws if the pushed data is null or empty; onViewClicked catches that and shows a retry
        // toast.
        TuiSongCashPopupBeans.DataBean dataBean = mTuiSongCashPopupBeans.getData().get(0);
        endJieSuanReqBean.setOrderno(dataBean.getXhorderno());
        endJieSuanReqBean.setTotaljinbi(totalDkGold);
        // One entry per package row, including rows with 0 gold; each pairs the row's tcid with
        // its deducted amount.
        for (int i = 0; i < mTclist.size(); i++) {
            EndJieSuanReqBean.XjtcmodelBean xjtcmodelBean = new EndJieSuanReqBean.XjtcmodelBean();
            TuiSongCashPopupBeans.DataBean.TclistBean tclistBean = mTclist.get(i);
            xjtcmodelBean.setDkjb(tclistBean.getInputgold());//抵扣金币
            xjtcmodelBean.setTcid(tclistBean.getTcid());//套餐id
            xjtcmodelBeanList.add(xjtcmodelBean);
        }
        endJieSuanReqBean.setXjtcmodel(xjtcmodelBeanList);
        return endJieSuanReqBean;
    }
}
