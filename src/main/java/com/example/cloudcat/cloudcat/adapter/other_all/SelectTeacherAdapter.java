/*
 * Lists staff members in a ListView, each row with an avatar, name, role text, medal icon, phone,
 * service count and two buttons. getView inflates select_teacher_item once per row view, caches
 * the views in a ViewHolder stored as the tag, and rebinds all fields for the current position.
 * The phone and message buttons get new listeners on each bind, and they start the dialer or a
 * messaging intent with that member's telephone number.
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
import com.example.cloudcat.cloudcat.entity.SelectTeacherBeans;

import java.util.List;

public class SelectTeacherAdapter extends BaseAdapter {
    //定义成员变量
    List<SelectTeacherBeans.DataBean> mList;
    Context mContext;
    LayoutInflater mLayoutInflater;

    /**
     * The list is kept by reference with no null check, so getCount and getItem throw on a null
     * list.
     */
    public SelectTeacherAdapter(List<SelectTeacherBeans.DataBean> list, Context context) {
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
            // Inflating with a null root means the item's own layout_ attributes are not resolved
            // against a parent here; ListView assigns default params when it adds the row.
            convertView = mLayoutInflater.inflate(R.layout.select_teacher_item, null);
            viewHolder = new ViewHolder();
            //先获取该控件，在分别赋值
            viewHolder.select_teacher_ImageView = (ImageView) convertView.findViewById(R.id.select_teacher_ImageView);
            viewHolder.select_teacher_Name = (TextView) convertView.findViewById(R.id.select_teacher_Name);
            viewHolder.select_teacher_medal = (ImageView) convertView.findViewById(R.id.select_teacher_medal);
            viewHolder.select_teacher_property = (TextView) convertView.findViewById(R.id.select_teacher_property);
            viewHolder.select_teacher_number = (TextView) convertView.findViewById(R.id.select_teacher_number);
            viewHolder.select_teacher_size = (TextView) convertView.findViewById(R.id.select_teacher_size);
            viewHolder.select_teacher_phone = (ImageView) convertView.findViewById(R.id.select_teacher_phone);
            viewHolder.select_teacher_message = (ImageView) convertView.findViewById(R.id.select_teacher_message);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the avatar URL into the cached ImageView on every bind, replacing whatever a
        // recycled row showed.
        Glide.with(mContext)
                .load(mList.get(position).getUimage())
                .into(viewHolder.select_teacher_ImageView);

        viewHolder.select_teacher_Name.setText(mList.get(position).getUname());
        viewHolder.select_teacher_property.setText(mList.get(position).getUsertypestr());

        // The numeric user type is turned into a string and compared with two role labels. The
        // medal background is set only on those matches; for any other value this method leaves
        // the medal view unchanged.
        String select_teacher_property = String.valueOf(mList.get(position).getUsertype());
        if (select_teacher_property.equals("美疗师")) {
            // getDrawable(int) resolves the drawable from the row view's resources.
            viewHolder.select_teacher_medal.setBackground(convertView.getResources().getDrawable(R.drawable.huangjin));
        } else if (select_teacher_property.equals("美疗顾问")) {
            viewHolder.select_teacher_medal.setBackground(convertView.getResources().getDrawable(R.drawable.xunzz));
        }
        viewHolder.select_teacher_number.setText(mList.get(position).getTelphone());
        // The service count is placed between a label and a unit; a count of 12 shows as the
        // label, then 12, then the unit character.
        viewHolder.select_teacher_size.setText("总服务次数：" + String.valueOf(mList.get(position).getFwcs()) + "次");
        // A listener is set on every bind and captures the final position, so a recycled row dials
        // the number of the entry it now shows.
        viewHolder.select_teacher_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                // Activity.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mList.get(position).getTelphone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }

        });
        viewHolder.select_teacher_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The smsto URI opens a messaging app addressed to the member's phone number.
                Uri uri = Uri.parse("smsto:" + mList.get(position).getTelphone());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);

            }
        });


        return convertView;
    }

    //将绑定的内容进行缓存
    class ViewHolder {
        /**
         * Each ViewHolder field caches one view of select_teacher_item, found once when the row is
         * first inflated.
         */
        ImageView select_teacher_ImageView;
        //标题
        TextView select_teacher_Name;

        ImageView select_teacher_medal;

        TextView select_teacher_property;

        TextView select_teacher_number;

        TextView select_teacher_size;

        ImageView select_teacher_phone;

        ImageView select_teacher_message;
    }
}
