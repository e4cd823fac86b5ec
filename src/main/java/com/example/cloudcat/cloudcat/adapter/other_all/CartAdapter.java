/*
 * Shows shopping-cart items as list rows and turns taps on a row into actions. The select checkbox
 * and the plus and minus buttons are handed to callbacks the host registers. The buy button posts
 * an EventBus event, and the collect and delete buttons call the server through OkGo. The host
 * passes in its total-price view, total-count view and select-all CheckBox, and only the reload
 * after a delete writes to them. Both setCheckInterface and setModifyCountInterface must be called
 * before any row's checkbox or count buttons are tapped, because those listeners call the
 * callbacks directly.
 */
package com.example.cloudcat.cloudcat.adapter.other_all;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.CartFragmentBeans;
import com.example.cloudcat.cloudcat.event.MessageEvent;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车适配器
 */
public class CartAdapter extends BaseAdapter {
    /**
     * Holds the host's list by reference, not a copy, so the remove, clear and addAll calls below
     * change the caller's list too.
     */
    private List<CartFragmentBeans.DataBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Chooses between the success and failure tip after a delete; it starts true and nothing in
     * this class changes it.
     */
    Boolean recharge_flag = true;

    /**
     * Host-owned summary widgets; the reload after a delete resets them to "0", "0" and unchecked.
     */
    TextView Cart_Total;
    TextView Cart_TotalSize;
    CheckBox CartFragment_CheckBox;

