/*
 * Shows a checkout page for one promotional package passed in through the launching Intent and
 * submits it as an order. bindData fills the views from that package and from stored store and
 * user values. A click on the selection row opens KxSelectMlsActivity, and the choice comes back
 * as a KxSelectMlsEvent that sets mMlsId. A click on commit needs both mMlsId and the package,
 * builds the request from them, and posts it on an IO thread. On success it opens
 * OneKeyCashPlanActivity and closes. The commit button is disabled while a request is pending and
 * enabled again after any failure.
 */
package com.example.cloudcat.cloudcat.ui.buypacket.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.SalesPromotionDetailsBeans;
import com.example.cloudcat.cloudcat.event.KxSelectMlsEvent;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.OneKeyCashReceiptRequestBean;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.OneKeyCashReceiptResponseBean;
import com.example.cloudcat.cloudcat.ui.kaxiang.activity.KxSelectMlsActivity;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description： 套餐下单界面
 */
public class PacketReceiptActivity extends BaseActivity {

    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;

    @BindView(R.id.tv_tcPhoneNum)
    TextView mTvTvPhoneNum;
    @BindView(R.id.tv_tcCommitMdName)
    TextView mTvTcCommitMdName;
    @BindView(R.id.img_tcPic)
    ImageView mImgTcPic;
    @BindView(R.id.tv_tcName)
    TextView mTvTcName;
    @BindView(R.id.tv_tcPrice)
    TextView mTvTcPrice;
    @BindView(R.id.tv_tcOldPrice)
    TextView mTvTcOldPrice;
    @BindView(R.id.tv_tcMlsName)
    TextView mTvTcChooseMlsName;
    @BindView(R.id.rl_selectionMls)
    RelativeLayout mRlSelectionMls;
    @BindView(R.id.tv_tcTotalPrice)
    TextView mTvTcTotalPrice;
    @BindView(R.id.tv_tcCommitOrder)
    TextView mTvTcCommitOrder;

