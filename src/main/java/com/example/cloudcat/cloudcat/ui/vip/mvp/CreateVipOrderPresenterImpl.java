/*
 * Places a member-card order: createVipOrder sends the request through VCModel and reports the
 * outcome to the CreateVipOrderView given at construction.
 */
package com.example.cloudcat.cloudcat.ui.vip.mvp;

import com.example.cloudcat.cloudcat.ui.vip.bean.CreateMcardeorderReqBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.CreateMcardeorderResBean;

import rx.functions.Action1;

public class CreateVipOrderPresenterImpl implements VCContract.CreateVipOrderPresenter {
    private VCContract.CreateVipOrderView mView;
    private VCModel mModel;
    public CreateVipOrderPresenterImpl(VCContract.CreateVipOrderView view){
        mView = view;
        mModel = new VCModel();

    }
    @Override
    public void createVipOrder(CreateMcardeorderReqBean createMcardeorderBean) {
        mModel.createVipOrder(createMcardeorderBean).subscribe(new Action1<CreateMcardeorderResBean>() {
            @Override
            public void call(CreateMcardeorderResBean createMcardeorderResBean) {
                // A response that arrives but is not marked successful goes to createVipOrderFail
                // with its message, while request errors go to onServerError. Both callbacks run
                // on the main thread, as VCModel arranges.
                if (createMcardeorderResBean.isSuccess()){
                    mView.createVipOrderSuccess(createMcardeorderResBean);
                }else {
                    mView.createVipOrderFail(createMcardeorderResBean.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.onServerError(throwable);
            }
        });
    }
}
