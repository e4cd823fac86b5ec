/*
 * Adapts a list of combo packages to BaseAdapter rows that show image, name, nursing time, price,
 * reservation count and a service-mode label. Rows are recycled: the first inflation stores a
 * ViewHolder in the view's tag, and later calls read it back instead of looking the views up
 * again.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.AllComboBeans;

import java.util.List;

public class AllComboAdapter extends BaseAdapter {
    /**
     * Kept as the same list object passed in, so it must be non-null for getCount.
     */
    List<AllComboBeans.DataBean> mList;
    Context mContext;
    LayoutInflater mLayoutInflater;

    public AllComboAdapter(List<AllComboBeans.DataBean> list, Context context) {
        mList = list;
        mContext = context;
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
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so layout parameters on the root of allcombo_item are not
            // applied.
            convertView = mLayoutInflater.inflate(R.layout.allcombo_item, null);
            viewHolder = new ViewHolder();
            viewHolder.AllCombo_ImageView = (ImageView) convertView.findViewById(R.id.AllCombo_ImageView);
            viewHolder.AllCombo_Shop = (TextView) convertView.findViewById(R.id.AllCombo_Shop);
            viewHolder.AllCombo_Door = (TextView) convertView.findViewById(R.id.AllCombo_Door);
            viewHolder.AllCombo_Title = (TextView) convertView.findViewById(R.id.AllCombo_Title);
            viewHolder.AllCombo_Time = (TextView) convertView.findViewById(R.id.AllCombo_Time);
            viewHolder.AllCombo_Money = (TextView) convertView.findViewById(R.id.AllCombo_Money);
            viewHolder.AllCombo_PeopleSum = (TextView) convertView.findViewById(R.id.AllCombo_PeopleSum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AllComboBeans.DataBean allComboBeans = mList.get(position);
        Glide.with(mContext).load(mList.get(position).getPackageimgs()).into(viewHolder.AllCombo_ImageView);
        viewHolder.AllCombo_Title.setText(allComboBeans.getPname());
        viewHolder.AllCombo_Time.setText(allComboBeans.getNursingtime());
        viewHolder.AllCombo_Money.setText(allComboBeans.getOriginalpricestr());
        viewHolder.AllCombo_PeopleSum.setText(allComboBeans.getReservationcount());
        // '1' shows the combined in-store and home-visit label, '2' the in-store one and '3' the
        // home-visit one; any other value leaves whatever label this recycled view last showed,
        // and a null pack type throws.
        if (allComboBeans.getPacktype().equals("1")) {
            viewHolder.AllCombo_Shop.setText("到店/上门");
        } else if (allComboBeans.getPacktype().equals("2")) {
            viewHolder.AllCombo_Shop.setText("到店");
        } else if (allComboBeans.getPacktype().equals("3")) {
            viewHolder.AllCombo_Shop.setText("上门");
        }
        return convertView;
    }

    /**
     * Plain holder for the looked-up views, stored as the row's tag.
     */
    class ViewHolder {
        ImageView AllCombo_ImageView;
        TextView AllCombo_Shop;
        TextView AllCombo_Door;
        TextView AllCombo_Title;
        TextView AllCombo_Time;
        TextView AllCombo_Money;
        TextView AllCombo_PeopleSum;
    }
}
