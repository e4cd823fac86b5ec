/*
 * Shows a slide-down filter popup whose two-column grid of options the user can toggle on and off,
 * then reports the choice to a caller-supplied callback. The caller supplies the option list
 * through setDataBean, and each option's checked flag is stored on the data objects themselves, so
 * item taps, reset and confirm all read and write the same list. Reset clears every flag and
 * reports only the sxType. Confirm joins the ids of the checked options into a comma-separated
 * string before dismissing.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.shaixuanpop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.frag.modifystore.adapter.StoreShaiXuanItemAdapter;
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetNewProMenuResBean;

import razerdp.basepopup.BasePopupWindow;

public class StoreShaixuanPopup extends BasePopupWindow implements View.OnClickListener {

    private StoreShaiXuanItemAdapter mAdapter;
    private RecyclerView rvStoreShaixuanItem;
    private TextView tvStoreShaixuanCancel;
    private TextView tvStoreShaiixuanOk;
    private View popupView;
    private Context mContext;
    private GetNewProMenuResBean mBean;
    private OnShaiXuanCallBack mCallBack;
    /**
     * Opaque tag passed back unchanged in both callbacks, so one callback can tell which filter
     * popup answered.
     */
    private int sxType;


    /**
     * onReset fires on the reset button and leaves the popup open; onConfirm fires on the ok
     * button with the joined ids, just before the popup dismisses.
     */
    public interface OnShaiXuanCallBack {

        void onReset(int sxType);

        void onConfirm(String id, int sxType);
    }

    /**
     * The adapter is created before bindEvent so the grid can be given it; bindEvent wires views
     * only if popupView has already been set by onCreateContentView at this point.
     */
    public StoreShaixuanPopup(Context context, OnShaiXuanCallBack callBack, int sxType) {
        super(context);
        mContext = context;
        mCallBack = callBack;
        this.sxType = sxType;
        mAdapter = new StoreShaiXuanItemAdapter();
        bindEvent();
    }

    public StoreShaixuanPopup(Context context, int width, int height, OnShaiXuanCallBack callBack, int sxType) {
        super(context, width, height);
        mContext = context;
        mCallBack = callBack;
        this.sxType = sxType;
        mAdapter = new StoreShaiXuanItemAdapter();
        bindEvent();
    }


    /**
     * Replaces the grid contents with the bean's list; item clicks and the ok and reset buttons
     * all work on this same list.
     */
    public void setDataBean(GetNewProMenuResBean bean) {
        mBean = bean;
        mAdapter.setNewData(mBean.getData());
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Starts one full parent height above its place (Y from -1 to 0) and slides down in 100
        // ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(100L);
        return translateAnimation;
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirror of the show animation: slides from its place up by one parent height in 100 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1f
        );
        translateAnimation.setDuration(100L);
        return translateAnimation;
    }


    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.dialog_store_shaixuan);
        return popupView;
    }

    @Override
    public View onCreateAnimateView() {
        // Only this inner view is animated, and it is looked up in the view inflated by
        // onCreateContentView.
        return popupView.findViewById(R.id.rl_dialogAnim);
    }

    private void bindEvent() {
        if (popupView != null) {
            rvStoreShaixuanItem = popupView.findViewById(R.id.rvShaixuanItem);
            tvStoreShaixuanCancel = popupView.findViewById(R.id.reset);
            tvStoreShaiixuanOk = popupView.findViewById(R.id.ok);
            popupView.findViewById(R.id.sxDismiss).setOnClickListener(this);
            tvStoreShaiixuanOk.setOnClickListener(this);
            tvStoreShaixuanCancel.setOnClickListener(this);
            rvStoreShaixuanItem.setLayoutManager(new GridLayoutManager(mContext, 2));
            rvStoreShaixuanItem.setAdapter(mAdapter);
            // The grid only has items after setDataBean, so mBean is set by the time an item can
            // be tapped.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Flips the tapped option's flag and resubmits the whole list, so the grid
                    // redraws its checked state.
                    GetNewProMenuResBean.Data data = mBean.getData().get(position);
                    data.setCheck(!data.isCheck());
                    mAdapter.setNewData(mBean.getData());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sxDismiss:
                dismiss();
                break;
            case R.id.reset:
                // With no data yet the flags are left alone, but onReset is still called.
                if (mBean != null) {
                    for (int i = 0; i < mBean.getData().size(); i++) {
                        GetNewProMenuResBean.Data data = mBean.getData().get(i);
                        data.setCheck(false);
                    }
                    mAdapter.setNewData(mBean.getData());
                }
                mCallBack.onReset(sxType);
                break;
            case R.id.ok:
                if (mBean != null) {
                    // Collects the ids of the checked options in list order, each followed by a
                    // comma.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < mBean.getData().size(); i++) {
                        GetNewProMenuResBean.Data data = mBean.getData().get(i);
                        if (data.isCheck()) {
                            stringBuilder.append(data.getIds());
                            stringBuilder.append(",");
                        }
                    }
                    String ids = stringBuilder.toString();
                    // Drops the trailing comma: checked ids 3 and 7 give "3,7," and then "3,7";
                    // with nothing checked an empty string is passed.
                    if (!ids.isEmpty())
                        mCallBack.onConfirm(ids.substring(0, ids.length() - 1), sxType);
                    else
                        mCallBack.onConfirm(ids, sxType);
                    dismiss();
                }
                break;
        }
    }
}
