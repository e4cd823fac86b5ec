/*
 * Fills a ListView with store entries, each row showing an image, name, address, distance text,
 * and a phone number with a call button. getView inflates storelist_item once per row view, caches
 * its views in a ViewHolder tag, and rebinds every field on each call. The phone text and call
 * icon are set INVISIBLE on every bind. A dial listener that uses the current position's phone
 * number is still attached.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.StoreListBeans;

import java.util.List;

public class StoreListAdapter extends BaseAdapter {
    //定义成员变量
    List<StoreListBeans.DataBean> mList;
    Context mContext;
    LayoutInflater mLayoutInflater;

    /**
     * The list is stored by reference without a null check, so getCount and getItem throw on a
     * null list.
     */
    public StoreListAdapter(List<StoreListBeans.DataBean> list, Context context) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null root skips resolving the row's layout_ attributes against the
            // ListView during inflation.
            convertView = mLayoutInflater.inflate(R.layout.storelist_item, null);
            viewHolder = new ViewHolder();
            //先获取该控件，在分别赋值
            viewHolder.StoreList_ImageView = (ImageView) convertView.findViewById(R.id.StoreList_ImageView);
            viewHolder.StoreList_Title = (TextView) convertView.findViewById(R.id.StoreList_Title);
            viewHolder.StoreList_Phone = (TextView) convertView.findViewById(R.id.StoreList_Phone);
            viewHolder.StoreList_Address = (TextView) convertView.findViewById(R.id.StoreList_Address);
            viewHolder.StoreList_Distance = (TextView) convertView.findViewById(R.id.StoreList_Distance);
            viewHolder.StoreList_Phone_MakingCalls = (ImageView) convertView.findViewById(R.id.StoreList_Phone_MakingCalls);

            //将viewHolder和convertView绑定
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // INVISIBLE hides the phone number and icon but keeps their space in the row, so the
        // layout does not shift. An invisible view also receives no taps, so the dial listener
        // below is not reached while this holds.
        viewHolder.StoreList_Phone_MakingCalls.setVisibility(View.INVISIBLE);
        viewHolder.StoreList_Phone.setVisibility(View.INVISIBLE);
        // Glide loads the store image on every bind so a recycled ImageView shows the current
        // store.
        Glide.with(mContext)
                .load(mList.get(position).getSimage())
                .into(viewHolder.StoreList_ImageView);

        viewHolder.StoreList_Title.setText(mList.get(position).getStorename());
        viewHolder.StoreList_Phone.setText(mList.get(position).getPhone());
        viewHolder.StoreList_Address.setText(mList.get(position).getSaddress());
        // The distance is shown as the preformatted string from the entry; this adapter does no
        // number formatting.
        viewHolder.StoreList_Distance.setText(mList.get(position).getJlstr());
        // The listener is replaced on each bind and captures the final position, so it always
        // refers to the entry the row now shows.
        viewHolder.StoreList_Phone_MakingCalls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in.
                // FLAG_ACTIVITY_NEW_TASK allows starting it from a non-Activity context.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mList.get(position).getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);


            }
        });
        return convertView;
    }

    //将绑定的内容进行缓存
    class ViewHolder {
        /**
         * Each holder field caches one view of storelist_item, looked up once when the row is
         * first inflated and reused on later binds.
         */
        ImageView StoreList_ImageView;
        //标题
        TextView StoreList_Title;
        TextView StoreList_Address;
        TextView StoreList_Phone;
        TextView StoreList_Distance;
        //拨打电话
        ImageView StoreList_Phone_MakingCalls;
    }
}
