/*
 * Displays saved delivery addresses in a RecyclerView, each row showing recipient, phone, full
 * address and a default-address checkbox. Click handling is left to an OnRvItemCallBack: on every
 * bind the adapter passes it the row view, the row's delete, edit and default buttons, and the
 * position. Data arrives through setList, which replaces the whole list and refreshes all rows.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.GetMyAddressListResBean;
import com.example.cloudcat.cloudcat.interfaces.OnRvItemCallBack;

import java.util.ArrayList;
import java.util.List;

public class AddressManageRvAdapter extends RecyclerView.Adapter<AddressManageRvAdapter.ViewHolder>{
    private List<GetMyAddressListResBean.DataBean> mList;
    private Context mContext;
    /**
     * Created once from mContext and reused for every row.
     */
    private LayoutInflater mLayoutInflater;
    private OnRvItemCallBack mCallBack;

    public AddressManageRvAdapter(Context context,OnRvItemCallBack callBack) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mCallBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.addressmansge_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        GetMyAddressListResBean.DataBean addressManageBeans = mList.get(position);
        String shr = addressManageBeans.getShr();
        String lxdh = addressManageBeans.getLxdh();
        String xxdz = addressManageBeans.getXxdz();
        String jd = addressManageBeans.getJd();
        int sfmr = addressManageBeans.getSfmr();
        // sfmr 1 checks the box and 0 unchecks it; any other value leaves the checkbox unchanged.
        if(sfmr == 0){
            viewHolder.mAddressCheck.setChecked(false);
        }else if(sfmr == 1){
            viewHolder.mAddressCheck.setChecked(true);
        }

        if (!TextUtils.isEmpty(shr)){
            viewHolder.mAddressUserName.setText(shr);
        }
        if (!TextUtils.isEmpty(lxdh)){
            viewHolder.mAddressNumber.setText(lxdh);
        }
        if (!TextUtils.isEmpty(xxdz)){
            // jd is appended directly after xxdz with no separator, and only when xxdz is
            // non-empty.
            viewHolder.mAddressAddress.setText(xxdz+jd);
        }
        // The buttons go in the order delete, edit, default, and a callback that indexes into the
        // array relies on that order.
        mCallBack.onRvItemClick(viewHolder.itemView,new View[]{viewHolder.mAddressDelete,viewHolder.mAddressEdit,viewHolder.mAddressDefault},position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    /**
     * Static, so it holds no reference to the adapter; it only caches the row's views found by id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mAddressUserName;
        TextView mAddressNumber;
        TextView mAddressAddress;
        LinearLayout mAddressDelete;
        LinearLayout mAddressEdit;
        LinearLayout mAddressDefault;
        CheckBox mAddressCheck;
        public ViewHolder(View convertView) {
            super(convertView);
            mAddressUserName = (TextView) convertView.findViewById(R.id.address_user_name);
            mAddressNumber = (TextView) convertView.findViewById(R.id.address_number);
            mAddressAddress = (TextView) convertView.findViewById(R.id.Address_address);
            mAddressDefault = (LinearLayout) convertView.findViewById(R.id.Address_default);
            mAddressCheck = (CheckBox) convertView.findViewById(R.id.address_check);
            mAddressDelete = (LinearLayout) convertView.findViewById(R.id.Address_delete);
            mAddressEdit = (LinearLayout) convertView.findViewById(R.id.Address_edit);
        }
    }

    /**
     * Copies the items into the adapter's own list, creating it on first use, and refreshes all
     * rows; passing null makes addAll throw.
     */
    public void setList(List<GetMyAddressListResBean.DataBean> list) {
        if (mList ==null){
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
