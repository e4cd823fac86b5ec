/*
 * MVP contracts for the store screen. Model returns Rx Observables for a product menu, a paged
 * product list and a product search. Presenter and SearchPresenter start those requests. View and
 * SearchView are called back to stop their refresh and load-more indicators, then get a success
 * bean, a server message or a thrown error.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.storemvp

import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetNewProMenuResBean
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetProductListByPTypeNewResBean
import rx.Observable

interface StoreContract {
    interface Model {
        fun getNewProMenu(ptype: Int, ids: Int): Observable<GetNewProMenuResBean>
        fun getProThreeList(mdid: String, userid: String, ids: Int, page: Int, limit: Int, searchid: String, type: Int): Observable<GetProductListByPTypeNewResBean>
        fun OnGetProSearchList(page: Int, limit: Int, mdid: String, userid: String, likeName: String):Observable<GetProductListByPTypeNewResBean>
    }

    interface Presenter {
        fun getNewProMenu(ptype: Int, ids: Int)
        fun getProThreeList(mdid: String, userid: String, ids: Int, page: Int, limit: Int, searchid: String, type: Int)
    }

    interface View {
        fun onRefreshStart()
        fun onRefreshFinish()
        fun onLoadMoreFinish()
        /**
         * Called when the stream itself errors. A response whose success flag is false goes to
         * onGetProListByPTypeNewFail with its message instead.
         */
        fun onServerError(t : Throwable)
        /**
         * ptype is echoed from the getNewProMenu call, so results for different menu types can be
         * told apart.
         */
        fun onGetPtypeListSuccess(bean : GetNewProMenuResBean, ptype: Int)
        fun onGetPtypeListFail(msg : String, ptype: Int)
        fun onGetProListByPTypeNewSuccess(bean : GetProductListByPTypeNewResBean)
        fun onGetProListByPTypeNewFail(msg : String)
    }

    interface SearchPresenter {
        fun getProSearchList(page: Int, limit: Int, mdid: String, userid: String, likeName: String)
        fun onRefreshStart()
    }

    interface SearchView {
        fun onRefreshStart()
        fun onRefreshFinish()
        fun onLoadMoreFinish()
        fun onServerError(t: Throwable)
        fun onProSearchSuccess(bean: GetProductListByPTypeNewResBean)
        fun onProSearchFail(msg: String)

    }
}
