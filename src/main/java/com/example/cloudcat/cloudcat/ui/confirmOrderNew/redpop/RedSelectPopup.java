/*
 * Bottom popup that lists the user's red packets, lets the user pick at most one, and reports the
 * pick through OnSelectRedIdCallBack. setDataBean fills the list and pre-selects the item whose id
 * matches the current selection. A click on a usable item toggles it, clears all the others,
 * reports the selected id and price (0 and 0 when none is selected) and closes the popup after 200
 * ms. The close icon and the dismissPop view both just dismiss. The click handler reads mBean, so
 * setDataBean must have received a non-empty list before clicks can work.
 */
package com.example.cloudcat.cloudcat.ui.confirmOrderNew.redpop;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.adapter.RedSelectItemAdapter;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetMyRedResBean;
import com.example.cloudcat.cloudcat.utils.T;

import razerdp.basepopup.BasePopupWindow;

/**
 * 最下面向上滑动的dialog类
 */

public class RedSelectPopup extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private View popupView;
    private OnSelectRedIdCallBack mCallBack;
    private RecyclerView rvYhQItem;
    private ImageView colse;
    private View dismissPop;
    private RedSelectItemAdapter mAdapter;
    /**
     * Red packet id received from the caller; 0 means nothing is pre-selected.
     */
    private int mSelectYhqId;

    /**
     * Kept because the click handler reads and updates the select flags on this same list.
     */
    private GetMyRedResBean mBean;


    public RedSelectPopup(Context context, OnSelectRedIdCallBack callBack) {
        super(context);
        mContext = context;
        mCallBack = callBack;
        mAdapter = new RedSelectItemAdapter();
        bindEvent();
    }

    /**
     * With missing data or an empty list, only the RecyclerView is hidden, and mBean and
     * mSelectYhqId keep their earlier values.
     */
    public void setDataBean(GetMyRedResBean bean, int selectRedId) {
        rvYhQItem.setVisibility(View.VISIBLE);
        if (bean.getData() == null) {
            rvYhQItem.setVisibility(View.GONE);
        } else {
            if (bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                rvYhQItem.setVisibility(View.GONE);
            } else {
                rvYhQItem.setVisibility(View.VISIBLE);
                mSelectYhqId = selectRedId;
                mBean = bean;
                if (mSelectYhqId != 0) {
                    //处理后台返回的数据，如果id相等就选中
                    for (int i = 0; i < mBean.getData().getList().size(); i++) {
                        // Items are matched by getIds; for example, selectRedId 12 marks the item
                        // with ids 12 as selected. An unmatched id leaves every flag as it is.
                        if (mSelectYhqId == mBean.getData().getList().get(i).getIds()) {
                            mBean.getData().getList().get(i).setSelect(true);
                        }
                    }
                }
                mAdapter.setNewData(mBean.getData().getList());
            }
        }

    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from one full height below to its resting place over 300 ms; the dismiss
        // animation below reverses this.
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.dialog_red_select);
        return popupView;
    }

    @Override
    public View onCreateAnimateView() {
        return popupView.findViewById(R.id.rl_dialogAnim);
    }


    /**
     * Wires views only when popupView is set, meaning the content view was already created.
     */
    private void bindEvent() {
        if (popupView != null) {
            rvYhQItem = popupView.findViewById(R.id.rvYhqItem);
            colse = popupView.findViewById(R.id.close);
            dismissPop = popupView.findViewById(R.id.dismissPop);

            colse.setOnClickListener(this);
            dismissPop.setOnClickListener(this);

            rvYhQItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rvYhQItem.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only items with state 0 can be picked; any other state shows a toast and
                    // changes nothing.
                    if (mBean.getData().getList().get(position).getState() == 0) {
                        for (int i = 0; i < mBean.getData().getList().size(); i++) {
                            if (i == position) {
                                // Clicking the selected item again deselects it, so the loop
                                // leaves either one selected item or none.
                                mBean.getData().getList().get(i).setSelect(!mBean.getData().getList().get(i).isSelect());
                            } else {
                                mBean.getData().getList().get(i).setSelect(false);
                            }
                        }
                        mAdapter.setNewData(mBean.getData().getList());
                        int redId = 0;
                        double cutprice = 0;
                        // If the last click deselected the item, redId and cutprice stay 0, and
                        // the caller receives (0, 0.0) to mean no red packet.
                        for (int i = 0; i < mBean.getData().getList().size(); i++) {
                            if (mBean.getData().getList().get(i).isSelect()) {
                                redId = mBean.getData().getList().get(i).getIds();
                                cutprice = mBean.getData().getList().get(i).getPrice();
                            }
                        }
                        mCallBack.onSelectRed(redId, cutprice);
                        // The short delay lets the list redraw the new selection before the popup
                        // closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 200);
                    }else {
                        T.showCustomToast(mContext,"不可使用",3);
                    }
                }
            });


        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
            case R.id.dismissPop:
                dismiss();
                break;
        }
    }

    /**
     * Receives the chosen red packet's id and price, or 0 and 0.0 when the selection was cleared.
     */
    public interface OnSelectRedIdCallBack {
        void onSelectRed(int redId, double cutprice);
    }

}