    /**
     * Package read from the "DATA_BEAN_KEY" extra; stays null if the caller did not supply it, and
     * then the views stay blank and the commit path finishes the page.
     */
    private SalesPromotionDetailsBeans.DataBean.PackageBean mPackageX;
    /**
     * Id of the chosen 美疗师; empty until a KxSelectMlsEvent arrives, and an empty value blocks
     * commit.
     */
    private String mMlsId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_packet_receipt;
    }

    @Override
    protected void initData() {
        // Registers for KxSelectMlsEvent before any click can open the selection page; onDestroy
        // unregisters, so events keep arriving while this page sits under the selection page.
        EventBus.getDefault().register(this);
        bindData();
    }

    /**
     * 数据绑定
     */
    private void bindData() {
        Constant.configImageView(this, 640, 542, Constant.getScreenWidth(this) / 3, mImgTcPic);

        // Draws the original price with a strike-through line so it reads as the old price next to
        // the current one.
        mTvTcOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mPackageX =
                (SalesPromotionDetailsBeans.DataBean.PackageBean) getIntent().getSerializableExtra("DATA_BEAN_KEY");

        if (mPackageX != null) {
            String originalpricestr = mPackageX.getOriginalpricestr();
            String price = mPackageX.getPricestr();
            String pname = mPackageX.getPname();
            String packageimgs = mPackageX.getPackageimgs();

            // Prepending "" turns whatever SPUtils returns into a String, with "" as the default
            // when no store name is stored.
            String storename = "" + SPUtils.get(this, "storename", "");
            mTvTcCommitMdName.setText(storename);
            // Name is shown with a fixed quantity of 1, matching the single package line built in
            // getTcList.
            mTvTcName.setText(pname + "     x 1");
            mTvTcPrice.setText(price);
            mTvTcOldPrice.setText(originalpricestr);
            // Total equals the unit price because only one package is ordered.
            mTvTcTotalPrice.setText(price);
            GlideUtils.loadPic(this, packageimgs, mImgTcPic);
        }
    }

    @OnClick({R.id.rl_selectionMls, R.id.tv_tcCommitOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_selectionMls:
                Intent selectMlsIntent = new Intent(this, KxSelectMlsActivity.class);
                startActivity(selectMlsIntent);
                break;
            case R.id.tv_tcCommitOrder:
                //防止重复点击
                mTvTcCommitOrder.setClickable(false);
                // Guard against committing before a selection arrives; the button is enabled again
                // so the user can retry after choosing.
                if (TextUtils.isEmpty(mMlsId)) {
                    T.showToast(this, "请选择美疗师");
                    mTvTcCommitOrder.setClickable(true);
                    return;
                }
                if (mPackageX != null) {
                    postCashReceiptRequest(getPostCashReceiptBean());
                } else {
                    T.showToast(this, "数据异常，请重新够买");
                    mTvTcCommitOrder.setClickable(true);
                    finish();
                }
                break;
        }
    }

    /*
    * 购买 一键现金卡 提交订单的网络请求
    * */
    public void postCashReceiptRequest(OneKeyCashReceiptRequestBean bean) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<OneKeyCashReceiptResponseBean> observable = apiService.addCashorder(bean);

        // The network call runs on the IO scheduler, and the callbacks run on the main thread
        // because they touch views and start activities.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OneKeyCashReceiptResponseBean>() {
                    @Override
                    public void call(OneKeyCashReceiptResponseBean responseBody) {
                        // On success the button stays disabled and the page finishes, so the order
                        // cannot be sent twice from here.
                        if (responseBody.isSuccess()) {
                            Intent intentCashOrderDetail = new Intent(PacketReceiptActivity.this, OneKeyCashPlanActivity.class);
                            intentCashOrderDetail.putExtra("CASH_ORDER", responseBody.getData());
                            startActivity(intentCashOrderDetail);
                            finish();
                        } else {
                            /*提交失败，恢复点击状态*/
                            mTvTcCommitOrder.setClickable(true);
                            // Shows the server's message in a Snackbar anchored to the root
                            // layout.
                            Snackbar.make(mLlParent, responseBody.getMsg(),
                                    Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Snackbar.make(mLlParent, "网络访问失败，请检查网络设置",
                                Snackbar.LENGTH_SHORT).show();
                        /*服务器请求出错，恢复点击状态*/
                        mTvTcCommitOrder.setClickable(true);
                    }
                });
    }

    /**
     * Assembles the order request. mPackageX must be non-null, which onViewClicked checks before
     * calling. The total uses the raw getPrice value, while the screen shows getPricestr.
     */
    private OneKeyCashReceiptRequestBean getPostCashReceiptBean() {
        OneKeyCashReceiptRequestBean bean = new OneKeyCashReceiptRequestBean();
        String price = mPackageX.getPrice();
        bean.setTotalprice(price);
        // Customer id comes from the stored "userid", which getTcList also puts on the package
        // line.
        bean.setKhid("" + SPUtils.get(this, "userid", ""));
        bean.setMlsid(mMlsId);

        List<OneKeyCashReceiptRequestBean.CplistBean> cplist = getCpList();
        bean.setCplist(cplist);

        List<OneKeyCashReceiptRequestBean.KxlistBean> kxlist = getKxList();
        bean.setKxlist(kxlist);

        List<OneKeyCashReceiptRequestBean.TclistBean> tclist = getTcList();
        bean.setTclist(tclist);
        return bean;
    }

    /**
     * 此方法返回空集合
     */
    private List<OneKeyCashReceiptRequestBean.CplistBean> getCpList() {
        List<OneKeyCashReceiptRequestBean.CplistBean> cpList = new ArrayList<>();
        return cpList;
    }

    /**
     * 此方法返回空集合
     */
    private List<OneKeyCashReceiptRequestBean.KxlistBean> getKxList() {
        List<OneKeyCashReceiptRequestBean.KxlistBean> kxList = new ArrayList<>();
        return kxList;
    }

    /**
     * Builds a one-element list for the package. It sets quantity 1 and service count 0, takes the
     * store id and user id from SPUtils, and copies the name, price, id, image and remark from
     * mPackageX.
     */
    private List<OneKeyCashReceiptRequestBean.TclistBean> getTcList() {
        List<OneKeyCashReceiptRequestBean.TclistBean> tcList = new ArrayList<>();
        OneKeyCashReceiptRequestBean.TclistBean bean =
                new OneKeyCashReceiptRequestBean.TclistBean();

        bean.setMdid("" + SPUtils.get(this, "mdid", ""));
        bean.setTcmc(mPackageX.getPname());
        bean.setPrice(mPackageX.getPrice());
        bean.setSl(1);
        bean.setUserid("" + SPUtils.get(this, "userid", ""));
        bean.setTcid(mPackageX.getYid());
        bean.setTcimg(mPackageX.getPackageimgs());
        bean.setFwcount(0);
        bean.setPackageremark(mPackageX.getPackageremark());
        tcList.add(bean);
        return tcList;
    }

    /**
     * Receives the selection on the main thread, so the views can be updated directly. The phone
     * and name are only displayed, and only the id goes into the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KxSelectMlsEvent event) {
        String mlsId = event.getMlsId();
        String mlsName = event.getMlsName();
        String mlsPhone = event.getMlsPhone();
        mTvTvPhoneNum.setText(mlsPhone);
        mTvTcChooseMlsName.setText(mlsName);
        mMlsId = mlsId;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, matching the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
