/*
 * Supplies ListView rows for a pushed service order, one per package item, showing its name, use
 * count and unit price. It reuses recycled rows through a ViewHolder stored as the row's tag.
 */
package com.example.cloudcat.cloudcat.act.jpush.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.jpush.bean.GetKxXhOrderInfoResBean;

import java.util.List;

/**
 * ListView adapter for the items of a pushed service order: name, times used and unit price.
 */
public class QueRenSubscribePushAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero rows. getItem and getView assume it is non-null.
     */
    private List<GetKxXhOrderInfoResBean.DataBean.KxtclistBean> mList;
    private LayoutInflater mLayoutInflater;

    public QueRenSubscribePushAdapter(List<GetKxXhOrderInfoResBean.DataBean.KxtclistBean> list, Context context) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void setList(List<GetKxXhOrderInfoResBean.DataBean.KxtclistBean> list) {
        // Keeps the caller's list itself, so changes the caller makes to it later show up after
        // the next notifyDataSetChanged.
        mList = list;
        notifyDataSetChanged();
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
        ViewHolder viewHolder;
        // A new row is inflated only when there is nothing to recycle. Recycled rows already carry
        // their holder as the tag, so findViewById is not repeated.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_obligation2, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mObligationText1 = (TextView) convertView.findViewById(R.id.obligation_text1);
            viewHolder.mObligationText2 = (TextView) convertView.findViewById(R.id.obligation_text2);
            viewHolder.mObligationText3 = (TextView) convertView.findViewById(R.id.obligation_text3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GetKxXhOrderInfoResBean.DataBean.KxtclistBean bean = mList.get(position);
        viewHolder.mObligationText1.setText(bean.getPname());
        // A use count of 2 shows as "x 2"; the price is shown as returned, after a "￥" sign.
        viewHolder.mObligationText2.setText("x " + bean.getUsecount());
        viewHolder.mObligationText3.setText("￥" + bean.getDanbiprice());
        return convertView;
    }

    class ViewHolder {
        TextView mObligationText1, mObligationText2, mObligationText3;
    }
}
