/*
 * Lists the package entries of the cash-order response with only a name and a count per row, using
 * a layout that has just those two views. Data comes through setTclistBeanList, which copies the
 * entries into the adapter's own list and redraws every row. Before that call the list is null and
 * getItemCount returns 0, so no row is bound.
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

public class KxCashOrderYhqRvAdapter extends RecyclerView.Adapter<KxCashOrderYhqRvAdapter.OneKeyCostPlanRvViewHolder> {
    private Context mContext;
    private List<GetKxCashOrderInfoResBean.DataBean.KxtclistBean> mTclistBeanList;

    public KxCashOrderYhqRvAdapter(Context context) {
        mContext = context;
    }

    @Override
    public OneKeyCostPlanRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses a layout that differs from KxCashOrderRvAdapter's; the holder below binds only the
        // two ids this layout needs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kx_order_include_pro_rv_adapter, parent, false);
        OneKeyCostPlanRvViewHolder holder = new OneKeyCostPlanRvViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(OneKeyCostPlanRvViewHolder holder, int position) {
        // Only the use count and name are read from the entry; danbiprice is not shown in this
        // list.
        GetKxCashOrderInfoResBean.DataBean.KxtclistBean tclistBean = mTclistBeanList.get(position);
        int sycs = tclistBean.getUsecount();
        String pname = tclistBean.getPname();

        // For example, usecount 2 shows "数量：2"; an empty or null name leaves the name view's text
        // unchanged.
        holder.mTvItemCostPlanTcCount.setText("数量：" + sycs);
        if(!TextUtils.isEmpty(pname)){
            holder.mTvItemCostPlanTcName.setText(pname);
        }
    }

    @Override
    public int getItemCount() {
        return mTclistBeanList == null ? 0 : mTclistBeanList.size();
    }

    /**
     * The elements are copied rather than the list kept, so the caller may reuse its list; passing
     * null makes addAll throw.
     */
    public void setTclistBeanList(List<GetKxCashOrderInfoResBean.DataBean.KxtclistBean> tclistBeanList) {
        if (mTclistBeanList == null) {
            mTclistBeanList = new ArrayList<>();
        }
        mTclistBeanList.clear();
        mTclistBeanList.addAll(tclistBeanList);
        notifyDataSetChanged();
    }

    static class OneKeyCostPlanRvViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_itemCostPlanTcName) TextView mTvItemCostPlanTcName;
        @BindView(R.id.tv_itemCostPlanTcCount) TextView mTvItemCostPlanTcCount;
        OneKeyCostPlanRvViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
