/*
 * Resolves page URLs for the welfare and my-member screens from one shared address list. Both
 * methods fetch that list through VCModel and check the response's success flag and the able value
 * of its first entry. They then search for a named entry and format its template with the user id.
 * The ready URL goes to getWAddressSuccess, a failed response or a zero able goes to
 * getWAddressFail with the server message, and request errors go to onServerError.
 */
package com.example.cloudcat.cloudcat.ui.vip.mvp;

import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;

import java.text.MessageFormat;
import java.util.List;

import rx.functions.Action1;

public class WelfareAndMyVipPresenterImpl implements VCContract.WelfareAndMyVipPresenter {
    private VCContract.WelfareAndMyVipView mView;
    private VCModel mVCModel;

    public WelfareAndMyVipPresenterImpl(VCContract.WelfareAndMyVipView view){
        mView = view;
        mVCModel = new VCModel();
    }

    /**
     * 获取福利页地址
     * @param userId 用户id
     */
    @Override
    public void getVipWelfareModel(String userId) {
        mVCModel.getWaddress().subscribe(new Action1<GetSkinAddressResBean>() {
            @Override
            public void call(GetSkinAddressResBean getSkinAddressBean) {
                if (getSkinAddressBean.isSuccess()){
                    if (getSkinAddressBean.isSuccess()){
                        // Only the first entry's able is checked; a zero there sends the whole
                        // call to the failure path, whatever the later entries hold.
                        if (getSkinAddressBean.getData().get(0).getAble() != 0) {
                            List<GetSkinAddressResBean.DataBean> list = getSkinAddressBean.getData();
                            for (int i = 0; i < list.size(); i++) {
                                if ("memrecivewelfare".equals(list.get(i).getName())) {
                                    // MessageFormat replaces {0} in the template with userId, so a
                                    // value of page?uid={0} with userId 42 yields page?uid=42.
                                    // Single quotes in the template act as MessageFormat quoting.
                                    String url = MessageFormat.format(list.get(i).getVal(), userId);
                                    mView.getWAddressSuccess(url);
                                    // The first entry with a matching name wins; if no entry
                                    // matches, neither view callback is made.
                                    return;
                                }
                            }
                        }else {
                            mView.getWAddressFail(getSkinAddressBean.getMsg());
                        }
                    }else {
                        mView.getWAddressFail(getSkinAddressBean.getMsg());
                    }
                }else {
                    mView.getWAddressFail(getSkinAddressBean.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.onServerError(throwable);
            }
        });
    }

    /**
     * 获取我的会员页地址
     * @param userId 用户id
     */
    @Override
    public void getMyVipModel(String userId) {
        mVCModel.getWaddress().subscribe(new Action1<GetSkinAddressResBean>() {
            @Override
            public void call(GetSkinAddressResBean getSkinAddressBean) {
                if (getSkinAddressBean.isSuccess()){
                    if (getSkinAddressBean.isSuccess()){
                        if (getSkinAddressBean.getData().get(0).getAble() != 0) {
                            List<GetSkinAddressResBean.DataBean> list = getSkinAddressBean.getData();
                            for (int i = 0; i < list.size(); i++) {
                                // Same flow as the welfare lookup, but this search looks for the
                                // entry named mymemberdetails.
                                if ("mymemberdetails".equals(list.get(i).getName())) {
                                    String url = MessageFormat.format(list.get(i).getVal(), userId);
                                    mView.getWAddressSuccess(url);
                                    return;
                                }
                            }
                        }else {
                            mView.getWAddressFail(getSkinAddressBean.getMsg());
                        }
                    }else {
                        mView.getWAddressFail(getSkinAddressBean.getMsg());
                    }
                }else {
                    mView.getWAddressFail(getSkinAddressBean.getMsg());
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
