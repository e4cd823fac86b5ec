/*
 * Binds each hot-selling product entry of GetHomeRqspResBean to an item_home_rqsp_rv_adapter row:
 * the image string goes to GlideUtils, the name is limited to one ellipsized line, and price and
 * old price are shown with a ¥ prefix, the old price struck through.
 */
package com.example.cloudcat.cloudcat.frag.modifyhome.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.GetHomeRqspResBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;

/**
 * 首页 热销商品RV的适配器
 */

public class HomeRqspRvAdapter extends BaseQuickAdapter<GetHomeRqspResBean.DataBean, BaseViewHolder> {
    public HomeRqspRvAdapter() {
        super(R.layout.item_home_rqsp_rv_adapter);
    }

    /**
     * Runs on every bind, including recycled rows, so the view settings are applied again each
     * time; setFlags replaces the paint's whole flag set with the strike-through flag.
     */
    @Override
    protected void convert(BaseViewHolder helper, GetHomeRqspResBean.DataBean item) {
        ((TextView) helper.getView(R.id.tv_itemOldPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) helper.getView(R.id.tv_itemName)).setEllipsize(TextUtils.TruncateAt.END);//多余的字符用...代替
        ((TextView) helper.getView(R.id.tv_itemName)).setLines(1);

        String packageimgs = item.getPimages();
        // A double turns into Java's default text, so 99.0 shows as ¥99.0 and 12.5 as ¥12.5, with
        // no rounding or fixed decimals.
        String pricestr = item.getPrice() + "";
        String originalpricestr = item.getOldprice() + "";
        String pname = item.getPname();

        GlideUtils.loadPic(mContext, packageimgs, ((ImageView) helper.getView(R.id.img_itemPic)));

        helper.setText(R.id.tv_itemName, pname);
        helper.setText(R.id.tv_itemPrice, "¥" + pricestr);
        helper.setText(R.id.tv_itemOldPrice, "¥" + originalpricestr);
    }
}
