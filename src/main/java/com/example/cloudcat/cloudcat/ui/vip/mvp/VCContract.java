/*
 * Declares the member-area contracts: three view interfaces, each extending BaseView, the
 * presenter interfaces that drive them, and one Model of Rx observables that VCModel implements.
 */
package com.example.cloudcat.cloudcat.ui.vip.mvp;

import com.example.cloudcat.cloudcat.base.mvpview.BaseView;
import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.CreateMcardeorderReqBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.CreateMcardeorderResBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.GetMemCardResBean;

import rx.Observable;

/**
 * 会员相关接口约定
 */

public interface VCContract {

    interface VipHomeView extends BaseView {

        void getMemCardSuccess(GetMemCardResBean getMemCardBean);

        void getMemCardFail(String msg);
    }

    /**
     * Serves both the welfare page and the my-member page; success delivers a URL that already has
     * the user id filled in.
     */
    interface WelfareAndMyVipView extends BaseView {

        void getWAddressSuccess(String url);

        void getWAddressFail(String msg);
    }

    interface CreateVipOrderView extends BaseView {

        void createVipOrderSuccess(CreateMcardeorderResBean createMcardeorderBean);

        void createVipOrderFail(String msg);
    }

    interface VipHomePresenter {

        void getMemCardList(String userId);
    }

    interface CreateVipOrderPresenter {

        void createVipOrder(CreateMcardeorderReqBean createMcardeorderBean);
    }

    interface WelfareAndMyVipPresenter {

        void getVipWelfareModel(String userId);

        void getMyVipModel(String userId);
    }


    interface  Model {

        /**
         * Takes no user id; the presenter fills the user id into the address templates that come
         * back in the returned list.
         */
        Observable<GetSkinAddressResBean> getWaddress();

        Observable<GetMemCardResBean> getMemCard(String userId);

        Observable<CreateMcardeorderResBean> createVipOrder(CreateMcardeorderReqBean createMcardeorderBean);
    }
}
