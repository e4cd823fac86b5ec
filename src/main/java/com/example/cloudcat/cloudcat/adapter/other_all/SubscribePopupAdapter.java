/*
 * Lists the time slots for one booking date and turns a tap into a span of consecutive slots. Each
 * row shows a slot time whose color follows its isyuyue flag, 1 meaning taken and 0 free. On a
 * tap, alltime is turned into a count of steps of 30, the slots from the tapped one onward are
 * checked, and if none is taken a PopupTimeBeans with one TimesBean per slot is handed to the
 * hosting Context through SubscribeClickListener. A span that runs past the list or hits a taken
 * slot shows a Toast instead; a taken slot also resets the static
 * SubscribeShopActivity.Subscribe_Time text.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.SubscribeShopActivity;
import com.example.cloudcat.cloudcat.entity.PopupTimeBeans;
import com.example.cloudcat.cloudcat.entity.SubscribePopupBeans;

import java.util.ArrayList;
import java.util.List;

public class SubscribePopupAdapter extends BaseAdapter{

    //上下文对象
    private Context mContext;
    //数据集合
    private List<SubscribePopupBeans.DataBean.DtimeListBean>mList;
    //总时间
    private int alltime;
    private String mDataAll;
    private LayoutInflater mLayoutInflater;
    /**
     * Copied unchanged into every TimesBean built on a tap.
     */
    private String yydate;
    /**
     * Parsed with Integer.parseInt for each TimesBean, so it must hold a decimal integer or the
     * tap throws NumberFormatException.
     */
    private String mTeachid;
    SubscribeClickListener mSubscribeClickListener;
    /**
     * 构造方法
     */
    public SubscribePopupAdapter(Context context, List<SubscribePopupBeans.DataBean.DtimeListBean>mDataLists, String teachid, int alltime, String yydate) {
        this.mContext=context;
        this.mTeachid = teachid;
        this.alltime = alltime;
        this.mList = mDataLists;
        this.yydate = yydate;
        // The Context must implement SubscribeClickListener; if it does not, this cast throws
        // ClassCastException when the adapter is built, not on the first tap.
        mSubscribeClickListener= (SubscribeClickListener) mContext;
        mLayoutInflater=LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any slots are loaded.
        return mList==null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView =  mLayoutInflater.inflate(R.layout.subscribe_popup_item, null);
            viewHolder = new ViewHolder();
            viewHolder.Subscribe_LinearLayout = (LinearLayout) convertView.findViewById(R.id.Subscribe_LinearLayout);
            viewHolder.Subscribe_Time = (TextView) convertView.findViewById(R.id.Subscribe_Time);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.Subscribe_Time.setText(mList.get(position).getTime());
        //判断时间是否可预约
        String isYuYue = String.valueOf(mList.get(position).getIsyuyue());
        // The flag is compared as text; any value other than 1 or 0 leaves the text color as it
        // was.
        if(isYuYue.equals("1")){
            viewHolder.Subscribe_Time.setTextColor(mContext.getResources().getColor(R.color.red));
        }else if(isYuYue.equals("0")){
            viewHolder.Subscribe_Time.setTextColor(mContext.getResources().getColor(R.color.text_orange));
        }


        // A new listener is set on every bind, replacing the one from the row's earlier position,
        // so a tap always acts on the position now shown.
        viewHolder.Subscribe_LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int yyLengthNum = 0;
                PopupTimeBeans popupTimeBeans = new PopupTimeBeans();
                List<PopupTimeBeans.TimesBean> timesBeanList = new ArrayList<>();
                // Rounds alltime up to whole steps of 30: 45 gives a remainder of 15, so 45 / 30 +
                // 1 = 2; 60 gives a remainder of 0, so 60 / 30 = 2.
                if (alltime % 30> 0 && alltime % 30 < 30) {
                    yyLengthNum = alltime / 30 + 1;
                } else {
                    yyLengthNum = alltime / 30;
                }
                //判断所选时间的下一个时间是否有效，无效应该退出当前的方法，不执行对应的操作。
                List<Integer> isYuYue = new ArrayList<Integer>();
                // The span covers yyLengthNum + 1 slots, starting with the tapped one. For
                // example, with 10 slots, position 6 and yyLengthNum 2, indexes 6 to 8 are read
                // and the check passes because 10 > 8. Position 8 is rejected.
                if(mList.size() > (position + yyLengthNum)){
                    // Only the flags of the span are gathered, so the check below reads nothing
                    // outside it.
                    for (int i = position; i < (position + yyLengthNum + 1); i++){
                        isYuYue.add(mList.get(i).getIsyuyue());
                    }
                    //定义判断变量
                    boolean isOkYuYue = true;
                    for(int i = 0; i < isYuYue.size(); i++){
                        // One taken slot rejects the whole span, and the break keeps the Toast to
                        // a single show.
                        if(isYuYue.get(i) == 1){
                            isOkYuYue = false;
                            Toast.makeText(mContext, "您选择的美疗师时间被占用", Toast.LENGTH_SHORT).show();
                            // Subscribe_Time is a static TextView owned by another screen; the
                            // null check skips the reset when that screen has not set it.
                            if(SubscribeShopActivity.Subscribe_Time != null)
                                SubscribeShopActivity.Subscribe_Time.setText("请选择预约时间");
                            break;
                        }
                    }

                    if(isOkYuYue){
                        // Walks the same indexes again, now building one record per slot with
                        // yytype 0, the slot's time, the parsed teachid and the booking date.
                        for (int i = position; i < (position + yyLengthNum + 1); i++){
                            PopupTimeBeans.TimesBean timesBean = new PopupTimeBeans.TimesBean();
                            timesBean.setYytype(0);
                            timesBean.setYytime(mList.get(i).getTime());
                            timesBean.setUserid(Integer.parseInt(mTeachid));
                            timesBean.setYydate(yydate);
                            timesBeanList.add(timesBean);
                        }
                        popupTimeBeans.setTimes(timesBeanList);
                        // The wrapper and the bare list are both passed, and the wrapper's times
                        // field holds that same list object.
                        mSubscribeClickListener.callBackBean(popupTimeBeans,timesBeanList);
                    }
                }else{
                    // Reached when the span would need slots past the end of the list.
                    Toast.makeText(mContext, "您选择的时间超出美疗师今天的服务时间", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

    class ViewHolder{
        LinearLayout Subscribe_LinearLayout;
        TextView Subscribe_Time;
    }

    //自定义回调接口
    public interface SubscribeClickListener{
        /**
         * Receives the chosen span of slots; implemented by the Context given to the constructor.
         */
        void callBackBean(PopupTimeBeans popupTimeBeans,List<PopupTimeBeans.TimesBean> timesBeanList);
    }

}
