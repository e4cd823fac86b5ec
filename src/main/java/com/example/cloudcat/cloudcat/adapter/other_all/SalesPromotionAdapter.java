package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.entity.SalesPromotionActivityBeans;

import java.util.List;

/**
 * GridView adapter for promotions. The bean carries only the promotion kind and the product id,
 * so each cell names the kind: cxlx 1 is a goods promotion, 3 a package promotion. It shows the
 * caller's list, so the caller calls notifyDataSetChanged after changing it; the host handles
 * taps.
 */
public class SalesPromotionAdapter extends BaseAdapter {
    private List<SalesPromotionActivityBeans.DataBean> mList;
    private Context mContext;

    public SalesPromotionAdapter(List<SalesPromotionActivityBeans.DataBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled. Only the text is set, and it is set on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // Any cxlx other than 1 or 3 shows the generic "促销" label rather than an empty cell.
        int cxlx = mList.get(position).getCxlx();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(cxlx == 1 ? "商品促销" : cxlx == 3 ? "套餐促销" : "促销");
        return convertView;
    }
}
