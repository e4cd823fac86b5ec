/*
 * Feeds a ListView of product rows from a list of StoreFragmentRightBeans.DataBean entries.
 * getView inflates a row only when no recycled view is offered, caches its child views in a
 * ViewHolder stored as the view tag, and then refills the image, name, price, spec, quantity and
 * coin-deduction text from the entry at that position. A divider view is shown only under the
 * final row. A caller can also register an AddCart callback that takes a boolean.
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
import com.example.cloudcat.cloudcat.entity.StoreFragmentRightBeans;

import java.util.List;

public class StoreRightAdapter extends BaseAdapter{

    /**
     * Held by reference, not copied, so changes to the caller's list appear once the adapter is
     * told its data changed; it must not be null because getCount calls size on it directly.
     */
    List<StoreFragmentRightBeans.DataBean>mList;
    Context mContext;
    LayoutInflater mInflater;

    private AddCart cart;
    public interface AddCart{

        //布尔类型判断是否加入购物车
        void putMessage(boolean message);
    }
    /**
     * Replaces any earlier callback, since only one is held at a time.
     */
    public void AddCartListener(AddCart cart){
        this.cart=cart;
    }
    public StoreRightAdapter(Context Context,List<StoreFragmentRightBeans.DataBean>mList) {
        this.mList=mList;
        mContext=Context;
        mInflater=LayoutInflater.from(mContext);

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
        // Ids are just positions, so an entry's id changes whenever entries before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView  , ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A null convertView means no recycled row is on offer; otherwise the ViewHolder cached in
        // the tag is reused and only the data is bound again.
        if (convertView==null){
            convertView=mInflater.inflate(R.layout.storefragmentright_item,null);
            viewHolder=new ViewHolder();
            viewHolder.StoreRight_ImageView= (ImageView) convertView.findViewById(R.id.StoreRight_ImageView);
            viewHolder.StoreRight_Name= (TextView) convertView.findViewById(R.id.StoreRight_Name);
            viewHolder.StoreRight_Volume= (TextView) convertView.findViewById(R.id.StoreRight_Volume);
            viewHolder.StoreRight_Money= (TextView) convertView.findViewById(R.id.StoreRight_Money);
            viewHolder.StoreRight_AllNum= (TextView) convertView.findViewById(R.id.StoreRight_AllNum);
            viewHolder.StoreRight_Message= (TextView) convertView.findViewById(R.id.StoreRight_Message);
            viewHolder.line= (View) convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);

        }else {
            // The tag always holds a ViewHolder here, because every row this adapter inflates gets
            // one before it is returned.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //判断是否是最后一个Item，如果是则显示横线，否则隐藏
        if (position==mList.size()-1){
            viewHolder.line.setVisibility(View.VISIBLE);
        }else {
            // GONE is set explicitly because a recycled view may have been the last row before;
            // with 5 entries, only position 4 shows the line.
            viewHolder.line.setVisibility(View.GONE);
        }
        //图片加载
        Glide.with(mContext).load(mList.get(position).getPimages()).into(viewHolder.StoreRight_ImageView);
        viewHolder.StoreRight_Name.setText(mList.get(position).getPname());
        viewHolder.StoreRight_Money.setText(mList.get(position).getPrice());
        viewHolder.StoreRight_Volume.setText(mList.get(position).getGglx());
        viewHolder.StoreRight_AllNum.setText(mList.get(position).getSpsl());
//        判断金币抵扣的值是否为空
        if (mList.get(position).getJbdk()!=null){
            // For a deduction of 5, the row reads "金币抵扣5元".
            viewHolder.StoreRight_Message.setText("金币抵扣"+mList.get(position).getJbdk()+"元");
        }else {
            // A null deduction still writes a text, so a recycled row never keeps the value of the
            // entry it showed before.
            viewHolder.StoreRight_Message.setText("金币抵扣0元");
        }

        return convertView;
    }
    /**
     * Holds a row's looked-up views so findViewById runs only once per inflated row, not on every
     * bind.
     */
    class ViewHolder{
        ImageView StoreRight_ImageView;
        TextView StoreRight_Name,StoreRight_Volume,StoreRight_Money,StoreRight_AllNum,StoreRight_Message;
        View line;

    }
}
