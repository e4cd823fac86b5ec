/*
 * Shows either the gold-coin history (TYPE_KEY 1) or the package balance (any other value, default
 * 0) in one RecyclerView inside a SmartRefreshLayout. initData picks the mode once into
 * mRefreshType, hides the other header block, creates that mode's adapter and starts the first
 * request. Pull-to-refresh and load-more go back through the same send method. The coin request is
 * paged by the shared page field, while the package request always fetches the full list and sums
 * it into a count. Each success handler refills the shared lists and hands them to its adapter
 * with setNewData.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.MineAccountAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.MineAccountComoAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.MineAccountBeans;
import com.example.cloudcat.cloudcat.entity.MineAccountComoBeans;
import com.example.cloudcat.cloudcat.frag.other_all.CardBalanceFragment;
import com.example.cloudcat.cloudcat.frag.other_all.ComboBalanceFragment;
import com.example.cloudcat.cloudcat.frag.other_all.NotActivationGoldFragment;
import com.example.cloudcat.cloudcat.frag.other_all.ThenActivationGoldFragment;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的账户(金币明细，我的套餐)
 */
public class MineAccountActivity extends BaseActivity {

    private MyCustomTitle actionBar;
    private LinearLayout mJinbi, mTaoCan;
    private TextView mMineAccountGlodMoney, mMineAccountComoMoney;
    private LinearLayout MineAccount_PopupWindow;
    private TextView MineAccount_PopupWindow_Text;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list for the package adapter; cleared on each package success and also by the coin
     * handler, so only the active mode's list keeps rows.
     */
    private List<MineAccountComoBeans.DataBean> mListTc = new ArrayList<>();
    /**
     * Backing list for the coin adapter; it grows page by page and is reset only when a page-1
     * coin response succeeds or when the package handler succeeds.
     */
    private List<MineAccountBeans.DataBean> mListJinBi = new ArrayList<>();

    private MineAccountAdapter jinBiAdapter;
    private MineAccountComoAdapter tcAdapter;
    /**
     * mRefreshType is 1 for coins and otherwise package mode, and is fixed after initData; page is
     * the 1-based coin page, moved by the refresh listener and rolled back on a failed coin load.
     */
    private int mRefreshType = 1, page=1;
    private CardBalanceFragment mCardBalanceFragment;
    private NotActivationGoldFragment mNotActivationGoldFragment;
    private ThenActivationGoldFragment mThenActivationGoldFragment;
    private ComboBalanceFragment mComboBalanceFragment;
    /**
     * Coin balance read from the first row of the latest non-empty coin page.
     */
    private Double totalprice;


    @Override
    protected int getLayout() {
        return R.layout.activity_mine_account;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("TYPE_KEY", 0);//type=1金币明细，type=0套餐
        mRefreshType = type;
        initViewThis();
        setPtrRefresh();
        // Neither adapter exists yet here, so this attaches null; the adapter built below is
        // attached when the send method calls setLvAdapter again.
        setLvAdapter();
        if (type == 1) {
            actionBar.setTitleText("金币明细");
            mTaoCan.setVisibility(View.GONE);
            MineAccount_PopupWindow_Text.setText("金币明细");
            jinBiAdapter = new MineAccountAdapter();
            sendGetMyJinbi();
        } else {
            actionBar.setTitleText("我的套餐");
            mJinbi.setVisibility(View.GONE);
            MineAccount_PopupWindow_Text.setText("套餐剩余");
            tcAdapter = new MineAccountComoAdapter();
            sendGetMyTcTongji();
        }
    }

    private void initViewThis() {
        actionBar = (MyCustomTitle) findViewById(R.id.actionBar);
        mJinbi = (LinearLayout) findViewById(R.id.jinbi);
        mTaoCan = (LinearLayout) findViewById(R.id.taocan);
        mMineAccountGlodMoney = (TextView) findViewById(R.id.MineAccountGlod_Money);
        mMineAccountComoMoney = (TextView) findViewById(R.id.MineAccountComo_Money);
        MineAccount_PopupWindow = (LinearLayout) findViewById(R.id.MineAccount_PopupWindow);
        MineAccount_PopupWindow_Text = (TextView) findViewById(R.id.MineAccount_PopupWindow_Text);

        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

    }

