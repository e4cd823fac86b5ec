/*
 * Shows the flash-sale list: a horizontal strip of sale terms and, below it, the products of the
 * selected term with a countdown. initData records the entry time, builds the adapters and
 * listeners, then requests the data. parseJsonStr fills two parallel lists, terms and per-term
 * products, in which the same index belongs to the same term. It then selects a term, shows that
 * term's products and starts the countdown. Tapping a term selects it and restarts the countdown,
 * corrected by the time elapsed since entry. Tapping a product opens the detail screen.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.act;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.miaosha.adap.SecMillListProRvAdapter;
import com.example.cloudcat.cloudcat.ui.miaosha.adap.SecMillListTimeRvAdapter;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.ProductListBean;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.TermListBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.countdownview.CountdownView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 限时秒杀列表
 */
public class SecMillProListActivity extends BaseActivity {

  /**
   * Entry i pairs with entry i of mProductListBeanList; the selection flag on each bean drives
   * both the strip and the product list.
   */
  private ArrayList<TermListBean> mTermBeanList = new ArrayList<>();
  private SecMillListTimeRvAdapter mTimeAdapter;

  private ArrayList<ArrayList<ProductListBean>> mProductListBeanList = new ArrayList<>();
  private SecMillListProRvAdapter mProAdapter;

  /**
   * The remaining times are fetched only once, so the term click handler subtracts the time
   * elapsed since this moment.
   */
  private long mEnterActTime;

  @BindView(R.id.rv_msLimitTime)
  RecyclerView mRvMsLimitTime;

  @BindView(R.id.rv_msLImitPro)
  RecyclerView mRvMsLImitPro;
  @BindView(R.id.ll_parent)
  LinearLayout mLlParent;
  @BindView(R.id.tv_secMillListTips)
  TextView mTvSecMillListTips;
  @BindView(R.id.cv_countdownView)
  CountdownView mCvCountdownView;
  @BindView(R.id.rl_countDownTime)
  RelativeLayout mRlCountDownTime;
  @BindView(R.id.iv_msTopImage)
  ImageView mIvMsTopImage;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout mRefreshLayout;

  @Override
  protected int getLayout() {
    return R.layout.activity_sec_mill_pro_list;
  }

  @Override
  protected void initData() {
    mEnterActTime = System.currentTimeMillis();
    // The adapters must exist before initListener attaches its click listeners to them.
    initRvAndAdapter();
    initListener();
    sendGetSecMillProList(UtilsKt.getUserIdReturnInt(mContext));
  }

  @Override
  protected void initView() {
    mRefreshLayout.setRefreshFooter(new FalsifyFooter(mContext));
    mRefreshLayout.setRefreshHeader(new FalsifyHeader(mContext));
  }

