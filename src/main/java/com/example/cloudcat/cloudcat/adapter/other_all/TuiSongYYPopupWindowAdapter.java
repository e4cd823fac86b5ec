/*
 * Fills a ListView with TuiSongYYPopupWindowBeans.DataBean.TclistBean entries, one item_obligation
 * row per entry. Each row shows the name, the count with a times unit, a unit price rounded to two
 * decimal places and, only when the entry has a yqname, an extra line naming it. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.TuiSongYYPopupWindowBeans;

import java.util.List;

public class TuiSongYYPopupWindowAdapter extends BaseAdapter {
    /**
     * Kept as passed and must not be null, since getCount calls size on it directly.
     */
    List<TuiSongYYPopupWindowBeans.DataBean.TclistBean> mList;
    Context mContext;
    LayoutInflater mLayoutInflater;

    public TuiSongYYPopupWindowAdapter(List<TuiSongYYPopupWindowBeans.DataBean.TclistBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_obligation, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.mObligationText1 = (TextView) convertView.findViewById(R.id.obligation_text1);
            viewHolder.mObligationText2 = (TextView) convertView.findViewById(R.id.obligation_text2);
            viewHolder.mObligationText3 = (TextView) convertView.findViewById(R.id.obligation_text3);
            viewHolder.mTvYiqiName = (TextView) convertView.findViewById(R.id.tv_yiQiName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The entry is read once and reused for every field of the row.
        TuiSongYYPopupWindowBeans.DataBean.TclistBean tclistBean = mList.get(position);
        viewHolder.mObligationText1.setText(tclistBean.getPname());
        viewHolder.mObligationText2.setText(tclistBean.getSycs() + "次");
        // Going through a String lets the price be parsed whatever type getDanjia returns; text
        // that does not parse as a double throws NumberFormatException.
        String temp = "" + tclistBean.getDanjia();
        // Rounds to two decimals: 12.345 times 100 is 1234.5, Math.round gives 1235, and dividing
        // by 100 gives 12.35. The double is printed as it is, so 12.0 reads "12.0" and 12.3 reads
        // "12.3".
        double priceTemp = Math.round(Double.parseDouble(temp) * 100) / ((double) 100);
        viewHolder.mObligationText3.setText("价格:" + priceTemp + "元");

        String yqname=tclistBean.getYqname();
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides the
        // line.
        if(!TextUtils.isEmpty(yqname)){
            viewHolder.mTvYiqiName.setVisibility(View.VISIBLE);
            viewHolder.mTvYiqiName.setText("所用仪器："+yqname);
        }else {
            // Hidden explicitly because a recycled row may have shown a yqname line for its
            // earlier entry.
            viewHolder.mTvYiqiName.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView mObligationText1, mObligationText2, mObligationText3, mTvYiqiName;
    }

}
