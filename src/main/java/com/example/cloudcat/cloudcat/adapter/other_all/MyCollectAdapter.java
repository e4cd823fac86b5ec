/*
 * Shows collected items with an image, a title, optional current and old prices, and a selection
 * checkbox. Ticking a box only reports the row position and the new state to a MyCollectInterface
 * set through setMyCollectInterface. The adapter does not store the choice, so the listener must
 * update the item's choosed flag for the state to survive rebinding.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.MyCollectBeans;
import com.example.cloudcat.cloudcat.utils.GlideUtils;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectBeans.DataBean,BaseViewHolder> {

    private MyCollectInterface mMyCollectInterface;

    public MyCollectAdapter() {
        super(R.layout.item_mycollect);
    }

    public void setMyCollectInterface(MyCollectInterface myCollectInterface){
        this.mMyCollectInterface=myCollectInterface;
    }
    @Override
    protected void convert(final BaseViewHolder helper, MyCollectBeans.DataBean item) {
        // Both price views are made visible first, because a recycled row may have had them hidden
        // by a type 1 item.
        helper.getView(R.id.MyCollect_Item_Money).setVisibility(View.VISIBLE);
        helper.getView(R.id.MyCollect_Item_Capacity).setVisibility(View.VISIBLE);
        GlideUtils.loadPic(mContext,item.getPimages(),(ImageView) helper.getView(R.id.MyCollect_Item_ImageView));
        helper.setText(R.id.MyCollect_Item_Title,item.getPname());
        if(item.getType()==1){
            helper.getView(R.id.MyCollect_Item_Money).setVisibility(View.GONE);
            helper.getView(R.id.MyCollect_Item_Capacity).setVisibility(View.GONE);
        }else if(item.getType()==0 || item.getType()==2){
            helper.setText(R.id.MyCollect_Item_Money,"￥："+item.getPrice());
            helper.setText(R.id.MyCollect_Item_Capacity,"￥："+item.getOldprice());
            TextView mTextView = helper.getView(R.id.MyCollect_Item_Capacity);
            // Strikes through the old price.
            mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        final CheckBox cbChoose = (CheckBox) helper.getView(R.id.MyCollect_Item_CheckBox);
        // Restores the saved choice on every bind, so a reused checkbox does not keep another
        // row's tick.
        cbChoose.setChecked(item.isChoosed());
        cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after rows above are
                // inserted or removed.
                mMyCollectInterface.checkGroup(helper.getLayoutPosition(),((CheckBox)v).isChecked());
            }
        });
    }


    public interface MyCollectInterface{
        void checkGroup(int groupPosition,boolean isChecked);
    }
}
