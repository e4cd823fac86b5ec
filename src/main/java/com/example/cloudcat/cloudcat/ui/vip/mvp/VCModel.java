/*
 * Implements the member-area model by building each call on the Retrofit client from
 * RetrofitAPIManager.provideClientApi() and setting its threads. Nothing is sent until a presenter
 * subscribes.
 */
package com.example.cloudcat.cloudcat.ui.vip.mvp;

import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.CreateMcardeorderReqBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.CreateMcardeorderResBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.GetMemCardResBean;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VCModel implements VCContract.Model {
    @Override
    public Observable<GetSkinAddressResBean> getWaddress() {
        // subscribeOn acts on the source wherever it sits in the chain, so the request runs on the
        // io scheduler while results arrive on the Android main thread, and presenters can touch
        // views directly. The two later methods follow the same pattern.
        return RetrofitAPIManager.provideClientApi()
                .getWAddress()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * @return 获取会员卡数据
     */
    @Override
    public Observable<GetMemCardResBean> getMemCard(String userId) {
        return RetrofitAPIManager.provideClientApi()
                .getMemCard(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * @param createMcardeorderBean 会员卡下单请求
     * @return 会员卡下单返回结果
     */
    @Override
    public Observable<CreateMcardeorderResBean> createVipOrder(CreateMcardeorderReqBean createMcardeorderBean) {
        return RetrofitAPIManager.provideClientApi()
                .createMcardeorder(createMcardeorderBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
