/*
 * Shows a bottom popup listing coupons for an order and reports the chosen coupon's id and cut
 * price to the caller's callback. The caller builds it with a callback, then calls setDataBean to
 * load the list and mark the current choice. Clicks on usable rows keep at most one coupon
 * selected, fire the callback and close the popup after a short delay. The coupon list held in
 * mBean is shared state: selection and expanded flags are written into its items, and the adapter
 * is refilled from that same list after each change.
 */
package com.example.cloudcat.cloudcat.ui.confirmOrderNew.yhqpop;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.adapter.YHQSelectItemAdapter;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsResBean;
import com.example.cloudcat.cloudcat.utils.T;

import razerdp.basepopup.BasePopupWindow;

/**
 * 优惠券的选择弹窗
 */

public class YHQSelectPopup extends BasePopupWindow implements View.OnClickListener{

    private Context mContext;
    private View popupView;
    private ImageView colse;
    private RecyclerView rvYhQItem;
    private YHQSelectItemAdapter mAdapter;
    private GetConponTipsResBean mBean;
    private OnSelectYHQIdCallBack mCallBack;
    private String mSelectYhqId;
    private View dismissPop;


    /**
     * Receives the picked coupon's ids and cutprice; both arrive as "" and 0.0 when the user
     * clears the selection.
     */
    public interface OnSelectYHQIdCallBack{
        void onSelectYHQ(String yhqId,double cutprice);
    }

    /**
     * selectYhqId must not be null, since isEmpty is called on it; an empty string skips
     * preselection. Each coupon whose ids, turned into a string, equals selectYhqId gets its
     * select flag set to true, and flags already true are left as they are. When getData is null
     * the list is hidden and mBean keeps what it held before.
     */
    public void setDataBean(GetConponTipsResBean bean,String selectYhqId){
        if(bean.getData() != null){
            rvYhQItem.setVisibility(View.VISIBLE);
            mSelectYhqId = selectYhqId;
            mBean = bean;
            if(!mSelectYhqId.isEmpty()){
                for(int i=0;i<mBean.getData().getCoupon().size();i++){
                    if(mSelectYhqId.equals(mBean.getData().getCoupon().get(i).getIds()+"")){
                        mBean.getData().getCoupon().get(i).setSelect(true);
                    }
                }
            }
            mAdapter.setNewData(mBean.getData().getCoupon());
        }else{
            rvYhQItem.setVisibility(View.GONE);
        }
    }


    /**
     * bindEvent runs here, after super, and wires views only when onCreateContentView has already
     * stored popupView by this point.
     */
    public YHQSelectPopup(Context context, OnSelectYHQIdCallBack callBack) {
        super(context);
        mContext = context;
        mCallBack = callBack;
        mAdapter = new YHQSelectItemAdapter();
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.dialog_yhq_select);
        return popupView;
    }

    @Override
    public View onCreateAnimateView() {
        return popupView.findViewById(R.id.rl_dialogAnim);
    }

    private void bindEvent() {

        if(popupView != null){
            rvYhQItem = (RecyclerView)popupView.findViewById(R.id.rvYhqItem);
            colse = (ImageView) popupView.findViewById(R.id.close);
            dismissPop = (View) popupView.findViewById(R.id.dismissPop);
            colse.setOnClickListener(this);
            dismissPop.setOnClickListener(this);
            rvYhQItem.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            rvYhQItem.setAdapter(mAdapter);

            // Clicking a row with state 1 toggles that coupon and clears every other one. For
            // example, clicking the coupon that is already selected leaves none selected, so the
            // callback gets "" and 0.0. Rows with any other state only show a toast and change
            // nothing.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(mBean.getData().getCoupon().get(position).getState() == 1){
                        for(int i=0;i<mBean.getData().getCoupon().size();i++){
                            if(i == position){
                                mBean.getData().getCoupon().get(i).setSelect(!mBean.getData().getCoupon().get(i).isSelect());
                            }else{
                                mBean.getData().getCoupon().get(i).setSelect(false);
                            }
                        }
                        mAdapter.setNewData(mBean.getData().getCoupon());
                        String yhqId = "";
                        double maxSavePrice = 0.0;
                        // Picks whichever coupon is still selected after the toggle; if none is,
                        // the defaults above are reported.
                        for(int i=0;i<mBean.getData().getCoupon().size();i++){
                            if(mBean.getData().getCoupon().get(i).isSelect()){
                                yhqId = mBean.getData().getCoupon().get(i).getIds()+"";
                                maxSavePrice = mBean.getData().getCoupon().get(i).getCutprice();
                            }
                        }
                        mCallBack.onSelectYHQ(yhqId,maxSavePrice);
                        // Waits 200 ms before dismissing, so the refreshed selection shows before
                        // the panel slides away.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        },200);
                    }else{
                        T.showCustomToast(mContext,"不可使用",3);
                    }
                }
            });
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.openDetailInfo://展示详情
                            // Toggles only the tapped coupon's open flag, which expands or
                            // collapses its details without touching the selection or calling
                            // back.
                            mBean.getData().getCoupon().get(position).setOpen(!mBean.getData().getCoupon().get(position).isOpen());
                            mAdapter.setNewData(mBean.getData().getCoupon());
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Both the close icon and the dismissPop area close the popup without calling back, so the
        // previous choice stands.
        switch (v.getId()){
            case R.id.close:
            case R.id.dismissPop:
                dismiss();
                break;
        }
    }
}
