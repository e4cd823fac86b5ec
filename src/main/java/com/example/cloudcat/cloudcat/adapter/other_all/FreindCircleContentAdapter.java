/*
 * Turns a list of comment entries into RecyclerView rows, where the first row can use a separate
 * single-text layout when the first entry's plid is -1. Every other row shows a commenter, an
 * optional reply marker with the replier, and the comment text. Clicks on the two name views and
 * long-presses on the row go to three optional listeners. Each listener gets the clicked view, the
 * row's entry and the one DataBean passed to the constructor, which all rows share. The listener
 * fields are read when the click happens, so the setters may be called before or after rows are
 * bound.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.entity.BeautifulCircleEntity.DataBean;
import com.example.cloudcat.cloudcat.entity.BeautifulCircleEntity.DataBean.GetPlBean;

import java.util.List;

public class FreindCircleContentAdapter extends RecyclerView.Adapter<FreindCircleContentAdapter.ViewHolder> {
    private Context context;
    private List<GetPlBean> list;
    private DataBean bean;

    public FreindCircleContentAdapter(Context context, List<GetPlBean> list, DataBean bean) {
        this.context = context;
        this.list = list;
        this.bean = bean;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be type 0, and only when the first entry's plid is -1; for example,
        // plid -1 at index 0 gives 0, while index 3 always gives 1.
        return position == 0 ? (list.get(0).getPlid()==-1?0:1) : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type is also handed to the holder so it looks up only the views that exist in
        // the inflated layout; a type 0 holder has just tv set and its other fields stay null.
        return viewType == 0 ?
                new ViewHolder(LayoutInflater.from(context).inflate(R.layout.freindcircle_rcv_content_item_thumb_up, parent, false), viewType)
                :
                new ViewHolder(LayoutInflater.from(context).inflate(R.layout.freindcircle_rcv_content_item, parent, false), viewType);


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's current adapter position is used for both the entry lookup and the type
        // check, rather than the position argument.
        int mPosition = holder.getAdapterPosition();
        final GetPlBean item = list.get(mPosition);
        if (item != null) {
            if (getItemViewType(mPosition) == 0) {
                // Trimming and removing newlines keeps the text on one line: "a\nb " becomes "ab".
                holder.tv.setText(item.getPlnr().trim().replaceAll("\\n",""));
            } else {
                // A non-zero hfzid marks a reply; only then are the from and reply views shown and
                // from given the hfz text.
                boolean isReplyed = item.getHfzid() == 0 ? false : true;
                holder.from.setVisibility(isReplyed ? View.VISIBLE : View.GONE);
                holder.reply.setVisibility(isReplyed ? View.VISIBLE : View.GONE);
                if (isReplyed) holder.from.setText(item.getHfz());
                holder.to.setText(item.getPlz());
                holder.comment.setText(item.getPlnr());

                // Each click closure captures this row's entry, so rebinding a recycled holder
                // replaces the listener with one for the new entry.
                holder.from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fromListener != null) fromListener.onClick(v, item, bean);
                    }
                });

                holder.to.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (toListener != null) toListener.onClick(v, item, bean);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only entries whose isdelete is 1 reach the delete listener, but the
                        // long-press is reported as handled in every case.
                        if(item.getIsdelete()==1&&deleteListener!=null){
                            deleteListener.onClick(v, item, bean);
                        }
                        return true;
                    }
                });
            }

        }
    }

    private OnChildViewClickListener fromListener;
    private OnChildViewClickListener toListener;

    public void setFromListener(OnChildViewClickListener listener) {
        fromListener = listener;
    }

    public void setToListener(OnChildViewClickListener listener) {
        toListener = listener;
    }

    private OnChildViewClickListener deleteListener;//长按删除listener

    public void setDeleteListener(OnChildViewClickListener deleteListener) {

        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView from, reply, to, split, comment,tv;

        ViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 0) {
                tv = (TextView) itemView.findViewById(R.id.circle_rcv_content_item_tv);
            }else{
                from = (TextView) itemView.findViewById(R.id.from);
                reply = (TextView) itemView.findViewById(R.id.reply);
                to = (TextView) itemView.findViewById(R.id.to);
                split = (TextView) itemView.findViewById(R.id.split);
                comment = (TextView) itemView.findViewById(R.id.comment);
            }
        }
    }

    /**
     * Single callback type shared by the from, to and delete listeners.
     */
    public interface OnChildViewClickListener {
        void onClick(View v, GetPlBean item, DataBean bean);
    }

}
