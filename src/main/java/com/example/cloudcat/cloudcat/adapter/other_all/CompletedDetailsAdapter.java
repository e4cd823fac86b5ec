/*
 * Lists the products of a completed order in a RecyclerView. Each CplistBean fills an
 * item_completed_details row with its image (loaded with Glide), name, spec text, price and count.
 * Row taps are forwarded to the hosting CompletedDetailsActivity through
 * CompletedDetailsInterface.SetPosition, passing the position, image URL and product id as
 * strings. The activity passed to the constructor serves as both the context and the listener, so
 * it has to implement CompletedDetailsInterface.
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
import com.example.cloudcat.cloudcat.entity.ObligationActivityBeans;

import java.util.List;

public class CompletedDetailsAdapter extends RecyclerView.Adapter<CompletedDetailsAdapter.ViewHolder> {
    List<ObligationActivityBeans.DataBean.CplistBean> mList;
    Context context;
    LayoutInflater layoutInflater;
    CompletedDetailsInterface mCompletedDetailsInterface;

    public CompletedDetailsAdapter(List<ObligationActivityBeans.DataBean.CplistBean> mList, CompletedDetailsActivity completedDetailsActivity) {
        this.mList=mList;
        context=completedDetailsActivity;
        // The cast throws ClassCastException during construction if the activity does not
        // implement CompletedDetailsInterface.
        mCompletedDetailsInterface=((CompletedDetailsInterface) context);
        layoutInflater=LayoutInflater.from(context);
    }

    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.item_completed_details,parent,false);
        ViewHolder viewholder=new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        // Glide is tied to the constructor's context. Loading into the holder's ImageView replaces
        // any earlier request still pending on a recycled view.
        Glide.with(context).load(mList.get(position).getPimages()).into(holder.mCompletedImage);
        holder.mCompletedTextView.setText(mList.get(position).getPname());
        holder.mCompletedGuige.setText(mList.get(position).getGglx());
        holder.mCompletedMoney.setText("￥"+mList.get(position).getPrice());
        // The count is prefixed with X, so a spcount of 3 shows as X3.
        holder.mCompletedSize.setText("X"+mList.get(position).getSpcount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound. pid is turned into a
                // string by concatenating it with an empty string.
                mCompletedDetailsInterface.SetPosition(String.valueOf(position),mList.get(position).getPimages(),mList.get(position).getPid()+"");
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
    public interface CompletedDetailsInterface{
        /**
         * All three arguments arrive as strings; position is the decimal form of the adapter
         * index, for example "2" for the third row.
         */
        void SetPosition(String position,String image,String id);
    }
}
