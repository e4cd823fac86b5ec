/*
 * Fills article rows in a ListView from the caller's list and reuses rows through a ViewHolder
 * stored in each row's tag. Each getView takes the bean at that position and sets image, title,
 * date and read count. Every field is set on every call, so a reused row shows nothing from its
 * previous article.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.BeautifulFragmentBeans;

import java.util.List;

/**
 * ListView adapter for articles, with the same row as the home article list. It shows the
 * caller's list, so the caller calls notifyDataSetChanged after changing it; the host handles
 * taps.
 */
public class BeautifulFragmentAdapter extends BaseAdapter {
    private List<BeautifulFragmentBeans.DataBean> mList;
    private Context mContext;

    public BeautifulFragmentAdapter(List<BeautifulFragmentBeans.DataBean> list, Context context) {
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
        ViewHolder holder;
        // Views are looked up only when a row is first inflated. Recycled rows get their holder
        // back from the tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_fragment_meiwen_rv_adapter, parent, false);
            holder = new ViewHolder();
            holder.mImgIcon = (ImageView) convertView.findViewById(R.id.img_itemHomeIcon);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_itemHomeTitle);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_itemHomeTime);
            holder.mTvRead = (TextView) convertView.findViewById(R.id.tv_itemHomeRead);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeautifulFragmentBeans.DataBean dataBean = mList.get(position);
        String mimages = dataBean.getMimages();
        if (!TextUtils.isEmpty(mimages)) {
            Glide.with(mContext).load(mimages).into(holder.mImgIcon);
        } else {
            // Loading null, rather than skipping the call, makes Glide drop a recycled row's old
            // picture when this article has no image.
            Glide.with(mContext).load((String) null).into(holder.mImgIcon);
        }
        holder.mTvTitle.setText(dataBean.getMtitle());
        // A value with no "T" is shown whole after the label, and an empty or null value leaves
        // the time blank.
        String mtime = dataBean.getMtime();
        // Only the date part, before "T", is shown.
        holder.mTvTime.setText(TextUtils.isEmpty(mtime) ? "" : "发表时间:" + mtime.split("[T]")[0]);
        holder.mTvRead.setText("阅读数:" + dataBean.getMyueducishu());
        return convertView;
    }

    class ViewHolder {
        ImageView mImgIcon;
        TextView mTvTitle, mTvTime, mTvRead;
    }
}
