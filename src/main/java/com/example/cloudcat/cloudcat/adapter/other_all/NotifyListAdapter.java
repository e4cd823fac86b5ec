/*
 * Feeds notifications to a ListView using the same notifylist_item layout as NotificationAdapter.
 * The list starts null and is created on the first setList call; getCount reports 0 until then, so
 * the view shows nothing before data arrives. getView reuses rows through a tagged ViewHolder,
 * picks an icon by type and shows an unread dot by state.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.NotifyListBeans;

import java.util.ArrayList;
import java.util.List;

public class NotifyListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<NotifyListBeans.DataBean> mList;

    public NotifyListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen. The list passed in must not be null, or addAll throws.
     */
    public void setList(List<NotifyListBeans.DataBean> list) {

        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList == null ? 0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null while no list has been set.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // Only a fresh row looks up its child views; a reused row takes its holder from the tag.
        if(convertView==null){
            convertView=mLayoutInflater.inflate(R.layout.notifylist_item, null);
            viewHolder=new ViewHolder();
            viewHolder.mNotifyListImage= (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.mNotifyListTitle= (TextView) convertView.findViewById(R.id.title);
            viewHolder.mNotifyListTime= (TextView) convertView.findViewById(R.id.date);
            viewHolder.mNotifyListContent= (TextView) convertView.findViewById(R.id.content);
            viewHolder.reddot = convertView.findViewById(R.id.reddot);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        NotifyListBeans.DataBean notifyListBeans = mList.get(position);
        viewHolder.mNotifyListTitle.setText(notifyListBeans.getTitle());
        viewHolder.mNotifyListTime.setText(notifyListBeans.getFbtime());
        // Content is rendered from HTML markup.
        viewHolder.mNotifyListContent.setText(Html.fromHtml(notifyListBeans.getFbcontent()));
        // Type 1 uses noticer, types 3 and 21 share noticey, and type 13 uses notices; other types
        // set no icon here.
        if (notifyListBeans.getNtype() ==1){
            viewHolder.mNotifyListImage.setImageResource(R.drawable.noticer);
        }else if(notifyListBeans.getNtype() ==21){
            viewHolder.mNotifyListImage.setImageResource(R.drawable.noticey);
        }else if(notifyListBeans.getNtype() ==3){
            viewHolder.mNotifyListImage.setImageResource(R.drawable.noticey);
        }else if(notifyListBeans.getNtype() ==13){
            viewHolder.mNotifyListImage.setImageResource(R.drawable.notices);
        }

        // Any positive state shows the dot: state 2 shows it and state 0 hides it.
        viewHolder.reddot.setVisibility(notifyListBeans.getState()>0? View.VISIBLE:View.GONE);

        return convertView;
    }

    class ViewHolder{
        private ImageView mNotifyListImage;
        private TextView mNotifyListTitle,mNotifyListTime,mNotifyListContent;
        private View reddot;
    }
}
