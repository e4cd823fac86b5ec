/*
 * Binds each combo entry to an allcombo_item_new cell: name, nursing time, price, reservation
 * count, an optional category tag and a Glide-loaded image. The custom ViewHolder sizes the image
 * once when a cell is created, using the Context kept by the adapter, so convert only fills in
 * data.
 */
package com.example.cloudcat.cloudcat.ui.cloudpackage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.CloudComboEntity;

import java.util.List;

public class CloudComboListRvAdapter extends BaseQuickAdapter<CloudComboEntity.DataBean, CloudComboListRvAdapter.ViewHolder> {

    /**
     * Context used by the holders for sizing and by Glide for loading; set in the constructor,
     * before any holder is created.
     */
    private Context mContext;

    public CloudComboListRvAdapter(Context context, @Nullable List<CloudComboEntity.DataBean> data) {
        super(R.layout.allcombo_item_new, data);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, CloudComboEntity.DataBean item) {
        helper.setText(R.id.AllCombo_Title, item.getPname());
        helper.setText(R.id.AllCombo_Time, item.getNursingtime());
        // The price is concatenated with an empty string so it is bound as text.
        helper.setText(R.id.AllCombo_Money, item.getPrice() + "");
        helper.setText(R.id.AllCombo_PeopleSum, item.getReservationcount());
        String selfsupportstr = item.getSelfsupportstr();
        // A missing or empty tag hides the view with INVISIBLE, keeping its space; a recycled cell
        // is made VISIBLE again when the next item has a tag.
        if(TextUtils.isEmpty(selfsupportstr)){
            helper.getView(R.id.AllCombo_FenLei).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.AllCombo_FenLei).setVisibility(View.VISIBLE);
            helper.setText(R.id.AllCombo_FenLei, selfsupportstr);
        }

        ImageView imageView = helper.getView(R.id.AllCombo_ImageView);
        Glide.with(mContext).load(item.getPackageimgs()).into(imageView);

    }

    /**
     * Inner (non-static) so it can read the adapter's mContext.
     */
    class ViewHolder extends BaseViewHolder {

        ImageView AllCombo_ImageView;

        public ViewHolder(View view) {
            super(view);
            // Sizing runs here, once per created cell: configImageView receives 175 and 148 with a
            // width of 46.7% of the screen width, e.g. 504 px on a 1080 px screen.
            AllCombo_ImageView = (ImageView) view.findViewById(R.id.AllCombo_ImageView);

            //单独换设置宽高比例
            Constant.configImageView(mContext, 175, 148, (int) (Constant.getScreenWidth(mContext) * 0.467), AllCombo_ImageView);

        }
    }

}
