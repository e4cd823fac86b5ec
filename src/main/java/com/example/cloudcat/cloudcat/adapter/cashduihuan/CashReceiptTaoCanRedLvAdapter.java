package com.example.cloudcat.cloudcat.adapter.cashduihuan;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetMyOrderSpInfoNewRedResBean;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack2;
import com.example.cloudcat.cloudcat.utils.GlideUtils;

import java.util.List;

/**
 * Packages of a cash bill in the VIP/red-packet flow, each with a box for the gold to deduct (at
 * most paygold). Every edit reports the text, the box and the row position to the callback.
 */
public class CashReceiptTaoCanRedLvAdapter extends BaseAdapter {
    private Context mContext;
    private OnObjectCallBack2<String> mCallBack;
    private List<GetMyOrderSpInfoNewRedResBean.DataBean.PlistBean> mDataList;

    public CashReceiptTaoCanRedLvAdapter(Context context, OnObjectCallBack2<String> callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    /**
     * The list is kept, not copied, so the host's changes to inputgold show on the next refresh.
     */
    public void setDataList(List<GetMyOrderSpInfoNewRedResBean.DataBean.PlistBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setDataList the list is null, so there are no rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A fresh row is inflated each time, so no text watcher of another row is carried over.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_order_new_lv_adapter, parent, false);
        GetMyOrderSpInfoNewRedResBean.DataBean.PlistBean bean = mDataList.get(position);
        // Rows here take the image from packageimgs and the price from spprice, not from tcimg and
        // price.
        GlideUtils.loadPic(mContext, bean.getPackageimgs(), (ImageView) convertView.findViewById(R.id.Comfirm_Image));
        ((TextView) convertView.findViewById(R.id.Comfirm_Title)).setText(bean.getTcmc());
        ((TextView) convertView.findViewById(R.id.Comfirm_Price)).setText("￥" + bean.getSpprice());
        ((TextView) convertView.findViewById(R.id.Comfirm_Size)).setText("x" + bean.getSl());
        final EditText etInputGold = (EditText) convertView.findViewById(R.id.et_inputGold);
        etInputGold.setHint("最多可抵" + bean.getPaygold());
        // When paygold is 0 or less, the box is disabled; the hint still shows the limit.
        etInputGold.setEnabled(bean.getPaygold() > 0);
        // Only a positive inputgold is shown. At 0 the box stays empty so the hint is visible.
        etInputGold.setText(bean.getInputgold() > 0 ? String.valueOf(bean.getInputgold()) : "");
        // The watcher is added after setText, so filling the row is not reported to the callback
        // as an edit.
        etInputGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every change, including a cleared box, which reports an empty
                // string. If the callback sets the box's text, this watcher runs again.
                mCallBack.onCallBack2(s.toString(), etInputGold, position);
            }
        });
        return convertView;
    }
}
