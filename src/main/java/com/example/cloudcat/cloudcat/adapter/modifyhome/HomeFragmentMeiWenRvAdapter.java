/*
 * Lists article rows in a RecyclerView, each with image, title, publish time and read count, using
 * data supplied through setList. Tapping a row opens the detail screen with the article's mid when
 * the stored login flag is set, and otherwise shows a dialog whose confirm button opens the login
 * screen. With the default type 0 the list is capped at five rows, while any other type shows
 * every item.
 */
package com.example.cloudcat.cloudcat.adapter.modifyhome;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.meiwen.CloudCatBeautifulDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.LoginActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.BeautifulFragmentBeans;
import com.example.cloudcat.cloudcat.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentMeiWenRvAdapter extends RecyclerView.Adapter<HomeFragmentMeiWenRvAdapter.ViewHolder> {

    private Context mContext;
    private List<BeautifulFragmentBeans.DataBean> mList;
    /**
     * 0 selects the capped mode in getItemCount, and any other value shows all items.
     */
    private int mType = 0;

    public HomeFragmentMeiWenRvAdapter(Context context) {
        mContext = context;
    }
    public HomeFragmentMeiWenRvAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_fragment_meiwen_rv_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BeautifulFragmentBeans.DataBean dataBean = mList.get(position);
        String mimages = dataBean.getMimages();
        String mtitle = dataBean.getMtitle();
        String mtime = dataBean.getMtime();
        int myueducishu = dataBean.getMyueducishu();
        // An empty image string still goes through Glide, with a null model, so a reused holder
        // does not keep the image of the row it showed before.
        if (!TextUtils.isEmpty(mimages)){
            Glide.with(mContext).load(mimages).into(holder.mImgItemHomeIcon);
        } else {
            Glide.with(mContext).load((String) null).into(holder.mImgItemHomeIcon);
        }
        if (!TextUtils.isEmpty(mtitle)){
            holder.mTvItemHomeTitle.setText(mtitle);
        }
        if (!TextUtils.isEmpty(mtime)){
            // Only the text before the first 'T' is shown, so a timestamp written as date 'T' time
            // displays just its date part; a value without a 'T' is shown whole.
            holder.mTvItemHomeTime.setText("发表时间:"+mtime.split("[T]")[0]);
        }
        holder.mTvItemHomeRead.setText("阅读数:"+myueducishu);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read when the row is tapped, not when it is bound, so a later
                // login takes effect without a rebind; the item is fetched from mList again at
                // that moment.
                if(SpUtil.getBooleanValue(mContext, "islogin") ){
                    Intent intent = new Intent(mContext, CloudCatBeautifulDetailsActivity.class);
                    intent.putExtra("mxid",mList.get(position).getMid());
                    mContext.startActivity(intent);
                }else{
                    loginActivityYes(mContext);
                }
            }
        });
    }

    private void loginActivityYes(final Context context) {
        try {
            final AlertDialog alert = new AlertDialog.Builder(context).create();
            // show() comes first because the dialog installs its default layout when it is shown,
            // which would replace a content view set before that.
            alert.show();
            alert.getWindow().setContentView(R.layout.delete_dialog);
            alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            TextView title = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
            title.setText("请先进行登录！");
            alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    alert.dismiss();
                }
            });
        } catch (Exception e) {
            // If building the custom dialog fails, a short toast asks the user to log in instead.
            e.printStackTrace();
            Toast.makeText(context, "请登录后查看美文详情", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        if (mList == null){
            return 0;
        }
        if (mType == 0){
            // For example, 8 items in type 0 give 5 rows, and 3 items give 3.
            return mList.size()<5 ? mList.size() : 5;
        }else {
            return mList.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_itemHomeIcon)
        ImageView mImgItemHomeIcon;
        @BindView(R.id.tv_itemHomeTitle)
        TextView mTvItemHomeTitle;
        @BindView(R.id.tv_itemHomeTime)
        TextView mTvItemHomeTime;
        @BindView(R.id.tv_itemHomeRead)
        TextView mTvItemHomeRead;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder is an inner class so it can read mContext; the icon is sized through
            // Constant.configImageView using a quarter of the screen width.
            int screenWidth = Constant.getScreenWidth(mContext);
            Constant.configImageView(mContext,652,499,screenWidth/4, mImgItemHomeIcon);
        }
    }

    /**
     * Copies the items into the adapter's own list, creating it on first use, and redraws every
     * row; later changes to the caller's list show only after another setList, and a null list
     * makes addAll throw.
     */
    public void setList(List<BeautifulFragmentBeans.DataBean> list) {
        if (mList ==null){
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
