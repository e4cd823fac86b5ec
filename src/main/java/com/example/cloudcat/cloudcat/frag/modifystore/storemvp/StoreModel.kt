/*
 * Singleton model shared by both presenters. Each method takes the client API from
 * RetrofitAPIManager and calls one endpoint, passing its arguments in the same order. The network
 * work runs on the io scheduler and results arrive on the Android main thread, so subscribers may
 * update views directly.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.storemvp

import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetNewProMenuResBean
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetProductListByPTypeNewResBean
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object StoreModel : StoreContract.Model {
    override fun getNewProMenu(ptype: Int, ids: Int): Observable<GetNewProMenuResBean> {
        return RetrofitAPIManager
                .provideClientApi()
                .getNewProMenu(ptype,ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getProThreeList(mdid: String, userid: String, ids: Int, page: Int, limit: Int, searchid: String, type: Int): Observable<GetProductListByPTypeNewResBean> {
        return RetrofitAPIManager
                .provideClientApi()
                .getThreeProList(mdid,userid,ids,page,limit,searchid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike getProThreeList, page and limit come first here to match getSearchProList. likeName
     * is passed through unchanged.
     */
    override fun OnGetProSearchList(page: Int, limit: Int, mdid: String, userid: String, likeName: String): Observable<GetProductListByPTypeNewResBean> {
        return RetrofitAPIManager
                .provideClientApi()
                .getSearchProList(page,limit,mdid,userid,likeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
