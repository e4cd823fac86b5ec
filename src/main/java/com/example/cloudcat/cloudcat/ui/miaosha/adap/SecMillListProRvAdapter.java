/*
 * Fills one product row from a ProductListBean for a BaseQuickAdapter list. It loads the image,
 * picks a status badge, sets the sales progress bar, and shows the name, description, current
 * price and struck-through original price.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.adap;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.ProductListBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.widget.SecMillProgressBar;

public class SecMillListProRvAdapter extends BaseQuickAdapter<ProductListBean,BaseViewHolder>{

    public SecMillListProRvAdapter() {
        super(R.layout.item_sec_mill_list_pro_rv_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean item) {
        ImageView mIvItemProImage = helper.getView(R.id.iv_itemProImage);
        ImageView mIvItemProMsStatus =helper.getView(R.id.iv_itemProMsStatus);
        GlideUtils.loadPic(mContext,item.getImgUrl(),mIvItemProImage);
        // Status 1 shows ms_jjks_icon. For any other status, the badge depends on the progress
        // string: exactly "100%" gives yqw_icon, and anything else, such as "99%" or null, gives
        // msq_icon.
        if(item.getStatus() == 1){
            mIvItemProMsStatus.setImageResource(R.drawable.ms_jjks_icon);
        }else {
            if(!"100%".equals(item.getProgress())){
                mIvItemProMsStatus.setImageResource(R.drawable.msq_icon);
            }else {
                mIvItemProMsStatus.setImageResource(R.drawable.yqw_icon);
            }
        }
        SecMillProgressBar mPbItemSaleProgress  =  helper.getView(R.id.pb_itemSaleProgress);
        // The progress is passed on as the same string that chose the badge above.
        mPbItemSaleProgress.setPercent(item.getProgress());
        TextView mTvItemProOldPrice = helper.getView(R.id.tv_itemProOldPrice);
        // setFlags replaces the paint's flags with the strike-through flag alone, rather than
        // adding it to the existing flags.
        mTvItemProOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Both prices get a "¥" prefix by string concatenation, so a price of 9.9 shows as "¥9.9".
        helper.setText(R.id.tv_itemProName, item.getTitle())
                .setText(R.id.tv_itemProDesc,item.getDescription())
                .setText(R.id.tv_itemProPrice,"¥"+item.getPrice()).setText(R.id.tv_itemProOldPrice,"¥"+item.getOriginPrice());
    }
}
