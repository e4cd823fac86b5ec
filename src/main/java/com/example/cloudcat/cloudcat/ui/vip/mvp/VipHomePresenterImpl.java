/*
 * Loads the user's member cards through VCModel and passes the result to a VipHomeView. It also
 * keeps a flag that callers can read to learn whether the last load succeeded.
 */
package com.example.cloudcat.cloudcat.ui.vip.mvp;

import com.example.cloudcat.cloudcat.ui.vip.bean.GetMemCardResBean;

import rx.functions.Action1;

public class VipHomePresenterImpl implements VCContract.VipHomePresenter {
    private VCContract.VipHomeView mView;
    private VCModel model;
    private boolean isLoaddingSuccess;

    public boolean isLoaddingSuccess() {
        return isLoaddingSuccess;
    }


    public VipHomePresenterImpl(VCContract.VipHomeView view){
        mView = view;
        model = new VCModel();
    }
    /**
     * 获取用户的会员卡信息
     */
    @Override
    public void getMemCardList(String userId) {
        // The flag is cleared when a request starts and set true only by a successful response, so
        // it reads false while a load is in flight and after a failure or server error.
        isLoaddingSuccess = false;
        model.getMemCard(userId).subscribe(new Action1<GetMemCardResBean>() {
            @Override
            public void call(GetMemCardResBean getMemCardBean) {
                if (getMemCardBean.isSuccess()){
                    isLoaddingSuccess = true;
                    mView.getMemCardSuccess(getMemCardBean);
                }else {
                    isLoaddingSuccess = false;
                    mView.getMemCardFail(getMemCardBean.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                isLoaddingSuccess = false;
                mView.onServerError(throwable);
            }
        });
    }


}
