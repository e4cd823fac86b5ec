/*
 * Fills a ListView with TclistBean package entries using the item_obligation_red row. getView
 * inflates a row once and caches its views in a ViewHolder kept as the row's tag, then on each
 * call loads the package image with GlideUtils and sets the name and remaining count. It computes
 * a rounded price but hides that view, and it shows the instrument name line only when one is
 * present.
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

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.ForOrderServiceFragmentBeans;
import com.example.cloudcat.cloudcat.utils.GlideUtils;

import java.util.List;

public class QueRenSubscribeActivitAdapter extends BaseAdapter {

    Context mContext;
    List<ForOrderServiceFragmentBeans.DataBean.TclistBean> mList;
    LayoutInflater mLayoutInflater;
    String size;

    public QueRenSubscribeActivitAdapter(List<ForOrderServiceFragmentBeans.DataBean.TclistBean> list,
                                         Context context) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so ListView never calls getView and mList.get there is
        // never reached with a null list.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list; with a list, an out-of-range position throws.
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available; otherwise the cached holder from
        // the tag is reused so findViewById runs once per row view.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_obligation_red, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mObligationText1 = (TextView) convertView.findViewById(R.id.obligation_text1);
            viewHolder.mObligationText2 = (TextView) convertView.findViewById(R.id.obligation_text2);
            viewHolder.mObligationText3 = (TextView) convertView.findViewById(R.id.obligation_text3);
            viewHolder.mTvYiqiName = (TextView) convertView.findViewById(R.id.tv_yiQiName);
            viewHolder.mImgPic = (ImageView) convertView.findViewById(R.id.imgPic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ForOrderServiceFragmentBeans.DataBean.TclistBean tclistBean = mList.get(position);
        String packageimgs = tclistBean.getPackageimgs();
        // The image is reloaded on every bind, so a recycled ImageView is given the current
        // entry's picture.
        GlideUtils.loadPic(mContext,packageimgs,viewHolder.mImgPic);
        viewHolder.mObligationText1.setText(tclistBean.getTcname());
        viewHolder.mObligationText2.setText("x " + tclistBean.getSycs());
        String price = tclistBean.getTotal();
        // getTotal must hold a parseable number, or parseDouble throws. Rounding to two places
        // works like this: "19.999" becomes 1999.9, rounds to 2000, and divides back to 20.0,
        // shown as "￥20.0".
        double price2 = Math.round(Double.parseDouble(price)*100.0)/100.0;
        viewHolder.mObligationText3.setText("￥"+price2);
        // The price is computed and set, but the view stays GONE, so it takes no space in the row.
        viewHolder.mObligationText3.setVisibility(View.GONE);
        String yqname = tclistBean.getYqname();
        // Both branches set visibility, so a reused row with no instrument drops the line left by
        // the previous entry.
        if (!TextUtils.isEmpty(yqname)){
            viewHolder.mTvYiqiName.setVisibility(View.VISIBLE);
            viewHolder.mTvYiqiName.setText("所用仪器："+yqname);
        }else{
            viewHolder.mTvYiqiName.setVisibility(View.GONE);
        }


        return convertView;
    }

    class ViewHolder {
        TextView mObligationText1, mObligationText2, mObligationText3,mTvYiqiName;
        ImageView mImgPic;

    }
}
