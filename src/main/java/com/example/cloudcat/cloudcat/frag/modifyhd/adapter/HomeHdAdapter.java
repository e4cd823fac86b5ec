/*
 * Binds activity entries to rows that show a picture and, only when atype is 1, a countdown to the
 * entry's enddt. The remaining time is worked out again when a row is bound and when it is
 * attached to the window, so it reflects time passed while off-screen. A detached row's countdown
 * is stopped. ViewHolder holds the countdown view and decides between starting it and showing
 * zeros.
 */
package com.example.cloudcat.cloudcat.frag.modifyhd.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.frag.modifyhd.bean.GetActionHdResBean;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.widget.countdownview.CountdownBgView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeHdAdapter extends BaseQuickAdapter<GetActionHdResBean.DataBean, HomeHdAdapter.ViewHolder> {
    /**
     * enddt must match this pattern, such as "yyyy/MM/dd HH:mm:ss" with a space between date and
     * time; any other form throws ParseException below.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

    public HomeHdAdapter() {
        super(R.layout.item_home_hd_rv_adapter);
    }

    @Override protected void convert(ViewHolder helper, GetActionHdResBean.DataBean item) {
        GlideUtils.loadPic(mContext, item.getImg(), (ImageView) helper.getView(R.id
                .img_item_homeHdPic));
        //设置页面是否显示CountDownView
        setCountdownView(helper, item);
    }

    //设置页面是否显示CountDownView 和CountDownView的开启关闭逻辑//
    private void setCountdownView(ViewHolder helper, GetActionHdResBean.DataBean item) {
        // Any atype other than 1 hides the countdown, so a recycled row that showed one for an
        // earlier item does not keep it.
        if (item.getAtype() == 1) {
            //开启//
            helper.mCountdownView.setVisibility(View.VISIBLE);

            try {
                Date timeOutDate = mFormat.parse(item.getEnddt());
                // Remaining milliseconds are the end time minus now. An end 90 seconds ahead gives
                // 90000, and the countdown starts from that. An end already past gives a negative
                // value, and refreshTime shows zeros.
                long timeOut = timeOutDate.getTime() - System.currentTimeMillis();
                helper.refreshTime(timeOut);
            } catch (ParseException e) {
                e.printStackTrace();
                // An enddt that does not parse gives a countdown started from 0 instead of a
                // hidden one.
                helper.mCountdownView.start(0);
            }
        } else {
            //CountdownView不显示//
            helper.mCountdownView.setVisibility(View.GONE);
        }
    }

    //called here when the item comes into the screen.
    @Override public void onViewAttachedToWindow(ViewHolder holder) {
        //获取Position//
        List<GetActionHdResBean.DataBean> dataList = getData();
        // This can return NO_POSITION (-1) while the adapter data is changing; in that case the
        // row is left as it is.
        int pos = holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }
        // The item is looked up again here instead of being kept from convert, because the holder
        // may have been rebound to another position.
        GetActionHdResBean.DataBean item = dataList.get(pos);

        setCountdownView(holder, item);
    }

    //called here when the item removed from the screen.
    @Override public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        //move screen进入回收池的Item要暂停countdown//
        holder.getCountdownView().stop();
    }

    static class ViewHolder extends BaseViewHolder {
        ImageView mImgItemHomeHdPic;
        CountdownBgView mCountdownView;

        public ViewHolder(View view) {
            super(view);
            mCountdownView = ((CountdownBgView) view.findViewById(R.id.cv_countdownView));
            mImgItemHomeHdPic = ((ImageView) view.findViewById(R.id.img_item_homeHdPic));
        }

        /**
         * Only a strictly positive time starts the countdown; zero or negative stops it and fills
         * every field with zero.
         */
        public void refreshTime(long leftTime) {
            if (leftTime > 0) {
                mCountdownView.start(leftTime);
            } else {
                mCountdownView.stop();
                mCountdownView.allShowZero();
            }
        }

        public CountdownBgView getCountdownView() {
            return mCountdownView;
        }
    }
}
