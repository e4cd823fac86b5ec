/*
 * Backs a ListView of category names, where each DataBean carries a check flag that marks the
 * selected entry. getView reads the flag on every bind and gives the selected row the highlight
 * background and text colours, and every other row white and the default text colour.
 * setDateBeanList swaps in new content and triggers a redraw.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.StoreFragmentBeans;

import java.util.ArrayList;
import java.util.List;

public class StoreLiftAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    /**
     * Starts as the list given to the constructor, held by reference, so setDateBeanList also
     * changes that caller's list.
     */
    List<StoreFragmentBeans.DataBean> mDateBeanList;

    public StoreLiftAdapter(Context context, List<StoreFragmentBeans.DataBean> list) {
        this.mDateBeanList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDateBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDateBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The list is cleared before copying, so storeList must not be the same list object as
     * mDateBeanList, or it is emptied first and nothing is added. A null storeList makes addAll
     * throw after the clear. The null check covers an adapter built with a null list.
     */
    public void setDateBeanList(List<StoreFragmentBeans.DataBean> storeList) {
        if (mDateBeanList == null) {
            mDateBeanList = new ArrayList<>();
        }
        mDateBeanList.clear();
        mDateBeanList.addAll(storeList);
        // notifyDataSetChanged makes the ListView call getView again, so new check flags and names
        // take effect.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a null root the row's layout_ attributes are not applied against a parent
            // during inflation.
            convertView = mInflater.inflate(R.layout.storefragmentlift_item, null);
            viewHolder = new ViewHolder();
            //先获取该控件，在分别赋值
            viewHolder.StoreLiftItem_TextView = (TextView) convertView.findViewById(R.id.StoreLiftItem_TextView);

            //将viewHolder和convertView绑定
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text colour, so a recycled row that was
        // highlighted is reset when its new entry is not checked.
        boolean check = mDateBeanList.get(position).isCheck();
        if (check) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.bg));
            viewHolder.StoreLiftItem_TextView.setTextColor(mContext.getResources().getColor(R.color.textDown));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.StoreLiftItem_TextView.setTextColor(mContext.getResources().getColor(R.color.tite));
        }
        // The name is set after the colours on every bind, so a reused row always shows the
        // current entry's type name.
        viewHolder.StoreLiftItem_TextView.setText(mDateBeanList.get(position).getPtypename());
        return convertView;
    }

    //将绑定的内容进行缓存
    class ViewHolder {
        //内容
        TextView StoreLiftItem_TextView;
    }
}
