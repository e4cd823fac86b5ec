/*
 * Backs a ListView on the order confirmation screen. Each OrderdetailBean becomes a
 * confirm_order_item row with an image, name, price, spec, count, and minus and plus buttons. Rows
 * are recycled through convertView, with a ViewHolder stored as the view's tag, so findViewById
 * runs only when a row is first inflated. The buttons change no counts themselves. Instead they
 * call the ConfirmAnOrderInterface set through setConfirmAnOrderInterface, passing the row
 * position and the figure and button views so the listener can update them. That listener must be
 * set before any button is tapped, or the click dereferences a null field.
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
import com.example.cloudcat.cloudcat.entity.ConfirmAnOrderActivityBeans;

import java.util.List;

/**
 * 确定订单 ListView 适配器
 */
public class ConfirmAnOrderAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    List<ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean> mList;
    public ConfirmAnOrderAdapter(Context context,List<ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean> list){
        this.mList=list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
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
    public View getView(final int position,  View convertView,final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the root's layout_ attributes are not
            // resolved against the ListView.
            convertView = mInflater.inflate(R.layout.confirm_order_item, null);
            holder = new ViewHolder();
            holder.mComfirmImage = (ImageView) convertView.findViewById(R.id.Comfirm_Image);
            holder.mComfirmTitle = (TextView) convertView.findViewById(R.id.Comfirm_Title);
            holder.mComfirmPrice = (TextView) convertView.findViewById(R.id.Comfirm_Price);
            holder.mComfirmStandard = (TextView) convertView.findViewById(R.id.Comfirm_Standard);
            holder.mComfirmSize = (TextView) convertView.findViewById(R.id.Comfirm_Size);
            holder.mComfirmMinus = (TextView) convertView.findViewById(R.id.Comfirm_Minus);
            holder.mComfirmFigure = (TextView) convertView.findViewById(R.id.Comfirm_figure);
            holder.mComfirmAdd = (TextView) convertView.findViewById(R.id.Comfirm_Add);
            convertView.setTag(holder);
        } else {
            // A recycled row still carries the holder set as its tag when it was inflated. The
            // cast holds as long as every row comes from the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        final ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean storeFragmentLiftBeans = mList.get(position);
        //赋值
        Glide.with(mContext).load(storeFragmentLiftBeans.getPimages()).into(holder.mComfirmImage);
        holder.mComfirmTitle.setText(storeFragmentLiftBeans.getPname());
        holder.mComfirmPrice.setText("￥："+storeFragmentLiftBeans.getPrice());
        holder.mComfirmStandard.setText(storeFragmentLiftBeans.getGglx());
        // The same spcount value is written to both the size label and the figure between the
        // buttons.
        holder.mComfirmSize.setText(storeFragmentLiftBeans.getSpcount());
        holder.mComfirmFigure.setText(storeFragmentLiftBeans.getSpcount());
        // Listeners are replaced on every bind, so a recycled row reports the position it is
        // showing now, not the one it was created for.
        holder.mComfirmMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // holder is final so the anonymous listener can capture it. The listener receives
                // the figure view so it can read or rewrite the count.
                mConfirmAnOrderInterface.doDecrease(position,holder.mComfirmFigure,holder.mComfirmMinus);
            }
        });

        holder.mComfirmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmAnOrderInterface.doIncrease(position,holder.mComfirmFigure,holder.mComfirmAdd);
            }
        });
        return convertView;
    }
    class ViewHolder {
        ImageView mComfirmImage;//商品图片
        TextView mComfirmTitle;//标题
        TextView mComfirmPrice;//价格
        TextView mComfirmStandard;//规格
        TextView mComfirmSize;//数量
        TextView mComfirmMinus;//减号
        TextView mComfirmFigure;//数字
        TextView mComfirmAdd;//加号
    }
    /**
     * Set by the host after construction, and null until setConfirmAnOrderInterface is called.
     */
    private ConfirmAnOrderInterface mConfirmAnOrderInterface;

    public void setConfirmAnOrderInterface(ConfirmAnOrderInterface confirmAnOrderInterface) {
        mConfirmAnOrderInterface = confirmAnOrderInterface;
    }

    public interface ConfirmAnOrderInterface{
        void doDecrease(int position,View figureView,View minusView);
        void doIncrease(int position,View figureView,View addView);
    }

}
