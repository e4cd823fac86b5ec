/*
 * Shows one item's detail page. initData reads the stored "mdid" value and the "ITEM_ID" intent
 * extra, then starts two independent requests that run on the IO scheduler and report back on the
 * main thread. The details response fills the name, prices, gold-deduction text, header image and
 * Buy button visibility, and keeps its bean in mDataBean. The info response loads the first
 * entry's HTML into the WebView and hands all entries to the list adapter. The Buy button opens
 * the order screen with whatever mDataBean holds at click time, which is null until a successful
 * details response arrives.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.kaxiang.adapter.KaXiangDetailRvAdapter;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.GetKxDetailsResBean;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.KaXiangDetailResBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.example.cloudcat.cloudcat.widget.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KaXiangDetialActivity extends BaseActivity {


    @BindView(R.id.custom_kxDetailTitle)
    MyCustomTitle mCustomKxDetailTitle;
    @BindView(R.id.img_kxDetailPic)
    ImageView mImgKxDetailPic;
    @BindView(R.id.tv_kxDetailName)
    TextView mTvKxDetailName;
    @BindView(R.id.tv_kxDetailPrice)
    TextView mTvKxDetailPrice;
    @BindView(R.id.tv_kxDetailOldPrice)
    TextView mTvKxDetailOldPrice;
    @BindView(R.id.rv_kxXiangmuList)
    MyRecycleView mRvKxXiangmuList;
    @BindView(R.id.wb_kxDetail)
    WebView mWvkxDetail;
    @BindView(R.id.tv_kaDetailJinBiDk)
    TextView mTvKaDetailJinbiDk;
    @BindView(R.id.btn_kxDetailBuy)
    Button mBtnKxDetailBuy;

    /**
     * Created in configRv, which initData calls before either request, so the callbacks can reach
     * it.
     */
    private KaXiangDetailRvAdapter mAdapter;
    /**
     * Set only by bindUIView and read only by the Buy click handler.
     */
    private  GetKxDetailsResBean.DataBean mDataBean;

    /**
     * Filled once by the info response; with a single request per screen it is never cleared.
     */
    private List<KaXiangDetailResBean.DataBean> mDataBeanList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_ka_xiang_detial;
    }

    @Override
    protected void initData() {
        // The + "" turns whatever SPUtils returns into a String; with no stored value the ""
        // default is used.
        String mdid = SPUtils.get(mContext, "mdid", "") + "";
        String kxid = getIntent().getStringExtra("ITEM_ID");

        // JavaScript is enabled before any markup is loaded, so scripts in the detail HTML can
        // run.
        mWvkxDetail.getSettings().setJavaScriptEnabled(true);
        // Must run before the requests so mAdapter exists when sendGetKxList's callback uses it.
        configRv();
        sendGetKxDetails(kxid, mdid);
        sendGetKxList(kxid);
    }

    private void bindUIView(GetKxDetailsResBean.DataBean dataBean) {

        // Only a canbuy value of exactly 1 shows the button; any other value hides it but keeps
        // its layout space, because INVISIBLE is used rather than GONE.
        if (dataBean.getCanbuy() == 1) {
            mBtnKxDetailBuy.setVisibility(View.VISIBLE);
        } else {
            mBtnKxDetailBuy.setVisibility(View.INVISIBLE);
        }
        mDataBean = dataBean;
        String oldprice = dataBean.getOldprice();
        String price = dataBean.getPrice();
        String cimg = dataBean.getCimg();
        String cname = dataBean.getCname();
        String degold = dataBean.getDegold();

        // Draws the old price with a line through it.
        mTvKxDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The deduction amount and both prices are shown exactly as the server sent them, with no
        // number formatting.
        mTvKaDetailJinbiDk.setText("金币最多抵扣" + degold + "元");
        mTvKxDetailOldPrice.setText("￥" + oldprice);
        mTvKxDetailPrice.setText("￥" + price);
        mTvKxDetailName.setText(cname);

        // The header keeps a fixed 640:542 aspect ratio at full screen width: the ratio is about
        // 1.181, so a 1080-pixel-wide screen gives 1080 / 1.181 ≈ 914.6, truncated to 914.
        int imgWidth = 640;
        int imgHeight = 542;
        int screenWidth = getScreenWidth(this);

        float ratio = (float) imgWidth / imgHeight;
        int height = (int) ((float) screenWidth / ratio);


        // The params object is changed in place and set back so the view lays out at the new size
        // before Glide fills it.
        ViewGroup.LayoutParams params = mImgKxDetailPic.getLayoutParams();
        params.height = height;
        params.width = screenWidth;
        mImgKxDetailPic.setLayoutParams(params);

        GlideUtils.loadPic(this, cimg, mImgKxDetailPic);
    }


    /**
     * Width in pixels, taken from the context's display metrics.
     */
    public int getScreenWidth(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        int screenWidth = dm.widthPixels;// 获取屏幕分辨率宽度

        return screenWidth;
    }

    private void configRv() {
        mAdapter = new KaXiangDetailRvAdapter(this);
        mRvKxXiangmuList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvKxXiangmuList.setAdapter(mAdapter);
    }


    /**
     * On failure or a non-success response the screen stays as laid out and mDataBean stays unset.
     */
    private void sendGetKxDetails(String kxid, String mdid) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetKxDetailsResBean> observable = apiService.getKxDetails(kxid, mdid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetKxDetailsResBean>() {
            @Override
            public void call(GetKxDetailsResBean bean) {
                if (bean.isSuccess()) {
                    bindUIView(bean.getData());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Only the first entry's details markup goes to the WebView; every entry goes to the list.
     */
    private void sendGetKxList(String kxid) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<KaXiangDetailResBean> observable = apiService.getKxInfo(kxid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<KaXiangDetailResBean>() {
            @Override
            public void call(KaXiangDetailResBean kaXiangListResBean) {
                if (kaXiangListResBean.isSuccess()) {
                    String details = kaXiangListResBean.getData().get(0).getDetails();
                    // A null base URL with the "text/html" type and utf-8 encoding loads the
                    // markup as a plain string.
                    mWvkxDetail.loadDataWithBaseURL(null, details, "text/html", "utf-8", null);

                    mDataBeanList.addAll(kaXiangListResBean.getData());
                }
                // Runs whether or not the response succeeded, so the adapter always gets the list,
                // which is empty when success is false.
                mAdapter.setDataBeanList(mDataBeanList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    /**
     * Message 0 shows a network-failure toast; any other code is consumed with no effect.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(KaXiangDetialActivity.this, "网络访问失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            return true;
        }
    });


    @OnClick(R.id.btn_kxDetailBuy)
    public void onViewClicked() {
        Intent intent = new Intent(this, KxCommitOrderYhqActivity.class);
        // Passes the bean stored by bindUIView under the key "DATA_BEAN_KEY".
        intent.putExtra("DATA_BEAN_KEY",mDataBean);
        startActivity(intent);
    }

}
