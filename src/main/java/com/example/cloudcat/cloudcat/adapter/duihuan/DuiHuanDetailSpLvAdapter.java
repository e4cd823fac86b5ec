/*
 * Fills a ListView with the product entries of an exchange-code detail response. setSpinfoBeanList
 * copies the given entries into an internal list and asks the view to redraw, and getView binds
 * one row per entry with its name, quantity and price. Rows are recycled by keeping a ViewHolder
 * in each inflated view's tag, so the view lookups run only when a row is first inflated.
 */
package com.example.cloudcat.cloudcat.adapter.duihuan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.duihuan.GetDuiHuanCodeInfoResBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 兑换详情中的商品列表数据适配器
 */

public class DuiHuanDetailSpLvAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetDuiHuanCodeInfoResBean.DataBean.SpinfoBean> mSpinfoBeanList;

    public DuiHuanDetailSpLvAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // No list exists until setSpinfoBeanList is called, so the count is 0 and getView is not
        // asked for any row.
        return mSpinfoBeanList == null ? 0 : mSpinfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpinfoBeanList == null ? 0 : (Serializable) mSpinfoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_duihuan_sp_lv_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetDuiHuanCodeInfoResBean.DataBean.SpinfoBean spinfoBean = mSpinfoBeanList.get(position);
        String spname = spinfoBean.getSpname();
        int shuliang = spinfoBean.getShuliang();
        double price = spinfoBean.getPrice();
        // A null or empty name is shown as the literal text "null".
        if (!TextUtils.isEmpty(spname)) {
            holder.mTvItemName.setText(spname);
        } else {
            holder.mTvItemName.setText("null");
        }
        holder.mTvItemCount.setText("数量：" + shuliang);
        // The double is appended as Java prints it, so a price of 12 shows as 价格：12.0 and 12.5 as
        // 价格：12.5.
        holder.mTvItemPrice.setText("价格：" + price);
        return convertView;
    }

    static class ViewHolder {
        private TextView mTvItemName, mTvItemCount, mTvItemPrice;

        public ViewHolder(View view) {
            mTvItemName = (TextView) view.findViewById(R.id.tv_itemName);
            mTvItemCount = (TextView) view.findViewById(R.id.tv_itemCount);
            mTvItemPrice = (TextView) view.findViewById(R.id.tv_itemPrice);
        }
    }

    public void setSpinfoBeanList(List<GetDuiHuanCodeInfoResBean.DataBean.SpinfoBean> spinfoBeanList) {
        // The list is created once and refilled in place, so the adapter keeps its own copy; later
        // changes to the caller's list show only after another call, and a null argument makes
        // addAll throw.
        if (mSpinfoBeanList == null) {
            mSpinfoBeanList = new ArrayList<>();
        }
        mSpinfoBeanList.clear();
        mSpinfoBeanList.addAll(spinfoBeanList);
        notifyDataSetChanged();
    }
}
