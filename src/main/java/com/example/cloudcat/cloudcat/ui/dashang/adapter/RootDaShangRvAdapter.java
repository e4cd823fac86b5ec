/*
 * RecyclerView adapter that shows one row per group of reward options, where the groups are the
 * inner lists of mDateBean.getList(). Each row holds a grid filled by a DaShangChildGvAdapter and
 * is titled with the pname of the group's first entry. setDateBeanList must be called before any
 * rows appear. setIsAdd(0) must also come before binding, because setIsAdd does not refresh the
 * rows. Once both are set, tapping a grid cell marks that entry selected, marks the rest of its
 * group unselected, and rebinds every row.
 */
package com.example.cloudcat.cloudcat.ui.dashang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.dashang.beans.GetPackageARewardListResBean;
import com.example.cloudcat.cloudcat.widget.MyGridView;

import java.util.List;

public class RootDaShangRvAdapter extends RecyclerView.Adapter<RootDaShangRvAdapter.ViewHolder>{

    private Context context;

    private GetPackageARewardListResBean.DataBean mDateBean;
    private DaShangChildGvAdapter mAdapter;
    //为0时子项可点击选择，-2为初始值
    private int mIsAdd = -2;
    public RootDaShangRvAdapter(Context context){
        this.context = context;
    }
    public void setIsAdd(int isAdd){
        this.mIsAdd = isAdd;
    }
    /**
     * Stores the data by reference and redraws all rows. Click handlers also call this after
     * changing selected flags inside the same bean.
     */
    public void setDateBeanList(GetPackageARewardListResBean.DataBean dateBean){
        this.mDateBean = dateBean;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_da_shang_root,parent,false);
        RootDaShangRvAdapter.ViewHolder holder = new RootDaShangRvAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each bind builds a new grid adapter, which copies the group's entries into its own list.
        // The beans inside that list are the same objects, so flag changes show on the next bind.
        mAdapter = new DaShangChildGvAdapter(context);
        final List<GetPackageARewardListResBean.DataBean.ListBean> dataBeanList = mDateBean.getList().get(position);
        // For an empty group the grid adapter and the title are not set on this holder.
        if(!dataBeanList.isEmpty()){
            mAdapter.setDateBeanList(dataBeanList);
            holder.mGvDaShangRoot.setAdapter(mAdapter);
            holder.mTvDaShangPName.setText(dataBeanList.get(0).getPname());
        }

        if(mIsAdd == 0){
            holder.mGvDaShangRoot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Enforces a single selection per group. For example, tapping cell 2 in a
                    // group of four leaves the flags as 0, 0, 1, 0.
                    for(int j = 0;j < dataBeanList.size();j++){
                        if(j == i){
                            dataBeanList.get(i).setSelected(1);
                        }else {
                            dataBeanList.get(j).setSelected(0);
                        }
                    }
                    mAdapter.setDateBeanList(dataBeanList);
                    // notifyDataSetChanged rebinds every row, so each grid is rebuilt from the
                    // updated flags.
                    setDateBeanList(mDateBean);
                }
            });
        }

    }

    public GetPackageARewardListResBean.DataBean getDateBean(){
        return mDateBean;
    }

    @Override
    public int getItemCount() {
        // Returns no rows until data is set. After that, getList() must not return null.
        return mDateBean == null ? 0 : mDateBean.getList().size();
    }



    class ViewHolder extends RecyclerView.ViewHolder{
        MyGridView mGvDaShangRoot;
        TextView mTvDaShangPName;
        public ViewHolder(View itemView) {
            super(itemView);
            mGvDaShangRoot = (MyGridView) itemView.findViewById(R.id.gv_dashangChild);
            mTvDaShangPName = (TextView) itemView.findViewById(R.id.tv_daShangPName);
        }
    }
}