    /**
     * Keeps the host's summary views so initNetWork can reset them, and builds the one inflater
     * used for every row.
     */
    public CartAdapter(Context mContext, TextView Cart_Money,TextView Cart_Size,CheckBox CartFragment_CheckBox) {
        this.mContext = mContext;
        this.Cart_Total = Cart_Money;
        this.Cart_TotalSize = Cart_Size;
        this.CartFragment_CheckBox = CartFragment_CheckBox;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Replaces the backing list and redraws; a null list makes getCount report an empty cart.
     */
    public void setShoppingCartBeanList(List<CartFragmentBeans.DataBean> shoppingCartBeanList) {
        this.mList = shoppingCartBeanList;
        this.notifyDataSetChanged();
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface =  checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getCount() {
        // A null list, for example before setShoppingCartBeanList is first called, shows as zero
        // rows instead of failing.
        return mList == null ?0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Looks up the child views only when a row is first inflated; a recycled row reuses the
        // holder stored in its tag.
        if(convertView==null) {
            convertView = mLayoutInflater.inflate(R.layout.cartfragment_item, null);
            holder = new ViewHolder();
            holder.CartFragment_ImageView = convertView.findViewById(R.id.CartFragment_ImageView);//商品图片
            holder.CartFragment_Title = convertView.findViewById(R.id.CartFragment_Title);//商品标题
            holder.CartFragment_Money = convertView.findViewById(R.id.CartFragment_Money);//商品价格
            holder.CartFragment_CheckBox = convertView.findViewById(R.id.CartFragment_CheckBox);//商品选择
            holder.CartFragment_Minus = convertView.findViewById(R.id.CartFragment_Minus);//商品数量减
            holder.CartFragment_figure = convertView.findViewById(R.id.CartFragment_figure);//商品数量
            holder.CartFragment_Add = convertView.findViewById(R.id.CartFragment_Add);//商品数量加
            holder.CartFragment_Capacity = convertView.findViewById(R.id.CartFragment_Capacity);//商品容量
            holder.CartFragment_Cart = convertView.findViewById(R.id.CartFragment_Cart);//商品放入购物车
            holder.CartFragment_Collect = convertView.findViewById(R.id.CartFragment_Collect);//商品收藏
            holder.CartFragment_Delete = convertView.findViewById(R.id.CartFragment_Delete);//商品删除
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bean is captured so that the delete listener later removes this exact object, even
        // if positions have shifted by then.
        final CartFragmentBeans.DataBean shoppingCartBean = mList.get(position);
        Glide.with(mContext).load(mList.get(position).getPimages()).into(holder.CartFragment_ImageView);//商品图片
        holder.CartFragment_Title.setText(shoppingCartBean.getPname());//商品标题
        holder.CartFragment_Money.setText("￥:"+shoppingCartBean.getPrice());//商品价格
        holder.CartFragment_figure.setText(shoppingCartBean.getCounts()+"");
        holder.CartFragment_Capacity.setText(shoppingCartBean.getGglx());
        // The checkbox is driven by the bean, so a recycled row never keeps the previous row's
        // tick.
        holder.CartFragment_CheckBox.setChecked(shoppingCartBean.isChoosed());

        //去购买
        holder.CartFragment_Cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A buy tap only posts an event whose check id is R.id.fragment_store to the
                // default EventBus.
                MessageEvent event = new MessageEvent();
                event.setCheckId(R.id.fragment_store);
                EventBus.getDefault().post(event);
            }
        });

        //添加到收藏
        holder.CartFragment_Collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The path is the base URL, the stored user id (empty if none), the row's spid and
                // a fixed 0, joined by "/". position is read when the tap happens, so it is
                // resolved against the list as it stands then. The toast only reflects the
                // server's success flag.
                OkGo.get(UrlContant.AddSCMySp+"/"+SPUtils.get(mContext,"userid","")+"/"+
                        mList.get(position).getSpid()+"/"+0).
                        tag(mContext).execute(new CustomCallBackNoLoading<CartFragmentBeans>(mContext) {
                    @Override
                    public void onSuccess(CartFragmentBeans cartFragmentBeans, Call call, Response response) {
                        if(cartFragmentBeans.isSuccess()){
                            Toast.makeText(mContext,"收藏成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(mContext,"收藏失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //删除
        holder.CartFragment_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setContentView is called after show so the custom layout replaces the dialog's
                // default content; the transparent background lets the layout draw its own frame.
                final android.support.v7.app.AlertDialog alert = new android.support.v7.app.AlertDialog.Builder(mContext).create();

                alert.show();
                alert.getWindow().setContentView(R.layout.delete_dialog);
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });

                TextView cart_delete_content = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
                // The same delete_dialog layout is reused, so the prompt text is set here.
                cart_delete_content.setText("确认删除该商品吗");

                alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by the row's gwcid. If the server reports failure, no branch
                        // runs, so the confirm dialog stays open.
                        OkGo.get(UrlContant.Deletegwcforid + "/" + mList.get(position).getGwcid()).
                                execute(new CustomCallBackNoLoading<CartFragmentBeans>(mContext) {
                                    @Override
                                    public void onSuccess(CartFragmentBeans cartFragmentBeans, Call call, Response response) {
                                        if (cartFragmentBeans.isSuccess()) {
                                            alert.dismiss();
                                            // A non-cancelable dialog blocks input while two 800
                                            // ms delays run. The first delay shows the result tip,
                                            // and the second removes the row, reloads and closes
                                            // the dialog, about 1.6 s after the server answers.
                                            final Dialog dialog = new MyTipDialog(mContext, R.style.MyDialog);
                                            dialog.setCancelable(false);
                                            dialog.show();

                                            MyTipDialog myTipDialog = new MyTipDialog(mContext, "正在删除...", "");

                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    // recharge_flag selects the tip text and its success
                                                    // or fail style.
                                                    if (recharge_flag) {
                                                        MyTipDialog myTipDialog = new MyTipDialog(mContext, "删除成功", "success");
                                                    } else {
                                                        MyTipDialog myTipDialog = new MyTipDialog(mContext, "删除失败", "fail");
                                                    }
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            // Removes the bean bound to this row;
                                                            // initNetWork then swaps the whole list for the
                                                            // server copy.
                                                            mList.remove(shoppingCartBean);
                                                            notifyDataSetChanged();

                                                            // The reload also resets the host's totals and
                                                            // select-all box; dialog.dismiss after it closes the
                                                            // blocking dialog.
                                                            initNetWork();
                                                            dialog.dismiss();
                                                        }
                                                    }, 800);
                                                }
                                            }, 800);
                                            // alert was already dismissed above, so this second
                                            // dismiss has no further effect.
                                            alert.dismiss();
                                        }
                                    }
                                });

                    }
                });

            }
        });

        holder.CartFragment_CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is updated before the callback, so the host reads the new choice when
                // it recomputes totals.
                shoppingCartBean.setChoosed(((CheckBox)v).isChecked());
                checkInterface.checkGroup(position, ((CheckBox)v).isChecked());// 暴露组选接口
            }
        });
        holder.CartFragment_Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the count view and the minus button so the host can update them, along
                // with the row's current tick state.
                modifyCountInterface.doDecrease(position, holder.CartFragment_figure, holder.CartFragment_Minus, holder.CartFragment_CheckBox.isChecked());
            }
        });
        holder.CartFragment_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the minus handler, passing the add button instead.
                modifyCountInterface.doIncrease(position, holder.CartFragment_figure, holder.CartFragment_Add, holder.CartFragment_CheckBox.isChecked());
            }
        });
        return convertView;
    }

    /**
     * Child views of one row, found once at inflate time and reused on recycling.
     */
    class ViewHolder{
        ImageView CartFragment_ImageView;
        TextView CartFragment_Title;
        TextView CartFragment_Money;
        CheckBox CartFragment_CheckBox;
        TextView CartFragment_Minus;
        TextView CartFragment_figure;
        TextView CartFragment_Add;
        TextView CartFragment_Capacity;
        Button CartFragment_Cart;
        Button CartFragment_Collect;
        Button CartFragment_Delete;
    }


    //初始化数据
    private void initNetWork() {
        // Reloads only when the islogin flag is set; otherwise the locally removed bean is the
        // only change, and the totals are left as they were.
        if (SpUtil.getBooleanValue(mContext, "islogin")) {
            // The path is the base URL, the stored user id, and then the fixed segments 1 and 20.
            OkGo.get(UrlContant.GetMygwcList + "/" + SPUtils.get(mContext, "userid", "") + "/1/20").execute(new CustomCallBackNoLoading<CartFragmentBeans>(mContext) {
                @Override
                public void onSuccess(CartFragmentBeans cartFragmentBeans, Call call, Response response) {
                    if (cartFragmentBeans.isSuccess()) {
                        // Every branch clears the shown list and resets the totals and select-all,
                        // since no earlier selection survives the reload; only a success with data
                        // refills the rows.
                        if (cartFragmentBeans.getData()!=null&&cartFragmentBeans.getData().size() >= 0) {
                            // clear and addAll work in place, so the host's list object receives
                            // the server copy.
                            mList.clear();
                            mList.addAll(cartFragmentBeans.getData());
                            notifyDataSetChanged();

                            Cart_Total.setText("0");
                            Cart_TotalSize.setText("0");
                            CartFragment_CheckBox.setChecked(false);

                        } else {
                            mList.clear();
                            notifyDataSetChanged();

                            Cart_Total.setText("0");
                            Cart_TotalSize.setText("0");
                            CartFragment_CheckBox.setChecked(false);
                        }
                    } else {
                        mList.clear();
                        notifyDataSetChanged();
                        Cart_Total.setText("0");
                        Cart_TotalSize.setText("0");
                        CartFragment_CheckBox.setChecked(false);
                    }
                }
            });
        }
    }

    /**
     *
     * 复选框接口
     *
     */
    public  interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         * @param position
         * @param isChecked
         */
        public void checkGroup(int position,boolean isChecked);
    }


    /**
     * 改变数量的接口
     */
    public interface ModifyCountInterface{
        /**
         *
         * @param position 组元素的位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked 子元素选中与否
         */
        public void doIncrease(int position, View showCountView, View addView, boolean isChecked);

        /**
         * Takes the same arguments as doIncrease, with the minus button in the place of the add
         * button.
         */
        public void doDecrease(int position, View showCountView,View deleteView, boolean isChecked);

        //删除子item
        public void childDelete(int position);
    }

    /**
     * Receives checkbox taps from every row and is assigned by setCheckInterface.
     */
    private CheckInterface checkInterface;

    /**
     * Receives plus and minus taps from every row and is assigned by setModifyCountInterface.
     */
    private ModifyCountInterface modifyCountInterface;
}