    /**
     * Attaches the adapter matching mRefreshType; a value other than 0 or 1 leaves the list's
     * adapter unchanged.
     */
    private void setLvAdapter() {
        if (mRefreshType == 1) {
            mRvList.setAdapter(jinBiAdapter);
        } else if (mRefreshType == 0) {
            mRvList.setAdapter(tcAdapter);
        }
    }

    private void setPtrRefresh() {
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            /**加载更多*/
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advance before the call so the coin request asks for the next 20 rows; the
                // package request ignores page and reloads everything.
                page++;
                if (mRefreshType == 1) {
                    sendGetMyJinbi();
                } else {
                    sendGetMyTcTongji();
                }
            }
            /**刷新*/
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1 so the coin handler clears the old rows before adding the new
                // ones.
                page=1;
                if (mRefreshType == 1) {
                    sendGetMyJinbi();
                } else {
                    sendGetMyTcTongji();
                }
            }
        });
    }


    /**
     * 我的套餐的统计
     */
    private void sendGetMyTcTongji() {
        setLvAdapter();
        OkGo.<MineAccountComoBeans>get(UrlContant.GetMytctongji).tag(this)
                .params("khid", "" + SPUtils.get(this, "userid", ""))
                .execute(new CustomCallBackNoLoading<MineAccountComoBeans>(this) {
                    @Override
                    public void onSuccess(MineAccountComoBeans mineAccountComoBeans, Call call, Response response) {
                        // Stop both indicators whichever gesture started the call, before looking
                        // at the result.
                        if(mRefreshLayout != null){
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        }
                        if (mineAccountComoBeans.isSuccess()) {
                            // Both lists are cleared because this response is the whole package
                            // list, not a page.
                            mListJinBi.clear();
                            mListTc.clear();
                            if (mRefreshType == 0) {
                                mListTc.addAll(mineAccountComoBeans.getData());
                            }
                            // Sums the remaining quantity of every returned package, e.g. rows
                            // with 2 and 3 left show "5次"; an empty list shows "0次".
                            int shengyuTotalCount = 0;
                            for (int i = 0; i < mineAccountComoBeans.getData().size(); i++) {
                                shengyuTotalCount += mineAccountComoBeans.getData().get(i).getShengyushuliang();
                            }

                            mMineAccountComoMoney.setText(shengyuTotalCount + "次");//剩余套餐总数量
                        }
                        // Runs even when isSuccess is false, in which case the lists were not
                        // cleared and the previous rows are handed back.
                        tcAdapter.setNewData(mListTc);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        try {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadmore();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }



    /**
     * 我的金币明细列表
     */
    private void sendGetMyJinbi() {
        setLvAdapter();
        OkGo.<MineAccountBeans>get(UrlContant.GetMyjinbi).tag(this)
                .params("userid", "" + SPUtils.get(this, "userid", ""))
                .params("type", 1)
                .params("page", page)
                .params("limit", 20)
                .execute(new CustomCallBackNoLoading<MineAccountBeans>(this) {
                    @Override
                    public void onSuccess(MineAccountBeans mineAccountBeans, Call call, Response response) {
                        if(mRefreshLayout != null){
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        }
                        if (mineAccountBeans.isSuccess()) {
                            mListTc.clear();
                            // Only a first page drops earlier rows; later pages append, so after
                            // page 3 up to 60 rows are shown.
                            if (page == 1) {
                                mListJinBi.clear();
                            }
                            if (mRefreshType == 1) {
                                mListJinBi.addAll(mineAccountBeans.getData());
                            }
                            if (!mineAccountBeans.getData().isEmpty()) {
                                // The balance comes from row 0 of this page; an empty page leaves
                                // the last shown balance in place.
                                totalprice = mineAccountBeans.getData().get(0).getTotalprice();
                                mMineAccountGlodMoney.setText("" + String.valueOf(totalprice));//金币剩余总数
                            }
                        }else {
                            // Undo the load-more increment so the next load-more asks for the same
                            // page, e.g. a failed page 3 sets page back to 2 and the retry
                            // requests 3 again.
                            if(page != 1){
                                page--;
                            }
                        }
                        jinBiAdapter.setNewData(mListJinBi);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same rollback as a failed response; page 1 is never lowered to 0.
                        if(page != 1){
                            page--;
                        }
                        // The try absorbs any exception thrown while finishing the indicators.
                        try {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }





}
