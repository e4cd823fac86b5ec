/*
 * A variant of the order confirmation ListView adapter for buying a single item. Rows are built
 * and recycled the same way as in ConfirmAnOrderAdapter. Every row, however, shows the name, price
 * and image passed to the constructor, with a starting count of 1. Per-item values from
 * OrderdetailBean are bound first and then overwritten by the constructor values, so only the spec
 * text still comes from the list entry. Minus and plus taps go to the ConfirmAnOrderGoodsInterface
 * set through setConfirmAnOrderGoodsInterface, with the position and the figure and button views;
 * the adapter keeps no count of its own.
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
import com.example.cloudcat.cloudcat.entity.ConfirmAnOrderGoodBeans;

import java.util.List;

/**
 * 确定订单 ListView 适配器
 */
public class ConfirmAnOrderGoodsAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    List<ConfirmAnOrderGoodBeans.DataBean.OrderdetailBean> mList;
    Double price;
    String name;
    String image;
    /**
     * The argument order is context, list, price, image, name, so callers must pass the image URL
     * before the display name.
     */
    public ConfirmAnOrderGoodsAdapter(Context context, List<ConfirmAnOrderGoodBeans.DataBean.OrderdetailBean> list, Double price, String image, String name){
        this.name=name;
        this.price=price;
        this.image=image;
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
    public View getView(final int position,  View convertView, ViewGroup parent) {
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
            // A recycled row reuses the holder stored in its tag when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        final ConfirmAnOrderGoodBeans.DataBean.OrderdetailBean storeFragmentLiftBeans = mList.get(position);
        //赋值
        Glide.with(mContext).load(storeFragmentLiftBeans.getPimages()).into(holder.mComfirmImage);
        holder.mComfirmTitle.setText(storeFragmentLiftBeans.getPname());
        holder.mComfirmPrice.setText("￥："+storeFragmentLiftBeans.getPrice());
        holder.mComfirmStandard.setText(storeFragmentLiftBeans.getGglx());
        // The count is reset to 1 on every bind, so any count the listener wrote into a recycled
        // row is replaced whenever getView runs for it again.
        holder.mComfirmSize.setText("1");
        holder.mComfirmFigure.setText("1");
        // This load is issued after the per-item load into the same ImageView, so Glide's second
        // request replaces the first and the constructor's image is the one shown.
        Glide.with(mContext).load(image).into(holder.mComfirmImage);
        // price is a Double, so 9.9 prints as ￥：9.9 and a null price prints as ￥：null.
        holder.mComfirmPrice.setText("￥："+price);
        holder.mComfirmTitle.setText(name);
        // Listeners are rebound on each call, so taps report the position this row currently
        // shows.
        holder.mComfirmMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmAnOrderGoodsInterface.doDecreases(position,holder.mComfirmFigure,holder.mComfirmMinus);
            }
        });

        holder.mComfirmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmAnOrderGoodsInterface.doIncreases(position,holder.mComfirmFigure,holder.mComfirmAdd);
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
     * Null until setConfirmAnOrderGoodsInterface is called, so the host must set it before any
     * minus or plus tap.
     */
    private ConfirmAnOrderGoodsInterface mConfirmAnOrderGoodsInterface;

    public void setConfirmAnOrderGoodsInterface(ConfirmAnOrderGoodsInterface confirmAnOrderInterface) {
        mConfirmAnOrderGoodsInterface = confirmAnOrderInterface;
    }

    public interface ConfirmAnOrderGoodsInterface{
        void doDecreases(int position,View figureView,View minusView);
        void doIncreases(int position,View figureView,View addView);
    }

}
