/*
 * Lists combo entries as rows, each showing a Glide-loaded image, a service-mode label, a title, a
 * time, a price and a reservation count. setList copies the items into an adapter-owned list and
 * redraws, and getView rebinds each row through a ViewHolder kept in the view's tag.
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
import com.example.cloudcat.cloudcat.entity.CloudComboEntity;

import java.util.ArrayList;
import java.util.List;

public class CloudComboAdapter extends BaseAdapter{
    Context mContext;
    private static int NORMAL_VIEW = 0x11;
    private static int BOTTOM_SHOW_VIEW = 0x12;
    LayoutInflater mLayoutInflater;
    List<CloudComboEntity.DataBean> mList;

    public CloudComboAdapter(Context  context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    /**
     * Copies the items into its own list, creating it on the first call, so later edits to the
     * caller's list do not appear until setList runs again; a null argument throws from addAll.
     */
    public void  setList (List<CloudComboEntity.DataBean>  list){
        if (mList ==null)
            mList = new ArrayList<>();
        mList.clear();
        mList.addAll(list);
         notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Reports zero rows until setList has been called once.
        return mList ==null?0: mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // New rows build a ViewHolder that looks up the child views once; recycled rows take it
        // back from the tag.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.allcombo_item,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        Glide.with(mContext).load(mList.get(position).getPackageimgs()).into(viewHolder.AllCombo_ImageView);
        // A packtype of 1, 2 or 3 selects the mode label; any other value sets no text, so the row
        // keeps whatever label its recycled view last had.
        switch (mList.get(position).getPacktype()){
            case 1:
                viewHolder.AllCombo_Shop.setText("到店上门");//1到店上门
                break;
            case 2:
                viewHolder.AllCombo_Shop.setText("到店");//2到店
                break;
            case 3:
                viewHolder.AllCombo_Shop.setText("上门");//3上门
                break;

        }

        // The door label is hidden on every row, so the mode appears only in AllCombo_Shop.
        viewHolder.AllCombo_Door.setVisibility(View.GONE);
        viewHolder.AllCombo_Title.setText(mList.get(position).getPname());
        viewHolder.AllCombo_Time.setText(mList.get(position).getNursingtime());
        // For example, a price of 99 is shown as "¥99".
        viewHolder.AllCombo_Money.setText("¥"+String.valueOf(mList.get(position).getPrice()));
        viewHolder.AllCombo_PeopleSum.setText(mList.get(position).getReservationcount());

        return view;
    }

    /**
     * Holds the row's seven child views so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        ImageView AllCombo_ImageView;
        TextView AllCombo_Shop;
        TextView AllCombo_Door;
        TextView AllCombo_Title;
        TextView AllCombo_Time;
        TextView AllCombo_Money;
        TextView AllCombo_PeopleSum;
        public ViewHolder(View view) {
            AllCombo_ImageView = view.findViewById(R.id.AllCombo_ImageView);
            AllCombo_Shop = view.findViewById(R.id.AllCombo_Shop);
            AllCombo_Door = view.findViewById(R.id.AllCombo_Door);
            AllCombo_Title = view.findViewById(R.id.AllCombo_Title);
            AllCombo_Time = view.findViewById(R.id.AllCombo_Time);
            AllCombo_Money = view.findViewById(R.id.AllCombo_Money);
            AllCombo_PeopleSum = view.findViewById(R.id.AllCombo_PeopleSum);
        }
    }
}
