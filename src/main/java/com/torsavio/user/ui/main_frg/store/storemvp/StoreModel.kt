/*
 * Supplies the store screen's data: each method takes a request Observable from
 * RetrofitAPIManager's client API, subscribes on the io scheduler and delivers results on the
 * Android main thread. As a Kotlin object it is one shared instance implementing
 * StoreContract.Model.
 */
package com.torsavio.user.ui.main_frg.store.storemvp

import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetProductListByPTypeNewResBean
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetPtypeListResBean
import com.example.cloudcat.cloudcat.frag.store.newstore.storemvp.StoreContract
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object StoreModel : StoreContract.Model {
    override fun getPTypeList(): Observable<GetPtypeListResBean> {
        return RetrofitAPIManager.provideClientApi().getptyptList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getProListByPTypeNew(
        page: Int,
        limit: Int,
        ptype: Int,
        mdid: Int,
        userid: Int
    ): Observable<GetProductListByPTypeNewResBean> {
        // All five arguments pass unchanged to the API call, with the same scheduler pair as
        // getPTypeList.
        return RetrofitAPIManager.provideClientApi()
            .getProductListByPTypeNew(page, limit, ptype, mdid, userid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
