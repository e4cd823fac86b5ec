/*
 * Fills a ListView with ForOrderServiceFragmentBeans.DataBean.TclistBean entries, one
 * item_obligation row per entry. Each row shows the name from getTcname, the count from getSycs
 * after a quantity label, and the price followed by the yuan unit. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.ForOrderServiceFragmentBeans;

import java.util.List;

//预约项目适配器
public class SubscribeActivitAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Kept exactly as passed and must not be null, since getCount and getView read it directly.
     */
    List<ForOrderServiceFragmentBeans.DataBean.TclistBean>mList;
    LayoutInflater mLayoutInflater;
    String size;
    public SubscribeActivitAdapter(List<ForOrderServiceFragmentBeans.DataBean.TclistBean> mList, Context mContext) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row's root layout params be
            // resolved against the ListView, while the ListView does the attaching itself.
            convertView = mLayoutInflater.inflate(R.layout.item_obligation, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.mObligationText1 = (TextView) convertView.findViewById(R.id.obligation_text1);
            viewHolder.mObligationText2 = (TextView) convertView.findViewById(R.id.obligation_text2);
            viewHolder.mObligationText3 = (TextView) convertView.findViewById(R.id.obligation_text3);
            convertView.setTag(viewHolder);
        } else {
            // Reuses the views found when this row was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, so a recycled row never shows the last entry's
        // values; a count of 3 and a price of 99 read "数量：3" and "价格：99元".
        viewHolder.mObligationText1.setText(mList.get(position).getTcname());
        viewHolder.mObligationText2.setText("数量："+mList.get(position).getSycs());
        viewHolder.mObligationText3.setText("价格："+mList.get(position).getPrice()+"元");
        return convertView;
    }

    /**
     * Caches the three text views of an item_obligation row.
     */
    class ViewHolder {
        TextView mObligationText1, mObligationText2, mObligationText3;
    }

}
