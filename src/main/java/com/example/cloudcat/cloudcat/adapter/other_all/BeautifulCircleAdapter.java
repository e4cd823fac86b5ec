/*
 * Binds a list of feed posts to item views, each showing an avatar, a name, text that can be
 * expanded, a time, an optional picture grid and a merged list of likes and comments.
 * onBindViewHolder fills each row, builds fresh inner adapters for the pictures and the
 * likes/comments, and wires click views to listener fields that callers set through the setters.
 * Post-level clicks reach those listeners with the bound item. Comment-level listeners are handed
 * to each FreindCircleContentAdapter at bind time. Screen-width lookups cast the context to
 * BeautifulCircleRecommendActivity, so the adapter must be built with that activity.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.beaucircle.BeautifulCircleRecommendActivity;
import com.example.cloudcat.cloudcat.entity.BeautifulCircleEntity;
import com.example.cloudcat.cloudcat.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BeautifulCircleAdapter extends RecyclerView.Adapter<BeautifulCircleAdapter.ViewHolder> {

    /**
     * Used for inflating, for Glide and for width lookups; getWidth and calLines cast it to
     * BeautifulCircleRecommendActivity and throw ClassCastException for any other context.
     */
    private Context context;
    /**
     * All listener fields start null; each click handler checks its field when the click happens,
     * so a listener set after binding still receives later clicks.
     */
    private OnChildViewClickListener mItemClickListener;
    private OnChildViewClickListener thumbUpListener;
    private OnChildViewClickListener commentListener;
    private OnChildViewClickListener deleteListener;
    private OnChildViewClickListener jubaoListener;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * bind or count.
     */
    private List<BeautifulCircleEntity.DataBean> list;

    /**
     * One callback shape serves every post-level action; the view passed is the clicked child, or
     * the whole row for item clicks.
     */
    public interface OnChildViewClickListener {
        void onClick(View childView, BeautifulCircleEntity.DataBean item);
    }

    public BeautifulCircleAdapter(Context context,List<BeautifulCircleEntity.DataBean> list) {
        this.context = context;
        this.list =  list;
    }

    @Override
    public BeautifulCircleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BeautifulCircleAdapter.ViewHolder viewHolder = new BeautifulCircleAdapter.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_beautiful_circle, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BeautifulCircleAdapter.ViewHolder holder, int position) {
        // The list index is one less than the adapter position, so position 1 binds list element
        // 0; an index at or past the list size skips binding entirely.
        int mPosition = holder.getAdapterPosition() - 1;
        if (mPosition < list.size()) {
            final BeautifulCircleEntity.DataBean item = list.get(mPosition);
            if (item != null){
                Glide.with(context).load(item.getUimage()).error(R.mipmap.ic_logo).into(holder.head);
                holder.tv_name.setText(item.getUname());
                setText(holder.tv_little, holder.tv_more, holder.tv_zk, holder.ll_little, holder.ll_more, item.getNeirong());
                holder.tv_time.setText(item.getPushtime());
                // Only a post whose ismymq equals 1 shows the delete button; rows are recycled, so
                // it is set explicitly to GONE otherwise.
                holder.delete.setVisibility(item.getIsmymq() == 1 ? View.VISIBLE : View.GONE);
                // A null picture list and an empty one are both treated as no pictures and hide
                // the grid.
                if (item.getImgeslist() != null) {
                    if (!item.getImgeslist().isEmpty() ){
                        holder.rcv_pic.setVisibility(View.VISIBLE);
                        holder.rcv_pic.setHasFixedSize(true);
                        holder.rcv_pic.setNestedScrollingEnabled(false);
                        resetRCVGrid(holder.rcv_pic);
                        // A new picture adapter is created on every bind and receives the full
                        // screen width to size its cells.
                        holder.rcv_pic.setAdapter(new FreindCirclePicAdapter(context,getWidth(),item.getImgeslist()));
                    }else {
                        holder.rcv_pic.setVisibility(View.GONE);
                    }
                } else {
                    holder.rcv_pic.setVisibility(View.GONE);
                }
                // Any value other than the string "0", including null, shows the orange icon; "0"
                // shows the gray one.
                holder.img_dz.setImageResource(!"0".equals(item.getMyisdz()) ? R.mipmap.ic_dz_orange : R.mipmap.ic_dz_gray);
                boolean haveZan = false,haveComment = false;
                if (item.getGetdzlist() != null && !item.getGetdzlist().isEmpty()) {
                    haveZan = true;
                }
                if (item.getGetPl() != null && !item.getGetPl().isEmpty()) {
                    haveComment = true;
                }
                // The likes-and-comments area is shown when at least one of the two lists is
                // non-empty, e.g. two likes and no comments still shows it.
                boolean isShowZanAndComment = haveComment || haveZan;
                holder.rcv_content.setVisibility(isShowZanAndComment ? View.VISIBLE : View.GONE);
                if (isShowZanAndComment){
                    resetRCVLinear(holder.rcv_content);
                    // A new list is built so that adding the likes entry never changes the item's
                    // own comment list.
                    List<BeautifulCircleEntity.DataBean.GetPlBean> getPl = new ArrayList<>();
                    // The likes are shown as a first pseudo comment with id -1
                    if (item.getGetdzlist() != null && !item.getGetdzlist().isEmpty()) {
                        BeautifulCircleEntity.DataBean.GetPlBean bean = new BeautifulCircleEntity.DataBean.GetPlBean();
                        bean.setPlid(-1);
                        bean.setPlnr(getDzNames(item.getGetdzlist()));
                        getPl.add(bean);
                    }
                    if (item.getGetPl() != null) {
                        getPl.addAll(item.getGetPl());
                    }
                    FreindCircleContentAdapter freindCircleContentAdapter = new FreindCircleContentAdapter(context,getPl,item);
                    // These three listeners are copied into the inner adapter now, so they must be
                    // set before the row is bound; setting them later affects only rows bound
                    // afterwards.
                    freindCircleContentAdapter.setFromListener(fromListener);
                    freindCircleContentAdapter.setToListener(toListener);
                    freindCircleContentAdapter.setDeleteListener(commnetDeleteListener);
                    holder.rcv_content.setHasFixedSize(true);
                    holder.rcv_content.setNestedScrollingEnabled(false);
                    holder.rcv_content.setAdapter(freindCircleContentAdapter);
                }
                holder.img_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (thumbUpListener != null){
                            thumbUpListener.onClick(v,item);
                        }
                    }
                });
                holder.img_pl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentListener != null){
                            commentListener.onClick(v,item);
                        }
                    }
                });
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteListener != null){
                            deleteListener.onClick(v,item);
                        }
                    }
                });
                holder.jubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (jubaoListener != null){
                            jubaoListener.onClick(v,item);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null){
                            mItemClickListener.onClick(v,item);
                        }
                    }
                });
            }
        }
    }

    /**
     * Joins the likers' names with commas and no spaces: names A and B give "A,B"; an empty list
     * gives an empty string.
     */
    private static String getDzNames(List<BeautifulCircleEntity.DataBean.GetdzlistBean> getdzlist) {
        StringBuilder builder = new StringBuilder();
        for (BeautifulCircleEntity.DataBean.GetdzlistBean bean : getdzlist) {
            // Adding the separator only when something is already in the builder avoids a leading
            // comma.
            if (builder.length() > 0){
                builder.append(",");
            }
            builder.append(bean.getUname());
        }

        return builder.toString();
    }

    public void setThumbUpListener(OnChildViewClickListener listener){
        thumbUpListener = listener;
    }
    public void setCommentListener(OnChildViewClickListener listener){
        commentListener = listener;
    }
    public void setDeleteListener(OnChildViewClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }
    public void setJubaoListener(OnChildViewClickListener jubaoListener) {
        this.jubaoListener = jubaoListener;
    }

    public void setItemClickListener(OnChildViewClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Returns the full display width in pixels, taken through the activity's window manager.
     */
    private int getWidth() {
        int width = ((BeautifulCircleRecommendActivity) context).getWindow().getWindowManager().getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * Three columns with scrolling turned off in both directions, so the grid sizes to its content
     * and the outer list handles all scrolling.
     */
    private void resetRCVGrid(RecyclerView rcv) {
        rcv.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
    }

    /**
     * Vertical list with scrolling disabled so the likes and comments grow with the row instead of
     * scrolling inside it.
     */
    private void resetRCVLinear(RecyclerView rcv) {
        rcv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
    }

    /**
     * Both text views get the full text, so the difference between short and long display comes
     * from their layout; state is reset to collapsed on every bind because rows are recycled.
     */
    private void setText(TextView tv_little, TextView tv_more, TextView tv_zk, final LinearLayout ll_little, final LinearLayout ll_more, String word) {
        tv_little.setText(word);
        tv_more.setText(word);
        // True when the text is estimated to need more than three lines; only then is the expand
        // label shown and are the toggles active.
        boolean bb = calLines(word);
        if (bb) {
            tv_zk.setVisibility(View.VISIBLE);
        } else {
            tv_zk.setVisibility(View.GONE);
        }
        ll_little.setVisibility(View.VISIBLE);
        ll_more.setVisibility(View.GONE);
        // Clicking the collapsed block swaps it for the expanded block; short text gets a null
        // listener so a recycled row keeps no old toggle.
        ll_little.setOnClickListener(bb ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_little.setVisibility(View.GONE);
                ll_more.setVisibility(View.VISIBLE);
            }
        } : null);
        // Clicking the expanded block collapses it again, mirroring the handler above.
        ll_more.setOnClickListener(bb ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_more.setVisibility(View.GONE);
                ll_little.setVisibility(View.VISIBLE);
            }
        } : null);
    }

    // Estimates whether the text at 14sp takes more than three lines in the content width
    private boolean calLines(String string) {
        // Each character is taken to be as wide as the 14sp text size, so maxWords is how many
        // characters fit on one line.
        int txtWidth = DisplayUtil.sp2px(context, 14);
        int winWidth = ((BeautifulCircleRecommendActivity) context).getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Content width is the screen width minus 50dp on each side; for example, a width of 1080
        // px with 50dp equal to 150 px leaves 780 px.
        int viewWidth = winWidth - (DisplayUtil.dip2px(context, 50)) * 2;
        int maxWords = viewWidth / txtWidth;
        int stringLen = string.length();
        // If 14sp equals 42 px, then 780 / 42 gives 18 characters per line; 60 characters give 3
        // full lines with 6 left over, so the text needs a fourth line and the result is true.
        int lines = stringLen / maxWords;
        if (lines > 3) {
            return true;
        } else if (lines == 3) {
            // Exactly three full lines, such as 54 characters at 18 per line, fit without
            // expansion; any remainder starts a fourth line.
            if (stringLen % maxWords > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Passed to each inner comment adapter for clicks on a comment's sender.
     */
    private FreindCircleContentAdapter.OnChildViewClickListener fromListener;

    public void setFromListener(FreindCircleContentAdapter.OnChildViewClickListener fromListener) {
        this.fromListener = fromListener;
    }

    /**
     * Passed to each inner comment adapter for clicks on a comment's addressee.
     */
    private FreindCircleContentAdapter.OnChildViewClickListener toListener;

    public void setToListener(FreindCircleContentAdapter.OnChildViewClickListener toListener) {
        this.toListener = toListener;
    }

    /**
     * Passed to each inner comment adapter for deleting a single comment.
     */
    private FreindCircleContentAdapter.OnChildViewClickListener commnetDeleteListener;

    public void setCommnetDeleteListener(FreindCircleContentAdapter.OnChildViewClickListener commnetDeleteListener) {
        this.commnetDeleteListener = commnetDeleteListener;
    }

    @Override
    public int getItemCount() {
        // Matches the size of the backing list; the count is read directly each time, so the
        // caller must notify the adapter after changing the list.
        return list.size();
    }

    /**
     * Caches the child views looked up once per inflated row so that binding does no further
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        ImageView pic_onlyOne;
        TextView tv_name;
        TextView tv_time;
        TextView delete;
        RecyclerView rcv_pic;
        RecyclerView rcv_content;
        ImageView img_dz;
        ImageView img_pl;
        TextView tv_more;
        TextView tv_little;
        TextView tv_zk;
        LinearLayout ll_more;
        LinearLayout ll_little;
        TextView jubao;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.fragment_circle_rcv_item_img_head);
            pic_onlyOne = (ImageView) itemView.findViewById(R.id.fragment_circle_rcv_item_img_onlyone);
            tv_name = (TextView) itemView.findViewById(R.id.fragment_circle_rcv_item_tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.fragment_circle_rcv_item_tv_time);
            delete = (TextView) itemView.findViewById(R.id.delete);
            rcv_pic = (RecyclerView) itemView.findViewById(R.id.fragment_circle_rcv_item_rcv_pic);
            rcv_content = (RecyclerView) itemView.findViewById(R.id.fragment_circle_rcv_item_rcv_pl);
            img_dz = (ImageView) itemView.findViewById(R.id.fragment_circle_rcv_item_img_dz);
            img_pl = (ImageView) itemView.findViewById(R.id.fragment_circle_rcv_item_img_pl);
            tv_more = (TextView) itemView.findViewById(R.id.fragment_circle_rcv_item_tv_large);
            tv_little = (TextView) itemView.findViewById(R.id.fragment_circle_rcv_item_tv_lillte);
            tv_zk = (TextView) itemView.findViewById(R.id.fragment_circle_rcv_item_tv_zk);
            ll_more = (LinearLayout) itemView.findViewById(R.id.fragment_circle_rcv_item_ll_more);
            ll_little = (LinearLayout) itemView.findViewById(R.id.fragment_circle_rcv_item_ll_little);
            jubao = (TextView) itemView.findViewById(R.id.tv_juBao);
        }
    }
}