  private void initListener() {
    mTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Leaves exactly one term selected, the one that was tapped.
        for (int i = 0; i < mTermBeanList.size(); i++) {
          if (i == position) {
            mTermBeanList.get(i).setSelect(true);
          } else {
            mTermBeanList.get(i).setSelect(false);
          }
        }
        mTimeAdapter.setNewData(mTermBeanList);

        for (int i = 0; i < mTermBeanList.size(); i++) {
          TermListBean bean = mTermBeanList.get(i);
          if (bean.isSelect()) {
            // The product list at the same index as the selected term is shown.
            mProAdapter.setNewData(mProductListBeanList.get(i));

            // The server sends seconds, and they are converted here to milliseconds. Example:
            // remainEndTime 3600 with the screen opened 60 s ago gives start(3600000 - 60000 =
            // 3540000), which is 59 minutes.
            int remainStartTime = bean.getRemainStartTime() * 1000;
            int remainEndTime = bean.getRemainEndTime() * 1000;
            if (bean.getStatus() == 2) {
              mCvCountdownView.start(
                  (remainEndTime - (System.currentTimeMillis() - mEnterActTime)));
            } else if (bean.getStatus() == 1) {
              mCvCountdownView.start(
                  (remainStartTime - (System.currentTimeMillis() - mEnterActTime)));
            } else {
              // Any status other than 1 or 2 shows a zero countdown.
              mCvCountdownView.start(0);
            }
            if (bean.getStatus() == 2) {
              mTvSecMillListTips.setText("本期剩余时间");
            } else {
              if (bean.getStatus() == 1) {
                mTvSecMillListTips.setText("距开始还有");
              } else {
                mTvSecMillListTips.setText("已结束");
              }
            }
          }
        }
      }
    });

    mProAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's current data is the product list of the selected term, so position indexes
        // into that list.
        List<ProductListBean> data = mProAdapter.getData();
        Intent intent = new Intent(mContext, SecMillProDetailActivity.class);
        // The detail screen receives the product id and its term id under these two keys.
        intent.putExtra("PRO_ID", data.get(position).getId());
        intent.putExtra("PRO_TID", data.get(position).getTid());
        startActivity(intent);
      }
    });
  }

  private void initRvAndAdapter() {
    mTimeAdapter = new SecMillListTimeRvAdapter();
    mRvMsLimitTime.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    mRvMsLimitTime.setAdapter(mTimeAdapter);

    mProAdapter = new SecMillListProRvAdapter();
    // This empty view appears whenever the selected term has no products.
    mProAdapter.setEmptyView(R.layout.empty_weikaishi_view, mLlParent);
    mRvMsLImitPro.setLayoutManager(new LinearLayoutManager(mContext));
    mRvMsLImitPro.setAdapter(mProAdapter);
  }

  private void sendGetSecMillProList(int userid) {
    ApiService apiService = RetrofitAPIManager.provideClientApiPHP();
    Observable<JsonObject> observable = apiService.secMillProList(userid);
    // The request runs on the io scheduler, and its result is delivered on the main thread because
    // parsing updates views.
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<JsonObject>() {
          @Override
          public void call(JsonObject bean) {
            // The Gson JsonObject is turned back into a string and parsed again with org.json.
            parseJsonStr(bean.toString());
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // On failure only a toast is shown; both lists stay as they were.
            showToast("网络访问失败，请检查网络设置");
          }
        });
  }

  private void parseJsonStr(String bean) {
    if (TextUtils.isEmpty(bean)) {
      showCustomToast("请求失败", 2);
      mProAdapter.setNewData(mProductListBeanList.get(0));
      mTimeAdapter.setNewData(mTermBeanList);
      mProAdapter.setEmptyView(R.layout.empty_weikaishi_view, mLlParent);
    } else {
      boolean isSecMilling = false;
      JSONArray jaTermList;
      JSONObject jbProductList;
      JSONObject jbData;
      try {
        JSONObject jb1 = new JSONObject(bean);
        String code = jb1.optString("code");
        // optString also turns a numeric code 200 into "200", so both forms pass.
        if ("200".equals(code)) {
          // getJSONObject and getJSONArray throw if the key is missing, which skips the rest of
          // the parsing and goes straight to finally.
          jbData = jb1.getJSONObject("data");

          JSONObject jbSet = jbData.getJSONObject("set");
          int isOpen = jbSet.optInt("isOpen");
          String imgUrl = jbSet.optString("imgUrl");
          //设置图片（服务器传过来的）
          GlideUtils.loadPic(mContext,imgUrl, mIvMsTopImage);

          jaTermList = jbData.getJSONArray("termList");
          jbProductList = jbData.getJSONObject("productList");

          for (int i = 0; i < jaTermList.length(); i++) {
            JSONObject jbItemTermList = jaTermList.getJSONObject(i);
            if (null != jbItemTermList) {
              TermListBean termListBean = new TermListBean();
              termListBean.setId(jbItemTermList.optString("ids"));
              termListBean.setTitle(jbItemTermList.optString("title"));
              termListBean.setStatus(jbItemTermList.optInt("status"));
              termListBean.setRemainStartTime(jbItemTermList.optInt("remainStartTime"));
              termListBean.setRemainEndTime(jbItemTermList.optInt("remainEndTime"));
              // A term arriving with status 2 starts out selected.
              termListBean.setSelect(jbItemTermList.optInt("status") == 2 ? true : false);
              mTermBeanList.add(termListBean);

              // The same "ids" value is the term id and the key into productList.
              String id = jbItemTermList.optString("ids");
              // Products are keyed by the term's ids value; a term without an entry gets an empty
              // product list, which keeps the two lists in step.
              JSONArray jaItemProArr = jbProductList.has(id) ? jbProductList.getJSONArray(id) : new JSONArray();
              if (null != jaItemProArr) {
                ArrayList<ProductListBean> tempProList = new ArrayList<>();
                for (int j = 0; j < jaItemProArr.length(); j++) {
                  JSONObject jbItemPro = jaItemProArr.getJSONObject(j);
                  if (null != jbItemPro) {
                    ProductListBean productListBean = new ProductListBean();
                    productListBean.setId(jbItemPro.optString("ids"));
                    productListBean.setTitle(jbItemPro.optString("title"));
                    productListBean.setImgUrl(jbItemPro.optString("imgUrl"));
                    productListBean.setVirtualNum(jbItemPro.optString("virtualNum"));
                    productListBean.setConsumeNum(jbItemPro.optString("consumeNum"));
                    productListBean.setStockNum(jbItemPro.optString("stockNum"));
                    productListBean.setProgress(jbItemPro.optString("progress"));
                    productListBean.setPrice(jbItemPro.optDouble("price"));
                    // Status and tid come from the enclosing term, not from the product object.
                    productListBean.setStatus(jbItemTermList.optInt("status"));
                    productListBean.setOriginPrice(jbItemPro.optDouble("originPrice"));
                    productListBean.setDescription(jbItemPro.optString("description"));
                    productListBean.setTid(jbItemTermList.optString("ids"));
                    tempProList.add(productListBean);
                  }
                }
                // Exactly one product list is added per parsed term, which keeps the indexes of
                // the two lists aligned.
                mProductListBeanList.add(tempProList);
              }
            }
          }
        } else {
          // For a non-200 code the server's msg is shown, and the finally block still renders
          // whatever the lists hold.
          showCustomToast(jb1.optString("msg"), 2);
        }
      } catch (JSONException e) {
        // After a parse error, the terms parsed up to that point are still rendered by the finally
        // block.
        e.printStackTrace();
      } finally {
        // Runs on success, on an error code and on a parse failure alike, and marks whether any
        // term was already selected.
        for (int i = 0; i < mTermBeanList.size(); i++) {
          TermListBean bean1 = mTermBeanList.get(i);

          if (bean1.isSelect()) {
            isSecMilling = true;
            mProAdapter.setNewData(mProductListBeanList.get(i));
            int remainStartTime = bean1.getRemainStartTime();
            int remainEndTime = bean1.getRemainEndTime();
            // No elapsed-time correction is applied here because the response has just arrived. A
            // non-zero start time takes precedence. Example: remainStartTime 0 and remainEndTime
            // 120 give 120000 ms, while remainStartTime 300 gives 300000 ms.
            mCvCountdownView.start(
                (remainStartTime == 0 ? (long) (remainEndTime * 1000) : remainStartTime * 1000));
            // Here only status 2 gets the remaining-time text; every other status gets the
            // not-yet-started text.
            if (bean1.getStatus() == 2) {
              mTvSecMillListTips.setText("本期剩余时间");
            } else {
              mTvSecMillListTips.setText("距开始还有");
            }
          }
        }

        /**
         * 没有正在进行的秒杀商品
         * 如果商品未赋值，则设置第一个为选中状态
         * */
        if (!isSecMilling) {
          // This is reached only when no term arrived selected. The loop body runs only for a
          // non-empty list, so get(0) inside it always has an element to read.
          for (int i = 0; i < mTermBeanList.size(); i++) {

            mTermBeanList.get(0).setSelect(true);

            TermListBean bean1 = mTermBeanList.get(i);
            if (bean1.isSelect()) {
              mProAdapter.setNewData(mProductListBeanList.get(i));
              int remainStartTime = bean1.getRemainStartTime();
              int remainEndTime = bean1.getRemainEndTime();
              mCvCountdownView.start(
                  (remainStartTime == 0 ? (long) (remainEndTime * 1000) : remainStartTime * 1000));
              if (bean1.getStatus() == 2) {
                mTvSecMillListTips.setText("本期剩余时间");
              } else {
                mTvSecMillListTips.setText("距开始还有");
              }
            }
          }
        }

        // The strip is refreshed only after the selection flags are settled, so the chosen term
        // shows as selected.
        mTimeAdapter.setNewData(mTermBeanList);

        // With no terms there is nothing to count down, so the countdown row is hidden.
        if (mTermBeanList.isEmpty()) {
          mRlCountDownTime.setVisibility(View.GONE);
        } else {
          mRlCountDownTime.setVisibility(View.VISIBLE);
        }
      }
    }
  }

}
