/*
 * Splits the store screen into three roles. Model methods return RxJava Observables of the
 * response beans. Presenter methods take the same arguments but return nothing, so results reach
 * the screen only through View callbacks. The View has a success and a fail callback for each of
 * the two requests, plus onServerError for a Throwable. page and limit select one slice of a
 * category's products.
 */
package com.example.cloudcat.cloudcat.frag.store.newstore.storemvp

import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetProductListByPTypeNewResBean
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetPtypeListResBean
import rx.Observable

/**
 * Contract of the older store screen: the flat category list and the product page of one
 * category.
 */
interface StoreContract {
    interface Model {
        fun getPTypeList(): Observable<GetPtypeListResBean>
        fun getProListByPTypeNew(page: Int, limit: Int, ptype: Int, mdid: Int, userid: Int): Observable<GetProductListByPTypeNewResBean>
    }

    interface Presenter {
        fun getPTypeList()
        fun getProListByPTypeNew(page: Int, limit: Int, ptype: Int, mdid: Int, userid: Int)
    }

    interface View {
        fun onRefreshFinish()
        fun onLoadMoreFinish()
        fun onServerError(t: Throwable)
        fun onGetPtypeListSuccess(bean: GetPtypeListResBean)
        fun onGetPtypeListFail(msg: String)
        fun onGetProListByPTypeNewSuccess(bean: GetProductListByPTypeNewResBean)
        fun onGetProListByPTypeNewFail(msg: String)
    }
}
