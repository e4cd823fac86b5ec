/*
 * Renders the package entries of an exchange-code detail response in a ListView, reusing the
 * product row layout so each package shows as name, quantity and price. setTcinfoBeanList copies
 * entries into a private list and triggers a redraw. getView inflates a row only when no recycled
 * view is supplied and otherwise takes the cached ViewHolder from the view's tag.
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
 * 兑换详情中的商品套餐数据数据适配器
 * */

public class DuiHuanDetailTcLvAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetDuiHuanCodeInfoResBean.DataBean.TcinfoBean> mTcinfoBeanList;

    public DuiHuanDetailTcLvAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Before the first setTcinfoBeanList call there is no list, and a count of 0 keeps getView
        // from being called.
        return mTcinfoBeanList == null ? 0 : mTcinfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTcinfoBeanList == null ? 0 : (Serializable) mTcinfoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The product adapter's item layout is used, so the ViewHolder looks up the same three
            // text views.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_duihuan_sp_lv_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetDuiHuanCodeInfoResBean.DataBean.TcinfoBean spinfoBean = mTcinfoBeanList.get(position);
        // The package name fills the name field; when it is null or empty the row shows the word
        // "null".
        String spname = spinfoBean.getTcname();
        int shuliang = spinfoBean.getShuliang();
        double price = spinfoBean.getPrice();
        if (!TextUtils.isEmpty(spname)) {
            holder.mTvItemName.setText(spname);
        } else {
            holder.mTvItemName.setText("null");
        }
        holder.mTvItemCount.setText("数量：" + shuliang);
        // Quantity and price use plain string concatenation: a quantity of 3 and a price of 99.0
        // give 数量：3 and 价格：99.0.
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

    public void setTcinfoBeanList(List<GetDuiHuanCodeInfoResBean.DataBean.TcinfoBean> tcinfoBeanList) {
        // Clearing and then adding to a list owned by the adapter replaces every entry on each
        // call; passing null makes addAll throw.
        if (mTcinfoBeanList == null) {
            mTcinfoBeanList = new ArrayList<>();
        }
        mTcinfoBeanList.clear();
        mTcinfoBeanList.addAll(tcinfoBeanList);
        notifyDataSetChanged();
    }
}
