/*
 * Shows one list row per order line (image, name, price, spec, count) with a gold-coin input box,
 * and passes every edit of that box to a callback. Rows come from a private copy of the list given
 * to setDateBeanList. The limit for each line sets the box's enabled state and hint, and the
 * constructor's flag can hide the box entirely. The callback gets the typed text, the EditText and
 * the row position, so the caller can check or change the entry. setCallBack must be called before
 * the user types, because the watcher calls mCallBack without a null check.
 */
package com.example.cloudcat.cloudcat.ui.confirmOrderNew.adapter;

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

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.ConfirmAnOrderActivityBeans;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack2;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */

public class ConfirmAnOrderNewGoodAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean> mDateBeanList;
    private OnObjectCallBack2<String> mCallBack;//输入金币回调

    private int flag;//3表示不能使用金币


    public ConfirmAnOrderNewGoodAdapter(Context context, int flag) {
        this.mContext = context;
        this.flag = flag;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setCallBack(OnObjectCallBack2<String> callBack) {
        mCallBack = callBack;
    }

    /**
     * Copies the items into an adapter-owned list, so later changes to the caller's list only
     * appear after another call. A null argument fails at addAll, after the old rows have already
     * been cleared.
     */
    public void setDateBeanList(List<ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean> dateBeanList) {
        if (mDateBeanList == null) {
            mDateBeanList = new ArrayList<>();
        }
        mDateBeanList.clear();
        mDateBeanList.addAll(dateBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setDateBeanList the list is null, so the ListView draws no rows instead
        // of failing.
        return mDateBeanList == null ? 0 : mDateBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDateBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        //确认订单模块逻辑
        convertView = mInflater.inflate(R.layout.item_confirm_order_new_lv_adapter, null);
        // A fresh row is inflated on every call and convertView is not reused, so each visible row
        // gets its own holder and its own single text watcher.
        final ViewHolder viewHolder = new ViewHolder(convertView, mContext);
        convertView.setTag(viewHolder);
        ConfirmAnOrderActivityBeans.DataBean.OrderdetailBean storeFragmentLiftBeans = mDateBeanList.get(position);
        String pimages = storeFragmentLiftBeans.getPimages();
        String pname = storeFragmentLiftBeans.getPname();
        String price = storeFragmentLiftBeans.getPrice();
        String gglx = storeFragmentLiftBeans.getGglx();
        String spcount = storeFragmentLiftBeans.getSpcount();
        // A limit of 0 or less disables input but leaves the box visible with the hint "最多可抵0";
        // for example, jbdk 15 gives an enabled box with hint "最多可抵15".
        final int jbdk = storeFragmentLiftBeans.getJbdk();//可抵扣金币额度
        if (jbdk <= 0) {
            viewHolder.mEtInputGold.setEnabled(false);
        } else {
            viewHolder.mEtInputGold.setEnabled(true);
        }
        // Hiding depends only on flag and overrides the enabled state chosen above.
        if (flag == 3) {
            viewHolder.mEtInputGold.setVisibility(View.GONE);
        } else {
            viewHolder.mEtInputGold.setVisibility(View.VISIBLE);
        }
        viewHolder.mEtInputGold.setHint("最多可抵" + jbdk);//设置提示语
        //加载图片
        Glide.with(mContext).load(pimages).into(viewHolder.mComfirmImage);

        viewHolder.mComfirmTitle.setText(pname);
        viewHolder.mComfirmPrice.setText("￥:" + price);
        viewHolder.mComfirmStandard.setText(gglx);
        viewHolder.mComfirmSize.setText(spcount);
        //输入金币框
        viewHolder.mEtInputGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including clearing the box, so the callback can receive
                // an empty string and must parse the text itself.
                mCallBack.onCallBack2(s.toString(), viewHolder.mEtInputGold, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView mComfirmImage;
        TextView mComfirmTitle;
        TextView mComfirmSize;
        TextView mComfirmStandard;
        TextView mComfirmPrice;
        EditText mEtInputGold;

        public ViewHolder(View view, Context context) {
            mComfirmImage = view.findViewById(R.id.Comfirm_Image);
            mComfirmTitle = view.findViewById(R.id.Comfirm_Title);
            mComfirmPrice = view.findViewById(R.id.Comfirm_Price);
            mComfirmStandard = view.findViewById(R.id.Comfirm_Standard);
            mComfirmSize = view.findViewById(R.id.Comfirm_Size);
            mEtInputGold = view.findViewById(R.id.et_inputGold);
            //按屏幕宽度设置图片尺寸
            Constant.configImageView(context, 640, 542, Constant.getScreenWidth(context) / 4, mComfirmImage);
        }
    }

}
