/*
 * Fills a ListView of combos from MineComboFragmentBeans.DataBean entries. Each row shows an
 * image, name, price, total and remaining counts, a time value and a pair of count buttons.
 * getView reuses row views through a ViewHolder kept in the view tag, so child lookups happen only
 * when a row is first inflated. The buttons do no counting themselves: each click hands the row
 * position, the count view, the other button and the displayed time to a ComboCountInterface. That
 * interface must be registered with setComboInterface before any click, because the field starts
 * null.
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
import com.example.cloudcat.cloudcat.entity.MineComboFragmentBeans;

import java.util.List;

public class MineComboAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Held by reference; the caller owns it and must call notifyDataSetChanged after changing it.
     */
    List<MineComboFragmentBeans.DataBean> mList;
    LayoutInflater mLayoutInflater;
    private ComboCountInterface mComboCountInterface;
    /**
     * Written on each bind that has a time value; the click handlers read the time view rather
     * than this field.
     */
    private int time;

    public MineComboAdapter(List<MineComboFragmentBeans.DataBean> list, Context context) {
        mList = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setComboInterface(ComboCountInterface modifyCountInterface) {
        this.mComboCountInterface = modifyCountInterface;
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
        // A null convertView means a fresh row, which is inflated with its child views cached in a
        // new holder; otherwise the holder stored in the tag is reused.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.minecombo_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mMineComboImageView = (ImageView) convertView.findViewById(R.id.MineCombo_ImageView);
            viewHolder.mMineComboName = (TextView) convertView.findViewById(R.id.MineCombo_name);
            viewHolder.mMineComboMoney = (TextView) convertView.findViewById(R.id.MineCombo_money);
            viewHolder.mMineComboProjectSize = (TextView) convertView.findViewById(R.id.MineCombo_ProjectSize);
            viewHolder.mMineComboSize = (TextView) convertView.findViewById(R.id.MineCombo_Size);
            viewHolder.mMineComboMinus = (TextView) convertView.findViewById(R.id.MineCombo_Minus);
            viewHolder.mMineComboFigure = (TextView) convertView.findViewById(R.id.MineCombo_figure);
            viewHolder.mMineComboAdd = (TextView) convertView.findViewById(R.id.MineCombo_Add);
            viewHolder.mMineComboTime = (TextView) convertView.findViewById(R.id.MineCombo_Time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MineComboFragmentBeans.DataBean dataBean = mList.get(position);
        // Glide loads the entry's image address; no error placeholder is set here.
        Glide.with(mContext).load(mList.get(position).getPackageimgs()).into(viewHolder.mMineComboImageView);
        viewHolder.mMineComboName.setText(dataBean.getTcmc());
        viewHolder.mMineComboMoney.setText("￥" + dataBean.getPrice());
        // Appending an empty string turns each count into a String, so setText shows the number
        // itself.
        viewHolder.mMineComboProjectSize.setText(dataBean.getZongshuliang() + "");
        viewHolder.mMineComboSize.setText(dataBean.getShengyushuliang() + "");
        viewHolder.mMineComboTime.setText(dataBean.getNursingtime());
        // Nursing time must be a decimal integer string when present. A missing or empty value is
        // skipped here and in the click handlers.
        if (!TextUtils.isEmpty(dataBean.getNursingtime()))
            time = Integer.parseInt(dataBean.getNursingtime());

        // A final copy so the anonymous listeners can reach this row's views.
        final ViewHolder holder = viewHolder;

        // Listeners are set again on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        viewHolder.mMineComboAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mMineComboTime.getText().length() == 0) return;
                // The time is read back from the time view, so it is whatever this bind last wrote
                // there.
                mComboCountInterface.doDecrease(position, holder.mMineComboFigure, holder.mMineComboMinus, Integer.parseInt(holder.mMineComboTime.getText().toString()));
            }
        });

        viewHolder.mMineComboMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mMineComboTime.getText().length() == 0) return;
                mComboCountInterface.doIncrease(position, holder.mMineComboFigure, holder.mMineComboAdd, Integer.parseInt(holder.mMineComboTime.getText().toString()));
            }
        });

        return convertView;
    }

    /**
     * Callbacks the list's owner implements to change counts; each one receives the row position
     * and the views it should update.
     */
    public interface ComboCountInterface {

        public void doIncrease(int position, View showCountView, View addButtonView, int time);

        public void doDecrease(int position, View showCountView, View addButtonView, int time);

        public void childDelete(int position);
    }

    class ViewHolder {
        ImageView mMineComboImageView;
        TextView mMineComboName;
        TextView mMineComboMoney;
        TextView mMineComboProjectSize;
        TextView mMineComboSize;
        TextView mMineComboMinus;
        TextView mMineComboFigure;
        TextView mMineComboAdd;
        TextView mMineComboTime;
    }
}
