/*
 * Shows the package entries of a completed order using the same row layout as the product list.
 * Each TclistBean supplies an image loaded with Glide, a name, a price and a quantity. Taps go to
 * the hosting CompletedDetailsActivity through CompletedDetailsCashInterface.SetPosition, with the
 * position, image URL and tcid. The activity given to the constructor supplies both the context
 * and the listener, so it has to implement that interface.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.CompletedDetailsActivity;
import com.example.cloudcat.cloudcat.entity.CompleteCashActivitBeans;

import java.util.List;

public class CompletedDetailsCashAdapter extends RecyclerView.Adapter<CompletedDetailsCashAdapter.ViewHolder> {
    List<CompleteCashActivitBeans.DataBean.TclistBean> mList;
    Context context;
    LayoutInflater layoutInflater;
    CompletedDetailsCashInterface mCompletedDetailsCashInterface;
    /**
     * Stores the caller's list reference, so the item count and rows reflect that list's contents
     * each time the RecyclerView binds.
     */
    public CompletedDetailsCashAdapter(List<CompleteCashActivitBeans.DataBean.TclistBean> tclist, CompletedDetailsActivity completedDetailsActivity) {
        this.mList=tclist;
        context=completedDetailsActivity;
        // Throws ClassCastException at construction if the activity does not implement
        // CompletedDetailsCashInterface.
        mCompletedDetailsCashInterface=((CompletedDetailsCashInterface) context);
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.item_completed_details,parent,false);
        ViewHolder viewholder=new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(context).load(mList.get(position).getTcimg()).into(holder.mCompletedImage);
        holder.mCompletedTextView.setText(mList.get(position).getTcmc());
        holder.mCompletedMoney.setText("￥"+mList.get(position).getPrice());
        // The quantity comes from getSl, so a quantity of 2 shows as X2.
        holder.mCompletedSize.setText("X"+mList.get(position).getSl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTcid is passed through with no string conversion here. position is the
                // bind-time index turned into a string.
                mCompletedDetailsCashInterface.SetPosition(String.valueOf(position),mList.get(position).getTcimg(),mList.get(position).getTcid());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the same layout and view ids as CompletedDetailsAdapter's holder, so both adapters
     * depend on item_completed_details keeping these ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mCompletedImage;
        TextView mCompletedTextView;
        TextView mCompletedGuige;
        TextView mCompletedMoney;
        TextView mCompletedSize;
        public ViewHolder(View itemView) {
            super(itemView);
            mCompletedImage=(ImageView) itemView.findViewById(R.id.Completed_Image);
            mCompletedTextView=(TextView) itemView.findViewById(R.id.Completed_TextView);
            mCompletedGuige=(TextView) itemView.findViewById(R.id.Completed_Guige);
            mCompletedMoney=(TextView) itemView.findViewById(R.id.Completed_Money);
            mCompletedSize=(TextView) itemView.findViewById(R.id.Completed_Size);
        }
    }
    public interface CompletedDetailsCashInterface{
        void SetPosition(String position,String image,String id);
    }
}
