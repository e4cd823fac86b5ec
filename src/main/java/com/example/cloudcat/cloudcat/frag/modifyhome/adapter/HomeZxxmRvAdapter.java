/*
 * Binds each latest-project entry of GetHomeZxxmResBean to an item_home_zxxm_rv_adapter row, in
 * the same way as HomeRqspRvAdapter except that the name may take two ellipsized lines and the
 * image, price and old price come from packageimgs, price and originalprice.
 */
package com.example.cloudcat.cloudcat.frag.modifyhome.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.GetHomeZxxmResBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;

/**
 * 首页 最新项目RV的适配器
 */

public class HomeZxxmRvAdapter extends BaseQuickAdapter<GetHomeZxxmResBean.DataBean, BaseViewHolder> {
    public HomeZxxmRvAdapter() {
        super(R.layout.item_home_zxxm_rv_adapter);
    }

    /**
     * Runs on every bind, recycled rows included, so strike-through and line limits are set again
     * each time rather than once per view.
     */
    @Override
    protected void convert(BaseViewHolder helper, GetHomeZxxmResBean.DataBean item) {
        ((TextView) helper.getView(R.id.tv_itemOldPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) helper.getView(R.id.tv_itemName)).setEllipsize(TextUtils.TruncateAt.END);//多余的字符用...代替
        ((TextView) helper.getView(R.id.tv_itemName)).setLines(2);

        String packageimgs = item.getPackageimgs();
        // Text is built from the double fields, not from the bean's pricestr and originalpricestr,
        // so 88.0 shows as ¥88.0.
        String pricestr = item.getPrice() + "";
        String originalpricestr = item.getOriginalprice() + "";
        String pname = item.getPname();

        GlideUtils.loadPic(mContext, packageimgs, ((ImageView) helper.getView(R.id.img_itemPic)));

        helper.setText(R.id.tv_itemName, pname);
        helper.setText(R.id.tv_itemPrice, "¥" + pricestr);
        helper.setText(R.id.tv_itemOldPrice, "¥" + originalpricestr);
    }
}
