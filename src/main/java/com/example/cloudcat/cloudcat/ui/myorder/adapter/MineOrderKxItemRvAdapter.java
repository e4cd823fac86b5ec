/*
 * Shows order records as rows in a RecyclerView, and each row opens a detail screen when tapped.
 * setDataBeanList replaces the shown records and refreshes the whole list. onBindViewHolder fills
 * a row's text from one record, hides its phone and message icons, and sets a click listener. That
 * listener passes the order number under ORDER_KEY and the state under TYPE_KEY to the detail
 * activity.
 */
package com.example.cloudcat.cloudcat.ui.myorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.myorder.activity.card.MineOrderCashKxPushDetailActivity;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetKxOrderListResBean;

import java.util.ArrayList;
import java.util.List;

public class MineOrderKxItemRvAdapter extends RecyclerView.Adapter<MineOrderKxItemRvAdapter.ViewHolder> {

    /**
     * Null until setDataBeanList first runs; getItemCount treats that as an empty list.
     */
    private List<GetKxOrderListResBean.DataBean> mDataBeanList;
    private Context mContext;

    public MineOrderKxItemRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not shown until this is called again. The argument must not be null, since addAll would
     * throw.
     */
    public void setDataBeanList(List<GetKxOrderListResBean.DataBean> dataBeanList) {
        if (mDataBeanList == null) {
            mDataBeanList = new ArrayList<>();
        }
        mDataBeanList.clear();
        mDataBeanList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's size parameters are resolved against it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetKxOrderListResBean.DataBean dataBean = mDataBeanList.get(position);

        // Kept final so the click listener below can capture it; orderno and state are the only
        // values handed on to the detail screen.
        final String orderno = dataBean.getOrderno();

        String mlstel = dataBean.getMlstel();

        String fuwutime = dataBean.getFuwutime();

        double totalprice = dataBean.getTotalprice();

        String mlsname = dataBean.getMlsname();

        String tcname = dataBean.getTcname();

        final int state = dataBean.getState();

        holder.mOrderOddNumber.setText("订单号："+orderno);
        // The double is appended as Java prints it, so a price of 88 shows as "￥ 88.0", with no
        // fixed number of decimals.
        holder.mOrderMoney.setText("￥ "+totalprice);
        holder.mOrderName.setText("美疗师："+mlsname);
        holder.mOrderNumber.setText(mlstel);
        holder.mOrderContentName1.setText("省钱内容："+tcname);
        holder.mOrderTime.setText("购买时间："+fuwutime);

        // INVISIBLE rather than GONE keeps the icons' space in the row layout.
        holder.mOrderPhone.setVisibility(View.INVISIBLE);
        holder.mOrderMessage.setVisibility(View.INVISIBLE);

        // Each bind sets a fresh listener, replacing the one a recycled row held for its previous
        // record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MineOrderCashKxPushDetailActivity.class);
                intent.putExtra("ORDER_KEY",orderno);
                intent.putExtra("TYPE_KEY",state);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataBeanList == null ? 0 : mDataBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Order_OddNumber)
        TextView mOrderOddNumber;
        @BindView(R.id.Order_Name)
        TextView mOrderName;
        @BindView(R.id.Order_Number)
        TextView mOrderNumber;
        @BindView(R.id.Order_Phone)
        ImageView mOrderPhone;
        @BindView(R.id.Order_Message)
        ImageView mOrderMessage;
        @BindView(R.id.Order_ContentName1)
        TextView mOrderContentName1;
        @BindView(R.id.Order_Time)
        TextView mOrderTime;
        @BindView(R.id.Order_Money)
        TextView mOrderMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
