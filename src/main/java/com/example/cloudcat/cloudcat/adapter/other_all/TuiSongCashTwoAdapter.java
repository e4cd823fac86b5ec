package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;

import java.util.List;

/**
 * ListView adapter for the card items of a pushed cash bill: name, count and price. It shows the
 * caller's list, so the caller calls notifyDataSetChanged after changing it.
 */
public class TuiSongCashTwoAdapter extends BaseAdapter {
    private List<TuiSongCashPopupBeans.DataBean.KxlistBean> mList;
    private LayoutInflater mLayoutInflater;

    public TuiSongCashTwoAdapter(List<TuiSongCashPopupBeans.DataBean.KxlistBean> list, Context context) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_obligation2, parent, false);
        }
        TuiSongCashPopupBeans.DataBean.KxlistBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.obligation_text1)).setText(bean.getKxname());
        ((TextView) convertView.findViewById(R.id.obligation_text2)).setText("数量:" + bean.getSl());
        ((TextView) convertView.findViewById(R.id.obligation_text3)).setText("￥" + bean.getPrice());
        return convertView;
    }
}
