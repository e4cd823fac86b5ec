/*
 * Shows a list of package entries from the cash-order response as rows in a RecyclerView. Each row
 * shows the entry's use count, its name and its per-item price. The data arrives only through
 * setTclistBeanList, which copies it into the adapter's own list and redraws every row. Until that
 * call the adapter reports no items, so binding never runs on the still-null list.
 */
package com.example.cloudcat.cloudcat.ui.myorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetKxCashOrderInfoResBean;

import java.util.ArrayList;
import java.util.List;

public class KxCashOrderRvAdapter extends RecyclerView.Adapter<KxCashOrderRvAdapter.OneKeyCostPlanRvViewHolder> {
    private Context mContext;
    /**
     * Stays null until the first setTclistBeanList call; getItemCount treats null as empty.
     */
    private List<GetKxCashOrderInfoResBean.DataBean.KxtclistBean> mTclistBeanList;

    public KxCashOrderRvAdapter(Context context) {
        mContext = context;
    }

    @Override
    public OneKeyCostPlanRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_one_key_cost_plan_lv_adapter, parent, false);
        OneKeyCostPlanRvViewHolder holder = new OneKeyCostPlanRvViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(OneKeyCostPlanRvViewHolder holder, int position) {
        // Position is always below getItemCount, so the list is non-null whenever this runs.
        GetKxCashOrderInfoResBean.DataBean.KxtclistBean tclistBean = mTclistBeanList.get(position);
        int sycs = tclistBean.getUsecount();
        double danjia = tclistBean.getDanbiprice();
        String pname = tclistBean.getPname();

        // The count is appended as an int, e.g. usecount 3 gives "数量：3".
        holder.mTvItemCostPlanTcCount.setText("数量：" + sycs);
        // When the name is null or empty, the name view is not touched and keeps whatever text it
        // already shows.
        if(!TextUtils.isEmpty(pname)){
            holder.mTvItemCostPlanTcName.setText(pname);
        }
        // Double concatenation uses Double.toString, so 12.5 shows as "￥12.5" and a whole 12 shows
        // as "￥12.0".
        holder.mTvItemCostPlanTcPrice.setText("￥" + danjia);
    }

    @Override
    public int getItemCount() {
        return mTclistBeanList == null ? 0 : mTclistBeanList.size();
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show until the next call. A null argument makes addAll throw.
     */
    public void setTclistBeanList(List<GetKxCashOrderInfoResBean.DataBean.KxtclistBean> tclistBeanList) {
        if (mTclistBeanList == null) {
            mTclistBeanList = new ArrayList<>();
        }
        mTclistBeanList.clear();
        mTclistBeanList.addAll(tclistBeanList);
        // Redraws every row, whether or not the count changed.
        notifyDataSetChanged();
    }

    static class OneKeyCostPlanRvViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_serviceConstant) TextView mTvServiceConstant;
        @BindView(R.id.tv_itemCostPlanTcName) TextView mTvItemCostPlanTcName;
        @BindView(R.id.tv_itemCostPlanTcCount) TextView mTvItemCostPlanTcCount;
        @BindView(R.id.tv_itemCostPlanTcPrice) TextView mTvItemCostPlanTcPrice;
        OneKeyCostPlanRvViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
