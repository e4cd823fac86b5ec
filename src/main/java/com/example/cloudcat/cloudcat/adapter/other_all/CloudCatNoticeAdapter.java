/*
 * Feeds an ExpandableListView with notices from the list given to setmDataBeanList, and shows no
 * groups while that list is null. The group and its child both read the bean at groupPosition. The
 * group uses the platform two-line layout for title and publish time, and the child uses the
 * one-line layout for the body parsed as HTML. Expanding a group shows its single child, and
 * tapping the child opens the detail screen.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.act.gonggao.CloudCatNoticeDetailsActivity;
import com.example.cloudcat.cloudcat.entity.CloudCatNoticeBeans;

import java.util.List;

/**
 * One group per notice (title and publish time) with one child holding its text; tapping the
 * child opens the notice detail by its gid.
 */
public class CloudCatNoticeAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<CloudCatNoticeBeans.DataBean> mDataBeanList;

    public CloudCatNoticeAdapter(Context context) {
        mContext = context;
    }

    public void setmDataBeanList(List<CloudCatNoticeBeans.DataBean> dataBeanList) {
        mDataBeanList = dataBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mDataBeanList == null ? 0 : mDataBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every notice has exactly one child, its body text.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDataBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is the same bean as its group, because childPosition can only be 0.
        return mDataBeanList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change when the list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        }
        CloudCatNoticeBeans.DataBean bean = mDataBeanList.get(groupPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getFbtime());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final CloudCatNoticeBeans.DataBean bean = mDataBeanList.get(groupPosition);
        String neirong = bean.getNeirong();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(neirong == null ? "" : Html.fromHtml(neirong));
        // A new listener replaces the one from the row's previous notice, so the captured bean
        // always matches the text shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CloudCatNoticeDetailsActivity.class);
                // The gid is sent as a String, built by joining it to an empty string.
                intent.putExtra("gid", "" + bean.getGid());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive clicks.
        return true;
    }
}
